/*
 * Holds the profile screen's data for the current account, reading flags from SpManager and
 * UserSession and loading the rest through requestNet. queryAllData is the main entry point: it
 * requests the account home, one of two audit statuses chosen by the supervise code, and the
 * two-factor status. Account data and two-factor status arrive through LiveData, while audit
 * results and failures are sent as one-off events through sendEvent. VIP display type and VIP info
 * are loaded separately. displayVip and displayVantageRewards read the last display type stored,
 * so they return false until getVipDisplayType has delivered one.
 */
package com.quavalor.vau.home.profile.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.business.profile.bean.UserVipInfoBean
import com.quavalor.vau.business.profile.bean.VipDisplayTypeBean
import com.quavalor.vau.common.account.data.AccountHomeData
import com.quavalor.vau.common.account.data.SecurityStatusData
import com.quavalor.vau.common.storage.SpManager
import unnamed.DeviceInfo
import androidx.lifecycle.MutableLiveData
import unnamed.UserSession
import unnamed.getApiService
import unnamed.getAppApiService
import unnamed.requestNet
import unnamed.stringOrEmpty
import unnamed.toLiveData

class ProfileViewModel : BaseViewModel() {
    var loginStatus: EnumLoginStatus? = null

    /**
     * Receives myHome from each successful account-home response, and that value may be null.
     */
    val userDataLiveData by lazy { MutableLiveData<AccountHomeData.MyHome?>() }
    /**
     * Starts as null and changes only when a two-factor response succeeds.
     */
    val twoFactorStatusLiveData by lazy {
        MutableLiveData<SecurityStatusData.Obj?>(null)
    }

    // 用户信息
    private val _vipInfoLiveData = MutableLiveData<UserVipInfoBean>()
    /**
     * Observers get a read-only view, and only this class writes the backing value.
     */
    val vipInfoLiveData: LiveData<UserVipInfoBean> = _vipInfoLiveData.toLiveData()

    // 展示类型
    private val _vipDisplayTypLiveData = MutableLiveData<VipDisplayTypeBean>()
    val vipDisplayTypLiveData: LiveData<VipDisplayTypeBean> = _vipDisplayTypLiveData.toLiveData()

    fun isLoggedIn(): Boolean {
        return SpManager.isExitStatus(false)
    }

    fun isKycAccount(): Boolean {
        return SpManager.isSupervisedTier()
    }

    fun isAsic(): Boolean {
        // Compares the stored supervise code, read with an empty default, against "1".
        return SpManager.getSuperviseNum("") == "1"
    }

    fun isHideRewards(): Boolean {
        // True for code "1" (through isAsic) or for code "13".
        return isAsic() || (SpManager.getSuperviseNum("") == "13")
    }

    fun isV1V2Supervise(): Boolean {
        return SpManager.getSuperviseNum("") == "8" || SpManager.getSuperviseNum("") == "14"
    }

    fun isLogin(): Boolean = UserSession.isLogin()

    fun isDemo(): Boolean {
        return UserSession.getAccountType() == "3"
    }

    fun isCopyTrading(): Boolean {
        return UserSession.getAccountType() == "5"
    }

    fun isLiveVirtualAccount(): Boolean {
        return UserSession.isLiveVirtualAccount()
    }

    fun getUid(): String {
        return UserSession.getUid()
    }

    fun getUserAccount(): String {
        return UserSession.getAccountId()
    }

    fun getVipDisplayType() {
        // When logged out nothing is requested and the display type keeps its last value.
        if (!isLogin()) return
        // A response that is not a success leaves the value unchanged. An error posts a "NONE"
        // type so observers still receive a value.
        requestNet(block = {
            getAppApiService().getVipDisplayType()
        }, onSuccess = {
            if (!it.isSuccess()) return@requestNet
            _vipDisplayTypLiveData.value = it.data()
        }, onError = {
            _vipDisplayTypLiveData.value =
                VipDisplayTypeBean("NONE")
        }, isSilent = true)
    }

    fun displayVip(): Boolean {
        // False when no display type has arrived yet or when its type is not VIP.
        return  (vipDisplayTypLiveData.value?.type == VipDisplayTypeBean.DisplayType.VIP)
    }

    // Rewards 的展示标识
    fun displayVantageRewards(): Boolean =
        (vipDisplayTypLiveData.value?.type == VipDisplayTypeBean.DisplayType.VANTAGE_REWARDS)

    // 用户VIP信息
    fun getUserVipInfo() {
        if (!isLogin()) return
        // There is no error handler, so a failed request leaves the previous VIP info in place.
        requestNet(block = {
            getAppApiService().getVipEntranceInfo(DeviceInfo.getDeviceId())
        }, onSuccess = {
            if (!it.isSuccess()) return@requestNet
            _vipInfoLiveData.value = it.data()
        }, isSilent = true)
    }

    fun queryAllData() {
        // A logged-out user gets a single false event and no requests are made.
        if (!isLogin()) {
            sendEvent(false)
            return
        }
        accountHomeLiveApi()
        // Supervise code "1" skips both audit queries. Otherwise KYC accounts query the V1V2
        // authentication status and all others query the audit status. Two-factor status is
        // requested in every logged-in case.
        if (!isAsic()) {
            if (isKycAccount()) {
                // V1V2
                queryV1V2AuthStatus()
            } else {
                getAuditStatusApi()
            }
        }
        twoFactorStatusApi()
    }

    private fun accountHomeLiveApi() {
        requestNet({
            val parameter =
                hashMapOf(
                    "mt4AccountId" to UserSession.getAccountId(),
                    "type" to "3"
                )
            // Maps account type to isDemoAccount: "3"→"0", "1"→"1", "6"→"4". Any other type sends
            // only mt4AccountId and type, for example type "5" sends no isDemoAccount.
            when (UserSession.getAccountType()) {
                "3" -> {
                    parameter["isDemoAccount"] = "0"
                }

                "1" -> {
                    parameter["isDemoAccount"] = "1"
                }

                "6" -> {
                    parameter["isDemoAccount"] = "4"
                }
            }
            getAppApiService().getAccountHome(parameter)
        }, { response ->
            if (!response.isSuccess()) return@requestNet
            // The session is updated before the LiveData is set, so observers that read
            // UserSession see the new name, picture and currency.
            response.data()?.myHome?.let { saveUserData(it) }
            userDataLiveData.value = response.data()?.myHome
        }, { e ->
            sendEvent(false)
        })
    }

    private fun getAuditStatusApi() {
        requestNet(block = {
            getAppApiService().getAuditStatus()
        }, onSuccess = {
            if (!it.isSuccess()) {
                return@requestNet
            }
            sendEvent(DataEvent(TAG_AUDIT_STATUS, it.data()))
        }, onError = {
            sendEvent(DataEvent(TAG_AUDIT_STATUS))
        })
    }

    private fun queryV1V2AuthStatus() {
        requestNet(block = {
            getApiService().getAuthenticationStatus()
        }, onSuccess = {
            if (!it.isSuccess()) {
                return@requestNet
            }
            val response = it.data()
            val authenticationstatus = response?.obj?.authenticationstatus
            sendEvent(DataEvent(TAG_KYC_AUDIT_STATUS, authenticationstatus))
        }, onError = {
            sendEvent(DataEvent(TAG_KYC_AUDIT_STATUS))
        })
    }

    private fun saveUserData(it: AccountHomeData.MyHome) {
        // crmUserId is always overwritten, blank included. The other fields change only when the
        // response has a non-blank value, so stored values are kept otherwise.
        UserSession.setCrmUserId(stringOrEmpty(it.crmUserId))
        if (!it.userRealName.isNullOrBlank()) UserSession.setRealName(stringOrEmpty(it.userRealName))
        if (!it.userNickName.isNullOrBlank()) UserSession.setNickName(stringOrEmpty(it.userNickName))
        if (!it.pic.isNullOrBlank()) UserSession.setPic(stringOrEmpty(it.pic))
        if (!it.currency.isNullOrBlank()) UserSession.setCurrency(stringOrEmpty(it.currency))
    }

    var verifiedStatus: CharSequence = ""

    fun userNickName(): String {
        return UserSession.getNickName()
    }

    fun userPic(): String {
        return UserSession.getUserPic()
    }

    fun isSetLocalLock(): Boolean {
        // A stored state of 0, which is also the default, means no local lock. Any other value
        // counts as set.
        return SpManager.getSecuritySetState(0) != 0
    }

    fun twoFactorStatusApi() {
        requestNet(block = {
            getApiService().getTwoFactorStatus(
                UserSession.getAccountSecret()
            )
        }, onSuccess = {
            if (!it.isSuccess()) return@requestNet
            val data = it.data()
            twoFactorStatusLiveData.value = data?.obj
        })
    }

    companion object {
        /**
         * These tags go into DataEvent so observers can tell which audit result an event carries.
         */
        const val TAG_AUDIT_STATUS = "AUDIT_STATUS"
        const val TAG_KYC_AUDIT_STATUS = "TAG_KYC_AUDIT_STATUS"
        const val TAG_OPEN_ASIC_ADDRESS = "OPEN_ASIC_ADDRESS"
    }

    fun setUserIsIB() {
        // A user who is not an IB has their IB status reset to 0. IB users are left unchanged.
        if (!UserSession.isIb()) {
            UserSession.setIbStatus(0)
        }
    }
}
