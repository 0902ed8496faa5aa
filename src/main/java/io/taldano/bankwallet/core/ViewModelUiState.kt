package io.taldano.bankwallet.core

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** A ViewModel whose screen state is [createState], made again on each [emitState]. */
abstract class ViewModelUiState<S> : ViewModel() {
    private val state by lazy { mutableStateOf(createState()) }

    val uiState: S
        get() = state.value

    protected abstract fun createState(): S

    /**
     * Sets the state on the main thread: the screen's first composition makes it, and a write from another
     * thread while that composition is still open never reaches the screen.
     */
    protected fun emitState() {
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = createState()
        else Handler(Looper.getMainLooper()).post { state.value = createState() }
    }
}
