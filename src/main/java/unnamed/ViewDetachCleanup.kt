/*
 * Watches a view until it leaves its window, then unregisters a global-layout listener, a
 * window-focus listener and an optional scroll listener from the view tree observer. The observer
 * is captured at detach time, the removal is posted to the view's message queue, and the cleanup
 * then unregisters itself, so it acts once per registration.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class ViewDetachCleanup(
    private val view: View,
    private val globalLayoutListener: GlobalLayoutCallback,
    private val focusListener: ViewTreeObserver.OnWindowFocusChangeListener,
    private val scrollListenerRef: Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener?>
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        val observer = v.viewTreeObserver

        val listenerToRemove1 = globalLayoutListener
        val listenerToRemove2 = focusListener
        // The scroll listener sits in a reference, so removal uses whatever the reference holds
        // when the posted task runs, and it is skipped when that is null.
        val listenerRefToRemove3 = scrollListenerRef

        view.post {
            removeListeners(observer, listenerToRemove1, listenerToRemove2, listenerRefToRemove3)
        }

        view.removeOnAttachStateChangeListener(this)
    }

    companion object {
        /**
         * Removes the given listeners from the observer, if it is still alive.
         */
        @JvmStatic
        fun removeListeners(
            originalObserver: ViewTreeObserver,
            listenerToRemove1: GlobalLayoutCallback,
            listenerToRemove2: ViewTreeObserver.OnWindowFocusChangeListener,
            listenerRefToRemove3: Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener?>
        ) {
            // A ViewTreeObserver that is no longer alive throws on calls, so nothing is removed
            // from it.
            if (originalObserver.isAlive) {
                try {
                    originalObserver.removeOnGlobalLayoutListener(listenerToRemove1)
                } catch (ex: Exception) {
                    // Falls back to the older method name if the newer removal call throws.
                    originalObserver.removeGlobalOnLayoutListener(listenerToRemove1)
                }
                originalObserver.removeOnWindowFocusChangeListener(listenerToRemove2)
                listenerRefToRemove3.element?.let {
                    originalObserver.removeOnScrollChangedListener(it)
                }
            }
        }
    }
}
