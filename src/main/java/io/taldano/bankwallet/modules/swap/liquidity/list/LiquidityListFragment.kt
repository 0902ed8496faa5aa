/*
 * Shows the liquidity list screen as Compose content hosted in a fragment. The fragment gets a
 * LiquidityListViewModel scoped to the listLiquidity navigation graph, watches its removal error
 * and success messages to show toasts, and renders LiquidityForAccount. That composable reads the
 * versions, tabs and uiState from the view model, sends version and tab taps back to it, and picks
 * loading, list or empty content from the view state. Tapping remove on an item first stores the
 * item and its index in the shared view model, then navigates to the removeLiquidity destination.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.core.slideFromRight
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
import io.taldano.bankwallet.ui.extensions.ConfirmationDialog

class LiquidityListFragment : BaseFragment() {

    /**
     * Created lazily on first access by the module Factory and scoped to the listLiquidity graph,
     * so destinations that ask for it from the same graph share this instance and the values set
     * on it.
     */
    val mainViewModel: LiquidityListViewModel by navGraphViewModels(R.id.listLiquidity) { LiquidityListModule.Factory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, the same owner the observers
            // below use.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            // The first access to mainViewModel is inside this block. Any throwable from creating
            // it, such as a failed non-null assertion in the module's service(), or from
            // registering the observers, becomes a toast, and the screen is popped.
            try {
                // Null emissions are ignored, and a non-null message is shown with the application
                // instance as context.
                mainViewModel.removeErrorMessage.observe(viewLifecycleOwner) {
                    if (it != null) {
                        Toast.makeText(App.instance, it, Toast.LENGTH_SHORT).show()
                    }
                }

                // Each success emission shows its message and then pops this list screen off the
                // back stack.
                mainViewModel.removeSuccessMessage.observe(viewLifecycleOwner) {
                    Toast.makeText(App.instance, it, Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }

                setContent {
                    ComposeAppTheme {
                        // The remove callback writes the item and then the index into the view
                        // model, so both are set before navigation to removeLiquidity starts.
                        LiquidityForAccount(
                            findNavController(),
                            mainViewModel,
                            removeCallback = { index, item ->
                                mainViewModel.setTempItem(item)
                                mainViewModel.setTempIndex(index)
                                findNavController().slideFromRight(R.id.removeLiquidity)
                            })
                    }
                }

            } catch (t: Throwable) {
                // Falls back to the exception's simple class name when the throwable has no
                // message.
                Toast.makeText(App.instance, t.message ?: t.javaClass.simpleName, Toast.LENGTH_SHORT).show()
                // Qualified with the fragment so the NavController comes from the fragment and not
                // from the ComposeView, which has no parent yet while onCreateView runs.
                this@LiquidityListFragment.findNavController().popBackStack()
            }
        }
    }

    private fun confirm(index: Int, item: LiquidityViewItem, viewModel: LiquidityListViewModel) {
        ConfirmationDialog.show(
            icon = null,
            title = getString(R.string.liquidity_remove_title),
            subtitle = null,
            description = getString(R.string.Liquidity_Remove_Confirm),
            actionButtonTitle = getString(R.string.Liquidity_Remove_Confirm_OK),
            cancelButtonTitle = getString(R.string.Liquidity_Remove_Confirm_Cancel),
            manager = childFragmentManager,
            listener = object : ConfirmationDialog.Listener {
                override fun onActionButtonClick() {
                    viewModel.removeLiquidity(index,
                        item.walletA,
                        item.addressA,
                        item.walletB,
                        item.addressB)
                }

                override fun onCancelButtonClick() {}

                override fun onTransparentButtonClick() {}
            }
        )
    }
}

/**
 * Lays out the app bar, version toggle, tabs and body in one column. Close pops the given
 * NavController, and selection changes go to the view model instead of being held here.
 */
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

            // The toggle only reports taps. Which version is selected always comes back from the
            // view model.
            VersionToggle(
                versions = viewModel.liquidityVersions,
                selectedVersion = viewModel.selectedVersion,
                onSelect = { viewModel.onSelectVersion(it) }
            )

            // uiState is read once here, so the Crossfade key and the item list below come from
            // the same state object.
            val uiState = viewModel.uiState
            val tabs = viewModel.tabs
            val selectedTab = viewModel.selectedTab
            // A tab is marked selected when it equals the view model's selectedTab, and the
            // clicked tab's enum value is passed to onSelect.
            Tabs(
                tabs = tabs.map {
                    TabItem(
                        title = stringResource(it.titleResId),
                        selected = it == selectedTab,
                        item = it
                    )
                },
                onClick = { viewModel.onSelect(it) }
            )

            // Crossfade animates when viewState changes. A Success with no items shows the empty
            // placeholder instead of the list.
            Crossfade(uiState.viewState) { viewState ->
                when (viewState) {
                    ViewState.Loading -> {
                        Loading()
                    }
                    ViewState.Success -> {
                        if (uiState.liquidityViewItems.isNotEmpty()) {
                            // The list also gets the whole uiState and removeCallback, so remove
                            // actions on an item reach the fragment's callback with that item's
                            // position.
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

/**
 * Draws one rounded chip per version in a horizontal row. The chip equal to selectedVersion gets a
 * yellow background and dark text, and the others get lawrence and grey. Tapping any chip,
 * selected or not, calls onSelect with it.
 */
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
