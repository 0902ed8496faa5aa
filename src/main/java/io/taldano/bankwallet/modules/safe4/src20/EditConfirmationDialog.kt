package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** Asks the user to confirm [msg] before a token transaction is sent. */
@Composable
fun EditConfirmationDialog(msg: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(msg, color = ComposeAppTheme.colors.leah) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.Button_Confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.Button_Cancel)) } },
        backgroundColor = ComposeAppTheme.colors.lawrence,
    )
}
