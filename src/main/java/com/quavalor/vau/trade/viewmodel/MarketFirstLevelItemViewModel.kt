/*
 * Builds the market's spotlight and essentials lists from dataList. refreshData cancels any
 * earlier run. It then either reports no market data or, on the IO dispatcher, copies and sorts
 * dataList, stores the result in normalCollection and slices it. The first 3 items go to
 * spotlight, and up to 10 items from index 3 go to essentials. An event then tells observers to
 * read the static getters. Callers fill dataList and call setSortForOverview before refreshData.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LogUtils
import unnamed.MarketDataStore
import unnamed.ShareSorter

class MarketFirstLevelItemViewModel : BaseViewModel() {
    /**
     * Holds the latest refresh so that the next refreshData can cancel it before starting another.
     */
    private var job: Job? = null

    companion object {
        private const val TAG_DATA_RANK = "tag_data_rank"
        private const val TAG_DATA_SPOTLIGHT_ESSENTIAL = "tag_data_spotlight_essential"
        private const val TAG_MARKET_NO_DATA = "tag_market_no_data"

        const val TYPE_GAINERS = "Gainers"
        const val TYPE_LOSERS = "Losers"
        fun getTagDataSpotlightEssential(): String {
            return TAG_DATA_SPOTLIGHT_ESSENTIAL
        }

        fun getTagMarketNoData() : String {
            return TAG_MARKET_NO_DATA
        }
    }

    /**
     * type
     * Gainers
     * Losers
     */
    private var mType = TYPE_GAINERS

    /**
     * Rebuilt on each refresh from the sorted copy, and only read by the two slicing methods.
     */
    private val normalCollection: CopyOnWriteArrayList<ShareProductData> by lazy { CopyOnWriteArrayList<ShareProductData>() }

    private var spotlightData = ArrayList<ShareProductData>()
    private var essentialsData = ArrayList<ShareProductData>()

    /**
     * Read by sortData when the refresh runs, so a change takes effect only on the next
     * refreshData.
     */
    private var sortForOverview = false

    /**
     * Dynamic data source
     */
    val dataList: ArrayList<ShareProductData> = arrayListOf()

    /**
     * Get essentialsData
     */
    fun getStaticEssentialsData(): List<ShareProductData> = essentialsData

    /**
     * Get spotlightData
     */
    fun getStaticSpotlightData(): List<ShareProductData> = spotlightData

    fun refreshData() {
        job?.cancel()
        // The check uses MarketDataStore, not dataList. If the store has data but dataList is
        // empty, both lists come out empty and the spotlight event is still sent.
        if (MarketDataStore.getAllData().isNullOrEmpty()) {
            job = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    sendEvent(DataEvent(TAG_MARKET_NO_DATA))
                }
            }
            return
        }
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = sortData()
                normalCollection.clear()
                normalCollection.addAll(list)
                getSpotlightData()
                getEssentialData()

                sendEvent(DataEvent(TAG_DATA_SPOTLIGHT_ESSENTIAL))
            }
        }
    }

    fun setSortForOverview(overview:Boolean){
        this.sortForOverview = overview
    }


    private fun sortData(): ArrayList<ShareProductData> {

        // Sorting a copy leaves dataList in its own order.
        val list = arrayListOf<ShareProductData>().apply {
            addAll(dataList)
        }
        if (sortForOverview) {
            ShareSorter.sortByOverview(list)
        } else {
            ShareSorter.sortByDefault(list)
        }
        return ArrayList(list)
    }




    private fun getSpotlightData(): List<ShareProductData> {
        spotlightData.clear()
        // take gives fewer than 3 items when the collection is smaller.
        spotlightData.addAll(normalCollection.take(3))
        return spotlightData
    }


    /**
     * For example, size 2 gives empty, size 3 gives subList(3,3), which is empty, size 8 gives
     * indices 3 to 7 (5 items), and size 20 gives indices 3 to 12 (10 items).
     */
    private fun getEssentialData(): List<ShareProductData> {
        essentialsData.clear()
        try {
            if (normalCollection.size < 3) {
                return essentialsData
            }
            if (normalCollection.size < 13) {
                essentialsData.addAll(normalCollection.subList(3, normalCollection.size))
                return essentialsData
            }
            essentialsData.addAll(normalCollection.subList(3, 13))
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        return essentialsData
    }

}
