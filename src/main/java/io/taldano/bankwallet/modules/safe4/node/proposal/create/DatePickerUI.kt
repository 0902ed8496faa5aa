/*
 * Compose date and date-time pickers, with the whole file opted into the experimental Material3
 * date picker API. Each picker is a row, button or text field that sets a remembered flag to open
 * CustomDatePickerDialog, which holds a Material3 DatePicker and, in most variants, hour, minute
 * and second columns (TimeList or TimeLazyList). The chosen hour, minute and second live in
 * remembered MutableState<String> values that the columns write into and the confirm button reads.
 * Confirming joins the picked day with those strings, parses the text back and hands the result to
 * the caller's callback. The variants differ in the unit they report (the picker's raw day millis,
 * epoch milliseconds or epoch seconds) and in the time zone used to read the joined text. Shared
 * pieces such as PickerConfirmContent, DatePickerDismissButton and TwoButtonDatePickerContent
 * write straight into the MutableState objects they are given, so callers must pass the states
 * their own view remembers.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.foundation.background
import java.time.LocalDate
import java.time.LocalTime
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerColors
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material3.Button
import androidx.compose.material3.CalendarLocale
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.HSpacer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.stream.IntStream
import kotlin.streams.toList

/**
 * A bordered row that shows a hint until a day is confirmed, then shows that day as yyyy-MM-dd.
 * Tapping the row opens a day-only dialog. Confirming hands onSelectDate the picker's
 * selectedDateMillis unchanged, which is the UTC midnight of the chosen day. Only days after today
 * and years from the current one on can be picked.
 */
@Composable
fun ButtonDatePickerView(
    modifier: Modifier = Modifier,
    hint: String = "选择时间",
    onSelectDate: ((Long) -> Unit),
    borderColor: Color = ComposeAppTheme.colors.jacob,
) {
    // The open flag is set by the row click and cleared by the confirm text, the cancel button and
    // the dialog's dismiss request.
    var showDialog = remember { mutableStateOf(false) } //是否弹框
    // Only drives the label colour: grey while nothing is confirmed, jacob after a confirmed day.
    var isEmpty by remember { mutableStateOf(true) }
    // Holds the label text; it starts as the hint and changes only when a confirm finds a picked
    // day.
    var mDisplayedDate = remember {
        mutableStateOf(hint)
    }
    // Remembered outside the dialog, so the last tapped day survives closing and reopening the
    // dialog, even when the dialog was cancelled.
    val datePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // Only dates after the end of today are selectable.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The picker gives each day as its UTC midnight, so the cutoff is the last
                // millisecond of today's date in those terms, and tomorrow is the first day after it.
                val endOfDay = (LocalDate.now().toEpochDay() + 1) * 86400000 - 1
                return utcTimeMillis > endOfDay
            }

            // Allow selecting years from the current year forward.
            override fun isSelectableYear(year: Int): Boolean {
                // The year comes from the device calendar in its default zone, so the year list
                // offers the current year and every later one.
                val currentTime = Calendar.getInstance()
                val currentYear = currentTime.get(Calendar.YEAR)
                return year >= currentYear
            }
        }
    )
    // Fixed to UTC so that the picker's UTC-midnight millis print as the tapped day in any device
    // zone. For example, 19001 × 86,400,000 prints as the day with epoch number 19001, and never
    // as the day before.
    val sdf = remember {
        SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    val sdfRpc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // The whole row is the click target; the text and the icon are pushed to opposite ends by
    // SpaceBetween.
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
        // Recomputed on each recomposition from isEmpty, so it follows the last confirm.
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
    // The dialog is in the composition only while the flag is true; clearing the flag removes it.
    if (showDialog.value) {
        val onDismissRequest = { showDialog.value = false }
        val colors = DatePickerDefaults.colors(
            containerColor = ComposeAppTheme.colors.white
        )
        // Dismiss requests (back or a tap outside) only close the dialog and leave the label and
        // the picker selection unchanged.
        CustomDatePickerDialog(
            onDismissRequest = {
                onDismissRequest()
            }, confirmButton = {
                Text(text = "确定",
                    modifier = Modifier
                        .clickable {
                            // Stays null until the user taps a selectable day, because the state
                            // is created with no initial selection.
                            val date = datePickerState.selectedDateMillis
                            if (date != null) {
                                val dateText = sdf.format(date)
                                mDisplayedDate.value = dateText
                                // The callback gets a multiple of 86,400,000 (a UTC midnight),
                                // with no time-of-day part.
                                onSelectDate(date)
                                isEmpty = false
                            } else {
                                // With no day picked, the label turns grey again but keeps
                                // whatever text it last showed.
                                isEmpty = true
                            }
                            // Runs in both branches, so confirming always closes the dialog.
                            showDialog.value = false
                        }
                        .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.jacob,
                    fontSize = 16.sp)
            }, dismissButton = {
                DatePickerDismissButton(showDialog)
            }, colors = colors
        ) {
            // The dialog body is the bare day picker, with no hour, minute or second columns.
            datePickerContent(datePickerState, this)
        }
    }
}

/**
 * A filled button whose picker state belongs to the caller. The button text is the selected day as
 * MM-dd-yyyy, or empty when nothing is selected, and the dialog only opens and closes around the
 * caller's state.
 */
@ExperimentalMaterial3Api
@Composable
fun ButtonDatePickerView(
    text: String,
    state: DatePickerState,
) {
    // Local open flag; the selection itself is kept in the caller's state, not here.
    var showDialog by remember { mutableStateOf(false) }
    // Read on each recomposition, so the button text follows every change the picker makes to the
    // state.
    val selectedDate = state.selectedDateMillis?.let {
        convertMillisToDate(it)
    } ?: ""

    // The button opens the dialog; the colours come from the theme's text-field colour.
    DateButton(text = selectedDate, onClick = { showDialog = true }, colors = ComposeAppTheme.colors.TextFieldColors,
        shape = RoundedCornerShape(12.dp))

    if (showDialog) {
        // Every exit path only clears the flag and never resets state.selectedDateMillis.
        CustomDatePickerDialog(onDismissRequest = {
            // Dismiss the dialog when the user clicks outside the dialog or on the back
            // button. If you want to disable that functionality, simply use an empty
            // onDismissRequest.
            showDialog = false
        }, confirmButton = {
            TextButton(onClick = {
                showDialog = false
            }) {

                // The confirm button only closes the dialog. The picked day is already in the
                // caller's state from the moment it was tapped.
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
            // The DatePicker writes each tap straight into the caller's DatePickerState, so
            // cancelling does not undo a pick.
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

/**
 * Builds a new formatter on each call and prints the instant in the device's default time zone and
 * locale, as month-day-year.
 */
@ExperimentalMaterial3Api
fun convertMillisToDate(millis: Long): String {
    val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
    return formatter.format(Date(millis))
}

// A bordered row that shows the chosen value and opens a dialog with a date picker
// and hour, minute and second fields.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleButtonDatePickerView(
    modifier: Modifier = Modifier,
    hint: String = "选择时间",
    onEnterTime:(value:Long)->Unit,
    borderColor: Color = ComposeAppTheme.colors.jacob,
) {
    // Open flag, set by the row click and cleared by the confirm text, the cancel button and
    // dismiss requests.
    val showDialog = remember {
        mutableStateOf(false)
    }
    // Selects the label colour: grey for the hint, jacob once a date-time has been confirmed.
    val isPlaceholder = remember {
        mutableStateOf(true)
    }
    // The label text, first the hint and then the confirmed "yyyy-MM-dd HH:mm:ss" text.
    val placeholder = remember {
        mutableStateOf(hint)
    }
    // The rules limit selection to days after today and years from the current one on.
    val state = rememberDatePickerState(selectableDates = object : SelectableDates{
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            //判读是否选中大于现在日期 和 时间
            // endOfDay is the last millisecond of today's date, as the picker counts days (UTC
            // midnights); a date is selectable only when its millis are strictly later than that.
            val endOfDay = (LocalDate.now().toEpochDay() + 1) * 86400000 - 1
            // For example, when today is epoch day 19000, endOfDay is 1,641,686,399,999.
            // Tomorrow's midnight, 1,641,686,400,000, passes, and today's midnight,
            // 1,641,600,000,000, does not.
            return endOfDay < utcTimeMillis
        }

        // Compares the offered year with the device calendar's current year; the current year
        // itself is allowed.
        override fun isSelectableYear(year: Int): Boolean
        {
            val calendar = Calendar.getInstance()
            return year >= calendar.get(Calendar.YEAR)
        }
    })
    // These start as "00" so that TimeList can call toInt() on them and highlight the first entry.
    // The TimeList columns write the zero-padded text, such as "07", back into them.
    val hour = remember {
        mutableStateOf("00")
    }
    val minute = remember{
        mutableStateOf("00")
    }
    val second = remember {
        mutableStateOf("00")
    }

    // Kept in UTC for the same reason as in ButtonDatePickerView: the picker's day millis are UTC
    // midnights.
    val simpleDateFormat = remember{
        SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
    // Reads the joined text as wall-clock time in the device's default zone; it is rebuilt on
    // every recomposition.
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // Unlike the first ButtonDatePickerView, this row does not fill the width by itself; the
    // caller's modifier sets its size.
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

        // Shows the hint or the last confirmed date-time, on one line.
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
    // The hour, minute and second states live outside the dialog, so a reopened dialog shows the
    // last chosen time.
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

                            // Joins the UTC day text with the time strings, for example
                            // "yyyy-MM-dd" + " 09:30:00". The result is null when no day is
                            // picked.
                            val selectedDate = state.selectedDateMillis?.let {
                                Calendar.getInstance().timeInMillis = it

                                simpleDateFormat.format(it) + " ${hour.value}:${minute.value}:${second.value}"

                            }
                            // With no date picked, the dialog closes and the label keeps its old text.
                            if (selectedDate == null) {
                                showDialog.value = false
                                return@clickable
                            }
                            // The dialog closes before the callback runs, so it is already gone
                            // whatever the callback does.
                            showDialog.value = false
                            // Reports epoch seconds. For example, "… 09:30:00" on a device at
                            // UTC+2 parses to 07:30 UTC that day, and that many milliseconds
                            // divided by 1000 gives whole seconds.
                            onEnterTime.invoke(
                                dateTimeFormat.parse(selectedDate).time/1000
                            )
                            placeholder.value = selectedDate
                            // The joined text always contains the spaces and colons, so it is
                            // never empty here and the label switches to the jacob colour.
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
                TwoButtonDatePickerContent(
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

/**
 * A read-only outlined text field with a calendar icon that opens a dialog with a day picker and
 * three scrolling hour, minute and second lists. Confirming fills the field with dateFormat's day
 * text plus the time and reports timeFormat's parse of that text in milliseconds. With no day
 * picked, the field enters its error state.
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
    // Open flag, set only by the trailing icon button.
    val showDialog = remember { mutableStateOf(false) }
    // The text shown in the field; it stays empty until the first confirm with a picked day.
    val selectedText = remember { mutableStateOf("") }
    // The hour, minute and second states are written by the TimeLazyList columns as unpadded
    // numbers, such as "5", and joined with colons on confirm.
    val hour = remember { mutableStateOf("") }
    val minute = remember { mutableStateOf("") }
    val second = remember { mutableStateOf("") }
    // Drives the text field's isError flag: true after a confirm with no day picked, false after a
    // successful one.
    val showError = remember { mutableStateOf(false) }

    // The caller's initialDate is preselected, so selectedDateMillis is not null when the dialog
    // first opens.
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
                    // Years from the device's current year on are offered.
                    override fun isSelectableYear(year: Int): Boolean = year >= Calendar.getInstance().get(
                        Calendar.YEAR,
                    )
                },
        )

    // Dismiss requests and the cancel text only clear the flag; the field text and the error flag
    // keep their values.
    if (showDialog.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                OkButton {
                    // With a day: the day is formatted with dateFormat, the time is appended, and
                    // timeFormat parses the whole text to epoch milliseconds for onTimeSelected.
                    // Without a day: only showError is set.
                    datePickerState.selectedDateMillis?.let {
                        selectedText.value = "${dateFormat.format(it)} ${hour.value}:${minute.value}:${second.value}"
                        onTimeSelected(timeFormat.parse(selectedText.value).time)
                        showError.value = false
                    } ?: run {
                        showError.value = true
                    }
                    // Reached on both branches, so confirming always closes the dialog.
                    showDialog.value = false
                }
            },
            dismissButton = {
                Text(
                    text = "取消",
                    modifier =
                        Modifier
                            .clickable {
                                showDialog.value = false
                            }
                            .padding(end = 20.dp),
                    color = ComposeAppTheme.colors.grey,
                    fontSize = 16.sp
                )
            },
        ) {
            // The dialog body stacks the day picker over a 200 dp area holding the time label and
            // the three lists.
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
                    // Live preview of the current time strings, updated as each list entry is
                    // tapped.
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

                    // The three columns sit side by side, separated by 1 dp dividers that fill the
                    // row's height.
                    Row(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The current value is parsed from the hour string to pick which row is
                        // highlighted and scrolled to; the callback stores the tapped value.
                        TimeLazyList(IntStream.range(0, 24).toList(), hour.value.toInt()) {
                            hour.value = it
                        }
                        HSpacer(16.dp)
                        Divider(
                            modifier = Modifier.width(1.dp).fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(16.dp)
                        TimeLazyList(IntStream.range(0, 60).toList(), minute.value.toInt()) {
                            minute.value = it
                        }
                        HSpacer(16.dp)
                        Divider(
                            modifier = Modifier.width(1.dp).fillMaxHeight(),
                            color = ComposeAppTheme.colors.steel10,
                            thickness = 1.dp,
                        )
                        HSpacer(16.dp)
                        TimeLazyList(IntStream.range(0, 60).toList(), second.value.toInt()) {
                            second.value = it
                        }
                    }
                }
            }
        }
    }
    // Read-only, so typing is ignored and onValueChange does nothing. The field changes only
    // through the confirm button, and the icon button is the only way to open the dialog.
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

    // Restarts whenever the text changes. A non-empty text is parsed again with timeFormat, and
    // onError is called if that parse throws.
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

/**
 * The confirm label taken from a string resource. Because clickable comes before padding, the
 * padded area is part of the tap target.
 */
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
 * A fixed-height lazy list of numbers that highlights the entry equal to current and reports a
 * tapped entry as its plain decimal text, such as "5" rather than "05".
 */
@Composable
fun TimeLazyList(
    list: List<Int>,
    current: Int,
    onSelected: (String) -> Unit,
) {
    // Remembered per call site, so scroll position survives recomposition.
    val listState = rememberLazyListState()
    // The item height in dp; it is also used as the gap between items and, times 6, as the list
    // height.
    val itemHeight = 30 // 设置item的高度

    // Keyed on the list, and lists compare by content, so a new but equal list, such as
    // IntStream.range(0, 24).toList() rebuilt on recomposition, does not scroll again. When
    // current is not in the list, no scroll happens.
    LaunchedEffect(list) {
        if (current in list) {
            val index = list.indexOf(current)
            listState.scrollToItem(index)
        }
    }
    // The outer box is 180 dp high, the same as 6 × itemHeight.
    Box(
        modifier =
            Modifier
                .height(180.dp)
                .fillMaxWidth(),
    ) {
        // The builder for one row: a full-width box of itemHeight that reports its number when
        // tapped.
        val rowItem = @Composable { it: Int ->
            Row(
                modifier = Modifier.background(ComposeAppTheme.colors.tyler1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(itemHeight.dp)
                            .padding(horizontal = 10.dp)
                            .clickable { onSelected("$it") },
                    contentAlignment = Alignment.Center,
                ) {
                    // The highlight compares the value itself with current, so it depends on the
                    // list's values and not on their positions.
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

        // Each item is 30 dp with a 30 dp gap, so items repeat every 60 dp and about three fit in
        // the 180 dp list.
        LazyColumn(
            state = listState,
            modifier =
                Modifier
                    .height((itemHeight * 6).dp),
            verticalArrangement = Arrangement.spacedBy(itemHeight.dp),
        ) {
            // Items have no keys, so they are identified by their position in the list.
            items(list) {
                rowItem(it)
            }
        }
    }
}

// The time list: a vertically scrollable column of selectable time values
// that scrolls to the chosen entry.
@Composable
fun TimeList(
    timeList: List<Int>,
    selectIndex: Int,
    onValueSelect: (String) -> Unit,
) {
    // A plain scrollable column rather than a lazy list, so every entry is composed at once.
    val generalScrollState = rememberScrollState()

    // Each entry is treated as 80 px high when scrolling to the selected one
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs only on first composition. For example, selectIndex 8 scrolls
        // to 640 px, and a later change to selectIndex does not scroll again.
        generalScrollState.animateScrollTo(selectIndex * 80)
    }
    Column(
        modifier = Modifier.verticalScroll(generalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The highlight compares the entry's position with selectIndex. Since the lists passed
        // here start at 0 and go up by 1, position and value match.
        timeList.forEachIndexed { index, value ->
            val timeText = if (value < 10) "0$value" else "$value"
            // The background and the 8 dp rounding cover the inner padding, but clickable comes
            // after that padding, so only the text itself takes taps.
            Text(
                text = timeText,
                modifier = Modifier.padding()
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (index == selectIndex) ComposeAppTheme.colors.green50 else ComposeAppTheme.colors.transparent)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable {
                        // Reports the zero-padded text, for example "07" for 7, so the caller's
                        // state always holds two digits.
                        onValueSelect(timeText)
                    },
                color = ComposeAppTheme.colors.leah,
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}

// A start and an end date field that open the matching date picker dialogs.
@Composable
fun TwoButtonDatePickerView(
    modifier: Modifier=Modifier,
    startHint: String = "开始时间",
    endHint: String = "结束时间",
    onEnterStartTime: (Long) -> Unit,
    onEnterEndTime: (Long) -> Unit,
    borderColor: Color = ComposeAppTheme.colors.jacob
) {

    // Separate open flags let the start and end dialogs open independently.
    val showStartDatePicker = remember { mutableStateOf(false) }
    val showEndDatePicker = remember { mutableStateOf(false) }

    // The start and end pickers each keep their own selection. Both allow only days after today
    // and years from the current one on.
    val startDatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            @OptIn(ExperimentalMaterial3Api::class)
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The last millisecond of today's date, as the picker counts days (UTC midnights).
                val endOfDay = (LocalDate.now().toEpochDay() + 1) * 86400000 - 1
                // 禁用当前日和之前的日期
                return endOfDay < utcTimeMillis
            }

            override fun isSelectableYear(year: Int): Boolean {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                return year >= currentYear
            }
        }
    )
    // Built the same way as the start state, so the end day is not limited by the chosen start
    // day.
    val endDatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            @OptIn(ExperimentalMaterial3Api::class)
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val endOfDay = (LocalDate.now().toEpochDay() + 1) * 86400000 - 1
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
    val isStartPlaceholder = remember { mutableStateOf(true) }
    // The placeholder flags, texts and time states are kept per side. PickerConfirmContent writes
    // into the start set or the end set according to which dialog is open.
    val isEndPlaceholder = remember { mutableStateOf(true) }
    val startDateText = remember { mutableStateOf(startHint) }
    val endDateText = remember { mutableStateOf(endHint) }
    // The time states start at "00" so that TimeList can call toInt() on them. A side confirmed
    // without touching the lists reports midnight in the device zone.
    val startHour = remember { mutableStateOf("00") }
    val startMinute = remember { mutableStateOf("00") }
    val startSecond = remember { mutableStateOf("00") }

    val endHour = remember { mutableStateOf("00") }
    val endMinute = remember { mutableStateOf("00") }
    val endSecond = remember { mutableStateOf("00") }


    // sdf reads the picked day in UTC, where the picker keeps it; dateTimeFormat reads the joined
    // text in the device's time zone. dateTimeFormat is built again on every recomposition; sdf is
    // not.
    val sdf = remember { SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") } }
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // The row itself is not clickable; each text opens its own dialog, and the arrow and calendar
    // icons do nothing when tapped.
    Row(
        modifier = modifier
            .height(50.dp)
            .border(1.dp, borderColor, RoundedCornerShape(4.dp)), // 添加边框
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the start hint until a start date-time is confirmed, then the "yyyy-MM-dd
        // HH:mm:ss" text.
        Text(
            text = startDateText.value,
            modifier = Modifier
                .padding(8.dp, 8.dp, 8.dp, 8.dp)
                .clickable { showStartDatePicker.value = true },
            color = if (isStartPlaceholder.value) ComposeAppTheme.colors.grey else ComposeAppTheme.colors.jacob,
            fontSize = 14.sp,
            maxLines = 1
        )
        // A fixed 20 dp arrow icon drawn between the two texts.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = ComposeAppTheme.colors.grey,
            modifier = Modifier.size(20.dp).padding(horizontal = 5.dp)
        )
        // Same as the start text, but opens the end dialog and shows the end values.
        Text(
            text = endDateText.value,
            modifier = Modifier
                .padding(8.dp, 8.dp, 8.dp, 8.dp)
                .clickable { showEndDatePicker.value = true },
            color = if (isEndPlaceholder.value) ComposeAppTheme.colors.grey else ComposeAppTheme.colors.jacob,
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

    // The start dialog's confirm button reports epoch seconds to onEnterStartTime through
    // PickerConfirmContent. Its body is the shared picker-and-time-lists content.
    if (showStartDatePicker.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showStartDatePicker.value = false },
            confirmButton = {
                PickerConfirmContent(
                    startDatePickerState,
                    sdf,
                    onEnterStartTime,
                    dateTimeFormat,
                    startHour,
                    startMinute,
                    startSecond,
                    startDateText,
                    isStartPlaceholder,
                    showStartDatePicker
                )
                           },
            dismissButton = { DatePickerDismissButton(showStartDatePicker) },
            colors = DatePickerDefaults.colors(containerColor = ComposeAppTheme.colors.white),
            content = {
                TwoButtonDatePickerContent(
                    startDatePickerState,
                    startHour,
                    startMinute,
                    startSecond
                )
            }
        )
    }

    // Mirrors the start dialog, using the end states and onEnterEndTime.
    if (showEndDatePicker.value) {
        CustomDatePickerDialog(
            onDismissRequest = { showEndDatePicker.value = false },
            confirmButton = {
                PickerConfirmContent(
                    endDatePickerState,
                    sdf,
                    onEnterEndTime,
                    dateTimeFormat,
                    endHour,
                    endMinute,
                    endSecond,
                    endDateText,
                    isEndPlaceholder,
                    showEndDatePicker
                )
                      },
            dismissButton = { DatePickerDismissButton(showEndDatePicker) },
            colors = DatePickerDefaults.colors(containerColor = ComposeAppTheme.colors.white),
            content = {
                TwoButtonDatePickerContent(
                    endDatePickerState,
                    endHour,
                    endMinute,
                    endSecond
                )
            }
        )
    }
}

/**
 * A caller-driven dialog with no field of its own: it is shown while showDateTimePicker is true,
 * and dismiss requests go to onDismiss. Confirming reports epoch milliseconds, read in the
 * Asia/Shanghai zone. Picking a time in the optional time panel confirms at once.
 */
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
        // For example, "… 08:10:00" is read as 00:10 UTC on the same day, because that zone is
        // UTC+8. Because parsing is not lenient, an out-of-range field such as hour 25 makes parse
        // throw rather than roll over.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            // 设置时区
             timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            // 关闭宽松解析（防止格式错误的日期被接受）
            isLenient = false
        }
    }

    // 时间选择状态
    val hour = remember { mutableStateOf("8") }
    // These defaults are used when the user confirms without opening the time panel. Once
    // TimePickerScreen reports a time, all three are written zero-padded.
    val minute = remember { mutableStateOf("10") }
    val second = remember { mutableStateOf("00") }


    // 是否显示时间选择UI
    val showTimePicker = remember { mutableStateOf(false) }

    // 是否显示错误信息
    val showError = remember { mutableStateOf(false) }

    // 最终的日期时间字符串
    val dateTimeString = remember { mutableStateOf("") }

    // Read on every recomposition, but only its first value is used, as the month shown when the
    // picker state is created.
    val currentTimestamp =  System.currentTimeMillis()

    // Nothing is selected at first, so a confirm before any tap takes the error branch.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = null, //初始没有默认选中的日期
        initialDisplayedMonthMillis = currentTimestamp, //默认停在今天的月份
    )

    // Shared by the time panel's OK button. It uses the same steps as the dialog's confirm text:
    // join the day and the time, parse them in the fixed zone, report the result, then clear the
    // error flag and hide the panel.
    fun confirmButtonClick() {
        // The early return leaves dateTimeString unchanged, and onConfirm is not called.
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
        val finalDateTime = dateTimeSdf.parse(dateTimeString.value)
        // Calls onConfirm only when parse returns a date; a failed parse throws out of this
        // function instead.
        finalDateTime?.time?.let { onConfirm(it) }

        showError.value = false
        // 关闭时间选择弹窗
        showTimePicker.value = false
    }

    // The dialog closes only when the caller changes showDateTimePicker; neither confirm nor
    // cancel calls onDismiss.
    if (showDateTimePicker) {
        // Uses Material3's own DatePickerDialog, not CustomDatePickerDialog, so the buttons sit in
        // its standard button slots.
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
                                // A successful confirm clears the error text; the dialog stays
                                // open until the caller's flag changes.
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
            // The title shows the selected millis through dateTimeSdf in Asia/Shanghai. A
            // UTC-midnight selection therefore reads "yyyy-MM-dd 08:00:00".
            Column {
                // 实现日期单选
                DatePicker(
                    state = state,
                    modifier = Modifier.height(500.dp),
                    dateFormatter = object : DatePickerFormatter by DatePickerDefaults.dateFormatter() {
                        // 自定义日期选择器的格式化
                        override fun formatMonthYear(monthMillisFromEpoch: Long?, locale: CalendarLocale): String {
                            // Ignores both arguments and prints the picker's currently displayed
                            // month with the shared calendarDisplayFormatter. All other formatting
                            // comes from the default formatter through delegation.
                            return calendarDisplayFormatter.format(state.displayedMonthMillis)
                        }
                    },
                    title = { TitleView(state, dateTimeSdf) }
                )
            }

            // 时间选择区域（根据状态显示/隐藏）
            if (showTimePicker.value) {
                // The time panel appears below the picker only after the toggle button is pressed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Each field of the LocalTime is padded to two digits before it is stored, for
                    // example 7 becomes "07".
                    TimePickerScreen{ selectedTime ->
                        // 更新时间值
                        hour.value = if (selectedTime.hour < 10) "0${selectedTime.hour}" else "${selectedTime.hour}"
                        minute.value = if (selectedTime.minute < 10) "0${selectedTime.minute}" else "${selectedTime.minute}"
                        second.value = if (selectedTime.second < 10) "0${selectedTime.second}" else "${selectedTime.second}"
                        // Confirms straight away with the new time. With no day picked this only
                        // sets the error flag.
                        confirmButtonClick()
                        // Hides the panel again, which confirmButtonClick has already done on both
                        // of its paths.
                        showTimePicker.value = false

                    }
                }
            }
            // 如果没有选择日期提示错误
            if (showError.value) {
                // Appears after a confirm with no day picked, and disappears after the next
                // successful confirm.
                Text(text = "Please select time", color = Color.Red)
            }

            HorizontalDivider()

            // Toggles the time panel. The label reads "Back" while the panel is open and "Custom
            // Time" while it is closed.
            Button(
                onClick = {
                    showTimePicker.value = !showTimePicker.value
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // An 8 dp gap before the label inside the button.
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = if (showTimePicker.value) "Back" else "Custom Time")
            }
        }
    }
}

// 自定义日期格式
val calendarDisplayFormatter = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

// Dialog content: the date picker, then the selected time and hour/minute/second columns
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TwoButtonDatePickerContent(
    state: DatePickerState,
    hourState:MutableState<String>,
    minuteState:MutableState<String>,
    secondState:MutableState<String>,
) {

    // The picker on top, then a 200 dp time area, inside the dialog's scrollable column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Shares the caller's state, so taps write the selection straight into it.
        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(
                selectedDayContentColor = ComposeAppTheme.colors.white,
                selectedDayContainerColor = ComposeAppTheme.colors.grey,                // 选中日期底色
                todayDateBorderColor = ComposeAppTheme.colors.grey,  // 当前日边框变灰
            ),
        )

        Column(
            modifier = Modifier.height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reads the three states on each recomposition, so the label follows every tap in the
            // columns below.
            val hours = hourState.value
            val minutes = minuteState.value
            val seconds = secondState.value
            val timeLabel = "$hours:$minutes:$seconds"
            Text(
                text =timeLabel,
                modifier = Modifier.padding(start = 16.dp,top = 8.dp,end = 16.dp,bottom = 8.dp),
                color = ComposeAppTheme.colors.leah,
                fontSize = 16.sp,
                maxLines = 1,
            )
            // The three TimeList columns share this row, with a 16 dp gap and a 1 dp divider
            // between columns.
            Row(
                modifier = Modifier.padding(start = 16.dp,end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The list of values 0 to 23; it shadows the hours string above only inside this
                // row.
                val hours = (0..23).toList()
                // The selected index is parsed from the hour state, so that state must hold a
                // decimal number. The remembered lambda gives the column a single callback
                // instance.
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
                // The lists hold values 0 to 59 for minutes and for seconds.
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
 * A confirm text that, when tapped, runs onTwoButtonDatePickerConfirm with everything it was
 * given. The click lambda is remembered and rebuilt only when state, formatter, onResult or
 * inputFormatter changes.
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
    // The label is jacob-coloured at 14 sp; clickable comes before padding, so the 20 dp end
    // padding is part of the tap target.
    Text(
        text = "确定",
        modifier = Modifier.clickable(
            onClick = remember(state, formatter, onResult, inputFormatter) {
                {
                    // Forwards every argument unchanged; all state changes happen inside
                    // onTwoButtonDatePickerConfirm.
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

/**
 * A text that shows the confirmed date-time, or nothing before the first confirm. Tapping it opens
 * a dialog with an unrestricted day picker and hour, minute and second columns. Confirming reports
 * epoch milliseconds parsed in the device zone.
 */
@Composable
fun TwoButtonDatePickerView(
    setDateTime: (Long) -> Unit
) {
    // Open flag for the dialog, set by tapping the text.
    val visible = remember { mutableStateOf(false) }
    // Set when confirm finds no day picked; nothing in this view reads it.
    val showError = remember { mutableStateOf(false) }
    // The shown text, written only by a successful confirm.
    val dateAndTime = remember { mutableStateOf("") }
    // The time states start at "00" and are written by TimeList as zero-padded text.
    val hour = remember { mutableStateOf("00") }
    val minute = remember { mutableStateOf("00") }
    val second = remember { mutableStateOf("00") }

    // Both formats use the device zone and Chinese locale. The day pattern is the date prefix of
    // the time pattern, so the joined text parses back with timeFormat.
    val dateFormat = remember { SimpleDateFormat("yyyy年M月d", Locale.CHINESE) }
    val timeFormat = remember { SimpleDateFormat("yyyy年M月d HH:mm:ss", Locale.CHINESE) }
    // No selectableDates and no initial selection, so any day of any year can be picked.
    val datePickerState = rememberDatePickerState()

    // Clicking the text is the only way to open the dialog.
    Text(
        text = dateAndTime.value,
        modifier = Modifier
            .clickable {
                visible.value = true
            },
        color = ComposeAppTheme.colors.leah,
        fontSize = 16.sp,
    )

    // Dismiss requests and the cancel text only close the dialog.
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
                            // Null until a day has been tapped.
                            val selectedDateMillis = datePickerState.selectedDateMillis
                            if (selectedDateMillis != null) {
                                // The day is formatted in the device zone, then the time strings
                                // are appended with a space.
                                dateAndTime.value = "${
                                    dateFormat.format(
                                        selectedDateMillis
                                    )
                                } ${hour.value}:${minute.value}:${second.value}"
                                // Parsed back in the device zone and reported in milliseconds.
                                setDateTime(timeFormat.parse(dateAndTime.value).time);
                                showError.value = false;
                            } else {
                                showError.value = true
                            }
                            // The dialog closes on both branches.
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
            // The picker sits over a 200 dp time area; the dialog's own column makes the whole
            // body scroll.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The colours here also set the picker's white container, in addition to the
                // dialog's background.
                DatePicker(
                    state = datePickerState,
                    colors = DatePickerDefaults.colors(
                        containerColor = ComposeAppTheme.colors.white,
                        todayDateBorderColor = ComposeAppTheme.colors.grey,
                        selectedDayContentColor = ComposeAppTheme.colors.white,
                        selectedDayContainerColor = ComposeAppTheme.colors.grey,
                    )
                )
                // The time area holds a live label and the three TimeList columns.
                Column(
                    modifier = Modifier
                        .height(200.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the current time strings, which change as entries are tapped.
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
                        // The hour state's number selects and highlights the entry. The tapped
                        // entry's padded text is written back into the state.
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

// Setter for the text states held by SingleButtonDatePickerView and TwoButtonDatePickerView.
private fun setTextState(state: MutableState<String>, value: String) {
    state.value = value
}

/** The dialog of the pickers: the picker content, then the dismiss and confirm buttons. */
@Composable
fun CustomDatePickerDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    colors: DatePickerColors = DatePickerDefaults.colors(),
    dateTimePicker: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Platform default width is turned off, so the dialog's width comes from its content and
    // padding rather than the standard dialog width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The outer 16 dp padding is applied before clip and background, so it stays transparent
        // around the rounded card. The card scrolls when the picker and the time lists are taller
        // than the screen.
        Column(
            Modifier.padding(16.dp).clip(RoundedCornerShape(16.dp)).background(colors.containerColor)
                .verticalScroll(rememberScrollState())
        ) {
            // The optional dateTimePicker slot is drawn above content; callers use one slot or the
            // other.
            dateTimePicker?.invoke(this)
            // Defaults to empty, so a dialog built with only the dateTimePicker slot still works.
            content()
            // The buttons are right-aligned, with cancel to the left of confirm.
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
                // Skipped when no dismiss button is given.
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}

/** The dismiss button of the pickers: it closes the dialog. */
@Composable
fun DatePickerDismissButton(showDialog: MutableState<Boolean>) {
    // Clearing the flag removes the dialog; nothing else is reset. Because clickable comes before
    // padding, the padded area is part of the tap target.
    Text(
        text = stringResource(R.string.Button_Cancel),
        modifier = Modifier.clickable { showDialog.value = false }.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        color = ComposeAppTheme.colors.grey,
        fontSize = 16.sp
    )
}

/** The day picker alone. */
@Composable
fun datePickerContent(state: DatePickerState, scope: ColumnScope) {
    // Same day-picker colours as the other pickers. No container colour is set, so the dialog's
    // own background shows.
    DatePicker(
        state = state,
        colors = DatePickerDefaults.colors(
            todayDateBorderColor = ComposeAppTheme.colors.grey,
            selectedDayContentColor = ComposeAppTheme.colors.white,
            selectedDayContainerColor = ComposeAppTheme.colors.grey,
        )
    )
}

/**
 * Confirms a start or end pick: the picked day ([sdf], in UTC) with the picked time, read in the
 * device's time zone by [dateTimeFormat], is shown in [text] and reported in seconds. With no day
 * picked the dialog just closes.
 */
@Composable
fun PickerConfirmContent(
    state: DatePickerState,
    sdf: SimpleDateFormat,
    onChange: (Long) -> Unit,
    dateTimeFormat: SimpleDateFormat,
    hour: MutableState<String>,
    minute: MutableState<String>,
    second: MutableState<String>,
    text: MutableState<String>,
    isPlaceholder: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
) {
    // Uses the shared OK label, so its tap target includes the padding.
    OkButton {
        // The flag is cleared before the null check, so a confirm with no day still closes the
        // dialog.
        showDialog.value = false
        val day = state.selectedDateMillis ?: return@OkButton
        // The text is written before the parse. For example, hour "09", minute "05", second "00"
        // gives "yyyy-MM-dd 09:05:00".
        text.value = sdf.format(day) + " ${hour.value}:${minute.value}:${second.value}"
        // Reports seconds. The text has no milliseconds, so the division by 1000 is exact.
        onChange(dateTimeFormat.parse(text.value).time / 1000)
        // Switches the label from the grey placeholder colour to the jacob value colour.
        isPlaceholder.value = false
    }
}

/** A filled button with a text. */
@Composable
private fun DateButton(text: String, onClick: () -> Unit, colors: Color, shape: Shape) {
    // The container colour is the caller's colour; the label always uses the theme's leah colour.
    Button(onClick = onClick, shape = shape, colors = ButtonDefaults.buttonColors(containerColor = colors)) {
        Text(text = text, color = ComposeAppTheme.colors.leah)
    }
}

/** An outlined text field with a placeholder, a trailing icon and an error text under it. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean,
    placeholder: String,
    isError: Boolean,
    errorText: String,
    placeholderTextColor: Color,
    trailingIcon: @Composable () -> Unit,
) {
    // The error text sits under the field, in the same column.
    Column {
        // The field's own placeholder shows only while value is empty.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            readOnly = readOnly,
            isError = isError,
            placeholder = { Text(placeholder, color = placeholderTextColor) },
            trailingIcon = trailingIcon,
        )
        // Shown only while isError is true; with an empty errorText it adds no visible text.
        if (isError) Text(errorText, color = ComposeAppTheme.colors.redD, fontSize = 12.sp)
    }
}

/** The picked day and time as [sdf] writes it, over the day picker. */
@Composable
fun TitleView(state: DatePickerState, sdf: SimpleDateFormat) {
    // Shows nothing until a day is selected; the formatter's zone decides which clock time appears
    // for the UTC-midnight millis.
    Text(
        text = state.selectedDateMillis?.let { sdf.format(it) } ?: "",
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 12.dp),
        color = ComposeAppTheme.colors.leah,
        fontSize = 16.sp
    )
}

/** Hour, minute and second lists side by side; confirming reports the time. */
@Composable
fun TimePickerScreen(onSelected: (LocalTime) -> Unit) {
    // Local states that start at "00"; TimeList writes two-digit text back, so toInt() always gets
    // a number from 0 to 59.
    val hour = remember { mutableStateOf("00") }
    val minute = remember { mutableStateOf("00") }
    val second = remember { mutableStateOf("00") }
    // The columns are right-aligned above the OK button.
    Column(horizontalAlignment = Alignment.End) {
        // The row is 200 dp high, and each TimeList scrolls on its own.
        Row(Modifier.height(200.dp)) {
            TimeList((0..23).toList(), hour.value.toInt()) { hour.value = it }
            HSpacer(16.dp)
            TimeList((0..59).toList(), minute.value.toInt()) { minute.value = it }
            HSpacer(16.dp)
            TimeList((0..59).toList(), second.value.toInt()) { second.value = it }
        }
        // Builds a LocalTime from the three strings; this cannot fail, since each value comes from
        // one of the lists.
        OkButton { onSelected(LocalTime.of(hour.value.toInt(), minute.value.toInt(), second.value.toInt())) }
    }
}

/**
 * Confirms the picked day and time: the day as [formatter] writes it goes to [pickedDateState], the
 * hour and minute to [pickedTimeState], the second to [pickedSecondState], and the whole, read back
 * by [inputFormatter], to [onResult]. With no day picked nothing changes.
 */
fun onTwoButtonDatePickerConfirm(
    state: DatePickerState,
    formatter: SimpleDateFormat,
    onResult: (String) -> Unit,
    inputFormatter: SimpleDateFormat,
    hourState: MutableState<String>,
    minuteState: MutableState<String>,
    secondState: MutableState<String>,
    pickedDateState: MutableState<String>,
    pickedTimeState: MutableState<String>,
    pickedSecondState: MutableState<String>,
) {
    // With no day selected, the function returns before any state changes.
    val day = state.selectedDateMillis ?: return
    // The day text depends on the formatter's time zone. With UTC, a UTC-midnight selection prints
    // as the tapped day.
    pickedDateState.value = formatter.format(day)
    // The hour and minute are stored together as "HH:mm", and the second separately.
    pickedTimeState.value = "${hourState.value}:${minuteState.value}"
    pickedSecondState.value = secondState.value
    // Parsing and then formatting again writes the result in inputFormatter's own pattern. For
    // example, with "yyyy-MM-dd HH:mm:ss", an hour of "8" comes out as "08". A failed parse throws
    // here.
    onResult(inputFormatter.format(inputFormatter.parse("${pickedDateState.value} ${pickedTimeState.value}:${pickedSecondState.value}")))
}
