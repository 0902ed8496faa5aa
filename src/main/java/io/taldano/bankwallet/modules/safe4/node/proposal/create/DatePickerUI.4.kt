package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.HSpacer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.stream.IntStream
import kotlin.streams.toList

/**
 * Read-only field whose calendar icon opens a dialog. A day from the DatePicker and an hour,
 * minute and second from three lists are joined into one string, which is parsed with timeFormat
 * and passed to onTimeSelected in millis.
 */
@ExperimentalMaterial3Api
@Composable
fun SingleButtonDatePickerView(
    modifier: Modifier = Modifier,
    initialDate: Long,
    onError: () -> Unit,
    dateFormat: SimpleDateFormat,
    timeFormat: SimpleDateFormat,
    onTimeSelected: (Long) -> Unit
) {
    // The time parts are kept as strings because TimeList reports its picks as text, and they are
    // joined into the displayed value as-is.
    val showDialog = remember { mutableStateOf(false) }
    val selectedText = remember { mutableStateOf("") }
    val hour = remember { mutableStateOf("") }
    val minute = remember { mutableStateOf("") }
    val second = remember { mutableStateOf("") }
    val showError = remember { mutableStateOf(false) }

    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = initialDate,
            selectableDates =
                object : SelectableDates {
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        val selectedDate = Calendar.getInstance()
                        selectedDate.timeInMillis = utcTimeMillis
                        // 比较日期部分
                        return selectedDate.after(initialDate)
                    }
                    // Years before the current calendar year cannot be chosen.
                    override fun isSelectedYearValid(year: Int): Boolean = year >= Calendar.getInstance().get(
                        Calendar.YEAR,
                    )
                },
        )

    if (showDialog.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                OkButton {
                    // selectedDateMillis is null while no day is picked. In that case the error
                    // flag is raised, and neither the text nor onTimeSelected is touched.
                    datePickerState.selectedDateMillis?.let {
                        // The time parts are not zero-padded. Hour "9", minute "5" and second "0"
                        // give "<date> 9:5:0".
                        selectedText.value = "${dateFormat.format(it)} ${hour.value}:${minute.value}:${second.value}"
                        // timeFormat has to accept dateFormat's output followed by a space and
                        // H:m:s.
                        onTimeSelected(timeFormat.parse(selectedText.value).time)
                        showError.value = false
                    } ?: run {
                        showError.value = true
                    }
                    // OK closes the dialog whether or not a day was picked.
                    showDialog.value = false
                }
            },
            dismissButton = {
                Text(
                    text = "取消",
                    modifier =
                        Modifier
                            .clickable {
                                // Cancel keeps the previous text and error state.
                                showDialog.value = false
                            }
                            .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.grey,
                    fontSize = 16.sp
                )
            },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 日历 选择 年 月 日
                DatePicker(
                    state = datePickerState,
                    colors =
                        DatePickerDefaults.colors(
                            todayDateBorderColor = ComposeAppTheme.colors.grey,
                            selectedDayContentColor = ComposeAppTheme.colors.white,
                            selectedDayContainerColor = ComposeAppTheme.colors.grey,
                        ),
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier
                            .height(200.dp)
                ) {
                    // Live preview of the time parts picked so far.
                    Text(
                        text = "${hour.value}:${minute.value}:${second.value}",
                        modifier =
                            Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 8.dp,
                                ),
                        color = ComposeAppTheme.colors.leah,
                        fontSize = 16.sp,
                        maxLines = 1
                    )

                    Row(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // IntStream.range excludes its end, so hours run 0..23 and minutes and
                        // seconds run 0..59.
                        TimeList(IntStream.range(0, 24).toList(), hour.value.toInt()) {
                            hour.value = it
                        }
                        HSpacer(16.dp)
                        Divider(
                            modifier = Modifier.width(1.dp).fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(16.dp)
                        TimeList(IntStream.range(0, 60).toList(), minute.value.toInt()) {
                            minute.value = it
                        }
                        HSpacer(16.dp)
                        Divider(
                            modifier = Modifier.width(1.dp).fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(16.dp)
                        TimeList(IntStream.range(0, 60).toList(), second.value.toInt()) {
                            second.value = it
                        }
                    }
                }
            }
        }
    }
    // The only way to change this text is the dialog. The placeholder shows the expected pattern.
    AppTextField(
        value = selectedText.value,
        onValueChange = {},
        readOnly = true,
        placeholder = "yyyy/MM/dd HH:mm:ss",
        isError = showError.value,
        errorText = "",
        placeholderTextColor = ComposeAppTheme.colors.grey,
        trailingIcon = {
            IconButton(onClick = { showDialog.value = true }) {
                Icon(
                    imageVector = Icons.Outlined.CalendarToday,
                    contentDescription = "access_tool_day",
                    tint = ComposeAppTheme.colors.grey,
                )
            }
        },
    )

    // Runs again whenever the text changes. The empty text is skipped so the untouched field never
    // reports an error.
    LaunchedEffect(selectedText.value) {
        if (selectedText.value.isNotEmpty()) {
            runCatching {
                timeFormat.parse(selectedText.value)
            }.onFailure {
                onError()
            }
        }
    }
}

@Composable
fun OkButton(onConfirm: () -> Unit) {
    Text(
        text = stringResource(R.string.send_confirmation_confirm_title),
        modifier =
            Modifier
                .clickable(onClick = onConfirm)
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    bottom = 10.dp,
                ),
        color = ComposeAppTheme.colors.jacob,
        fontSize = 16.sp,
        maxLines = 1
    )
}

/**
 * Vertical list of numbers. Tapping an entry reports it as a string, and the entry equal to
 * current is drawn white.
 */
@Composable
fun TimeList(
    list: List<Int>,
    current: Int,
    onSelected: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Row height in dp. Both the row spacing and the list viewport are derived from it.
    val itemHeight = 30 // 设置item的高度

    // Keyed on list only. It scrolls to current when first shown or when the list changes, not
    // each time current changes.
    LaunchedEffect(list) {
        if (current in list) {
            val index = list.indexOf(current)
            listState.scrollToItem(index)
        }
    }
    Box(
        modifier =
            Modifier
                .height(180.dp)
                .fillMaxWidth(),
    ) {
        val rowItem = @Composable { it: Int ->
            Row(
                modifier = Modifier.background(ComposeAppTheme.colors.tyler1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The click area covers the whole row, not just the text.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(itemHeight.dp)
                            .padding(horizontal = 10.dp)
                            .clickable { onSelected("$it") },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "$it",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (it == current) ComposeAppTheme.colors.white else ComposeAppTheme.colors.grey,
                        fontSize = 16.sp,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The viewport is 30 × 6 = 180 dp, matching the Box. With 30 dp rows and 30 dp gaps, each
        // entry takes 60 dp, so about three entries are visible at once.
        LazyColumn(
            state = listState,
            modifier =
                Modifier
                    .height((itemHeight * 6).dp),
            verticalArrangement = Arrangement.spacedBy(itemHeight.dp),
        ) {
            items(list) {
                rowItem(it)
            }
        }
    }
}
