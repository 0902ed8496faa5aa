package io.taldano.ethereumkit.contracts

/** Makes one kind of [ContractMethod] from the ABI-encoded arguments that follow its selector. */
interface ContractMethodFactory {
    fun getMethodId(): ByteArray
    fun createMethod(inputArguments: ByteArray): ContractMethod
}
