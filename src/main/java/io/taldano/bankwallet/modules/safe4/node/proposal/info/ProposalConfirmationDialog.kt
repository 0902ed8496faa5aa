/*
 * Shows a modal dialog that asks the user to confirm a vote on a proposal before it is sent. The
 * title's text and colour come from the view model's vote type, and the body reuses ContentScreen
 * with the same view model. The dialog keeps no state of its own and never closes itself, so the
 * caller decides whether it is shown and reacts to the two callbacks.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow

@Composable
fun ProposalConfirmationDialog(viewModel: SafeFourProposalInfoViewModel, onOKClick: () -> Unit, onCancelClick: () -> Unit) {
    // Tapping outside or pressing back calls onCancelClick, the same as the Cancel button, so the
    // caller must remove the dialog from composition in that callback.
    Dialog(onDismissRequest  = onCancelClick) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(ComposeAppTheme.colors.lawrence)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // A vote type of 1 gives the green Agree title and 2 gives the red Refuse title. Any
            // other value, such as 0 or 3, falls to the grey Give_up title.
            val (text, color) = when(viewModel.voteType) {
                1 -> Pair(stringResource(R.string.Safe_Four_Proposal_Vote_Agree), ComposeAppTheme.colors.greenD)
                2 -> Pair(stringResource(R.string.Safe_Four_Proposal_Vote_Refuse), ComposeAppTheme.colors.redD)
                else -> Pair(stringResource(R.string.Safe_Four_Proposal_Vote_Give_up), ComposeAppTheme.colors.grey)
            }
            Text(
                text = text,
                style = ComposeAppTheme.typography.title3,
                color = color
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Passes the shared view model with isDialog set to true, so the dialog shows the same
            // content the caller's screen renders from that model.
            ContentScreen(viewModel = viewModel, isDialog = true)
            Spacer(modifier = Modifier.height(32.dp))
            // Arrangement.End pushes both buttons to the right edge, with Cancel placed before
            // Send.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ButtonPrimaryTransparent(
                    title = stringResource(R.string.Safe_Four_Proposal_Cancel),
                    onClick = onCancelClick,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Send only calls onOKClick. The dialog does not hide itself, so the caller must
                // dismiss it there as well.
                ButtonPrimaryYellow(
                    title = stringResource(R.string.Safe_Four_Proposal_Send),
                    onClick = { onOKClick() },
                )
            }
        }
    }
}
