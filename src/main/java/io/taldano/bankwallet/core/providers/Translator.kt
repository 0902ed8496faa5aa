package io.taldano.bankwallet.core.providers

import androidx.annotation.StringRes
import io.taldano.bankwallet.core.App

/** Reads the app's strings where no Context is at hand. */
object Translator {
    fun getString(@StringRes id: Int): String = App.instance.getString(id)

    fun getString(@StringRes id: Int, vararg params: Any): String = App.instance.getString(id, *params)
}
