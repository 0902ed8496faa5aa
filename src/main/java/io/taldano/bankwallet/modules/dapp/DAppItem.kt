package io.taldano.bankwallet.modules.dapp

/** One DApp of the DApp list: its link, name, icon and description in Chinese ([desc]) and English ([descEN]). */
data class DAppItem(
    val dlink: String,
    val name: String,
    val icon: String?,
    val iconPlaceholder: Int?,
    val desc: String?,
    val descEN: String?,
)
