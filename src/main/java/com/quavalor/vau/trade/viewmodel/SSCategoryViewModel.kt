/*
 * Builds the tab data for a category screen on the IO dispatcher and publishes it through
 * categoryMap. Each call assembles an ordered map keyed by localized tab titles. The watchlist tab
 * comes first, then one tab per spot product group. Each symbol item records whether it is in the
 * filtered spot watchlist.
 */
package com.quavalor.vau.trade.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CategoryNameTranslator
import unnamed.CategoryTabData
import unnamed.ProductFilter
import unnamed.stringOrDefault

class SSCategoryViewModel : BaseViewModel() {
    /**
     * This flow has no replay buffer, so a map emitted while nothing is collecting is dropped
     * rather than kept for later collectors.
     */
    private val _categoryMap = MutableSharedFlow<Map<String, CategoryTabData>>()
    val categoryMap = _categoryMap.asSharedFlow()

    /**
     * Load category data:
     * 1. Watchlist
     * 2. Group Data.
     */
    fun getCategoryData(context: Context) {
        viewModelScope.launch {
            flow {
                // A linked map keeps insertion order, so the watchlist tab stays first in the
                // result.
                val map = linkedMapOf<String, CategoryTabData>()

                val filterList = ProductFilter.filter(AppContainer.holder.spot().watchlist())
                val symbolList = ArrayList<SymbolItemBean>()
                filterList.forEach {
                    // add symbol list item bean.
                    symbolList.add(SymbolItemBean(it, true))
                }
                // Make Watchlist be first.
                map[context.getString(R.string.old_watchlist)] = CategoryTabData("Watchlist", symbolList)
                // Load spot Category Data.
                AppContainer.holder.spot().products().groups().forEach {
                    val groupName = it.groupName.stringOrDefault()
                    val groupNameTranslate = CategoryNameTranslator.instance.translate(context, groupName)
                    val groupSymbolList = it.symbolList?.filter { list ->
                        list.canShow()
                    }
                    val symbolList = groupSymbolList?.map { symbol ->
                        val isFavorite = ProductFilter.filter(AppContainer.holder.spot().watchlist()).any { data ->
                            data?.symbol == symbol.symbol
                        }
                        SymbolItemBean(symbol, isFavorite)
                    } ?: emptyList()

                    // Groups whose translated names match share one key, so the later group
                    // replaces the earlier tab's data but keeps its position.
                    map[groupNameTranslate] = CategoryTabData(groupName, symbolList)
                }

                emit(map)
            }.flowOn(Dispatchers.IO).collect {
                // One map is emitted per call to getCategoryData.
                _categoryMap.emit(it)
            }
        }
    }
}
