package io.taldano.ethereumkit.core

import io.taldano.ethereumkit.models.Address
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import java.math.BigInteger

/**
 * The SAFE4 chain as one account sees it: reads over JSON-RPC at [rpcUrl], and transactions signed
 * with the account's key. Its calls block on the network, so callers run them off the main thread.
 */
class EthereumKit(rpcUrl: String, private val credentials: Credentials) {
    private val web3j: Web3j = Web3j.build(HttpService(rpcUrl))

    val receiveAddress: Address = Address(credentials.address)

    val balance: BigInteger
        get() = web3j.ethGetBalance(receiveAddress.hex, DefaultBlockParameterName.LATEST).send().balance

    /** Runs a read-only contract call and returns its hex result. */
    fun call(contract: Address, data: String): String {
        val response = web3j.ethCall(Transaction.createEthCallTransaction(receiveAddress.hex, contract.hex, data),
            DefaultBlockParameterName.LATEST).send()
        response.error?.let { throw IllegalStateException(it.message) }
        return response.value
    }

    /** The number of the chain's latest block. */
    val lastBlockHeight: Long
        get() = web3j.ethBlockNumber().send().blockNumber.toLong()

    val gasPrice: BigInteger
        get() = web3j.ethGasPrice().send().gasPrice

    /** The gas that the node expects a transaction to take. */
    fun estimateGas(to: Address, value: BigInteger, data: String): BigInteger {
        val response = web3j.ethEstimateGas(Transaction.createFunctionCallTransaction(receiveAddress.hex, null, null, null,
            to.hex, value, data)).send()
        response.error?.let { throw IllegalStateException(it.message) }
        return response.amountUsed
    }

    /** Signs and sends a transaction; returns its hash. */
    fun send(to: Address, value: BigInteger, data: String, gasLimit: BigInteger): String {
        val chainId = web3j.ethChainId().send().chainId.toLong()
        val manager = RawTransactionManager(web3j, credentials, chainId)
        val gasPrice = web3j.ethGasPrice().send().gasPrice
        val response = manager.sendTransaction(gasPrice, gasLimit, to.hex, data, value)
        response.error?.let { throw IllegalStateException(it.message) }
        return response.transactionHash
    }
}
