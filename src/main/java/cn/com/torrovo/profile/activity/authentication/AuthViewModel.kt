/*
 * Requests the user's audit status with the stored token; on failure it shows the response message
 * as a toast, otherwise it casts the data to AuditStatusData.Data and passes its obj, or null, to
 * accountStatusLiveData.
 */
package cn.com.torrovo.profile.activity.authentication

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.account.AuditStatusData
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.apiService
import androidx.lifecycle.MutableLiveData
import unnamed.request

class AuthViewModel : BaseViewModel() {
    var isLv1VerifyNowShow: Boolean = false
    val accountStatusLiveData by lazy { MutableLiveData<Any?>() }

    fun getAuditStatusApi() {
        request({
            apiService.getAuditStatus(UserManager.token)
        }, {
            if (!it.isSuccess) {
                ToastUtil.show(it.message())
            } else {
                val d =
                    it.data as AuditStatusData.Data?
                accountStatusLiveData.p(d?.obj)
            }
        })

    }

}
