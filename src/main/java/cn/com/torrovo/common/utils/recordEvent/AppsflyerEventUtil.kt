/*
 * Forwards named analytics events to the AppsFlyer SDK through one shared instance, which the
 * holder object creates on first use. Each Bundle is converted into the key-value map the SDK
 * takes.
 */
package cn.com.torrovo.common.utils.recordEvent

import android.os.Bundle

import cn.com.torrovo.common.application.VauApplication

import com.appsflyer.AppsFlyerLib

class AppsflyerEventUtil {

    companion object {

        @JvmStatic
        fun getInstance(): AppsflyerEventUtil {
            return Holder.instance
        }
    }

    fun logEvent(eventName: String, bundle: Bundle) {
        val eventValue: MutableMap<String?, Any?> = HashMap()
        val keys = bundle.keySet()
        for (key in keys) {
            // getString returns null for non-String values, so those entries are skipped.
            bundle.getString(key)?.let {
                eventValue[key] = it
            }
        }
        AppsFlyerLib.getInstance().logEvent(VauApplication.context, eventName, eventValue);
    }

    private object Holder {
        val instance = AppsflyerEventUtil()
    }

}
