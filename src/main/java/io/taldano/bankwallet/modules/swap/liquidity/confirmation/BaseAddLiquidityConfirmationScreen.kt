/*
 * Draws the add-liquidity confirmation: an app bar, one rounded card per section of the
 * transaction view model and a Send button. It only draws what the view model holds and hands the
 * Send click back through onSendClick; the sending is left to the caller.
 */
package io.taldano.bankwallet.modules.swap.liquidity.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.swap.liquidity.send.AddLiquidityTransactionViewModel
import io.taldano.bankwallet.modules.swap.liquidity.send.LiquidityViewItems
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton

/** The add-liquidity transaction's rows, section by section, and Send. */
@Composable
fun BaseAddLiquidityConfirmationScreen(
    viewModel: AddLiquidityTransactionViewModel,
    navGraphId: Int,
    isCreatePool: Boolean,
    navController: NavController,
    onSendClick: () -> Unit
) {
    ComposeAppTheme {
        Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
            // The title says a pool is being created when the pair does not exist yet, otherwise
            // the usual confirmation title.
            AppBar(
                title = stringResource(if (isCreatePool) R.string.Liquidity_Create_Pool else R.string.send_confirmation_confirm_title),
                navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) },
            )
            // Each section becomes its own rounded card, and LiquidityViewItems draws its items in
            // the order the section lists them.
            viewModel.sections.forEach { section ->
                Column(Modifier.padding(16.dp, 8.dp).clip(RoundedCornerShape(12.dp)).background(ComposeAppTheme.colors.lawrence)) {
                    section.viewItems.forEach { LiquidityViewItems.viewItemContent(it) }
                }
            }
            // Send follows the view model's sendEnabled, so it is off whenever the view model
            // disallows sending.
            ButtonPrimaryYellow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                title = stringResource(R.string.Send_Confirmation_Send),
                onClick = onSendClick,
                enabled = viewModel.sendEnabled,
            )
        }
    }
}
