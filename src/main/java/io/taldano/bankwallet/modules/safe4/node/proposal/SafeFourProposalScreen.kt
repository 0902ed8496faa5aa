/*
 * Shows one of the two proposal lists held by SafeFourProposalViewModel and opens a proposal's
 * detail page on tap. On entering the composition, and whenever isMine changes, it asks the view
 * model to reload that list. It then reads allList or mineList from uiState and shows one of three
 * things: a waiting view while the list is null, an empty view when nothing is in it, or otherwise
 * one card per proposal. A tap looks up the full ProposalInfo by id and navigates with the wallet
 * and that info.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.subhead1_grey

/** The All or the Mine list of proposals; a tap opens the proposal. */
@Composable
fun SafeFourProposalScreen(viewModel: SafeFourProposalViewModel, navController: NavController, isMine: Boolean = false) {
    // Keyed on isMine, so the load runs once per key change and not on every recomposition.
    LaunchedEffect(isMine) { viewModel.load(isMine) }
    val list = if (isMine) viewModel.uiState.mineList else viewModel.uiState.allList
    when {
        // The list stays null until its first successful read, and a failed read leaves it null.
        list == null -> ListEmptyView(stringResource(R.string.Transactions_WaitForSync), R.drawable.ic_clock)
        // Empty covers two cases: the chain has no proposals, or the search matched none.
        list.isEmpty() -> ListEmptyView(stringResource(R.string.Safe_Four_Proposal_No_Data), R.drawable.ic_no_data)
        else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            items(list) { item ->
                ProposalCell(item) {
                    // The lookup searches both cached lists. If the id is in neither, the tap does
                    // nothing.
                    viewModel.proposalInfo(item.id)?.let {
                        navController.slideFromRight(R.id.proposalInfoFragment, SafeFourProposalModule.InfoInput(viewModel.wallet, it))
                    }
                }
            }
            item(content = proposalListSpacerItem)
        }
    }
}

@Composable
private fun ProposalCell(item: ProposalViewItem, onClick: () -> Unit) {
    Column(
        Modifier.padding(top = 12.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ComposeAppTheme.colors.lawrence)
            .clickable(onClick = onClick).padding(16.dp)
    ) {
        Row {
            // The weighted id label fills the row, which pushes the status text to the end.
            body_bran(stringResource(R.string.Safe_Four_Node_Info_Id_List, item.id.toString()), Modifier.weight(1f))
            Text(item.status.title().getString(), color = ComposeAppTheme.colors.jacob, style = ComposeAppTheme.typography.subheadB)
        }
        // The title and description are cut to one line each, and the full text is on the detail
        // page.
        body_bran(item.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        subhead1_grey(item.desc, maxLines = 1)
        Spacer(Modifier.height(4.dp))
        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Amount_List, item.amount))
        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_End_Date_List, item.endDate))
        // The creator address is shortened on the card, while the detail page shows it in full.
        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Creator_List, item.creator.shorten(8)))
    }
}
