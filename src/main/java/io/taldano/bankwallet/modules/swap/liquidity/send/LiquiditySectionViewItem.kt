/*
 * Wraps a list of ViewItem entries as one section.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

import io.taldano.bankwallet.modules.sendevmtransaction.ViewItem

data class LiquiditySectionViewItem(
    val viewItems: List<ViewItem>
)
