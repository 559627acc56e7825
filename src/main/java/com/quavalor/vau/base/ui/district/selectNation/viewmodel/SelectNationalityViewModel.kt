/*
 * Loads grouped nationalities over the network, publishes them through a state flow, and keeps a
 * flat cached copy of their details for local text search. wordsFilter reads only that cache, so
 * it finds nothing until getNationalityDataApi has succeeded. Each call replaces the single
 * current state.
 */
package com.quavalor.vau.base.ui.district.selectNation.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.SelectNationalityObj
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ApiClient
import unnamed.NetworkCall

class SelectNationalityViewModel() : BaseViewModel() {
    var scene: String? = null

    private val _uiState = MutableStateFlow<NationalityUiState>(NationalityUiState.NationalityIdle)
    val uiState: StateFlow<NationalityUiState> = _uiState.asStateFlow()

    private var allData: ArrayList<SelectNationalityObjDetail> = ArrayList()
    var selectId = ""

    var filterClick = false

    /**
     * Null or empty input returns before the clear, so the previous cache survives. Index 0 is
     * skipped: groups [A, B, C] cache only B's and C's details.
     */
    private fun setAllData(dataList: List<SelectNationalityObj>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        allData.clear()
        val count = dataList.size
        // Flattens the details of every non-empty group except the first one
        val validGroups = (1 until count)
            .map { dataList.getOrNull(it) }
            .filter { it?.list?.isNotEmpty() == true }
        validGroups.forEach { group -> group?.list?.forEach { allData.add(it) } }
    }

    fun getNationalityDataApi() {
        val params: HashMap<String?, Any?> = HashMap<String?, Any?>()
        // A blank or null scene sends no scene key at all.
        if (!scene.isNullOrBlank()) {
            params["scene"] = scene
        }

        NetworkCall.requestNetDefaults<List<SelectNationalityObj>>(this, { ApiClient.appApiService.queryNationalities(params) },
            { response ->
                if (response.isSuccess) {
                    val dataList = response.data
                    _uiState.value = NationalityUiState.GetNationalityDataSuccess(dataList)
                    // The cache is rebuilt from the same list that was just posted as success.
                    setAllData(dataList)
                } else {
                    _uiState.value = NationalityUiState.Error(response.message())
                }
            }, isShowLoading = true)
    }

    fun wordsFilter(words: String) {
        if (words.isBlank()) {
            // A blank query posts an empty list flagged isBlank instead of filtering.
            _uiState.value = NationalityUiState.WordsFilterResult(isBlank = true)
            return
        }

        // The Latin name must start with the query, ignoring case, while the Chinese name only
        // needs to contain it, case-sensitively; "fr" matches "France".
        val filteredList = allData.filter { nationality ->
            (nationality.nationality?.startsWith(words, ignoreCase = true) == true) ||
                    (!nationality.nationalityCn.isNullOrEmpty() && nationality.nationalityCn?.contains(words) == true)
        }
        _uiState.value = NationalityUiState.WordsFilterResult(isBlank = false, dataList = ArrayList(filteredList))
    }
}
