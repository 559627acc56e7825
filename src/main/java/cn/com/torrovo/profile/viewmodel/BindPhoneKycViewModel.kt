/*
 * Resolves the dialing area code for a phone-binding sign-up form and publishes the dial number on
 * areaCodeLiveData. A saved number in SpManager is reused without a network call. If none is
 * saved, the device locale's country is matched against the server's country list. Any failure,
 * blank locale or missing match falls back to Australia, "61". The API and fallback paths also
 * save the result to SpManager and UserManager, so later calls to initAreaCode take the
 * saved-value path.
 */
package cn.com.torrovo.profile.viewmodel

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.login.SignUpRequestBean
import unnamed.ApiClient2
import unnamed.ContextHolder
import unnamed.LocaleUtil
import unnamed.MutableStateLiveData
import unnamed.UserManager
import unnamed.ifNull
import unnamed.request

class BindPhoneKycViewModel : BaseViewModel() {
    /**
     * Every write uses a safe call, so while this is null the form fields are skipped but the
     * LiveData is still set.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    private val _areaCodeLiveData = MutableStateLiveData<String>()
    val areaCodeLiveData: LiveData<String> = _areaCodeLiveData

    /**
     * 方法说明：获取区域代码接口
     * 业务调用：在 initAreaCode 方法中调用
     */
    private fun getAreaCodeApi() {
        // Any exception thrown inside this block goes to onFailure and sets the default area code.
        runCatching {
            val currentLocale = LocaleUtil.getLocale(ContextHolder.getContext())
            val currentCountryCode = currentLocale?.country
            if (currentCountryCode.isNullOrBlank()) {
                setDefaultAreaCode()
                // Because runCatching is inline, this return leaves getAreaCodeApi itself, so no
                // request is made.
                return
            }

            request(
                { ApiClient2.getService().getCountryNumberList() },
                { resp ->
                    if (!resp.isSuccess) {
                        setDefaultAreaCode()
                        return@request
                    }

                    // A null body or obj becomes an empty list, which matches nothing and leads to
                    // the default below.
                    val list = resp.data()?.obj ?: ArrayList()
                    // The labelled break stops both loops at the first match. For example, with
                    // locale "GB", the first item whose countryCode is "GB" wins.
                    outer@ for (header in list) {
                        val items = header.list ?: ArrayList()
                        for (item in items) {
                            if (item.countryCode == currentCountryCode) {
                                setAreaCodeData(item)
                                break@outer
                            }
                        }
                    }

                    // No found flag is kept; the bean's countryCode serves as the test for whether
                    // setAreaCodeData ran.
                    if (signUpRequestBean?.countryCode.isNullOrBlank()) {
                        setDefaultAreaCode()
                    }
                },
                {
                    setDefaultAreaCode()
                }
            )
        }.onFailure {
            setDefaultAreaCode()
        }
    }

    /**
     * The Australia values are saved as well as shown, so the next initAreaCode finds countryNum
     * "61" and skips the API.
     */
    private fun setDefaultAreaCode() {
        signUpRequestBean?.countryCode = "AU"
        signUpRequestBean?.countryNum = "61"
        signUpRequestBean?.countryName = "Australia"

        SpManager.setCountryNum("61")
        SpManager.setCountryName("Australia")
        SpManager.setCountryCode("AU")
        UserManager.setCountryCode("AU")
        UserManager.setCountryNum("61")
        _areaCodeLiveData.value = signUpRequestBean?.countryNum.ifNull("61")
    }

    /**
     * 方法说明：初始化区域代码
     */
    fun initAreaCode() {
        // Code defaults to "AU", and the name defaults to "Australia" only when the saved number
        // is "61"; otherwise it defaults to empty.
        val countryCode = SpManager.getCountryCode("AU")
        val countryNum = SpManager.getCountryNum()
        val countryName = SpManager.getCountryName(if (countryNum == "61") "Australia" else "")
        // A blank number means nothing was saved yet. For example, a saved "44" is posted straight
        // away with no request.
        if (countryNum.isBlank()){
            getAreaCodeApi()
            return
        }
        signUpRequestBean?.countryCode = countryCode
        signUpRequestBean?.countryNum = countryNum
        signUpRequestBean?.countryName = countryName

        _areaCodeLiveData.value = signUpRequestBean?.countryNum.ifNull(countryNum)
    }

    /**
     * 方法说明：设置区域代码信息
     * 业务调用：在 getAreaCodeApi 成功后调用
     */
    fun setAreaCodeData(countryBean: SelectCountryNumberObjDetail) {
        signUpRequestBean?.countryCode = countryBean.countryCode
        signUpRequestBean?.countryNum = countryBean.countryNum
        signUpRequestBean?.countryName = countryBean.countryName
        // SpManager receives the values passed through ifNull, while UserManager below receives
        // the raw values.
        SpManager.setCountryNum(countryBean.countryNum.ifNull())
        SpManager.setCountryName(countryBean.countryName.ifNull())
        SpManager.setCountryCode(countryBean.countryCode.ifNull())
        UserManager.setCountryCode(countryBean.countryCode)
        UserManager.setCountryNum(countryBean.countryNum)
        _areaCodeLiveData.value = signUpRequestBean?.countryNum.ifNull("61")
    }
}
