/*
 * Holds a lazy-list header item that opens the wallet list with a gap and a divider whose colour
 * depends on the theme saved in local storage.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet.phrase

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.theme.ThemeType
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

internal object SelectWalletListItems {
    /**
     * List header item: a 12dp gap, then a 1dp divider.
     */
    internal val listHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))

        val dividerColor = if (App.localStorage.currentTheme == ThemeType.Blue) {
            // The Blue theme takes the divider-line colour, and every other theme falls back to
            // steel10.
            ComposeAppTheme.colors.dividerLine
        } else {
            ComposeAppTheme.colors.steel10
        }
        Divider(
            thickness = 1.dp,
            color = dividerColor
        )
    }
}
