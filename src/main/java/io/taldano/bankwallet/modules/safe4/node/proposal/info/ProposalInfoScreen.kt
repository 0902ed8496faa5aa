/*
 * Draws one proposal's detail page from SafeFourProposalInfoViewModel. The send result appears as
 * a progress, success or error message, and the vote list and this wallet's vote come from
 * uiState. ContentScreen draws the proposal's fields, and the vote dialog reuses it in a short
 * form. Pressing agree, refuse or abstain only records the choice and opens the confirmation
 * dialog. The transaction goes out only when the dialog's OK calls vote.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow2
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.subhead1_grey
import io.taldano.bankwallet.ui.compose.components.subhead1_leah
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/** One proposal with the votes cast on it, and the agree, refuse and abstain buttons. */
@Composable
fun ProposalInfoScreen(navController: NavController, viewModel: SafeFourProposalInfoViewModel) {
    val view = LocalView.current
    val uiState = viewModel.uiState
    // Maps each send state to a message. Null means no vote has been sent from this page.
    when (val sendResult = viewModel.sendResult) {
        SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
        is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
        is SendResult.Failed -> HudHelper.showErrorMessage(view, sendResult.caution.getString())
        null -> Unit
    }
    // OK sends the vote type chosen by the last button press, and Cancel only closes the dialog.
    if (uiState.showConfirmation) {
        ProposalConfirmationDialog(viewModel, onOKClick = { viewModel.vote() }, onCancelClick = { viewModel.onCancelVote() })
    }
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(R.string.Safe_Four_Proposal_Info_Title),
            navigationIcon = { HsBackButton { navController.popBackStack() } },
        )
        // Only this column scrolls and takes the leftover height, which keeps the vote buttons
        // fixed at the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(ComposeAppTheme.colors.lawrence).padding(16.dp)) {
                ContentScreen(viewModel, isDialog = false)
            }
            Spacer(Modifier.height(12.dp))
            subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_Votes))
            // Nothing is listed until the first read of the votes succeeds.
            uiState.votes?.forEach { vote ->
                Row(Modifier.padding(vertical = 4.dp)) {
                    subhead1_leah(vote.address.shorten(8), Modifier.weight(1f))
                    subhead1_leah(vote.state.title().getString())
                }
            }
            // Shown when a vote is stored locally or found among the chain's votes.
            uiState.myVote?.let {
                Spacer(Modifier.height(12.dp))
                subhead1_leah(stringResource(R.string.Safe_Four_Proposal_Info_My_Vote, it.title().getString()))
            }
        }
        Row(Modifier.padding(16.dp)) {
            // The numbers are the vote codes 1 agree, 2 refuse and 3 abstain, passed to onVote
            // unchanged. The index only adds a gap before the second and third buttons.
            listOf(1 to R.string.Safe_Four_Proposal_Vote_Agree, 2 to R.string.Safe_Four_Proposal_Vote_Refuse,
                3 to R.string.Safe_Four_Proposal_Vote_Give_up).forEachIndexed { index, (type, title) ->
                if (index > 0) Spacer(Modifier.width(8.dp))
                // All three buttons share voteEnable, which the view model sets only while the
                // proposal is voting and no vote from this wallet is known.
                ButtonPrimaryYellow2(Modifier.weight(1f).height(40.dp), stringResource(title), { viewModel.onVote(type) },
                    enabled = uiState.voteEnable)
            }
        }
    }
}

/** The proposal's details; the vote dialog shows the short form. */
@Composable
fun ContentScreen(viewModel: SafeFourProposalInfoViewModel, isDialog: Boolean) {
    // Values derived by the view model, such as the amount and the dates, arrive as preformatted
    // strings.
    val info = viewModel.proposalInfo
    body_bran(stringResource(R.string.Safe_Four_Node_Info_Id_List, info.id.toString()) + "  " + info.title)
    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Amount_List, viewModel.amount))
    // The dialog shows only the id, the title and the amount.
    if (isDialog) return
    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_State, viewModel.status.title().getString()))
    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Creator_List, info.creator))
    Spacer(Modifier.height(8.dp))
    subhead1_leah(info.description)
    Spacer(Modifier.height(8.dp))
    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_Issuance_Method))
    Row {
        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_In))
        Spacer(Modifier.width(4.dp))
        // A single payment shows only its end date, while instalments show a range from start to
        // end.
        if (viewModel.isOncePay) {
            subhead1_leah(viewModel.endDate)
        } else {
            subhead1_leah(viewModel.startDate)
            subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_To))
            subhead1_leah(viewModel.endDate)
        }
    }
    // payTimes is passed as the format argument to whichever string is chosen.
    subhead1_leah(stringResource(if (viewModel.isOncePay) R.string.Safe_Four_Proposal_Info_Once
        else R.string.Safe_Four_Proposal_Info_Instalments_Times, info.payTimes))
}
