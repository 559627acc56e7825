/*
 * Receives push messages and turns them into system notifications whose tap target depends on
 * fields in the message's data map. onMessageReceived hands the message to the Braze handler
 * first, then routes by notification code or data content to showNotification. showNotification
 * sets the shared notificationId, then createPendingIntent wraps the Intent from buildIntent. If
 * that fails, a plain main-activity Intent is wrapped instead. onNewToken keeps the stored FCM
 * token in step with the server, replacing the old registration only when the token actually
 * changes.
 */
package com.quavalor.vau.home.common.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.torbedex.config.R
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavalor.vau.common.model.msg.PushBean
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.model.msg.PushTitle
import com.quavalor.vau.common.model.msg.PushUrl
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.home.activity.FcmTransitActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.FlowCache
import unnamed.ParamConverter
import unnamed.PushDataEvents
import unnamed.PushTokenManager
import unnamed.RandomSource
import unnamed.ThemeUtils
import unnamed.UserSession
import unnamed.AppLogger
import unnamed.parseIntOrDefault
import unnamed.stringOrDefaultValue

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Computed once per service instance and reused for every PendingIntent built here. From API
     * 31 a PendingIntent must declare its mutability, so newer devices get FLAG_IMMUTABLE and
     * older ones FLAG_UPDATE_CURRENT.
     */
    val pendingFlags by lazy {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Builds the tap target from message.data, which holds only strings. openType picks the
     * branch: missing or empty opens MainActivity, "appview" or "app" opens FcmTransitActivity
     * with the parsed param, and "url" opens FcmTransitActivity with a localised URL. Any other
     * value opens MainActivity with the view type and param.
     */
    fun buildIntent(message: RemoteMessage): Intent {
        val pushBean = PushBean()
        message.data.let {
            pushBean.openType = it["openType"]
            pushBean.viewType = it["viewType"]
            pushBean.product = it["product"] ?: ""

            val gu = GsonUtil.instance
            // param, urls and titles arrive as JSON strings inside the data map. Each is parsed
            // separately, so one that is absent or unparseable stays null without affecting the
            // others.
            pushBean.param = gu.parseStringOrNull(it["param"], PushParam::class.java)
            pushBean.urls = gu.parseStringOrNull(it["urls"], PushUrl::class.java)
            pushBean.titles = gu.parseStringOrNull(it["titles"], PushTitle::class.java)
            // The data "title" is copied into the param only when a param was parsed. With no
            // param the title is dropped here.
            pushBean.param?.let { param ->
                param.pushTitle = it["title"]
            }
            AppLogger.logVerbose("push---------->${gu.toJson(it)}")
        }

        val intent = Intent()
        // This extra reaches the caller only through the appview/app and url branches. The other
        // two branches return freshly built Intents that do not carry it.
        intent.putExtra("start_up_from_fcm", "start_up_from_fcm")
        if (TextUtils.isEmpty(pushBean.openType)) {
            return Intent("cn.com.torrovo.action.MAIN")
                .setComponent(
                    ComponentName(
                        ThemeUtils.instance.appPackageName(),
                        com.quavalor.vau.home.MainActivity::class.java.name
                    )
                )
                .putExtra("fcm_data_p", pushBean.param)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            when (pushBean.openType) {
                "appview", "app" -> {
                    intent.setAction("cn.com.torrovo.action.FCM_TRANSIT")
                        .setComponent(
                            ComponentName(
                                ThemeUtils.instance.appPackageName(),
                                FcmTransitActivity::class.java.name
                            )
                        )
                        .putExtras(
                            android.os.Bundle().apply {
                                putString("openType", pushBean.openType)
                                putString("fcm_type", pushBean.viewType)
                                putParcelable("fcm_data_p", pushBean.param)
                            }
                        )
                }

                "url" -> {
                    // language is an int code: 1 zh, 2 th, 3 fr, 4 ja, and anything else falls
                    // back to English.
                    val language = SpManager.getLanguageSelect()
                    // Pick the URL for the selected language, falling back to English, then the default
                    val urlBuilder = StringBuilder(pushBean.urls?.def ?: "")
                    // The first matching case wins. A selected language with an empty URL falls
                    // through to en, and if en is also empty the builder keeps def, or the empty
                    // string when urls is null. Example: language 3 with fr empty and en set gives
                    // the en URL.
                    when {
                        language == 1 && !TextUtils.isEmpty(pushBean.urls?.zh) -> {
                            urlBuilder.replace(0, urlBuilder.length, pushBean.urls?.zh ?: "")
                        }
                        language == 2 && !TextUtils.isEmpty(pushBean.urls?.th) -> {
                            urlBuilder.replace(0, urlBuilder.length, pushBean.urls?.th ?: "")
                        }
                        language == 3 && !TextUtils.isEmpty(pushBean.urls?.fr) -> {
                            urlBuilder.replace(0, urlBuilder.length, pushBean.urls?.fr ?: "")
                        }
                        language == 4 && !TextUtils.isEmpty(pushBean.urls?.ja) -> {
                            urlBuilder.replace(0, urlBuilder.length, pushBean.urls?.ja ?: "")
                        }
                        !TextUtils.isEmpty(pushBean.urls?.en) -> {
                            urlBuilder.replace(0, urlBuilder.length, pushBean.urls?.en ?: "")
                        }
                    }

                    // A "?" is added only to a non-empty URL that lacks one. Later parameters are
                    // always appended with a leading "&", so "base" with language 0 becomes
                    // "base?&lang=en&…".
                    if (!TextUtils.isEmpty(urlBuilder.toString())) {
                        if (!urlBuilder.toString().contains("?")) {
                            urlBuilder.append("?")
                        }
                    }
                    // Each parameter is added only when its key text is not already present, so
                    // values embedded by the sender are kept. The check is a plain substring test
                    // on the whole URL.
                    if (!urlBuilder.contains("lang=")) {
                        urlBuilder.append("&lang=")
                        urlBuilder.append(
                            when (language) {
                                1 -> "zh"
                                2 -> "th"
                                3 -> "fr"
                                4 -> "ja"
                                else -> "en"
                            }
                        )
                    }
                    if (!urlBuilder.contains("timeZone=")) {
                        urlBuilder.append("&timeZone=")
                        urlBuilder.append(ThemeUtils.timeZone())
                    }

                    // The test is case-sensitive, so the "timeZone=" added just above does not
                    // contain "zone=". Unless the URL already had "zone=", both parameters end up
                    // present with the same value.
                    if (!urlBuilder.contains("zone=")) {
                        urlBuilder.append("&zone=")
                        urlBuilder.append(ThemeUtils.timeZone())
                    }
                    // Every param entry whose string form is non-empty is appended as &key=value.
                    // These run after lang, timeZone and zone and before the session values.
                    val map = ParamConverter.instance.toMap(pushBean.param)
                    map.keys.forEach { key ->
                        val value = map[key].toString()
                        if (!TextUtils.isEmpty(value)) {
                            urlBuilder.append("&")
                                .append(key).append("=")
                                .append(value)
                        }
                    }

                    // Session parameters are appended only for a logged-in user, each skipped if
                    // its key already appears in the URL.
                    if (UserSession.isLoggedIn()) {
                        if (!urlBuilder.toString().contains("token=")) {
                            urlBuilder.append("&token=")
                                .append(UserSession.getToken())
                        }

                        if (!urlBuilder.toString().contains("userAccount=")) {
                            urlBuilder.append("&userAccount=")
                                .append(UserSession.getUserAccount())
                        }

                        if (!urlBuilder.toString().contains("userid=")) {
                            urlBuilder.append("&userid=")
                                .append(UserSession.getUserId())
                        }
                    }

                    // Title selection mirrors the URL choice but has no case for language 3.
                    // French therefore falls through to en, and the else branch yields the en
                    // title or "" when titles is null.
                    val title = when {
                        language == 1 && !TextUtils.isEmpty(
                            pushBean.titles?.zh.stringOrDefaultValue()
                        ) -> pushBean.titles?.zh ?: ""

                        language == 2 && !TextUtils.isEmpty(
                            pushBean.titles?.th ?: ""
                        ) -> pushBean.titles?.th.stringOrDefaultValue()

                        language == 4 && !TextUtils.isEmpty(
                            pushBean.titles?.ja ?: ""
                        ) -> pushBean.titles?.ja ?: ""

                        !TextUtils.isEmpty(pushBean.titles?.en ?: "") -> pushBean.titles?.en ?: ""
                        else -> pushBean.titles?.en ?: ""
                    }

                    // tradeType is fixed at 3 on this path, and ruleId is passed through
                    // stringOrDefaultValue so a missing param still gives a value.
                    intent.setAction("cn.com.torrovo.action.FCM_TRANSIT")
                        .setComponent(
                            ComponentName(
                                ThemeUtils.instance.appPackageName(),
                                FcmTransitActivity::class.java.name
                            )
                        )
                        .putExtra("openType", pushBean.openType)
                        .putExtra("tradeType", 3)
                        .putExtra("title", title)
                        .putExtra("url", urlBuilder.toString())
                        .putExtra(
                            "ruleId",
                            pushBean.param?.ruleId.stringOrDefaultValue()
                        )
                }

                else -> {
                    return Intent("cn.com.torrovo.action.MAIN")
                        .setComponent(
                            ComponentName(
                                ThemeUtils.instance.appPackageName(),
                                MainActivity::class.java.name
                            )
                        )
                        .putExtras(
                            android.os.Bundle().apply {
                                putString("fcm_type", pushBean.viewType)
                                putParcelable("fcm_data_p", pushBean.param)
                            }
                        )
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
        return intent
    }

    /**
     * Written by showNotification before createPendingIntent reads it. It serves both as the
     * PendingIntent request code and as the notify id, so each new notification gets its own
     * PendingIntent rather than reusing a previous one.
     */
    var notificationId = 0

    /**
     * Returns null instead of throwing when building the Intent or PendingIntent fails, which lets
     * showNotification fall back to a plain main-activity target.
     */
    fun createPendingIntent(message: RemoteMessage): PendingIntent? {
        return try {
            val fcmIntent = buildIntent(message)
            if (fcmIntent.action == null) {
                AppLogger.logVerbose("FCM Intent missing action, this may cause issues on Android 15+")
            }

            // The helper calls bracket getActivity and receive exactly the same context, request
            // code, Intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetActivity(this, notificationId, fcmIntent, pendingFlags)
            val pendingIntent = PendingIntent.getActivity(
                this@MyFirebaseMessagingService,
                notificationId,
                fcmIntent,
                pendingFlags
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, notificationId, fcmIntent, pendingFlags)
            pendingIntent
        } catch (e: Exception) {
            AppLogger.logError("Failed to create PendingIntent: ${e.message}")
            null
        }
    }

    /**
     * A message the Braze handler accepts is finished there and skips all handling below.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        PerfTraceUtil.instance.clearTraces()
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            return
        }
        message.notification?.let {
            // The value from c() is matched against two codes. The account-change code emits
            // PushDataEvents.instance into FlowCache, the other listed code does nothing, and any
            // other value shows a notification.
            when (it.c()) {
                "PUSHMSG_ACCOUNTCHANGE_PUBLISH" -> {
                    FlowCache.instance.tryEmit(PushDataEvents.instance)
                }
                "PUSHMSG_FININDEXACVAL_PUBLISH" -> {
                }
                else -> {
                    showNotification(message)
                }
            }
        }
        // This check is independent of the branch above. A message with both a notification
        // payload and non-empty data can reach showNotification twice.
        if (message.data.isNotEmpty()) {
            showNotification(message)
        }
    }

    /**
     * An unchanged token does nothing. Otherwise the new token is stored first, then the old one
     * is deleted, topics are updated and the new token is uploaded.
     */
    override fun onNewToken(token: String) {
        val oldToken = SpManager.getTokenFcm()
        if (oldToken != token) {
            SpManager.saveTokenFcm(token)
            PushTokenManager.deleteToken(oldToken)
            PushTokenManager.updateTopics()
            PushTokenManager.uploadToken(token)
        }
    }

    fun showNotification(message: RemoteMessage) {
        // Notification id: first 8 digits of the current time followed by one random digit
        val idString = System.currentTimeMillis().toString().take(8)
        // nextInt(0, 9) excludes the upper bound, so the suffix is 0 to 8. Example: millis
        // 1234567890123 gives "12345678", and suffix 4 gives "123456784". Nine digits always fit
        // in an Int.
        val randomSuffix = RandomSource.Default.nextInt(0, 9)
        notificationId = (idString + randomSuffix).parseIntOrDefault()
        
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fallback runs only when createPendingIntent returned null. It targets MainActivity
        // with CLEAR_TOP and no push extras, using the same id and flags.
        val pendingIntent: PendingIntent? = createPendingIntent(message) ?: run {
            try {
                val fallbackIntent = Intent("cn.com.torrovo.action.MAIN").apply {
                    component = ComponentName(
                        ThemeUtils.instance.appPackageName(),
                        MainActivity::class.java.name
                    )
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                PushAutoTrackHelper.hookIntentGetActivity(this, notificationId, fallbackIntent, pendingFlags)
                val fallbackPendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    fallbackIntent,
                    pendingFlags
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(fallbackPendingIntent, this, notificationId, fallbackIntent, pendingFlags)
                fallbackPendingIntent
            } catch (e: Exception) {
                AppLogger.logError("Failed to create fallback PendingIntent: ${e.message}")
                // If the fallback also fails, the notification is still posted, just with a null
                // PendingIntent.
                null
            }
        }

        val data = message.data
        // Text comes from the notification payload when present, otherwise from the data keys
        // "body" and "title". The channel id must match the one created below.
        val builder = NotificationCompat.Builder(
            this@MyFirebaseMessagingService,
            getString(R.string.default_notification_channel_id)
        )
            .g0(System.currentTimeMillis())
            .U(R.drawable.mtpush_notification_icon)
            .setStyle(NotificationCompat.e().b(message.notification?.a() ?: data["body"]))
            .w(message.notification?.c() ?: data["title"])
            .v(message.notification?.a() ?: data["body"])
            .u(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .l(true)

        try {
            // Channels exist only from API 26. There the channel must be created before notify, or
            // the notification is not shown. It is re-registered with the same id on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    "notification channel",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    setShowBadge(true)
                    enableLights(true)
                }
                notificationManager.createNotificationChannel(channel)
            }
            val notification = builder.g()
            // The same notificationId is used here and as the PendingIntent request code, so the
            // tap target matches this notification.
            notificationManager.notify(notificationId, notification)
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
        } catch (e: Exception) {
            AppLogger.logError("Failed to notify: ${e.message}")
        }
    }
}
