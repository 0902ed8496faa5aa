/*
 * Lays out a confirmation panel with a warning title and text, a primary button that calls
 * onConfirm and a text button that calls onCancel. Showing and hiding the sheet, and the copy
 * itself, are left to the caller through those two callbacks.
 */
package io.taldano.bankwallet.modules.manageaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow

/** Asks before a private key goes to the clipboard: [onConfirm] copies, [onCancel] leaves it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmCopyBottomSheet(sheetState: SheetState, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Only the top corners are rounded; clip comes before background, so the fill follows that
    // shape.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        .background(ComposeAppTheme.colors.lawrence).padding(16.dp)) {
        Text(stringResource(R.string.ShowKey_PrivateKeyCopyWarning_Title), color = ComposeAppTheme.colors.leah,
            style = ComposeAppTheme.typography.headline2)
        Text(stringResource(R.string.ShowKey_PrivateKeyCopyWarning_Text), Modifier.padding(vertical = 12.dp),
            color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2)
        // The confirm button spans the full width, and cancel sits below it with an 8dp gap.
        ButtonPrimaryYellow(Modifier.fillMaxWidth(), stringResource(R.string.ShowKey_PrivateKeyCopyWarning_Proceed), onConfirm)
        TextButton(onClick = onCancel, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.Button_Cancel), color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.headline2)
        }
    }
}
