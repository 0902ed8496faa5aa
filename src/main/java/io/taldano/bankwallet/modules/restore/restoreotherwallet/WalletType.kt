/*
 * Defines the fixed set of wallet kinds a user can restore from, and maps each kind to a display
 * string resource and an icon resource. The sealed class is Parcelable, so a chosen kind can be
 * passed in a Bundle. Both extension properties use exhaustive when expressions, so adding a
 * subtype will not compile until both of them handle it.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.taldano.bankwallet.R
import kotlinx.parcelize.Parcelize

sealed class WalletType : Parcelable {
    @Parcelize
    object Bither : WalletType()
    @Parcelize
    object ImToken : WalletType()
    @Parcelize
    object HD : WalletType()
    @Parcelize
    object SafeWallet : WalletType()
    @Parcelize
    object SafeGem : WalletType()
    @Parcelize
    object TokenPocket : WalletType()
    @Parcelize
    object SAFE3Wallet : WalletType()
}

@get:StringRes
val WalletType.name: Int
    get() = when (this) {
        WalletType.HD -> R.string.Restore_HD_Wallet
        WalletType.SafeWallet -> R.string.Restore_Safe_Wallet
        WalletType.SafeGem -> R.string.Restore_SafeGem_Wallet
        WalletType.ImToken -> R.string.Restore_ImToken_Wallet
        WalletType.Bither -> R.string.Restore_BitPie_Wallet
        WalletType.TokenPocket -> R.string.Restore_Token_Pocket_Wallet
        WalletType.SAFE3Wallet -> R.string.Restore_SAFE3_Wallet
    }

@get:DrawableRes
val WalletType.icon: Int
    get() = when (this) {
        // Every wallet kind currently resolves to the same drawable.
        WalletType.Bither,
        WalletType.ImToken,
        WalletType.SafeGem,
        WalletType.SafeWallet,
        WalletType.TokenPocket,
        WalletType.SAFE3Wallet,
        WalletType.HD -> R.drawable.logo_safe_24
    }
