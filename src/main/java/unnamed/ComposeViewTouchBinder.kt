/*
 * Forwards the motion events a listener receives into an AndroidViewHolder and chains that
 * listener onto the given Connection. It also shares one disallow-intercept adapter between the
 * listener and the holder.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.viewinterop.AndroidViewHolder

object ComposeViewTouchBinder {
    fun bindTouchHandling(
        connection: Connection,
        holder: AndroidViewHolder
    ): Connection {
        val listener =
            Listener2().apply {
                setOnTouchEvent { motionEvent ->
                    when (motionEvent.actionMasked) {
                        // Down, up, move, cancel, outside and pointer up or down go through touch
                        // dispatch. Any other action, such as hover or scroll, goes through
                        // generic motion dispatch.
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_MOVE,
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_OUTSIDE,
                        MotionEvent.ACTION_POINTER_DOWN,
                        MotionEvent.ACTION_POINTER_UP, -> {
                            holder.dispatchTouchEvent(motionEvent)
                        }

                        else -> {
                            holder.dispatchGenericMotionEvent(motionEvent)
                        }
                    }
                }
                val disallowIntercept = BooleanListenerAdapter()
                setRequestDisallowInterceptTouchEvent(disallowIntercept)
                // The same adapter instance is set on both the listener and the holder, so
                // disallow-intercept requests from the holder reach the listener.
                holder.onRequestDisallowInterceptTouchEvent = disallowIntercept
            }
        return connection.then(listener)
    }
}
