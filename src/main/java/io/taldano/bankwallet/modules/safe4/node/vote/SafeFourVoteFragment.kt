/*
 * The fragment reads the parcelled Input from the back stack entry, builds SafeFourVoteViewModel
 * through SafeFourVoteModule.Factory and shows SafeFourVoteScreen. The screen has two forms chosen
 * by isJoin. In the join form the user picks an amount with preset buttons or a stepped slider. In
 * the vote form, tabs switch between a typed amount and checkable lock records. Each change goes
 * to the view model, which rebuilds uiState, and the shared button calls send. A Sent result
 * closes the screen after a short delay.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.amount.AmountInputType
import io.taldano.bankwallet.modules.availablebalance.AvailableBalance
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/** Votes for a super node or joins a node as partner. */
class SafeFourVoteFragment : BaseComposeFragment() {
    /**
     * nodeType is resolved through NodeType.getType, and isJoin switches the screen from voting to
     * joining.
     */
    @Parcelize
    data class Input(
        val wallet: Wallet,
        val title: String,
        val nodeId: Int,
        val nodeType: Int,
        val nodeAddress: String,
        val isJoin: Boolean = false,
    ) : Parcelable

    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // API 33 and up use the typed getParcelable; older versions read it untyped and cast
        // safely. A missing or wrong value returns before any content is shown.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", Input::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? Input
        } ?: return
        // The view model is scoped to the fragment, so the factory runs only when none exists yet.
        val viewModel by viewModels<SafeFourVoteViewModel> { SafeFourVoteModule.Factory(input) }
        SafeFourVoteScreen(viewModel, navController)
    }
}

@Composable
fun SafeFourVoteScreen(viewModel: SafeFourVoteViewModel, navController: NavController) {
    val input = viewModel.input
    val uiState = viewModel.uiState
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // Maps the current send result to a HUD message; null means nothing has been sent yet.
    when (sendResult) {
        SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
        is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
        is SendResult.Failed -> HudHelper.showErrorMessage(view, sendResult.caution.getString())
        null -> Unit
    }
    // Keyed on sendResult: after a Sent result it waits 1200 ms, during which the success message
    // shows, then pops back.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            delay(1200)
            navController.popBackStack()
        }
    }
    Column(Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(title = input.title, navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) })
        Column(Modifier.verticalScroll(rememberScrollState())) {
            body_grey(stringResource(R.string.Safe_Four_Node_Info_Address_List, input.nodeAddress), Modifier.padding(16.dp))
            // uiState.balance is null until the init read finishes; rate is null, so no fiat value
            // is given.
            AvailableBalance(input.wallet.coin.code, input.wallet.token.decimals, 2, uiState.balance, AmountInputType.COIN, rate = null)
            if (input.isJoin) {
                // lacking is in whole SAFE, cut to an Int by the view model.
                body_bran(stringResource(R.string.Safe_Four_Node_Join_Lacking, uiState.lacking), Modifier.padding(16.dp))
                Row(Modifier.padding(horizontal = 16.dp)) {
                    // Preset amounts, each a fraction of the slider max rounded down to the step;
                    // the selected one is drawn in the jacob color.
                    uiState.joinAmounts.forEach { amount ->
                        TextButton(onClick = { viewModel.onSelectJoinAmount(amount.value) }) {
                            Text("${amount.value}", color = if (amount.selected) ComposeAppTheme.colors.jacob else ComposeAppTheme.colors.leah)
                        }
                    }
                }
                val slider = uiState.joinSlider
                // The slider shows only for a non-empty range. With step 500 and lacking 300, min
                // is 300 and max is 0, so there is no slider. With lacking 2600, min is 500 and
                // max 2500.
                if (slider.max > slider.min) {
                    Slider(
                        value = uiState.joinValue.toFloat(),
                        onValueChange = { viewModel.onSelectJoinAmount(it.toInt() / slider.step * slider.step) },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        valueRange = slider.min.toFloat()..slider.max.toFloat(),
                        steps = (slider.max - slider.min) / slider.step - 1,
                    )
                }
                body_bran(stringResource(R.string.Safe_Four_Node_Join_Amount, uiState.joinValue), Modifier.padding(16.dp))
            } else {
                val tabs = listOf(R.string.Safe_Four_Vote_By_Amount, R.string.Safe_Four_Vote_By_Lock_Records)
                // Tab index 0 or 1 is passed as the vote mode, and the selected tab is the one
                // equal to voteMode.
                Tabs(tabs.mapIndexed { index, title -> TabItem(stringResource(title), index == viewModel.voteMode, index) }) {
                    viewModel.onSelectMode(it)
                }
                if (viewModel.voteMode == 0) {
                    // Paste is off; onEnterAmount parses the text, and text that is not a number
                    // leaves the amount null.
                    FormsInput(modifier = Modifier.padding(top = 16.dp), hint = stringResource(R.string.Safe_Four_Vote_Amount_Hint),
                        pasteEnabled = false, singleLine = true, onValueChange = { viewModel.onEnterAmount(it) })
                    // amountError is set when the typed amount is above the balance.
                    uiState.amountError?.let {
                        Text(stringResource(it), Modifier.padding(horizontal = 16.dp), color = ComposeAppTheme.colors.redD,
                            style = ComposeAppTheme.typography.caption)
                    }
                } else {
                    val lockIds = uiState.lockIds
                    // Both null (not loaded, or the read failed) and empty show the no-records
                    // line.
                    if (lockIds.isNullOrEmpty()) {
                        body_grey(stringResource(R.string.Safe_Four_Vote_No_Lock_Records), Modifier.padding(16.dp))
                    }
                    lockIds?.forEach { lock ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Only free records are enabled; onCheckLock also ignores disabled
                            // ones.
                            Checkbox(checked = lock.checked, enabled = lock.enable,
                                onCheckedChange = { viewModel.onCheckLock(lock.lockId.toLong(), it) })
                            body_bran(stringResource(R.string.Safe_Four_Node_Info_Id_List, lock.lockId))
                            Spacer(Modifier.weight(1f))
                            // lockValue is already a SAFE string made from wei by the view model.
                            body_bran("${lock.lockValue} SAFE")
                        }
                    }
                }
            }
            // Off during Sending and after Sent, so nothing more can be sent before the delayed
            // pop.
            ButtonPrimaryYellow(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                title = input.title,
                onClick = { viewModel.send() },
                enabled = uiState.canSend && sendResult !is SendResult.Sending && sendResult !is SendResult.Sent,
            )
        }
    }
}
