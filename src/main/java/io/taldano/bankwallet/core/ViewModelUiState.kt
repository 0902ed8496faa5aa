package io.taldano.bankwallet.core

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** A ViewModel whose screen state is [createState], made again on each [emitState]. */
abstract class ViewModelUiState<S> : ViewModel() {
    private val state by lazy { mutableStateOf(createState()) }

    val uiState: S
        get() = state.value

    protected abstract fun createState(): S

    protected fun emitState() {
        state.value = createState()
    }
}
