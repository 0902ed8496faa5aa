/*
 * Registers the deposit and cross-chain redeem factories once, when the object is first accessed.
 * Before that, it logs the redeem selector as an integer.
 */
package io.taldano.ethereumkit.decorations.safe4

import android.util.Log
import io.taldano.ethereumkit.contracts.ContractMethodFactories
import io.taldano.ethereumkit.spv.core.toInt

object SafeFourContractMethodFactories : ContractMethodFactories() {
    init {
        Log.d("createMethod", USDTCrossMethodFactory.getMethodId().toInt().toString())
        registerMethodFactories(
            listOf(
                DepositMethodFactory,
                USDTCrossMethodFactory
            )
        )
    }
}
