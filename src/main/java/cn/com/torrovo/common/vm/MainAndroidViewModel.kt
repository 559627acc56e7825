/*
 * Asks the API for the current user's in-app message types and decides whether the unread red dot
 * should show. The result is saved in SpManager and broadcast as a string event over EventBus.
 */
package cn.com.torrovo.common.vm

import androidx.lifecycle.AndroidViewModel
import cn.com.torrovo.common.storage.SpManager
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.AppHolder
import org.greenrobot.eventbus.EventBus
import unnamed.StringUtils2
import unnamed.UserManager

class MainAndroidViewModel : AndroidViewModel(AppHolder.getApplication()) {

    /*消息红点*/
    fun msgInAppType() {
        ApiRequest.request(
            this,
            { ApiClient2.getApiService().fetchMsgInAppType(UserManager.getUserToken()) },
        ) { response ->
            if (!response.isSuccess) return@request
            val data = response.data
            // The result is true if any item's count differs from 0. It is null when data or obj
            // is null, and false for an empty list.
            val showRedPoint = data?.obj?.any { StringUtils2.compare(it?.count, 0) != 0 }
            val isShow = showRedPoint == true
            SpManager.setRedPointState(isShow)
            if (isShow) {
                EventBus.getDefault().post("point_remind_msg_show")
            } else {
                EventBus.getDefault().post("point_remind_msg_hide")
            }
        }
    }
}
