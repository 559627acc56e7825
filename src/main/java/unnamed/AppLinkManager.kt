/*
 * Captures campaign ids that arrive with app links and keeps them in private shared preferences
 * for later lookup. Once registerLifecycleCallbacks has run, every started or resumed activity
 * reaches onActivityEntered through the singleton from getInstance. That method reads the
 * launching intent's data URI and stores any ids found in the URI's query JSON, or else in a
 * bundle extra of the intent. getStoredString reads a stored value back. Every method checks
 * CrashGuard first and passes any throwable to CrashGuard.handleThrowable, so a failure yields
 * null or no effect instead of reaching the caller.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

class AppLinkManager {
    /**
     * Created on first use, so the application context is needed only once something reads or
     * writes; if the initializer throws, Kotlin's lazy stays unset and the next access tries
     * again.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        val context = AppContext.applicationContext()
        context.getSharedPreferences(
            FACEBOOK_APPLINK_PREFS_FILE, Context.MODE_PRIVATE
        )
    }

    private fun getCampaignIdsFromIntent(intent: Intent): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            val appLinkData =
                intent.getBundleExtra(FACEBOOK_APPLINK_BUNDLE_DATA_KEY) ?: return null
            return appLinkData.getString(FACEBOOK_APPLINK_CAMPAIGN_IDS_KEY)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    private fun getCampaignIdsFromUri(uri: Uri): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            val param = uri.getQueryParameter(FACEBOOK_APPLINK_BUNDLE_DATA_KEY)
                ?: return null
            // The inner catch makes malformed JSON or a missing key, both of which make JSONObject
            // throw, count as no ids instead of going to CrashGuard; a parameter holding an object
            // with no campaign ids field returns null here, and the caller then falls back to the
            // intent extra.
            try {
                val data = JSONObject(param)
                return data.getString(FACEBOOK_APPLINK_CAMPAIGN_IDS_KEY)
            } catch (e: Exception) {
                // do nothing
            }
            return null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    fun getStoredString(key: String): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            return getPreferences()?.getString(key, null)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    private fun getPreferences(): SharedPreferences? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            return prefs.value
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    private fun onActivityEntered(activity: Activity) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // Only activities launched with a data URI are considered, so ids carried only in the
            // bundle extra of an intent without a URI are never stored.
            val uri = activity.intent.data ?: return
            storeCampaignIds(uri, activity.intent)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    private fun storeCampaignIds(uri: Uri, intent: Intent) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // The URI wins: the intent extra is read only when the URI yields null, and a value
            // found overwrites any earlier one.
            val campaignIds = getCampaignIdsFromUri(uri) ?: getCampaignIdsFromIntent(intent)
            if (campaignIds != null) {
                val editor = getPreferences()?.edit()
                editor?.putString(FACEBOOK_APPLINK_CAMPAIGN_IDS_KEY, campaignIds)?.apply()
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    fun registerLifecycleCallbacks(application: Application) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                // A normal launch fires both started and resumed, so the same intent is usually
                // handled twice, which only writes the same value again.
                override fun onActivityStarted(activity: Activity) {
                    getInstance()?.onActivityEntered(activity)
                }

                override fun onActivityResumed(activity: Activity) {
                    getInstance()?.onActivityEntered(activity)
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    companion object {
        private const val FACEBOOK_APPLINK_PREFS_FILE = "com.facebook.sdk.APPLINK_INFO"
        private const val FACEBOOK_APPLINK_BUNDLE_DATA_KEY = "al_applink_data"
        private const val FACEBOOK_APPLINK_CAMPAIGN_IDS_KEY = "campaign_ids"

        @Volatile
        private var instance: AppLinkManager? = null

        fun getInstance(): AppLinkManager? {
            // Double-checked locking on the volatile field; while AppContext is not initialized,
            // no instance is created and callers, including the lifecycle callbacks, get null.
            return instance ?: synchronized(this) {
                if (!AppContext.isInitialized()) {
                    return null
                }
                instance ?: AppLinkManager().also {
                    instance = it
                }
            }
        }
    }
}
