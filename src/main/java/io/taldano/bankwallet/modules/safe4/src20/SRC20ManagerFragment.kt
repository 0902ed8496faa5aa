/*
 * Shows the SRC20 tokens listed by a ViewModel built with the SAFE4 kit's receive address. Each
 * token card opens the token's info screen, and its buttons open the issue, destroy and edit
 * screens. The card and all its buttons pass the same Input, which wraps the token. Which buttons
 * appear depends on the per-item flags that SRC20ManagerViewModel derives from the token type.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow2
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_leah

/** The wallet's own SRC20 tokens: each opens its info, and its issue, destroy and edit screens. */
class SRC20ManagerFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        // viewModels keeps the model for the fragment, so the factory runs once and the receive
        // address is read only when the model is first created.
        val viewModel by viewModels<SRC20ManagerViewModel> { SRC20Module.factory { SRC20ManagerViewModel(it.evmKit.receiveAddress) } }
        SRC20ManagerScreen(viewModel, navController)
    }
}

@Composable
fun SRC20ManagerScreen(viewModel: SRC20ManagerViewModel, navController: NavController) {
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
        AppBar(stringResource(R.string.Main_SRC20Tokens), navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) })
        LazyColumn {
            // The list is null until the load finishes, and it shows as empty until then.
            items(viewModel.uiState.list ?: listOf()) { item ->
                val input = SRC20Module.Input(item.token)
                Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp).fillMaxWidth()
                    .background(ComposeAppTheme.colors.lawrence, RoundedCornerShape(12.dp))
                    .clickable { navController.slideFromRight(R.id.priceFragment, input) }.padding(16.dp)) {
                    body_leah(item.token.name + " (" + item.token.symbol + ")")
                    // A long address is cut to one line.
                    body_grey(item.token.address, maxLines = 1)
                    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // True for every type except plain DeployType.SRC20.
                        if (item.canAdditionalIssuance) {
                            ButtonPrimaryYellow2(title = stringResource(R.string.SRC20_Info_Add),
                                onClick = { navController.slideFromRight(R.id.src20AdditionalFragment, input) })
                        }
                        // True only for DeployType.SRC20Burnable.
                        if (item.canDestroy) {
                            ButtonPrimaryYellow2(title = stringResource(R.string.SRC20_Destroy),
                                onClick = { navController.slideFromRight(R.id.src20DestroyFragment, input) })
                        }
                        // Edit appears for every token, whatever its type.
                        ButtonPrimaryYellow2(title = stringResource(R.string.SRC20_Edit),
                            onClick = { navController.slideFromRight(R.id.src20EditFragment, input) })
                    }
                }
            }
        }
    }
}
