/*
 * Draws a modal dialog with the message and a Cancel and an OK button at the end of a row. Cancel,
 * a tap outside and the back key all call onDismiss, while OK calls onConfirm.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.body_leah

/** Asks to confirm a withdraw with [message]; the caller hides it in both callbacks. */
@Composable
fun WithdrawConfirmationDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The dialog stays up for as long as the caller keeps composing it, so it closes only when a
    // callback changes the caller's state.
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(ComposeAppTheme.colors.lawrence, RoundedCornerShape(16.dp)).padding(24.dp)) {
            body_leah(message)
            // Arrangement.End packs the buttons at the right edge, with Cancel first and OK last.
            Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.End) {
                ButtonPrimaryTransparent(title = stringResource(R.string.Button_Cancel), onClick = onDismiss)
                ButtonPrimaryYellow(title = stringResource(R.string.Button_Ok), onClick = onConfirm)
            }
        }
    }
}
