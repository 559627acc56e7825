/*
 * Keeps a weak reference to the most recently created or resumed Activity, plus a fallback
 * Context, so getCurrentContext can return a live Activity when one is known. initialize must run
 * first. It stores the context. It registers the lifecycle callback only while no context has been
 * stored yet, so that repeated calls do not stack callbacks.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference
import android.os.Bundle

object ActivityTracker2 {
    /**
     * Weak so that a tracked Activity can still be garbage collected; both initialize and the
     * lifecycle callbacks write it.
     */
    @JvmStatic
    var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Fallback for getCurrentContext; while it is null, initialize is still allowed to register
     * the callback.
     */
    private var appContext: Context? = null

    fun initialize(context: Context) {
        // 如果是 Application，直接使用
        if (context is Application) {
            // 如果已经是 Application，使用它来注册 Activity 生命周期回调
            if (appContext == null) {
                context.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            }
            appContext = context
        } else {
            // 如果不是 Application，尝试获取 ApplicationContext
            val applicationContext = context.applicationContext
            // For an Activity or a wrapper context, the application context is normally the
            // Application, and only an Application can register lifecycle callbacks.
            if (applicationContext is Application) {
                if (appContext == null) {
                    applicationContext.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
                }
                appContext = applicationContext
            } else {
                // 即使 ApplicationContext 不是 Application，也存储用于兜底
                appContext = context
            }
        }

        // 如果是 Activity，存储它
        if (context is Activity) {
            // Set directly because the callback registered above only reports lifecycle events
            // that happen after registration.
            currentActivityRef = WeakReference(context)
        }
    }

    fun getCurrentContext(): Context? {
        // A cleared or missing reference falls back to appContext; before initialize, both are
        // null and so is the result.
        return currentActivityRef?.get() ?: appContext
    }

    /**
     * Only the created, resumed and destroyed events change the reference; the others leave it as
     * it is.
     */
    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityTracker2.currentActivityRef = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            ActivityTracker2.currentActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Clears the reference only if the destroyed Activity is still the tracked one, so an
            // older Activity dying after a newer one resumed keeps the newer reference.
            if (ActivityTracker2.currentActivityRef?.get() == activity) {
                ActivityTracker2.currentActivityRef = null
            }
        }
    }
}
