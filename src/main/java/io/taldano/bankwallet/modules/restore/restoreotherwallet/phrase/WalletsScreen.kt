/*
 * Shows a full-screen picker of wallet apps: an app bar with back navigation, a tab row of wallet
 * kinds bound to the view model's filter, and a list of the filtered apps. A tab click writes the
 * filter into the view model's state, which recomposes both the tabs and the list. A row click
 * passes the app's resolved display name to onSelect and leaves any navigation to the caller.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet.phrase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.restore.restoreotherwallet.icon
import io.taldano.bankwallet.modules.restore.restoreotherwallet.name
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton

/** The wallet apps a phrase can come from, filtered by kind; a tap hands back the app's name. */
@Composable
fun WalletsScreen(navController: NavController, viewModel: SelectWalletViewModel, onSelect: (String) -> Unit) {
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
        AppBar(stringResource(R.string.Restore_WalletType), navigationIcon = {
            HsBackButton { navController.popBackStack() }
        })
        // The selected tab is the filter's index in filterTypes. That list holds every
        // FilterWalletType value, so the index is never -1.
        TabRow(selectedTabIndex = viewModel.filterTypes.indexOf(viewModel.filterType),
            backgroundColor = ComposeAppTheme.colors.tyler, contentColor = ComposeAppTheme.colors.jacob) {
            viewModel.filterTypes.forEach { type ->
                Tab(selected = type == viewModel.filterType, onClick = { viewModel.filterType = type },
                    text = { Text(stringResource(type.title)) })
            }
        }
        LazyColumn {
            // The header always comes first, even when the filter leaves no apps to list.
            item(content = SelectWalletListItems.listHeaderItem)
            // Each row resolves the app's name string once, so the label shown and the text handed
            // to onSelect are the same.
            items(viewModel.walletTypes) { type ->
                val name = stringResource(type.name)
                Row(
                    Modifier.fillMaxWidth().clickable { onSelect(name) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description because the name beside it already says
                    // what the row is.
                    Image(painterResource(type.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(name, Modifier.padding(start = 16.dp), color = ComposeAppTheme.colors.leah,
                        style = ComposeAppTheme.typography.body)
                }
            }
        }
    }
}
