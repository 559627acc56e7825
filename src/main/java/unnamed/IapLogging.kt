/*
 * Starts in-app purchase logging, either through IapLoggingLib or through BillingFallback. init
 * sets the initialized flag before it calls enableIapLogging, and enableIapLogging returns early
 * while that flag is unset, so any call made before init does nothing. The library path needs a
 * billing client with major version 2 or higher in the manifest metadata and the IapLoggingLib2
 * flag turned on. Each method first checks CrashUtility.isCrashing and passes any throwable it
 * catches to CrashUtility.handleThrowable.
 */
package unnamed

import android.content.pm.PackageManager

import java.util.concurrent.atomic.AtomicBoolean

object IapLogging {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init() {
        if (
            CrashUtility.isCrashing(IapLogging::class.java)
        ) return
        try {
            initialized.set(true)
            enableIapLogging()
        } catch (throwable: Throwable) {
            CrashUtility.handleThrowable(throwable, IapLogging::class.java)
        }
    }

    @JvmStatic
    fun enableIapLogging() {
        if (
            CrashUtility.isCrashing(IapLogging::class.java)
        ) return
        try {
            if (!initialized.get()) return
            if (isBillingClientV2OrHigher() &&
                FeatureFlags2.isEnabled(FeatureFlags2.Feature.IapLoggingLib2)) {
                IapLoggingLib.startLogging(AppContext.getApplicationContext())
            } else {
                BillingFallback.startTracking()
            }
        } catch (throwable: Throwable) {
            CrashUtility.handleThrowable(throwable, IapLogging::class.java)
        }
    }

    // 读取 manifest 中的 billing client 版本号，主版本 >= 2 时返回 true
    fun isBillingClientV2OrHigher(): Boolean {
        if (CrashUtility.isCrashing(this)) return false
        val majorVersion: Int
        try {
            val context = AppContext.getApplicationContext()
            val version = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                .getString("com.google.android.play.billingclient.version") ?: return false
            // Only the text before the first dot is parsed, so "5.2.1" gives 5 and the method
            // returns true. A non-numeric major part throws NumberFormatException, and a missing
            // metadata bundle throws NullPointerException; the catch below turns both into false.
            majorVersion = Integer.parseInt(version.split(".", limit = 3)[0])
        } catch (e: Exception) {
            return false
        } catch (throwable: Throwable) {
            CrashUtility.handleThrowable(throwable, this)
            return false
        }
        return majorVersion >= 2
    }
}
