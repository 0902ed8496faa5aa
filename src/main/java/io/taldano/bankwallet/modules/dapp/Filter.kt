package io.taldano.bankwallet.modules.dapp

/** A filter tab: its [item] and whether it is the chosen one. */
data class Filter<T>(val item: T, val selected: Boolean)
