/*
 * Requests the latest offline web package list for the app version code, tagged with a source
 * given by the caller. On success it builds request options and hands them to OfflineWebManager.
 * The item list comes from the response data, or from locally stored JSON when isFeatureTwo is on
 * and that JSON is not blank.
 */
package com.quavalor.vau.home.common.vm

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import cn.com.torrovo.offline.webview.OfflineWebManager
import cn.com.torrovo.offline.webview.info.OfflineConfigData

import com.google.gson.reflect.TypeToken
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil

import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.ConnectivityUtils
import unnamed.EventLogUtil
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.OfflineReporter
import unnamed.OfflineWebInitializer
import unnamed.OfflineWebListener
import unnamed.RequestOptions
import unnamed.ServerUrlConfig
import unnamed.UserSession
import unnamed.launchRequestDefaults

class OffLineViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
         */
        const val OFFLINE_FOREGROUND_REQUEST_INTERVAL = 10 * 60 * 1000

        /**
         * Labels a caller can pass as source to getOffLineConfig, which forwards the value
         * unchanged in the request.
         */
        const val SOURCE_START = "source_start"
        const val SOURCE_FOREGROUND = "source_foreground"
        const val SOURCE_LOGIN = "source_login"
    }

    // 统一配置离线包
    fun getOffLineConfig(source: String) {

        launchRequestDefaults(request = {
            ApiClient.service()
                .getOfflinePackageLatestVersion(
                    source,
                    AppInfo.getVersionCode().toString()
                )
        }, resultBlock = {
            if (it.isSuccess()) {
                it.data()?.let { data ->
                    Logger.log("tag_offline", "getOffLineConfig -> ${GsonUtil.toJson(data)}")
                    //请求数据接口时间加入sp中
                    SpManager.saveOfflineRequestTime(System.currentTimeMillis())

                    //统计功能
                    OfflineReporter.setListener { map, eventId ->
                        //统计离线网页的数据
                        EventLogUtil.logInfo(map.toString(), eventId)
                    }

                    val options = RequestOptions()
                    options.let {
                        it.isEnabled = FeatureFlags.isFeatureTwo
                        it.label = "au"
                        it.tag = ServerUrlConfig.getGlobalH5Url()
                        it.isFlagged = UserSession.isLoggedIn()
                        it.listener = OfflineWebListener()
                        // Retry is enabled only when the stored switch is on and a network
                        // connection exists at this moment.
                        it.isRetryEnabled = SpManager.isUesSwitchUseOfflineWeb() && ConnectivityUtils.isNetworkConnected()
                        // With the flag on, a non-blank stored config takes precedence over the
                        // server data. For example, a stored list of two entries is used even if
                        // the response has five. A blank string falls back to the response data.
                        if (FeatureFlags.isFeatureTwo) {
                            val jsonString =
                                SpManager.getOfflineConfigJson()
                            if (jsonString.isNotBlank())
                                it.setItems(
                                    GsonUtil
                                        .parseStringOfType(jsonString, object : TypeToken<List<OfflineConfigData>>() {}.type)
                                )
                            else
                                it.setItems(data)
                        } else
                            it.setItems(data)
                    }
                    // init receives the fully built options first; only after it do resetCanUse
                    // and the init task run, in this order.
                    val offlineWebManager = OfflineWebManager
                    offlineWebManager.init(getApplication(), options)
                    offlineWebManager.resetCanUse()
                    OfflineWebInitializer.startInitTask()
                }
            }
        })
    }
}
