/*
 * Loads help-center data into public fields and announces each load with a tagged DataEvent. The
 * channel key goes into channelKey and the consultation departments go into data. Receivers must
 * read those fields after the matching tag arrives, because the events carry no payload other than
 * the isAutoIntoCS flag.
 */
package cn.com.torrovo.page.customerservice.viewmodel

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.page.msg.bean.customerService.CSConsultData
import cn.com.torrovo.page.msg.bean.customerService.CSConsultObj
import com.quavalor.vau.business.bean.ChannelKeyData
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserManager

class HelpCenterViewModel : BaseViewModel() {
    var channelKey = ""
    var data: CSConsultObj? = null

    fun getChannelKey(isAutoIntoCS: Boolean) {
        // Cleared before the request, so a failed call leaves an empty key rather than the
        // previous one.
        channelKey = ""
        ApiRequest.call(this, {
            ApiClient2.createService().getChannelKey()
        },{
            if(it.isSuccess()){
                val beanMsg: ChannelKeyData? = it.data as ChannelKeyData?
                channelKey = StringUtils2.ifNull(beanMsg?.obj?.keyDetail)
                // isAutoIntoCS is not used here; it is passed back unchanged with the event.
                sendEvent(DataEvent("event_tag_channelkey", isAutoIntoCS))
            }else{
                ToastUtil.showToast(it.message())
            }
        })
    }
    fun initDepartment()  {
        ApiRequest.call(this, {
            val params = hashMapOf(
                "userToken" to UserManager.getUserToken(),
            )
            ApiClient2.createService().consultDepartment(params)
        }, {
            if(it.isSuccess()){
                val beanMsg: CSConsultData? = it.data as CSConsultData?
                data = beanMsg?.obj
                sendEvent(DataEvent("event_tag_department"))
            }else{
                ToastUtil.showToast(it.message())
            }
        })
    }
}
