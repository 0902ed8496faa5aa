/*
 * A 56 dp top bar laid out in one row: an optional navigation icon, a one-line title taking the
 * free width, a small grey spinner while syncing, and then one text button per menu item.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun AppBar(
    title: String,
    navigationIcon: (@Composable () -> Unit)? = null,
    menuItems: List<MenuItem> = listOf(),
    syncing: Boolean = false,
) {
    Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        navigationIcon?.invoke()
        // weight(1f) lets the title take the space the icon, spinner and menu buttons leave, which
        // pushes the menu to the right edge.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
            style = ComposeAppTheme.typography.headline2,
            color = ComposeAppTheme.colors.leah,
            maxLines = 1,
        )
        if (syncing) CircularProgressIndicator(Modifier.padding(horizontal = 16.dp).size(20.dp), ComposeAppTheme.colors.grey, 2.dp)
        // A disabled item cannot be tapped and is drawn in grey50. Its title is resolved with
        // getString on each composition.
        menuItems.forEach { menuItem ->
            TextButton(onClick = menuItem.onClick, enabled = menuItem.enabled) {
                Text(menuItem.title.getString(), style = ComposeAppTheme.typography.subheadB,
                    color = if (menuItem.enabled) ComposeAppTheme.colors.jacob else ComposeAppTheme.colors.grey50)
            }
        }
    }
}
