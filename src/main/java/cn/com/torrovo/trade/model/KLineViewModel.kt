/*
 * Backs the K-line screen for the symbol held in `symbol`. It keeps the screen state: where the
 * screen was opened from, the shared product data, the selected order and whether the symbol is in
 * the watchlist. getTopTraderData checks whether top-trader entries exist for the symbol and
 * reports this through two LiveData fields. updOptionalProd edits the local watchlist, fires a
 * refresh event and then sends the whole list to one of two backend services, chosen by whether an
 * account id is set. setTextColorByDiff picks a text colour from the sign of a price difference.
 */
package cn.com.torrovo.trade.model

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.BigDecimalKt
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData

class KLineViewModel : BaseViewModel() {
    var typeFrom = ""
    var data: ShareProductData? = null

    var selectedOrderNo = ""

    //true = 添加自选; false = 取消自选
    var isAddOptional = false
    var isSwitching = false
    var isFcm = false
    var symbol = ""

    val refreshCallBack = MutableLiveData<Any?>()

    //是否显示titile
    val showTitleLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * recommendRequestLiveData only signals that the request finished; recommendLiveData carries
     * whether any entries came back.
     */
    fun getTopTraderData() {
        ApiRequest.request(this, {
            val params = JsonObject().apply {
                addProperty(
                    "accountId",
                    if (UserManager.isAccountIdLogin()) {
                        UserManager.getAccountId()
                    } else {
                        ""
                    }
                )
                addProperty("limit", BigDecimalKt.toNumber(0))
                addProperty("productName", symbol)
            }

            val requestBody = params.toString().toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
            ApiClient2.getApiService().getTopTraderList(requestBody)
        }, {
            // This is posted before the success check and again in the third callback, so
            // observers learn the request ended whether it succeeded or not.
            recommendRequestLiveData.postValue(true)
            if (it.isSuccess) {
                val data = it.data
                // A null data value counts the same as an empty one, so both post false.
                if (data.isNullOrEmpty()) {
                    recommendLiveData.postValue(false)
                } else {
                    recommendLiveData.postValue(true)
                }
            }
        }, {
            recommendRequestLiveData.postValue(true)
        })
    }

    fun setTextColorByDiff(context: Context?, textView: TextView, diff: Double) {
        context?.let {
            // Only a strictly negative diff uses cf44040; zero and positive values use c00c79c. A
            // null context leaves the colour unchanged.
            if (diff < 0) {
                textView.setTextColor(ContextCompat.getColor(it, R.color.cf44040))
            } else {
                textView.setTextColor(ContextCompat.getColor(it, R.color.c00c79c))
            }
        }
    }

    val shareLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * type 1 appends the first product from the full product list whose symbol matches; any other
     * type removes the first matching entry from the local list. If no product matches, the list
     * is left as it is.
     */
    fun updOptionalProd(type: Int) {
        val list = TradeDataManager.getOptionalProductList()//本地自选数据
        if (type == 1) {
            TradeDataManager.getProductList()?.let { list1 ->
                for (i in 0 until list1.size) {
                    val productData = list1[i]
                    val optionalSymbol = productData.symbol
                    if (optionalSymbol == symbol) {
                        list.add(productData)
                        break
                    }
                }
            }
        } else {
            for (i in 0 until list.size) {
                val productData = list[i]
                val optionalSymbol = productData.symbol
                if (optionalSymbol == symbol) {
                    list.removeAt(i)
                    // The break stops the loop right after removeAt, so it never reads past the
                    // shortened list.
                    break
                }
            }
        }
        // isAddOptional is false only when type is 0.
        isAddOptional = type != 0
        sendEvent("send_event_tag_kline_refresh_optional")
        // Every symbol gets a trailing comma, e.g. [EURUSD, XAUUSD] gives "EURUSD,XAUUSD,", and an
        // empty list gives "".
        val symbols = StringBuilder().apply {
            list.forEach { item ->
                append(item.symbol).append(",")
            }
        }
        // A non-empty account id selects the API service with a JSON body; otherwise the login
        // service receives login, token and symbols as a map.
        if (!TextUtils.isEmpty(UserManager.getAccountId())) {
            val requestData = JsonObject().apply {
                addProperty("accountId", UserManager.getAccountId())
                addProperty("symbols", symbols.toString())
            }
            val requestBody = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                GsonUtil.getGson().toJson(requestData).toString()
            )
            ApiRequest.request(this, {
                ApiClient2.getApiService().updateOptionalProducts(requestBody)
            }, {
                if (it.isSuccess) {
                    // Other screens are told the watchlist changed only after the server accepts
                    // it; the local list has already been edited either way.
                    EventBus.getDefault()
                        .post("optional_product_list_update")
                } else {
                    ToastUtil.showToast(it.message())
                }
            })
        } else {
            val params = HashMap<String, String>()
            params["login"] = UserManager.getLogin()
            params["token"] = UserManager.getToken()
            params["symbols"] = symbols.toString()
            ApiRequest.request(this, { ApiClient2.getLoginService().updateOptionalProducts(params) }, {
                if (it.isSuccess) {
                    EventBus.getDefault()
                        .post("optional_product_list_update")
                } else {
                    ToastUtil.showToast(it.message())
                }
            })
        }
    }

    /**
     * Set to true when the top-trader list is non-empty and false when it is null or empty; it is
     * not updated on a failed request.
     */
    val recommendLiveData: MutableLiveData<Any?> = MutableLiveData()

    val recommendRequestLiveData: MutableLiveData<Any?> = MutableLiveData()


}
