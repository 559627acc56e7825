/*
 * Loads the user's stock entries for one symbol and sends a close request for a chosen entry. Each
 * trigger method reads the stored user record, builds a parameter map and assigns it to a private
 * LiveData. A switchMap turns each new map into a network call and emits its outcome as a Result.
 * Set symbolName before initStockList, and set dataList and closeStockPosition before closeStock.
 */
package cn.com.torrovo.ui.deal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.ui.deal.StockListData

import java.util.HashMap

class CloseOrderFreeStockViewModel : ViewModel() {

    /**
     * Index into dataList of the entry that closeStock sends.
     */
    var closeStockPosition = 0
    //证券名称
    var symbolName = ""
    //数据列表
    var dataList = arrayListOf<StockListData.Obj>()

    /**
     * Each new map re-runs the request, and switchMap drops the earlier result source.
     */
    private var stockListParamLiveData = MutableLiveData<HashMap<String, Any>>()
    private var closeStockParamLiveData = MutableLiveData<HashMap<String, Any>>()

    //获取股票列表
    val stockListLiveData: LiveData<Result<StockListData>> = Transformations.switchMap(stockListParamLiveData) { hashMap ->
        liveData {
            // Any exception becomes a failure Result, so observers handle errors instead of the
            // app crashing.
            val result = try {
                val stockListResult = RetrofitHelper.getNetService().stockListDetail(hashMap)
                Result.success(stockListResult)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<StockListData>(e)
            }
            emit(result)
        }
    }

    //平仓
    val closeStockLiveData: LiveData<Result<BaseData>> = Transformations.switchMap(closeStockParamLiveData){ hashMap ->
        liveData {
            val result = try {
                val stockCloseResult =RetrofitHelper.getNetService().closeStock(hashMap)
                Result.success(stockCloseResult)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<BaseData>(e)
            }
            emit(result)
        }
    }
    fun initStockList() {
        val userInfo = DbManager.getInstance().userInfo
        // Assigning value uses setValue, so call this on the main thread.
        stockListParamLiveData.value = hashMapOf<String, Any>().also {
            it["login"] = userInfo.accountCd ?: ""
            it["serverID"] = userInfo.serverId ?: ""
            it["symbol"] = symbolName
        }
    }

    fun closeStock() {
        val userInfo = DbManager.getInstance().userInfo
        closeStockParamLiveData.value = hashMapOf<String, Any>().also {
            it["login"] = userInfo.accountCd ?: ""
            it["serverID"] = userInfo.serverId ?: ""
            it["token"] = userInfo.loginToken ?: ""
            // getOrNull makes an empty list or an out-of-range index send "-1" instead of
            // throwing.
            it["order"] = dataList.getOrNull(closeStockPosition)?.order ?: "-1"
            it["symbol"] = dataList.getOrNull(closeStockPosition)?.name ?: "-1"
        }
    }

}
