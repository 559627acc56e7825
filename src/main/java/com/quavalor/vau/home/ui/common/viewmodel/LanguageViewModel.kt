/*
 * Loads the available languages from the payment API, marks the entry matching the current
 * language code as selected, and publishes the list through languageListLiveData. userSetItemSet
 * saves a chosen language on the server and, only on success, calls setLanguage. setLanguage turns
 * the code into a Locale for setLanguageLiveData, stores the name, then queries the country for
 * the stored phone code and saves the area data. selectCountryByPhoneCodeLiveData fires true after
 * that query whatever its result, so observers can treat it as the end of a language switch.
 */
package com.quavalor.vau.home.ui.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.common.account.data.SelectCountryCodeBean
import com.quavalor.vau.common.storage.SpManager
import java.util.Locale
import unnamed.ApiClient
import unnamed.LanguageUtil
import unnamed.RequestLauncher
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.orDefault

class LanguageViewModel : BaseViewModel() {
    val languageListLiveData by lazy { MutableLiveData<List<LanguageBean>?>() }
    val setLanguageLiveData = MutableLiveData<Locale>()
    val selectCountryByPhoneCodeLiveData = MutableLiveData<Boolean>()

    private fun selectCountryByPhoneCodeApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = { ApiClient.paymentApi.selectCountryByPhoneCode(hashMapOf<String, Any>().apply { put("code", SpManager.phoneCodeParam("61")) }) },
            onSuccess = { response ->
                if (response.isSuccess)
                    setAreaData(response.data())
                selectCountryByPhoneCodeLiveData.value = true
            },
            // Completion is signalled even when the request fails
            onError = {
                selectCountryByPhoneCodeLiveData.value = true
            },
        )
    }

    /**
     * SpManager gets orDefault fallbacks for missing fields, while UserInfoHolder gets the raw
     * nullable values, and only for a logged-in user.
     */
    private fun setAreaData(data: SelectCountryCodeBean?) {
        SpManager.countryCode = data?.countryCode.orDefault()
        SpManager.phoneNum = data?.phoneNum.orDefault()
        SpManager.countryName = data?.countryName.orDefault()
        if (UserInfoHolder.isLoggedIn) {
            UserInfoHolder.countryCode = data?.countryCode
            UserInfoHolder.phoneNum = data?.phoneNum
        }
    }

    /**
     * On a failed response it shows a toast and returns, leaving languageListLiveData unchanged;
     * entries with blank source names are dropped, and only the first code match is marked
     * selected.
     */
    fun getLanguageListApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = { ApiClient.paymentApi.getLanguageList() },
            onSuccess = { response ->
                if (!response.isSuccess) return@launch ToastUtil.showToast(response.message())

                val list = response.data()?.availableLanguages?.filter { !it.sourceLanguageName.isNullOrBlank() }
                // 初始化当前选中状态，判断当前语言是否在列表中，在则选中
                list?.find { it.languageCode == LanguageUtil.currentLanguageCode() }?.isSelected = true

                languageListLiveData.value = list
            },
        )
    }

    /**
     * Splitting on "_" gives, for example, "en_US" → ["en","US"] → Locale("en","US") and "fr" →
     * Locale("fr"); with more than two parts, only the first and last are used.
     */
    fun setLanguage(bean: LanguageBean) {
        // languageCode is either "language" or "language_country"
        val code = bean.languageCode?.split("_")
        val languageLocal = if (!code.isNullOrEmpty()) {
            if (code.size > 1)
                Locale(code.first(), code.last())
            else Locale(code.first())
        } else {
            // A null code falls back to the default locale.
            LanguageUtil.defaultLocale()
        }
        // The locale is published before the area query starts, so observers can apply it without
        // waiting for the network.
        setLanguageLiveData.value = languageLocal
        SpManager.languageName = bean.sourceLanguageName.orDefault()

        selectCountryByPhoneCodeApi()
    }

    /**
     * The server call comes first, and only a successful response goes on to switch the locale;
     * errorToast is false, so no toast is shown for a request error.
     */
    fun userSetItemSet(bean: LanguageBean) {
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.paymentApi.userSetItemSet(hashMapOf<String, Any>().apply {
                    put("code", "us0001")
                    put("value", bean.appLanguageName.orDefault())
                })
            },
            onSuccess = { response ->
                if (!response.isSuccess) {
                    ToastUtil.showToast(response.message())
                    // Loading was turned on by isShowLoading, so this failure path hides it
                    // explicitly before returning.
                    hideLoading()
                    return@launch
                }
                setLanguage(bean)
            },
            isShowLoading = true,
            errorToast = false,
        )
    }
}
