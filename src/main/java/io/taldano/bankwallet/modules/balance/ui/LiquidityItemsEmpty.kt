/*
 * Stacks a no-data message above a full-width yellow button padded 16dp on each side. Tapping the
 * button calls slideFromRight on the given NavController with the addLiquidityFragment id. It
 * holds no state and reads nothing beyond the NavController, so it renders the same every time.
 */
package io.taldano.bankwallet.modules.balance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.ListEmptyView

/** No liquidity positions: says so and offers to add liquidity. */
@Composable
fun LiquidityItemsEmpty(navController: NavController) {
    Column {
        ListEmptyView(stringResource(R.string.Liquidity_Empty), R.drawable.ic_no_data)
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            title = stringResource(R.string.Liquidity_Add),
            onClick = { navController.slideFromRight(R.id.addLiquidityFragment) }
        )
    }
}
