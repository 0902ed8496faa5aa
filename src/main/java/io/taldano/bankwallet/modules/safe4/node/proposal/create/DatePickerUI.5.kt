package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

// The time list: a vertically scrollable column of selectable time values
// that scrolls to the chosen entry.
@Composable
fun TimeList(
    timeList: List<Int>,
    selectIndex: Int,
    onValueSelect: (String) -> Unit,
) {
    val generalScrollState = rememberScrollState()

    // Each entry is treated as 80 px high when scrolling to the selected one
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this scrolls only on first composition; a later change to selectIndex
        // recolors the row but does not scroll. Index 3 scrolls to 240 px.
        generalScrollState.animateScrollTo(selectIndex * 80)
    }
    Column(
        modifier = Modifier.verticalScroll(generalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Values below 10 are zero-padded, so 7 shows as "07".
        timeList.forEachIndexed { index, value ->
            val timeText = if (value < 10) "0$value" else "$value"
            Text(
                text = timeText,
                modifier = Modifier.padding()
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (index == selectIndex) ComposeAppTheme.colors.green50 else ComposeAppTheme.colors.transparent)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable {
                        // Passes the padded display text such as "07", not the Int, so callers
                        // must parse it back.
                        onValueSelect(timeText)
                    },
                color = ComposeAppTheme.colors.leah,
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}
