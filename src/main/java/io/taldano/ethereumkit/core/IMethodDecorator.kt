/*
 * Declares a lookup from transaction input bytes to a contract method, or null.
 */
package io.taldano.ethereumkit.core

import io.taldano.ethereumkit.contracts.ContractMethod

interface IMethodDecorator {
    fun contractMethod(input: ByteArray): ContractMethod?
}
