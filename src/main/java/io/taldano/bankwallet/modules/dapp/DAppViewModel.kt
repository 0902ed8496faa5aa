/*
 * Loads the DApp list from the API when created and on each refresh or retry, groups it by each
 * entry's type and republishes a filtered copy whenever the data or the filter changes. load runs
 * fetch on the IO dispatcher, then on the main thread sets viewState and dAppList and clears
 * syncingLiveData. setFilterDAppType only refilters the cached categories and makes no network
 * call.
 */
package io.taldano.bankwallet.modules.dapp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/** The DApp list from the DApp API at [apiUrl], grouped by category in the API's order, and the filter tabs. */
class DAppViewModel(private val apiUrl: String) : ViewModel() {
    /**
     * Keeps insertion order, so categories appear in the order in which their first DApp comes in
     * the response.
     */
    private var categories = LinkedHashMap<String, MutableList<DAppItem>>()
    private var filterType = FilterDAppType.All

    val syncingLiveData = MutableLiveData(false)
    val viewState = MutableLiveData<ViewState>(ViewState.Loading)
    val dAppList = MutableLiveData<HashMap<String, MutableList<DAppItem>>>()
    val filterTypesLiveData = MutableLiveData(filters())
    var tempListApp: MutableList<DAppItem> = mutableListOf()

    init {
        load()
    }

    fun refresh() {
        syncingLiveData.value = true
        load()
    }

    fun onErrorClick() {
        viewState.value = ViewState.Loading
        load()
    }

    fun setFilterDAppType(type: FilterDAppType) {
        filterType = type
        filterTypesLiveData.value = filters()
        dAppList.value = filtered()
    }

    private fun load() {
        viewModelScope.launch {
            try {
                // Any failure in fetch, whether network or JSON, lands in the catch and leaves an
                // empty catalogue with an Error state.
                categories = withContext(Dispatchers.IO) { fetch() }
                viewState.value = ViewState.Success
            } catch (e: Exception) {
                categories = LinkedHashMap()
                viewState.value = ViewState.Error(e)
            }
            // Published after both outcomes so the list and spinner always settle; an error yields
            // an empty map and isRefreshing false.
            dAppList.value = filtered()
            syncingLiveData.value = false
        }
    }

    private fun fetch(): LinkedHashMap<String, MutableList<DAppItem>> {
        // Expects an object whose data array holds one object per DApp; a missing type, dlink or
        // name throws and fails the whole load.
        val data = JSONObject(URL("$apiUrl/list").readText()).getJSONArray("data")
        val result = LinkedHashMap<String, MutableList<DAppItem>>()
        for (i in 0 until data.length()) {
            val json = data.getJSONObject(i)
            // Gives null both for a JSON null and for an absent key, since isNull is true in
            // either case.
            fun text(name: String) = if (json.isNull(name)) null else json.getString(name)
            result.getOrPut(json.getString("type")) { mutableListOf() }.add(
                DAppItem(json.getString("dlink"), json.getString("name"), text("icon"), R.drawable.logo_safe_24, text("desc"), text("descEN"))
            )
        }
        return result
    }

    /**
     * All keeps every category, and any other filter keeps only the key equal to its enum name, so
     * Tools keeps just "Tools". The result is a new map, so observers receive a fresh value.
     */
    private fun filtered() = LinkedHashMap(categories.filterKeys { filterType == FilterDAppType.All || it == filterType.name })

    private fun filters() = FilterDAppType.values().map { Filter(it, it == filterType) }
}
