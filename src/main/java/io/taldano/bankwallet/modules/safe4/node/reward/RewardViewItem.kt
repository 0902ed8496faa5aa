/*
 * Display form of a reward, with the amount already turned into text.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

data class RewardViewItem(
    val amount: String,
    val date: String,
    val rewarded: Boolean,
)
