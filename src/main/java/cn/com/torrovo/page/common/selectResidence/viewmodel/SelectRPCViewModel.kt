/*
 * Backs the residence picker: it caches every place from the address API in one flat list, filters
 * that list locally by English-name prefix, and tracks the chosen country, province and city. Only
 * queryAddressApi with isPageShow true fills the cache, so it must run before handleSearch can
 * find anything. Results reach the screen through uiState, and the current picks through
 * selectionState.
 */
package cn.com.torrovo.page.common.selectResidence.viewmodel

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import com.quavalor.vau.business.account.bean.ResidenceObjList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.AddressPageType
import unnamed.AddressSelection
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.StringUtils2

/**
 * 地址选择ViewModel
 *
 * 管理国家/省份/城市的搜索、选项数据以及三者的当前选择状态
 */
class SelectRPCViewModel : BaseViewModel() {

    // 全量列表缓存，用于本地搜索筛选
    private val allData = ArrayList<ResidenceObjList>()

    private val _uiState = MutableStateFlow<AddressUiState>(AddressUiState.Idle)
    val uiState: StateFlow<AddressUiState> = _uiState.asStateFlow()

    // 用于UI即时显示选中的地址名称
    private val _selectionState = MutableStateFlow(AddressSelection())
    val selectionState: StateFlow<AddressSelection> = _selectionState

    //更新国家
    fun updateCountrySelection(countryId: String, countryEn: String) {
        // update copies from the latest value, so only the country fields change and any chosen
        // province or city stays as it was.
        _selectionState.update { it.copy(countryId = countryId, countryName = countryEn) }
    }

    //更新省份
    fun updateProvinceSelection(provinceCode: String, provinceEn: String) {
        _selectionState.update { it.copy(provinceId = provinceCode, provinceName = provinceEn) }
    }

    //更新城市
    fun updateCitySelection(cityCode: String, cityEn: String) {
        _selectionState.update { it.copy(cityId = cityCode, cityName = cityEn) }
    }

    fun handleSearch(page: AddressPageType, words: String) {
        // Blank input, even "  ", yields a SearchResult with needRefresh true and no filtered data
        // instead of filtering.
        if (words.isBlank()) {
            _uiState.value = AddressUiState.SearchResult(needRefresh = true)
        } else {
            // Case-insensitive prefix match on the name field for the page: "ch" keeps "China" and
            // "Chile", and places whose field is null never match.
            val filteredList = when (page) {
                AddressPageType.SELECT_RESIDENCE -> {
                    //根据地址名称英文筛选
                    allData.filter { it.countryNameEn?.startsWith(words, ignoreCase = true) == true }.toCollection(ArrayList())
                }
                AddressPageType.SELECT_PROVINCE -> {
                    allData.filter { it.provinceNameEn?.startsWith(words, ignoreCase = true) == true }.toCollection(ArrayList())
                }
                AddressPageType.SELECT_CITY -> {
                    allData.filter { it.cityNameEn?.startsWith(words, ignoreCase = true) == true }.toCollection(ArrayList())
                }
            }
            _uiState.value = AddressUiState.SearchResult(needRefresh = false, data = filteredList)
        }
    }

    /**
     * 查询地址API数据
     * @param map 请求参数
     * @param page 来源类型
     * @param isPageShow 是否初始化场景
     */
    fun queryAddressApi(
        map: HashMap<String, Any>,
        page: AddressPageType,
        isPageShow: Boolean = true
    ) {
        ApiRequest.requestNet(
            this,
            api = { ApiClient2.getService().queryAddress(map) },
            success = { response ->
                if (response.isSuccess()) {
                    // With isPageShow false the cache and uiState stay untouched, and the groups
                    // go out as a DataEvent tagged with the page type's name, or as an empty list
                    // when there are none.
                    if (isPageShow) {
                        // 初始加载，缓存全量数据
                        allData.clear()

                        // Keeps only groups whose lettername is exactly one letter from A to Z:
                        // "B" stays, while "b", "#", "AB" or null are dropped along with all their
                        // places.
                        val items = response.data()?.obj
                            ?.filter { res ->
                                res.lettername?.takeIf { it.length == 1 && it.getOrNull(0) in 'A'..'Z' } != null
                            }.orEmpty()

                        // Flattens the kept groups so search scans places directly, and a null
                        // list adds nothing.
                        items.forEach { residenceObj ->
                            allData.addAll(residenceObj.list ?: emptyList())
                        }

                        // 提交给UI
                        _uiState.value = AddressUiState.Success(
                            StringUtils2.ifNull(response.data()?.obj)
                        )
                    } else {
                        // 非初始加载，通过事件发送数据
                        sendEvent(DataEvent(page.name, response.data()?.obj ?: emptyList()))
                    }
                } else {
                    // A failed response replaces the list state with an Error holding the response
                    // message.
                    _uiState.value = AddressUiState.Error(response.message())
                }
            },
            isShowDialog = true
        )
    }
}
