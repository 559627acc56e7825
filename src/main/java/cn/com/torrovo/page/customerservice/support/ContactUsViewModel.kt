/*
 * Requests the contact-us data for the current user's token as soon as the view model is created,
 * showing a loading indicator. It emits the response data as an event, or shows the error message
 * as a toast if the call fails.
 */
package cn.com.torrovo.page.customerservice.support

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.ToastUtil
import unnamed.UserManager

class ContactUsViewModel : BaseViewModel(){
    init {
        consultContactus()
    }

    fun consultContactus() {
        ApiRequest.call(this, {
            ApiClient2.createService().consultContactus(UserManager.getUserToken())
        }, {
            if (it.isSuccess()) {
                val msg = it.data
                sendEvent(msg)
            } else {
                ToastUtil.showToast(it.message())
            }
        }, isShowLoading = true)
    }
}
