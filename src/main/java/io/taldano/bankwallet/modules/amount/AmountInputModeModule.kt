/*
 * Supplies a ViewModel factory whose create always returns a new AmountInputModeViewModel, cast to
 * whatever type was requested.
 */
package io.taldano.bankwallet.modules.amount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object AmountInputModeModule {
    class Factory(private val coinUid: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AmountInputModeViewModel() as T
    }
}
