package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

object ActivityTracker2 {
    /**
     * Also written by ActivityLifecycleTracker on create, resume and destroy.
     */
    @JvmStatic
    var currentActivityRef: WeakReference<Activity>? = null
    private var appContext: Context? = null

    fun initialize(context: Context) {
        // 如果是 Application，直接使用
        if (context is Application) {
            // 如果已经是 Application，使用它来注册 Activity 生命周期回调
            if (appContext == null) {
                // Callbacks are registered only while appContext is unset, so repeated initialize
                // calls add no duplicate tracker.
                context.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            }
            appContext = context
        } else {
            // 如果不是 Application，尝试获取 ApplicationContext
            val applicationContext = context.applicationContext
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
            // A weak reference lets the activity be collected even while it is stored here.
            currentActivityRef = WeakReference(context)
        }
    }

    fun getCurrentContext(): Context? {
        // Prefers the live activity. Falls back to the app context once the activity is cleared or
        // collected, and returns null before initialize.
        return currentActivityRef?.get() ?: appContext
    }
}
