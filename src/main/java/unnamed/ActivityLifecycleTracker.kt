/*
 * Re-applies the app's chosen locale on every activity lifecycle event, so each activity and its
 * application keep that locale. Once register has installed one instance on the Application, every
 * callback, including the Pre/Post variants, forwards to trackActivity. trackActivity applies the
 * locale to the activity first, then passes its application to trackApplication, which applies it
 * again there. The Pre/Post callbacks are only delivered on platform versions that support them;
 * on older versions the plain callbacks alone do the work.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Call once, early in Application setup; each call registers another tracker, and each one
         * repeats the locale work on every event.
         */
        fun register(application: Application) {
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
    }

    /**
     * Null is ignored; otherwise the activity gets the locale before its application, so both
     * contexts end up with the same configuration.
     */
    fun trackActivity(activity: Activity?) {
        if (activity == null) return
        LocaleManager2.applyLocale(activity)
        trackApplication(activity.application)
    }

    /**
     * Also called for every activity event, so the application locale is applied again on each
     * one.
     */
    fun trackApplication(application: Application?) {
        if (application == null) return
        LocaleManager2.applyLocale(application)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        trackActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        trackActivity(activity)
    }

    /**
     * The Pre/Post callbacks repeat the same work so the locale is in place before and after each
     * lifecycle step.
     */
    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        trackActivity(activity)
    }

    override fun onActivityPostCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        trackActivity(activity)
    }

    override fun onActivityPreStarted(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPostStarted(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPostResumed(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPrePaused(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPostPaused(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPreStopped(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPostStopped(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPreSaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        trackActivity(activity)
    }

    override fun onActivityPostSaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        trackActivity(activity)
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        trackActivity(activity)
    }
}
