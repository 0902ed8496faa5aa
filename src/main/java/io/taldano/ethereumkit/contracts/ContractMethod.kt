package io.taldano.ethereumkit.contracts

/** A contract call: its signature and its arguments in signature order. */
abstract class ContractMethod {
    abstract val methodSignature: String
    abstract fun getArguments(): List<Any>
}
