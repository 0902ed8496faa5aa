package io.taldano.bankwallet.modules.amount

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/** The unit an amount field takes, switched by tapping its hint. */
class AmountInputModeViewModel : ViewModel() {
    var inputType by mutableStateOf(AmountInputType.COIN)
        private set

    fun onToggleInputType() {
        inputType = if (inputType == AmountInputType.COIN) AmountInputType.CURRENCY else AmountInputType.COIN
    }
}
