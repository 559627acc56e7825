/*
 * Backs a help-center screen with two independent requests, one for a customer-service channel key
 * and one for consult departments. Each stores its result in a public field and then emits a
 * tagged DataEvent, so the observer should read the field after the event arrives. An unsuccessful
 * response shows a toast and emits nothing.
 */
package com.quavalor.vau.user.customerservice.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.CSConsultObj
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet
import unnamed.stringOrDefault

class HelpCenterViewModel : BaseViewModel() {

    var data: CSConsultObj? = null

    var channelKey: String? = ""

    /**
     * 获取channelkey
     */
    fun getChannelKey(isAutoIntoCS: Boolean) {

        // Cleared first so a failed or still pending request leaves an empty key rather than the
        // previous one.
        channelKey = ""

        requestNet(request = { ApiClient5.getService().getCustomerServiceDetail() }, response = {
            if (it.isSuccess.not()) {
                ToastHelper.show(it.message())
            } else {
                // Assigned before sendEvent so the observer sees the new key when the event
                // arrives.
                channelKey = it.data?.obj?.keyDetail.stringOrDefault()
                sendEvent(
                    DataEvent(
                        "event_tag_channelkey",
                        isAutoIntoCS
                    )
                )
            }
        })

    }

    /**
     * 初始化咨询部门
     */
    fun initDepartment() {

        requestNet(request = {
            ApiClient5.getService().getConsultItems(
                hashMapOf(
                    "userToken" to UserSession.getUserToken()
                )
            )
        }, response = {
            if (it.isSuccess.not()) {
                ToastHelper.show(it.message())
            } else {
                // May become null when the response has no obj; the department event is still
                // sent.
                data = it.data?.obj

                sendEvent(DataEvent(tag = "event_tag_department"))
            }

        })

    }

}
