/*
 * Shows a SAFE4 swap screen. The fragment reads a parcelled Input from its back stack entry,
 * builds a view model for the two wallets and renders SwapMainScreen inside a ComposeView. The
 * screen takes balances, tokens, amount, caution and the send flag from model.swapState, and
 * passes amount edits and switch taps back to the model. On proceed, if a connection exists, it
 * opens the confirmation destination with the model's sendEvmData. If the input cannot be read,
 * the fragment pops itself off the back stack.
 */
package io.taldano.bankwallet.modules.safe4.swap

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.core.findNavController
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.modules.sendevm.confirmation.SendEvmConfirmationModule
import io.taldano.bankwallet.ui.compose.SwitchCoinsSection
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.VSpacer
import io.taldano.core.helpers.HudHelper

/**
 * Entry fragment for the swap flow; it only wires navigation input to the view model and hands all
 * drawing to Compose.
 */
class SAFE4SwapFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches, so it lives exactly as long as this fragment's view.
        val view = ComposeView(requireContext())
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        val navController = findNavController()

        try {
            // Input is passed through the current back stack entry's arguments
            val arguments = navController.currentBackStackEntry?.arguments
            // On API 33+ the typed getParcelable is used, and older versions fall back to the
            // untyped call with a safe cast. Either path yields null when the key is missing or
            // holds another type, and the trailing !! turns that null into an exception caught
            // below.
            val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("input", Input::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("input") as? Input
            }!!
            // The factory captures both wallets so the view model is constructed with them on
            // first access.
            val factory = Safe4SwapModule.Factory(input.wallet1, input.wallet2)
            // The delegate is lazy and scoped to the navigation entry of R.id.safe4SwapFragment.
            // The view model is therefore created on its first read inside the content lambda, and
            // later reads reuse it while that entry stays on the back stack.
            val viewModel by navGraphViewModels<Safe4SwapViewModel>(R.id.safe4SwapFragment) { factory }
            view.setContent {
                ComposeAppTheme {
                    SwapMainScreen(navController, viewModel, input.swapEntryPointDestId)
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading the input leaves the screen without content, so the
            // fragment removes itself instead. The empty ComposeView is still returned because
            // onCreateView must return a View.
            navController.popBackStack()
        }

        return view
    }

    /**
     * Parcelable so it can travel in the arguments Bundle under the key "input".
     * swapEntryPointDestId defaults to 0 when the caller omits it and is passed straight to
     * SwapMainScreen.
     */
    @Parcelize
    data class Input(val wallet1: Wallet, val wallet2 : Wallet, val swapEntryPointDestId: Int = 0) : Parcelable
}

/**
 * Stateless screen: every value comes from the model, and every user action is sent back to it or
 * to the NavController.
 */
@Composable
fun SwapMainScreen(
    controller: NavController,
    model: Safe4SwapViewModel,
    swapEntryPointDestId: Int
) {
    // The host view is kept for HudHelper, which needs a View to show the no-internet message.
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // One snapshot of the model's state per composition; every field read below comes from this
    // same object.
    var swapUiState = model.swapState
    ComposeAppTheme {
        Column(
            modifier = Modifier.background(ComposeAppTheme.colors.tyler),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppBar(
                title = stringResource(id = R.string.SAFE4_Swap_Title),
                navigationIcon = {
                    HsBackButton(
                        onClick = {
                            controller.popBackStack()
                        }
                    )
                },
                menuItems = listOf()
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ComposeAppTheme.colors.lawrence),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // from start
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Header row: the label sits on the left, and the weighted Spacer pushes
                        // the formatted balance1 to the right edge.
                        Text(
                            text = stringResource(id = R.string.SAFE4_Swap_From),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.microSB
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = stringResource(id = R.string.SAFE4_Swap_Balance, swapUiState.balance1),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.microSB
                        )
                    } // from end
                    // The source card is the only editable one; each edit goes to
                    // model.onChangeAmount, and the new amount comes back through swapState.
                    Safe4SwapCoinCardView(
                        inputAmount = swapUiState.inputAmount,
                        token = swapUiState.fromToken,
                        active = true,
                        8,
                        navController = controller,
                        onChangeAmount = { amount ->
                            model.onChangeAmount(amount)
                        },
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                    )
                    // switch coins
                    VSpacer(8.dp)
                    // The tap only notifies the model; tokens and balances change on screen only
                    // when swapState reflects the switch.
                    SwitchCoinsSection(
                        onTapSwitch = {
                            model.onTapSwitch()
                        },
                    )

                    // to start
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = stringResource(id = R.string.SAFE4_Swap_To),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.microSB
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Same layout as the source header, but it shows balance2 for the
                        // destination side.
                        Text(
                            text = stringResource(id = R.string.SAFE4_Swap_Balance, swapUiState.balance2),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.microSB
                        )
                    } // to end
                    // The destination card shows the same swapUiState.inputAmount as the source
                    // card, so entering 5 above also shows 5 here. It is inactive, and its
                    // onChangeAmount ignores input.
                    Safe4SwapCoinCardView(
                        inputAmount = swapUiState.inputAmount,
                        token = swapUiState.toToken,
                        active = false,
                        8,
                        navController = controller,
                        onChangeAmount = {},
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 10.dp
                        )
                    )
                }
                VSpacer(height = 10.dp)
                // cautions

                swapUiState.caution?.let {
                    // Rendered only when the state carries a caution, in red caption style,
                    // between the cards and the proceed button.
                    androidx.compose.material.Text(
                        text = it.text,
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 8.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                        color = ComposeAppTheme.colors.redD,
                        style = ComposeAppTheme.typography.caption
                    )
                }
                VSpacer(height = 16.dp)
                // Enabled only when swapUiState.canSend is true; the connection check happens on
                // tap, not in the enabled flag.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    title = stringResource(R.string.Send_DialogProceed),
                    onClick = {
                        if (model.hasConnection()) {
                            // When sendEvmData is null the tap does nothing. Otherwise the data is
                            // packed by SendEvmConfirmationModule.prepareParams and passed along
                            // with the confirmation action.
                            model.sendEvmData?.let { sendEvmData ->
                                controller.navigate(
                                    R.id.sendEvmFragment_to_sendSafe4SwapConfirmationFragment,
                                    SendEvmConfirmationModule.prepareParams(
                                        sendEvmData
                                    )
                                )
                            }
                        } else {
                            // Without a connection no navigation happens; only the error message
                            // is shown over the captured view.
                            HudHelper.showErrorMessage(view, R.string.Hud_Text_NoInternet)
                        }
                    },
                    enabled = swapUiState.canSend
                )
            }
        }
    }
}
