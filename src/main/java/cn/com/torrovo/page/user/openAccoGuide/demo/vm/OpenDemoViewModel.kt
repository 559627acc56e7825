/*
 * Drives opening or resetting a demo account against the remote service. The caller fills tempData
 * with platform, account type and currency, then calls sameNameAccountQueryApi; it either sends
 * the page a confirm or reject event or goes on to accountDemoEditAccountApi, which submits the
 * edit and, when resetting the logged-in user's current account, stores the returned account id
 * and password. The two lookup calls post their response payloads to LiveData fields for the page
 * to observe. isReset and accountCd are read only when the edit call runs, so they must be set
 * before then.
 */
package cn.com.torrovo.page.user.openAccoGuide.demo.vm

import androidx.lifecycle.MutableLiveData
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.account.PlatFormAccountData
import cn.com.torrovo.data.account.PlatformTypeTitleDataObj
import cn.com.torrovo.page.user.accountManager.bean.ResetAccountData
import cn.com.torrovo.data.account.SameNameQueryData
import unnamed.ApiClient
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.requestService

class OpenDemoViewModel : BaseViewModel() {
    val openAccountData by lazy { MutableLiveData(PlatFormAccountData.OpenAccountData()) }
    /**
     * Source of platform, accountType and currency for both the same-name query and the edit
     * request; StringUtils turns null fields into defaults before they are sent.
     */
    var tempData: PlatFormAccountData.OpenAccountData? = null
    var accountCd: String? = null
    /**
     * Sent unchanged with the edit; only the value 1 triggers the credential update after a
     * successful response.
     */
    var isReset = 0

    var platDataList = mutableListOf<PlatFormAccountData.Obj>()
    var typeDataList = mutableListOf<PlatFormAccountData.PlatFormAccountType>()
    var currencyDataList = mutableListOf<PlatFormAccountData.Currency>()

    var platTitleLiveData: MutableLiveData<Any?> = MutableLiveData()
    var platTypeCurrencyLiveData: MutableLiveData<Any?> = MutableLiveData()

    val resetSuccessLiveData = MutableLiveData<Boolean>()


    fun accountDemoEditAccountApi() {
        val dataMap = HashMap<String, Any>()
        dataMap["token"] = UserManager.getToken()
        dataMap["tradingPlatform"] = StringUtils.ifNull(tempData?.platform)
        dataMap["accountType"] = StringUtils.ifNullInt(tempData?.accountType)
        dataMap["currency"] = StringUtils.ifNull(tempData?.currency)
        dataMap["isReset"] = isReset
        requestService({ ApiClient.service().accountDemoEditAccount(dataMap) }, { response ->
            if (!response.isSuccess()) {
                ToastUtil.showToast(response.message())
                hideLoading()
                return@requestService
            }

            if (isReset == 1) {
                // Credentials are overwritten only when the reset targets the account currently
                // logged in, so resetting a different account leaves the stored login as it was.
                if (UserManager.isLogin() && UserManager.getAccountCd() == accountCd) {
                    UserManager.setAccountId((response.data as ResetAccountData?)?.obj?.accountId)
                    UserManager.setPassword((response.data as ResetAccountData?)?.obj?.password)
                }
            }
            // Set to true after every successful response, whether or not credentials were
            // updated.
            resetSuccessLiveData.value = true
        }, isShowDialog = true)
    }

    fun getAccountTypeTitleApi() {
        requestService({
            ApiClient.service().platformTypeTitle()
        }, { response ->
            if (!response.isSuccess()) {
                ToastUtil.showToast(response.message())
                return@requestService
            }
            // Posts null when data or its obj is missing; a data value of another type would make
            // the cast throw.
            platTitleLiveData.value = (response.data as PlatformTypeTitleDataObj?)?.obj
        })
    }

    fun getPlatFormAccountTypeCurrencyApi() {
        val dataMap = HashMap<String, Any>()
        dataMap["userId"] = UserManager.getUserId()
        dataMap["type"] = "1"
        requestService({
            ApiClient.service().platFormAccountTypeCurrency(dataMap)
        }, { response ->
            if (!response.isSuccess()) {
                ToastUtil.showToast(response.message())
                return@requestService
            }

            // The whole payload is posted without a cast, so observers must know its type.
            platTypeCurrencyLiveData.value = response.data
        }, isShowDialog = true)
    }

    fun sameNameAccountQueryApi() {
        requestService({
            //同名账户查询接口
            // tradingPlatform	交易所平台	string
            // accountType	账户类型	number
            // currency	货币代码	string
            // isLiveAccount	是否真实账户	boolean
            val map = hashMapOf<String, Any>().apply {
                put("tradingPlatform", StringUtils.ifNull(StringUtils.ifNull(tempData?.platform)))
                put("accountType", StringUtils.ifNullInt(tempData?.accountType))
                put("currency", StringUtils.ifNull(tempData?.currency))
                put("isLiveAccount", false)
            }
            ApiClient.service().sameNameAccountQuery(map)
        }, { response ->
            if (!response.isSuccess()) {
                ToastUtil.showToast(response.message())
                return@requestService
            }

            //如果有激活账号(即恢复账户)
            if ((response.data as SameNameQueryData?)?.obj?.activeAccountId.isNullOrEmpty().not()) {
                //显示提示
                sendEvent(DataEvent("event_tag_open_same_name_query_repeat_confirm", (response.data as SameNameQueryData?)?.obj?.activeAccountId))
                return@requestService
            }

            //如果有待审核账户
            if ((response.data as SameNameQueryData?)?.obj?.existUnderReviewAccount == true) {
                //显示提示
                sendEvent(DataEvent("event_tag_open_same_name_query_repeat_reject"))
                return@requestService
            }

            // The edit is sent only when neither check fires, and from inside this callback, so it
            // always follows a completed, successful query.
            accountDemoEditAccountApi()

        }, isShowDialog = true)
    }
}
