package io.taldano.bankwallet.modules.swap.liquidity.list

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.ViewState
import io.taldano.bankwallet.modules.balance.ui.LiquidityItemsEmpty
import io.taldano.bankwallet.modules.coin.overview.ui.Loading
import io.taldano.bankwallet.modules.swap.liquidity.list.ui.LiquidityItems
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs

@Composable
fun LiquidityForAccount(
    navController: NavController,
    viewModel: LiquidityListViewModel,
    removeCallback: (position: Int, liquidityViewItem: LiquidityViewItem) -> Unit
) {
    Surface(
        color = ComposeAppTheme.colors.tyler
    ) {
        Column {
            AppBar(
                title = stringResource(R.string.liquidity_title),
                menuItems = listOf(
                    MenuItem(
                        title = TranslatableString.ResString(R.string.Button_Close),
                        icon = R.drawable.ic_close,
                        onClick = { navController.popBackStack() }
                    )
                )
            )

            VersionToggle(
                versions = viewModel.liquidityVersions,
                selectedVersion = viewModel.selectedVersion,
                onSelect = { viewModel.onSelectVersion(it) }
            )

            // These are read once per composition, so the tabs and the content below use the same
            // values in one pass.
            val uiState = viewModel.uiState
            val tabs = viewModel.tabs
            val selectedTab = viewModel.selectedTab
            Tabs(
                tabs = tabs.map {
                    TabItem(
                        title = stringResource(it.titleResId),
                        isSelected = it == selectedTab,
                        item = it
                    )
                },
                onSelect = { viewModel.onSelect(it) }
            )

            // Crossfade animates only when the view state changes; a change to the item list alone
            // redraws without a fade. An Error state draws nothing below the tabs.
            Crossfade(uiState.viewState) { viewState ->
                when (viewState) {
                    ViewState.Loading -> {
                        Loading()
                    }
                    ViewState.Success -> {
                        // A successful load with no items shows the empty view instead of an empty
                        // list.
                        if (uiState.liquidityViewItems.isNotEmpty()) {
                            // removeCallback is passed through unchanged; this screen never calls
                            // it itself.
                            LiquidityItems(uiState.liquidityViewItems, viewModel, navController, uiState, removeCallback)
                        } else {
                            LiquidityItemsEmpty(navController)
                        }
                    }
                    is ViewState.Error -> {
                    }
                }
            }
        }
    }
}

@Composable
fun VersionToggle(
    versions: Array<LiquidityListModule.LiquidityVersion>,
    selectedVersion: LiquidityListModule.LiquidityVersion,
    onSelect: (LiquidityListModule.LiquidityVersion) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Chips appear in array order, 8dp apart, and an empty array leaves an empty row.
        versions.forEach { ver ->
            val selected = ver == selectedVersion
            Surface(
                modifier = Modifier.clickable { onSelect(ver) },
                shape = RoundedCornerShape(8.dp),
                color = if (selected) {
                    ComposeAppTheme.colors.yellowD
                } else ComposeAppTheme.colors.lawrence,

                ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    text = ver.title,
                    style = ComposeAppTheme.typography.subheadB,
                    color = if (selected) {
                        ComposeAppTheme.colors.dark
                    } else ComposeAppTheme.colors.grey,
                )
            }
        }
    }
}
