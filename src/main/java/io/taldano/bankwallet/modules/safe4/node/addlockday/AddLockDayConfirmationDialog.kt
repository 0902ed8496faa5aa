/*
 * A confirmation dialog that shows how many lock days will be added and reports the user's choice
 * through two callbacks; it holds no state of its own, so the caller decides whether it is shown
 * and what happens next.
 */
package io.taldano.bankwallet.modules.safe4.node.addlockday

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

/**
 * Compose shows this only while the caller keeps composing it, so each callback should lead the
 * caller to stop composing it, or it stays on screen.
 */
@Composable
fun AddLockDayConfirmationDialog(
    day: Int,
    onOKClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Dismissing by back press or tapping outside calls the same callback as Cancel, so the caller
    // cannot tell the two apart.
    Dialog(onDismissRequest = onCancelClick) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(ComposeAppTheme.colors.lawrence)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.Safe_Four_Node_Add_Lock_Day),
                color = ComposeAppTheme.colors.leah,
                style = ComposeAppTheme.typography.title3
            )
            Spacer(Modifier.height(16.dp))
            // The day count is passed as the format argument of the alert string; a value of 30,
            // for example, is written into that message.
            Text(
                text = stringResource(R.string.Safe_Four_Node_Add_Lock_Day_Alert, day),
                color = ComposeAppTheme.colors.leah,
                style = ComposeAppTheme.typography.body
            )
            Spacer(Modifier.height(32.dp))
            // Arrangement.End pushes both buttons to the right edge, with Cancel placed to the
            // left of OK.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ButtonPrimaryTransparent(
                    title = stringResource(R.string.Safe_Four_Proposal_Cancel),
                    onClick = onCancelClick
                )
                Spacer(Modifier.width(8.dp))
                ButtonPrimaryYellow(
                    title = stringResource(R.string.Button_Ok),
                    onClick = { onOKClick() }
                )
            }
        }
    }
}
