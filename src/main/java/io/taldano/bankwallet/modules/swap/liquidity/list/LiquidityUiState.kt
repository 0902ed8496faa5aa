/*
 * Immutable state the liquidity list screen renders: its items, load state, refresh flag, selected
 * percent and an optional amount caution.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.entities.ViewState

data class LiquidityUiState(
    val liquidityViewItems: List<LiquidityViewItem>,
    val viewState: ViewState,
    val isRefreshing: Boolean,
    val selectPercent: Int,
    val amountCaution: HSCaution? = null,
)
