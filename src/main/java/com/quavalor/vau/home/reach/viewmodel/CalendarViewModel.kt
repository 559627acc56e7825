/*
 * Loads economic calendar data over the network and publishes it to observers through LiveData:
 * the filtered event list, one event's detail, that event's chart points and the selectable areas.
 * The public query properties and dataId are read inside each request lambda, so the screen sets
 * them before calling the matching query method. Results come back through the success and fail
 * callbacks of requestNetDefaults, which write the matching LiveData. Reminder calls only send a
 * request, and the follow call also shows a toast.
 */
package com.quavalor.vau.home.reach.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.CalendarData
import com.quavalor.vau.business.discover.bean.CalendarObjFinindex
import com.quavalor.vau.business.discover.bean.ChartCalendarDataBean
import com.quavalor.vau.business.discover.bean.ChartCalendarObjData
import com.quavalor.vau.business.discover.bean.EconomicCalendarDataBean
import com.quavalor.vau.business.discover.bean.EconomicCalendarObjBean
import com.quavalor.vau.business.discover.bean.FiltersCountryData
import com.quavalor.vau.business.discover.bean.FiltersCountryObj
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourceR
import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.DateUtils
import unnamed.ListUiState
import unnamed.StringResolver
import unnamed.ToastHelper2
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.ValueLiveData
import unnamed.intOrDefault
import unnamed.requestNetDefaults

class CalendarViewModel : BaseViewModel() {
    //财经日历日期 查询时间维度，格式如：2022-10-10
    var queryDate = "${DateUtils.formatSafe(System.currentTimeMillis(), "yyyy-MM-dd")}"

    //	all，所有星级
    var importance = "all"

    //时区（UTC （时区差））,默认为东八区：+8
    var timeZone = 8

    //本地当前时间，格式如：22:50:00
    var currentTime = "${DateUtils.formatSafe(System.currentTimeMillis(), "HH:mm:ss")}"

    //区域代码，默认为all
    var areaCode = "all"

    /**
     * Event id read by finCalendarDetail and finCalendarChartData, so set it before calling
     * either; the reminder methods take their own dataId parameter instead.
     */
    var dataId: String? = null

    /**
     * Stays -1 until a detail response arrives, then holds that response's isRemind converted with
     * intOrDefault.
     */
    var isRemind = -1

    /**
     * Holds ErrorState after a non-success reply or a failed request, otherwise SuccessState,
     * whose list may be null.
     */
    val uiListLiveData: ValueLiveData<ListUiState<List<CalendarObjFinindex?>?>> by lazy {
        ValueLiveData<ListUiState<List<CalendarObjFinindex?>?>>()
    }

    val detailLiveData: ValueLiveData<EconomicCalendarObjBean?> by lazy {
        ValueLiveData<EconomicCalendarObjBean?>()
    }

    /**
     * Left unchanged on a failed request, a non-success reply or a reply with fewer than two
     * points, so observers keep any earlier chart.
     */
    val chartLiveData: ValueLiveData<List<ChartCalendarObjData?>?> by lazy {
        ValueLiveData<List<ChartCalendarObjData?>?>()
    }

    /** 财经日历可选地区（筛选） */
    private val _calendarAreasLiveData = ValueLiveData<List<FiltersCountryObj>>()
    /**
     * Read-only view of the private area list, so only finCalendarAreas writes it.
     */
    val calendarAreasLiveData: LiveData<List<FiltersCountryObj>> = _calendarAreasLiveData

    fun queryCalendarList() {
        // The timeZone property is not sent here; the offset comes from AppInfo.timeZoneOffset(),
        // and the request runs with isSilenceMode set to true.
        requestNetDefaults(request = {
            val map = hashMapOf<String, Any?>()
            map["queryDate"] = queryDate
            map["importance"] = importance
            map["timeZone"] = AppInfo.timeZoneOffset()
            map["currentTime"] = currentTime
            if (UserSession.isLogin()) {
                // The token is added only for a logged-in user, so anonymous requests omit the key
                // entirely.
                map["userToken"] = UserSession.token()
            }
            if (!TextUtils.isEmpty(areaCode)) {
                // areaCode is sent only when non-empty; with the default "all" it is always
                // included.
                map["areaCode"] = areaCode
            }
            ApiClient.service().getFinCalendarList(map)
        }, success = {
            if (!it.isSuccess()) {
                uiListLiveData.value = ListUiState.ErrorState()
            } else {
                // If data or its obj is null, SuccessState carries null rather than an empty list.
                val obj = it.data() as CalendarData?
                uiListLiveData.value = ListUiState.SuccessState(obj?.obj?.finIndexs)
            }
        }, fail = {
            uiListLiveData.value = ListUiState.ErrorState()
        }, isSilenceMode = true)
    }

    fun finCalendarDetail() {
        requestNetDefaults(request = {
            val map = hashMapOf<String, Any?>()
            map["dataId"] = dataId
            map["timeZone"] = AppInfo.timeZoneOffset()
            if (UserSession.isLogin()) {
                map["userToken"] = UserSession.token()
            }
            ApiClient.service().getFinCalendarDetail(map)
        }, success = {
            if (!it.isSuccess()) {
                // On a non-success reply only the server message is shown, and detailLiveData and
                // isRemind keep their old values.
                ToastUtil.show(it.message())
            } else {
                val obj = it.data() as EconomicCalendarDataBean?
                isRemind = obj?.obj?.isRemind.intOrDefault()
                // isRemind is set before the value is posted, so observers reacting to the detail
                // already see the new state.
                detailLiveData.value = obj?.obj
            }
        }, showLoading = true)
    }

    fun finCalendarChartData() {
        // No fail handler and no loading indicator are passed, so a failure leaves chartLiveData
        // untouched.
        requestNetDefaults(request = {
            val map = hashMapOf<String, Any?>()
            map["dataId"] = dataId
            map["timeZone"] = AppInfo.timeZoneOffset()
            ApiClient.service().getFinCalendarChartData(map)
        }, success = {
            if (it.isSuccess()) {
                val obj = it.data() as ChartCalendarDataBean?
                val chartList = obj?.obj ?: emptyList()
                // a chart needs at least two points
                if (chartList.size >= 2) {
                    chartLiveData.value = chartList
                }
            }
        })
    }

    /**
     * The parameter shadows the dataId property, and the token is sent whether or not the user is
     * logged in.
     */
    fun cancelRemind(dataId: String?) {
        requestNetDefaults(request = {
            val map = hashMapOf<String, Any?>()
            map["userToken"] = UserSession.token()
            map["dataId"] = dataId
            ApiClient.service().cancelFinCalendarRemind(param = map)
        }, success = {

        })
    }

    fun setUpRemind(dataId: String?) {
        requestNetDefaults(request = {
            val map = hashMapOf<String, Any?>()
            map["userToken"] = UserSession.token()
            map["dataId"] = dataId
            ApiClient.service().getFinCalendarRemind(param = map)
        }, success = {
            ToastHelper2.showWithIcon(StringResolver.resolve(LanguageR.string.follow_successfully), ResourceR.drawable.ic_inset_success)
        })
    }


    /**
     * 可选地区列表
     */
    fun finCalendarAreas() {
        requestNetDefaults(request = {
            ApiClient.service().getFinCalendarAreas()
        }, success = {
            if (it.isSuccess()) {
                val areasBean = it.data() as FiltersCountryData?
                val area = areasBean?.obj.orEmpty()
                // orEmpty turns a missing obj into an empty list, so observers always receive a
                // list after a successful reply.
                _calendarAreasLiveData.value =area
            }
        }, showLoading = true)
    }


}
