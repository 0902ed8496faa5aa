/*
 * Robolectric tests of the market Room database reached through App.marketKit. They cover coins,
 * blockchains and tokens through CoinDao, prices through CoinPriceDao, and global market info,
 * syncer state and token entities through their own DAOs. Each test runs its body through offMain
 * on the database the app opened. That database already holds coins from its seed file, so their
 * uids are filtered out where tokens are compared.
 */
package io.taldano.marketkit.storage

import androidx.sqlite.db.SimpleSQLiteQuery
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.marketkit.models.BlockchainEntity
import io.taldano.marketkit.models.Coin
import io.taldano.marketkit.models.CoinPrice
import io.taldano.marketkit.models.GlobalMarketInfo
import io.taldano.marketkit.models.GlobalMarketPoint
import io.taldano.marketkit.models.HsTimePeriod
import io.taldano.marketkit.models.TokenEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MarketDatabaseTest {
    /**
     * A getter, so each use asks App.marketKit for the database instead of keeping one from
     * construction.
     */
    private val db get() = App.marketKit.marketDatabase
    private val safe = Coin("safe", "SAFE", "SAFE")
    private val usdt = Coin("tether", "Tether", "USDT")
    private val safeFour = BlockchainEntity("safe4-coin", "SAFE4", null)
    private val eth = BlockchainEntity("ethereum", "Ethereum", "https://127.0.0.1/eth")
    private val safeNative = TokenEntity("safe", "safe4-coin", "native", 18, "")
    private val usdtOnSafe = TokenEntity("tether", "safe4-coin", "eip20", 6, "0xAbC")
    private val usdtOnEth = TokenEntity("tether", "ethereum", "eip20", 6, "0xdef")
    /**
     * Coin uids the seed file already puts in the database. Tokens of these coins are filtered
     * out, so only this test's tokens are compared.
     */
    private val seeded = setOf("safe4-coin", "safe-coin", "safe4-src20-safe")

    /**
     * Coins and blockchains go in before the tokens that name their uids.
     */
    private fun seed(dao: CoinDao) {
        listOf(safe, usdt).forEach(dao::insert)
        listOf(safeFour, eth).forEach(dao::insert)
        listOf(safeNative, usdtOnSafe, usdtOnEth).forEach(dao::insert)
    }

    @Test
    fun coinsAndTokensComeBackThroughCoinDao() = offMain {
        // Pins the schema version the app opened, so a new migration has to update this check.
        assertEquals(29, db.openHelper.readableDatabase.version)
        val dao = db.coinDao()
        seed(dao)

        assertEquals(safe, dao.getCoin("safe"))
        // the SAFE4 and SAFE3 coins and the SRC20 counterpart of SAFE come from the seed file
        assertEquals(seeded + setOf("safe", "tether"), dao.getAllCoins().map { it.uid }.toSet())
        // A uid with no row is dropped rather than raising an error.
        assertEquals(listOf(usdt), dao.getCoins(listOf("tether", "missing")))
        val full = dao.getFullCoin("tether")!!
        assertEquals(usdt, full.coin)
        // Each token of the full coin comes paired with its blockchain, one per chain the coin is
        // on.
        assertEquals(setOf(usdtOnSafe to safeFour, usdtOnEth to eth), full.tokens.map { it.tokenEntity to it.blockchainEntity }.toSet())
        assertEquals(listOf("USDT"), dao.getFullCoinsByCoinCodes(listOf("USDT")).map { it.coin.code })
        // Only the SAFE4 tokens of the two coins; usdtOnEth is on another blockchain.
        assertEquals(setOf(safeNative, usdtOnSafe), dao.getTokenEntity(listOf("safe", "tether"), "safe4-coin").toSet())
        assertEquals(listOf(eth), dao.getBlockchains(listOf("ethereum")))

        // the reference column ignores case
        val token = dao.getToken(SimpleSQLiteQuery("SELECT * FROM TokenEntity WHERE blockchainUid = ? AND reference = ?", arrayOf("safe4-coin", "0xabc")))!!
        assertEquals(Triple(usdtOnSafe, usdt, safeFour), Triple(token.tokenEntity, token.coin, token.blockchainEntity))
        assertEquals(2, dao.getTokens(SimpleSQLiteQuery("SELECT * FROM TokenEntity WHERE blockchainUid = 'safe4-coin'")).size)

        // Removes by coin uid and reference, here the Ethereum USDT token.
        dao.removeToken("tether", "0xdef")
        assertEquals(setOf(usdtOnSafe, safeNative), db.tokenEntityDao().getAll().filter { it.coinUid !in seeded }.toSet())
        dao.deleteCoin("tether") // cascades to its tokens
        assertEquals(listOf(safeNative), db.tokenEntityDao().getAll().filter { it.coinUid !in seeded })
        dao.deleteAllTokens(); dao.deleteAllCoins(); dao.deleteAllBlockchains()
        assertNull(dao.getBlockchain("ethereum"))
    }

    @Test
    fun coinPriceDaoKeepsTheLatestPricePerCoinAndCurrency() = offMain {
        val dao = db.coinPriceDao()
        dao.insert(listOf(CoinPrice("safe", "USD", BigDecimal("1.5"), null, null, 100),
            CoinPrice("tether", "USD", BigDecimal("1.0"), BigDecimal("0.1"), BigDecimal("-0.2"), 50),
            CoinPrice("safe", "EUR", BigDecimal("1.4"), null, null, 100)))
        dao.insert(listOf(CoinPrice("safe", "USD", BigDecimal("1.75"), BigDecimal("3.2"), null, 200)))

        // The second insert replaces the row with the same coin and currency, including its fields
        // that were null.
        assertEquals(CoinPrice("safe", "USD", BigDecimal("1.75"), BigDecimal("3.2"), null, 200), dao.getCoinPrice("safe", "USD"))
        // Ascending by timestamp, so tether at 50 comes before safe at 200.
        assertEquals(listOf("tether", "safe"), dao.getCoinPricesSortedByTimestamp(listOf("safe", "tether"), "USD").map { it.coinUid })
        assertEquals(setOf(BigDecimal("1.75"), BigDecimal("1.0")), dao.getCoinPrices(listOf("safe", "tether"), "USD").map { it.value }.toSet())
        dao.delete("safe")
        // delete takes a coin uid and removes its prices in every currency. The EUR row goes too,
        // and one USD row is left.
        assertNull(dao.getCoinPrice("safe", "EUR"))
        assertEquals(1, dao.getCoinPrices(listOf("safe", "tether"), "USD").size)
    }

    @Test
    fun globalMarketInfoSyncerStateAndTokensRoundTrip() = offMain {
        val info = GlobalMarketInfo("USD", HsTimePeriod.Week1,
            listOf(GlobalMarketPoint(1, BigDecimal("10.5"), BigDecimal("2"))), 300)
        db.globalMarketInfoDao().insert(info)
        assertEquals(info, db.globalMarketInfoDao().getGlobalMarketInfo("USD", HsTimePeriod.Week1))
        // Rows are keyed by currency and period, so another period gives null.
        assertNull(db.globalMarketInfoDao().getGlobalMarketInfo("USD", HsTimePeriod.Day1))

        db.syncerStateDao().save("last-sync", "1")
        // A second save under the same key overwrites the first.
        db.syncerStateDao().save("last-sync", "2")
        assertEquals("2", db.syncerStateDao().get("last-sync"))
        assertNull(db.syncerStateDao().get("other"))

        seed(db.coinDao())
        // tokenEntityDao sees the same rows that CoinDao inserted.
        assertEquals(setOf(safeNative, usdtOnSafe, usdtOnEth), db.tokenEntityDao().getAll().filter { it.coinUid !in seeded }.toSet())
    }
}
