/*
 * Answers token lookups and stores coin prices over the market Room database. A TokenQuery is
 * split into the type and reference columns of TokenEntity. The matching row comes back joined
 * with its coin and blockchain, and a Token is rebuilt from those rows plus the query. The seed
 * step writes plain SQL through the handle Room passes to its creation callback.
 */
package io.taldano.marketkit

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import io.taldano.bankwallet.R
import io.taldano.marketkit.models.Blockchain
import io.taldano.marketkit.models.BlockchainType
import io.taldano.marketkit.models.CoinPrice
import io.taldano.marketkit.models.Token
import io.taldano.marketkit.models.TokenQuery
import io.taldano.marketkit.storage.MarketDatabase
import org.json.JSONObject

/**
 * The market data kit: coins, tokens, blockchains and prices, kept in the market database. A new
 * database is seeded with the coins and tokens of res/raw/market_seed.json.
 */
class MarketKit(context: Context) {
    /**
     * Room calls onCreate only when the database file is first created, so the seed runs once; an
     * existing file is opened as it is.
     */
    val marketDatabase: MarketDatabase =
        Room.databaseBuilder(context, MarketDatabase::class.java, "marketKitDatabase")
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) = seed(context, db)
            })
            .build()

    /**
     * Example: SafeFour with Eip20("0xab") queries blockchainUid "safe4-coin", type "eip20",
     * reference "0xab", while Native queries type "native" with an empty reference; no matching
     * row gives null.
     */
    fun token(query: TokenQuery): Token? {
        val (type, reference) = query.tokenType.values
        val wrapper = marketDatabase.coinDao().getToken(SimpleSQLiteQuery(
            "SELECT * FROM TokenEntity WHERE blockchainUid = ? AND type = ? AND reference = ?",
            arrayOf(query.blockchainType.uid, type, reference))) ?: return null
        // Only the name and URL come from the stored row; the blockchain type and token type are
        // taken from the query.
        val blockchain = Blockchain(query.blockchainType, wrapper.blockchainEntity.name, wrapper.blockchainEntity.eip3091url)
        // A null decimals column falls back to 18.
        return Token(wrapper.coin, blockchain, query.tokenType, wrapper.tokenEntity.decimals ?: 18)
    }

    fun saveCoinPrice(coinPrices: List<CoinPrice>) = marketDatabase.coinPriceDao().insert(coinPrices)

    private fun seed(context: Context, db: SupportSQLiteDatabase) {
        // Reads the whole resource into memory; malformed JSON or a missing key throws
        // JSONException inside the creation callback.
        val seed = JSONObject(context.resources.openRawResource(R.raw.market_seed).bufferedReader().use { it.readText() })
        fun rows(name: String) = seed.getJSONArray(name).let { array -> (0 until array.length()).map(array::getJSONObject) }
        // Coins go in first, then blockchains, then tokens; with INSERT OR REPLACE, a key repeated
        // in the seed keeps the later entry.
        rows("coins").forEach {
            db.execSQL("INSERT OR REPLACE INTO Coin (uid, name, code) VALUES (?, ?, ?)",
                arrayOf(it.getString("uid"), it.getString("name"), it.getString("code")))
        }
        rows("blockchains").forEach {
            // eip3091url is left out of the insert, so seeded blockchains take the column's
            // default for it.
            db.execSQL("INSERT OR REPLACE INTO BlockchainEntity (uid, name) VALUES (?, ?)",
                arrayOf(it.getString("uid"), it.getString("name")))
        }
        rows("tokens").forEach {
            db.execSQL("INSERT OR REPLACE INTO TokenEntity (coinUid, blockchainUid, type, decimals, reference) VALUES (?, ?, ?, ?, ?)",
                arrayOf(it.getString("coinUid"), it.getString("blockchainUid"), it.getString("type"), it.getInt("decimals"), it.getString("reference")))
        }
    }
}
