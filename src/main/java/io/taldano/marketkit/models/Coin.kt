/*
 * Parcelable coin identity held by Token; only uid, name and code are required, and the rest
 * default to null.
 */
package io.taldano.marketkit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coin(
    val uid: String,
    val name: String,
    val code: String,
    val marketCapRank: Int? = null,
    val coinGeckoId: String? = null,
    val image: String? = null,
) : Parcelable
