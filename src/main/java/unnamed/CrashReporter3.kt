/*
 * Installs a process-wide uncaught-exception handler that records qualifying crashes and then
 * hands each exception on to whichever default handler was installed before it. install() may
 * first upload saved reports, and then wraps the existing default handler only once, so later
 * calls repeat only the upload check. Uploading loads the saved crash files, keeps the valid ones
 * sorted ascending and sends at most five of them. It deletes the loaded reports only when the
 * server answers without error and with success set to true.
 */
package unnamed

import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

internal class CrashReporter3 private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashReportUtils.shouldHandle(e)) {
            CrashReporter2.reportCrash(e)
            CrashReport.Companion.create(e, CrashReport.ReportType.CrashReport).save()
        }
        // The previous handler runs for every exception, whether it was reported or not, so the
        // default crash behaviour is kept.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val tag: String = CrashReporter3::class.java.canonicalName
        private var instance: CrashReporter3? = null

        @Synchronized
        fun install() {
            if (CrashReportConfig.shouldSendReports()) {
                sendCrashReports()
            }
            // This synchronized check stops a second call from wrapping our own handler, which
            // would report each crash twice.
            if (instance != null) {
                return
            }
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReporter3(handler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        fun sendCrashReports() {
            if (Settings2.getAutomaticExtensionDisabled()) {
                return
            }

            val reportFiles = CrashReportUtils.getCrashFiles()

            val reports = JSONArray()
            val reportFileHandlers = reportFiles
                .map { file -> CrashReport.Companion.fromFile(file) }
                .filter { report -> report.isValid }
                // Sort ascending
                .sortedWith { a: CrashReport, b: CrashReport -> a.compareWith(b) }

            var i = 0
            // With 8 valid reports, only indices 0 to 4 go into the request.
            while (i < min(reportFileHandlers.size, maxReportsPerRequest)) {
                reports.put(reportFileHandlers[i])
                i++
            }
            CrashReportUtils.uploadReports("crash_reports", reports) { response ->
                // Delete the reports only if the server accepted them
                try {
                    if (response.getError() == null) {
                        val data = response.getJSONObject()
                        if (data != null && data.getBoolean("success")) {
                            for (file in reportFileHandlers) file.delete()
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        }

        private val maxReportsPerRequest: Int
            get() = 5
    }
}
