/*
 * Holds one raw reward record: a BigInteger amount, a date string and a rewarded flag.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import java.math.BigInteger

data class RewardInfo(
    val amount: BigInteger,
    val date: String,
    val rewarded: Boolean,
)
