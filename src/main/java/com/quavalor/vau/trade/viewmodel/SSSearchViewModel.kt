/*
 * Turns a search string into grouped results for two product kinds: CFD symbols from the cached
 * groups and, when a feature switch allows, perpetual products. searchSymbol cancels any earlier
 * search and builds the result map on the Default dispatcher. It then emits the UI state before
 * the SearchResult. CFD matches are gathered by filterCfdGroupList and reshaped by
 * convertCfdSecondaryMap into labelled SymbolGroups, while perpetual matches come from
 * convertPerpSecondaryMap. The result flow replays its latest value until resetSearchResult clears
 * it.
 */
package com.quavalor.vau.trade.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.init.bean.ShareProductGroupsData
import com.quavalor.vau.business.trade.bean.SearchResult
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.CategoryNameTranslator
import unnamed.FeatureSwitches
import unnamed.OrderCacheHolder
import unnamed.SearchItem
import unnamed.SearchState
import unnamed.SymbolGroup
import unnamed.ifNull
import java.util.Locale

class SSSearchViewModel : BaseViewModel() {

    private val _searchUiState = MutableStateFlow<SearchState>(SearchState.FirstEnter)
    val searchUiState: StateFlow<SearchState> = _searchUiState.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes later still gets the most recent SearchResult
     * at once.
     */
    private val _searchResult = MutableSharedFlow<SearchResult>(replay = 1)
    val searchResult: SharedFlow<SearchResult> = _searchResult.asSharedFlow()

    /**
     * This flow has no replay, so values emitted while nobody collects are not kept.
     */
    val _searchProduct = MutableSharedFlow<SearchItem>()
    val searchProduct: SharedFlow<SearchItem> = _searchProduct.asSharedFlow()

    companion object {
        const val PRIMARY_KEY_CFDS = "cfds"
        const val PRIMARY_KEY_PERPETUAL = "perpetual"
        // Used as the group name for the single perpetual group, both when there are matches and
        // for the empty placeholder.
        const val ORIGIN_GROUP_PERP_ALL = "PERP_ALL"
    }

    fun resetSearchResult() {
        _searchResult.resetReplayCache()
    }

    fun setSearchUiState(uiState: SearchState) {
        viewModelScope.launch {
            _searchUiState.emit(uiState)
        }
    }

    /**
     * Holds the running search so that the next call can cancel it, letting only the latest input
     * reach the flows.
     */
    private var searchJob: Job? = null
    fun searchSymbol(
        context: Context,
        resultUiState: SearchState,
        input: String
    ) {
        // When input is typed quickly, the older job is cancelled, and its withContext throws
        // CancellationException before its stale result can be emitted.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Empty input only resets the state to FirstEnter and emits no result, so searchResult
            // keeps replaying the previous result unless resetSearchResult is called.
            if (input.isEmpty()) {
                _searchUiState.emit(SearchState.FirstEnter)
                return@launch
            }
            val primarySearchMap = buildPrimarySearchMap(context, input)
            // The map always holds the cfds entry, so the choice here depends only on the input
            // being blank. For example, whitespace such as "  " gives ResultEmpty.
            val searchUiState = if (input.isNotBlank() && primarySearchMap.isNotEmpty()) {
                SearchState.ResultNotEmpty
            } else {
                SearchState.ResultEmpty
            }
            _searchUiState.emit(searchUiState)
            val searchResult = SearchResult(input, primarySearchMap)
            _searchResult.emit(searchResult)
        }
    }

    private suspend fun buildPrimarySearchMap(
        context: Context,
        input: String
    ): LinkedHashMap<String, SearchItem> = withContext(Dispatchers.Default) {
        // Insertion order is kept, so cfds always comes before perpetual.
        val searchResultMap = linkedMapOf<String, SearchItem>()

        val cfdGroupList = filterCfdGroupList(input)
        val cfdSecondaryMap = convertCfdSecondaryMap(context, input, cfdGroupList)
        val primaryKey = PRIMARY_KEY_CFDS
        // The count comes from the group named "ALL" that filterCfdGroupList puts first. For
        // example, 3 matches in one group and 2 in another give ALL 5 items and a label ending "
        // (5)".
        val cfdSymbolCount = cfdSecondaryMap.values.firstOrNull { it.name=="ALL" }?.items?.size ?: 0
        val primaryName = context.getString(R.string.old_cfds) + " ($cfdSymbolCount)"

        // When nothing matched, a one-entry placeholder map with an empty ALL group labelled "(0)"
        // is used, so the item always has at least one group.
        val cfdItem =
            SearchItem(primaryName, primaryKey, cfdSymbolCount, cfdSecondaryMap.ifEmpty { mapOf(context.getString(R.string.all) + " (0)" to SymbolGroup(
                "ALL", emptyList())) })
        searchResultMap[primaryKey] = cfdItem

        // Perpetual results are only added when the feature is enabled
        if (!FeatureSwitches.isPerpetualEnabled()) {
            return@withContext searchResultMap
        }

        // This map has at most one entry, so its first value is the all group.
        val perpSecondaryMap = convertPerpSecondaryMap(context, input)
        val perpetualSymbolCount = perpSecondaryMap.values.firstOrNull()?.items?.size ?: 0
        val primaryKeyPerp = PRIMARY_KEY_PERPETUAL
        val primaryNamePerp = context.getString(R.string.perpetual) + " ($perpetualSymbolCount)"

        val perpItem =
            SearchItem(primaryNamePerp, primaryKeyPerp, perpetualSymbolCount, perpSecondaryMap.ifEmpty { mapOf(context.getString(R.string.all) + " (0)" to SymbolGroup(
                ORIGIN_GROUP_PERP_ALL, emptyList())) })
        searchResultMap[primaryKeyPerp] = perpItem

        return@withContext searchResultMap
    }

    private suspend fun convertPerpSecondaryMap(
        context: Context,
        input: String
    ): LinkedHashMap<String, SymbolGroup> = withContext(Dispatchers.Default) {
        val linkedMap = linkedMapOf<String, SymbolGroup>()
        if (input.isNotBlank()) {
            // Products are kept only if canShow passes and a field matches. Each match is wrapped
            // with a false selection flag and the input.
            val allList = OrderCacheHolder.perpetualContainer.market
                .getProducts()
                .asSequence()
                .filter { it.canShow() }
                .filter { isMatch(it, input) }
                .map { SymbolPerpItemBean(it, false, input) }
                .toList()
            if (allList.isNotEmpty()) {
                linkedMap[context.getString(R.string.all) + " (${allList.size})"] = SymbolGroup(
                    ORIGIN_GROUP_PERP_ALL, allList
                )
            }
        }
        return@withContext linkedMap
    }

    /**
     * A match is a case-insensitive substring test over five fields, with nulls treated as empty.
     * Locale.ROOT avoids locale-specific case rules.
     */
    private fun isMatch(data: PerpetualProductData, key: String): Boolean {
        val matchingField = listOf(
            data.symbol,
            data.bc ?: "",
            data.dn ?: "",
            data.dne ?: "",
            data.showSymbolName ?: "",
        )
        return matchingField.any { it.lowercase(Locale.ROOT).contains(key.lowercase(Locale.ROOT)) }
    }

    private suspend fun convertCfdSecondaryMap(
        context: Context,
        input: String,
        groupList: List<ShareProductGroupsData>
    ): LinkedHashMap<String, SymbolGroup> = withContext(Dispatchers.Default) {
        val linkedHashMap = linkedMapOf<String, SymbolGroup>()
        // This also runs for the synthetic ALL group, which comes first.
        groupList.forEach { dat ->
            val origin = dat.groupName.ifNull()
            // Keys look like "<translated name> (3)". Two groups giving the same label map to one
            // key, and the later group wins.
            val key = getGroupNameLanguage(context, origin) + " (${dat.symbolList?.size ?: 0})"
            val result = dat.symbolList?.map { data ->
                val markedSymbols =
                    OrderCacheHolder.cfdContainer.productFilter.filter().map { it?.symbol }
                // A symbol is marked selected when it appears in the product filter list of the
                // CFD container.
                val isSelected = markedSymbols.contains(data.symbol)
                SymbolItemBean(data, isSelected, input)
            } ?: emptyList()
            linkedHashMap[key] = SymbolGroup(origin, result)
        }
        return@withContext linkedHashMap
    }

    private suspend fun filterCfdGroupList(input: String): ArrayList<ShareProductGroupsData> =
        withContext(Dispatchers.Default) {
            val resultList = arrayListOf<ShareProductGroupsData>()
            // Each cached group with at least one match becomes a new group holding only its
            // matches.
            val groupsAll = OrderCacheHolder.cfdContainer.cache.groups
            if (input.isNotBlank()) {
                val allList = mutableListOf<ShareProductData>()
                groupsAll.forEach { data ->
                    val searchList = data.symbolList?.filter { it.isMatch(input) }.orEmpty()
                    allList.addAll(searchList)
                    if (searchList.isNotEmpty()) {
                        resultList.add(ShareProductGroupsData(data.groupName, searchList))
                    }
                }
                // ALL is inserted at index 0 and holds every match in group order. A symbol found
                // in two groups appears twice.
                if (allList.isNotEmpty()) {
                    resultList.add(
                        0, ShareProductGroupsData(
                            "ALL", allList
                        )
                    )
                }
            }
            return@withContext resultList
        }

    /**
     * 替换成多语言
     */
    private fun getGroupNameLanguage(context: Context, groupNameEn: String?): String {
        // A null or empty name gives "", so the caller's key becomes just " (n)".
        if (TextUtils.isEmpty(groupNameEn)) {
            return ""
        }
        return CategoryNameTranslator.translate(context, groupNameEn.ifNull())
    }


    /**
     * The viewModelScope jobs, including searchJob, are cancelled when the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
