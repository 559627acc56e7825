/*
 * Drives a screen for opening another account under the same name. The screen learns every change
 * through string-tagged DataEvents sent with sendEvent. getPlatFormAccountTypeCurrencyApi fills
 * the platform list. initAccountTypeData then fills the account types for the chosen platform and
 * chains into initAccountCurrencyData for the chosen type, so the three lists and their indexes
 * stay linked. Submitting goes through sameNameAccountQueryApi, which only calls openSameAccount
 * when the server reports no active or under-review account; exitNdbPromoApi also leads back into
 * that query.
 */
package cn.com.torrovo.page.user.openAccoGuide.same

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.PlatFormAccountData
import unnamed.AnalyticsTracker
import unnamed.ListUtils
import unnamed.MapUtils
import unnamed.RetrofitUtils
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.doRequest

/**
 * The three index fields point into the three lists; every request reads the current selection
 * from them, so they must be set before querying or opening.
 */
class OpenSameNameViewModel : BaseViewModel() {
    var platFormDataList = arrayListOf<PlatFormAccountData.Obj>()
    var accountTypeDataList = arrayListOf<PlatFormAccountData.PlatFormAccountType>()
    var accountCurrencyDataList = arrayListOf<PlatFormAccountData.Currency>()

    /**
     * Only an explicit true makes the platform load preselect the "mts" entry; false and null both
     * fall back to index 0.
     */
    var isSelectedCopyTrading: Boolean? = false
    /**是否只展示跟单账户*/
    var isOnlyCopyTrading = false
    /**是否携带电子钱包开户*/
    var withWallet = false
    var fromWallet: Boolean = false

    var platFormIndex = 0
    var accountTypeIndex = 0
    var accountCurrencyIndex = 0

    /**
     * Compared against accountTypeNum.toString(), so it must hold the number as text; blank or
     * null leaves accountTypeIndex unchanged.
     */
    var defaultSelectAccountTypeNum: String? = ""

    /**
     * Added to the open request only when non-empty.
     */
    var notes = ""

    fun accountOpenAccountValidateApi(){
        doRequest({
            RetrofitUtils.getApiUrl().accountOpenAccountValidate()
        },{
            if(!it.isSuccess){
                ToastUtil.showText(it.message)
            }else{
                // A missing or null showWallet counts as false, so the wallet option is off unless
                // the server sends true.
                withWallet = it.data?.obj?.showWallet == true
                sendEvent(DataEvent("event_tag_open_same_name_show_wallet"))
            }
        })
    }

    fun checkNdbPromoApi(){
        doRequest({
            RetrofitUtils.getApiUrl().checkNdbPromoStatus(MapUtils.doMap("token" to UserManager.getToken()))
        },{
            if(!it.isSuccess){
                ToastUtil.showText(it.message)
            }else{
                // The status is forwarded as the event payload even when it is null.
                sendEvent(DataEvent("event_tag_open_same_name_ndb_promo_status",it.data?.status))
            }
        }, isShowDialog = true)
    }

    fun exitNdbPromoApi(){
        doRequest({
            RetrofitUtils.getApiUrl().exitNdbPromo(MapUtils.doMap("token" to UserManager.getToken()))
        },{
            if(!it.isSuccess){
                ToastUtil.showText(it.message)
            }else{
                // Leaving the promo continues straight into the duplicate-account check and,
                // through it, the open request.
                sameNameAccountQueryApi()
            }
        }, isShowDialog = true)
    }

    /**查询该客户账户平台、账户类型、币种列表*/
    fun getPlatFormAccountTypeCurrencyApi() {
        doRequest({
            val param = MapUtils.doMap(
                "userId" to UserManager.getUserId(),
                "type" to "2"
            )
            RetrofitUtils.getApiUrl().getPlatFormAccountTypeCurrency(param)
        }, { data ->
            if (!data.isSuccess) {
                ToastUtil.showText(data.message)
            } else {
                platFormDataList.clear()
                /**只展示跟单账户*/
                var dataList = data.data?.obj ?: emptyList()
                platFormDataList.clear()
                // Filtering happens before the index is picked, so platFormIndex always refers to
                // the filtered list.
                platFormDataList.addAll(if (isOnlyCopyTrading) filterCopyTrading(dataList) else dataList)
                // Example: names [MT4, MTS] with isSelectedCopyTrading true gives index 1, since
                // the match ignores case; no match gives 0.
                platFormIndex = if (isSelectedCopyTrading == true) {
                    platFormDataList.indexOfFirst {
                        "mts".equals(it.platFormName, ignoreCase = true)
                    }.takeIf { it != -1 } ?: 0
                } else {
                    0
                }
                // The type and currency indexes are reset because the old positions belong to the
                // previous platform list.
                accountTypeIndex = 0
                accountCurrencyIndex = 0
                sendEvent(DataEvent("event_tag_open_same_name_update_platform"))
            }
        }, isShowDialog = true)
    }

    /**只展示跟单账户*/
    private fun filterCopyTrading(dataList: List<PlatFormAccountData.Obj>): ArrayList<PlatFormAccountData.Obj> {
        val newDataList = arrayListOf<PlatFormAccountData.Obj>()
        dataList.forEach {
            // Keeps only entries whose name equals "mts" exactly; here, unlike the index lookup,
            // case matters.
            if ("mts" == it.platFormName) {
                newDataList.add(it)
            }
        }
        return newDataList
    }

    fun initAccountCurrencyData() {
        val listPlatFormAccountType = ListUtils.get(accountTypeDataList, accountTypeIndex) ?: return
        //账户币种数据
        accountCurrencyDataList.clear()
        accountCurrencyDataList.addAll(listPlatFormAccountType.listCurrency ?: arrayListOf())
        // Only when the stored supervise number is "1" is AUD preselected; in every other case
        // accountCurrencyIndex keeps its previous value.
        val isAus = SpManager.getSuperviseNum() == "1"
        if (isAus) {
            accountCurrencyIndex =
                accountCurrencyDataList.indexOfFirst { "AUD" == it.currencyName }.takeIf { it != -1 }
                    ?: 0
        }
        sendEvent(DataEvent("event_tag_open_same_name_update_currency"))
    }

    fun initAccountTypeData(){
        val listPlatFormAccountType = ListUtils.get(platFormDataList, platFormIndex) ?: return
        //账户类型数据
        accountTypeDataList.clear()
        accountTypeDataList.addAll(listPlatFormAccountType.listPlatFormAccountType ?: arrayListOf())
        // Example: default "5" and type numbers [1, 5] give index 1; a default missing from the
        // list gives -1, which is reset to 0.
        if (!defaultSelectAccountTypeNum.isNullOrBlank()) {
            accountTypeIndex =
                accountTypeDataList.indexOfFirst { it.accountTypeNum.toString() == defaultSelectAccountTypeNum }
            if(accountTypeIndex==-1){
                accountTypeIndex = 0
            }
        }
        sendEvent(DataEvent("event_tag_open_same_name_update_account"))
        // The currency list depends on the selected type, so it is rebuilt after every type
        // change.
        initAccountCurrencyData()
    }

    /**同名开户*/
    fun openSameAccount() {
        // With no selected type this is the empty string, which fails the 99 check and is sent as
        // "mtAccountType".
        val accountType = ListUtils.get(accountTypeDataList, accountTypeIndex)?.accountTypeNum ?: ""
        // The analytics event is tracked before the request is made, whatever the outcome.
        if(accountType==99){
            AnalyticsTracker.track("st_register")
        }
        doRequest({
            val param = MapUtils.doMap(
                "token" to UserManager.getToken(),
                "tradingPlatform" to StringUtils.getShowText(
                    ListUtils.get(
                        platFormDataList,
                        platFormIndex
                    )?.platFormName
                ),
                "mtAccountType" to accountType,
                "currency" to StringUtils.getShowText(
                    ListUtils.get(
                        accountCurrencyDataList,
                        accountCurrencyIndex
                    )?.currencyName
                ),
                "openWallet" to if (withWallet) 1 else 0,//0表示不开，1表示开
            )

            // Absent notes are left out of the map rather than sent empty.
            if (notes.isNotEmpty()) {
                param["notes"] = notes
            }
            RetrofitUtils.getApiUrl().openSameAccount(param)
        }, {
            if (!it.isSuccess) {
                ToastUtil.showText(it.message)
            } else {
               sendEvent(DataEvent("event_tag_open_same_name_success"))
            }
        }, {
            // The third callback sends its own error tag, apart from the toast shown for a
            // non-success response.
            sendEvent(DataEvent("event_tag_open_same_name_error"))
        }, isShowDialog = true)
    }

    fun sameNameAccountQueryApi(){
        doRequest({
            val param = MapUtils.doMap(
                "tradingPlatform" to StringUtils.getShowText(ListUtils.get(platFormDataList, platFormIndex)?.platFormName),
                "accountType" to StringUtils.getIntValue(ListUtils.get(accountTypeDataList, accountTypeIndex)?.accountTypeNum),
                "currency" to StringUtils.getShowText(ListUtils.get(accountCurrencyDataList, accountCurrencyIndex)?.currencyName),
                "isLiveAccount" to true
            )
            RetrofitUtils.getApiUrl().sameNameAccountQuery(param)
        }, {
            if (!it.isSuccess) {
                ToastUtil.showText(it.message)
            } else {
                // The order matters: an active account id asks for confirmation first, an
                // under-review account is refused next, and only when neither applies does the
                // account open immediately.
                if(!it.data?.obj?.activeAccountId.isNullOrEmpty()){
                    sendEvent(DataEvent("event_tag_open_same_name_query_repeat_confirm",it.data?.obj?.activeAccountId))
                }else if(it.data?.obj?.existUnderReviewAccount==true){
                    sendEvent(DataEvent("event_tag_open_same_name_query_repeat_reject"))
                }else{
                    openSameAccount()
                }
            }
        }, isShowDialog = true)
    }
}
