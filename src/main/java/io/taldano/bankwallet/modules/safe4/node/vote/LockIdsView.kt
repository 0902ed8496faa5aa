/*
 * Holds display strings for one lock record, with its list index and flags.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

data class LockIdsView (
    val index: Int,
    val lockId: String,
    val lockValue: String,
    val enable: Boolean,
    val checked: Boolean = false

)
