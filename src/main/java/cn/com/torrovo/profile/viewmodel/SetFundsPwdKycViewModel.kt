/*
 * Builds encrypted requests that reset or set a funds password from the data held in
 * signUpRequestBean, and reports the result through two LiveData fields. The caller must fill
 * signUpRequestBean before calling either method, because both read the verification channel, code
 * and new password from it. Each method turns a parameter map into JSON with GsonUtil, encrypts it
 * with EncryptUtil and sends it as the single "data" field. It then shows the server message as a
 * toast and posts to its LiveData only on success.
 */
package cn.com.torrovo.profile.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.EncryptUtil
import androidx.lifecycle.MutableLiveData
import unnamed.ToastUtil
import unnamed.UserManager

class SetFundsPwdKycViewModel: BaseViewModel() {

    // 设置资金密码bean
    var signUpRequestBean: SignUpRequestBean? = null

    /**
     * Receives the optType of a successful setFundsPwdApi call, so observers can tell "0" from
     * "1".
     */
    val setFundsPwdSuccessLiveData : MutableLiveData<String> = MutableLiveData()
    /**
     * Receives true after a successful reset by forgetFundsPwdApi; false is never posted here.
     */
    val refreshFundsPwdSuccessLiveData : MutableLiveData<Boolean> = MutableLiveData()


    fun forgetFundsPwdApi() {
        val paramsMap: HashMap<Any, Any?> = hashMapOf<Any, Any?>()
        paramsMap.put("userToken", UserManager.getUserToken())
        // If signUpRequestBean is null, sendCodeType is null and never equals EMAIL, so the phone
        // branch runs and puts null code and phone values.
        if (signUpRequestBean?.sendCodeType== SendCodeType.EMAIL){
            paramsMap.put("email",signUpRequestBean?.email)
            paramsMap.put("txId",signUpRequestBean?.txId)
            paramsMap.put("authOptType","2")
        }else{
            paramsMap.put("code",signUpRequestBean?.countryNum)
            paramsMap.put("phone",signUpRequestBean?.mobile)
            paramsMap.put("authOptType","1")
        }
        paramsMap.put("validateCode",signUpRequestBean?.smsCode)
        paramsMap.put("fundPwd",signUpRequestBean?.fundsPwd)
        // confirmPwd always repeats fundsPwd, so no mismatch between the two can be sent from
        // here.
        paramsMap.put("confirmPwd",signUpRequestBean?.fundsPwd)

        val body = hashMapOf<Any,Any>()
        val dataJson = GsonUtil.toJson(paramsMap)
        val encryptJson = EncryptUtil.encrypt(dataJson,"REPLACE_WITH_KEY")
        // The body carries only the encrypted string; none of the map entries are sent as separate
        // fields.
        body["data"] = encryptJson

        ApiRequest.requestNet(this, {ApiClient2.getHttpService().forgetFundPwd(body)},{
            if (it.isSuccess()){
                ToastUtil.showToast(it.message())

                refreshFundsPwdSuccessLiveData.postValue(true)
            }else{
                ToastUtil.showToast(it.message())
            }
        }, isShowDialog = true)
    }

    fun setFundsPwdApi(optType: String, oldPwd: String? = null) {
        val paramsMap: HashMap<Any, Any?> =hashMapOf<Any, Any?>()
        paramsMap.put("userToken", UserManager.getUserToken())
        paramsMap.put("optType",optType) // "0"表示添加 // "1"表示修改
        // Only "0" attaches the email or phone data and the validation code, and only "1" attaches
        // oldFundPwd. Any other optType sends just the token, optType and the two password fields.
        if (optType == "0"){
            if (signUpRequestBean?.sendCodeType== SendCodeType.EMAIL){
                paramsMap.put("email",signUpRequestBean?.email)
                paramsMap.put("txId",signUpRequestBean?.txId)
                paramsMap.put("authOptType","2")
            }else{
                paramsMap.put("code",signUpRequestBean?.countryNum)
                paramsMap.put("phone",signUpRequestBean?.mobile)
                paramsMap.put("authOptType","1")
            }
            paramsMap.put("validateCode",signUpRequestBean?.smsCode)
        }
        if (optType == "1"){
            paramsMap.put("oldFundPwd",oldPwd)
        }
        paramsMap.put("fundPwd",signUpRequestBean?.fundsPwd)
        paramsMap.put("confirmPwd",signUpRequestBean?.fundsPwd)

        val body = hashMapOf<Any,Any>()
        val dataJson = GsonUtil.toJson(paramsMap)
        val encryptJson = EncryptUtil.encrypt(dataJson,"REPLACE_WITH_KEY")
        body["data"] = encryptJson

        ApiRequest.requestNet(this, {ApiClient2.getHttpService().setFundPwd(body)},{
            if (it.isSuccess()){
                ToastUtil.showToast(it.message())

                // Posting optType lets one observer handle the outcome of both an add and a
                // change.
                setFundsPwdSuccessLiveData.postValue(optType)
            }else{
                ToastUtil.showToast(it.message())
            }
        }, isShowDialog = true)
    }

}
