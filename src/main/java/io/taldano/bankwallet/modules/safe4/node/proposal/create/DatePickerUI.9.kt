package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.HSpacer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.stream.IntStream
import kotlin.streams.toList

/**
 * Shows the chosen date and time as text, and tapping it opens a picker dialog. On confirm,
 * setDateTime receives the result as epoch milliseconds.
 */
@Composable
fun TwoButtonDatePickerView(
    setDateTime: (Long) -> Unit
) {
    // Hour, minute and second are kept as two-digit strings so they drop straight into the
    // "HH:mm:ss" text. They are turned back into ints only to mark the current row in TimeList.
    val visible = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    val dateAndTime = remember { mutableStateOf("") }
    val hour = remember { mutableStateOf("00") }
    val minute = remember { mutableStateOf("00") }
    val second = remember { mutableStateOf("00") }

    // The formatters are remembered so they are not rebuilt on every recomposition. The fixed
    // locale makes formatting and parsing agree whatever the device locale is.
    val dateFormat = remember { SimpleDateFormat("yyyy年M月d", Locale.CHINESE) }
    val timeFormat = remember { SimpleDateFormat("yyyy年M月d HH:mm:ss", Locale.CHINESE) }
    // This state is created outside the dialog, so the picked day survives closing and reopening
    // it.
    val datePickerState = rememberDatePickerState()

    Text(
        text = dateAndTime.value,
        modifier = Modifier
            .clickable {
                visible.value = true
            },
        color = ComposeAppTheme.colors.leah,
        fontSize = 16.sp,
    )

    // The dialog is only in the composition while visible is true. Every button path sets it back
    // to false.
    if (visible.value) {
        CustomDatePickerDialog(
            onDismissRequest = {
                visible.value = false
            },
            confirmButton = {
                Text(
                    text = "标准",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .clickable {
                            val selectedDateMillis = datePickerState.selectedDateMillis
                            // The value is null until a day is picked. In that case no time is
                            // sent to setDateTime, but the dialog still closes.
                            if (selectedDateMillis != null) {
                                dateAndTime.value = "${
                                    dateFormat.format(
                                        selectedDateMillis
                                    )
                                } ${hour.value}:${minute.value}:${second.value}"
                                // The string is built with dateFormat and read back with
                                // timeFormat, so the date part of both patterns must stay
                                // identical or parsing fails. For example, a picked day with hour
                                // "08", minute "05" and second "00" becomes the date followed by "
                                // 08:05:00", which is then parsed in the default time zone.
                                val selectTime = timeFormat.parse(dateAndTime.value);
                                setDateTime(selectTime.time);
                                showError.value = false;
                            } else {
                                showError.value = true
                            }
                            visible.value = false
                        },
                    color = ComposeAppTheme.colors.yellow,
                    fontSize = 16.sp,
                )
            },
            dismissButton = {
                Text(
                    text = "取消",
                    modifier = Modifier
                        .clickable {
                            visible.value = false
                        }
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.grey,
                    fontSize = 16.sp,
                )
            })
        {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DatePicker(
                    state = datePickerState,
                    colors = DatePickerDefaults.colors(
                        containerColor = ComposeAppTheme.colors.white,
                        todayDateBorderColor = ComposeAppTheme.colors.grey,
                        selectedDayContentColor = ComposeAppTheme.colors.white,
                        selectedDayContainerColor = ComposeAppTheme.colors.grey,
                    )
                )
                Column(
                    modifier = Modifier
                        .height(200.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This text repeats the current time parts so the user sees the selection
                    // before confirming.
                    Text(
                        text = "${hour.value}:${minute.value}:${second.value}",
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 8.dp,
                                bottom = 8.dp
                            ),
                        color = ComposeAppTheme.colors.leah,
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                    // 选择时间
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // IntStream.range excludes its end, so this offers hours 0 to 23. The
                        // minute and second lists below offer 0 to 59.
                        TimeList(
                            IntStream.range(0, 24).toList(),
                            hour.value.toInt(),
                            {
                                hour.value = it
                            })
                        HSpacer(width = 16.dp)
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(width = 16.dp)
                        TimeList(
                            IntStream.range(0, 60).toList(),
                            minute.value.toInt(),
                            {
                                minute.value = it
                            })
                        HSpacer(width = 16.dp)
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(width = 16.dp)
                        TimeList(
                            IntStream.range(0, 60).toList(),
                            second.value.toInt(),
                            {
                                second.value = it
                            })
                    }
                }
            }
        }

    }
}
@Composable
fun ButtonDatePickerView(

) {

}
@Preview(showBackground = true)
@Composable
fun TwoButtonDatePickerViewPreview() {


}
@Preview(showBackground = true)
@Composable
fun ButtonDatePickerViewPreview() {
}
