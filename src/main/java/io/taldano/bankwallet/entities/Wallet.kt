/*
 * Pairs a token with an account. coin is read from the token at construction and skipped when
 * parcelling, so unparcelling recomputes it.
 */
package io.taldano.bankwallet.entities

import android.os.Parcelable
import io.taldano.marketkit.models.Coin
import io.taldano.marketkit.models.Token
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One token of one account. */
@Parcelize
data class Wallet(val token: Token, val account: Account) : Parcelable {
    @IgnoredOnParcel
    val coin: Coin = token.coin
}
