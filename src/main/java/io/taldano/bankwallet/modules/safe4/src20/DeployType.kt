/*
 * Enumerates three variants, each carrying an integer code.
 */
package io.taldano.bankwallet.modules.safe4.src20

enum class DeployType(val type: Int) {
    SRC20(0),
    SRC20Mintable(1),
    SRC20Burnable(2);

    companion object {
        /**
         * Unknown codes, such as 7 or -1, fall back to SRC20Burnable.
         */
        fun valueOf(value: Int): DeployType {
            return when (value) {
                0 -> SRC20
                1 -> SRC20Mintable
                else -> SRC20Burnable
            }
        }
    }
}
