/*
 * Wraps caller content in a full-width, 48dp-high row with 16dp side margins, 12dp rounded corners
 * and the lawrence background.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A single-line section: one 48dp row on the lawrence background with rounded corners. */
@Composable
fun CellSingleLineLawrenceSection(content: @Composable () -> Unit) {
    // Padding comes before clip and background, so the margins stay outside the colored area, and
    // clipping before the background keeps the color inside the rounded corners.
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(48.dp).clip(RoundedCornerShape(12.dp))
        .background(ComposeAppTheme.colors.lawrence)) {
        // The Box sets no content alignment, so the content sits at top-start unless it aligns
        // itself.
        content()
    }
}
