/*
 * Fetches the in-app message types for the current user token and reduces them to one red-point
 * flag. The flag is true if any entry has a nonzero count. It is saved, then announced through
 * FlowCache as a show or hide event.
 */
package com.quavalor.vau.home.common.vm

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.quavalor.vau.common.storage.SpManager

import unnamed.ApiClient
import unnamed.FlowCache
import unnamed.HideRedPointEvent
import unnamed.ShowRedPointEvent
import unnamed.UserSession
import unnamed.integerOrDefault
import unnamed.launchRequestDefaults

class MainAndroidViewModel(application: Application) : AndroidViewModel(application) {
    /*
    * 获取APP 上层红点开关和数据
    * */
    fun msgInAppType() {
        launchRequestDefaults(request = { ApiClient.service().getInAppType(UserSession.userToken()) }, resultBlock = {
            if (it.isSuccess()) {
                it.data?.obj?.let { objList ->
                    var showRedPoint = false
                    for (obj in objList) {
                        // A null count falls back to 0, so it never lights the dot; the first
                        // nonzero count ends the scan.
                        if (integerOrDefault(obj?.count, 0) != 0) {
                            showRedPoint = true
                            break
                        }
                    }

                    SpManager.saveRedPointState(showRedPoint)
                    if (showRedPoint) {
                        FlowCache.tryEmit(ShowRedPointEvent)
                    } else {
                        FlowCache.tryEmit(HideRedPointEvent)
                    }
                } ?: SpManager.saveRedPointState(false).apply { FlowCache.tryEmit(HideRedPointEvent) }
            }
        })
    }
}
