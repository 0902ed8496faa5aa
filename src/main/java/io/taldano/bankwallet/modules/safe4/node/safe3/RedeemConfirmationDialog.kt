/*
 * Shows a modal dialog that asks the user to confirm a redeem for one address: a heading, a
 * confirmation message, the address, and a Cancel/Redeem button row. The dialog keeps no state and
 * never closes itself. The caller decides what confirming or cancelling means and must stop
 * showing the dialog after either callback.
 */
package io.taldano.bankwallet.modules.safe4.node.safe3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import io.taldano.bankwallet.modules.safe4.node.Safe3Text
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow

@Composable
fun RedeemConfirmationDialog(address: String, onOKClick: () -> Unit, onCancelClick: () -> Unit) {
    // Back press and outside taps call the same onCancelClick as the Cancel button, so the caller
    // must treat all three as cancellation.
    Dialog(onDismissRequest = onCancelClick) {

        // Clipping comes before background so the fill gets the rounded corners. Padding comes
        // last so it insets the content inside that fill.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(ComposeAppTheme.colors.lawrence)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Safe3Text(
                text = stringResource(id = R.string.Redeem_Safe4_Redeem_Onec),
                textColor = ComposeAppTheme.colors.leah
            )
            Spacer(Modifier.height(16.dp))

            // The message and its accent part are separate string resources, combined by
            // Safe3Text.
            Safe3Text(
                text = stringResource(id = R.string.Redeem_Safe4_Redeem_Onec_Confrimation1),
                accentText = stringResource(id = R.string.Redeem_Safe4_Redeem_Onec_Confrimation2),
                textColor = ComposeAppTheme.colors.leah
            )
            Spacer(Modifier.height(10.dp))
            // The address is shown exactly as passed in, with no shortening or formatting.
            Text(text = address, color = ComposeAppTheme.colors.greenD, style = ComposeAppTheme.typography.body)

            Spacer(Modifier.height(32.dp))

            // Arrangement.End pushes both buttons to the right edge, with Cancel to the left of
            // Redeem.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ButtonPrimaryTransparent(
                    title = stringResource(id = R.string.Safe_Four_Proposal_Cancel),
                    onClick = onCancelClick
                )
                Spacer(Modifier.width(8.dp))
                // Each tap calls onOKClick again, so repeated taps repeat the action unless the
                // caller removes the dialog first.
                ButtonPrimaryYellow(
                    title = stringResource(id = R.string.Redeem_Safe4_Redeem_Button),
                    onClick = { onOKClick() }
                )
            }
        }
    }
}
