/*
 * Fetches the type 2 withdrawal-restriction message once, when the view model is created. The text
 * is posted to a private mutable LiveData and exposed through a read-only LiveData, so only this
 * class can change it. Failures show a toast and leave the LiveData without a value.
 */
package cn.com.torrovo.profile.viewmodel

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ApiClient2
import unnamed.ToastUtil
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class ChangeLoginPwdViewModel : BaseViewModel() {
    private val _getWithdrawRestrictionMsgSuccessLiveData: MutableLiveData<String> = MutableLiveData()
    val getWithdrawRestrictionMsgSuccessLiveData: LiveData<String>
        get() = _getWithdrawRestrictionMsgSuccessLiveData

    /**
     * The request starts at construction, so observers attached later still receive the last
     * posted value.
     */
    init {
        getWithdrawRestrictionMsgApi()
    }
    private fun getWithdrawRestrictionMsgApi() {
        val hashMap = HashMap<String, Any?>()
        hashMap["userToken"] = UserManager.getToken()
        // The type is fixed at 2 here, while the KYC variant takes it as a parameter.
        hashMap["type"] = 2
        requestNet({
            ApiClient2.getApiService().getWithdrawRestrictionMsg(hashMap)
        }, success = {
            if (it.isSuccess) {
                _getWithdrawRestrictionMsgSuccessLiveData.postValue(it.data?.obj)
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }
}
