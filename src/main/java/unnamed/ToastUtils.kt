package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 吐司提示 under the names some screens use: a short Toast over the application context, placed
 * with the given gravity when one is given. An empty or null message shows nothing.
 */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(message: CharSequence?, gravity: Int? = null) {
        if (message.isNullOrEmpty()) return
        val toast = Toast.makeText(AppHolder.getAppContext(), message, Toast.LENGTH_SHORT)
        gravity?.let { toast.setGravity(it, 0, 0) }
        toast.show()
    }

    @JvmStatic
    fun show(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun show(context: Context, @StringRes id: Int) = showToast(context.getString(id))
}
