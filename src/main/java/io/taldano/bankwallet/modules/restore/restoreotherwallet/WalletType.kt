package io.taldano.bankwallet.modules.restore.restoreotherwallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each type is a Parcelable singleton, so it can be passed in a Bundle or as a navigation
 * argument.
 */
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
