package io.taldano.marketkit

import android.content.Context
import androidx.room.Room
import io.taldano.marketkit.storage.MarketDatabase

/**
 * The market data kit: coins, tokens, blockchains and prices, kept in the market database.
 */
class MarketKit(context: Context) {
    val marketDatabase: MarketDatabase =
        Room.databaseBuilder(context, MarketDatabase::class.java, "marketKitDatabase").build()
}
