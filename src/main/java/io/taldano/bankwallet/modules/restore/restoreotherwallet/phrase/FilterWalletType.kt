/*
 * Lists the wallet-type filter choices (hardware, software or both) and gives each one a string
 * resource id for its label.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet.phrase

import io.taldano.bankwallet.R

enum class FilterWalletType {
    Hardware, Software, Both;

    /**
     * Holds a resource id, not text; resolve it through a Context or stringResource.
     */
    val title: Int
        get() = when (this) {
            Hardware -> {
                R.string.Restore_Import_Wallet_Type_Hardware
            }
            Software -> {
                R.string.Restore_Import_Wallet_Type_Software
            }
            Both -> {
                R.string.Restore_Import_Wallet_Type_Both
            }
        }
}
