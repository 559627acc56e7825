/*
 * Builds Crashlytics process-detail records for the app from ActivityManager's list of running
 * processes. getCurrentProcess looks up this pid among the processes that share the app's uid.
 * When the pid isn't listed, it builds a record from only the process name and pid, with
 * importance 0 and not marked as default.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessUtils {
    fun getCurrentProcess(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val myPid = android.os.Process.myPid()
        // find returns null when the list lacks this pid, including when ActivityManager is
        // unavailable, and that triggers the fallback.
        return getSameUidProcesses(context).find { it.pid == myPid }
            ?: createProcessInfo(processName = getProcessName(), pid = myPid)
    }

    fun getSameUidProcesses(context: Context): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager and a null process list both give an empty list. A process is
        // marked default when its name equals the app's configured process name.
        return activityManager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == currentUid }
            .map { process ->
                CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                    .setProcessName(process.processName).setPid(process.pid).setImportance(process.importance)
                    .setDefaultProcess(process.processName == currentProcessName).build()
            }
    }

    /**
     * JvmOverloads generates Java overloads for the parameters that have defaults.
     */
    @JvmOverloads
    fun createProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder().setProcessName(processName)
            .setPid(pid).setImportance(importance).setDefaultProcess(isDefaultProcess).build()
    }

    private fun getProcessName(): String {
        // Above API 33 the name comes from Process.myProcessName, on API 28 to 33 from
        // Application.getProcessName, and older releases get an empty name.
        return if (Build.VERSION.SDK_INT > 33) {
            android.os.Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName() ?: ""
        } else {
            ""
        }
    }

}
