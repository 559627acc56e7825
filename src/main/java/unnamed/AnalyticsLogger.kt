/*
 * Writes start, success and failure records for an operation through VauDbSessionHolder's
 * instance, and does so only while UserSession reports a logged-in user. Each public logger
 * returns at once and builds and saves its DealLogInfo in a coroutine launched on LogScope with
 * Dispatchers.IO, so the record is written after the call returns. Success and failure messages
 * include the time elapsed since the caller's startTime. The two short helpers forward to the full
 * loggers with an empty log text.
 */
package unnamed

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsLogger {

    /**
     * A null failCode is recorded as "-1", and the empty failLog adds nothing but the surrounding
     * spacing.
     */
    fun logFailureCode(failCode: String?, failType: String?, startTime: Long) {
        logFailure(
            failLog = "",
            failCode = failCode ?: "-1",
            failType = failType,
            startTime = startTime
        )
    }

    @JvmStatic
    fun logFailure(failLog: String?, failCode: String?, failType: String?, startTime: Long) {
        if (UserSession.isLoggedIn().not()) return
        LogScope.launch(Dispatchers.IO)
        {
            // The end time is read when the coroutine runs on the IO dispatcher, not when
            // logFailure was called, so any dispatch delay is counted in the elapsed time.
            val endTime = System.currentTimeMillis()
            val secondTimeMillis = endTime
            val ge = VauDbSessionHolder.getInstance()
            val he = DealLogInfo()
            he.time = secondTimeMillis.toString()
            he.date = DateFormatter.format("dd/MM/yyyy HH:mm:ss")
            // Example: account A, empty failLog, code 500, 120 ms elapsed and type close give
            // "account:A    code:500  time:120ms  close failed"; a null failType appears as the
            // text null.
            he.message = ("account:" + UserSession.getAccount()
                + "  " + (if (TextUtils.isEmpty(failLog)) "" else failLog)
                + "  code:" + failCode
                + "  time:" + (secondTimeMillis - startTime) + "ms"
                + "  " + failType + " failed")
            he.sessionId = UserSession.getSessionId()
            ge.saveRecord(he)
        }
    }

    @JvmStatic
    fun logStart(startLog: String?, orderType: String?, startTime: Long) {
        if (UserSession.isLoggedIn().not()) return
        LogScope.launch(Dispatchers.IO)
        {
            val ge = VauDbSessionHolder.getInstance()
            val he = DealLogInfo()
            // Unlike the success and failure records, the start record stores the caller's
            // startTime rather than the current time.
            he.time = startTime.toString()
            he.date = DateFormatter.format("dd/MM/yyyy HH:mm:ss")
            // A non-empty startLog is followed by two spaces before orderType; an empty or null
            // one adds nothing, leaving account, two spaces, then orderType.
            he.message = (("account:" + UserSession.getAccount()
                + "  "
                    + (if (TextUtils.isEmpty(startLog))
                ""
            else
                "$startLog  ")) + orderType)
            he.sessionId = UserSession.getSessionId()
            ge.saveRecord(he)
        }
    }

    @JvmStatic
    fun logSuccess(dealLog: String?, dealType: String?, startTime: Long) {
        if (UserSession.isLoggedIn().not()) return
        LogScope.launch(Dispatchers.IO)
        {
            val endTime = System.currentTimeMillis()
            val secondTimeMillis = endTime
            val ge = VauDbSessionHolder.getInstance()
            val he = DealLogInfo()
            he.time = secondTimeMillis.toString()
            he.date = DateFormatter.format("dd/MM/yyyy HH:mm:ss")
            // Same layout as the failure message without the code part, ending in "success"; e.g.
            // 80 ms and type open give "...time:80ms  open success".
            he.message = ("account:" + UserSession.getAccount()
                + "  " + (if (TextUtils.isEmpty(dealLog)) "" else dealLog)
                + "  time:" + (secondTimeMillis - startTime) + "ms"
                + "  " + dealType + " success")
            he.sessionId = UserSession.getSessionId()
            ge.saveRecord(he)
        }
    }

    /**
     * Forwards with an empty dealLog, so the message carries only spacing where the log text would
     * be.
     */
    fun logSuccessType(dealType: String?, startTime: Long) {
        logSuccess(
            dealLog = "",
            dealType = dealType,
            startTime = startTime
        )
    }
}
