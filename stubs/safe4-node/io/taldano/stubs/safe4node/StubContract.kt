// Part of the SAFE4 node stand-in (see Safe4NodeStub): one system contract that it serves.
package io.taldano.stubs.safe4node

import org.web3j.abi.datatypes.Type
import java.math.BigInteger

/**
 * A contract of the stand-in. [call] answers eth_call and [send] applies a sent transaction, both by
 * 4-byte [selector] ("0x" and 8 hex digits) with the ABI-encoded [args] as hex; [from] is the sender.
 * Throwing reverts: eth_call answers the error, and a sent transaction is refused before it changes
 * anything. A sent [value] is added to the contract's balance after [send] returns.
 */
abstract class StubContract(val stub: Safe4NodeStub) {
    open fun call(selector: String, args: String, from: String): List<Type<*>> = throw IllegalArgumentException("execution reverted")
    open fun send(selector: String, args: String, from: String, value: BigInteger): Unit = throw IllegalArgumentException("execution reverted")
}
