/*
 * Starts offline web package downloads. startInitTask walks the manager's config list and queues a
 * download for each enabled config. Configs whose businessType is "ib" in any letter case are
 * skipped unless preloading is enabled. In debug mode, skipped and disabled configs are logged.
 * startDownload checks the business type and then hands a DownloadTask to the manager's executor.
 */
package unnamed

import cn.com.torrovo.offline.webview.OfflineWebManager
import cn.com.torrovo.offline.webview.info.OfflineConfigData

internal object OfflineWebInitializer {

    /**
     * A null or blank businessType is reported at once through the callback as a null result with
     * an IllegalStateException, and no task is queued.
     */
    fun startDownload(data: OfflineConfigData, callback: PackageDownloadFlow.Callback?) {
        val businessType = data.businessType
        if (businessType.isNullOrBlank()) {
            callback?.onResult(null, IllegalStateException("businessType == null"))
            return
        }
        OfflineWebManager.executor.execute(DownloadTask(data, callback))
    }

    fun startInitTask() {
        // When offline mode is off, nothing is logged or downloaded.
        if (!OfflineWebManager.isOfflineEnabled) return

        if (OfflineWebManager.isDebug) {
            DebugLog.logInfo(
                "tag_offline",
                "当前配置-> ${JsonUtils.toJson(OfflineWebManager.configList)}"
            )
        }

        // Inside this lambda, return@forEach acts like continue and moves on to the next config.
        OfflineWebManager.configList.forEach { config ->
            // 对于IB业务，如果当前账号不是IB账号，则不下载IB业务
            if (config.businessType?.lowercase() == "ib") {
                // For "ib" configs only isPreloadEnabled decides: false skips the config, and true
                // lets it fall through to the enable check.
                if (!OfflineWebManager.isPreloadEnabled) {
                    if (OfflineWebManager.isDebug) {
                        DebugLog.logInfo(
                            "tag_offline",
                            "startInitTask: 当前不是IB账号 只有IB账号才需要下载IB业务，其他账号不下载IB业务 ${
                                JsonUtils.toJson(
                                    config
                                )
                            }"
                        )
                    }
                    return@forEach // 跳过当前循环
                } else {
                    if (OfflineWebManager.isDebug) {
                        DebugLog.logInfo(
                            "tag_offline",
                            "startInitTask: 当前是IB账号 只有IB账号才需要下载IB业务，其他账号不下载IB业务 ${
                                JsonUtils.toJson(
                                    config
                                )
                            }"
                        )
                    }
                }
            }

            if (config.isEnable) {
                // The callback is null here, so a blank-type failure is silently dropped.
                startDownload(config, null)
                return@forEach
            }

            if (OfflineWebManager.isDebug) {
                DebugLog.logInfo(
                    "tag_offline",
                    "startInitTask: 当前业务 ${config.businessType} 已禁用 ${JsonUtils.toJson(config)}"
                )
            }
        }
    }
}
