/*
 * Fetches a withdraw restriction message for a given type using the user token, and keeps the
 * selected country dial code. The dial code is written both to an optional sign-up request and to
 * SpManager, and the dial number is published through areaCodeLiveData. signUpRequestBean must be
 * assigned before the area-code setters for its fields to take effect; otherwise only storage and
 * the live data are touched.
 */
package cn.com.torrovo.profile.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.login.SignUpRequestBean
import unnamed.ApiClient
import unnamed.AppLiveData
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import unnamed.orDefault
import unnamed.requestNet

class UpdatePhoneKycViewModel : BaseViewModel() {

    /**
     * Null until a caller assigns it; while null, every ?. write below is skipped.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    val areaCodeLiveData = AppLiveData<String>()

    val getWithdrawRestrictionMsgSuccessLiveData = AppLiveData<String?>()
    /**
     * The type value is sent as given, alongside the user token. A failed response only shows the
     * server message as a toast, so the live data emits only on success.
     */
    fun getWithdrawRestrictionMsgApi(type: Int) {
        val params = HashMap<String, Any>()
        params["userToken"] = UserManager.getUserToken()
        params["type"] = type
        requestNet<DataObjStringBean.Data>(
            block = {
                ApiClient.getApiService().getWithdrawRestrictionMsg(params)
            },
            success = { resp ->
                if (resp.isSuccess()) {
                    // Posts the obj field, which may be null when data or obj is absent.
                    getWithdrawRestrictionMsgSuccessLiveData.p(resp.data?.obj)
                } else {
                    ToastUtil.showToast(resp.message())
                }
            }
        )
    }

    fun setAreaCodeData(countryBean: SelectCountryNumberObjDetail) {
        signUpRequestBean?.countryCode = countryBean.countryCode
        signUpRequestBean?.countryNum = countryBean.countryNum
        signUpRequestBean?.countryName = countryBean.countryName

        SpManager.setCountryNum(countryBean.countryNum.ifNull())
        SpManager.setCountryName(countryBean.countryName.ifNull())
        SpManager.setCountryCode(countryBean.countryCode.ifNull())
        // The posted value is read back from the bean, not from countryBean. If signUpRequestBean
        // is null, storage is still updated but the "61" fallback is what gets posted.
        areaCodeLiveData.p(signUpRequestBean?.countryNum.orDefault("61"))
    }

    /**
     * Counterpart to setAreaCodeData: reloads the three country values it saved in SpManager.
     */
    fun setDefaultAreaCode() {
        signUpRequestBean?.countryCode = SpManager.getCountryCode()
        signUpRequestBean?.countryNum = SpManager.getCountryNum()
        signUpRequestBean?.countryName = SpManager.getCountryName()
        areaCodeLiveData.p(signUpRequestBean?.countryNum.orDefault("61"))
    }
}
