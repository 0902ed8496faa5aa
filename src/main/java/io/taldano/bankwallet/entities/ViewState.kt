package io.taldano.bankwallet.entities

/** What a screen's data is: loading, loaded, or failed with [t]. */
sealed class ViewState {
    object Loading : ViewState()
    object Success : ViewState()
    class Error(val t: Throwable) : ViewState()
}
