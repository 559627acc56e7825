/*
 * Backs the profile screen: it reads login, account-type and supervision flags from UserManager
 * and SpManager, starts network calls through ApiRequest.request, and reports results either
 * through LiveData (home data, two-factor status) or through sendEvent with a DataEvent keyed by
 * the TAG_ constants. queryAllData is the refresh entry point and picks which endpoints to call
 * from the account type and supervision number. jumpWithdraw starts a chain that shows loading,
 * checks whether proof documents are needed, and ends either in a toast, a navigation event, or
 * fundIsH5WithdrawApi building the withdrawal page URL. showLoading is called once when that chain
 * starts, so any new stopping branch must call hideLoading itself.
 */
package cn.com.torrovo.profile.viewmodel

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.AccountHomeData
import cn.com.torrovo.data.account.AuditStatusData
import com.quavalor.vau.business.account.bean.AuthenticationStatusData
import cn.com.torrovo.data.account.SecurityStatusData
import cn.com.torrovo.profile.bean.withdrawal.NeedH5WithdrawData
import cn.com.torrovo.profile.bean.manageFunds.NeedUploadAddressProofData
import cn.com.torrovo.profile.bean.NeedUploadIdProofData
import cn.com.torrovo.ui.deal.QueryUserIsProclientData
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.nullToEmpty
import androidx.lifecycle.MutableLiveData

class ProfileViewModel : BaseViewModel() {
    /**
     * Keys for the DataEvent objects this class sends; a changed value must still match wherever
     * these events are handled.
     */
    companion object {
        const val TAG_ST_CENTER = "ST_CENTER"
        const val TAG_FAVOURITES = "FAVOURITES"
        const val TAG_COUPONS = "COUPONS"
        const val TAG_AUDIT_STATUS = "AUDIT_STATUS"
        const val TAG_KYC_AUDIT_STATUS = "TAG_KYC_AUDIT_STATUS"
        const val TAG_JUMP_WITHDRAW = "JUMP_WITHDRAW"
        const val TAG_JUMP_SUMSUB = "JUMP_SUMSUB"
        const val TAG_OPEN_ACCOUNT = "OPEN_ACCOUNT"
        const val TAG_OPEN_ASIC_ADDRESS = "OPEN_ASIC_ADDRESS"

    }

    /**
     * Reset to false by each queryAllData call that passes the login check; nothing else in this
     * class writes it.
     */
    var isEventBusRefreshTelegramStatus = false
    var isNeedResumeRefresh = false
    /**
     * Filled by accountHomeApi for copy-trading accounts and by accountHomeBaseApi otherwise; null
     * is posted when the response has no myHome.
     */
    val userDataLiveData by lazy { MutableLiveData<AccountHomeData.MyHome?>() }
    /**
     * Fed by accountHomeOtherApi, and also by accountHomeApi, which posts the same object to both
     * LiveData so observers of either update for copy-trading accounts.
     */
    val userDataOtherLiveData by lazy { MutableLiveData<AccountHomeData.MyHome?>() }
    /**
     * Starts at null and is updated only from twoFactorStatusApi.
     */
    val twoFactorStatusLiveData by lazy { MutableLiveData<SecurityStatusData.Obj?>(null) }
    var verifiedStatus: CharSequence = ""

    fun userNickName(): String {
        return UserManager.getUserNickName()
    }

    fun userPic(): String {
        return UserManager.getUserPic()
    }

    /**
     * Starts the withdrawal check chain; the branch only picks which server call decides the next
     * step, and all three paths can end in fundIsH5WithdrawApi, which emits TAG_JUMP_WITHDRAW with
     * the built URL.
     */
    fun jumpWithdraw() {
        showLoading()
        // 如果是kyc账户 选择H5判断
        if (isKycAccount()) {
            fundIsH5WithdrawApi()
        } else {// 非KYC账户
            // 如果 是 asic 账户
            if (isAsic()) {
                addressproofWithrawNeedUploadAddressProofApi()  // 判断是否需要上传资料
            } else {
                addressproofWithrawNeedUploadIdPoaProofApi()    // 判断是否需要上传资料
            }
        }
    }

    /**
     * Refreshes all profile data. When logged out it only emits false and returns, so none of the
     * calls below run. Copy-trading accounts (account type "5") use the single accountHome call
     * plus the signal provider centre; others fetch base and other home data separately. The
     * TAG_FAVOURITES flag is true only for copy trading.
     */
    fun queryAllData() {
        if (!isLogin()) {
            sendEvent(false)
            return
        }
        isEventBusRefreshTelegramStatus = false
        if (isCopyTrading()) {
            accountHomeApi()
            strategySignalProviderCenterApi()
            sendEvent(DataEvent(TAG_FAVOURITES, true))
        } else {
            accountHomeBaseApi()
            accountHomeOtherApi()
            sendEvent(DataEvent(TAG_FAVOURITES, false))

        }

        // With supervision number "1" the coupon flag arrives later from queryUserIsProclientApi;
        // otherwise TAG_COUPONS is sent as true at once, right after the status request is
        // started.
        if (isAsic()) {
            queryUserIsProclientApi()
        } else {
            if (isKycAccount()) {
                userAuthenticationstatusApi()
            } else {
                getAuditStatusApi()
            }
            sendEvent(DataEvent(TAG_COUPONS, true))
        }

        // Two-factor status is fetched for every logged-in user, whichever branch ran above.
        twoFactorStatusApi()
    }

    /**
     * Writes only when UserManager does not already report an IB user, then stores 0; an existing
     * IB value is left untouched.
     */
    fun setUserIsIB() {
        if (!UserManager.isUserIB()) {
            UserManager.setUserIsIB(0)
        }
    }

    /**
     * Used for supervision number "1" when the account is not a kyc account. "0" continues to
     * fundIsH5WithdrawApi with loading still shown, "1" and "3" emit TAG_OPEN_ASIC_ADDRESS, and
     * any other value, including null, shows the server's msg.
     */
    private fun addressproofWithrawNeedUploadAddressProofApi() {

        ApiRequest.request(this, {
            val userToken = UserManager.getUserToken()
            ApiClient2.getApiService().needUploadAddressProof(userToken)
        }, { response ->
            if (!response.isSuccess) {
                hideLoading()
                ToastUtil.showToast(response.message())
                return@request
            }

            val data = response.data as NeedUploadAddressProofData?
            val needUploadAddressProof = data?.obj?.needUploadAddressProof
            when (needUploadAddressProof) {
                // 不需要 上传
                "0" -> {
                    fundIsH5WithdrawApi()
                }
                "3", "1" -> {
                    hideLoading()
                    sendEvent(DataEvent(TAG_OPEN_ASIC_ADDRESS))
                }
                else -> {
                    hideLoading()
                    val data = response.data as NeedUploadAddressProofData?
                    ToastUtil.showToast(data?.obj?.msg)
                }
            }
        }, {
            hideLoading()
        })

    }

    /**
     * Same pattern for the remaining non-kyc accounts with more codes: "0" continues, "1" and "3"
     * emit TAG_JUMP_SUMSUB, "4" and "6" emit TAG_OPEN_ACCOUNT, and anything else, including a null
     * obj, toasts the server msg.
     */
    private fun addressproofWithrawNeedUploadIdPoaProofApi() {

        ApiRequest.request(this, {
            val userToken = UserManager.getUserToken()
            ApiClient2.getApiService().needUploadIdPoaProof(userToken)
        }, { response ->
            if (!response.isSuccess) {
                hideLoading()
                ToastUtil.showToast(response.message())
                return@request
            }

            val data = response.data as NeedUploadIdProofData.Data?
            val needUploadIdPoaProof = data?.obj?.needUploadIdPoaProof
            if ("0" == needUploadIdPoaProof) {
                fundIsH5WithdrawApi()
            } else if ("1" == needUploadIdPoaProof || "3" == needUploadIdPoaProof) {
                hideLoading()
                sendEvent(DataEvent(TAG_JUMP_SUMSUB))

            } else if ("4" == needUploadIdPoaProof || "6" == needUploadIdPoaProof) {
                hideLoading()
                sendEvent(DataEvent(TAG_OPEN_ACCOUNT))
            } else {
                hideLoading()
                val data = response.data as NeedUploadIdProofData.Data?
                ToastUtil.showToast(data?.obj?.msg)
            }
        }, {
            hideLoading()
        })

    }

    /**
     * Final step of the withdrawal chain: on success it takes h5Url, empty when missing, appends
     * the query parameters the page needs unless the server URL already contains that key, and
     * emits the result with TAG_JUMP_WITHDRAW.
     */
    private fun fundIsH5WithdrawApi() {
        ApiRequest.request(this, {
            val request = hashMapOf(
                "userToken" to UserManager.getUserToken()
            )
            ApiClient2.getApiService().fundIsH5Withdraw(request)
        }, { response ->

            if (!response.isSuccess) {
                hideLoading()
                ToastUtil.showToast(response.message())
                return@request
            }

            val data = response.data as NeedH5WithdrawData?
            val obj = data?.obj
            var urlString = obj?.h5Url.nullToEmpty()
            // Makes sure a "?" exists before the parameters, since each later append starts with
            // "&".
            if (urlString.contains("?")) {
                urlString += ""
            } else {
                urlString += "?"
            }
            val socialTrading = if (UserManager.isSocialTrading()) "1" else "0"
            // Example: "page?a=1" with token T, account A, currency USD, supervision number 1 and
            // no social trading becomes
            // "page?a=1&userToken=T&mt4AccountId=A&currency=USD&type=1&socialtradingtype=0".
            if (!urlString.contains("userToken=")) {
                urlString += "&userToken=${UserManager.getUserToken()}"
            }
            if (!urlString.contains("mt4AccountId=")) {
                urlString += "&mt4AccountId=${UserManager.getMt4AccountId()}"
            }
            if (!urlString.contains("currency=")) {
                urlString += "&currency=${UserManager.getCurrency()}"
            }
            if (!urlString.contains("type=")) {
                val superviseNum = SpManager.getSuperviseNum("")
                urlString += "&type=$superviseNum"
            }
            // Unlike the keys above, socialtradingtype is appended without first checking the URL.
            urlString += "&socialtradingtype=${socialTrading}"
            sendEvent(DataEvent(TAG_JUMP_WITHDRAW, urlString))
        }, {
            hideLoading()
        })

    }

    // 查询首页信息
    private fun accountHomeApi() {
        // Copy-trading home call: sends fixed type "3" and isDemoAccount "1" whatever the account
        // type, saves profile fields locally and posts the same myHome to both LiveData.
        ApiRequest.request(
            this,
            {
                val map = hashMapOf(
                    "userId" to UserManager.getUserId(),
                    "mt4AccountId" to UserManager.getMt4AccountId(),
                    "token" to UserManager.getUserToken(),
                    "apkType" to "android",
                    "type" to "3",
                    "isDemoAccount" to "1"
                )
                ApiClient2.getApiService().accountHome(map)
            },
            { response ->
                if (!response.isSuccess) {
                    return@request
                }
                val obj = (response.data as AccountHomeData.Data?)?.obj?.myHome
                obj?.let { saveUserData(it) }
                userDataLiveData.postValue(obj)
                userDataOtherLiveData.postValue(obj)
            },
            {
                // The third callback emits false, the same event queryAllData sends when logged
                // out.
                sendEvent(false)
            })
    }

    /**
     * Non-copy-trading base home data; the result is saved locally and posted only to
     * userDataLiveData.
     */
    private fun accountHomeBaseApi() {
        ApiRequest.request(
            this,
            {
                val map = hashMapOf(
                    "userId" to UserManager.getUserId(),
                    "mt4AccountId" to UserManager.getMt4AccountId(),
                    "token" to UserManager.getUserToken(),
                    "apkType" to "android",
                )
                // Maps account type to isDemoAccount: "1" to "1", "3" to "0", "6" to "4"; any
                // other type sends no isDemoAccount key.
                when (UserManager.getAccountType()) {
                    "1" -> {
                        map["isDemoAccount"] = "1"
                    }

                    "3" -> {
                        map["isDemoAccount"] = "0"
                    }

                    "6" -> {
                        map["isDemoAccount"] = "4"
                    }
                }
                ApiClient2.getApiService().accountHomeBase(map)
            },
            { response ->
                if (!response.isSuccess) {
                    return@request
                }
                val obj = (response.data as AccountHomeData.Data?)?.obj?.myHome
                obj?.let { saveUserData(it) }
                userDataLiveData.postValue(obj)
            })
    }

    /**
     * Same request as the base call plus type "3"; its myHome is posted to userDataOtherLiveData
     * without being saved locally, and a missing obj is posted as null.
     */
    private fun accountHomeOtherApi() {
        ApiRequest.request(
            this,
            {
                val map = hashMapOf(
                    "userId" to UserManager.getUserId(),
                    "mt4AccountId" to UserManager.getMt4AccountId(),
                    "token" to UserManager.getUserToken(),
                    "apkType" to "android",
                    "type" to "3",
                )
                when (UserManager.getAccountType()) {
                    "1" -> {
                        map["isDemoAccount"] = "1"
                    }

                    "3" -> {
                        map["isDemoAccount"] = "0"
                    }

                    "6" -> {
                        map["isDemoAccount"] = "4"
                    }
                }

                ApiClient2.getApiService().accountHomeOther(map)
            },
            { response ->
                if (!response.isSuccess) {
                    return@request
                }
                val obj = (response.data as AccountHomeData.Data?)?.obj?.myHome
                userDataOtherLiveData.postValue(obj)
            },
            {
                sendEvent(false)
            })
    }

    /**
     * On success emits TAG_AUDIT_STATUS with obj, which may be null; the third callback emits the
     * tag without data, and a failed response emits nothing.
     */
    private fun getAuditStatusApi() {
        ApiRequest.request(this, {
            val userToken = UserManager.getUserToken()
            ApiClient2.getApiService().auditStatus(userToken)
        }, { response ->
            if (!response.isSuccess) return@request
            val obj = (response.data as AuditStatusData.Data?)?.obj
            sendEvent(DataEvent(TAG_AUDIT_STATUS, obj))
        }, {
            sendEvent(DataEvent(TAG_AUDIT_STATUS))
        })
    }

    // 查询是否是proclient
    private fun queryUserIsProclientApi() {
        ApiRequest.request(this, {
            val map = hashMapOf<String, Any>("userId" to UserManager.getUserId())
            ApiClient2.getApiService().queryUserIsProclient(map)
        }, { response ->
            if (!response.isSuccess) {
                return@request
            }

            val data = response.data as QueryUserIsProclientData.Data?
            val isProclient = (data?.obj)?.proclient == true
            sendEvent(DataEvent(TAG_COUPONS, isProclient))
        })
    }

    // KYC账户的当前认证状态
    private fun userAuthenticationstatusApi() {
        ApiRequest.request(this, {
            ApiClient2.getApiService().userAuthenticationStatus()
        }, { response ->
            if (!response.isSuccess) {
                return@request
            }
            // A failed response sends no event, while the third callback sends
            // TAG_KYC_AUDIT_STATUS without data.
            val data = response.data as AuthenticationStatusData?
            val authenticationstatus = data?.obj?.authenticationstatus
            sendEvent(DataEvent(TAG_KYC_AUDIT_STATUS, authenticationstatus))
        }, {
            sendEvent(DataEvent(TAG_KYC_AUDIT_STATUS))
        })
    }

    /**
     * Copies profile fields from home data into local storage. crmUserId is always written, empty
     * when null; the other fields are written only when non-blank, so a blank server value keeps
     * the stored one.
     */
    private fun saveUserData(data: AccountHomeData.MyHome) {
        SpManager.setCrmUserId(data.crmUserId.nullToEmpty())
        data.userRealName?.let { userRealName ->
            if (userRealName.isNotBlank()) {
                UserManager.setUserRealName(userRealName.nullToEmpty())
            }
        }
        data.userNickName?.let { userNickName ->
            if (userNickName.isNotBlank()) {
                UserManager.setUserNickName(userNickName.nullToEmpty())
            }
        }
        data.pic?.let { pic ->
            if (pic.isNotBlank()) {
                UserManager.setUserPic(pic.nullToEmpty())
            }
        }
        data.currency?.let { currency ->
            if (currency.isNotBlank()) {
                UserManager.setCurrency(currency.nullToEmpty())
            }
        }
    }

    /**
     * Reads the exit-status flag from SpManager, which is separate from the UserManager check in
     * isLogin; queryAllData relies on isLogin.
     */
    fun isLoggedIn(): Boolean = SpManager.getExitStatus(false)
    fun isLiveVirtualAccount(): Boolean = UserManager.isLiveVirtual()
    fun isLogin(): Boolean = UserManager.isLogin()
    fun isCopyTrading() = UserManager.getAccountType() == "5"
    /**
     * The supervision checks read SpManager with "" as the default, so an unset number matches
     * none of them; isHideRewards is true for "1" or "13", isV1V2Supervise for "8" or "14".
     */
    fun isAsic() = SpManager.getSuperviseNum("") == "1"
    fun isHideRewards() =
        isAsic() || SpManager.getSuperviseNum("") == "13"
    fun isV1V2Supervise() =
        SpManager.getSuperviseNum("") == "8" || SpManager.getSuperviseNum(
            ""
        ) == "14"

    fun isDemo() = UserManager.getAccountType() == "3"
    fun isStPublicTrade(): Boolean = UserManager.isStPublicTrade()
    /**
     * True for any stored security state other than 0, with 0 used when nothing is stored.
     */
    fun isSetLocalLock() = SpManager.getSecuritySetState(0) != 0
    /**
     * The success callback ignores the response and no third callback is passed, so nothing
     * reports the outcome.
     */
    fun eventsAddClicksCountApi(eventsId: String) {
        ApiRequest.request(this, {
            val userToken = UserManager.getUserToken()
            ApiClient2.getApiService().addEventsClicksCount(eventsId, userToken)
        }, { response ->
        })
    }

    /**
     * Sends stUserId as a JSON body to the trade API; on success the raw result data goes out with
     * TAG_ST_CENTER, on failure the server message is toasted.
     */
    fun strategySignalProviderCenterApi() {
        ApiRequest.request(
            this, {
                val jsonObject = JsonObject()
                jsonObject.addProperty("stUserId", UserManager.getStUserId())
                val toRequestBody =
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                ApiClient2.getTradeApi().strategySignalProviderCenter(toRequestBody)
            },
            { result ->
                if (!result.isSuccess) {
                    ToastUtil.showToast(result.message())
                    return@request
                }
                sendEvent(DataEvent(TAG_ST_CENTER, result.data))

            })
    }

    /**
     * On success hands obj, which may be null, to twoFactorStatusLiveData; a failed response
     * leaves the previous value in place.
     */
    fun twoFactorStatusApi() {
        ApiRequest.request(this, {
            val userToken = UserManager.getUserToken()
            ApiClient2.getApiService().twoFactorStatus(userToken)
        }, { response ->
            if (!response.isSuccess) {
                return@request
            }
            val obj = (response.data as SecurityStatusData.Data?)?.obj
            twoFactorStatusLiveData.p(obj)
        })
    }

    fun getUserAccount() = UserManager.getMt4AccountId()
    fun getUid(): String = SpManager.getUid()
    /**
     * 是否为kyc账户
     */
    fun isKycAccount(): Boolean {
        // Decided entirely by SpManager; jumpWithdraw and queryAllData both branch on it, so
        // changing it changes which withdrawal and status endpoints run.
        return SpManager.isSuperviseNumSpecial()
    }
}
