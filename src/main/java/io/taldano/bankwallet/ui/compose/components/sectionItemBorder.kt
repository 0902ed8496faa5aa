/*
 * Extends Modifier with a border whose top and bottom corners are rounded or square depending on
 * the item's SectionItemPosition.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A border around one row of a section, rounded at the section's outer corners. */
fun Modifier.sectionItemBorder(width: Dp, color: Color, cornerRadius: Dp, sectionItemPosition: SectionItemPosition): Modifier {
    // For example, with a 12dp radius, a First item gets 12dp top corners and square bottom
    // corners, while a Single item gets 12dp on all four.
    val top = if (sectionItemPosition == SectionItemPosition.First || sectionItemPosition == SectionItemPosition.Single) cornerRadius else 0.dp
    val bottom = if (sectionItemPosition == SectionItemPosition.Last || sectionItemPosition == SectionItemPosition.Single) cornerRadius else 0.dp
    // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start, so both top
    // corners share one radius and both bottom corners share the other.
    return border(width, color, RoundedCornerShape(top, top, bottom, bottom))
}
