/*
 * Asks the API for trade permission with function module code 3 and stores any returned data
 * through SpManager. requestTradePermission only saves the data and tells no observer of the
 * result. requestTradePermission2 also reports the result: an unsuccessful response sends an error
 * event and a toast, the failure callback sends the same error event, and success saves the data
 * and then sends a success event with it.
 */
package com.quavalor.vau.business.trade.performance

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient
import unnamed.requestNet
import unnamed.toast

class TradePermissionViewModel : BaseViewModel() {

    companion object {
        const val EVENT_SUCCESS_REQUEST_PERMISSION = "EVENT_SUCCESS_REQUEST_PERMISSION"
        const val EVENT_ERROR_REQUEST_PERMISSION = "EVENT_ERROR_REQUEST_PERMISSION"
    }

    fun requestTradePermission() {
        val map = hashMapOf<String, Any?>()
        // Both request methods send this same one-entry map.
        map["functionModuleCode"] = 3
        requestNet({
            ApiClient.service().checkFunctionPermissionAndLevels(map)
        }, {
            // Null data is skipped, and nothing is sent or shown on failure.
            it.data?.let { data ->
                SpManager.saveTradePermission(data)
            }
        })
    }

    fun requestTradePermission2() {
        val map = hashMapOf<String, Any?>()
        map["functionModuleCode"] = 3
        requestNet({
            ApiClient.service().checkFunctionPermissionAndLevels(map)
        }, {
            // The early return skips the save and the success event, so observers get only the
            // error event with a null payload.
            if (!it.isSuccess) {
                sendEvent(
                    DataEvent(
                        EVENT_ERROR_REQUEST_PERMISSION,
                        null
                    )
                )
                it.message().toast()
                return@requestNet
            }
            // The data is saved before the success event, so observers that read SpManager when
            // the event arrives see the new value.
            it.data?.let { data ->
                SpManager.saveTradePermission(data)
            }
            sendEvent(
                DataEvent(
                    EVENT_SUCCESS_REQUEST_PERMISSION,
                    it.data()
                )
            )

        }, {
            // The failure callback sends the same error event as an unsuccessful response but
            // shows no toast.
            sendEvent(
                DataEvent(
                    EVENT_ERROR_REQUEST_PERMISSION,
                    null
                )
            )
        })
    }

}
