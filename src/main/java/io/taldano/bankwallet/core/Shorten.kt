package io.taldano.bankwallet.core

/** The same as [String.shorten], called with the text as an argument. */
fun shorten(input: String, cropCount: Int): String = input.shorten(cropCount)
