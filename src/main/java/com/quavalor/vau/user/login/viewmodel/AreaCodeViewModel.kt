/*
 * Chooses the country dial code the sign-in form starts with and keeps it in step across the
 * SignUpRequestBean, SpManager storage, UserSession when logged in, and areaCodeLiveData.
 * initAreaCode reuses stored values when both the stored dial number and flag URL are non-empty.
 * Otherwise getAreaCodeApi looks up the device locale's country in the server's country list.
 * Missing locale, a failed or unsuccessful response and thrown exceptions all end in
 * setDefaultAreaCode, which writes Australia (AU, 61). Assign signUpRequestBean before calling
 * initAreaCode, since each setter changes the bean only when it is non-null.
 */
package com.quavalor.vau.user.login.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.SelectCountryNumBean
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient5
import unnamed.AppHolder
import unnamed.AppMutableLiveData
import unnamed.LocaleUtils
import unnamed.UserSession
import unnamed.ifNull
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

class AreaCodeViewModel: BaseViewModel(){

    var signUpRequestBean: SignUpRequestBean? = null

    private val _areaCodeLiveData = AppMutableLiveData<String>()
    val areaCodeLiveData: LiveData<String> = _areaCodeLiveData


    /**
     * 获取配置的国家列表
     */
    private fun getAreaCodeApi() {
        // An exception thrown while reading the locale or starting the request falls back to the
        // default.
        runCatching {
            // 获取手机设备配置的国家
            // 获取国家代码
            val countryCode = LocaleUtils.getSystemLocale(AppHolder.getAppContext() )?.country
            if (countryCode.isNullOrBlank()) {
                setDefaultAreaCode()
                return
            }
            requestNetDefaults({ApiClient5.service().listCountryNumbersForScreening()}
            , {
                    response->
                if (response?.isSuccess != true) {
                    setDefaultAreaCode()
                    return@requestNetDefaults
                }
                // 获取国家列表
                val countryList = response.data() ?: ArrayList()

                // 遍历所有国家组别
                for (group in countryList) {

                    // 查找匹配的国家
                    val matchedCountry = group.list?.find { it.countryCode == countryCode } ?: continue

                    setAreaCodeData(matchedCountry)
                    break
                }

                // 如果没找到对应的国家，查找默认国家（AU）
                val signUpCountryCode = signUpRequestBean?.countryCode
                // A matched country has normally set the bean's code already, so the default
                // mostly applies when nothing matched. A null bean also passes this check, so the
                // default is written even after a match. If nothing matched but the bean already
                // had a code, nothing is saved and the LiveData is not updated.
                if (signUpCountryCode.isNullOrBlank()) {
                    setDefaultAreaCode()
                }
            }, {
                // 请求失败处理
                setDefaultAreaCode()
            })
        }.onFailure {
            setDefaultAreaCode()
        }
    }

    /**
     * 初始化当前页面 国家代码
     */
    fun initAreaCode() {
        // 随机选择样式 (1-3)
        signUpRequestBean?.styleType = (Math.random() * 3).toInt() + 1

        // 获取默认国家信息
        val defaultCountryCode = SpManager.getCountryCode("AU")
        val defaultCountryNum = SpManager.getCountryNum()
        // The name falls back to Australia only when the stored number is 61, and to empty
        // otherwise.
        val defaultCountryName = SpManager.getCountryName(
            if (defaultCountryNum=="61") "Australia" else ""
        )
        val defaultCountryImgUrl = SpManager.getCountryImgUrl()

        // 如果没有国家代码或图片，调用API获取
        if (defaultCountryNum.isEmpty() || defaultCountryImgUrl.isEmpty()) {
            // Only the number and image are checked, so a missing stored code or name alone does
            // not trigger the lookup.
            getAreaCodeApi()
            return
        }

        // 设置默认国家数据
        signUpRequestBean?.apply {
            countryCode = defaultCountryCode
            countryNum = defaultCountryNum
            countryName = defaultCountryName
            countryImgUrl = if (defaultCountryNum == "61" && defaultCountryImgUrl.isEmpty()) {
                "default_country_img_url"
            } else {
                defaultCountryImgUrl
            }
        }
        _areaCodeLiveData.value= stringOrDefault(signUpRequestBean?.countryNum,defaultCountryNum)
    }

    /**
     * 设置当前国家区号
     */
    fun setAreaCodeData(countryBean: SelectCountryNumBean) {
        // 更新signUpRequestBean
        signUpRequestBean?.apply {
            countryCode = countryBean.countryCode
            countryNum = countryBean.countryNum
            countryName = countryBean.countryName
            countryImgUrl = countryBean.countryImgUrl
        }

        // 保存到SpManager
        SpManager.saveCountryNum(countryBean.countryNum.ifNull())
        SpManager.saveCountryName(countryBean.countryName.ifNull())
        SpManager.saveCountryCode(countryBean.countryCode.ifNull())
        SpManager.saveCountryImgUrl(countryBean.countryImgUrl.ifNull())

        // 如果已登录，也更新UserSession
        if (UserSession.isLogin()) {
            // The session receives only the code and number, not the name or image.
            UserSession.saveCountryCode(countryBean.countryCode.ifNull())
            UserSession.saveCountryNum(countryBean.countryNum.ifNull())
        }
        // 更新UI
        _areaCodeLiveData.value= stringOrDefault(signUpRequestBean?.countryNum,"61")
    }

    /**
     * 设置默认国家代码 - 澳大利亚(AU)
     */
    fun setDefaultAreaCode() {
        // 设置默认值为澳大利亚
        signUpRequestBean?.apply {
            // The bean's countryImgUrl is left as it was, while storage below receives the default
            // image key.
            countryCode = "AU"
            countryNum = "61"
            countryName = "Australia"
        }

        // 保存到SpManager
        SpManager.saveCountryNum("61")
        SpManager.saveCountryName("Australia")
        SpManager.saveCountryCode("AU")
        SpManager.saveCountryImgUrl("default_country_img_url")

        // 如果已登录，也更新UserSession
        if (UserSession.isLogin()) {
            UserSession.saveCountryCode("AU")
            UserSession.saveCountryNum("61")
        }
        // 更新UI
        _areaCodeLiveData.value= stringOrDefault(signUpRequestBean?.countryNum,"61")
    }
}
