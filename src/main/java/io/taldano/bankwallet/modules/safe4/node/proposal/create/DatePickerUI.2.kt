package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@ExperimentalMaterial3Api
@Composable
fun ButtonDatePickerView(
    text: String,
    state: DatePickerState,
) {
    var showDialog by remember { mutableStateOf(false) }
    // With no day picked, selectedDateMillis is null and the button shows an empty label.
    val selectedDate = state.selectedDateMillis?.let {
        convertMillisToDate(it)
    } ?: ""

    Button(text = selectedDate, onClick = { showDialog = true }, colors = ComposeAppTheme.colors.TextFieldColors,
        shape = RoundedCornerShape(12.dp))

    if (showDialog) {
        // Confirm, cancel and an outside tap all just close the dialog, because the DatePicker
        // writes into the caller's state as days are tapped.
        CustomDatePickerDialog(onDismissRequest = {
            // Dismiss the dialog when the user clicks outside the dialog or on the back
            // button. If you want to disable that functionality, simply use an empty
            // onDismissRequest.
            showDialog = false
        }, confirmButton = {
            TextButton(onClick = {
                showDialog = false
            }) {

                // Tapping confirm commits nothing extra, since the chosen day is already in state.
                Text(
                    text = "确认",
                    textAlign = TextAlign.Right,
                    modifier = Modifier.padding(20.dp),
                    color = ComposeAppTheme.colors.oranges,
                    fontSize = 16.sp
                )
            }
        }, dismissButton = {
            Text(
                text = "取消",
                modifier = Modifier
                    .clickable { showDialog = false }
                    .padding(end = 20.dp),
                color = ComposeAppTheme.colors.grey,
                fontSize = 16.sp
            )
        }, colors = DatePickerDefaults.colors(
            containerColor = ComposeAppTheme.colors.white,
            dividerColor = ComposeAppTheme.colors.grey,
            dayContentColor = ComposeAppTheme.colors.grey,
        )
        ) {
            Column {
                DatePicker(
                    state = state, colors = DatePickerDefaults.colors(
                        todayDateBorderColor = ComposeAppTheme.colors.grey,
                        selectedDayContentColor = ComposeAppTheme.colors.white,
                        selectedDayContainerColor = ComposeAppTheme.colors.grey,
                    )
                )
            }
        }
    }
}

@ExperimentalMaterial3Api
fun convertMillisToDate(millis: Long): String {
    // Month-day-year order in the device's default locale and time zone. For example, 0 millis
    // gives "01-01-1970" in a UTC zone. A new formatter is made on every call, so no instance is
    // shared between calls.
    val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
    return formatter.format(Date(millis))
}
