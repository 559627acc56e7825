/*
 * Loads the grouped country and region list for residence selection and lets the user search it by
 * English name. queryAddressApi replaces mList with the returned groups and appends the members of
 * the groups after the first to allData. It then signals both the expandable list and the letter
 * index to redraw. searchResidence filters allData into searchList and signals the search view.
 * Views read mList and searchList directly once a Unit signal fires, so each list is filled before
 * its signal is posted.
 */
package com.quavalor.vau.user.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.business.account.bean.ResidenceObjList
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.listOrEmpty
import unnamed.requestNetDefaults

class SelectCountryResidenceViewModel : BaseViewModel(){

    /**
     * 接口返回的列表数据
     */
    val mList: ArrayList<ResidenceObj> = arrayListOf()

    /**
     * 搜索出来的数据
     */
    val searchList: ArrayList<ResidenceObjList> = arrayListOf()

    // 用于搜索的全部国家数据
    val allData: ArrayList<ResidenceObjList> = arrayListOf()

    //点击国家id，临时赋值一下
    var tempCountryId : String = ""
    //点击的国家名词，临时赋值一下
    var tempCountryEn : String = ""

    //展开、收缩列表数据的刷新
    private val _refreshElvLiveData = MutableLiveData<Unit>()
    val refreshElvLiveData: LiveData<Unit> = _refreshElvLiveData

    //大写字母列表刷新
    private val _refreshBigLetterLiveData = MutableLiveData<Unit>()
    val refreshBigLetterLiveData: LiveData<Unit> = _refreshBigLetterLiveData

    //列表搜索结果刷新
    private val _refreshSearchResultLiveData = MutableLiveData<Unit>()
    val refreshSearchResultLiveData: LiveData<Unit> = _refreshSearchResultLiveData


    var searchText = ""
    var filterClick = false

    // 查询居住国家/地区列表
    fun queryAddressApi(fromPage : String ?) {
        requestNetDefaults({
            val requestMap = java.util.HashMap<String, String>()
            if ("from_sign_up" == fromPage){
                // The query is sent as an empty string whatever fromPage is.
                requestMap["query"] = ""
            }else{
                requestMap["query"] = ""
            }

            val json = GsonUtil.instance.toJson(requestMap)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            ApiClient5.getAppApiService().queryResidenceAddresses(requestBody)
        }, {
            if (it.isSuccess){
                mList.clear()
                val list = it.data()
                // Null data leaves mList empty, but both refresh signals still fire.
                list?.let {
                    mList.addAll(it)
                    // 第一组之外的数据加入搜索数据
                    it.forEachIndexed { index, residenceObj ->
                        if (index != 0){
                            // A group whose list is null contributes nothing.
                            allData.addAll(residenceObj.list.listOrEmpty())
                        }
                    }
                }
                _refreshElvLiveData.value = Unit
                _refreshBigLetterLiveData.value = Unit
            }else{
                // On failure, the lists and LiveData stay unchanged and only a toast is shown.
                ToastHelper.show(it.message())
            }
        },null, true)
    }

    //更新搜索结果数据
    fun searchResidence(searchText : String) {
        // Before the list has loaded, every search produces an empty result and a refresh.
        if (allData.isNotEmpty()){
            synchronized(allData) {
                // The match is a case-insensitive substring test, so "can" matches "Canada".
                // Entries with a null countryNameEn never match, and an empty searchText matches
                // every named entry.
                val results = allData.filter {
                    it.countryNameEn?.lowercase()?.contains(searchText.lowercase()) == true
                }
                // Empty results still clear the old matches and signal, so stale results are never
                // left on screen.
                if (results.isEmpty()){
                    searchList.clear()
                    _refreshSearchResultLiveData.value = Unit
                    return
                }
                searchList.clear()
                searchList.addAll(results)
                _refreshSearchResultLiveData.value = Unit
            }
        }else{
            searchList.clear()
            _refreshSearchResultLiveData.value = Unit
        }
    }

}
