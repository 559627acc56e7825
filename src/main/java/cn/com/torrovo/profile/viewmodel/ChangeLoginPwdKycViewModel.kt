/*
 * Submits a login password change and fetches a withdrawal-restriction message. changeLoginPwdApi
 * rejects an unchanged password locally, then builds a request map from the user token and
 * passwords, adding verification fields from signUpRequestBean unless its validateType is 0. On
 * success it only sets the exit-status flag in SpManager and does not emit any LiveData.
 * getWithdrawRestrictionMsgApi posts the returned text to
 * getWithdrawRestrictionMsgSuccessLiveData. Set signUpRequestBean before calling changeLoginPwdApi
 * so the code fields carry values.
 */
package cn.com.torrovo.profile.viewmodel

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import unnamed.ApiClient2
import unnamed.ToastUtil
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class ChangeLoginPwdKycViewModel : BaseViewModel() {
    var signUpRequestBean: SignUpRequestBean? = null
    val getWithdrawRestrictionMsgSuccessLiveData = MutableLiveData<String>()
    fun changeLoginPwdApi(oldPwd:String, newPwd: String) {
        // Identical passwords are caught before any network call, so no request is sent.
        if (oldPwd == newPwd) {
            ToastUtil.showToast(getString(R.string.the_new_password_original_password))
            return
        }
        val map = HashMap<String, Any?>()
        map["token"] = UserManager.getToken()
        map["userPassword"] = oldPwd
        map["userNewPassword"] = newPwd
        // Only one new value is taken, so the confirmation field always equals userNewPassword.
        map["userPasswordConfirm"] = newPwd
        // A null signUpRequestBean makes null == 0 false, so the else branch runs: authOptType
        // becomes 1 and validateCode is put as null.
        if (signUpRequestBean?.validateType==0){
        }else{
            if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                //邮箱验证类型   2
                map.put("txId", signUpRequestBean?.txId)
                map.put("authOptType", 2)     //验证类型
            } else {
                //短信验证类型   1
                map.put("authOptType", 1)
            }
            map.put("validateCode", signUpRequestBean?.smsCode)
        }
        requestNet({
            ApiClient2.getApiService().changeLoginPwd(map)
        }, success = {
            if (it.isSuccess) {
                SpManager.setExitStatus(true)
            } else {
                ToastUtil.showToast(it.message())
            }
        }, isShowLoadingDialog = true)
    }
    fun getWithdrawRestrictionMsgApi(type:Int) {
        val hashMap = HashMap<String, Any?>()
        hashMap["userToken"] = UserManager.getToken()
        hashMap["type"] = type
        requestNet({
            ApiClient2.getApiService().getWithdrawRestrictionMsg(hashMap)
        }, success = {
            if (it.isSuccess) {
                // obj may be null, in which case observers receive null.
                getWithdrawRestrictionMsgSuccessLiveData.postValue(it.data?.obj)
            } else {
                ToastUtil.showToast(it.message())
            }
        })
    }
}
