package io.taldano.bankwallet.modules.safe4

import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/** The SAFE4 HTTP API at [baseUrl]. */
class SafeFourProvider(private val baseUrl: String) {
    class RewardsResponse(val result: List<Map<String, String>>)

    private val client = OkHttpClient()
    private val mapper = ObjectMapper()

    /** The node rewards of [address] by day: each with "date" (yyyy-MM-dd) and "amount" (wei). */
    fun getRewards(address: String): Single<RewardsResponse> = Single.fromCallable {
        client.newCall(Request.Builder().url("$baseUrl/rewards?address=$address").build()).execute().use { response ->
            @Suppress("UNCHECKED_CAST")
            RewardsResponse(mapper.readTree(response.body!!.string())["result"].map { mapper.convertValue(it, Map::class.java) as Map<String, String> })
        }
    }
}
