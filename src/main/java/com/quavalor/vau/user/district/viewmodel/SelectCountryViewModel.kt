/*
 * Loads the country list once, when the view model is created, and flattens each letter group into
 * a header row followed by that group's country rows. The flat list is cached in allData and
 * published through countryListLiveData. Searches and the letter index are then computed from that
 * list without another request. A country row is marked selected only if selectedCountryId already
 * holds its id when the response is processed.
 */
package com.quavalor.vau.user.district.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.SelectCountryBean
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.AppLiveData
import unnamed.InputValidator
import unnamed.ToastHelper
import unnamed.requestNet
import unnamed.stringOrDefault

class SelectCountryViewModel: BaseViewModel() {

    // 当前已选择的国家id
    var selectedCountryId = ""

    private val _countryListLiveData = AppLiveData<List<SelectCountryBean>?>()
    val countryListLiveData: LiveData<List<SelectCountryBean>?> = _countryListLiveData

    // pair.first: 布尔值，true表示已按关键字搜索，false表示搜索条件为空
    private val _searchResultLiveData = AppLiveData<Pair<Boolean, List<SelectCountryBean>>>()
    val searchResultLiveData: LiveData<Pair<Boolean, List<SelectCountryBean>>> = _searchResultLiveData

    /**
     * Holds header and country rows in one flat list. It is cleared and refilled on each
     * successful response, and this same instance is posted as the list value.
     */
    private val allData = ArrayList<SelectCountryBean>()

    init {
        getCountryApi()
    }

    private fun getCountryApi() {
        val params = HashMap<String, String>()
        params["query"] = ""
        val requestBody = GsonUtil.toJson(params)
            .toRequestBody("application/json".toMediaTypeOrNull())
        requestNet({ ApiClient.getAppApi().queryAddressList(requestBody) }, onSuccess = {
                if (!it.isSuccess) {
                    ToastHelper.show(it.message())
                    return@requestNet
                }

                allData.clear()
                it.data()?.forEach { mainBean ->
                    val headerBean = SelectCountryBean(
                        itemType = 1,
                        isHeader = true,
                        letterName = mainBean.letterName
                    )
                    // Each group adds one header row, then its countries, so a group with two
                    // countries adds three rows, all carrying the group's letter.
                    allData.add(headerBean)

                    mainBean.list?.forEach { bean ->
                        bean.itemType = 2
                        bean.isHeader = false
                        bean.letterName = mainBean.letterName
                        // This check only sets the flag and never clears it, so a row that arrives
                        // already selected stays selected.
                        if (bean.id == selectedCountryId) {
                            bean.isSelected = true
                        }
                        allData.add(bean)
                    }
                }

                _countryListLiveData.value = allData
            }, isLoading = true)
    }

    fun doSearch(input: String?) {
        if (input.isNullOrBlank()) {
            // A blank query posts false with an empty list, so an observer can tell a cleared
            // search apart from a real search with no matches, which posts true with an empty
            // list.
            _searchResultLiveData.value = Pair(false, ArrayList())
            return
        }

        val validData = allData.filter { InputValidator.isValid(it.letterName) }

        // Matches either name, ignoring case; a null name counts as no match.
        val resultList = validData.filter { it.countryNameCn?.contains(input, true) == true
                || it.countryNameEn?.contains(input, true) == true }

        _searchResultLiveData.value = Pair(true, resultList)
    }

    fun getLetterIndexList(): List<String> {
        // Reads the published value, so before the first successful load this returns an empty
        // list.
        val letterList = _countryListLiveData.value?.filter { InputValidator.isValid(it.letterName)  } ?: ArrayList()
        // Keeps only header rows, giving one letter per group in the order the response listed
        // them.
        return letterList.filter { it.isHeader }.map { it.letterName.stringOrDefault() }
    }

}
