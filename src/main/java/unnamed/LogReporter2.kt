/*
 * Sets up and feeds an external logging library. initLogger builds a LogConfig, passes
 * LogUploadParams to Logger.initialize, starts a new session id and then logs a device summary.
 * The info and error helpers forward to Logger with a default tag. logErrorWithQuota keeps a daily
 * counter for each tag in SpManager storage. When a tag reaches its limit, parsed lazily from the
 * remote key android_log_tag_config, it reports one exception and stores the date, which stops all
 * further reporting until the date changes. Reporting happens only while the android_log_switch
 * remote flag is on and a user is logged in.
 */
package unnamed

import android.content.Context
import com.quavalor.logger.core.engine.LogConfig
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.upload.UploadParamsListener
import com.quavalor.logger.utils.Logger
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.CommonLogInterceptor
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.common.util.MapWrapper
import java.util.LinkedHashMap
import java.util.UUID

object LogReporter2 {
    private var logTag: String = ""
    @JvmField
    val tagConfigs: Lazy<Map<String, Number>> = lazy { loadTagConfigs() }
    /**
     * An empty value means no session id exists yet; getSessionId and initLogger fill it.
     */
    private var sessionId: String = ""

    fun setLogTag(tag: String) {
        logTag = tag
    }

    fun getLogTag(): String {
        return logTag
    }

    fun getBaseUrl(): String {
        // Removes every case-sensitive occurrence of "vau/" so that LogUploadParams can append its
        // own upload path to the result.
        return ServerUrlConfig.nonTradeUrl.replace("vau/", "", false)
    }

    fun getSessionId(): String {
        // Creates an id on demand if logging is used before initLogger runs; initLogger later
        // replaces it with a fresh one.
        if (sessionId == "") {
            sessionId = UUID.randomUUID().toString()
        }
        return sessionId
    }

    fun getTagConfigs(): Map<String, Number> {
        return tagConfigs.value as Map<String, Number>
    }

    fun initLogger(context: Context) {
        // Console output is on only in debug or test mode, and file logging follows the remote
        // flag as read at this moment.
        val logConfig: LogConfig = LogConfig.Builder(context.getApplicationContext())
            .brand("vau")
            .appVersion(AppInfo.getAppVersion())
            .deviceId(AppInfo.getDeviceId())
            .logDir("vau_Log")
            .minLogLevel(LogLevel.INFO)
            .enableConsole(LogSwitch.isDebugMode() || LogSwitch.isTestMode())
            .enableFileLogging(isFileLoggingEnabled())
            .maxFileSize(5242880L)
            .maxTotalLogSize(52428800L)
            .retentionDays(7)
            .flushInterval(3000L)
            .cleanupInterval(86400000L)
            .addInterceptor(CommonLogInterceptor())
            .build()
        Logger.initialize(
            logConfig,
            LogUploadParams()
        )
        // Each initialization starts a new session, so the device summary logged next carries the
        // new id.
        sessionId = UUID.randomUUID().toString()
        logDeviceInfo(context)
    }

    fun isFileLoggingEnabled(): Boolean {
        val isAndroidLogSwitch: Boolean = RemoteConfig.getBoolean("android_log_switch")
        Log.logDebug(
            "=VAULoggerUtil=",
            "isFileLoggingEnabledByRemoteConfig: $isAndroidLogSwitch"
        )
        return isAndroidLogSwitch
    }

    fun logDeviceInfo(context: Context) {
        logInfo(
            "\n            log_id: " + getSessionId() +
                "\n            trigger_time: " + DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss.SSS") +
                "\n            mobile_type: " + AppInfo.getMobileType() +
                " \n            os_version: " + AppInfo.getOsVersion() +
                "\n            network_type: " + NetworkUtil.getNetworkType(context) +
                "\n            app_version: " + AppInfo.getAppVersion() +
                "\n            time_zone: " + AppInfo.getTimeZone() +
                "\n        "
        )
    }

    fun logError(message: String, tag: String) {
        Logger.e(tag, message)
    }

    fun logInfo(message: String) {
        logInfo(message, "=VAULoggerUtil=")
    }

    fun logInfo(message: String, tag: String = "=VAULoggerUtil=") {
        Logger.i(tag, message)
    }

    // Counts errors per tag for the day and reports once the tag's configured limit is reached.
    fun logErrorWithQuota(message: String, tag: String = "=VAULoggerUtil=", exception: String = "") {
        Logger.e(tag, message)
        if (!RemoteConfig.getBoolean("android_log_switch") || !UserSession.isLoggedIn()) {
            return
        }
        val spManager: SpManager = SpManager
        // Once a report has gone out today, errors are still logged but no longer counted.
        val lastUploadLogDate: String = spManager.getLastUploadLogDate()
        val todayDate: String = DateUtils.formatCurrentTime("dd/MM/yyyy")
        if (lastUploadLogDate == todayDate) {
            return
        }
        val tagCountWrapper: MapWrapper = spManager.getUploadLogTagCount(MapWrapper(LinkedHashMap()))
        val tagCountMap: MutableMap<String, String> = tagCountWrapper.getDataMap()
        val tagCountDefaultValue: String = "${todayDate}_0"
        val tagCountValue: String = tagCountMap.getOrDefault(tag, tagCountDefaultValue)
        // Stored values have the form "<date>_<count>", and the date format has no underscore, so
        // part 1 is the count. "<today>_2" becomes 3, while a value from an earlier day restarts
        // from 0 and becomes 1.
        val currentCount: Int =
            if (tagCountValue.startsWith(todayDate)) tagCountValue.split("_")[1].toInt() else 0
        val newCount: Int = currentCount + 1
        tagCountMap[tag] = "${todayDate}_$newCount"
        val maxConfiguredCount: Int =
            getTagConfigs().getOrDefault(tag, 0).toInt()
        // A tag that is missing from the config, or set to 0, never triggers a report. With a
        // limit of 3, the third error of the day reports and clears that tag's counter.
        if (maxConfiguredCount != 0 && newCount >= maxConfiguredCount) {
            reportDailyException(exception)
            tagCountMap.remove(tag)
        }
        // Counts are written back on every counted call, whether or not a report was sent.
        spManager.saveUploadLogTagCount(tagCountWrapper)
    }

    fun reportDailyException(exceptionMessage: String) {
        val todayDate: String = DateUtils.formatCurrentTime("dd/MM/yyyy")
        // Storing the date before reporting makes logErrorWithQuota return early for every tag for
        // the rest of the day.
        SpManager.saveLastUploadLogDate(todayDate)
        Logger.startReportManager()
        Logger.reportException(todayDate, exceptionMessage)
    }

    fun loadTagConfigs(): Map<String, Number> {
        // A null parse result or a non-map result yields an empty map, which leaves every tag
        // limit at 0.
        val rawMap: MutableMap<*, *>? = GsonUtil.parseStringOrNull(
            RemoteConfig.getString("android_log_tag_config"),
            LinkedHashMap::class.java
        ) as MutableMap<*, *>?
        @Suppress("UNCHECKED_CAST")
        return rawMap as? Map<String, Number> ?: LinkedHashMap()
    }

    /**
     * Supplies request values to the logger's uploader; each getter reads the current session or
     * storage state at the time it is called.
     */
    class LogUploadParams : UploadParamsListener {
        override fun getXSource(): String {
            return XSourceUtil.toXSource(
                !ServerUrlConfig.isTestEnv(),
                XSourceType.AU
            )
        }

        override fun getRegular(): String {
            return RegularUtil.toRegular(SpManager.getSuperviseNum(""))
        }

        override fun getBaseUrl(): String {
            val baseUrl: String = LogReporter2.getBaseUrl()
            // The upload endpoint is the stripped base URL followed by this fixed path.
            return "${baseUrl}hgw/basic-brand-api/superapp-logan"
        }

        override fun getXToken(): String {
            return UserSession.getXToken()
        }

        override fun getUserId(): String {
            return UserSession.getUserId()
        }

        override fun getCrmUserId(): String {
            return UserSession.getCrmUserId()
        }

        override fun getPhone(): String {
            return UserSession.getPhone()
        }

        override fun getEmail(): String {
            return UserSession.getEmail()
        }

        override fun getAreaCode(): String {
            return UserSession.getAreaCode()
        }

        override fun getBranchVersion(): String {
            return SpManager.getDebugBrandVersion("")
        }
    }
}
