/*
 * One step of a PackageDownloadFlow. It uses the config cached under the package's businessType to
 * decide whether the downloaded zip can be reused. With no cached config, the flow proceeds. If
 * the zip exists and its scode matches, sibling zips are deleted, the config is marked usable,
 * saved and registered, and the flow finishes. Otherwise the cached config's zip is deleted, its
 * cache entry is blanked and the flow proceeds. Any exception ends the flow with finish, not
 * onError.
 */
package unnamed

import android.text.TextUtils
import cn.com.torrovo.offline.webview.OfflineWebManager
import cn.com.torrovo.offline.webview.info.OfflineConfigData
import java.io.File

class OfflinePackageFetchFlow(val flow: PackageDownloadFlow) : PackageDownloadFlow.Step {

    override fun process() {
        // businessType is the cache key for every read and write below, so an empty or null value
        // stops here through onError.
        if (TextUtils.isEmpty(flow.packageInfo.businessType)) {
            flow.onError(IllegalStateException("FetchPackageFlow  businessType == null "))
            return
        }
        try {
            val cached = OfflineWebManager.cacheStore.decodeString(flow.packageInfo.businessType, "")
            val configData = JsonUtils.fromJson(cached, OfflineConfigData::class.java) as OfflineConfigData?
            if (configData == null) {
                flow.proceed()
                return
            }
            val zipPath = OfflinePathResolver.getZipPath(flow.packageInfo)
            // Reuse needs both the zip on disk and an scode equal to the cached one. If either
            // check fails, control falls through to the cleanup after this block.
            if (File(zipPath).exists() && flow.packageInfo.scode == configData.scode) {
                val parentFile = File(zipPath).parentFile
                if (parentFile != null) {
                    val dir = if (parentFile.exists() && parentFile.isDirectory) parentFile else null
                    if (dir != null) {
                        val zipFiles = dir.listFiles { _, name -> name.endsWith(".zip", ignoreCase = true) }
                        if (zipFiles != null) {
                            // Remove every other zip beside the current package
                            for (file in zipFiles) {
                                // Files are compared by path string, so only the current package's
                                // zip at zipPath is kept.
                                if (file.path != zipPath) {
                                    if (file.delete()) {
                                        if (OfflineWebManager.isDebug) {
                                            DebugLog.logInfo("tag_offline", "Deleted existing zip file: " + file.absolutePath)
                                        }
                                    } else if (OfflineWebManager.isDebug) {
                                        DebugLog.logInfo("tag_offline", "Failed to delete zip file: " + file.absolutePath)
                                    }
                                }
                            }
                        }
                    }
                }
                configData.isCanUse = true
                if (OfflineWebManager.isDebug) {
                    DebugLog.logInfo("tag_offline", "zip isCanUse  " + configData.businessType + ". " + configData.isCanUse)
                }
                // The config is written back so later reads of this cache entry see isCanUse as
                // true.
                OfflineWebManager.cacheStore.encode(flow.packageInfo.businessType, JsonUtils.toJson(configData))
                val businessType = configData.businessType
                if (businessType != null) {
                    // putConfig is skipped when the config has no businessType, but the cache
                    // write above still takes place.
                    OfflineWebManager.putConfig(businessType, configData, false, false)
                }
                flow.finish()
                return
            }
            // Deletion goes by the path built from the cached config, which can differ from the
            // current package's zipPath.
            FileUtils.deleteRecursively(File(OfflinePathResolver.getZipPath(configData)))
            // The blanked entry means the next run finds no usable config and proceeds.
            OfflineWebManager.cacheStore.encode(flow.packageInfo.businessType, "")
            flow.proceed()
        } catch (e: Exception) {
            // The error is logged and the flow is finished, not passed to flow.onError.
            DebugLog.logError(e)
            if (OfflineWebManager.isDebug) {
                DebugLog.logInfo(
                    "tag_offline",
                    "FetchPackageFlow process error \u89e3\u6790\u5305\u53d1\u751f\u5f02\u5e38\uff0c\u7ed3\u675f\u5f53\u524d\u79bb\u7ebf\u5305\u6d41\u7a0b"
                )
            }
            flow.finish()
        }
    }
}
