/*
 * Drives an economic calendar screen: a filtered list for one day, the detail and chart data of
 * one entry, and setting or cancelling a reminder. Each public method builds a small suspend
 * request object from current values and hands it to launch, whose callbacks post to LiveData or
 * show toasts. Filters and dataId are mutable fields that callers set before calling
 * queryCalendarList(), finCalendarDetail() or finCalendarChartData(). The reminder calls take
 * dataId as an argument instead.
 */
package com.quavalor.vau.trade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.CalendarData
import com.quavalor.vau.business.discover.bean.CalendarObjFinindex
import com.quavalor.vau.business.discover.bean.ChartCalendarDataBean
import com.quavalor.vau.business.discover.bean.EconomicCalendarDataBean
import com.quavalor.vau.business.discover.bean.EconomicCalendarObjBean
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import unnamed.ApiClient
import unnamed.DateUtil
import unnamed.DeviceInfo
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import unnamed.ViewState
import unnamed.launch
import unnamed.toIntOrDefault

class CalendarViewModel : BaseViewModel() {
    /**
     * Set to the date at construction and never refreshed here, so a long-lived instance keeps
     * querying that day until a caller changes it.
     */
    var queryDate = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd")
    var importance = "all"
    var timeZone = 8
    var currentTime =
        DateUtil.format(System.currentTimeMillis(), "HH:mm:ss")
    var areaCode = "all"

    /**
     * The entry that finCalendarDetail() and finCalendarChartData() fetch; set it before calling
     * them.
     */
    var dataId: String? = null

    /**
     * Stays -1 until a detail response arrives, then holds that entry's isRemind converted with
     * toIntOrDefault.
     */
    var isRemind = -1

    val uiListLiveData by lazy { MutableLiveData<ViewState<CalendarObjFinindex>>() }
    val detailLiveData by lazy { MutableLiveData<EconomicCalendarObjBean?>() }
    val chartLiveData by lazy { MutableLiveData<List<Any?>>() }



    /**
     * Copies the filters at construction, so changing the fields while a query is running does not
     * alter it.
     */
    private class CalendarListRequest(
        private val queryDate: String,
        private val importance: String,
        private val currentTime: String,
        private val areaCode: String
    ) : suspend () -> ApiResponse<CalendarData> {
        override suspend fun invoke(): ApiResponse<CalendarData>  {
            val params = hashMapOf(
                "queryDate" to queryDate,
                "importance" to importance,
                "timeZone" to DeviceInfo.timeZone(),
                "currentTime" to currentTime)
            // userToken is added only for logged-in users; anonymous queries are still sent.
            if (UserInfoHolder.isLogin()) {
                params["userToken"] = UserInfoHolder.token()
            }
            // The default "all" is sent as is; only an empty areaCode is left out.
            if (!TextUtils.isEmpty(areaCode)) {
                params["areaCode"] = areaCode
            }
            return ApiClient.calendarApi().getCalendarList(params)
        }
    }

    /**
     * Every successful response, even one with a null finIndexs, is posted as Refresh. A failed
     * status posts Error and toasts the server message, while onError posts Error without a toast.
     */
    fun queryCalendarList(){
        launch(
            request = CalendarListRequest(queryDate,importance,currentTime,areaCode),
            onSuccess = {response->
                if (!response.isSuccess())  {
                    //error
                    uiListLiveData.value = ViewState.Error()
                    ToastUtil.show(response.message())
                    return@launch
                }
                val list = response.data?.obj?.finIndexs
                    uiListLiveData.value = ViewState.Refresh(list)
            },
            onError = {
                uiListLiveData.value = ViewState.Error()
            },
        )
    }

    private class CalendarDetailRequest(
        private val dataId:String?
    ):suspend () -> ApiResponse<EconomicCalendarDataBean> {
        /**
         * dataId is nullable, so the map holds String? values and a null id is still placed in it.
         */
        override suspend fun invoke(): ApiResponse<EconomicCalendarDataBean>{
            val params = hashMapOf("dataId" to dataId,
                "timeZone" to DeviceInfo.timeZone(),
            )
            if (UserInfoHolder.isLogin()){
                params["userToken"] = UserInfoHolder.token()
            }
            return ApiClient.calendarApi().getCalendarDetail(params)
        }
    }
    fun finCalendarDetail(){
        launch(
            request = CalendarDetailRequest(dataId),
            onSuccess = {response->
                if (!response.isSuccess())  {
                    //error
                    ToastUtil.show(response.message())
                    return@launch
                }
                val data = response.data?.obj
                isRemind = data?.isRemind().toIntOrDefault()
                detailLiveData.value = data

            },
            showLoading = true
        )
    }

    private class CalendarChartDataRequest(
        private val dataId:String?
    ):suspend () -> ApiResponse<ChartCalendarDataBean> {
        override suspend fun invoke(): ApiResponse<ChartCalendarDataBean> {
            val params = hashMapOf("dataId" to dataId,
                "timeZone" to DeviceInfo.timeZone())
            return ApiClient.calendarApi().getCalendarChartData(params)
        }
    }
    fun finCalendarChartData(){
        launch(
            request = CalendarChartDataRequest(dataId),
            onSuccess = {response->
                if (!response.isSuccess()) {
                    //error
                    return@launch
                }
                val obj = (response.data?.obj?:emptyList())
                if (obj.size < 2) return@launch
                chartLiveData.value = obj
            },
        )
    }

    private class SetUpRemindRequest(
        private val dataId:String?
    ) : suspend () -> BaseBean{
        override suspend fun invoke(): BaseBean {
            // userToken is added without the login check that the list and detail requests make.
            val params = hashMapOf(
                "userToken" to UserInfoHolder.token(),"dataId" to dataId
            )
            return ApiClient.calendarApi().setUpRemind(params)
        }

    }
    /**
     * Shows the follow-success toast with its icon from onSuccess; isRemind is not changed here.
     */
    fun setUpRemind(dataId: String?){
        launch(
            request = SetUpRemindRequest(dataId),
            onSuccess = {
               ToastUtils.showWithIcon(ResourceUtil.getString(R.string.follow_successfully),
                   com.quavalor.vau.resources.R.drawable.ic_inset_success)
            },
        )
    }

    private class CancelRemindRequest(
       private val dataId: String?
    ) : suspend () -> BaseBean {
        override suspend fun invoke(): BaseBean {
            val params = hashMapOf(
                "userToken" to UserInfoHolder.token(),"dataId" to dataId
            )
            return ApiClient.calendarApi().cancelRemind(params)
        }

    }
    /**
     * Success has no visible effect in this view model.
     */
    fun cancelRemind(dataId: String?){
        launch(
            request = CancelRemindRequest(dataId),
            onSuccess = {

            },
        )
    }



}
