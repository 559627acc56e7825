/*
 * Handles the device's push token, messaging topics, analytics consent and crash reporting through
 * Firebase and the backend API. fetchToken asks Firebase for the current token and compares it
 * with the cached one. If the token changed, the old token is deleted on the server, topics are
 * reset and the new one is uploaded. TokenSaveObserver writes the token to SpManager only after
 * the upload succeeds, so the cache keeps the old value until the server accepts the new one. The
 * FirebaseAnalytics instance is created lazily and shared by consent and page-event logging.
 */
package unnamed

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.quavalor.vau.common.storage.SpManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PushTokenManager {
    /**
     * Kotlin's default lazy is synchronized, so at most one FirebaseAnalytics instance is fetched
     * even when threads race on first use.
     */
    private val analyticsLazy = lazy { createAnalytics() }

    /**
     * The default argument is read from SpManager at each call. An empty token makes the method
     * return without sending a request.
     */
    fun uploadToken(token: String = SpManager.getTokenFcm()) {
        Logger4.logWarn(token)
        if (token.isEmpty()) return
        val requestBody = buildTokenBody(token)
        RxUtils.subscribe(ApiClient.getService().uploadToken(requestBody), TokenSaveObserver(token))
    }

    private fun handleTokenResult(cachedToken: String, task: Task<String>) {
        if (task.isSuccessful) {
            // The cached token is read in fetchToken before the asynchronous request starts. A
            // failed task or an unchanged token does nothing here.
            val token = task.result
            // The token changed: drop the old one on the server and register the new one
            if (cachedToken != token) {
                // With an empty cached token, for example on a first run, deleteToken returns
                // early, so only the topic update and upload happen.
                deleteToken(cachedToken)
                updateTopics()
                uploadToken(token)
            }
        }
    }

    private fun createAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(AppHolder.getAppContext())
    }

    private fun handleAnalyticsId(task: Task<String>) {
        try {
            // Reading task.result on a failed Play Services Task throws, and the catch below logs
            // that case instead of propagating it.
            val instanceId: String? = task.result
            if (instanceId != null) {
                FeatureFlags7.saveToken(instanceId)
                SpManager.saveFirebaseAppInstanceIdCache(instanceId)
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    fun updateConsent(granted: Boolean) {
        // All four consent types get the same status, so consent is granted or denied as a whole.
        val consentMap = mapOf(
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_STORAGE to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        )
        getAnalytics().setConsent(consentMap)
    }

    private fun buildTokenBody(deviceToken: String): RequestBody {
        // The request body is JSON with the current user id, the given token and the fixed channel
        // "fcm". deleteToken and syncUserToken use the same shape.
        val params = hashMapOf<String, String?>(
            "userId" to UserSession.getUserId(),
            "deviceToken" to deviceToken,
            "channel" to "fcm"
        )
        return Gson().toJson(params).toRequestBody("application/json".toMediaType())
    }

    private fun deleteToken(token: String) {
        if (token.isEmpty()) return
        val requestBody = buildTokenBody(token)
        RxUtils.subscribe(ApiClient.getService().deleteToken(requestBody), TokenUploadObserver())
    }

    private fun getAnalytics(): FirebaseAnalytics = analyticsLazy.value

    fun fetchToken() {
        // The cached value is captured before the asynchronous call, so handleTokenResult compares
        // against the token as it was at request time.
        val cachedToken = SpManager.getTokenFcm()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            handleTokenResult(cachedToken, task)
        }
    }

    fun logError(e: Exception) {
        CrashReporter.recordException(e)
    }

    fun logPageEvent(page: String?, lifecycleFun: String) {
        val firebaseAnalytics = getAnalytics()
        val bundle = Bundle().apply {
            // A null page is logged as an empty string rather than left out of the bundle.
            putString("page", page ?: "")
            putString("lifecycleFun", lifecycleFun)
        }
        firebaseAnalytics.logEvent("page_event", bundle)
    }

    private fun updateTopics() {
        // "visitor" is subscribed in every case. "ibuser" and "commonuser" are mutually exclusive
        // for logged-in users, and both are dropped when logged out.
        MessagingHelper.getMessaging(MessagingContextHolder).subscribeToTopic("visitor")
        if (UserSession.isLoggedIn()) {
            if (UserSession.isIbUser()) {
                MessagingHelper.getMessaging(MessagingContextHolder).unsubscribeFromTopic("commonuser")
                MessagingHelper.getMessaging(MessagingContextHolder).subscribeToTopic("ibuser")
            } else {
                MessagingHelper.getMessaging(MessagingContextHolder).unsubscribeFromTopic("ibuser")
                MessagingHelper.getMessaging(MessagingContextHolder).subscribeToTopic("commonuser")
            }
        } else {
            MessagingHelper.getMessaging(MessagingContextHolder).unsubscribeFromTopic("ibuser")
            MessagingHelper.getMessaging(MessagingContextHolder).unsubscribeFromTopic("commonuser")
        }
    }

    fun syncUserToken() {
        // Only runs for logged-in users. It sends the cached token as stored, without the empty
        // check used by uploadToken.
        if (!UserSession.isLoggedIn()) return
        val tokenFcm = SpManager.getTokenFcm()
        val requestBody = buildTokenBody(tokenFcm)
        RxUtils.subscribe(ApiClient.getService().syncUserToken(requestBody), UserTokenObserver())
    }

    fun fetchAnalyticsId() {
        // A token already saved in FeatureFlags7 skips the lookup, so the instance id is fetched
        // and cached only once.
        if (FeatureFlags7.getToken().isNotEmpty()) return

        try {
            FirebaseAnalytics.getInstance(AppHolder.getAppContext()).appInstanceId
                .addOnCompleteListener { task -> handleAnalyticsId(task) }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    fun startReporting() {
        CrashReporter.startReporting()
    }

    fun stopReporting() {
        CrashReporter.stopReporting()
    }
}
