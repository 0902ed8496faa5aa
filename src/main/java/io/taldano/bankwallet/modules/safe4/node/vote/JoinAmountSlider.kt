/*
 * Holds slider step, min and max, each defaulting to zero.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

data class JoinAmountSlider(
    val step: Int = 0,
    val min: Int = 0,
    val max: Int = 0
)
