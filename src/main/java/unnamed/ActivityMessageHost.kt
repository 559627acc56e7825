/*
 * Queues banner messages and shows them as cards in a container attached to the decor view of the
 * currently resumed activity. install registers the object for activity lifecycle events. Resuming
 * an activity records it and drains the queue, while pausing or destroying that activity detaches
 * the container and blocks display until the next resume. enqueue posts each insertion to the main
 * looper. showPending creates or reuses the container, sets its top padding from the status bar,
 * and moves queued items into it while it reports free space. The container's removal callbacks
 * call showPending again, so the queue refills freed slots.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.common.widget.bannermessage.data.MessageItem
import com.quavalor.vau.common.widget.bannermessage.manager.MessageManagerConfig
import com.quavalor.vau.common.widget.bannermessage.view.MessageCardContainer
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

object ActivityMessageHost : Application.ActivityLifecycleCallbacks {

    /**
     * Weak references keep this process-wide singleton from holding a finished activity or its
     * views in memory.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    private var containerRef: WeakReference<MessageCardContainer>? = null
    /**
     * Set when the tracked activity pauses or is destroyed and cleared on resume; while true,
     * showPending returns at once and items wait in the queue.
     */
    @Volatile private var isPaused: Boolean = false

    /**
     * Holds at most 100 items; when it is full, enqueue drops the oldest item to make room for the
     * new one.
     */
    private val messageQueue = LinkedBlockingQueue<MessageItem>(100)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var config: MessageManagerConfig = MessageManagerConfig()
    /**
     * Stores the config read by later showPending calls; nothing is shown until an activity
     * resumes after registration.
     */
    fun install(application: Application, config: MessageManagerConfig = MessageManagerConfig()) {
        this.config = config
        application.registerActivityLifecycleCallbacks(this)
    }
    /**
     * The insertion and the display attempt run on the main thread, either at once or after
     * delayMillis; a delay of zero or less posts without delay.
     */
    fun enqueue(item: MessageItem, delayMillis: Long = 0L) {
        val action = {
            if (!messageQueue.offer(item)) {
                // With 100 items queued, offer fails, poll removes the head (the oldest item), and
                // the second offer appends the new item at the tail.
                messageQueue.poll()
                messageQueue.offer(item)
            }
            if (!isPaused) showPending()
        }
        if (delayMillis > 0) {
            mainHandler.postDelayed({ action() }, delayMillis)
        } else {
            mainHandler.post { action() }
        }
    }
    /**
     * Shows [item] in the resumed activity, after the messages queued before it.
     */
    fun show(item: MessageItem) {
        enqueue(item)
    }
    /**
     * Acts only when the activity is the tracked one, so a late callback from an older activity
     * leaves the current container alone; queued items are kept.
     */
    fun releaseActivity(activity: Activity) {
        val currentActivity = currentActivityRef?.get()
        if (currentActivity == activity) {
            isPaused = true
            val container = containerRef?.get()
            if (container != null) {
                container.cleanup()
                (activity.window.decorView as? ViewGroup)?.removeView(container)
            }
            // Clearing both references makes the next resume build a new container inside the new
            // activity.
            containerRef = null
            currentActivityRef = null
        }
    }
    /**
     * Looks up the platform dimension by name; an id of 0 means it was not found.
     */
    fun statusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            return activity.resources.getDimensionPixelSize(resId)
        }
        // Fallback to 24dp when the resource is missing
        return (24 * activity.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Returns 0 only for an EdgeToEdgeActivity whose root insets are available and report a top
     * status-bar inset of 0; in every other case, including thrown exceptions, it uses
     * statusBarHeight.
     */
    fun safeTopInset(activity: Activity): Int {
        try {
            if (activity is EdgeToEdgeActivity) {
                val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
                if (insets != null) {
                    val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    if (statusInsets.top == 0) {
                        return 0
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight(activity)
    }

    fun showPending() {
        if (isPaused) return

        val activity = currentActivityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Landscape allows one card at a time whatever the config says.
        val maxMessages = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            1
        } else {
            config.maxDisplayMessages
        }

        var container = containerRef?.get()

        if (container == null) {
            val decorView = activity.window.decorView as? ViewGroup ?: return
            // Lets the container's children draw beyond their bounds inside the decor view.
            decorView.clipChildren = false
            decorView.clipToPadding = false

            container = MessageCardContainer(activity).apply {
                maxDisplayMessages = maxMessages
                displayDuration = config.displayDuration

                val topInset = safeTopInset(activity)
                setPadding(0, topInset, 0, 0)

                // Each removed card frees a slot, so the queue is drained again.
                setOnMessageRemovedListener {
                    showPending()
                }
                setOnAllMessagesDismissedListener {
                    // Removes the view and clears the reference only if this container is still
                    // the tracked one; a container already released or replaced is left alone.
                    if (containerRef?.get() == this) {
                        decorView.removeView(this)
                        containerRef = null
                    }
                    showPending()
                }
            }

            decorView.addView(container, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            containerRef = WeakReference(container)
        } else {
            // A reused container gets the limit for the current orientation; its padding is
            // rechecked only for EdgeToEdgeActivity.
            container.maxDisplayMessages = maxMessages
            if (activity is EdgeToEdgeActivity) {
                try {
                    val topInset = safeTopInset(activity)
                    if (container.paddingTop != topInset) {
                        container.setPadding(0, topInset, 0, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Stops when the queue is empty or the container is full; the null check on poll also ends
        // the loop.
        while (!messageQueue.isEmpty() && container.getAvailableSpace() > 0) {
            val item = messageQueue.poll() ?: break
            val cardView = BannerCardFactory.create(activity, item)
            container.addMessage(cardView)
        }
    }
    override fun onActivityResumed(activity: Activity) {
        // The reference is set and the pause flag cleared before showPending, which would
        // otherwise return early.
        currentActivityRef = WeakReference(activity)
        isPaused = false
        showPending()
    }

    override fun onActivityPaused(activity: Activity) {
        releaseActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        releaseActivity(activity)
    }
    /**
     * These lifecycle events need no handling.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
