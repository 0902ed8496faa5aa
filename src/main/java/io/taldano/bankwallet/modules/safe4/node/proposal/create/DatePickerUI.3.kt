package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.taldano.bankwallet.ui.compose.ComposeAppTheme

import java.text.SimpleDateFormat
import java.util.Calendar

import unnamed.CustomDatePickerDialog

// A bordered row that shows the chosen value and opens a dialog with a date picker
// and hour, minute and second fields.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleButtonDatePickerView(
    modifier: Modifier = Modifier,
    value: String = "选择时间",
    onValueChange:(value:Long)->Unit,
    borderColor: Color = ComposeAppTheme.colors.jacob,
) {
    val showDialog = remember {
        mutableStateOf(false)
    }
    val isPlaceholder = remember {
        mutableStateOf(true)
    }
    val placeholder = remember {
        // Only the first value passed in is kept; later changes to the value parameter do not
        // reach the label.
        mutableStateOf(value)
    }
    val state = rememberDatePickerState(selectableDates = object : SelectableDates{
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            //判读是否选中大于现在日期 和 时间
            val aaa = Calendar.getInstance()
            // cc is the current time moved forward by the hours left in the day, so at 15:20 it
            // lands at 00:20 of the next day; a date is selectable only when its millis are
            // strictly later than that.
            val cc = aaa.timeInMillis + (24 - aaa.get(Calendar.HOUR_OF_DAY)) * 60 * 60 * 1000
            return cc < utcTimeMillis
        }

        override fun isSelectableYear(year: Int): Boolean
        {
            val aaa = Calendar.getInstance()
            // Years before the current one are hidden from the picker's year list.
            return year >= aaa.get(Calendar.YEAR)
        }
    })
    // The time fields start at "00" and keep their text across dialog openings.
    val hour = remember {
        mutableStateOf("00")
    }
    val minute = remember{
        mutableStateOf("00")
    }
    val second = remember {
        mutableStateOf("00")
    }

    val simpleDateFormat = remember{
        SimpleDateFormat("yyyy-MM-dd")
    }
    // This pattern must match the string built from the date and the three time fields, or parse
    // fails.
    val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    Row(
        modifier = modifier.
            height(50.dp).
            border(width = 1.dp, borderColor , shape = RoundedCornerShape(4.dp))
            .clickable {
                showDialog.value = true
                       },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(text = placeholder.value,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color =if(isPlaceholder.value) ComposeAppTheme.colors.grey else ComposeAppTheme.colors.jacob,
            fontSize = 14.sp,
            maxLines = 1
        )

        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = null,
            modifier = Modifier.padding(start = 5.dp)
        )
    }
    if (showDialog.value){
        val colors = DatePickerDefaults.colors(
            containerColor = ComposeAppTheme.colors.white
        )
        CustomDatePickerDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Text(
                    text = "确定",
                    modifier = Modifier
                        .clickable {

                            val selectedDate = state.selectedDateMillis?.let {
                                Calendar.getInstance().timeInMillis = it

                                simpleDateFormat.format(it) + " ${hour.value}:${minute.value}:${second.value}"

                            }
                            // With no date picked, the dialog closes, 0 is reported and the label
                            // keeps its old text.
                            if (selectedDate == null) {
                                showDialog.value = false
                                onValueChange.invoke(0)
                                return@clickable
                            }
                            showDialog.value = false
                            // Reports whole seconds, for example 1700000000000 ms becomes
                            // 1700000000.
                            onValueChange.invoke(
                                simpleDateFormat1.parse(selectedDate).time/1000
                            )
                            placeholder.value = selectedDate
                            // selectedDate always holds at least the time part, so this always
                            // turns off the placeholder color.
                            isPlaceholder.value = selectedDate.isEmpty()
                        }
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.jacob,
                    fontSize = 16.sp,
                )
            },
            dismissButton =
                {
                    DatePickerDismissButton(showDialog)
                },
            dateTimePicker = {
                DateTimePickerContent(
                    state,
                    hour,
                    minute,
                    second
                )

            },
            colors = colors
        )
    }
}
