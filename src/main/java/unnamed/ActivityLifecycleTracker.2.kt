package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Both create and resume mark the current activity, so one returning to the foreground
        // becomes current again.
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
        // Clears only if the destroyed activity is still current, so a newer activity already set
        // on resume is kept.
        if (ActivityTracker2.currentActivityRef?.get() == activity) {
            ActivityTracker2.currentActivityRef = null
        }
    }
}
