/*
 * Checks SRC20Module.isValidDecimalInput with an empty second argument. Empty input, a trailing
 * point and up to 18 decimals pass. Leading zeros, a leading point, signs, commas, letters, two
 * points and 19 decimals fail.
 */
package io.taldano.bankwallet.modules.safe4.src20

import org.junit.Test

class SRC20ModuleTest {
    @Test
    fun decimalInputTakesPlainNumbersWithUpTo18Decimals() {
        listOf("", "0", "120", "1.", "0.5", "1." + "1".repeat(18)).forEach { check(SRC20Module.isValidDecimalInput(it, "")) { it } }
        listOf("01", ".5", "1.2.3", "1a", "-1", "1,5", "1." + "1".repeat(19)).forEach { check(!SRC20Module.isValidDecimalInput(it, "")) { it } }
    }
}
