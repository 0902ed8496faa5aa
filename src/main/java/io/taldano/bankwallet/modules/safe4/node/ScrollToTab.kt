/*
 * Jumps the pager to a vote tab without animation, using the tab's ordinal as the page index.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.pager.PagerState
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteModule

private suspend fun scrollToTab(
    pagerState: PagerState,
    tab: SafeFourVoteModule.TabInfo
) {
    pagerState.scrollToPage(tab.ordinal)
}
