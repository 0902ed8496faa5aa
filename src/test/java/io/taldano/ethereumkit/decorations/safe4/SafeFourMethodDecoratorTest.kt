/*
 * Checks that SafeFourMethodDecorator turns raw SAFE4 calldata into typed methods through
 * SafeFourContractMethodFactories. It also checks that SafeFourTransactionDecorator, built for the
 * wallet's address, turns those methods into decorations with tags. Deposit and USDT cross-chain
 * calls are traced from encoded input to tags, and truncated or unrecognised input must give null.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.core.Safe4Web3jUtils
import io.taldano.ethereumkit.models.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address as AbiAddress
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Numeric
import java.math.BigInteger

@RunWith(RobolectricTestRunner::class)
class SafeFourMethodDecoratorTest {
    private val decorator = SafeFourMethodDecorator(SafeFourContractMethodFactories)
    private val me = Address("0x00000000000000000000000000000000000000aa")
    private val other = Address("0x00000000000000000000000000000000000000bb")
    private val contract = Address("0x0000000000000000000000000000000000001101")
    private fun bytes(hex: String) = Numeric.hexStringToByteArray(hex)

    @Test
    fun depositCalldataBecomesDepositMethodAndDecorations() {
        val method = decorator.contractMethod(bytes(Safe4Web3jUtils.getDepositTransactionInput(me.hex, BigInteger.valueOf(720))))
            as SafeFourDepositMethod
        assertEquals(me, method.to)
        assertEquals(BigInteger.valueOf(720), method.lockDay)

        val transactions = SafeFourTransactionDecorator(me)
        // The first argument is the sender. With the wallet as both sender and recipient, the
        // decoration is marked sentToSelf and tagged outgoing and incoming.
        val toSelf = transactions.decoration(me, contract, BigInteger.TEN, method) as Safe4DepositOutgoingDecoration
        assertTrue(toSelf.sentToSelf)
        assertTrue(toSelf.tags().containsAll(listOf("outgoing", "incoming", "to_${me.hex}")))
        val incoming = SafeFourTransactionDecorator(me).decoration(other, contract, BigInteger.ONE, method)
        // With another address as sender, only the incoming tags appear, and in exactly this
        // order.
        assertEquals(listOf("ETH", "ETH_incoming", "incoming", "from_${other.hex}"), incoming!!.tags())
    }

    @Test
    fun usdtCrossChainCalldataBecomesCrossMethodAndTransferDecoration() {
        val receiver = "0x1234567890abcdef1234567890abcdef12345678"
        val input = FunctionEncoder.encode(Function("crossChainRedeem",
            listOf(Uint256(5_000_000), Utf8String("eth"), AbiAddress(receiver)), emptyList()))
        val method = decorator.contractMethod(bytes(input)) as USDTCrossMethod
        assertEquals(BigInteger.valueOf(5_000_000), method.amount)
        assertEquals("eth", method.network)
        assertEquals(Address(receiver), method.to)

        // No native value is sent. The decoration takes its value from the calldata amount and its
        // contract from the called address, which also heads the tags.
        val decoration = SafeFourTransactionDecorator(me).decoration(me, contract, BigInteger.ZERO, method) as USDTTransferOutgoingDecoration
        assertEquals(BigInteger.valueOf(5_000_000), decoration.value)
        assertEquals(contract, decoration.contract)
        assertEquals(listOf(contract.hex, "${contract.hex}_outgoing", "outgoing", "to_$receiver"), decoration.tags())
    }

    @Test
    fun shortOrUnknownCalldataGivesNull() {
        val deposit = Safe4Web3jUtils.getDepositTransactionInput(me.hex, BigInteger.ONE)
        // 70 characters are 0x, the selector and 30 of the address word's 32 bytes, so the
        // arguments are cut short.
        assertNull(decorator.contractMethod(bytes(deposit.substring(0, 70))))
        // Well-formed arguments behind the ERC-20 transfer(address,uint256) selector still give
        // null.
        assertNull(decorator.contractMethod(bytes("0xa9059cbb" + deposit.substring(10))))
        val crossSelector = deposit.substring(0, 2) + Numeric.toHexStringNoPrefix(USDTCrossMethodFactory.getMethodId())
        // The cross selector with 40 zero bytes is less than the three 32-byte head words that
        // crossChainRedeem needs.
        assertNull(decorator.contractMethod(bytes(crossSelector + "00".repeat(40))))
    }
}
