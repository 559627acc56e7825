/*
 * Holds state for a symbol-management screen: a selected-item count exposed read-only as LiveData,
 * and the upload of the user's optional product list. updOptionalProdApi joins the current
 * optional symbols and picks the copy-trading or the base endpoint from a login flag cached on
 * first use. Both requests show loading, toast the message on failure and do nothing on success.
 */
package cn.com.torrovo.trade.model

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.trade.bean.ManageOptionalNetBean
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.ListUtils
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData

class MySymbolsViewModel : BaseViewModel() {

    val netBean = ManageOptionalNetBean()

    private val _itemSelectedCountLiveData = MutableLiveData(0)
    val itemSelectedCountLiveData: LiveData<Int> = _itemSelectedCountLiveData
    /**
     * Read once and cached for the ViewModel's lifetime, so a later login change does not switch
     * endpoints.
     */
    private val isStLogin by lazy { UserManager.isStLogin() }

    private fun prodUpdApi(symbols: String) {
        // Sent as a plain string map rather than a JSON body, unlike the copy-trading request.
        val param = HashMap<String, String>().apply {
            put("login", UserManager.login())
            put("token", UserManager.token())
            put("serverId", UserManager.serverId())
            put("symbols", symbols)
        }
        ApiRequest.requestNet(this, {
            ApiClient2.baseService().prodUpd(param)
        }, {
            if (!it.isSuccess) {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }


    private fun stAccountProductMyUpdApi(symbols: String) {
        val body = JsonObject().apply {
            addProperty("accountId", UserManager.stAccountId())
            addProperty("symbols", symbols)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(this, {
            ApiClient2.stService().accountProductMyUpd(body)
        }, {
            if (!it.isSuccess) {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }

    fun refreshItemSelectedCount(count: Int) {
        // postValue allows calls from any thread; several quick posts may deliver only the last
        // count.
        _itemSelectedCountLiveData.postValue(count)
    }

    /**
     * 更新订阅产品
     */
    fun updOptionalProdApi() {
        // Symbols are comma-joined in list order, e.g. EURUSD and XAUUSD become "EURUSD,XAUUSD".
        val symbols = ListUtils.join(TradeDataManager.optionalProductList(), ",") { it.symbol }
        if (isStLogin) {
            stAccountProductMyUpdApi(symbols)
        } else {
            prodUpdApi(symbols)
        }
    }
}
