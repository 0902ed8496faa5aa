/*
 * Shows an edit form for an SRC20 custom token's metadata. The name and symbol are read-only, and
 * the white paper URL, organisation name, official URL and description can be edited. The fragment
 * takes the token from its arguments, builds a fragment-scoped view model through
 * SRC20Module.factory, and draws the screen once the description has been loaded. The screen reads
 * uiState and sendResult from the view model and passes every field edit back through its setters.
 * Continue calls showConfirm, the dialog is shown while uiState.showConfirmationDialog is set, and
 * its confirm and dismiss buttons call update and cancel.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_leah
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/**
 * The token comes from the "input" parcelable argument, and the !! throws if that argument is
 * absent.
 */
class SRC20EditFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val token = requireArguments().getParcelable("input", SRC20Module.Input::class.java)!!.customToken
        // viewModels keeps one instance for this fragment, so the factory lambda, and the token
        // passed to it, are used only when that instance is first created, not on each
        // recomposition.
        val viewModel by viewModels<SRC20EditViewModel> { SRC20Module.factory { SRC20EditViewModel(token, it) } }
        // FormsInput takes its initial text once, so the form shows when the metadata has been read.
        if (viewModel.uiState.description != null) SRC20EditScreen(token, viewModel, navController)
    }
}

@Composable
fun SRC20EditScreen(tokenInfo: CustomToken, viewModel: SRC20EditViewModel, navController: NavController) {
    val uiState = viewModel.uiState
    // This flag alone decides whether the Continue button at the bottom is enabled.
    val canUpdate = uiState.canUpdate
    // The host Android view, which HudHelper needs in order to attach its snackbar messages.
    val view = LocalView.current
    // sendResult is read here and also written back to null from this composable, so the view
    // model exposes it as a writable property.
    val sendResult = viewModel.sendResult
    // Each result but Sent is reset to null right after its message is shown, so the message
    // appears once and is not repeated on the next recomposition. Sent is reset by the effect
    // below, after the pop.
    when (sendResult) {
        SendResult.Sending -> {
            // INDEFINITE keeps the sending message up while the result is pending, instead of
            // letting it time out.
            HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
            viewModel.sendResult = null
        }
        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
        }
        is SendResult.Failed -> {
            // The failure text comes from the result's caution, and the form stays filled in so
            // the user can try again.
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
            viewModel.sendResult = null
        }
        null -> {}
    }

    // Keyed on the result, which stays Sent until this effect has popped, so the key does not
    // change before the pop. Navigation runs here rather than in the branch above so it is not
    // triggered from the composition body. Only Sent leaves the screen; Failed keeps the user here.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            // The edit screen is left only after a successful send, because this is the only
            // branch that pops.
            navController.popBackStack()
            // Clearing after the pop means a later recomposition with the same view model does not
            // see Sent again.
            viewModel.sendResult = null
        }
    }

    Column(modifier = Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            stringResource(id = R.string.SRC20_Edit),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            })
        // The form scrolls vertically so that all fields and the Continue button can be reached on
        // short screens.
        Column(modifier = Modifier.verticalScroll(state = rememberScrollState())) {
            Spacer(Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(8.dp))
                    .background(ComposeAppTheme.colors.lawrence)
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                // With weights 2 and 5, the label gets about 2/7 of the row width and the value
                // about 5/7, before the 16dp start paddings; maxLines 1 keeps each row to one
                // line.
                Row {
                    body_leah(
                        stringResource(R.string.SRC20_Edit_Name),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(2f),
                        maxLines = 1
                    )
                    // The name comes from tokenInfo and not from uiState, so it is shown but
                    // cannot be edited.
                    body_bran(
                        tokenInfo.name,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
                Spacer(Modifier.height(4.dp))
                Row {
                    body_leah(
                        stringResource(R.string.SRC20_Edit_Symbol),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(2f),
                        maxLines = 1
                    )
                    body_bran(
                        tokenInfo.symbol,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            body_bran(
                stringResource(R.string.SRC20_Edit_White_Paper),
                modifier = Modifier.padding(start = 16.dp)
            )
            // Each FormsInput starts from its uiState value and reports every change through its
            // trailing lambda to the matching view model setter. This field leaves
            // qrScannerEnabled at its default, while the organisation field below turns it off.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                initial = uiState.whitePaperUrl,
                hint = "",
                pasteEnabled = false
            ) {
                viewModel.setWhitePaperUrl(it)
            }
            Spacer(Modifier.height(12.dp))
            body_bran(
                stringResource(R.string.SRC20_Edit_Org),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(Modifier.height(6.dp))
            // The organisation name field turns off both the QR scanner and paste, so the name can
            // only be typed.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                initial = uiState.orgName,
                hint = "",
                qrScannerEnabled = false,
                pasteEnabled = false
            ) {
                viewModel.setOrgName(it)
            }
            Spacer(Modifier.height(12.dp))
            body_bran(
                stringResource(R.string.SRC20_Edit_Official),
                modifier = Modifier.padding(start = 16.dp)
            )
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                initial = uiState.officialUrl,
                hint = "",
                pasteEnabled = false
            ) {
                viewModel.setOfficialUrl(it)
            }
            Spacer(Modifier.height(12.dp))
            body_bran(
                stringResource(R.string.SRC20_Edit_Desc),
                modifier = Modifier.padding(start = 16.dp)
            )

            // The description field is fixed at 60dp high and limited to 2000 characters by
            // maxLength.
            FormsInput(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(60.dp),
                enabled = true,
                initial = uiState.description,
                hint = "",
                pasteEnabled = false,
                maxLength = 2000
            ) {
                viewModel.setDescription(it)
            }
            Spacer(Modifier.height(12.dp))
            Row {
                // The button is disabled while canUpdate is false. When enabled, it only asks the
                // view model to show the confirmation dialog and does not send anything itself.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .height(40.dp),
                    title = stringResource(R.string.Button_Continue),
                    onClick = {
                        viewModel.showConfirm()
                    },
                    enabled = canUpdate
                )
            }
        }
    }
    // The dialog is declared after the Column so it is drawn over the form. Confirming calls
    // update, whose outcome comes back through sendResult and is handled by the when block and
    // effect above. Dismissing calls cancel.
    if (uiState.showConfirmationDialog) {
        EditConfirmationDialog(stringResource(id = R.string.SRC20_Edit_Hint),
            onConfirm = {
                viewModel.update()
            }, onDismiss = {
                viewModel.cancel()
            })
    }
}
