package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.HSpacer
import java.text.SimpleDateFormat

// Dialog content: the date picker, then the selected time and hour/minute/second columns
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TwoButtonDatePickerContent(
    state: DatePickerState,
    hourState:MutableState<String>,
    minuteState:MutableState<String>,
    secondState:MutableState<String>,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(
                selectedDayContentColor = ComposeAppTheme.colors.white,
                selectedDayContainerColor = ComposeAppTheme.colors.grey,                // 选中日期底色
                todayDateBorderColor = ComposeAppTheme.colors.grey,  // 当前日边框变灰
            ),
        )

        // The fixed height bounds the Row below, which lets the dividers' fillMaxHeight resolve to
        // a finite size.
        Column(
            modifier = Modifier.height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val hours = hourState.value
            val minutes = minuteState.value
            val seconds = secondState.value
            // The stored strings are joined as they are, with no padding added here, so the label
            // shows exactly what the three states hold.
            val timeLabel = "$hours:$minutes:$seconds"
            Text(
                text =timeLabel,
                modifier = Modifier.padding(start = 16.dp,top = 8.dp,end = 16.dp,bottom = 8.dp),
                color = ComposeAppTheme.colors.leah,
                fontSize = 16.sp,
                maxLines = 1,
            )
            Row(
                modifier = Modifier.padding(start = 16.dp,end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Within this Row, this list hides the hours string read above.
                val hours = (0..23).toList()
                TimeList(
                    hours,
                    hourState.value.toInt(),
                    remember {
                        { hour: String -> hourState.value = hour }
                    }
                )
                HSpacer(16.dp)
                Divider(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                    color = ComposeAppTheme.colors.steel10,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
                HSpacer(16.dp)
                val minutes = (0..59).toList()
                TimeList(
                    minutes,
                    minuteState.value.toInt(),
                    remember {
                        { minute: String -> minuteState.value = minute }
                    }
                )
                HSpacer(16.dp)
                Divider(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                    color = ComposeAppTheme.colors.steel10,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
                HSpacer(16.dp)
                val seconds = (0..59).toList()
                TimeList(
                    seconds,
                    secondState.value.toInt(),
                    remember {
                        { second: String -> secondState.value = second }
                    }
                )
            }
        }
    }
}


/**
 * Confirm action for the date-and-time dialog: a text label that hands the picker and all six
 * holders to onTwoButtonDatePickerConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TwoButtonDatePickerConfirmButton(
    state: DatePickerState,
    formatter: SimpleDateFormat,
    onResult: (String) -> Unit,
    inputFormatter: SimpleDateFormat,
    hourState:MutableState<String>,
    minuteState:MutableState<String>,
    secondState:MutableState<String>,
    pickedDateState:MutableState<String>,
    pickedTimeState:MutableState<String>,
    pickedSecondState:MutableState<String>
) {
    // The whole label, including its end padding, is the click target.
    Text(
        text = "确定",
        modifier = Modifier.clickable(
            onClick = remember(state, formatter, onResult, inputFormatter) {
                {
                    onTwoButtonDatePickerConfirm(
                        state = state,
                        formatter = formatter,
                        onResult = onResult,
                        inputFormatter = inputFormatter,
                        hourState=hourState,
                        minuteState=minuteState,
                        secondState=secondState,
                        pickedDateState=pickedDateState,
                        pickedTimeState=pickedTimeState,
                        pickedSecondState=pickedSecondState
                    )
                }
            },
        ).padding(end = 20.dp),
        color = ComposeAppTheme.colors.jacob,
        fontSize = 14.sp
    )
}
