/*
 * Backs a KYC verification centre screen: it loads the standard and plus requirement lists, the
 * user's verification level, and the required items for a chosen level, and publishes each result
 * through read-only LiveData. The visible tabs come from two independent requests, one for the
 * verification lists and one for the EDD status. A shared Pending record collects both answers
 * before a TabConfig is built. Error responses are shown as toasts, and a failed or unsuccessful
 * tab request counts as "tab absent".
 */
package com.quavalor.vau.user.kycAuth

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.KycVerifyLevelObj
import com.quavalor.vau.business.accountApi.dto.KycVerifyData
import com.quavalor.vau.business.accountApi.dto.PrimaryDependOnLevel
import org.json.JSONObject
import unnamed.ApiClient5
import unnamed.EddApiClient
import androidx.lifecycle.MutableLiveData
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.intOrDefault
import unnamed.requestNetDefaults

class KycAuthCenterViewModel : BaseViewModel() {
    companion object {
        const val KEY_STANDARD = "standard"
        const val KEY_LEVEL = "level"
    }

    data class TabConfig(
        val hasPlus: Boolean,
        val hasEdd: Boolean,
    )

    /**
     * Null means that answer has not arrived yet; maybeEmit waits until both fields are set.
     */
    data class Pending(
        var plus: Boolean? = null,
        var edd: Boolean? = null,
    )

    /**
     * Non-null only while a tab refresh is running, and blocks a second refresh from starting
     * until then.
     */
    private var pending: Pending? = null


    private val _standardList by lazy { MutableLiveData<List<PrimaryDependOnLevel>>() }
    private val _plusList by lazy { MutableLiveData<List<PrimaryDependOnLevel>>() }
    private val _userLevel by lazy { MutableLiveData<KycVerifyLevelObj>() }
    private val _plusLevelResult by lazy { MutableLiveData<Pair<Int, KycVerifyData>>() }
    private val _standardMainResult by lazy { MutableLiveData<KycVerifyData>() }
    private val _tabConfig by lazy { MutableLiveData<TabConfig>() }

    val tabConfig: LiveData<TabConfig> get() = _tabConfig

    private fun eddNeedStatusApi() {
        requestNetDefaults({
            EddApiClient.instance.fetchList()
        }, onSuccess = {
            if (!it.isSuccess) {
                onEddResult(false)
            } else {
                // A null body or a null profileStatus both count as false, so the EDD tab is only
                // offered when the status is explicitly true.
                onEddResult(it.data()?.profileStatus == true)
            }
        }, onFailure = {
            onEddResult(false)
        }, showLoading = false)
    }

    // Emits only once both results are known; a tab that was shown stays shown.
    private fun maybeEmit(pending: Pending) {
        val plus = pending.plus ?: return
        val edd = pending.edd ?: return
        // Clearing this lets the next refreshTabConfig start, and any late callback from this
        // round is then dropped by the null checks in onEddResult and onPlusResult.
        this.pending = null
        val old = _tabConfig.value
        val next = TabConfig(
            hasPlus = plus || (old?.hasPlus ?: false),
            hasEdd = edd || (old?.hasEdd ?: false)
        )
        // Example: if old is (true, false) and the results are plus=false and edd=false, next is
        // still (true, false), so observers are not notified again.
        if (next != old) {
            _tabConfig.value = next
        }
    }
    private fun onEddResult(edd: Boolean) {
        val pending = this.pending ?: return
        pending.edd = edd
        maybeEmit(pending)
    }
    private fun onPlusResult(plus: Boolean) {
        val pending = this.pending ?: return
        pending.plus = plus
        maybeEmit(pending)
    }

    val plusLevelResult: LiveData<Pair<Int, KycVerifyData>> get() = _plusLevelResult

    val plusList: LiveData<List<PrimaryDependOnLevel>> get() = _plusList

    val standardList: LiveData<List<PrimaryDependOnLevel>> get() = _standardList

    val standardMainResult: LiveData<KycVerifyData> get() = _standardMainResult

    val userLevel: LiveData<KycVerifyLevelObj> get() = _userLevel

    private fun userMyVerificationCenterApi() {
        requestNetDefaults({
            ApiClient5.service().getMyVerificationCenter()
        }, onSuccess = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                onPlusResult(false)
            } else {
                // Missing lists become empty lists, so observers never receive null.
                _standardList.value = it.data?.primaryDependOnLevels ?: listOf()
                val plus = it.data?.independenceDependOnLevels ?: listOf()
                _plusList.value = plus
                // The plus tab depends only on whether any independence levels exist, so an empty
                // list gives false.
                onPlusResult(plus.isNotEmpty())
            }
        }, onFailure = { onPlusResult(false) })
    }

    fun refreshTabConfig() {
        if (pending != null) return
        // Must be set before either request starts, because each result handler ignores answers
        // that arrive while pending is null.
        pending = Pending()
        userMyVerificationCenterApi()
        eddNeedStatusApi()
    }

    fun requestUserLevel() {
        requestNetDefaults({
            ApiClient5.service().queryUserLevel()
        }, onSuccess = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
            } else {
                val level = it.data ?: return@requestNetDefaults
                // An unparsable or missing level becomes 0, and that same number is used for the
                // session, the LiveData and the event.
                val value = level.level.intOrDefault(0)
                UserSession.setKycLevel(value.toString())
                _userLevel.value = level
                sendEvent(DataEvent(KEY_LEVEL, value))
            }
        })
    }

    fun requiredPlusVerify(level: Int) {
        val map = hashMapOf<String, Any?>("levels" to listOf(level))
        requestNetDefaults({
            ApiClient5.service().getRequiredKycByLevel(map)
        }, onSuccess = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
            } else {
                // The requested level is paired with the response so the observer can tell which
                // level the data belongs to.
                _plusLevelResult.value = level to it.data()
            }
        }, showLoading = true)
    }

    fun requiredStandardVerify() {
        // Unlike requiredPlusVerify, this sends no level list and asks for all main items through
        // the isAllMain flag.
        val map = hashMapOf<String, Any?>("isAllMain" to true)
        requestNetDefaults({
            ApiClient5.service().getRequiredKycByLevel(map)
        }, onSuccess = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
            } else {
                _standardMainResult.value = it.data
            }
        }, showLoading = true)
    }

    fun sensorsTrack(type: String) {
        val properties = JSONObject()
        properties.put("verification_type", type)
        SensorsTracker.trackWithProperties("AuthenticationCenter_PageView", properties)
    }
}
