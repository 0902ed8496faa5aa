/*
 * Token kinds and the string forms that tie them to storage and to ids. values gives the
 * TokenEntity type and reference columns. id builds a compact form from those, and TokenQuery.id
 * joins that form with the blockchain uid so that fromId can rebuild the query.
 */
package io.taldano.marketkit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TokenType : Parcelable {
    @Parcelize
    object Native : TokenType()

    @Parcelize
    data class Eip20(val address: String) : TokenType()

    /** The type column and reference of a TokenEntity row. */
    val values: Pair<String, String>
        get() = when (this) {
            Native -> "native" to ""
            is Eip20 -> "eip20" to address
        }

    /**
     * Native gives "native", and Eip20("0xab") gives "eip20:0xab".
     */
    val id: String
        get() = values.let { (type, reference) -> if (reference.isEmpty()) type else "$type:$reference" }
}

@Parcelize
data class TokenQuery(val blockchainType: BlockchainType, val tokenType: TokenType) : Parcelable {
    /**
     * Example: SafeFour with Eip20("0xab") gives "safe4-coin|eip20:0xab".
     */
    val id: String
        get() = "${blockchainType.uid}|${tokenType.id}"

    companion object {
        fun fromId(id: String): TokenQuery? {
            // A string without exactly one "|", or with an unknown blockchain uid or token form,
            // returns null.
            val (blockchainUid, tokenId) = id.split("|").takeIf { it.size == 2 } ?: return null
            val blockchainType = BlockchainType.fromUid(blockchainUid) ?: return null
            val tokenType = when {
                tokenId == "native" -> TokenType.Native
                tokenId.startsWith("eip20:") -> TokenType.Eip20(tokenId.removePrefix("eip20:"))
                else -> return null
            }
            return TokenQuery(blockchainType, tokenType)
        }
    }
}

@Parcelize
data class Token(
    val coin: Coin,
    val blockchain: Blockchain,
    val type: TokenType,
    val decimals: Int,
) : Parcelable {
    val tokenQuery: TokenQuery
        get() = TokenQuery(blockchain.type, type)
}
