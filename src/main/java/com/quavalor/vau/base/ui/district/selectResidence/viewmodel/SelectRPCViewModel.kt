/*
 * Loads residence groups from the address endpoint, keeps a flattened copy for local keyword
 * search, and tracks a pending country, province and city choice. A refreshing query rebuilds
 * allData and publishes the grouped list through uiState. handleSearch then filters only that
 * copy, so search reflects the last successful refreshing query. A non-refreshing query sends its
 * result as a one-off event instead. selectionState is changed only through the three update
 * methods.
 */
package com.quavalor.vau.base.ui.district.selectResidence.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.ResidenceObjList
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.CountrySelectionState
import unnamed.SelectType
import unnamed.requestNetDefaults

class SelectRPCViewModel : BaseViewModel() {
    /**
     * Entries flattened from the letter groups. Only a successful refreshing query replaces this
     * list, so until then every search returns an empty result.
     */
    private val allData = ArrayList<ResidenceObjList>()

    private val _uiState = MutableStateFlow<SelectResidenceUiState>(SelectResidenceUiState.Idle)
    val uiState: StateFlow<SelectResidenceUiState> = _uiState.asStateFlow()


    private val _selectionState = MutableStateFlow(CountrySelectionState())
    val selectionState: StateFlow<CountrySelectionState> = _selectionState

    fun handleSearch(type: SelectType, keyword: String) {
        // A blank keyword reports isBlank = true with an empty list, and no filtering runs.
        if (keyword.isBlank()) {
            _uiState.value = SelectResidenceUiState.WordsFilterResult(true)
            return
        }

        // Each type matches a different English name field. Matching ignores case, so "an" matches
        // "Canada". Entries whose field is null never match.
        val newAllData = when (type) {
            SelectType.SELECT_RESIDENCE -> {
                allData.filter { it.countryNameEn?.contains(keyword, ignoreCase = true) == true }
                    .toCollection(ArrayList())
            }


            SelectType.SELECT_PROVINCE -> {
                allData.filter { it.provinceNameEn?.contains(keyword, ignoreCase = true) == true }
                    .toCollection(ArrayList())
            }


            SelectType.SELECT_CITY -> {
                allData.filter { it.cityNameEn?.contains(keyword, ignoreCase = true) == true }
                    .toCollection(ArrayList())
            }


        }

        _uiState.value = SelectResidenceUiState.WordsFilterResult(false, newAllData)
    }


    fun queryAddressApi(
        map: HashMap<String, Any?>,
        type: SelectType,
        refresh: Boolean = true
    ) {

        requestNetDefaults(
            call = {
                ApiClient.service()
                    .queryResidenceAddresses(
                        requestBody = GsonUtil.toJson(map)
                            .toRequestBody("application/json".toMediaType())
                    )
            },
            success = {
                if (it.isSuccess()) {
                    if (refresh) {
                        // The list is cleared before refilling so that repeated refreshes do not
                        // duplicate entries.
                        allData.clear()

                        // 过滤条件：字母长度=1 + 大写字母
                        it.data()
                            ?.filter { entry ->
                                entry.letterName?.let { name ->
                                    name.length == 1 && name[0] in 'A'..'Z'
                                } == true
                            }
                            ?.forEach { entry ->
                                allData.addAll(entry.list ?: emptyList())
                            }


                        // The page receives every group, including those whose letterName failed
                        // the filter above. Those entries appear in the page but cannot be found
                        // by search.
                        _uiState.value = SelectResidenceUiState.QueryAddressShowPage(it.data() ?: emptyList())

                    } else {
                        // A non-refreshing result leaves both allData and uiState unchanged. It is
                        // delivered as an event keyed by the select type name.
                        sendEvent(DataEvent(type.name, it.data() ?: emptyList()))
                    }
                } else {
                    // An unsuccessful response replaces uiState with the server message.
                    _uiState.value = SelectResidenceUiState.Error(it.message())
                }
            },
            showLoading = true
        )
    }

    fun updateCountrySelection(countryId: String, countryEn: String) {
        // update applies the copy atomically and changes only the temporary country fields.
        _selectionState.update {
            it.copy(tempCountryEn = countryEn, tempCountryId = countryId)
        }
    }

    fun updateProvinceSelection(provinceCode: String, provinceEn: String) {
        _selectionState.update {
            it.copy(tempProvinceEn = provinceEn, tempProvinceCode = provinceCode)
        }
    }

    fun updateCitySelection(cityCode: String, cityEn: String) {
        _selectionState.update {
            it.copy(tempCityEn = cityEn, tempCityCode = cityCode)
        }


    }


}
