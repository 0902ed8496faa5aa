package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

import java.text.SimpleDateFormat
import java.util.Calendar

import unnamed.CustomDatePickerDialog

// A start and an end date field that open the matching date picker dialogs.
@Composable
fun TwoButtonDatePickerView(
    modifier: Modifier=Modifier,
    startDate: String = "开始时间",
    endDate: String = "结束时间",
    onStartChange: (Long) -> Unit,
    onEndChange: (Long) -> Unit,
    borderColor: Color = ComposeAppTheme.colors.jacob
) {

    val showStartDatePicker = remember { mutableStateOf(false) }
    val showEndDatePicker = remember { mutableStateOf(false) }

    // These picker states live outside the dialogs, so the last picked date is still shown when a
    // dialog is reopened.
    val startDatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            @OptIn(ExperimentalMaterial3Api::class)
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val currentTime = Calendar.getInstance()
                val oneHourInMillis = 60 * 60 * 1000
                // The Int product is at most 24 × 3,600,000 = 86,400,000, so it fits in an Int
                // before being added to the Long time. At 14:30 local time it adds 10 hours,
                // giving 00:30 the next day, because the current minutes and seconds carry over.
                val endOfDay = currentTime.timeInMillis + (24 - currentTime.get(Calendar.HOUR_OF_DAY)) * oneHourInMillis
                // 禁用当前日和之前的日期
                return endOfDay < utcTimeMillis
            }

            // Earlier years are hidden from the year list, in line with the rule for past dates.
            override fun isSelectableYear(year: Int): Boolean {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                return year >= currentYear
            }
        }
    )
    // This uses the same rule as the start picker. Nothing here limits the end date by the chosen
    // start date.
    val endDatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            @OptIn(ExperimentalMaterial3Api::class)
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val currentTime = Calendar.getInstance()
                val oneHourInMillis = 60 * 60 * 1000
                val endOfDay = currentTime.timeInMillis + (24 - currentTime.get(Calendar.HOUR_OF_DAY)) * oneHourInMillis
                // 禁用当前日和之前的日期
                return endOfDay < utcTimeMillis
            }

            override fun isSelectableYear(year: Int): Boolean {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                return year >= currentYear
            }
        }
    )

    // 保存选择的时间
    val isStartHighlighted = remember { mutableStateOf(true) }
    // When true, the field text is grey; when false, it uses jacob. The confirm content receives
    // this flag together with the text.
    val isEndHighlighted = remember { mutableStateOf(true) }
    val startDateText = remember { mutableStateOf(startDate) }
    val endDateText = remember { mutableStateOf(endDate) }
    // The three "00" values for each side are shared by that side's picker body and its confirm
    // content. They are the picker's only channel to the confirm step besides the date state.
    val selectedStartTime = remember { mutableStateOf("00") }
    val selectedStartTime1 = remember { mutableStateOf("00") }
    val selectedStartTime2 = remember { mutableStateOf("00") }

    val selectedEndTime = remember { mutableStateOf("00") }
    val selectedEndTime1 = remember { mutableStateOf("00") }
    val selectedEndTime2 = remember { mutableStateOf("00") }


    // Both formats use the device's default locale and time zone. sdf2 is built again on every
    // recomposition; sdf is not.
    val sdf = remember { SimpleDateFormat("yyyy-MM-dd") }
    val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    Row(
        modifier = modifier
            .height(50.dp)
            .border(1.dp, borderColor, RoundedCornerShape(4.dp)), // 添加边框
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the two date texts open the pickers; the icons and the row itself do not react to
        // taps.
        Text(
            text = startDateText.value,
            modifier = Modifier
                .padding(8.dp, 8.dp, 8.dp, 8.dp)
                .clickable { showStartDatePicker.value = true },
            color = if (isStartHighlighted.value) ComposeAppTheme.colors.grey else ComposeAppTheme.colors.jacob,
            fontSize = 14.sp,
            maxLines = 1
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = ComposeAppTheme.colors.grey,
            modifier = Modifier.size(20.dp).padding(horizontal = 5.dp)
        )
        Text(
            text = endDateText.value,
            modifier = Modifier
                .padding(8.dp, 8.dp, 8.dp, 8.dp)
                .clickable { showEndDatePicker.value = true },
            color = if (isEndHighlighted.value) ComposeAppTheme.colors.grey else ComposeAppTheme.colors.jacob,
            fontSize = 14.sp,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = null,
            tint = ComposeAppTheme.colors.grey,
            modifier = Modifier.padding(start = 5.dp)
        )

    }

    // The dialog is composed only while this flag is set. Dismissing it clears the flag, and the
    // confirm content receives the flag as well.
    if (showStartDatePicker.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showStartDatePicker.value = false },
            confirmButton = {
                StartPickerConfirmContent(
                    startDatePickerState,
                    sdf,
                    onStartChange,
                    sdf2,
                    selectedStartTime,
                    selectedStartTime1,
                    selectedStartTime2,
                    startDateText,
                    isStartHighlighted,
                    showStartDatePicker
                )
                           },
            dismissButton = { StartPickerDismissContent(showStartDatePicker) },
            colors = DatePickerDefaults.colors(containerColor = ComposeAppTheme.colors.white),
            content = {
                StartPickerBody(
                    startDatePickerState,
                    selectedStartTime,
                    selectedStartTime1,
                    selectedStartTime2
                )
            }
        )
    }

    if (showEndDatePicker.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showEndDatePicker.value = false },
            confirmButton = {
                EndPickerConfirmContent(
                    endDatePickerState,
                    sdf,
                    onEndChange,
                    sdf2,
                    selectedEndTime,
                    selectedEndTime1,
                    selectedEndTime2,
                    endDateText,
                    isEndHighlighted,
                    showEndDatePicker
                )
                      },
            dismissButton = { EndPickerDismissContent(showEndDatePicker) },
            colors = DatePickerDefaults.colors(containerColor = ComposeAppTheme.colors.white),
            content = {
                EndPickerBody(
                    endDatePickerState,
                    selectedEndTime,
                    selectedEndTime1,
                    selectedEndTime2
                )
            }
        )
    }
}
