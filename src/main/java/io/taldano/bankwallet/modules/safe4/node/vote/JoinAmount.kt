/*
 * Holds one selectable amount whose selected flag can change in place.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

data class JoinAmount(
    val value: Int,
    var selected: Boolean
)
