package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.CustomDatePickerDialog

@Composable
fun ButtonDatePickerView(
    modifier: Modifier = Modifier,
    value: String = "选择时间",
    onValueChange: ((Long) -> Unit),
    borderColor: Color = ComposeAppTheme.colors.jacob,
) {
    var showDialog = remember { mutableStateOf(false) } //是否弹框
    // Starts true, so the text is grey until a date is confirmed.
    var isEmpty by remember { mutableStateOf(true) }
    // With no key, remember keeps the first value, so later changes to value do not replace the
    // text shown.
    var mDisplayedDate = remember {
        mutableStateOf(value)
    }
    val datePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // Only dates after the end of today are selectable.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val currentTime = Calendar.getInstance()
                // Pushes the cutoff forward by the whole hours left in the day, using the hour
                // only. At 15:xx that adds (24 - 15) * 3,600,000 = 32,400,000 ms, so the cutoff
                // lands at about 00:xx tomorrow.
                val diff =( 24 - currentTime.get(Calendar.HOUR_OF_DAY)) * 3600000 + currentTime.timeInMillis
                // The comparison is strict, so a date exactly at the cutoff is rejected.
                return utcTimeMillis > diff
            }

            // Allow selecting years from the current year forward.
            override fun isSelectableYear(year: Int): Boolean {
                val currentTime = Calendar.getInstance()
                val currentYear = currentTime.get(Calendar.YEAR)
                return year >= currentYear
            }
        }
    )
    // Remembered so the same formatter is reused across recompositions.
    val sdf = remember {
        SimpleDateFormat("yyyy-MM-dd")
    }

    val sdfRpc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(1.5f.dp)
            .height(50.dp)
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .clickable {
                showDialog.value = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = if (isEmpty) {
            ComposeAppTheme.colors.grey
        } else {
            ComposeAppTheme.colors.jacob
        }
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            text = mDisplayedDate.value, color = textColor, fontSize = 14.sp, maxLines = 1
        )
        Icon(
            modifier = Modifier.padding(start = 5.dp),
            imageVector = Icons.Default.DateRange,
            contentDescription = null,
        )
    }
    if (showDialog.value) {
        val onDismissRequest = { showDialog.value = false }
        val colors = DatePickerDefaults.colors(
            containerColor = ComposeAppTheme.colors.white
        )
        CustomDatePickerDialog(
            onDismissRequest = {
                onDismissRequest()
            }, confirmButton = {
                Text(text = "确定",
                    modifier = Modifier
                        .clickable {
                            // This is null when no day has been picked. The text then stays as it
                            // was but turns grey, and onValueChange is not called.
                            val date = datePickerState.selectedDateMillis
                            if (date != null) {
                                val dateText = sdf.format(date)
                                mDisplayedDate.value = dateText
                                // The caller gets the picked epoch millis, not the formatted text.
                                onValueChange(date)
                                isEmpty = false
                            } else {
                                isEmpty = true
                            }
                            // The dialog closes after confirm whether or not a date was picked.
                            showDialog.value = false
                        }
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.jacob,
                    fontSize = 16.sp)
            }, dismissButton = {
                dismissButtonContent(showDialog)
            }, colors = colors
        ) {
            datePickerContent(datePickerState, this)
        }
    }
}
