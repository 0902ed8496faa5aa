/*
 * Turns values that Room cannot store directly into text and back. A BigDecimal becomes a plain
 * decimal string, and a GlobalMarketPoint list becomes a JSON array.
 */
package io.taldano.marketkit.storage

import androidx.room.TypeConverter
import io.taldano.marketkit.models.GlobalMarketPoint
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

class DatabaseTypeConverters {

    /**
     * toPlainString writes no exponent, so 1E+3 is stored as "1000"; null stays null.
     */
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

    @TypeConverter
    fun fromGlobalMarketPointList(points: List<GlobalMarketPoint>): String {
        val array = JSONArray()
        points.forEach {
            // The amounts go in as strings so that every digit of each BigDecimal is kept; an
            // empty list is written as "[]".
            array.put(JSONObject().put("timestamp", it.timestamp).put("marketCap", it.marketCap.toPlainString())
                .put("volume24h", it.volume24h.toPlainString()))
        }
        return array.toString()
    }

    @TypeConverter
    fun toGlobalMarketPointList(value: String): List<GlobalMarketPoint> {
        val array = JSONArray(value)
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            GlobalMarketPoint(item.getLong("timestamp"), BigDecimal(item.getString("marketCap")),
                BigDecimal(item.getString("volume24h")))
        }
    }
}
