package io.taldano.bankwallet.modules.sendevm.confirmation

import android.os.Bundle
import androidx.core.os.bundleOf
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.sendevm.SendEvmData
import io.taldano.bankwallet.modules.send.evm.confirmation.SendEvmConfirmationModule as Confirmation

/** The swap's name for the one EVM confirmation: it returns to the swap's entry when sent. */
object SendEvmConfirmationModule {
    fun prepareParams(sendEvmData: SendEvmData): Bundle =
        bundleOf("input" to Confirmation.Input(sendEvmData, R.id.safe4SwapFragment))
}
