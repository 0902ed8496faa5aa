package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** An SRC20 token contract on SAFE4; the 1:1 counterpart of SAFE also takes deposits and withdraws. */
class SRC20Token(address: Address) : Safe4Contract(address) {

    fun balanceOf(kit: EthereumKit, owner: Address): BigInteger =
        call(kit, "balanceOf", listOf(AbiAddress(owner.hex)), uint())[0].value as BigInteger

    /** deposit(): the SAFE sent with it becomes as many tokens. */
    fun depositInput(): String = FunctionEncoder.encode(Function("deposit", listOf(), listOf()))

    /** withdraw(uint256): [amount] tokens back to SAFE. */
    fun withdrawInput(amount: BigInteger): String = FunctionEncoder.encode(Function("withdraw", listOf(Uint256(amount)), listOf()))
}
