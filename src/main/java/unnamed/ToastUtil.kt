package unnamed

import android.widget.Toast

/**
 * 吐司提示：shows a short Toast over the application context. An empty or null message shows
 * nothing.
 */
object ToastUtil {

    @JvmStatic
    fun show(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppHolder.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(message: CharSequence?) = show(message)

    @JvmStatic
    fun showText(message: CharSequence?) = show(message)
}
