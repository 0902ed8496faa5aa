package io.taldano.bankwallet.ui.compose

import androidx.annotation.StringRes
import io.taldano.bankwallet.core.App

/** A text given either as it is or as a string resource with its format arguments. */
sealed class TranslatableString {
    class PlainString(val text: String) : TranslatableString()
    class ResString(@StringRes val id: Int, vararg val formatArgs: Any) : TranslatableString()

    fun getString(): String = when (this) {
        is PlainString -> text
        is ResString -> App.instance.getString(id, *formatArgs)
    }
}
