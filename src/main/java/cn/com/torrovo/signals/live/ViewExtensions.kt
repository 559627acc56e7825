/*
 * Helpers for the live screens that hide or show the soft keyboard, drive a Material bottom sheet,
 * wait for a TextureView's surface and size that view for video. The bottom-sheet helpers work
 * together: show and hide write a new state only when it differs, and onStateChanged keeps a
 * content view's bottom padding in step with the sheet as it slides. The sizing functions write
 * into the view's existing layoutParams, so the view must already have them. getDurationString
 * formats playback times, and the last two helpers query system services through a Context.
 */
package cn.com.torrovo.signals.live

import android.content.Context
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Uses the focused view's window token, or the decor view's when nothing has focus, so the call
 * still works with no focused view; if the input method manager lookup returns null, nothing is
 * hidden.
 */
fun AppCompatActivity.hideKeyboard() {
    val currentFocusedView = currentFocus ?: window.decorView
    val windowToken = currentFocusedView.windowToken
    currentFocusedView.clearFocus()
    ContextCompat.getSystemService(this, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Only the expanded state counts as showing, so a collapsed or dragging sheet reads as not
 * showing.
 */
val BottomSheetBehavior<View>.isShowing: Boolean
    get() = this.state == BottomSheetBehavior.STATE_EXPANDED




/**
 * A collapsed or hidden sheet is expanded, and an already expanded one is left alone.
 */
fun BottomSheetBehavior<View>.show() {
    if (!isShowing) {
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * Skips the write when already hidden; any other state, including collapsed, moves to hidden.
 */
fun BottomSheetBehavior<View>.hide() {
    if (state != BottomSheetBehavior.STATE_HIDDEN) {
        state = BottomSheetBehavior.STATE_HIDDEN
    }
}

/**
 * hideOption lets a caller pass View.INVISIBLE to keep the view's layout space instead of the
 * default GONE.
 */
fun View.setVisible(isVisible: Boolean = true, hideOption: Int = View.GONE) {
    visibility = if (isVisible) View.VISIBLE else hideOption
}

/**
 * Adds a callback rather than replacing existing ones; onHidden can fire from both callbacks
 * below, so it should tolerate repeated calls.
 */
fun BottomSheetBehavior<View>.onStateChanged(content: View, onHidden: () -> Unit) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                content.setPadding(0, 0, 0, 0)
                onHidden.invoke()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The padding is the part of content lying below the sheet's top edge, e.g. content
            // 2000 px tall with the sheet top at 1400 gives 600 px, keeping the content visible
            // above the sheet.
            val padding = content.measuredHeight - bottomSheet.top
            content.setPadding(0, 0, 0, padding)
            // Material reports slideOffset from -1 (hidden) to 0 (collapsed), so below -0.15 the
            // sheet has been dragged well past collapsed toward hidden.
            if (slideOffset < -0.15f) {
                onHidden.invoke()
            }
        }
    })
}

/**
 * Runs the block at once when the texture already exists, otherwise on the first
 * onSurfaceTextureAvailable; each run gets a new Surface that the block owns.
 */
fun TextureView.onReady(onReady: Surface.() -> Unit) {
    if (surfaceTexture != null) {
        onReady.invoke(Surface(surfaceTexture))
    } else {
        this.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Clearing the listener before invoking makes the block run once; installing it
                // replaces any listener already set on the view.
                this@onReady.surfaceTextureListener = null
                onReady.invoke(Surface(surfaceTexture))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // Returning false tells TextureView not to release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }
}

/**
 * Sets the view to the full display height and a width of 9/16 of that height, and returns that
 * width; e.g. a 1920 px tall display gives 1080 × 1920.
 */
fun fitSurfaceToView(
    surfaceView: TextureView,
    width: Int,
    height: Int
): Int {
    val viewHeight = Resources.getSystem().displayMetrics.heightPixels
    val viewWidth = Resources.getSystem().displayMetrics.widthPixels

    val newW:Int
    val newH:Int

    newH = viewHeight
    newW = (viewHeight.toFloat() / 16 * 9).toInt()

    // set the layout parameters
    val params = surfaceView.layoutParams
    params.width = newW
    params.height = newH
    surfaceView.layoutParams = params

    return newW
}

/**
 * Fits the video's aspect ratio (height / width) inside the parent's current size; the parent must
 * already be laid out, since a zero-size parent yields a zero-size view.
 */
fun fullScreen(
    surfaceView: TextureView,
    width: Int,
    height: Int
) {
    val parent = surfaceView.parent as View
    val viewHeight = parent.height
    val viewWidth = parent.width

    val newW:Int
    val newH:Int

    val ratio = height.toFloat() / width

    // E.g. parent 1080 × 1920 and video 1920 × 1080: ratio 0.5625, 1920 > 607.5, so the view
    // becomes 1080 wide and 607 high; when the parent is too short, height fills it and width
    // becomes height / ratio.
    if (viewHeight > viewWidth * ratio) {
        newH = (viewWidth * ratio).toInt()
        newW = viewWidth
    } else {
        newH = viewHeight
        newW = (viewHeight / ratio).toInt()
    }
    // set the layout parameters
    val params = surfaceView.layoutParams
    params.width = newW
    params.height = newH
    surfaceView.layoutParams = params
}

/**
 * Stretches the view to the full display pixel size without regard to aspect ratio.
 */
fun fullScreenChange(
    surfaceView: TextureView,
    width: Int,
    height: Int
) {
    val viewHeight = Resources.getSystem().displayMetrics.heightPixels
    val viewWidth = Resources.getSystem().displayMetrics.widthPixels

    val newW:Int
    val newH:Int

    newH = viewHeight
    newW = viewWidth

    // set the layout parameters
    val params = surfaceView.layoutParams
    params.width = newW
    params.height = newH
    surfaceView.layoutParams = params
}

/**
 * Prepares the specified time (in milliseconds) to
 * display in digital HH:MM:SS format
 */
fun getDurationString(milliseconds: Long): String {

    // Each unit is taken from what remains after the larger units, e.g. 3,725,000 ms gives 1 h, 2
    // min, 5 s and the string 01:02:05.
    val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds - TimeUnit.HOURS.toMillis(hours))
    val seconds = TimeUnit.MILLISECONDS.toSeconds(
        milliseconds - (TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(
            minutes
        ))
    )

    TimeUnit.SECONDS.toMillis(seconds)

    return StringBuilder().apply {
        // Add hours to string
        if (hours > 0) {
            append(String.format(Locale.getDefault(), "%02d", hours))
            append(":")
        }

        // Add minutes to string
        append(String.format(Locale.getDefault(), "%02d", minutes))
        append(":")

        // Add seconds to string
        append(String.format(Locale.getDefault(), "%02d", seconds))
    }.toString()
}

/**
 * Focus is requested first because the input method attaches to the focused view; flag 0 asks for
 * no special show behaviour.
 */
fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view.requestFocus()
    imm.showSoftInput(view,  0)
}

/**
 * Returns false when there is no active network, otherwise whether that network is connected.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}
