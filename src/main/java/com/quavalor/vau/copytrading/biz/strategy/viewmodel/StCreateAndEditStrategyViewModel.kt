/*
 * Holds the copy-trading strategy being created or edited and runs its server calls. The screen
 * edits `strategy` and `offersList`, while `oldStrategy` keeps the last loaded or defaulted
 * values. Unsent drafts live in a list kept by CopySPManager and are matched by localCreateTime.
 * Results reach the UI as DataEvent names from the companion object, or through
 * sourceAccountLiveData for accounts. Before saving or creating, the login account id and
 * offersList are copied into strategy, so offersList should be filled before either call.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.util.CopySPManager
import com.quavalor.vau.language.R
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import unnamed.ApiClient
import unnamed.ApiServiceProvider
import unnamed.CurrencyHelper
import unnamed.EventLiveData
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.logError
import unnamed.request

/**
 * 创建和编辑策略
 */

class StCreateAndEditStrategyViewModel : BaseViewModel() {

    /**
     * Choices for automatic review; the selection yields value "1" or "2". Lazy, so the strings
     * are resolved on first access.
     */
    val autoReviewSource by lazy {
        arrayListOf<SelectBean>(
            SelectBean(getString(R.string.auto_approve), "1"),
            SelectBean(getString(R.string.auto_reject), "2")
        )
    }

    //create 创建策略 edit 编辑策略 edit_open 编辑有人关注的策略
    var type = "create"


    //当前参数策略信息
    var strategy = StrategyData()

    //旧的请求来的策略信息用于刷新UI
    var oldStrategy = StrategyData()

    /**
     * Only this view model writes the backing field; observers see the read-only view below.
     */
    private val _sourceAccountLiveData = EventLiveData<List<AccountBean>>()
    val sourceAccountLiveData: LiveData<List<AccountBean>> = _sourceAccountLiveData

    /**
     * Kept apart from strategy and copied into strategy.offers by save and createStrategyApi; when
     * null, strategy.offers becomes null too.
     */
    var offersList: ArrayList<StrategyOfferBean>? = null

    companion object {
        const val EVENT_CONFIG_STRATEGY_FAIL_10583 = "event_config_strategy_fail_10583"
        const val EVENT_CONFIG_STRATEGY_FAIL_10585 = "event_config_strategy_fail_10585"
        const val EVENT_CONFIG_STRATEGY_FAIL_11026 = "event_config_strategy_fail_11026"
        const val EVENT_CREATE_STRATEGY_SUCCESS = "event_create_strategy_success"
        const val EVENT_UPDATE_STRATEGY_SUCCESS = "event_update_strategy_success"
        const val EVENT_GET_LIVE_ACCOUNT_LIST = "event_get_live_account_list"
        const val EVENT_REFRESH_STRATEGY_UI = "event_refresh_strategy_ui"
        const val EVENT_GET_AVATAR_LIST = "event_get_avatar_list"
        const val EVENT_UPLOAD_AVATAR_SUCCESS = "event_upload_avatar_success"
    }

    /**
     * Any type other than exactly "create" counts as editing, including unknown values.
     */
    fun isEditStrategy() = type != "create"

    fun isEditOpenStrategy() = type == "edit_open"

    /**
     * Removes the draft whose localCreateTime equals the current strategy's. The list is written
     * back even when nothing matched.
     */
    private fun clearCurrentStrategy() {
        val strategyList: MutableList<StrategyData> = CopySPManager.getStrategyListDraft() ?: mutableListOf()
        val s = strategy
        val index = strategyList.indexOfFirst { it.localCreateTime == s.localCreateTime }
        if (index != -1 && index < strategyList.size) {
            strategyList.removeAt(index)
        }
        CopySPManager.saveStrategyListDraft(strategyList)
    }

    /**
     * If strategy has no localCreateTime it gets the current time. A draft with the same time is
     * replaced, and the saved one gets a new time and moves to the end. Example: drafts [A(100),
     * B(200)], saving A at time 300 gives [B(200), A(300)]. Always returns true.
     */
    fun save(): Boolean {
        val strategyList: MutableList<StrategyData> = CopySPManager.getStrategyListDraft() ?: mutableListOf()
        val s = strategy
        s.loginAccountId = AccountManager.getUserInfo().copyAccount.getLoginAccountId()
        s.offers = offersList
        if (s.localCreateTime == null) s.localCreateTime = System.currentTimeMillis()
        val index = strategyList.indexOfFirst { it.localCreateTime == s.localCreateTime }
        if (index != -1 && index < strategyList.size) {
            s.localCreateTime = System.currentTimeMillis()
            strategyList.removeAt(index)
            strategyList.add(s)
        } else {
            strategyList.add(s)
        }
        CopySPManager.saveStrategyListDraft(strategyList)
        return true
    }

    /**
     * Maps the three known failure codes to their own events so the screen can react to each; any
     * other code only shows the server message as a toast.
     */
    private fun parseData(data: ApiResponse<*>) {
        when (data.code()) {
            "10583" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10583))
            }
            "10585" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10585))
            }
            "11026" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_11026))
            }
            else -> {
                ToastUtil.show(data.message())
            }
        }
    }

    /**
     * 修改策略
     */
    fun updateStrategyApi(value: StrategyData?) {

        // The strategy is sent as a Gson JsonObject. Unlike creation, a successful update leaves
        // the local drafts untouched.
        request({ ApiServiceProvider.getTradeApi().updateStrategy(GsonUtil.gson.toJsonTree(value).asJsonObject) }, {
            if (!it.isSuccess) {
                parseData(it)
                return@request
            }
            sendEvent(DataEvent(EVENT_UPDATE_STRATEGY_SUCCESS))
        }, showLoadView = true)
    }

    /**
     * Sets every offer to the given currency, or to the user's currency when null. It then
     * recomputes the minimum investment for that currency. Does nothing when offersList is null.
     */
    fun checkNewAccount(currency: String?) {
        offersList?.forEach {
            it.apply {
                strategyCurrency = currency ?: UserInfoHolder.getCurrency()
                minInvestmentPerCopy = CurrencyHelper.getMinInvestment(strategyCurrency).toString()
            }
        }
    }

    /**创建跟单盈利分配策略
     */
    fun createStrategyApi() {
        strategy.loginAccountId = AccountManager.getUserInfo().copyAccount.getLoginAccountId()
        strategy.offers = offersList
        request({ ApiServiceProvider.getTradeApi().createStrategy(GsonUtil.gson.toJsonTree(strategy).asJsonObject) }, {
            if (!it.isSuccess) {
                parseData(it)
                return@request
            }
            // The draft is cleared only after the server accepts it, so a failed create keeps the
            // local draft.
            clearCurrentStrategy()
            sendEvent(DataEvent(EVENT_CREATE_STRATEGY_SUCCESS))
        }, showLoadView = true)
    }


    /**
     * 获取复制交易头像图片库
     */
    fun getAllPicApi(isShowLoad: Boolean = true) {
        request({ ApiClient.getCopyTradingApi().allPic() }, {
            if (!it.isSuccess) return@request ToastUtil.show(it.message())
            val strategy = strategy
            val data = it.data?.obj
            // A random avatar is chosen only when none is set. It is written to both strategy and
            // oldStrategy so the two agree on this field. The event carries the whole list, which
            // may be null.
            if (strategy.avatar.isNullOrBlank()) {
                // 没有头像时随机选一张
                (data?.randomOrNull()?.url)?.let { url ->
                    strategy.avatar = url
                    oldStrategy.avatar = url
                }
            }
            sendEvent(DataEvent(EVENT_GET_AVATAR_LIST, data))
        }, showLoadView = isShowLoad)
    }

    /**
     * 获取当前用户所有已注册的跟单账号
     */
    fun getLiveAccountApi(isShowLoad: Boolean = true) {
        request({ ApiClient.getPaymentApi().liveAccountList() }, {
            if (!it.isSuccess) return@request ToastUtil.show(it.message())
            // Null data becomes an empty list for the LiveData, but the event still carries the
            // raw value, which may be null.
            _sourceAccountLiveData.value = it.data() ?: listOf()
            sendEvent(DataEvent(EVENT_GET_LIVE_ACCOUNT_LIST, it.data()))
        }, showLoadView = isShowLoad)
    }

    /**
     * 获取策略详情
     */
    fun strategyDetailApi(isShowLoad: Boolean = true) {
        // Uses strategy.strategyId as it is now, so it must be set before this call.
        val params = GsonUtil.gson.toJsonTree(mapOf("strategyId" to strategy.strategyId, "stUserId" to AccountManager.getUserInfo().copyAccount.getStUserId())).asJsonObject
        request({ ApiServiceProvider.getTradeApi().getStrategyDetail(params) }, {
            if (!it.isSuccess) return@request ToastUtil.show(it.message())
            it.data()?.apply {
                // Each field gets its own copy, so setting fields on strategy leaves oldStrategy
                // as loaded.
                oldStrategy = copy()
                strategy = copy()
            }
            sendEvent(DataEvent(EVENT_REFRESH_STRATEGY_UI))
        }, showLoadView = isShowLoad)
    }

    /**
     * 上传头像图片到服务器
     */
    fun uploadAvatarApi(inputStream: InputStream) {
        // Reads the whole stream into memory. Any exception while reading or building the body is
        // logged, the loading view is hidden, a toast is shown and no request is sent.
        val body = runCatching {
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", UserInfoHolder.getToken())
                .addFormDataPart("imgFile", "Avatar" + System.currentTimeMillis() + ".jpg", inputStream.readBytes().toRequestBody("multipart/form-data".toMediaType()))
                .build()
        }.onFailure {
            it.logError()
            hideLoading()
            ToastUtil.show("Failed to get the file")
        }.getOrNull() ?: return
        request({ ApiClient.getCopyTradingApi().uploadAvatar(body) }, {
            if (!it.isSuccess) return@request ToastUtil.show(it.message())
            // If the response has no URL, null is assigned and the avatar is cleared.
            val url = it.data?.obj?.imgFileoos
            strategy.avatar = url
            sendEvent(DataEvent(EVENT_UPLOAD_AVATAR_SUCCESS, strategy.avatar))
        }, showLoadView = true)
    }
}
