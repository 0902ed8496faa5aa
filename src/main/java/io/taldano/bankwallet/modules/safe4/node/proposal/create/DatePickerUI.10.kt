package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.runtime.MutableState

// Setters for the text states held by SingleButtonDatePickerView.
private fun singleButtonDatePickerViewSetState1(state: MutableState<String>, value: String) {
    // Assigning to a MutableState is a snapshot write, so composables that read this value
    // recompose. Nothing is checked first, so an empty string is stored as is.
    state.value = value
}

private fun singleButtonDatePickerViewSetState2(state: MutableState<String>, value: String) {
    state.value = value
}

private fun singleButtonDatePickerViewSetState3(state: MutableState<String>, value: String) {
    state.value = value
}

private fun singleButtonDatePickerViewSetState4(state: MutableState<String>, value: String) {
    state.value = value
}

// Setters for the text states held by TwoButtonDatePickerView.
private fun twoButtonDatePickerViewSetState1(state: MutableState<String>, value: String) {
    // Same plain write as above. These setters differ only in name; the target is whatever state
    // the caller passes in.
    state.value = value
}

private fun twoButtonDatePickerViewSetState2(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState3(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState4(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState5(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState6(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState7(state: MutableState<String>, value: String) {
    state.value = value
}

private fun twoButtonDatePickerViewSetState8(state: MutableState<String>, value: String) {
    state.value = value
}
