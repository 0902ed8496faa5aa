/*
 * Shows a confirmation screen for creating a SafeFour proposal and sends it when the user
 * confirms. The fragment first checks that the SafeFour EVM kit has a receive address. It then
 * reads a CreateProposalInput from the navigation arguments and builds a
 * SafeFourCreateProposalConfirmationViewModel from that input's wallet and data through a factory.
 * The screen composable reads uiState and sendResult from the view model, shows a HUD message for
 * each send state and renders the title, description, amount and payment schedule. The button
 * calls viewModel.send(), and a Sent result later pops the back stack past the create-proposal
 * screen.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.create

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.marketkit.models.BlockchainType
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.subhead1_grey
import io.taldano.bankwallet.ui.compose.components.subhead1_leah
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.delay

class SafeFourCreateProposalConfirmationFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // The wrapper is nullable, so the safe calls leave receiveAddress null when no SafeFour
        // kit is available.
        val evmKitWrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper
        val receiveAddress = evmKitWrapper?.evmKit?.receiveAddress
        if (receiveAddress == null) {
            // Without a receive address the flow cannot continue, so this pops up to and including
            // nodeListFragment and returns before any view model is built.
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val arguments = navController.currentBackStackEntry?.arguments
        // API 33 added the typed getParcelable overload, and older releases fall back to the
        // untyped call plus a safe cast, so a value of the wrong type becomes null. A missing
        // argument bundle or input makes the composable return and draw nothing, with no
        // navigation.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", SafeFourProposalModule.CreateProposalInput::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? SafeFourProposalModule.CreateProposalInput
        } ?: return

        // A null wallet or data also leaves the screen blank instead of navigating away.
        val wallet = input.wallet ?: return
        val data = input.data ?: return

        // The viewModels delegate scopes the instance to this fragment and uses the factory only
        // when it creates the instance, so later recompositions reuse the same view model with its
        // first wallet and data.
        val viewModel by viewModels<SafeFourCreateProposalConfirmationViewModel> {
            SafeFourProposalModule.FactoryCreateProposal(wallet, data)
        }

        CreateProposalConfirmationScreen(
            navController, viewModel
        )
    }
}

@Composable
fun CreateProposalConfirmationScreen(
    navController: NavController,
    viewModel: SafeFourCreateProposalConfirmationViewModel
) {
    val uiState = viewModel.uiState
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // Each send state maps to one HUD style: an indefinite in-process message while sending, a
    // long success message, or an error carrying the failure's caution text. A null result means
    // nothing has been sent yet.
    when (sendResult) {
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view,
                R.string.Send_Sending,
                SnackbarDuration.INDEFINITE
            )
        }

        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(
                view,
                R.string.Send_Success,
                SnackbarDuration.LONG
            )
        }

        is SendResult.Failed -> {
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
        }

        null -> Unit
    }

    // Leave the proposal flow shortly after a successful send
    LaunchedEffect(sendResult) {
        // The effect is keyed on sendResult, so it restarts on every state change but navigates
        // only for Sent. The 1200 ms delay keeps the success message visible before the screen
        // leaves.
        if (sendResult is SendResult.Sent) {
            delay(1200)
            // With inclusive set to true, createProposalFragment is removed as well, so the user
            // lands on whatever screen sits below the whole creation flow.
            navController.popBackStack(R.id.createProposalFragment, true)
        }
    }

    Column(
        modifier = Modifier
            .background(ComposeAppTheme.colors.tyler)
    ) {
        AppBar(
            title = stringResource(R.string.Safe_Four_Proposal_Create),
            navigationIcon = {
                HsBackButton {
                    // The back button pops only this confirmation screen and returns to the
                    // previous one.
                    navController.popBackStack()
                }
            },
        )
        // Modifier order matters here. Clip and border come before background, so the fill stays
        // inside the rounded corners. The padding after background is inner spacing.
        // verticalScroll comes last, so only the card's content scrolls.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(8.dp))
                .border(1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(8.dp))
                .background(ComposeAppTheme.colors.lawrence)
                .padding(top = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            body_grey(
                text = stringResource(R.string.Safe_Four_Proposal_Create_Title),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(Modifier.height(5.dp))
            body_bran(
                text = uiState.title,
                modifier = Modifier.padding(start = 16.dp)
            )
            Divider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = ComposeAppTheme.colors.steel10,
                thickness = 1.dp
            )
            body_grey(
                text = stringResource(R.string.Safe_Four_Proposal_Create_Desc),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(Modifier.height(5.dp))
            body_bran(
                text = uiState.desc,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
            Divider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = ComposeAppTheme.colors.steel10,
                thickness = 1.dp
            )
            body_grey(
                text = stringResource(R.string.Safe_Four_Proposal_Create_Apply),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(Modifier.height(5.dp))
            body_bran(
                text = uiState.amount,
                modifier = Modifier.padding(start = 16.dp)
            )
            Divider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = ComposeAppTheme.colors.steel10,
                thickness = 1.dp
            )
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            ) {
                subhead1_grey(
                    text = stringResource(R.string.Safe_Four_Proposal_Info_Issuance_Method),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1
                )
                Spacer(Modifier.height(4.dp))
                Row {
                    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_In), maxLines = 1)
                    Spacer(Modifier.width(4.dp))
                    // A one-time payment shows only the end date, and an instalment plan shows the
                    // range from startDate to endDate.
                    if (uiState.isOncePay) {
                        subhead1_leah(uiState.endDate, maxLines = 1)
                    } else {
                        subhead1_leah(uiState.startDate, maxLines = 1)
                        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_To), maxLines = 1)
                        subhead1_leah(uiState.endDate, maxLines = 1)
                    }
                }
                Row {
                    Spacer(Modifier.width(4.dp))
                    // Both resources receive payTimes as the format argument. Only the instalment
                    // string needs it to show the count, for example 3 when payTimes is 3.
                    subhead1_leah(
                        stringResource(
                            if (uiState.isOncePay)
                                R.string.Safe_Four_Proposal_Info_Once else R.string.Safe_Four_Proposal_Info_Instalments_Times,
                            uiState.payTimes
                        ),
                        maxLines = 1
                    )
                    Spacer(Modifier.width(4.dp))
                    // The extra Total label appears only for a one-time payment and comes just
                    // before the issuance label.
                    if (uiState.isOncePay) {
                        subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_Total), maxLines = 1)
                    }
                    subhead1_grey(stringResource(R.string.Safe_Four_Proposal_Info_Issuance), maxLines = 1)
                    Spacer(Modifier.width(4.dp))
                    // This repeats the same uiState.amount that is shown under the Apply heading
                    // above.
                    subhead1_leah(uiState.amount, maxLines = 1)
                }
            }
        }
        // The result of send() comes back through sendResult, which drives the HUD messages and
        // the delayed navigation above.
        ButtonPrimaryYellow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(40.dp),
            title = stringResource(R.string.Safe_Four_Register_Node_Send),
            onClick = { viewModel.send() }
        )
    }
}
