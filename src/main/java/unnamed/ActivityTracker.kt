/*
 * Keeps an ordered list of weak references to live activities, filled by application lifecycle
 * callbacks once register is called with the Application. Creation appends an activity and
 * destruction removes it. Resume and pause set or clear a separate weak reference to the resumed
 * activity. The lookup and finish methods take one lock, prune cleared references through cleanUp
 * and copy out the live activities. The finish methods then call finish outside the lock, so the
 * destroy callback can later take the lock and drop each activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityTracker {

    private var registered = false
    /**
     * The list keeps creation order, so its last live entry counts as the newest activity. Weak
     * references keep the list from holding finished activities in memory.
     */
    private val activities = mutableListOf<WeakReference<Activity>>()
    /**
     * Guards registered, activities and currentRef. cleanUp does not take it and relies on its
     * callers holding it.
     */
    private val lock = Any()

    /**
     * The tracker itself, for callers that reach it as a singleton instance.
     */
    @JvmStatic
    fun getInstance(): ActivityTracker = this

    @get:JvmName("instanceValue")
    val instance: ActivityTracker
        get() = this

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            trackActivity(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            synchronized(lock) {
                currentRef = WeakReference(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {
            clearCurrentIfMatches(activity)
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            clearCurrentIfMatches(activity)
            removeActivity(activity)
        }

        private fun clearCurrentIfMatches(activity: Activity) {
            synchronized(lock) {
                if (currentRef?.get() === activity) {
                    currentRef = null
                }
            }
        }
    }

    private val lifecycleCallbacks = LifecycleCallbacks()
    private var currentRef: WeakReference<Activity>? = null

    fun register(application: Application) {
        synchronized(lock) {
            // The flag is never reset, so repeated calls add no second set of callbacks.
            if (registered) return
            registered = true
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    fun trackActivity(activity: Activity) {
        synchronized(lock) {
            cleanUp()
            // Compares by identity, so one instance is stored once even when both the create
            // callback and a direct trackActivity call run for it.
            if (activities.none { reference -> reference.get() === activity }) {
                activities.add(WeakReference(activity))
            }
        }
    }

    fun removeActivity(activity: Activity) {
        synchronized(lock) {
            activities.removeAll { reference ->
                val target = reference.get()
                // Also drops references whose activity has already been collected.
                target == null || target === activity
            }
        }
    }

    /**
     * Every caller in this object holds lock before calling this.
     */
    fun cleanUp() {
        activities.removeAll { reference -> reference.get() == null }
    }

    private fun findActivity(clazz: Class<*>): Activity? {
        synchronized(lock) {
            cleanUp()
            // Needs an exact class match, so subclasses do not count, and the oldest matching
            // instance is returned.
            return activities
                .mapNotNull { reference -> reference.get() }
                .firstOrNull { activity -> activity.javaClass == clazz }
        }
    }

    fun finishActivity(clazz: Class<*>) {
        findActivity(clazz)?.finish()
    }

    fun finishAll() {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            val result = activities.mapNotNull { reference -> reference.get() }
            // The list is cleared before finishing, so the tracker forgets these activities at
            // once rather than waiting for each destroy callback.
            activities.clear()
            result
        }
        activitiesToFinish.forEach { activity -> activity.finish() }
    }

    fun finishActivitiesOf(clazz: Class<*>) {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            activities.mapNotNull { reference -> reference.get() }
                .filter { activity -> activity.javaClass == clazz }
        }
        activitiesToFinish.forEach { activity -> activity.finish() }
    }

    fun finishBySimpleName(name: String) {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            activities.mapNotNull { reference -> reference.get() }
                .filter { activity -> activity.javaClass.simpleName == name }
        }
        activitiesToFinish.forEach { activity -> activity.finish() }
    }

    fun finishTopInstancesOf(clazz: Class<*>) {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            activities.mapNotNull { reference -> reference.get() }
                .asReversed()
                .takeWhile { activity -> clazz.isInstance(activity) }
        }
        activitiesToFinish.forEach { activity ->
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun finishAllExcept(clazz: Class<*>) {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            activities.mapNotNull { reference -> reference.get() }
                .filter { activity -> activity.javaClass != clazz }
        }
        activitiesToFinish.forEach { activity -> activity.finish() }
    }

    fun finishAllExceptSimpleName(name: String) {
        val activitiesToFinish = synchronized(lock) {
            cleanUp()
            activities.mapNotNull { reference -> reference.get() }
                .filter { activity -> activity.javaClass.simpleName != name }
        }
        activitiesToFinish.forEach { activity -> activity.finish() }
    }

    fun getActivities(): List<Activity> {
        synchronized(lock) {
            cleanUp()
            return activities.mapNotNull { reference -> reference.get() }
        }
    }

    // Second-to-last tracked activity when more than two are tracked, otherwise the last one.
    fun getPreviousActivity(): Activity? {
        synchronized(lock) {
            cleanUp()
            val activitiesNow = activities.mapNotNull { it.get() }
            // Example: [A, B, C] yields B, and [A, B] also yields B, since a size of 2 is not
            // above 2.
            return if (activitiesNow.size > 2) activitiesNow[activitiesNow.size - 2] else activitiesNow.lastOrNull()
        }
    }

    fun getCurrentActivity(): Activity? {
        synchronized(lock) {
            cleanUp()
            // Returns the newest list entry, not the resumed activity held in currentRef.
            return activities.lastOrNull()?.get()
        }
    }

    fun hasActivity(clazz: Class<*>): Boolean = findActivity(clazz) != null

    fun isActivityRunning(clazz: Class<*>): Boolean = findActivity(clazz) != null
}
