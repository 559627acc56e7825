/*
 * Loads the grouped country-code list once, when the view model is created, and flattens it into
 * header rows followed by their data rows. The flattened rows are kept in allData and published
 * through countryListLiveData. doSearch filters those same rows in memory and publishes a
 * (isSearching, results) pair. getLetterIndexList derives the index bar letters from the published
 * list.
 */
package com.quavalor.vau.user.district.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.SelectCountryNumBean
import com.quavalor.vau.language.R
import unnamed.ApiClient5
import unnamed.InputValidator
import unnamed.ToastHelper
import unnamed.requestNetDefaults
import unnamed.stringOrEmpty

/**
 * 国家区号选择页ViewModel
 *
 * 负责拉取区号列表、执行本地搜索并通知界面刷新。
 */
class SelectCountryNumViewModel : BaseViewModel() {
    // 初始选中的区号
    var selectedCountryNum: String = ""

    private val _countryListLiveData = MutableLiveData<List<SelectCountryNumBean>>()

    /**
     * 国家/区号列表（包含索引头与数据项）
     */
    val countryListLiveData: LiveData<List<SelectCountryNumBean>> = _countryListLiveData

    private val _searchResultLiveData = MutableLiveData<Pair<Boolean, List<SelectCountryNumBean>>>()

    /**
     * 搜索结果：first 表示是否处于搜索态，second 为搜索结果
     */
    val searchResultLiveData: LiveData<Pair<Boolean, List<SelectCountryNumBean>>> =
        _searchResultLiveData

    /**
     * The list published at the end of onSuccess is this object itself, so it is the same instance
     * the UI reads.
     */
    private val allData = mutableListOf<SelectCountryNumBean>()

    /**
     * 获取索引字母列表
     */
    fun getLetterIndexList(): List<String> {
        // Example: rows [header "A", item, header "B", item] give ["A", "B"]; before the first
        // successful load, the result is empty.
        return (_countryListLiveData.value ?: emptyList())
            .filter {
                InputValidator.isNotEmpty(
                    it.letterName
                ) && it.isHeader
            }
            .map { it.letterName.stringOrEmpty() }
    }

    /**
     * 初始化并请求接口
     */
    init {
        // The request starts as soon as the view model is constructed; selectedCountryNum is read
        // only inside onSuccess.
        getCountryCodeApi()
    }

    /**
     * 拉取区号列表
     */
    private fun getCountryCodeApi() {
        requestNetDefaults(
            service = {
                ApiClient5.getAppService().listCountryNumbersForScreening()
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    // On a failed response, the message is shown and the existing lists are left
                    // unchanged.
                    ToastHelper.show(response.message())
                    return@requestNetDefaults
                }
                allData.clear()
                response.data()?.forEach {
                    // A group with an empty letterName gets a header labelled with the popular
                    // string, but its items keep the group's raw letterName.
                    val group = SelectCountryNumBean(
                        itemType = 1,
                        isHeader = true,
                        letterName = if (InputValidator.isNotEmpty(it.letterName)) it.letterName else getString(
                            R.string.popular
                        ),
                    )
                    allData.add(group)
                    it.list?.forEach { item ->
                        item.itemType = 2
                        item.isHeader = false
                        item.letterName = it.letterName
                        if (item.countryNum == selectedCountryNum) {
                            item.isSelected = true
                        }
                        allData.add(item)
                    }
                }
                _countryListLiveData.value = allData
            },
            showLoading = true
        )
    }

    /**
     * 本地搜索（包含该关键词）
     */
    fun doSearch(keyword: String?) {
        if (keyword.isNullOrBlank()) {
            // A blank keyword publishes false, which makes the activity show the full list again.
            _searchResultLiveData.value = false to arrayListOf()
        } else {
            // Rows with an empty letterName are left out of search. Any remaining row matches if
            // its name, code or number contains the keyword, ignoring case. For example, "86"
            // matches both "86" and "886".
            val filterData = allData.filter { InputValidator.isNotEmpty(it.letterName) }
            val filterResult = filterData.filter { bean ->
                bean.countryName?.contains(
                    keyword,
                    ignoreCase = true
                ) == true || bean.countryCode?.contains(
                    keyword,
                    ignoreCase = true
                ) == true || bean.countryNum?.contains(
                    keyword,
                    ignoreCase = true
                ) == true
            }
            _searchResultLiveData.value = true to filterResult
        }
    }
}
