package io.taldano.bankwallet.modules.send.evm.confirmation

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.sendevm.SendEvmData
import kotlinx.parcelize.Parcelize

object SendEvmConfirmationModule {

    /** The transaction to confirm, and the destination to close (with all above it) once it is sent. */
    @Parcelize
    data class Input(val sendEvmData: SendEvmData, val fromR: Int) : Parcelable

    class Factory(private val evmKitWrapper: EvmKitWrapper, private val sendEvmData: SendEvmData) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SendEvmConfirmationViewModel(evmKitWrapper, sendEvmData) as T
    }
}
