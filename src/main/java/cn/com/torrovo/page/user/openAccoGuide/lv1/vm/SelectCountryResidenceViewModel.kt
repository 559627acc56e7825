/*
 * Drives the country-of-residence picker. queryAddressApi loads the grouped list into mList and
 * copies the entries of the later groups into allData. searchResidence filters allData into
 * searchList. The three LiveData post Unit only as a redraw signal, so observers read the lists
 * themselves. Searching finds nothing until a load has succeeded.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.vm

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceData
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObj
import com.quavalor.vau.business.account.bean.ResidenceObjList
import unnamed.ApiClient2
import unnamed.AppLiveData
import unnamed.ToastUtil
import unnamed.ifNull
import unnamed.request

class SelectCountryResidenceViewModel : BaseViewModel(){

    val mList = arrayListOf<ResidenceObj>()
    val searchList = arrayListOf<ResidenceObjList>()
    val allData = arrayListOf<ResidenceObjList>()

    // 记录筛选之前的国家名称和id
    var tempCountryEn = ""
    var tempCountryId = ""
    var searchText = ""

    var filterClick = false

    private val _refreshElvLiveData = AppLiveData<Any>() //未搜索刷新数据的liveData
    val refreshElvLiveData: LiveData<Any> = _refreshElvLiveData

    private val _refreshBigLetterLiveData = AppLiveData<Any>() //未搜索刷新大写字母列表的liveData
    val refreshBigLetterLiveData: LiveData<Any> = _refreshBigLetterLiveData

    private val _refreshSearchResultLiveData = AppLiveData<Any>() //搜索刷新数据的liveData
    val refreshSearchResultLiveData: LiveData<Any> = _refreshSearchResultLiveData
    /**
     * 查询address
     */
    fun queryAddressApi(fromPage: String?) {
        // Uses the same parameter rule as OpenLv1ViewModel.queryResidence: the sign-up page sends
        // only an empty query, and every other page adds the CIMA regulator.
        request({
            ApiClient2.getApiService().queryResidence(
                hashMapOf<String, Any>().apply {
                    if (fromPage == "from_sign_up") {
                        put("query", "")
                    } else {
                        put("query", "")
                        put("regulator", "CIMA")
                    }
                }
            )
        }, {
            if (it.isSuccess()) {
                // Only mList is cleared. allData is not, so each successful load appends its
                // entries again.
                mList.clear()
                val bean = it.data as ResidenceData?
                bean?.obj.let {
                    mList.addAll(it.ifNull())
                }
                // 第一组之外的数据加入 allData，供搜索筛选
                mList.forEachIndexed { index, residenceObj ->
                    if (index == 0) return@forEachIndexed
                    allData.addAll(residenceObj.list.ifNull())
                }
                // Both signals fire together so the grouped list and the letter index redraw from
                // the same mList.
                _refreshElvLiveData.post(Unit)
                _refreshBigLetterLiveData.post(Unit)
            } else {
                // On failure only a toast appears, and the lists keep their previous contents.
                ToastUtil.showToast(it.message())
            }
        },showLoading = true)

    }

    /**
     * 搜索
     */
    fun searchResidence(searchText: String) {
        // 筛选
        if (allData.isNotEmpty()) {
            synchronized(allData) {
                // Case-insensitive substring match on the English name. "uni" matches "United
                // Kingdom", an empty search matches every named entry, and entries with a null
                // name never match.
                allData.filter { it.countryNameEn?.lowercase()?.contains(searchText.lowercase()) == true }.let { list ->
                    if (list.isNotEmpty()) {
                        searchList.clear()
                        searchList.addAll(list)
                        _refreshSearchResultLiveData.post(Unit)
                    } else {
                        // An empty result still posts, so the view can show an empty list instead
                        // of stale matches.
                        searchList.clear()
                        _refreshSearchResultLiveData.post(Unit)
                    }
                }
            }
        } else {
            // With nothing loaded, a search always yields an empty searchList.
            searchList.clear()
            _refreshSearchResultLiveData.post(Unit)
        }

    }

}
