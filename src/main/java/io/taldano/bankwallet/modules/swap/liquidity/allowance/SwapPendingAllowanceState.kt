/*
 * Tracks an allowance's pending stage; only Approving counts as loading.
 */
package io.taldano.bankwallet.modules.swap.liquidity.allowance

enum class SwapPendingAllowanceState {
    NA,
    Revoked,
    Approving,
    Approved;

    fun loading(): Boolean {
        return this == Approving
    }

}
