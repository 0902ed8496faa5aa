package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethodFactory
import io.taldano.ethereumkit.contracts.ContractMethodHelper
import io.taldano.ethereumkit.models.Address
import org.web3j.utils.Numeric
import java.math.BigInteger

object USDTCrossMethodFactory : ContractMethodFactory {
    private val methodId =
        ContractMethodHelper.getMethodId(USDTCrossMethod.methodSignature)

    override fun getMethodId(): ByteArray = methodId
    override fun createMethod(inputArguments: ByteArray): USDTCrossMethod {
        // The argument bytes as hex text. Positions below are therefore hex characters: one byte
        // is two characters.
        val hex = Numeric.toHexStringNoPrefix(inputArguments)
        val amountHex = hex.hexSlice(0, 64)
        val amount = Numeric.toBigInt(amountHex)

        // The second head word holds a byte offset into the arguments, not the value itself. The
        // third holds the receiver address in its last 20 bytes.
        val chainNameHex = hex.hexSlice(64, 128)
        val chainNameOffset = Numeric.toBigInt(chainNameHex)

        val receiverHex = hex.hexSlice(128, 192)

        // An offset of 0x60 (96 bytes) becomes character index 192, just past the three head
        // words.
        val chainNameStartIndex = hexIndex(chainNameOffset, hex)
        val chainNameEndIndex = chainNameStartIndex + 64
        val chainNameLengthHex = hex.hexSlice(chainNameStartIndex, chainNameEndIndex)
        val chainNameLength = Numeric.toBigInt(chainNameLengthHex)
        val chainNameValueHex =
            hex.hexSlice(chainNameEndIndex, hexIndex(chainNameLength, hex) + chainNameEndIndex)
        val chainName = Numeric.hexStringToByteArray(chainNameValueHex).toString(Charsets.UTF_8)

        val receiver = Address(receiverHex.substring(24))

        return USDTCrossMethod(amount ,chainName, receiver)
    }

    private fun String.hexSlice(start: Int, end: Int): String {
        // Bounds are checked here so bad data fails with IllegalArgumentException, which the
        // decorator turns into null.
        require(start in 0..end && end <= length) { "Invalid input arguments" }
        return substring(start, end)
    }

    private fun hexIndex(value: BigInteger, hex: String): Int {
        // Capping at half the hex length keeps toInt from overflowing and the doubled index inside
        // the text.
        require(value.signum() >= 0 && value <= BigInteger.valueOf((hex.length / 2).toLong())) { "Invalid input arguments" }
        return value.toInt() * 2
    }
}
