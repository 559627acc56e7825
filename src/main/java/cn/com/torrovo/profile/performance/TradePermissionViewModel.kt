/*
 * Fetches the trade permission for function module 3 and caches it through SpManager. Both request
 * methods send the same map; the second also reports the outcome to observers as a DataEvent keyed
 * by the companion's name constants, with the permission, possibly null, as the success payload.
 */
package cn.com.torrovo.profile.performance

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.KycFunctionPermissionData
import unnamed.ApiClient2
import unnamed.ToastUtil
import unnamed.request

class TradePermissionViewModel : BaseViewModel() {

    fun requestTradePermission() {
        val map = hashMapOf<String, Any>()
        // Module code 3 is the only parameter sent with the request.
        map["functionModuleCode"] = 3
        request(
            {
                ApiClient2.api.getTradePermission(map)
            },
            {
                // Only a non-null data object is cached; this variant sends no event, so callers
                // cannot observe success or failure.
                it.getData<KycFunctionPermissionData>()?.obj?.let { kycFunctionPermission ->
                    SpManager.setTradePermission(kycFunctionPermission)
                }
            }
        )
    }

    fun requestTradePermission2() {
        val map = hashMapOf<String, Any>()
        map["functionModuleCode"] = 3

        request(
            api = {
                ApiClient2.api.getTradePermission(map)
            },
            success = {
                if (!it.isSuccess()) {
                    // A reply not flagged successful shows its message and returns early, so no
                    // event is sent and the cache is kept.
                    ToastUtil.showToast(it.message())
                    return@request
                }
                val kycFunctionPermission = it.getData<KycFunctionPermissionData>()?.obj
                kycFunctionPermission?.let { permission ->
                    SpManager.setTradePermission(permission)
                }
                sendEvent(
                    DataEvent(
                        EVENT_SUCCESS_REQUEST_PERMISSION,
                        kycFunctionPermission
                    )
                )
            },
            failure = {
                sendEvent(
                    DataEvent(EVENT_ERROR_REQUEST_PERMISSION, null)
                )
            }
        )
    }

    companion object {
        const val EVENT_SUCCESS_REQUEST_PERMISSION = "EVENT_SUCCESS_REQUEST_PERMISSION"
        const val EVENT_ERROR_REQUEST_PERMISSION = "EVENT_ERROR_REQUEST_PERMISSION"
    }
}
