/*
 * Builds a Compose form for creating a proposal from a wallet and passes every edit to
 * SafeFourCreateProposalViewModel. The form collects a title, a description, a requested amount,
 * an issuance method, dates and a payment count. The view model's uiState supplies the balance,
 * the amount error and whether sending is allowed, and it is read again on each recomposition.
 * Local remembered state holds only the chosen method and the two length-error flags. When the
 * method changes, the code calls clearTime before onSetPayTimes. The submit button hands the
 * wallet and the view model's createProposalData to the confirmation destination.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.create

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body

/**
 * isSuper is a parameter here, but nothing in this body reads it, so the layout is the same for
 * both values.
 */
@Composable
fun SafeFourCreateProposalScreen(viewModel: SafeFourCreateProposalViewModel, navController: NavController, isSuper: Boolean) {
    val wallet = viewModel.wallet
    val uiState = viewModel.uiState
    val balance = uiState.balance
    val canSend = uiState.canSend
    val content = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }

    val methods = listOf(
        stringResource(id = R.string.Safe_Four_Proposal_Issuance_Method_One),
        stringResource(id = R.string.Safe_Four_Proposal_Issuance_Method_Instalments)
    )
    // This uses remember, not rememberSaveable like content above, so the chosen method is kept
    // only for this composition. Starting at 0 opens the screen in single-issuance mode.
    var selectedOption by remember { mutableStateOf(0) }

    // Both flags start false, so no error shows before the user types. They change only inside
    // onValueChange, so each reflects the length of the last value typed.
    var showTitleLengthError by remember { mutableStateOf(false) }
    var showDescError by remember { mutableStateOf(false) }

    Column(Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(id = R.string.Safe_Four_Proposal_Create),
            navigationIcon = {
                HsBackButton {
                    // Back only pops this destination and sends nothing to the view model or the
                    // confirmation screen.
                    navController.popBackStack()
                }
            }
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(6.dp))
            body(text = stringResource(id = R.string.Safe_Four_Proposal_Create_Title))
            // Every title edit reaches the view model whatever its length. The 8-character check
            // only toggles the red hint and never blocks input. For example, "Budget" has 6
            // characters, 6 < 8, so the hint shows; "Budget Q1" has 9, so it hides.
            FormsInput(
                enabled = true,
                pasteEnabled = false,
                hint = stringResource(id = R.string.Safe_Four_Proposal_Create_Title_Hint),
                onValueChange = {
                    viewModel.onEnterTitle(it)
                    showTitleLengthError = it.length < 8
                },
            )
            if (showTitleLengthError) {
                Text(
                    text = stringResource(R.string.Safe_Four_Register_Mode_Length_Error, 8),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            body(text = stringResource(id = R.string.Safe_Four_Proposal_Create_Desc))
            // The description follows the same rule as the title. The value always goes to
            // onEnterDescription, and the flag becomes true while it is shorter than 8 characters.
            FormsInput(
                enabled = true,
                pasteEnabled = false,
                hint = stringResource(id = R.string.Safe_Four_Proposal_Create_Desc_Hint),
                onValueChange = {
                    viewModel.onEnterDescription(it)
                    showDescError = it.length < 8
                },
            )
            if (showDescError) {
                Text(
                    text = stringResource(R.string.Safe_Four_Register_Mode_Length_Error, 8),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Column(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    ComposeAppTheme.colors.steel20,
                    RoundedCornerShape(8.dp)
                )
                .background(ComposeAppTheme.colors.lawrence)
            )
            {
                Row(Modifier.padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.Safe_Four_Proposal_Create_Balance),
                        color = ComposeAppTheme.colors.grey,
                        style = ComposeAppTheme.typography.body,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The weighted spacer takes the free width, which pushes the balance text to
                    // the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    // The balance is already a string in uiState and is shown unchanged.
                    Text(
                        text = balance,
                        color = ComposeAppTheme.colors.grey,
                        style = ComposeAppTheme.typography.body,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            body(text = stringResource(id = R.string.Safe_Four_Proposal_Create_Apply))
            // The amount reaches onEnterAmount only when isValid accepts the raw text. Rejected
            // keystrokes are not forwarded, so the view model keeps the last accepted amount.
            FormsInput(
                enabled = true,
                pasteEnabled = false,
                hint = stringResource(id = R.string.Safe_Four_Proposal_Create_Apply_Hint),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal
                ),
                onValueChange = {
                    if (viewModel.isValid(it)) {
                        viewModel.onEnterAmount(it)
                    }
                },
            )
            // Unlike the title and description flags, this error comes from the view model's
            // state, so it can appear or clear from the view model's own checks.
            if (uiState.amountError) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.Safe_Four_Proposal_Amount_Error),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            body(text = stringResource(id = R.string.Safe_Four_Proposal_Info_Issuance_Method_2))
            Column(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    ComposeAppTheme.colors.steel20,
                    RoundedCornerShape(8.dp)
                )
                .background(ComposeAppTheme.colors.lawrence)
            )
            {
                Row {
                    // Each option row gets weight(1f), so the two options share the outer row's
                    // width equally.
                    methods.forEachIndexed { index, method ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                                .weight(1f)
                        ) {
                            // Switching sets the payment count to index + 1. That gives 1 payment
                            // for the single method and 2 for instalments, which matches the
                            // instalment field's initial "2".
                            RadioButton(
                                selected = selectedOption == index,
                                onClick = {
                                    // switching the issuance method resets the chosen dates
                                    if (selectedOption != index) {
                                        // The two methods use different pickers, and dates chosen
                                        // in the old one would stay in the view model unseen.
                                        // Clearing first, then setting the count for the new
                                        // method, keeps the stored dates and count matched to what
                                        // is on screen.
                                        viewModel.clearTime()
                                        viewModel.onSetPayTimes((index + 1))
                                    }
                                    selectedOption = index
                                }
                            )
                            Text(
                                text = method,
                                color = ComposeAppTheme.colors.grey,
                                style = ComposeAppTheme.typography.body,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            body(text = stringResource(id = R.string.Safe_Four_Proposal_Create_Time))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        1.dp,
                        ComposeAppTheme.colors.steel20,
                        RoundedCornerShape(8.dp)
                    )
                    .background(ComposeAppTheme.colors.lawrence)
                    .padding(16.dp))
            {
                // In single mode one picked date is written as both start and end, so a
                // one-payment proposal always has equal start and end times.
                if (selectedOption == 0) {
                    SingleButtonDatePickerView(
                        hint = stringResource(id = R.string.Safe_Four_Proposal_Create_Time_Hint),
                        onEnterTime = {
                            viewModel.onEnterStartTime(it)
                            viewModel.onEnterEndTime(it)
                        }
                    )
                } else {
                    // In instalment mode start and end are set separately, each only from its own
                    // picker callback.
                    TwoButtonDatePickerView(
                        startHint = stringResource(id = R.string.Safe_Four_Proposal_Create_Time_Start),
                        endHint = stringResource(id = R.string.Safe_Four_Proposal_Create_Time_End),
                        onEnterStartTime = {
                            viewModel.onEnterStartTime(it)
                        },
                        onEnterEndTime = {
                            viewModel.onEnterEndTime(it)
                        }
                    )
                    Spacer(Modifier.height(12.dp))
                    body(text = stringResource(id = R.string.Safe_Four_Proposal_Create_Instalments_Num))
                    // This field sits in the else branch, so it leaves the composition whenever
                    // single issuance is chosen.
                    FormsInput(
                        enabled = true,
                        initial = "2",
                        hint = "",
                        singleLine = true,
                        pasteEnabled = false,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal
                        ),
                        onValueChange = {
                            if (viewModel.isValidTimes(it)) {
                                // toInt runs only after isValidTimes accepts the text. Text that
                                // isValidTimes rejects is never parsed here, and the view model
                                // keeps the count it had before.
                                viewModel.onSetPayTimes(it.toInt())
                            }
                        },
                    )
                }
            }
            Row {
                // Only canSend from the view model enables the button. The local title and
                // description flags do not gate it.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .height(40.dp),
                    title = stringResource(R.string.Safe_Four_Register_Node_Create),
                    onClick = {
                        navController.slideFromRight(
                            R.id.createProposalConfirmationFragment,
                            SafeFourProposalModule.CreateProposalInput(
                                wallet,
                                viewModel.createProposalData,
                            )
                        )
                    },
                    enabled = canSend
                )
            }
        }
    }
}
