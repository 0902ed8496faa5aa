/*
 * Supplies view-model creation extras from an optional producer, or else from the back stack
 * entry's defaults.
 */
package io.taldano.bankwallet.modules.send

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class SendCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy entry is resolved only when no producer is given.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
