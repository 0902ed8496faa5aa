/*
 * Blockchain kinds, each fixed to the uid string that stored rows use; Blockchain pairs a kind
 * with its display name and URL.
 */
package io.taldano.marketkit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BlockchainType(val uid: String) : Parcelable {
    @Parcelize
    object SafeFour : BlockchainType("safe4-coin")

    @Parcelize
    object Safe : BlockchainType("safe-coin")

    companion object {
        /**
         * Only the two listed objects can be found; any other uid returns null.
         */
        fun fromUid(uid: String): BlockchainType? = listOf(SafeFour, Safe).firstOrNull { it.uid == uid }
    }
}

@Parcelize
data class Blockchain(
    val type: BlockchainType,
    val name: String,
    val eip3091url: String?,
) : Parcelable
