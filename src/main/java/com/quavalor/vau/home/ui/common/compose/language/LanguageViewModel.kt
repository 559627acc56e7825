/*
 * Backs the language picker page: the page sends intents through onIntent, and results come back
 * as uiState, languageListLiveData, toastEvent and effect. Entering the screen loads the language
 * list from the API and marks the entry matching the device language as selected, and searches
 * then filter that loaded list in memory. Picking another language saves it to the server first
 * when logged in. setLanguage then builds a Locale, stores the display name and looks up country
 * data by the stored phone code before emitting SetLanguageSuccess.
 */
package com.quavalor.vau.home.ui.common.compose.language

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.common.account.data.SelectCountryCodeBean
import com.quavalor.vau.common.storage.SpManager
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.DeviceInfo
import unnamed.MessageState
import unnamed.UserSession
import unnamed.objectOrDefault
import unnamed.requestNet

/**
 * 语言选择页的 MVI ViewModel：单通道 [onIntent] 接收意图，
 * 列表、搜索状态与搜索结果归一到 [LanguageUiState]，
 * 一次性事件通过 [LanguageEffect] 交给页面处理。
 */
class LanguageViewModel : BaseViewModel() {

    /**
     * Replay 0 with one extra slot lets tryEmit succeed from callbacks without suspending, but a
     * message emitted while nothing collects is lost.
     */
    private val _toastEvent = MutableSharedFlow<MessageState>(replay = 0, extraBufferCapacity = 1)
    val toastEvent: SharedFlow<MessageState> = _toastEvent

    val languageListLiveData: MutableLiveData<ArrayList<LanguageBean>?> by lazy { MutableLiveData() }

    private val _uiState = MutableStateFlow(LanguageUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * With 8 slots and DROP_OLDEST, emit never suspends; if more than 8 effects pile up before the
     * page collects, the oldest are discarded.
     */
    private val _effect = MutableSharedFlow<LanguageEffect>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val effect = _effect.asSharedFlow()

    fun onIntent(intent: LanguageIntent) {
        when (intent) {
            is LanguageIntent.SearchTextChanged -> if (TextUtils.isEmpty(intent.text)) clearSearch() else handleSearch(intent.text)
            LanguageIntent.ClearSearchClicked -> clearSearch()
            is LanguageIntent.LanguageSelected -> handleLanguageSelected(intent.bean)
            LanguageIntent.SystemBackPressed -> applyAndExit()
            LanguageIntent.BackClicked -> applyAndExit()
            LanguageIntent.ScreenEntered -> loadLanguageList()
        }
    }

    /**
     * 点击非当前语言后的顶层流程：发出"点击按钮"埋点 [LanguageEffect.TrackLanguageButtonClick]，
     * 未登录时再发出游客切换事件 [LanguageEffect.TrackGuestLanguageSwitch]；随后按登录态分流到 [userSetItemSet] / [setLanguage]。
     */
    private fun handleLanguageSelected(languageBean: LanguageBean) {
        // Re-selecting the current device language does nothing, and so does an entry whose two
        // names are both blank.
        if (languageBean.languageCode == DeviceInfo.getLanguageCode()) return
        if (languageBean.sourceLanguageName.isNullOrBlank() && languageBean.translatedLanguageName.isNullOrBlank()) return
        // Tracking runs in its own coroutine, separate from the switch request below; a guest gets
        // the button-click event and then the guest-switch event.
        viewModelScope.launch {
            _effect.emit(LanguageEffect.TrackLanguageButtonClick(languageBean.sourceLanguageName))
            if (!UserSession.isLoggedIn()) {
                _effect.emit(LanguageEffect.TrackGuestLanguageSwitch)
            }
        }
        if (UserSession.isLoggedIn()) {
            userSetItemSet(languageBean)
        } else {
            setLanguage(languageBean)
        }
    }

    private fun handleSearch(text: String) {
        // This reset leaves each bean's searchKey as it was, unlike clearSearch, which also blanks
        // searchKey on the list.
        if (TextUtils.isEmpty(text.trim())) {
            _uiState.update { it.copy(searchText = "", searchResults = emptyList(), noResultVisible = false, searchFocused = false) }
            return
        }
        _uiState.update { it.copy(searchText = text, searchFocused = true) }
        // Case-insensitive substring match on either name, using the untrimmed text: "eng" matches
        // "English", but "eng " with a trailing space does not.
        val results = _uiState.value.languageList.filter { bean ->
            bean.sourceLanguageName?.contains(text, ignoreCase = true) == true ||
                    bean.translatedLanguageName?.contains(text, ignoreCase = true) == true
        }
        // searchKey is written onto the same bean objects held in languageList, so the stale key
        // stays visible there until clearSearch resets it.
        results.forEach { it.searchKey = text }
        _uiState.update {
            it.copy(
                searchResults = results,
                noResultVisible = results.isEmpty()
            )
        }
    }

    private fun clearSearch() {
        // The beans are mutated in place, but map returns a new list instance, so the state update
        // carries a changed list reference.
        val list = _uiState.value.languageList.map { bean ->
            bean.searchKey = ""
            bean
        }
        _uiState.update { it.copy(languageList = list, searchText = "", searchResults = emptyList(), searchFocused = false, noResultVisible = false) }
    }

    private fun loadLanguageList() {
        showLoading()
        requestNet(
            request = { ApiClient.getAppApiService().getLanguageList() },
            onSuccess = {
                hideLoading()
                if (it.isSuccess) {
                    val bean = it.data()
                    // Entries with a blank sourceLanguageName are dropped; filterTo builds an
                    // ArrayList to match the LiveData type.
                    val newDataList = bean?.availableLanguages?.filterTo(ArrayList()) { language ->
                        !language.sourceLanguageName.isNullOrBlank()
                    }
                    // Only the first entry whose code equals the device language code is flagged
                    // selected.
                    val selectBean = newDataList?.firstOrNull { language ->
                        language.languageCode == DeviceInfo.getLanguageCode()
                    }
                    selectBean?.selected = true
                    languageListLiveData.value = newDataList
                    // A null body or null language list leaves the state with an empty list.
                    _uiState.update { it.copy(isLoading = false, languageList = newDataList ?: emptyList()) }
                } else {
                    _toastEvent.tryEmit(MessageState.NormalMessage(it.message() ?: ""))
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        )
    }

    /**
     * 登录态切语言：将语言名保存到服务端，
     * 成功后走 [setLanguage]（之后 selectCountryByPhoneCodeApi）。
     */
    fun userSetItemSet(languageBean: LanguageBean) {
        val hashMap = HashMap<String, Any>()
        hashMap["code"] = "us0001"
        // The value sent is appLanguageName, whereas the rest of the flow stores and reports
        // sourceLanguageName.
        hashMap["value"] = languageBean.appLanguageName.objectOrDefault()
        requestNet(
            request = { ApiClient.getAppApiService().saveUserSetItem(hashMap) },
            onSuccess = {
                if (it.isSuccess) {
                    // Loading stays visible because autoHideLoading is false; the failure branch
                    // below hides it explicitly.
                    setLanguage(languageBean)
                } else {
                    _toastEvent.tryEmit(MessageState.NormalMessage(it.message() ?: ""))
                    hideLoading()
                }
            },
            loading = true,
            autoHideLoading = false
        )
    }

    fun setLanguage(languageBean: LanguageBean) {
        val languageCode = languageBean.languageCode
        // "zh_TW" becomes Locale("zh", "TW"), and "en" becomes Locale("en"). For "a_b_c" only the
        // first and last parts are used. A null code falls back to DeviceInfo.getLocale().
        val split = languageCode?.split("_")
        val changeLocal = if (split != null && split.isNotEmpty()) {
            if (split.size > 1) {
                Locale(split.first(), split.last())
            } else {
                Locale(split.first())
            }
        } else {
            DeviceInfo.getLocale()
        }
        // The display name is saved before the country lookup, so it persists even if that lookup
        // fails.
        SpManager.saveLanguageShowName(languageBean.sourceLanguageName.objectOrDefault())
        selectCountryByPhoneCodeApi(changeLocal, languageBean.sourceLanguageName)
    }

    /** 查询区号对应的国家数据，无论成败都通过 [LanguageEffect.SetLanguageSuccess] 交给页面。*/
    private fun selectCountryByPhoneCodeApi(changeLocal: Locale, sourceLanguageName: String?) {
        val hashMap = HashMap<String, Any>()
        hashMap["code"] = SpManager.getCountryNum("61")
        requestNet(
            request = { ApiClient.getAppApiService().selectCountryByPhoneCode(hashMap) },
            onSuccess = {
                if (it.isSuccess) {
                    // Country data is stored only when the response reports success.
                    setAreaData(it.data())
                }
                viewModelScope.launch {
                    _effect.emit(LanguageEffect.SetLanguageSuccess(changeLocal, sourceLanguageName))
                }
            },
            onFail = {
                viewModelScope.launch {
                    _effect.emit(LanguageEffect.SetLanguageSuccess(changeLocal, sourceLanguageName))
                }
            }
        )
    }

    private fun setAreaData(selectCountryCodeBean: SelectCountryCodeBean?) {
        // 国家数据存储
        SpManager.saveCountryCode(selectCountryCodeBean?.countryCode.objectOrDefault())
        SpManager.saveCountryNum(selectCountryCodeBean?.phoneNum.objectOrDefault())
        SpManager.saveCountryName(selectCountryCodeBean?.countryName.objectOrDefault())
        // Guests get the country data only in SpManager; logged-in users also have their session
        // country code and phone number updated.
        if (UserSession.isLoggedIn()) {
            UserSession.setCountryCode(selectCountryCodeBean?.countryCode)
            UserSession.setPhoneNum(selectCountryCodeBean?.phoneNum)
        }
    }

    /** 页面返回与系统返回统一走这里，发出 [LanguageEffect.FinishPage]。*/
    private fun applyAndExit() {
        // Both back routes end here, and the page closes itself when it handles FinishPage.
        viewModelScope.launch {
            _effect.emit(LanguageEffect.FinishPage)
        }
    }

}
