/*
 * Backs a product search screen: it loads hot product groups, fetches one-week trend data for hot
 * symbols, records searches and toggles watchlist entries. Results land in the shared maps and
 * lists below, and a StateLiveData post of true tells observers to re-read them. The caller must
 * fill hotList before either trend query, because both request only symbols from hotList that
 * weekTrendMap does not yet hold. weekTrendMap is never cleared here, so symbols already fetched
 * are skipped on later calls.
 */
package cn.com.torrovo.trade.viewmodel

import android.text.TextUtils
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap
import unnamed.ApiClient2
import unnamed.StateLiveData
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.launchRequest

class SearchProductViewModel : BaseViewModel() {

    /**
     * Replaced as a whole on each successful hot query, because it is cleared before the new
     * entries are added.
     */
    val hotProductMap: HashMap<String, List<String>> = HashMap<String, List<String>>()

    /**
     * Maps a symbol to its trend values and only grows, because both trend queries add entries and
     * nothing removes them.
     */
    val weekTrendMap = HashMap<String, ArrayList<String>>()

    val initHotProductsLiveData: StateLiveData<Boolean> = StateLiveData()

    val refreshHotLiveData: StateLiveData<Boolean> = StateLiveData()

    val refreshAdapterLiveData: StateLiveData<Boolean> = StateLiveData()

    /**
     * Not filled in this class, yet it is the only source of symbols for both trend queries.
     */
    val hotList: ArrayList<ShareProductData> = ArrayList<ShareProductData>()


    /**
     * 搜索
     *
     * @param code 搜索的内容
     */
    fun addSearchRecord(token: String, code: String, type: String?) {
        val map = HashMap<String, String>()
        // The token key is left out when the token is empty, so the server then gets only the
        // code.
        if ("" != token) {
            map["token"] = token
        }
        map["code"] = code

        // The response is ignored, so a failed record is silent.
        launchRequest({ ApiClient2.mainApi().addSearchRecord(map) }, onSuccess = {})
    }

    /**
     * 获取一周涨跌趋势
     */
    fun querySTHistoryGetRunChart() {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        val gson = Gson()
        map["server"] = "MT5"

        val symbols: ArrayList<String> = getWeekTrendProds()
        // Returns without a request when hotList is empty or every hot symbol already has trend
        // data.
        if (symbols.isEmpty()) return
        map["symbols"] = symbols
        launchRequest({
            val body =
                gson.toJson(map)
                    .toRequestBody("application/json".toMediaTypeOrNull())
            ApiClient2.stApi().historyGetRunChart(body)
        }, onSuccess = {
            if (it?.code == "200") {
                // The list is empty if any nested level is null, and the refresh is still posted
                // in that case.
                val data = it.data?.data?.data ?: emptyList()
                for (weekItem in data) {
                    weekTrendMap.putAll(weekItem)
                }
                refreshHotLiveData.postValue(true)
            }
        })
    }

    /**
     * 热门品种 收藏
     */
    fun querySTProductHot() {
        launchRequest({ ApiClient2.stApi().productHot() }, onSuccess = {
            if (it?.code == "200") {
                hotProductMap.clear()
                // Null data leaves the map empty, but observers are still told to re-read it.
                hotProductMap.putAll(it.data ?: HashMap())
                initHotProductsLiveData.postValue(true)
            }
        })
    }

    /**
     * 搜索框 热门收藏品种
     */
    fun querySearchHot() {
        launchRequest({
            val map = HashMap<String, Any>()
            //用户登录并且是交易账户
            if (UserManager.isLogin() && !UserManager.isDemoAccount()) {
                map["login"] = UserManager.login()
                map["serverId"] = UserManager.serverId()
                map["token"] = UserManager.token()
            }
            // This check runs second, so for a strategy account its login, serverId and token
            // overwrite the ones set above.
            if (UserManager.isStAccount()) {
                map["login"] = UserManager.stAccountId()
                map["serverId"] = UserManager.serverId()
                map["token"] = UserManager.stToken()
            }
            ApiClient2.mainApi().querySearchHot(map)
        }, onSuccess = {
            if (it?.resultCode == "V00000") {
                hotProductMap.clear()
                if (it.data?.obj != null) {
                    val objList = it.data?.obj
                    objList?.forEach {
                        hotProductMap.putAll(it)
                    }
                }
                initHotProductsLiveData.postValue(true)
            }
        })
    }

    /**
     * 获取近一周的趋势涨跌
     */
    fun queryWeekTrend() {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        val gson = Gson()

        val symbols: ArrayList<String> = getWeekTrendProds()
        if (symbols.isEmpty()) return
        map["symbols"] = symbols

        // The real serverId is sent only for a logged-in, non-demo account with a server id, and
        // the literal "5" is sent otherwise.
        map["serverId"] =
            if (!TextUtils.isEmpty(UserManager.login()) && !UserManager.isDemoAccount() && !TextUtils.isEmpty(UserManager.serverId())) {
                //实盘账户才传serverId
                UserManager.serverId()
            } else {
                "5"
            }

        if (UserManager.isLogin()) {
            map["login"] = UserManager.login()
        } else {
            map["login"] = ""
        }

        //再套一层data
        val paramMap = HashMap<String, Any>()
        // The inner map is serialized to a string first, so the body looks like
        // {"data":"{\"symbols\":[...],...}"}.
        paramMap["data"] = gson.toJson(map)
        launchRequest({
            val body = gson.toJson(paramMap)
                .toRequestBody("application/json".toMediaTypeOrNull())
            ApiClient2.trendApi().queryWeekTrend(body)
        }, onSuccess = {
            if (it?.code == "200") {
                val weekTrend = it.obj
                // With a null obj, nothing is merged and no refresh is posted.
                weekTrend?.let {
                    weekTrendMap.putAll(it)
                    refreshHotLiveData.postValue(true)
                }
            }
        })
    }

    /**
     * Keeps hotList order and skips symbols already in weekTrendMap, e.g. hotList [A, B] with A
     * cached gives [B].
     */
    private fun getWeekTrendProds(): ArrayList<String> {
        val result = ArrayList<String>()
        hotList.forEach {
            if (weekTrendMap[it.symbol] == null) {
                result.add(it.symbol)
            }
        }
        return result
    }

    /**
     * 更新自选品种列表
     *
     * @param symbol
     * @param status true已经是自选品种，false不是自选品种
     */
    fun updOptionalProd(symbol: String, status: Boolean) {
        // This list is changed in place, so the change is visible through TradeDataManager as
        // well.
        val mOptionalList = TradeDataManager.optionalList()
        if (status) {
            // The index follows the iterator's position. The loop breaks right after removeAt, so
            // the iterator is never advanced after the change, and only the first match is
            // removed.
            val iterator = mOptionalList.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.symbol == symbol) {
                    mOptionalList.removeAt(index)
                    break
                }
                index++
            }
        } else {
            // If no product matches, nothing is added, but the refresh post and the server sync
            // below still run.
            val initAllList = TradeDataManager.allProductList()
            for (initBean in initAllList) {
                if (initBean.symbol == symbol) {
                    mOptionalList.add(initBean)
                    break
                }
            }
        }
        refreshAdapterLiveData.postValue(true)

        // Joins every symbol with a trailing comma, e.g. [A, B] gives "A,B,", and an empty list
        // gives "".
        val builder = StringBuilder()
        mOptionalList.let {
            for (bean in mOptionalList) {
                builder.append("${bean.symbol}").append(",")
            }
        }
        // Strategy accounts send JSON to stApi, where "200" means success. Other accounts send a
        // map to mainApi, where "00000000" means success. Any other code shows the response
        // message as a toast.
        if (UserManager.isStAccount()) {
            val jsonObject: com.google.gson.JsonObject = com.google.gson.JsonObject()
            jsonObject.addProperty("accountId", UserManager.stAccountId())
            jsonObject.addProperty("symbols", builder.toString())
            launchRequest({
                val body = jsonObject
                    .toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                ApiClient2.stApi().stUpdOptionalProd(body)
            }, onSuccess = {
                if ("200" == it.code()) {
                    return@launchRequest
                }
                ToastUtil.showToast(it.message())
            })
        } else {
            val commonParam = HashMap<String, Any>()
            commonParam["login"] = UserManager.login()
            commonParam["token"] = UserManager.token()
            commonParam["symbols"] = builder.toString()
            launchRequest({ ApiClient2.mainApi().updOptionalProd(commonParam) }, onSuccess = {
                if ("00000000" == it.code()) {
                    return@launchRequest
                }
                ToastUtil.showToast(it.message())
            })
        }
    }
}
