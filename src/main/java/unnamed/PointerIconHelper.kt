/*
 * Sets a View's system pointer icon from an AnimationSpecs value. A PointerIconData value supplies
 * its type, and any other value, null included, gives the default system icon.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.PointerIcon
import android.view.View
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

internal object PointerIconHelper {
    @DoNotInline
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyPointerIcon(view: View, pointerType: AnimationSpecs?) {
        val pointerIcon = resolvePointerIcon(view.context, pointerType)
        // Assigns only when the resolved icon is unequal to the current one.
        if (view.pointerIcon != pointerIcon) {
            view.pointerIcon = pointerIcon
        }
    }

    private fun resolvePointerIcon(context: Context, value: AnimationSpecs?) =
        if (value is PointerIconData) {
            PointerIcon.getSystemIcon(context, value.type)
        } else {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT)
        }
}
