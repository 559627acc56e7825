/*
 * Sends each analytics event to Firebase Analytics, the AppsFlyer wrapper and the Facebook App
 * Events logger, in that order, through one shared instance. The Firebase and Facebook clients are
 * built lazily from the application context on first use.
 */
package cn.com.torrovo.common.utils

import android.os.Bundle

import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.utils.recordEvent.AppsflyerEventUtil

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class LogEventUtil {
    val mFirebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(
            VauApplication.context
        )
    }

    private val mAppEventsLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(VauApplication.context)
    }

    fun setLogEvent(eventName:String, bundle: Bundle){
        mFirebaseAnalytics.logEvent(
            eventName,//事件的名字
            bundle//事件的参数
        )

        AppsflyerEventUtil.getInstance().logEvent(eventName,bundle)
        mAppEventsLogger.logEvent(eventName,bundle)
    }

    /**
     * Each of the three SDKs gets its own new empty Bundle, so the event is sent with no
     * parameters.
     */
    fun setLogEvent(eventName:String){
        mFirebaseAnalytics.logEvent(
            eventName,//事件的名字
            Bundle()//事件的参数
        )

        AppsflyerEventUtil.getInstance().logEvent(eventName, Bundle())
        mAppEventsLogger.logEvent(eventName, Bundle())
    }

    companion object{
        @JvmStatic
        val instance: LogEventUtil
            get() = Holder.instance
    }

    /**
     * Holder is initialized on the first access to instance, so the single LogEventUtil is created
     * lazily and only once.
     */
    private object Holder {
        val instance = LogEventUtil()
    }
}
