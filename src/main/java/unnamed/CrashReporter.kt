package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends handled exceptions to Crashlytics as non-fatal reports.
 */
object CrashReporter {

    @JvmStatic
    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
