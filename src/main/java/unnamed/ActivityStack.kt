package unnamed

import android.app.Activity

/**
 * 页面栈 under the name the login and account flows use. The stack is ActivityTracker's, which
 * VauApplication registers for every activity.
 */
object ActivityStack {

    @JvmStatic
    fun getInstance(): ActivityStack = this

    @JvmStatic
    fun get(): ActivityStack = this

    fun add(activity: Activity) = ActivityTracker.trackActivity(activity)

    fun remove(activity: Activity) = ActivityTracker.removeActivity(activity)

    /**
     * Finishes the tracked activity of this class.
     */
    fun finishActivity(clazz: Class<*>) = ActivityTracker.finishActivity(clazz)

    /**
     * Finishes every tracked activity of this class, so Back cannot return to it.
     */
    fun removeActivity(clazz: Class<*>) = ActivityTracker.finishActivitiesOf(clazz)

    fun finishAllActivities(clazz: Class<*>) = ActivityTracker.finishActivitiesOf(clazz)

    fun finishAllExcept(clazz: Class<*>) = ActivityTracker.finishAllExcept(clazz)

    /**
     * Finishes every activity above the topmost one with this simple class name.
     */
    fun finishUntil(simpleName: String) {
        val activities = ActivityTracker.getActivities()
        val index = activities.indexOfLast { it.javaClass.simpleName == simpleName }
        activities.drop(index + 1).forEach { it.finish() }
    }
}
