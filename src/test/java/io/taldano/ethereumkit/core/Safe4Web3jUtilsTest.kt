/*
 * Checks the SAFE4 ABI helpers. Deposit calldata is checked word by word and decoded back, and
 * NodeRegister's decoders must return super and master node registration values in declared order.
 */
package io.taldano.ethereumkit.core

import io.taldano.bankwallet.core.managers.NodeRegister
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import java.math.BigInteger

class Safe4Web3jUtilsTest {
    private val address = "0x00000000000000000000000000000000000010aa"

    @Test
    fun depositInputEncodesSelectorAddressAndLockDayAndDecodesBack() {
        val input = Safe4Web3jUtils.getDepositTransactionInput(address, BigInteger.valueOf(360))

        // The input is 0x and the four-byte Keccak selector (10 characters), then the address
        // left-padded to a 64-character word, then lockDay as a second word.
        assertEquals(Hash.sha3String("deposit(address,uint256)").substring(0, 10), input.substring(0, 10))
        assertEquals("0".repeat(24) + address.removePrefix("0x"), input.substring(10, 74))
        assertEquals("%064x".format(360), input.substring(74))
        assertEquals(address, Safe4Web3jUtils.depositDecode(input))
        // Empty or too-short input decodes to null rather than throwing.
        assertNull(Safe4Web3jUtils.depositDecode(""))
        assertNull(Safe4Web3jUtils.depositDecode("0x1234"))
    }

    @Test
    fun nodeRegisterDecodesSuperAndMasterNodeValuesInOrder() {
        // An arbitrary eight-hex selector with no 0x prefix, followed by the parameters as
        // encodeConstructor lays them out, which adds no selector of its own.
        fun encoded(values: List<Type<*>>) = "a1b2c3d4" + FunctionEncoder.encodeConstructor(values)
        // Nine super node values against seven master node ones. Comparing plain value lists
        // checks that each decoder keeps this order.
        val superValues = listOf<Type<*>>(Bool(true), Address(address), Uint256(720), Utf8String("node-a"),
            Utf8String("enode://ab@127.0.0.1:30303"), Utf8String("first"), Uint256(10), Uint256(45), Uint256(45))
        val masterValues = listOf<Type<*>>(Bool(false), Address(address), Uint256(360),
            Utf8String("enode://cd@127.0.0.1:30303"), Utf8String("second"), Uint256(50), Uint256(50))

        assertEquals(superValues.map { it.value }, NodeRegister.decodeCreateSuperNode(encoded(superValues)).map { it.value })
        assertEquals(masterValues.map { it.value }, NodeRegister.decodeCreateMasterNode(encoded(masterValues)).map { it.value })
    }
}
