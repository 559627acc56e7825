/*
 * Backs a screen that creates or edits a strategy: it holds the working StrategyBean plus a
 * baseline copy, keeps unsent strategies as local drafts through SpManager, and calls the server
 * through Post. Results go to the UI through sendEvent, using the keys declared in the companion.
 * In edit mode, strategyDetailApi loads both copies first. getAllPicApi fills in a random avatar
 * only while none is set. A successful createStrategyApi removes the matching draft before it
 * reports success.
 */
package cn.com.torrovo.signals.stsignal.viewmodel

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.strategy.StrategyBean
import cn.com.torrovo.profile.adapter.SelectBean
import com.quavalor.vau.common.util.GsonUtil
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.Post
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.formatDecimal
import unnamed.logException

class StCreateAndEditStrategyViewModel : BaseViewModel() {
    /**
     * Event keys passed to sendEvent, and the profit-share cycle codes. The two FAIL keys match
     * the server error codes that parseData checks for.
     */
    companion object {
        const val EVENT_CONFIG_STRATEGY_FAIL_10583 = "event_config_strategy_fail_10583"

        const val EVENT_CONFIG_STRATEGY_FAIL_10585 = "event_config_strategy_fail_10585"

        const val EVENT_CREATE_STRATEGY_SUCCESS = "event_create_strategy_success"

        const val EVENT_GET_AVATAR_LIST = "event_get_avatar_list"

        const val EVENT_GET_LIVE_ACCOUNT_LIST = "event_get_live_account_list"

        const val EVENT_PROFIT_CYCLE_TYPE = "event_profit_cycle_type"

        const val EVENT_REFRESH_STRATEGY_UI = "event_refresh_strategy_ui"

        const val EVENT_UPDATE_STRATEGY_SUCCESS = "event_update_strategy_success"

        const val EVENT_UPLOAD_AVATAR_SUCCESS = "event_upload_avatar_success"

        //天/周/月
        const val KEY_DAILY = "1"
        const val KEY_WEEKLY = "2"
        const val KEY_MONTHLY = "3"

    }

    /**
     * Only "create" counts as a new strategy, so any other value makes isEditStrategy true, while
     * isEditOpenStrategy needs exactly "edit_open".
     */
    var type = "create" //create edit_open

    /**
     * strategy is the working copy that is serialized for create and saved as a draft. oldStrategy
     * is set alongside it when details load and when a random avatar is picked.
     */
    var strategy = StrategyBean()
    var oldStrategy = StrategyBean()

    fun isEditStrategy(): Boolean {
        return type != "create"
    }

    fun isEditOpenStrategy(): Boolean {
        return type == "edit_open"
    }

    /**
     * Drafts are matched by localCreateTime. If none matches, the list is written back unchanged.
     */
    private fun clearCurrentStrategy(){
        // 获取本地的策略列表
        val strategyLists = SpManager.getStrategyListDraft() ?: arrayListOf()

        // 查找并删除对应的 StrategyBean
        val index = strategyLists.indexOfFirst { it.localCreateTime == strategy.localCreateTime }

        if (index != -1) {
            if (index < strategyLists.size) {
                strategyLists.removeAt(index)
            }
        }
        SpManager.setStrategyListDraft(strategyLists)
    }
    fun save(): Boolean {
        // 获取本地的策略列表
        val strategyLists = SpManager.getStrategyListDraft()?: arrayListOf()
        // A first save stamps the draft with the current time, which then serves as its key in the
        // draft list.
        if (strategy.localCreateTime == null)strategy.localCreateTime = System.currentTimeMillis()
        // 查找并更新对应的 StrategyBean
        val index = strategyLists.indexOfFirst { it.localCreateTime == strategy.localCreateTime }

        // Saving over an existing draft gives it a fresh timestamp and moves it to the end. For
        // example, drafts [A(1000), B(2000)] saved as A become [B(2000), A(now)], so the list
        // stays ordered by last save.
        if (index != -1 && index < strategyLists.size) {
            strategy.localCreateTime = System.currentTimeMillis()
            strategyLists.removeAt(index)
            strategyLists.add(strategy)
        } else {
            strategyLists.add(strategy)
        }
        SpManager.setStrategyListDraft(strategyLists)
        // Always returns true; failure is never reported here.
        return true
    }

    /**
     * Server codes 10583 and 10585 become events so the screen can react to them. Any other
     * failure just shows the server message.
     */
    private fun parseData(data: ApiResponse<*>) {
        if (data.code() == "10583"){
            sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10583))
        }else if (data.code() == "10585"){
            sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10585))
        } else {
            ToastUtil.showToast(data.message())
        }
    }
    //크리에이터 전략 구성 만들기
    fun createStrategyApi() {
        // Set before serialization so the account id is part of the request body.
        strategy.loginAccountId = UserManager.getAccountId()
        Post(
            request = { ApiClient2.stService().createStrategy(GsonUtil.getGson().toJsonTree(strategy).asJsonObject) },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    parseData(data)
                } else {
                    // The draft is removed before the success event is sent, so listeners already
                    // see the updated draft list.
                    clearCurrentStrategy()
                    sendEvent(DataEvent(EVENT_CREATE_STRATEGY_SUCCESS))
                }
            },
            isShowLoad = true
        )
    }

    //아바타 목록
    fun getAllPicApi(isShowLoad: Boolean = true) {
        Post(
            request = { ApiClient2.baseService().selectAllPic() },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    ToastUtil.showToast(data.message())
                } else {
                    // 没有头像时随机选一张
                    if (strategy.avatar.isNullOrBlank()){
                        data.data?.obj?.randomOrNull()?.url?.let { url ->
                            strategy.avatar = url
                            oldStrategy.avatar = url
                        }
                    }
                    sendEvent(DataEvent(EVENT_GET_AVATAR_LIST,data.data?.obj))
                }
            },
            isShowLoad = isShowLoad
        )
    }
    //크리에이터 계좌 목록
    fun getLiveAccountApi(isShowLoad: Boolean = true) {
        Post(
            request = { ApiClient2.baseService().getAccountList(UserManager.getToken()) },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    ToastUtil.showToast(data.message())
                } else {
                    sendEvent(DataEvent(EVENT_GET_LIVE_ACCOUNT_LIST,data.data?.obj))
                }
            },
            isShowLoad = isShowLoad
        )
    }

    /**
     * Returns the minimum investment for the currency, falling back to the user's currency when
     * the strategy has none. For example, JPY gives 7000, INR or USC give 4000, and EUR or null
     * give 50.
     */
    fun minInvestedValue(): Int {
        var value = 50
        val currency = strategy.loginAccountCurrency ?: UserManager.getCurrencyType()
        when (currency) {
            "JPY" -> {
                value = 7000
            }
            "HKD" -> {
                value = 400
            }
            "INR", "USC" -> {
                value = 4000
            }
            else -> {
                value = 50
            }
        }
        return value
    }

    //크리에이터 전략 상세정보
    fun strategyDetailApi(isShowLoad: Boolean = true) {
        // Built once, when the method is called, from the current strategyId.
        val jsonObject = GsonUtil.getGson().toJsonTree(mapOf("strategyId" to strategy.strategyId, "stUserId" to UserManager.getStUserId())).asJsonObject
        Post(
            request = { ApiClient2.stService().strategyDetail(jsonObject) },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    ToastUtil.showToast(data.message())
                } else {
                    data.data?.let {
                        // Normalizes the numbers to 0, 2 and 1 decimal places before the copies
                        // are taken.
                        it.minInvestmentPerCopy = it.minInvestmentPerCopy.formatDecimal(0)
                        it.minLotsPerOrder = it.minLotsPerOrder.formatDecimal(2)
                        it.minLotsMultiplePerOrder = it.minLotsMultiplePerOrder.formatDecimal(1)

                        // Two separate copies, so edits to strategy do not change oldStrategy. The
                        // refresh event below is sent even when data is null.
                        oldStrategy = it.copy()
                        strategy = it.copy()
                    }
                    sendEvent(DataEvent(EVENT_REFRESH_STRATEGY_UI))
                }
            },
            isShowLoad = isShowLoad
        )
    }

    //利润共享的周期(天/周/月)
    fun strategyGetProfitShareCycleTypeApi() {
        Post(
            request = { ApiClient2.stService().getProfitShareCycleType() },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    ToastUtil.showToast(data.message())
                } else {
                    // The server sends codes such as "1,3", which become [daily, monthly]. Null
                    // data yields an empty list.
                    val resultArray = data.data?.let { originalString ->
                        originalString.split(",").map { it ->
                            createProfitCycleTypeData(it)
                        }
                    }
                    val newArray = resultArray.orEmpty().toMutableList()

                    sendEvent(DataEvent(EVENT_PROFIT_CYCLE_TYPE,newArray))
                }
            }
        )
    }

    /**
     * Anything other than "1" or "2" maps to monthly; for example, "4" becomes monthly.
     */
    fun createProfitCycleTypeData(type: String): SelectBean {
        val bean = if (type == KEY_DAILY) {
            SelectBean(StringResolver.getString(R.string.daily),KEY_DAILY)
        } else if (type == KEY_WEEKLY) {
            SelectBean(StringResolver.getString(R.string.weekly),KEY_WEEKLY)
        } else {
            SelectBean(StringResolver.getString(R.string.monthly),KEY_MONTHLY)
        }
        return bean
    }

    /**
     * Sends the given value rather than strategy, and leaves the local drafts untouched.
     */
    fun updateStrategyApi(value: StrategyBean?) {
        Post(
            request = { ApiClient2.stService().updateStrategy(GsonUtil.getGson().toJsonTree(value).asJsonObject) },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    parseData(data)
                } else {
                    sendEvent(DataEvent(EVENT_UPDATE_STRATEGY_SUCCESS))
                }
            },
            isShowLoad = true
        )
    }

    //아바타 업로드
    fun uploadAvatarApi(inputStream: InputStream) {
        // If reading the stream or building the form throws, the error is logged, loading is
        // hidden and a toast is shown, and the method returns without sending a request.
        val filePart = runCatching {
            val multipartBuilder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
            val token = UserManager.getToken()
            multipartBuilder.addFormDataPart(
                "token", token
            )

            // Reads the entire stream into memory before the part is built.
            val bytes = inputStream.readBytes()
            val requestBody =
                bytes.toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull(),
                    0,
                    bytes.size
                )
            multipartBuilder.addFormDataPart(
                "imgFile",
                "Avatar" + System.currentTimeMillis() + ".jpg",
                requestBody
            )
            multipartBuilder.build()
        }.onFailure {
            it.logException()
            hideLoading()
            ToastUtil.showToast("Failed to get the file")
        }.getOrNull() ?: return

        Post(
            request = { ApiClient2.baseService().uploadFile(filePart) },
            onSuccess = { data ->
                if (!data.isSuccess()) {
                    ToastUtil.showToast(data.message())
                } else {
                    // Only strategy gets the uploaded url, so it now differs from oldStrategy. It
                    // becomes null if the response has no obj.
                    strategy.avatar = data.data?.obj?.imgFileoos
                    sendEvent(DataEvent(EVENT_UPLOAD_AVATAR_SUCCESS,strategy.avatar))
                }
            },
            isShowLoad = true
        )
    }
}
