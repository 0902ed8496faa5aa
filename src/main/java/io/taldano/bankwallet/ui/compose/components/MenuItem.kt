/*
 * Holds the data for one menu entry: a translatable title, an optional icon resource, an enabled
 * flag and the action to run.
 */
package io.taldano.bankwallet.ui.compose.components

import io.taldano.bankwallet.ui.compose.TranslatableString

data class MenuItem(
    val title: TranslatableString,
    val icon: Int? = null,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
