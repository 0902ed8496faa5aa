package io.taldano.bankwallet.core

import io.taldano.bankwallet.ui.compose.TranslatableString

/** A warning or error to show the user. */
class HSCaution(private val s: TranslatableString) {
    fun getString() = s.getString()
}
