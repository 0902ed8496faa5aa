/*
 * Reads JSON arrays from the SAFE4 HTTP API and maps each object to a MarketPrice or a
 * CustomToken. Prices go out through a BehaviorSubject, so a new subscriber gets the last fetched
 * list at once. Tokens are returned directly on the calling thread.
 */
package io.taldano.bankwallet.modules.safe4.safeprice

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.safe4.CustomToken
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL

/** The SAFE4 HTTP API's SRC20 routes: the tokens' prices and the tokens themselves. */
class SRC20InfoService {
    /**
     * Routes are joined to this base with a slash, as in src20/prices.
     */
    private val baseUrl = App.instance.getString(R.string.safe4_api_url)
    private val itemsSubject = BehaviorSubject.create<List<MarketPrice>>()

    val itemsObservable: Observable<List<MarketPrice>> = itemsSubject

    /** Fetches the prices in the background; [itemsObservable] emits them. */
    fun getPrice() {
        // The fetch runs on the io scheduler. A failed fetch or parse goes to the empty error
        // handler, and no list is emitted.
        Single.fromCallable {
            list("src20/prices").map {
                MarketPrice(it.getString("address"), it.getString("name"), it.getString("symbol"), it.getString("price"),
                    it.getString("change"))
            }
        }.subscribeOn(Schedulers.io()).subscribe(itemsSubject::onNext) {}
    }

    /** Fetches the SRC20 tokens; blocks on the network. */
    fun getTokens(): List<CustomToken> = list("src20/tokens").map {
        // getString throws when a field is missing, which fails the whole list. Only version may
        // be absent, and then it reads as an empty string.
        CustomToken(it.getString("address"), it.getString("symbol"), it.getString("creator"), it.getString("chainId"),
            it.getString("decimals"), it.getString("name"), it.getInt("type"), it.getString("logoURI"), it.optString("version"))
    }

    /**
     * readText does a blocking HTTP GET, and the body must be a top-level JSON array of objects.
     */
    private fun list(path: String): List<JSONObject> =
        JSONArray(URL("$baseUrl/$path").readText()).let { array -> (0 until array.length()).map(array::getJSONObject) }
}
