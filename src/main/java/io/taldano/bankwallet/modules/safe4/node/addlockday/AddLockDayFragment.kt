/*
 * Shows a screen for lengthening the lock period of existing lock records, one card per record,
 * each with its own day stepper and submit button. The fragment reads the screen input from the
 * navigation arguments and builds the view model for that wallet and lock id. The screen reads the
 * view model's state, and each submit hands the chosen days and record id to the view model before
 * opening the confirmation dialog. The send result drives progress, success and error messages,
 * and a successful send closes the screen.
 */
package io.taldano.bankwallet.modules.safe4.node.addlockday

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.delay

class AddLockDayFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // The input is read from the current back stack entry's arguments under the key "input".
        // It is null when there are no arguments or the stored value is not an AddLockDayInput.
        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", SafeFourModule.AddLockDayInput::class.java)
            } else {
                arguments.getParcelable<Parcelable>("input") as? SafeFourModule.AddLockDayInput
            }
        }
        // If the input, its wallet or its lockId is missing, GetContent returns before drawing
        // anything, so the screen stays empty.
        val wallet = input?.wallet ?: return
        val lockId = input.lockId ?: return
        // The factory passes the wallet and lockId into the view model. viewModels keeps the
        // instance for the fragment, so later recompositions reuse it instead of creating a new
        // one.
        val viewModel by viewModels<AddLockDayViewModel> {
            SafeFourModule.FactoryAddLockDay(wallet, lockId)
        }
        AddLockDayScreen(viewModel, navController)
    }
}

@Composable
fun AddLockDayScreen(
    viewModel: AddLockDayViewModel,
    navController: NavController
) {
    val uiState = viewModel.uiState
    val recordList: List<SafeFourModule.AddLockRecordInfo> = uiState.recordList
    val sendResult = viewModel.sendResult
    val view = LocalView.current

    // send result
    when (sendResult) {
        // These HUD calls run in the composable body, so they fire again on any recomposition
        // while sendResult stays the same.
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view,
                R.string.Send_Sending,
                SnackbarDuration.INDEFINITE
            )
        }

        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
        }

        is SendResult.Failed -> {
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
        }

        // Null means nothing has been sent yet, so no message is shown.
        null -> Unit
    }

    // close screen on send success
    LaunchedEffect(sendResult) {
        // The effect is keyed on sendResult, so it restarts whenever the result changes. Only Sent
        // leads to navigation.
        if (sendResult is SendResult.Sent) {
            // The wait lets the long success message be seen before the screen is popped.
            delay(1200)
            // With inclusive set to true, this fragment itself is removed from the back stack
            // along with everything above it.
            navController.popBackStack(R.id.addLockDayFragment, inclusive = true)
        }
    }

    // This value is shared by all cards and holds the value last set by any stepper or submit
    // button. The confirmation dialog receives it as its day count.
    var lockDay by remember { mutableStateOf(360) }
    // This is both the starting lock period and the step size for the plus and minus buttons.
    val dayValue = 360
    val gap = 16
    val spacing = 6
    val radius = 8
    val iconSize = 32

    Column(
        modifier = Modifier
            .background(color = ComposeAppTheme.colors.tyler)
    ) {
        AppBar(
            title = stringResource(R.string.Safe_Four_Node_Add_Lock_Day),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            }
        )

        Column(
            modifier = Modifier
                .padding(horizontal = gap.dp)
                .verticalScroll(rememberScrollState())
        ) {

            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day_Period),
                color = ComposeAppTheme.colors.grey,
                style = ComposeAppTheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(spacing.dp))

            recordList.forEach {

                // Each card keeps its own remembered day count, starting at 360, so stepping one
                // card does not change another card's count.
                var clickedDay by remember { mutableStateOf(dayValue) }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(radius.dp))
                        .border(1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(radius.dp))
                        .background(ComposeAppTheme.colors.lawrence)
                        .padding(gap.dp)
                ) {

                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        body_grey(text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day_Id))
                        Spacer(Modifier.weight(1f))
                        // The record id is turned into display text with string interpolation.
                        body_bran(text = "${it.recordId}")
                    }
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        body_grey(text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Amount))
                        Spacer(Modifier.weight(1f))
                        body_bran(text = it.lockedAmount)
                    }
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        body_grey(text = stringResource(id = R.string.Safe_Four_Node_Aready_Lock_Day))
                        Spacer(Modifier.weight(1f))
                        // The already-locked day count is inserted into the same day-format string
                        // used by the stepper.
                        body_bran(text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day_Text, it.lockedDay))
                    }
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        body_grey(text = stringResource(id = R.string.Safe_Four_Node_Max_Lock_Day))
                        Spacer(Modifier.weight(1f))
                        body_bran(text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day_Text, it.maxLockDay))
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = gap.dp, bottom = gap.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            painter = painterResource(id = R.drawable.ic_reduce_circle_24),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = gap.dp)
                                .width(iconSize.dp)
                                .height(iconSize.dp)
                                .clickable(
                                    enabled = clickedDay > dayValue,
                                    onClick = {
                                        if (clickedDay > dayValue) {
                                            // Example: 1080 becomes 720, then 360, and at 360 the
                                            // button turns off.
                                            clickedDay -= dayValue
                                            // lockDay is updated as well, so the dialog shows the
                                            // value touched last.
                                            lockDay = clickedDay
                                        }
                                    }
                                ),
                            tint = ComposeAppTheme.colors.grey
                        )

                        Spacer(modifier = Modifier.width(gap.dp))

                        Text(
                            text = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day_Text, clickedDay),
                            color = ComposeAppTheme.colors.leah,
                            style = ComposeAppTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        Spacer(modifier = Modifier.width(gap.dp))

                        Icon(
                            painter = painterResource(id = R.drawable.ic_add_circle_24),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = gap.dp)
                                .width(iconSize.dp)
                                .height(iconSize.dp)
                                .clickable(
                                    enabled = clickedDay < it.maxLockDay,
                                    onClick = {
                                        if (clickedDay < it.maxLockDay) {
                                            // The count always moves in whole multiples of 360
                                            // from the starting value.
                                            clickedDay += dayValue
                                            lockDay = clickedDay
                                        }
                                    }
                                ),
                            tint = ComposeAppTheme.colors.grey
                        )

                    }

                    ButtonPrimaryYellow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        title = stringResource(R.string.Safe_Four_Node_Add_Lock_Day_Button),
                        enabled = it.enable,
                        onClick = {
                            lockDay = clickedDay

                            viewModel.onEnterDay(clickedDay, it.recordId)
                            viewModel.showConfirmation()
                        }
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))
            }

            // error is a string resource id. When it is non-null it is shown in red under all the
            // cards.
            uiState.error?.let {
                Spacer(modifier = Modifier.height(spacing.dp))
                Text(
                    modifier = Modifier
                        .padding(start = gap.dp),
                    text = stringResource(id = it),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }

            uiState.errorMaxDay?.let {
                Spacer(modifier = Modifier.height(spacing.dp))
                // The max-day error resource is formatted with the view model's maxLockDay rather
                // than a value from any one record.
                Text(
                    modifier = Modifier
                        .padding(start = gap.dp),
                    text = stringResource(id = it, uiState.maxLockDay),
                    color = ComposeAppTheme.colors.redD,
                    style = ComposeAppTheme.typography.caption,
                    maxLines = 1,
                )
            }

        }
    }

    // The dialog sits outside the scrolling column and is drawn whenever the state flag is set.
    // Confirming calls addLockDay, which sets sendResult and so drives the messages above.
    // Dismissing calls closeDialog.
    if (uiState.showConfirmationDialog) {
        AddLockDayConfirmationDialog(lockDay, { viewModel.addLockDay() }, { viewModel.closeDialog() })
    }
}
