/*
 * Keeps the sign-up country choice (code, number, name) in step across signUpRequestBean,
 * SpManager storage and areaCodeLiveData, which is the read-only view of the private
 * StateLiveData. Both methods write the three fields in that order, one from a selected country
 * and one from AreaCodeConfig defaults. With a null bean only storage and the live data change.
 */
package cn.com.torrovo.page.login.viewmodel.activity

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.login.SignUpRequestBean
import unnamed.AreaCodeConfig
import unnamed.StateLiveData
import unnamed.ifNull
import unnamed.orDefault

class SignUpAsicViewModel : BaseViewModel() {
    var signUpRequestBean: SignUpRequestBean? = null
    private val _areaCodeLiveData = StateLiveData<String>()
    val areaCodeLiveData: LiveData<String>
        get() = _areaCodeLiveData

    fun setAreaCodeData(countryBean: SelectCountryNumberObjDetail) {
        signUpRequestBean?.countryCode = countryBean.countryCode
        signUpRequestBean?.countryNum = countryBean.countryNum
        signUpRequestBean?.countryName = countryBean.countryName
        SpManager.apply {
            saveCountryNum(countryBean.countryNum.ifNull())
            saveCountryName(countryBean.countryName.ifNull())
            saveCountryCode(countryBean.countryCode.ifNull())
        }
        // The value is read back from the bean, not from countryBean, so with a null bean
        // orDefault receives null and AreaCodeConfig's default number.
        _areaCodeLiveData.p(signUpRequestBean?.countryNum.orDefault(AreaCodeConfig.defaultCountryNum()))
    }

    fun setDefaultAreaCode() {
        signUpRequestBean?.countryCode = AreaCodeConfig.defaultCountryCode()
        signUpRequestBean?.countryNum = AreaCodeConfig.defaultCountryNum()
        signUpRequestBean?.countryName = AreaCodeConfig.defaultCountryName()
        SpManager.apply {
            saveCountryNum(AreaCodeConfig.defaultCountryNum())
            saveCountryName(AreaCodeConfig.defaultCountryName())
            saveCountryCode(AreaCodeConfig.defaultCountryCode())
        }
        _areaCodeLiveData.p(signUpRequestBean?.countryNum.orDefault(AreaCodeConfig.defaultCountryNum()))
    }
}
