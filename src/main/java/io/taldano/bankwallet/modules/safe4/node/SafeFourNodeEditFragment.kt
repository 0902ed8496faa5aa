/*
 * Shows a form for editing a node that is already registered. Super nodes can change their name,
 * address, enode, description and incentive split, and master nodes can change only the middle
 * three. The fragment reads a parcelable Input from the navigation arguments, builds the view
 * model through the edit factory, and passes the node type and incentive plan to EditScreen. Each
 * field sends its edits to the view model through a matching onEnter call. Each update button is
 * enabled by the matching CanUpdate flag in uiState and calls the matching update method. The
 * screen shows each progress message from sendResult once and then clears it.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import android.os.Build
import android.os.Parcelable
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.entities.Wallet
import kotlinx.parcelize.Parcelize
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.modules.address.HSAddressInput
import io.taldano.bankwallet.modules.safe4.node.supernode.RangeSliderScreen
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/**
 * Hosts the edit screen. It draws nothing unless the back stack entry carries an Input under the
 * key "input".
 */
class SafeFourNodeEditFragment : BaseComposeFragment() {
    /**
     * Holds the node's current values and the wallet used to edit them. The whole object goes to
     * the view model factory, and the screen itself reads only nodeType and incentivePlan from it.
     */
    @Parcelize
    data class Input(
        val wallet: Wallet,
        val name: String,
        val desc: String,
        val enode: String,
        val nodeType: Int,
        val address: String,
        val id: Int,
        val incentivePlan: NodeIncentivePlan,
    ) : Parcelable

    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // From API 33 the typed getParcelable overload is used. Older versions fetch an untyped
        // Parcelable and use a safe cast, so a value of another type becomes null instead of
        // throwing.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", Input::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? Input
        } ?: return
        // The viewModels delegate is tied to the fragment, so the view model store keeps one
        // instance across recompositions and the factory input matters only when that instance is
        // first created.
        val viewModel by viewModels<SafeFourNodeEditViewModel> { SafeFourModule.FactoryEdit(input) }
        EditScreen(navController, viewModel, input.nodeType, input.incentivePlan)
    }
}

/**
 * Draws the edit form. Every value shown comes from viewModel.uiState, which is read again on each
 * composition, and every change or button press goes back through view model methods.
 */
@Composable
fun EditScreen(
    navController: NavController,
    viewModel: SafeFourNodeEditViewModel,
    nodeType: Int,
    incentivePlan: NodeIncentivePlan
) {
    val uiState = viewModel.uiState
    val wallet = uiState.wallet
    val addressError = uiState.addressError

    // Any node type other than SuperNode is treated as a master node. That choice picks the title,
    // hint and address label, and hides the name and incentive sections.
    val isSuper = NodeType.SuperNode == NodeType.getType(nodeType)
    val title =
        if (isSuper) R.string.Safe_Four_Node_Edit_Super_Title else R.string.Safe_Four_Node_Edit_Master_Title
    val hint =
        if (isSuper) R.string.Safe_Four_Node_Edit_Super_Hint else R.string.Safe_Four_Node_Edit_Master_Hint

    // These two flags are local UI state and start false, so no length error shows until the user
    // edits the field. They don't affect the update buttons, which follow only the CanUpdate flags
    // in uiState.
    val nameError = remember { mutableStateOf(false) }
    val descError = remember { mutableStateOf(false) }

    val view = LocalView.current
    // This runs during composition. Each branch sets sendResult back to null after showing its
    // message, so the same result isn't shown again on the next recomposition.
    viewModel.sendResult?.let {
        when (it) {
            // The in-process message is shown with an indefinite duration, so it stays until some
            // other message replaces it.
            SendResult.Sending -> {
                HudHelper.showInProcessMessage(
                    view,
                    R.string.Send_Sending,
                    SnackbarDuration.INDEFINITE
                )
                viewModel.sendResult = null
            }

            is SendResult.Sent -> {
                HudHelper.showSuccessMessage(
                    view,
                    R.string.Send_Success,
                    SnackbarDuration.LONG
                )
                viewModel.sendResult = null
            }

            is SendResult.Failed -> {
                // For a failure, the message text comes from the result's caution and not from a
                // fixed string resource.
                HudHelper.showErrorMessage(view, it.caution.getString())
                viewModel.sendResult = null
            }
        }
    }

    // The app bar and the hint stay fixed at the top, and only the inner column scrolls.
    Column(
        modifier = Modifier.background(
            color = ComposeAppTheme.colors.tyler
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppBar(
            title = stringResource(title),
            navigationIcon = {
                HsBackButton(onClick = navController::navigateUp)
            }
        )
        HintView(hint)
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name field and its update button appear only for super nodes.
            if (isSuper) {
                Spacer(Modifier.height(16.dp))
                body_bran(text = stringResource(R.string.Safe_Four_Proposal_Create_Title))
                FormsInput(
                    enabled = true,
                    hint = "",
                    initial = uiState.name,
                    pasteEnabled = false,
                    onValueChange = remember(viewModel) {
                        {
                            viewModel.onEnterName(it)
                            // The error shows while the name is shorter than 8 characters. For
                            // example, "node1" (5) shows it and "supernode" (9) hides it. The same
                            // 8 is passed as the format argument of the error text.
                            nameError.value = it.length < 8
                        }
                    }
                )
                if (nameError.value) {
                    Text(
                        text = stringResource(R.string.Safe_Four_Register_Mode_Length_Error, 8),
                        modifier = Modifier.padding(start = 16.dp),
                        color = ComposeAppTheme.colors.redD,
                        style = ComposeAppTheme.typography.caption,
                        maxLines = 1,
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ButtonPrimaryYellow(
                        modifier = Modifier.wrapContentSize(),
                        title = stringResource(R.string.Safe_Four_Node_Update_Button),
                        onClick = { viewModel.updateName() },
                        enabled = uiState.nameCanUpdate
                    )
                }
            }

            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(
                    if (isSuper) R.string.Safe_Four_Register_Mode_Super_Node_Address else R.string.Safe_Four_Register_Mode_Master_Node_Address
                ),
                color = ComposeAppTheme.colors.grey,
                style = ComposeAppTheme.typography.body,
                maxLines = 1,
            )
            Spacer(Modifier.height(10.dp))
            // The address field is prefilled only when uiState.address is not null, in which case
            // the string is wrapped in Address. Coin code and token query come from the wallet in
            // uiState.
            HSAddressInput(
                coinCode = wallet.coin.code,
                tokenQuery = wallet.token.tokenQuery,
                errorText = addressError,
                navController = navController,
                address = uiState.address?.let { Address(it) },
                onAddressChange = remember(viewModel) {
                    {
                        // Validation of the entered address is left to the view model, which
                        // reports problems back through addressError and the flags checked below.
                        viewModel.onEnterAddress(it)
                    }
                }
            )
            // If the address already belongs to a node or isFounder is set, the same "exists"
            // message is shown, worded for the node type.
            if (uiState.existsNode || uiState.isFounder) {
                Text(
                    text = stringResource(
                        if (isSuper) R.string.Safe_Four_Register_Mode_Exists_Super_Node else R.string.Safe_Four_Register_Mode_Exists_Master_Node
                    ),
                    modifier = Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }
            // A separate warning appears when the entered address is the current wallet's own
            // address.
            if (uiState.isInputCurrentWalletAddress) {
                Text(
                    text = stringResource(R.string.Safe_Four_Register_Mode_Dont_User_Current_Wallet_Address),
                    modifier = Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ButtonPrimaryYellow(
                    modifier = Modifier.wrapContentSize(),
                    title = stringResource(R.string.Safe_Four_Node_Update_Button),
                    onClick = { viewModel.updateAddress() },
                    enabled = uiState.addressCanUpdate
                )
            }

            Spacer(Modifier.height(10.dp))
            // Unlike name and description, the enode field has no local length check. Its only
            // error shown here is existsEnode from uiState.
            body_bran(text = stringResource(R.string.Safe_Four_Node_Info_ENode))
            FormsInput(
                enabled = true,
                hint = "",
                initial = uiState.enode,
                pasteEnabled = false,
                onValueChange = remember(viewModel) {
                    {
                        viewModel.onEnterENODE(it)
                    }
                }
            )
            if (uiState.existsEnode) {
                Text(
                    text = stringResource(R.string.Safe_Four_Register_Mode_Exists_Enode),
                    modifier = Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ButtonPrimaryYellow(
                    modifier = Modifier.wrapContentSize(),
                    title = stringResource(R.string.Safe_Four_Node_Update_Button),
                    onClick = { viewModel.updateEnode() },
                    enabled = uiState.enodeCanUpdate
                )
            }

            Spacer(Modifier.height(10.dp))
            body_bran(text = stringResource(R.string.Safe_Four_Node_Info_Desc))
            FormsInput(
                enabled = true,
                hint = "",
                initial = uiState.desc,
                pasteEnabled = false,
                onValueChange = remember(viewModel) {
                    {
                        viewModel.onEnterDesc(it)
                        // The description must have at least 12 characters. For example, 11
                        // characters show the error and 12 hide it. The text passes 12 as its
                        // format argument to match.
                        descError.value = it.length < 12
                    }
                }
            )
            if (descError.value) {
                Text(
                    text = stringResource(R.string.Safe_Four_Register_Mode_Length_Error, 12),
                    modifier = Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // As with the other fields, pressing this button sends only the description, and
                // each field is submitted on its own.
                ButtonPrimaryYellow(
                    modifier = Modifier.wrapContentSize(),
                    title = stringResource(R.string.Safe_Four_Node_Update_Button),
                    onClick = { viewModel.updateDesc() },
                    enabled = uiState.descCanUpdate
                )
            }
            // The incentive slider appears only for super nodes and starts from the plan passed in
            // through Input, not from uiState.
            if (isSuper) {
                Spacer(Modifier.height(10.dp))
                // The slider's range runs from partner to partner + creator. For example, partner
                // 45 and creator 10 give 45..55. The three values it reports are handed to the
                // view model unchanged. The button below sends them through updateIncentive.
                RangeSliderScreen(incentivePlan.partner..incentivePlan.partner + incentivePlan.creator,
                    onValueChange = remember(viewModel) {
                        {
                            // The lambda takes the three slider values apart and passes them in
                            // the same order.
                            first, second, third -> viewModel.onEnterIncentive(first, second, third)
                    }
                })
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The button's enabled state comes from incentiveCanUpdate in uiState, so the
                    // view model decides whether the values entered allow an update.
                    ButtonPrimaryYellow(
                        modifier = Modifier.wrapContentSize(),
                        title = stringResource(R.string.Safe_Four_Node_Update_Button),
                        onClick = { viewModel.updateIncentive() },
                        enabled = uiState.incentiveCanUpdate
                    )
                }
            }
            // The bottom spacer leaves room below the last button at the end of the scrolling
            // column.
            Spacer(Modifier.height(25.dp))
        }
    }
}
