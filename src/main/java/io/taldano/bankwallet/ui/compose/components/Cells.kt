/*
 * Holds small building blocks for list sections: a position enum, an item wrapper with an optional
 * top divider, a padded row with vertically centered children, an empty-list placeholder and two
 * body text styles. The two text styles differ only in color. The position enum is what
 * sectionItemBorder reads to decide which corners of an item's border to round.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/**
 * In sectionItemBorder, First and Single get rounded top corners, Last and Single get rounded
 * bottom corners, and Middle gets square corners all round.
 */
enum class SectionItemPosition { First, Middle, Last, Single }

@Composable
fun SectionUniversalItem(borderTop: Boolean = false, content: @Composable () -> Unit) {
    Column {
        // The 1dp steel10 divider is drawn above the content, so only items that pass borderTop
        // are separated from the item above.
        if (borderTop) Divider(thickness = 1.dp, color = ComposeAppTheme.colors.steel10)
        content()
    }
}

@Composable
fun RowUniversal(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The 12dp vertical padding follows the caller's modifier, so it lands inside any background
    // or size the caller set; children are centered vertically.
    Row(modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        content()
    }
}

@Composable
fun ListEmptyView(text: String, icon: Int) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center) {
        // The 48dp icon has no content description, so screen readers skip it and read only the
        // message below it.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        // The message is grey subhead2 text, centered and placed 16dp below the icon.
        Text(text, Modifier.padding(top = 16.dp), color = ComposeAppTheme.colors.grey,
            style = ComposeAppTheme.typography.subhead2, textAlign = TextAlign.Center)
    }
}

/**
 * By default lines are unlimited and overflow is Clip, so the text wraps freely unless the caller
 * sets maxLines; the color is leah.
 */
@Composable
fun body_bran(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip) {
    Text(text, modifier, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.body, maxLines = maxLines,
        overflow = overflow)
}

/**
 * Same defaults and body style as body_bran, but in issykBlue.
 */
@Composable
fun body_issykBlue(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip) {
    Text(text, modifier, color = ComposeAppTheme.colors.issykBlue, style = ComposeAppTheme.typography.body, maxLines = maxLines,
        overflow = overflow)
}
