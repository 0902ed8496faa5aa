package io.taldano.ethereumkit.contracts

import io.taldano.ethereumkit.spv.core.toInt

/** Finds the factory of a call by its selector and hands it the arguments after the selector. */
open class ContractMethodFactories {
    private val methodFactories = mutableMapOf<Int, ContractMethodFactory>()

    fun registerMethodFactories(factories: List<ContractMethodFactory>) {
        factories.forEach { methodFactories[it.getMethodId().toInt()] = it }
    }

    fun createMethodFromInput(input: ByteArray): ContractMethod? {
        val factory = methodFactories[input.copyOfRange(0, 4).toInt()] ?: return null
        return factory.createMethod(input.copyOfRange(4, input.size))
    }
}
