/*
 * Draws a tab row from TabItem values, each carrying its own selected flag, and passes the tapped
 * tab's item to onClick.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

data class TabItem<T>(val title: String, val selected: Boolean, val item: T)

@Composable
fun <T> Tabs(tabs: List<TabItem<T>>, onClick: (T) -> Unit) {
    /**
     * indexOfFirst returns -1 when no tab is selected, and coerceAtLeast(0) turns that into 0, so
     * TabRow always gets a valid index; if several tabs are selected, the first one gets the
     * indicator. Selected titles are drawn in leah and the others in grey.
     */
    TabRow(selectedTabIndex = tabs.indexOfFirst { it.selected }.coerceAtLeast(0),
        backgroundColor = ComposeAppTheme.colors.tyler, contentColor = ComposeAppTheme.colors.jacob) {
        tabs.forEach { tab ->
            Tab(selected = tab.selected, onClick = { onClick(tab.item) }, text = {
                Text(tab.title, style = ComposeAppTheme.typography.subheadB,
                    color = if (tab.selected) ComposeAppTheme.colors.leah else ComposeAppTheme.colors.grey)
            })
        }
    }
}
