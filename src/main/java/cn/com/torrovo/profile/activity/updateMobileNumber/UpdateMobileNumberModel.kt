/*
 * Forwards each request map unchanged to the matching service call from RetrofitHelper, then hands
 * that call and the presenter's observer to HttpUtils.loadData. No parsing happens here, and the
 * presenter casts whatever its observer receives.
 */
package cn.com.torrovo.profile.activity.updateMobileNumber

import java.util.HashMap
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.HttpUtils
import unnamed.RetrofitHelper

class UpdateMobileNumberModel : UpdateMobileNumberContract.Model {
    override fun getBindingTelSMSApi(
        params: HashMap<String, Any?>,
        callback: BaseObserver
    ) {
        val request = RetrofitHelper.getHttpService().bindingTelSms(
            params
        )
        HttpUtils.loadData(request, callback)
    }

    override fun getWithdrawRestrictionMsgApi(
        params: HashMap<String, Any?>,
        callback: BaseObserver
    ) {
        val request = RetrofitHelper.getHttpService().withdrawRestrictionMsg(
            params
        )
        HttpUtils.loadData(request, callback)
    }

}
