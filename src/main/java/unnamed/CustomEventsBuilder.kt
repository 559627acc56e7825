/*
 * Builds the Bundle used to report app events. createEventBundle writes the event type and app id,
 * and for custom app events it adds the JSON array from buildCustomEventsArray. That array comes
 * from a filtered copy of the events, keeping those with a valid checksum and dropping implicit
 * ones unless tracking is enabled in the stored app settings. Each method returns null or false
 * when isDisabled holds, and it does the same after passing any Throwable to handleThrowable.
 */
package unnamed

import android.os.Bundle
import org.json.JSONArray

internal object CustomEventsBuilder {

    val TAG = AppEvents::class.java.simpleName

    @JvmStatic
    fun createEventBundle(
        eventType: AppEvents.EventType,
        appId: String,
        appEvents: List<AppEvent>
    ): Bundle? {
        if (isDisabled(CustomEventsBuilder::class.java)) {
            return null
        }
        try {
            val eventBundle = Bundle()
            eventBundle.putString("event", eventType.toString())
            eventBundle.putString("app_id", appId)
            if (AppEvents.EventType.CUSTOM_APP_EVENTS == eventType) {
                // A null array from a disabled or failed build becomes an exception here, caught
                // below, so the method returns null.
                val customEventsJsonArray = buildCustomEventsArray(appEvents, appId)!!
                // An empty array means nothing is left to send, so no bundle is produced at all.
                if (customEventsJsonArray.length() == 0) {
                    return null
                }
                eventBundle.putString("custom_events", customEventsJsonArray.toString())
            }
            return eventBundle
        } catch (e: Throwable) {
            handleThrowable(
                e,
                CustomEventsBuilder::class.java
            )
        }

        return null
    }


    /**
     * 创建自定义上报事件
     */
    fun buildCustomEventsArray(events: List<AppEvent>, appId: String): JSONArray? {
        if (isDisabled(this)) {
            return null
        }
        try {
            val customEventsJsonArray = JSONArray()
            //创建副本
            val eventHolder = events.toMutableList()
            // EventFilter works on this copy rather than on the caller's list.
            EventFilter.filter(eventHolder)
            // Read once before the loop, so every event in the batch is judged by the same
            // tracking flag.
            var isTrackingEnabled = isTrackingEnabled(appId)

            //遍历事件单元集合
            for (event in eventHolder) {
                if (event.isChecksumValid) { //检验校验和
                    // The condition reduces to isImplicit && !isTrackingEnabled: an implicit event
                    // is skipped when tracking is off, and an explicit one always passes.
                    if (event.isImplicit && (!event.isImplicit || !isTrackingEnabled)) {
                        continue //隐式字段
                    }
                    customEventsJsonArray.put(event.jsonObject)
                    continue
                }
                // Reached only for events whose checksum fails; they are logged and left out of
                // the array.
                Settings2.log(
                    TAG,
                    "Event with invalid checksum: $event"
                )
            }
            return customEventsJsonArray
        } catch (e: Throwable) {
            handleThrowable(e, this)
        }
        return null
    }

    fun isTrackingEnabled(appId: String?): Boolean {
        if (isDisabled(this)) {
            return false
        }
        try {
            // Missing settings count as tracking disabled.
            return AppSettingsStore.getSettings(appId, false)?.isTrackingEnabled() ?: false
        } catch (e: Throwable) {
            handleThrowable(e, this)
        }
        return false
    }

}
