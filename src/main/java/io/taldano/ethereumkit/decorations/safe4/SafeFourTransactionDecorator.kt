package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethod
import io.taldano.ethereumkit.decorations.TransactionDecoration
import io.taldano.ethereumkit.models.Address
import java.math.BigInteger

/**
 * Turns the SAFE4 calls that [SafeFourMethodDecorator] recognises into decorations for the wallet
 * at [userAddress]: a lock deposit, or a USDT cross-chain transfer out.
 */
class SafeFourTransactionDecorator(private val userAddress: Address) {

    fun decoration(from: Address?, to: Address?, value: BigInteger?, contractMethod: ContractMethod?): TransactionDecoration? {
        if (from == null || to == null) return null
        return when (contractMethod) {
            is SafeFourDepositMethod -> when {
                from == userAddress -> Safe4DepositOutgoingDecoration(contractMethod.to, value ?: BigInteger.ZERO,
                    contractMethod.to == userAddress)
                contractMethod.to == userAddress -> Safe4DepositIncomingDecoration(from, value ?: BigInteger.ZERO)
                else -> null
            }
            is USDTCrossMethod -> if (from == userAddress) USDTTransferOutgoingDecoration(contractMethod.to, contractMethod.amount, to) else null
            else -> null
        }
    }
}
