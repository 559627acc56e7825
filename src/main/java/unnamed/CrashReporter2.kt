/*
 * Turns crashes into saved reports that name the features whose classes appear in the stack trace,
 * and uploads saved reports later. reportCrash records nothing until enable has set the flag.
 * enable also sends pending reports at once when AppContext is enabled. sendReports loads each
 * report file and wraps each valid one as a POST to the app's instruments path, then sends them
 * all as one batch. Each response is routed to handleUploadResponse, which deletes the report only
 * when the reply has success set to true.
 */
package unnamed

import com.facebook.GraphRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object CrashReporter2 {
    var enabled: Boolean = false

    fun enable() {
        enabled = true
        if (AppContext.isEnabled()) {
            sendReports()
        }
    }

    fun reportCrash(throwable: Throwable?) {
        if (enabled && !isTesting() && throwable != null) {
            // A set, so a feature hit by many frames is listed once; frames that map to Unknown
            // are ignored.
            val cause = HashSet<String>()
            val stackTraces = throwable.stackTrace

            for (index in stackTraces.indices) {
                val fqn = stackTraces[index].className
                val feature = FeatureRegistry.featureOf(fqn)
                if (feature != FeatureRegistry.Feature.Unknown) {
                    // Each matching frame marks its feature as crashed, even when no report is
                    // saved below.
                    FeatureRegistry.markCrashed(feature)
                    cause.add(feature.toString())
                }
            }
            // No report is written when no frame matched a known feature.
            if (AppContext.isEnabled() && cause.isNotEmpty()) {
                val jsonArray = JSONArray(cause)
                CrashReport.Companion.create(jsonArray).save()
            }
        }
    }

    fun isTesting(): Boolean {
        // Always false, so the testing guard in reportCrash never blocks a report.
        return false
    }

    fun handleUploadResponse(report: CrashReport, response: ApiResponse) {
        try {
            // A failed request, or a success value that is not true, leaves the report on disk.
            if (response.error() == null) {
                val data = response.jsonObject()
                // getBoolean throws JSONException when success is missing; the catch swallows it
                // and the report is kept.
                if (data?.getBoolean("success") == true) {
                    report.delete()
                }
            }
        } catch (ex: JSONException) {
        }
    }

    fun sendReports() {
        if (!Settings2.isRestricted()) {
            val reports = CrashReportUtils.listReportFiles()
            val requests = ArrayList<GraphRequest>()
            for (each in reports) {
                val report = CrashReport.Companion.load(each)
                if (report.isValid()) {
                    val crashLog = JSONObject()
                    try {
                        crashLog.put("crash_shield", report.toString())
                        // The access token argument is null, and the graph path is the app id
                        // followed by /instruments.
                        val pm = GraphRequest.newPostRequest(
                            null,
                            String.format("%s/instruments", AppContext.appId()),
                            crashLog
                        ) { response -> handleUploadResponse(report, response) }
                        requests.add(pm)
                    } catch (_: JSONException) {
                        // continue
                    }
                }
            }

            // All requests go out in one batch, and an empty batch is not sent.
            if (requests.isNotEmpty()) {
                RequestBatch(requests).send()
            }
        }
    }
}
