package unnamed

import android.view.View

/**
 * Told when a banner card asks to be dismissed.
 */
interface MessageDismissListener {
    fun onDismiss(cardView: View)
}
