/*
 * A Compose Modifier.Node that gives its rect callback to updateCallback on attach and null on
 * detach. Each reported Rect2 goes to RectRequests.requestRect, launched in the node's coroutine
 * scope.
 */
package unnamed

import androidx.compose.ui.Modifier

class RectBinder(private var updateCallback: (callback: ((Rect2) -> Unit)?) -> Unit) : Modifier.Node() {
    private val callback = { data: Rect2 ->
        if (isAttached) {
            CoroutineLauncher.launch(coroutineScope) { RectRequests.requestRect(this@RectBinder) { data } }
        }
    }

    override fun onAttach() = updateCallback.invoke(this.callback)

    override fun onDetach() = updateCallback.invoke(null)

    /**
     * When the node is attached, the new receiver gets the callback at once, and the old receiver
     * is not sent null.
     */
    fun setUpdateCallback(callback: (callback: ((Rect2) -> Unit)?) -> Unit) {
        this.updateCallback = callback
        if (isAttached) {
            updateCallback.invoke(this.callback)
        }
    }
}
