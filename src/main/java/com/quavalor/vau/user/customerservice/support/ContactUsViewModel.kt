/*
 * Requests the contact-us data with the current user token when the view model is created, and
 * emits the response data as an event for the activity; an unsuccessful response only shows its
 * message as a toast.
 */
package com.quavalor.vau.user.customerservice.support

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet

class ContactUsViewModel : BaseViewModel() {

    init {
        consultContactus()
    }

    /**
     * 咨询客服联络方式
     */
    fun consultContactus() {
        requestNet(request = { ApiClient5.getService().getContactUs(UserSession.getUserToken()) }, response = {
            if (it.isSuccess.not()) {
                ToastHelper.show(it.message())
            } else {
                sendEvent(it.data)
            }
        }, isShowDialog = false)

    }


}
