/*
 * Loads the selectable languages, turns a chosen language into a Locale, and refreshes the stored
 * country after a change. Results reach the screen through three LiveData fields: the filtered
 * list, the new Locale and a completion flag. For a logged-in user, userSetItemSet first sends the
 * choice to the server, and on success it calls setLanguage. setLanguage posts the Locale, stores
 * the display name and then runs the country lookup, which sets the completion flag.
 */
package cn.com.torrovo.ui.common.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.SelectCountryCodeBean
import cn.com.torrovo.data.account.SelectCountryCodeObjBean
import cn.com.torrovo.data.profile.LanguageBean
import cn.com.torrovo.data.profile.LanguageDataBean
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.DefaultLanguage
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import java.util.Locale

/**
 * 语言列表、语言切换等...
 */
class LanguageViewModel : BaseViewModel() {
    //语言列表
    val languageListLiveData by lazy {
        MutableLiveData<List<LanguageBean>?>()
    }

    //设置语言
    val setLanguageLiveData = MutableLiveData<Locale?>()

    //按区号查询国家结束
    val selectCountryByPhoneCodeLiveData = MutableLiveData<Boolean>()

    fun getLanguageListApi() {
        ApiRequest.request(
            viewModel = this,
            call = {
                ApiClient2.getService().languageList()
            },
            onSuccess = {
                if (!it.isSuccess) {
                    ToastUtil.showToast(it.message())
                } else {
                    val data: LanguageDataBean? = it.data
                    // Entries without a source name are dropped. Then the first entry whose code
                    // equals the current default code is marked selected. A null list from the
                    // server is passed on as null.
                    val items = data?.obj?.availableLanguages?.filter { it.sourceLanguageName.isNullOrBlank().not() }

                    items?.firstOrNull {
                        it.languageCode.equals(DefaultLanguage.getLanguageCode())
                    }?.selected = true
                    languageListLiveData.value = items
                }
            }
        )
    }

    fun setLanguage(language: LanguageBean){
        val languageCode = language.languageCode
        // The code is split on underscores: "en_US" gives Locale("en", "US") and "fr" gives
        // Locale("fr"). With more than two parts, only the first and last are used. A null code
        // falls back to the default locale.
        val split = languageCode?.split("_")
        if (split.isNullOrEmpty()){
            setLanguageLiveData.value = DefaultLanguage.getDefaultLocale()
        } else{
            //说明有国家编码
            if (split.size>1){
                val languageLocale = Locale(split.first(), split.last())
                setLanguageLiveData.value = languageLocale
            } else{
                val languageLocale = Locale(split.first())
                setLanguageLiveData.value = languageLocale
            }
        }
        SpManager.setLanguageShowName(language.sourceLanguageName.ifNull())
        selectCountryByPhoneCodeApi()
    }

    private fun selectCountryByPhoneCodeApi() {
        val map = hashMapOf<String, String?>().apply {
            put("code", SpManager.getCountryNum("61"))
        }
        // The completion flag is set on success, on an unsuccessful response and on error alike,
        // so the screen is never left waiting. Stored country data is updated only on a successful
        // response.
        ApiRequest.request(
            viewModel = this,
            call = {
                ApiClient2.getService().selectCountryByPhoneCode(map)
            },
            onSuccess = {
                if (it.isSuccess) {
                    val data: SelectCountryCodeObjBean? = it.data
                    setAreaData(data?.obj)
                }
                selectCountryByPhoneCodeLiveData.value = true
            },
            onError = {
                selectCountryByPhoneCodeLiveData.value = true
            }
        )
    }

    private fun setAreaData(bean: SelectCountryCodeBean?) {
        // Null fields or a null bean go through ifNull before they are stored. The user's own
        // record is updated only while the user is logged in.
        SpManager.setCountryCode(bean?.countryCode.ifNull())
        SpManager.setCountryNum(bean?.phoneNum.ifNull())
        SpManager.setCountryName(bean?.countryName.ifNull())
        if (UserManager.isLogin()) {
            UserManager.setCountryCode(bean?.countryCode)
            UserManager.setCountryNum(bean?.phoneNum)
        }
    }

    fun userSetItemSet(langBean: LanguageBean) {
        val map = hashMapOf<String, String?>().apply {
            put("userToken", UserManager.getUserToken())
            put("code", "us0001")
            put("value", langBean.appLanguageName.ifNull())
        }
        // Loading is shown and not dismissed automatically. The failure branch hides it itself,
        // while the success branch moves on to setLanguage.
        ApiRequest.request(
            viewModel = this,
            call = {
                ApiClient2.getService().userSetItemSet(map)
            },
            showLoading = true,
            autoDismissLoading = false,
            onSuccess = {
                if (!it.isSuccess) {
                    ToastUtil.showToast(it.message())
                    hideLoading()
                } else {
                    setLanguage(langBean)
                }
            }
        )
    }
}
