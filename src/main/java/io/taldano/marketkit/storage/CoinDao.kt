/*
 * Declares the reads, writes and deletes for coins, blockchains and tokens, plus three groupings
 * for joined results. Two methods take a prepared SupportSQLiteQuery, so the caller supplies both
 * the SQL and its arguments. MarketKit.token uses getToken this way.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import io.taldano.marketkit.models.BlockchainEntity
import io.taldano.marketkit.models.Coin
import io.taldano.marketkit.models.TokenEntity

@Dao
interface CoinDao {
    fun insert(coin: Coin)
    fun insert(blockchainEntity: BlockchainEntity)
    fun insert(tokenEntity: TokenEntity)
    fun getCoin(uid: String): Coin?
    fun getCoins(uids: List<String>): List<Coin>
    fun getAllCoins(): List<Coin>
    fun getFullCoins(uids: List<String>): List<FullCoinWrapper>
    fun getFullCoin(uid: String): FullCoinWrapper?
    fun getFullCoinsByCoinCodes(coinCodes: List<String>): List<FullCoinWrapper>
    fun getTokenEntity(uids: List<String>, type: String): List<TokenEntity>
    fun getBlockchain(uid: String): BlockchainEntity?
    fun getBlockchains(uids: List<String>): List<BlockchainEntity>
    fun getAllBlockchains(): List<BlockchainEntity>
    fun deleteAllCoins()
    fun deleteAllBlockchains()
    fun deleteAllTokens()
    fun removeToken(coinUid: String, reference: String)
    fun deleteCoin(coinUid: String)
    fun getFullCoins(query: SupportSQLiteQuery): List<FullCoinWrapper>
    fun getToken(query: SupportSQLiteQuery): TokenWrapper?
    fun getTokens(filter: SimpleSQLiteQuery): List<TokenWrapper>

    /**
     * A coin with its tokens, each token paired with its blockchain row.
     */
    data class FullCoinWrapper(val coin: Coin, val tokens: List<TokenEntityWrapper>)

    data class TokenEntityWrapper(val tokenEntity: TokenEntity, val blockchainEntity: BlockchainEntity)

    /**
     * MarketKit.token takes the coin as it is, decimals from tokenEntity, and name and eip3091url
     * from blockchainEntity.
     */
    data class TokenWrapper(val tokenEntity: TokenEntity, val coin: Coin, val blockchainEntity: BlockchainEntity)
}
