/*
 * Loads the account audit status from the API and publishes it through accountStatusLiveData. It
 * also holds the Lv1 button flag that the fragment uses to coordinate the two levels.
 */
package com.quavalor.vau.user.authentication

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.AuditStatusData
import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.ValueLiveData
import unnamed.launchRequest

@StabilityInferred(parameters = 0)
class AuthViewModel: BaseViewModel() {
    // LV1 的“去认证”按钮是否显示，LV2 据此决定是否显示自己的按钮
    var isLv1VerifyNowShow = false
    val accountStatusLiveData by lazy { ValueLiveData<AuditStatusData.Obj>() }
    // 审核状态
    fun getAuditStatusApi() {
        // A response that is not successful shows a toast with its message and leaves the LiveData
        // unchanged.
        launchRequest(block = { ApiClient.getApiService().getAuditStatus() }, success = {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
            } else {
                accountStatusLiveData.value = it.data
            }

        })
    }
}
