package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.runtime.Composable
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawConfirmationDialog

/** Asks the user to confirm [msg] before a token transaction is sent. */
@Composable
fun EditConfirmationDialog(msg: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    WithdrawConfirmationDialog(msg, onConfirm, onDismiss)
