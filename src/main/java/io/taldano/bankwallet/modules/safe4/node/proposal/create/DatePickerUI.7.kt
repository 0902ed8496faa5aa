package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CalendarLocale
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TwoButtonDatePickerView(
    showDateTimePicker: Boolean, onDismiss: () -> Unit,
    onConfirm: (Long) -> Unit
) {
    // 转换日期
    val dateSdf = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    // 统一的日期时间格式化器（确保时间部分的解析正确）
    val dateTimeSdf = remember {
        // The chosen time is always read as Asia/Shanghai wall-clock time, whatever the device
        // zone. With lenient parsing off, an out-of-range field throws instead of rolling over,
        // e.g. "2024-02-30 08:10:00".
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            // 设置时区
             timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            // 关闭宽松解析（防止格式错误的日期被接受）
            isLenient = false
        }
    }

    // 时间选择状态
    val hour = remember { mutableStateOf("8") }
    // Hour starts unpadded as "8". HH still parses it, so an untouched default gives 08:10:00.
    val minute = remember { mutableStateOf("10") }
    val second = remember { mutableStateOf("00") }


    // 是否显示时间选择UI
    val showTimePicker = remember { mutableStateOf(false) }

    // 是否显示错误信息
    val showError = remember { mutableStateOf(false) }

    // 最终的日期时间字符串
    val dateTimeString = remember { mutableStateOf("") }

    // rememberDatePickerState reads this only on first composition. Later recompositions do not
    // move the displayed month.
    val currentTimestamp =  System.currentTimeMillis()

    val state = rememberDatePickerState(
        initialSelectedDateMillis = null, //初始没有默认选中的日期
        initialDisplayedMonthMillis = currentTimestamp, //默认停在今天的月份
    )

    // This is called only from the time picker callback. It reports the date and time in one step,
    // so a picked time without a date just shows the error and folds the time panel.
    fun confirmButtonClick() {
        if (state.selectedDateMillis == null) { //如果日期没选，返回
            showError.value = true
            // 关闭时间选择弹窗
            showTimePicker.value = false
            return
        }

        // 获取用户选择的日期（只包含年/月/日，时间部分被置为0）
        val selectedDatePortion = dateSdf.format(state.selectedDateMillis)

        // 拼接日期和用户选择的时间
        dateTimeString.value = "${selectedDatePortion} ${hour.value}:${minute.value}:${second.value}"

        // 解析最终的字符串为毫秒时间戳
        val finalDateTimeStr = dateTimeSdf.parse(dateTimeString.value)
        // Parse either returns a Date or throws, so onConfirm runs at most once per call.
        finalDateTimeStr?.time?.let { onConfirm(it) }

        showError.value = false
        // 关闭时间选择弹窗
        showTimePicker.value = false
    }

    if (showDateTimePicker) {
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Text(
                    "确定",
                    modifier = Modifier
                        .clickable(onClick = {
                            val selectedDateMillis = state.selectedDateMillis
                            if (selectedDateMillis != null) {
                                // 拼接用户选择的日期与时间
                                dateTimeString.value =
                                    dateSdf.format(selectedDateMillis) + " " + hour.value + ":" + minute.value + ":" + second.value
                                // 将时间字符串转成时间戳（毫秒）
                                onConfirm(dateTimeSdf.parse(dateTimeString.value).time)
                                // Nothing here calls onDismiss. Closing the dialog is left to
                                // whoever owns showDateTimePicker.
                                showError.value = false
                            } else {
                                // 没有选择日期，显示错误
                                showError.value = true
                            }
                            // 关闭时间选择弹窗
                            showTimePicker.value = false
                        })
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.jacob,
                    fontSize = 16.sp
                )
            },
            dismissButton = {
                Text(
                    "取消",
                    modifier = Modifier
                        .clickable(onClick = {
                            showTimePicker.value = false
                        })
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.grey,
                    fontSize = 16.sp
                )
            }
        ) {
            Column {
                // 实现日期单选
                DatePicker(
                    state = state,
                    modifier = Modifier.height(500.dp),
                    dateFormatter = object : DatePickerFormatter by DatePickerDefaults.dateFormatter() {
                        // 自定义日期选择器的格式化
                        override fun formatMonthYear(monthMillisFromEpoch: Long?, locale: CalendarLocale): String {
                            // The passed month is ignored and the state's displayed month is
                            // formatted instead, so the header follows paging.
                            return calendarDisplayFormatter.format(state.displayedMonthMillis)
                        }
                    },
                    title = { TitleView(state, dateTimeSdf) }
                )
            }

            // 时间选择区域（根据状态显示/隐藏）
            if (showTimePicker.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    ModifiedHorizontalPickerScreen{ selectedTime ->
                        // 更新时间值
                        hour.value = if (selectedTime.hour < 10) "0${selectedTime.hour}" else "${selectedTime.hour}"
                        minute.value = if (selectedTime.minute < 10) "0${selectedTime.minute}" else "${selectedTime.minute}"
                        second.value = if (selectedTime.second < 10) "0${selectedTime.second}" else "${selectedTime.second}"
                        // Picking a time confirms right away with the current date selection. No
                        // separate press of the confirm text is needed.
                        confirmButtonClick()
                        showTimePicker.value = false

                    }
                }
            }
            // 如果没有选择日期提示错误
            if (showError.value) {
                // This shows after any confirm attempt with no date selected. It clears on the
                // next successful confirm.
                Text(text = "Please select time", color = Color.Red)
            }

            HorizontalDivider()

            // Only toggles the time panel. Hour, minute and second keep their last values when it
            // is hidden.
            Button(
                onClick = {
                    showTimePicker.value = !showTimePicker.value
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = if (showTimePicker.value) "Back" else "Custom Time")
            }
        }
    }
}

// 自定义日期格式
val calendarDisplayFormatter = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
