/*
 * Home-screen view model that fires network requests through requestNetDefaults, almost always
 * with isHideLoading set, and sends each result one of three ways. Screen-level outcomes go to
 * mainUiEvent as HomeViewEvent values; app-wide settings are written into SpManager, UserSession
 * and similar holders; cross-screen changes go out as FlowCache events. Several copy-trade code
 * checks skip the view layer and open the strategy detail route through RouterLauncher. The only
 * state shared between calls is the showEarnCardApi completion listener, so register it before
 * calling showEarnCardApi or the result goes to a no-op.
 */
package com.quavalor.vau.home.home.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.discover.bean.WbpStatusData
import com.quavalor.vau.business.init.bean.AppVersionData
import com.quavalor.vau.business.init.bean.AppVersionObj
import com.quavalor.vau.business.init.bean.BottomNavBarShowBean
import com.quavalor.vau.business.init.bean.CopyIsShowBean
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient5
import unnamed.CopyFeatureConfig
import unnamed.DeviceInfo
import unnamed.DismissLoadingEvent
import unnamed.DomainUrlResolver
import unnamed.EventLiveData
import unnamed.FlowCache
import unnamed.InAppManager
import unnamed.KycLevelChangedEvent
import unnamed.MainNavbarTabTypeEvent
import unnamed.PromoTabChangedEvent
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ServerTimeOffset
import unnamed.ServerUrlConfig
import unnamed.StEntranceChangedEvent
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.VipTagHelper
import unnamed.ifNull
import unnamed.requestNetDefaults

/**
 * 主页面 ViewModel
 */
class MainFragmentViewModel : BaseViewModel() {
    /**
     * One-shot event stream for the hosting screen; it is written only through postMainUiEvent and
     * exposed read-only below.
     */
    private val _mainUiEvent = EventLiveData<HomeViewEvent>()
    val mainUiEvent: LiveData<HomeViewEvent> = _mainUiEvent

    var wbpDataBean: WbpStatusData.Obj? = null

    var deepSymbolName = ""

    // 是否展示四图时 监听接口完成回调
    private var showEarnCardApiCompleteListener: (Boolean) -> Unit = {}

    /**
     * Replaces any earlier listener, so only the last registered callback gets showEarnCardApi
     * results.
     */
    fun showEarnCardApiCompleteListener(showEarnCardApiCompleteListener: (Boolean) -> Unit) {
        this.showEarnCardApiCompleteListener = showEarnCardApiCompleteListener
    }

    /**
     * 打开策略详情
     */
    private fun openStrategyDetail(strategyId: String?, publicAgentRelationId: String?) {
        // Builds the same route arguments used by the code checks below; a null id is stored under
        // its key as null.
        val params = Bundle()
        params.putString("strategyId", strategyId)
        params.putString("publicAgentRelationId", publicAgentRelationId)
        RouterLauncher.openWithBundle("/copytrade/strategy_detail", params)
    }

    private fun postMainUiEvent(event: HomeViewEvent) {
        // postValue is used instead of setValue, so this can be called from whichever thread runs
        // the response callbacks.
        _mainUiEvent.postValue(event)
    }

    // 检查版本更新
    fun checkAppVersion(onlyCheckForce: Boolean) {
        // Asks the server about the running version name; the outcome depends on the reply and on
        // onlyCheckForce.
        val params = hashMapOf<String, Any>()
        params["versionName"] = ThemeUtils.getVersionName()
        params["apkType"] = "android"
        requestNetDefaults({ ApiClient5.commonService().checkAppVersion(params) }, { response ->
            postMainUiEvent(HomeViewEvent.HideNetDialog)
            if (!response.isSuccess()) {
                return@requestNetDefaults
            }
            val item: AppVersionData? = response.data()
            val obj: AppVersionObj? = item?.obj

            if (onlyCheckForce) {
                // Force mode: a missing obj, id 1, or any forceFlag other than 1 leads to the
                // maintenance probe. For example, id 3 with forceFlag 1 posts ForceUpdate, while
                // id 3 with forceFlag 0 posts ProbeMaintenance.
                if (obj?.id == 1 || obj == null || obj.forceFlag != 1) {
                    // 版本最新或者不强制版本更新
                    postMainUiEvent(HomeViewEvent.ProbeMaintenance)
                } else {
                    postMainUiEvent(HomeViewEvent.ForceUpdate(obj))
                }
            } else {
                // Normal mode posts JumpAppStore only when obj exists, its id is not 1 and dlPath
                // is non-empty; otherwise it posts nothing.
                if (obj != null && obj.id != 1) {
                    val dlPath = obj.dlPath
                    if (!dlPath.isNullOrEmpty()) {
                        postMainUiEvent(HomeViewEvent.JumpAppStore)
                    }
                }
            }
        }, {
            postMainUiEvent(HomeViewEvent.HideNetDialog)
        }, isHideLoading = true)
    }

    fun tradeSeason() {
        // Delegates to recordAdd, and the server reply is ignored.
        recordAdd()
    }

    private fun recordAdd() {
        val params = hashMapOf<String, Any>()
        params["userId"] = UserSession.getUserId()
        requestNetDefaults({ ApiClient5.commonService().addRecord(params) }, {
        }, isHideLoading = true)
    }

    /**
     * 策略推荐码解析
     */
    fun strategyOfferParseCodeApi(offerCode: String?) {
        val params = hashMapOf<String, Any?>()
        // accountId is sent only for a logged-in user; offerCode is always put into the map, even
        // when null.
        if (UserSession.isLogin()) {
            params["accountId"] = UserSession.getStAccountInfo().getAccountId()
        }
        params["offerCode"] = offerCode
        val requestBody =
            GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
        requestNetDefaults({
            ApiClient5.copyTradeService().parseStrategyOfferCode(requestBody)
        }, {
            // On failure the server message is shown; on success the detail page opens with the
            // parsed strategyId and offerId plus the code the caller passed in.
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
            } else {
                val params = Bundle()
                params.putString("strategyId", it.data()?.strategyId)
                params.putString("offerId", it.data()?.offerId)
                params.putString("offerCode", offerCode)
                RouterLauncher.openWithBundle("/copytrade/strategy_detail", params)
            }
        }, isHideLoading = true)
    }

    fun isShowSt() {
        requestNetDefaults({
            ApiClient5.copyTradeService().queryCopyIsShow()
        }, {
            if (!it.isSuccess()) {
                return@requestNetDefaults
            }
            val data: CopyIsShowBean? = it.data()
            //默认不展示
            val isShow = data?.show ?: false
            val showBean = data?.featureShow?.find {
                (it.featureCode == "F1")
            }
            //默认不展示
            val extraShow = showBean?.show ?: false
            // The stored flag is rewritten only when it changes, but the event below is emitted
            // after every successful response.
            if (isShow != SpManager.getShowStEntrance(false)) {
                SpManager.saveShowStEntrance(isShow)
            }
            FlowCache.tryEmit(StEntranceChangedEvent)
            UserSession.getStAccountInfo().setIdentityHit(showBean?.identityHit ?: false)
            CopyFeatureConfig.setFeatureShow(extraShow)
        }, isHideLoading = true)
    }

    fun agentOfferChainParseCodeApi(offerChainCode: String?) {
        requestNetDefaults({
            ApiClient5.copyTradeService().parseAgentOfferChainCode(offerChainCode)
        }, {
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                // Error code 11066 still opens the detail page, with only the strategyId from the
                // error payload; other failures only show the toast.
                if ("11066" == it.code()) {
                    //进详情
                    val params = Bundle()
                    params.putString("strategyId", it.data()?.strategyId)
                    RouterLauncher.openWithBundle("/copytrade/strategy_detail", params)
                }
            } else {
                //进详情
                val params = Bundle()
                params.putString("strategyId", it.data()?.strategyId)
                params.putString("offerId", it.data()?.offerId)
                params.putString("offerChainCode", it.data()?.offerChainCode)
                RouterLauncher.openWithBundle("/copytrade/strategy_detail", params)
            }
        }, isHideLoading = true)
    }

    /**
     * 公共Agent校验
     */
    fun strategyPublicAgentCheckApi(publicAgentRelationId: String?, strategyId: String?) {
        val params = hashMapOf<String, Any?>()
        params["publicAgentRelationId"] = publicAgentRelationId
        params["strategyId"] = strategyId
        requestNetDefaults({
            ApiClient5.copyTradeService().checkStrategyPublicAgent(params)
        }, {
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                // Error code 11064 opens the detail page without the agent relation id; success
                // passes both ids.
                if ("11064" == it.code()) {
                    //进详情
                    openStrategyDetail(strategyId, null)
                }
            } else {
                //进详情
                openStrategyDetail(strategyId, publicAgentRelationId)
            }
        }, isHideLoading = true)
    }

    fun eventsAddClicksCount(eventId: String) {
        // Fire-and-forget report; the success callback is empty.
        requestNetDefaults({
            ApiClient5.commonService().addEventClickCount(eventId, UserSession.getToken())
        }, {
        }, isHideLoading = true)
    }

    fun inAppDismissReport(eventId: String?) {
        val token = UserSession.getToken()
        val userId = UserSession.getUserId()
        requestNetDefaults({
            // Fire-and-forget dismiss report for an in-app message; the response is ignored.
            ApiClient5.commonService().inAppDismissReport(
                token,
                "20",
                userId,
                eventId,
                UserSession.getAccountCd()
            )
        }, {
        }, isHideLoading = true)
    }

    /**
     * 获取底部四图展示情况
     */
    fun showEarnCardApi() {
        // The cached tab layout is emitted before the request, so the nav bar can render at once.
        // A stored value that matches no entry falls back to DEFAULT.
        val tabType = SpManager.getMainNavbarFourthShowType()
        val tabType1 = MainNavbarOtherTabType.entries.find { tabType == it.value }
            ?: MainNavbarOtherTabType.DEFAULT
        FlowCache.tryEmit(
            MainNavbarTabTypeEvent(tabType1.value)
        )
        requestNetDefaults({
            // Logged-in users and visitors use different endpoints; login state is read when the
            // request runs.
            if (UserSession.isLogin()) {
                ApiClient5.accountService().getBottomNavBarShow()
            } else {
                ApiClient5.accountService().getVisitorBottomNavBarShow()
            }
        }, {
            if (!it.isSuccess()) {
                showEarnCardApiCompleteListener.invoke(false)
                return@requestNetDefaults
            }
            // A successful response with no data returns here without calling the completion
            // listener.
            val item: BottomNavBarShowBean = it.data() ?: return@requestNetDefaults

            // Each flag must be exactly true or false to match, so isShowEarn true with isShowCard
            // null falls through to DEFAULT.
            val tabType2 = if (item.isShowEarn == true && item.isShowCard == false) { //只展示Earn
                MainNavbarOtherTabType.ONLY_EARN
            } else if (item.isShowEarn == true && item.isShowCard == true) { // 都展示
                MainNavbarOtherTabType.EARN_AND_CARD
            } else if (item.isShowEarn == false && item.isShowCard == true) { // 只展示card
                MainNavbarOtherTabType.ONLY_CARD
            } else {
                MainNavbarOtherTabType.DEFAULT
            }

            // The new layout is saved before it is emitted, so the next call's pre-request emit
            // starts from it; the listener then gets true.
            SpManager.saveMainNavbarFourthShowType(tabType2.value)
            FlowCache.tryEmit(
                MainNavbarTabTypeEvent(tabType2.value)
            )
            showEarnCardApiCompleteListener.invoke(true)
        }, {
            showEarnCardApiCompleteListener.invoke(false)
        }, isHideLoading = true)
    }

    fun updateAccountLoginTime() {
        // Sends the update only for a logged-in session with no recorded last login time.
        if (UserSession.isLogin() && !UserSession.hasLastLoginTime()) {
            updateAccountLogin()
        }
    }

    // 更新 上次登陆时间
    fun updateAccountLogin() {
        val params = hashMapOf<String, Any?>()
        params["userId"] = UserSession.getUserId()
        params["acountCd"] = UserSession.getAccountCd()
        params["state"] = UserSession.getLoginState()
        params["platform"] = UserSession.getPlatform()
        params["accountType"] = UserSession.getAccountType()
        params["accountServer"] = UserSession.getAccountServer()
        params["currencyType"] = UserSession.getCurrencyType()

        // Success is not checked; the reply is only acknowledged.
        requestNetDefaults({
            ApiClient5.commonService().updateAccountLogin(params)
        }, {
            //记录成功
        }, isHideLoading = true)
    }

    fun getServerBaseUrl() {
        val params = hashMapOf<String, Any>()
        val isLogin = UserSession.isLogin()
        if (isLogin) {
            // isNeedRegion is true when any stored region the request depends on is blank: the
            // account or user region when logged in, the device region otherwise.
            params["accountId"] = UserSession.getAccountCd()
            params["isNeedRegion"] = SpManager.getRegionAccount()
                .isBlank() || SpManager.getRegionUser().isBlank()
        } else {
            params["isNeedRegion"] = SpManager.getRegionDevice()
                .isBlank()
        }
        requestNetDefaults({ ApiClient5.commonService().getBaseUrl(params) }, {
            if (it.data() == null) return@requestNetDefaults
            if (it.data()?.obj == null) return@requestNetDefaults
            // The whole response data object is persisted, and ServerUrlConfig.isTestEnv() decides
            // which SpManager slot receives it.
            if (ServerUrlConfig.isTestEnv()) {
                SpManager.saveServerBaseUrlProd(it.data())
            } else {
                SpManager.saveServerBaseUrlTest(it.data())
            }
            // Login state is checked again when the response arrives, so it may differ from the
            // state used to build the request. Each value below is applied only if non-blank,
            // which leaves the earlier value in place otherwise.
            if (UserSession.isLogin()) {
                //用户区
                val userRegion = it.data()?.obj?.userRegion
                if (userRegion?.isNotBlank() == true) {
                    DomainUrlResolver.setUserRegion(userRegion)
                }
                //账户区
                val accountRegion = it.data()?.obj?.accountRegion
                if (accountRegion?.isNotBlank() == true) {
                    DomainUrlResolver.setAccountRegion(accountRegion)
                }
                //国家地区
                val countryId = it.data()?.obj?.countryId
                if (countryId?.isNotBlank() == true) {
                    UserSession.setCountryId(countryId)
                }
                val xToken = it.data()?.obj?.xtoken
                if (xToken?.isNotBlank() == true) {
                    UserSession.setXToken(xToken)
                }
            } else {
                //设备区
                val deviceRegion = it.data()?.obj?.deviceRegion
                if (deviceRegion?.isNotBlank() == true) {
                    DomainUrlResolver.setDeviceRegion(deviceRegion)
                }
            }
        }, isHideLoading = true)
    }

    /**
     * 获取用户的VIP等级
     */
    fun getUserVipInfo() {
        // Logged-out users return without touching any stored VIP info.
        if (!UserSession.isLogin()) {
            return
        }
        requestNetDefaults({ ApiClient5.accountService().getUserVipInfo(DeviceInfo.getDeviceId()) }, {
            // An unsuccessful response and a request error both clear the stored VIP info, so a
            // stale tier is not kept.
            if (it.isSuccess()) {
                VipTagHelper.saveVipInfo(it.data())
            } else {
                VipTagHelper.clearVipInfo()
            }
        }, {
            VipTagHelper.clearVipInfo()
        }, isHideLoading = true)
    }

    /**
     * 消息推送点击量修改
     */
    fun notificationMarketingClickCntUpdate(dataBean: PushParam?) {
        //消息推送回调
        val jsonObject = JsonObject()
        // Missing push fields are sent as empty strings rather than omitted.
        jsonObject.addProperty("ruleId", dataBean?.ruleId ?: "")
        jsonObject.addProperty("pushId", dataBean?.pushId ?: "")
        var body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        requestNetDefaults({
            ApiClient5.commonService().updateNotificationClickCount(body)
        }, {
            //通知成功
        }, isHideLoading = true)
    }

    fun requestInAppInfo() {
        val userId = UserSession.getUserId()
        // Needs a non-empty userId; the same id is read again when the params are built.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val params = hashMapOf<String, Any>()
        params["imgType"] = "20"
        params["fitModel"] = "0"
        params["apkType"] = "android"
        params["versionName"] = ThemeUtils.getVersionName()
        params["userId"] = UserSession.getUserId()
        params["token"] = UserSession.getToken()
        params["login"] = UserSession.getAccountCd()

        requestNetDefaults({
            ApiClient5.commonService().getInAppInfoList(params)
        }, {
            if (it.isSuccess()) {
                // The list is stored before ShowInApp is posted, so the observer can read it from
                // InAppManager when it handles the event. Nothing is posted on failure.
                InAppManager.setInAppList(it.data())
                postMainUiEvent(HomeViewEvent.ShowInApp)
            }
        }, isHideLoading = true)
    }

    fun queryMT4AccountState(state: EnumLinkSkipState) {
        val params = hashMapOf<String, String>()
        params["token"] = UserSession.getToken()
        requestNetDefaults({
            ApiClient5.accountService().queryMT4AccountType(
                GsonUtil.toJson(params)
                    .toRequestBody("application/json".toMediaType())
            )
        }, {
            // DismissLoadingEvent is emitted on success, failure and error alike, paired with
            // isShowDialog for this call.
            FlowCache.tryEmit(DismissLoadingEvent)
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                return@requestNetDefaults
            }
            // Passes the caller's link state through together with the account-type data, so the
            // screen can decide where to go.
            postMainUiEvent(
                HomeViewEvent.SkipOpenAccountActivity(
                    state,
                    it.data(),
                )
            )
        }, {
            FlowCache.tryEmit(DismissLoadingEvent)
        }, isShowDialog = true, isHideLoading = true)
    }

    /**
     * 查询用户是否为 Pro Client 账号
     */
    fun queryUserIsProclient(isParam: Boolean = false) {
        requestNetDefaults({
            ApiClient5.accountService().queryUserIsProclient()
        }, { response ->
            val item = response.data()
            // Only an explicit proClient true posts an event; false, null, missing data and
            // failures post nothing. isParam chooses between the redeem and manager screens.
            if (item != null && item.proClient == true) {
                if (isParam) {
                    postMainUiEvent(HomeViewEvent.ToCouponRedeem)
                } else {
                    postMainUiEvent(HomeViewEvent.NavigateToCouponManager)
                }
            }
        }, isHideLoading = true)
    }

    fun sensorsTrack(tabName: String) {
        val properties = JSONObject()
        properties.put("tab_name_sa", tabName)
        // Sends an analytics event with the tapped tab name.
        SensorsTracker.track("App_Tab_Click", properties)
    }

    fun sensorsPushClick(param: PushParam?) {
        // A null param sends no event.
        param ?: return
        val property = JSONObject()
        property.put("message_id", param.pushId)
        property.put("message_title", param.pushTitle)
        SensorsTracker.track("Message_PushClick", property)
    }

    fun userQueryUserLevel() {
        requestNetDefaults({ ApiClient5.accountService().queryUserLevel() }, {
            // Missing data or level counts as level 0. The session stores it as a string before
            // the numeric change event is emitted.
            if (!it.isSuccess()) return@requestNetDefaults
            val obj = it.data()

            // 更新 kyc 认证等级
            UserSession.setKycLevel(
                ifNull(obj?.level, 0).toString()
            )

            FlowCache.tryEmit(
                KycLevelChangedEvent(
                    ifNull(it.data()?.level, 0)
                )
            )
        }, isHideLoading = true)
    }

    fun promoTab() {
        requestNetDefaults({
            // The params are built inside the request lambda, so userId is read when the request
            // runs.
            val params = HashMap<String, Any>()
            params["userId"] = UserSession.getUserId()
            ApiClient5.commonService().getPromoTab(params)
        }, {
            // Success is not checked; missing data or a missing flag defaults to showing the promo
            // tab. The value goes to the screen first, then to ServerTimeOffset, and then the
            // shared change event tells other listeners.
            val w8be = it.data()?.promoTab ?: true
            postMainUiEvent(HomeViewEvent.InitPromoTabTxt(w8be))
            ServerTimeOffset.setShowPromoTab(it.data()?.promoTab ?: true)
            FlowCache.tryEmitShared(PromoTabChangedEvent)
        }, isHideLoading = true)
    }
}
