package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromBottom
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import kotlinx.coroutines.launch

// Tab screen of the Safe Four node module: the app bar, the hint texts,
// the tab row, the search bar and the horizontal pager of node pages.
@Composable
fun TabScreen(model: SafeFourNodeViewModel, controller: NavController) {
    val tabs = model.tabs
    val uiState = model.uiState
    val title = uiState.title
    val createSuperNode = uiState.isRegisterNode()

    // The page count is read through a lambda, so it follows the current size of tabs.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.background(ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click handler checks menuEnable() again at click time instead of relying only on the
        // enabled flag set during composition.
        val menu = listOf(
            MenuItem(
                title = TranslatableString.ResString(model.menuName),
                enabled = model.menuEnable(),
                onClick = { if (model.menuEnable()) controller.slideFromBottom(R.id.createSuperNodeFragment, SafeFourModule.CreateInput(model.wallet, model.isSuperNode())) },
            )
        )
        AppBar(
            title = title,
            navigationIcon = { HsBackButton(onClick = { controller.navigateUp() }) },
            menuItems = menu
        )
        HintView(model.registerHintText)
        // The already-registered hint shows when either flag of the pair is true.
        if (createSuperNode.first || createSuperNode.second)
            HintView(model.alreadyRegisterText)
        // A tab is selected by comparing the whole pair with the current page's tab.
        val tab = tabs[pagerState.currentPage]
        Tabs(tabs.map {
            TabItem(title = stringResource(it.second), selected = it == tab, item = it)
        }) { tabItem ->
            scope.launch {
                // Tab selection scrolls to the page numbered by the tab's first value, so each
                // tab's first value must equal its index in tabs, or the wrong page opens.
                pagerState.scrollToPage(tabItem.first)
            }
        }
        Spacer(Modifier.height(2.dp))
        val searchPlaceholder = if (model.isSuperNode()) stringResource(R.string.Super_Node_Search) else stringResource(R.string.Master_Node_Search)
        SearchBar(
            hint = searchPlaceholder,
            focusRequester = focusRequester,
            onCancel = { model.clearQuery() },
            onValueChange = { model.searchByQuery(it) }
        )

        Spacer(Modifier.height(2.dp))
        // Swiping is disabled, so the page changes only through the tab row.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false
        ) { pageIndex ->
            when (tabs[pageIndex].first) {
                0 -> SafeFourNodeScreen(model, controller)
                1 -> SafeFourNodeScreen(model, controller, true)
            }
        }
    }
}
