/*
 * Computes a five-entry gainers or losers ranking from the market data store and announces each
 * result through a LiveData event. A caller sets the list type and group with setDataType, then
 * calls refreshRank, which runs only the matching path. On the IO dispatcher, that path keeps the
 * products whose enable is not "0", taken either from all products or from one group. It sorts
 * them with ShareSorter, keeps the first five, pads with EMPTY-flagged entries, replaces that
 * type's collection and posts a tag event. When there are no products or the group index is out of
 * range, it posts a tag based on the collection it already holds.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.Analytics
import unnamed.EventLiveData
import unnamed.MarketDataStore
import unnamed.ShareSorter

class MarketMoversItemViewModel : BaseViewModel() {

    companion object {
        const val TYPE_GAINERS = "Gainers"
        const val TYPE_LOSERS = "Losers"
        const val TAG_REFRESH_RANK_TOP_FIVE = "TAG_REFRESH_RANK_TOP_FIVE"
        const val TAG_REFRESH_NO_DATA = "TAG_REFRESH_NO_DATA"
        const val OBJECT_FLAG_EMPTY = "EMPTY"

        /**
         * Tags posted by the refresh paths, carrying isAnim as the payload: RANK_TOP_FIVE means
         * that type's collection holds entries to show, and NO_DATA means the collection is empty.
         */
        const val GAINERS_TAG_REFRESH_RANK_TOP_FIVE = "GAINERS_TAG_REFRESH_RANK_TOP_FIVE"
        const val GAINERS_TAG_REFRESH_NO_DATA = "GAINERS_TAG_REFRESH_NO_DATA"
        const val LOSERS_TAG_REFRESH_RANK_TOP_FIVE = "LOSERS_TAG_REFRESH_RANK_TOP_FIVE"
        const val LOSERS_TAG_REFRESH_NO_DATA = "LOSERS_TAG_REFRESH_NO_DATA"
    }

    private var gainersJob: Job? = null
    private var losersJob: Job? = null

    private val _liveData = EventLiveData<DataEvent>()
    val marketMoversLiveData: LiveData<DataEvent> = _liveData

    /**
     * Any value other than TYPE_GAINERS selects the losers path in refreshRank and is reported as
     * Losers in sensorsTrack.
     */
    var currentType: String = TYPE_GAINERS

    //  前五个
    private val topNCollection by lazy { CopyOnWriteArrayList<ShareProductData>() }
    /**
     * These are copy-on-write lists because the IO coroutine replaces them while the getters below
     * may be read on other threads.
     */
    private val gainersTopNCollection by lazy { CopyOnWriteArrayList<ShareProductData>() }
    private val losersTopNCollection by lazy { CopyOnWriteArrayList<ShareProductData>() }
    val gainersRankData: List<ShareProductData> get() = gainersTopNCollection
    val losersRankData: List<ShareProductData> get() = losersTopNCollection
    val rankData: List<ShareProductData> get() = topNCollection
    val isRankEmpty: Boolean get() = topNCollection.isEmpty()

    /**
     * -1 selects all products, and 0 or more selects that index in MarketDataStore.groups(). An
     * index at or beyond the group count makes refresh skip computing; for example, dealIndex 3
     * with two groups goes straight to the else branch.
     */
    private var dealIndex = -1
    /**
     * Rank length: results are cut to this many entries and padded up to it.
     */
    private val topNum = 5

    private fun refreshGainersRank(isAnim: Boolean) {
        // A dealIndex of -1 always passes the index check, so for all products only an empty
        // product list blocks computation.
        if (MarketDataStore.shareProducts().isNotEmpty() && dealIndex < MarketDataStore.groups().size) {
            gainersJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val newList = sortTopGainersN()
                        // Example: three enabled products give three sorted entries plus two
                        // EMPTY-flagged ShareProductData, so the posted collection always has
                        // exactly five rows.
                        if (newList.size < topNum) {
                            for (i in 0 until topNum - newList.size) {
                                val mTemp = ShareProductData()
                                mTemp.objectFlag = OBJECT_FLAG_EMPTY
                                newList.add(mTemp)
                            }
                        }
                        if (newList.isNotEmpty()) {
                            gainersTopNCollection.clear()
                            gainersTopNCollection.addAll(newList)
                            _liveData.postValue(DataEvent(GAINERS_TAG_REFRESH_RANK_TOP_FIVE, isAnim))
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        } else {
            // Nothing is recomputed here. An earlier result is re-posted as top five so the view
            // keeps showing it; otherwise NO_DATA is posted.
            if (gainersTopNCollection.isNotEmpty()) {
                _liveData.postValue(DataEvent(GAINERS_TAG_REFRESH_RANK_TOP_FIVE, isAnim))
            } else {
                _liveData.postValue(DataEvent(GAINERS_TAG_REFRESH_NO_DATA, isAnim))
            }
        }
    }

    private fun refreshLosersRank(isAnim: Boolean) {
        if (MarketDataStore.shareProducts().isNotEmpty() && dealIndex < MarketDataStore.groups().size) {
            losersJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val newList = sortTopLosersN()
                        if (newList.size < topNum) {
                            for (i in 0 until topNum - newList.size) {
                                val mTemp = ShareProductData()
                                mTemp.objectFlag = OBJECT_FLAG_EMPTY
                                newList.add(mTemp)
                            }
                        }
                        if (newList.isNotEmpty()) {
                            losersTopNCollection.clear()
                            losersTopNCollection.addAll(newList)
                            _liveData.postValue(DataEvent(LOSERS_TAG_REFRESH_RANK_TOP_FIVE, isAnim))
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        } else {
            if (losersTopNCollection.isNotEmpty()) {
                _liveData.postValue(DataEvent(LOSERS_TAG_REFRESH_RANK_TOP_FIVE, isAnim))
            } else {
                _liveData.postValue(DataEvent(LOSERS_TAG_REFRESH_NO_DATA, isAnim))
            }
        }
    }

    /**
     * Candidates come from every product when dealIndex is -1, otherwise from that group's
     * symbolList. A null symbolList yields no candidates, and thus five placeholders, and any
     * product with enable "0" is excluded. ShareSorter is called with true here and false in
     * sortTopLosersN, and the first num entries come back in a fresh mutable list for the caller
     * to pad.
     */
    private fun sortTopGainersN(num: Int = topNum): ArrayList<ShareProductData> {
        val newTemp = ArrayList<ShareProductData>()
        if (dealIndex == -1) {
            val mTemp = MarketDataStore.shareProducts().filter { it.enable != "0" }
            newTemp.addAll(mTemp)
        } else {
            val mGroupsData = MarketDataStore.groups().get(dealIndex)
            val temp: List<ShareProductData>? = mGroupsData.symbolList
            val mTemp = ArrayList<ShareProductData>()
            if (temp != null) {
                for (shareProductData in temp) {
                    if (shareProductData.enable != "0") {
                        mTemp.add(shareProductData)
                    }
                }
            }
            newTemp.addAll(mTemp)
        }
        ShareSorter.sort(newTemp, true)
        return ArrayList(newTemp.take(num))
    }

    private fun sortTopLosersN(num: Int = topNum): ArrayList<ShareProductData> {
        val newTemp = ArrayList<ShareProductData>()
        if (dealIndex == -1) {
            val mTemp = MarketDataStore.shareProducts().filter { it.enable != "0" }
            newTemp.addAll(mTemp)
        } else {
            val mGroupsData = MarketDataStore.groups().get(dealIndex)
            val temp: List<ShareProductData>? = mGroupsData.symbolList
            val mTemp = ArrayList<ShareProductData>()
            if (temp != null) {
                for (shareProductData in temp) {
                    if (shareProductData.enable != "0") {
                        mTemp.add(shareProductData)
                    }
                }
            }
            newTemp.addAll(mTemp)
        }
        ShareSorter.sort(newTemp, false)
        return ArrayList(newTemp.take(num))
    }

    /**
     * Cancels both jobs, then recomputes only the list for currentType, so setDataType must come
     * first when the type or group changes.
     */
    fun refreshRank(isAnim: Boolean = true) {
        gainersJob?.cancel()
        losersJob?.cancel()
        if (currentType == TYPE_GAINERS) {
            refreshGainersRank(isAnim)
        } else {
            refreshLosersRank(isAnim)
        }
    }

    fun sensorsTrack(symbolName: String = "", position: Int) {
        val properties = JSONObject()
        properties.put("module_name", if (currentType == TYPE_GAINERS) TYPE_GAINERS else TYPE_LOSERS)
        properties.put("symbol_name", symbolName)
        Analytics.track("Homepage_Ranking_Click", properties)
    }

    /**
     * Only stores the selection; nothing is recomputed until refreshRank runs.
     */
    fun setDataType(type: String, dealIndex: Int) {
        currentType = type
        this.dealIndex = dealIndex
    }
}
