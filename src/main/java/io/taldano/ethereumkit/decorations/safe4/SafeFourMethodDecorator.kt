/*
 * Turns raw call input into a Safe4 contract method through the given factory registry.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethod
import io.taldano.ethereumkit.contracts.ContractMethodFactories
import io.taldano.ethereumkit.core.IMethodDecorator

class SafeFourMethodDecorator(private val contractMethodFactories: ContractMethodFactories) : IMethodDecorator {
    override fun contractMethod(input: ByteArray): ContractMethod? {
        return try {
            contractMethodFactories.createMethodFromInput(input)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
