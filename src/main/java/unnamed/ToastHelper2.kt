/*
 * Shows at most one custom-styled Toast at a time. The view is a rounded, elevated vertical layout
 * with an optional tinted icon above a centered message. Public entry points drop null or blank
 * text and then run the display on the main thread. Each display cancels the previous toast and
 * its timed dismissal before building a new one from the application context of ActivityTracker2's
 * current context. mainHandler, lastToast and pendingDismiss are shared by all calls and are
 * changed from work that runs on the main thread.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference
import kotlin.math.min

internal object ToastHelper2 {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var animateEnabled = true
    /**
     * Held weakly so this object does not keep a shown toast alive; once the toast is collected,
     * cancelling it does nothing.
     */
    private var lastToast: WeakReference<Toast>? = null
    /**
     * Timed runnable of the latest toast that has a dismiss callback. Removing it stops only the
     * timer path; the detach listener stays registered.
     */
    private var pendingDismiss: Runnable? = null

    private fun dpToPx(dp: Int): Int {
        val ctx = ActivityTracker2.getCurrentContext().applicationContext
        val density = ctx.resources.displayMetrics.density
        // Truncates toward zero, so 8 dp at density 2.625 gives 21 px.
        return (dp * density).toInt()
    }

    private fun cancelToast() {
        lastToast?.get()?.cancel()
        lastToast = null
        pendingDismiss?.let { mainHandler.removeCallbacks(it) }
        pendingDismiss = null
    }

    fun cancelOnMain() {
        runOnMainThread { cancelToast() }
    }

    private fun runOnMainThread(block: () -> Unit) {
        // Already on the main looper, the block runs inline; from any other thread it is posted
        // and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    // Fires the callback once, either after the delay or when the toast view is detached.
    private fun scheduleDismiss(view: View, duration: Long, onDismissed: (() -> Unit)?) {
        // The callback is held only weakly, so invokeOnce runs it only if something else still
        // references it.
        val cbRef = WeakReference(onDismissed)
        var dismissed = false
        var postedRunnable: Runnable? = null
        var detachListener: View.OnAttachStateChangeListener? = null

        // Whichever comes first, the timer or the view detaching, wins. The guard then removes the
        // other path and clears pendingDismiss.
        fun invokeOnce() {
            if (dismissed) return
            dismissed = true
            postedRunnable?.let { mainHandler.removeCallbacks(it) }
            detachListener?.let { view.removeOnAttachStateChangeListener(it) }
            pendingDismiss = null
            cbRef.get()?.invoke()
        }

        detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                invokeOnce()
            }
        }

        // Durations of zero or less fall back to 2000 ms. This timer is separate from the toast's
        // own SHORT or LONG display time.
        val delay = if (duration > 0) duration else 2000L
        postedRunnable = Runnable { invokeOnce() }

        view.addOnAttachStateChangeListener(detachListener)
        mainHandler.postDelayed(postedRunnable, delay)
        pendingDismiss = postedRunnable
    }

    private fun createLayout(
        context: Context,
        message: CharSequence,
        iconRes: Int?
    ): LinearLayout {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val maxReasonableDp = 320
        // For a 1080 px screen at density 3, 70% gives 756 px and 320 dp gives 960 px, so the cap
        // is 756 px.
        val maxLayoutPx = min((screenWidth * 0.7f).toInt(), dpToPx(maxReasonableDp))

        fun LinearLayout.setBackgroundShape() {
            background = createBackground()
            ViewCompat.setElevation(this, dpToPx(8))
        }

        fun LinearLayout.addBadge() {
            if (iconRes == null) return
            val badge = createIcon(context, iconRes)
            addView(badge)
        }

        fun LinearLayout.addMessage() {
            val messageView = createMessageView(context, message, maxLayoutPx)
            addView(messageView)
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Children are added after the background and padding are set; in this vertical layout
            // the icon sits above the message.
            minimumWidth = dpToPx(96)
            val padH = ToastTheme.ToastDimens.horizontalPadding().toInt()
            val padV = ToastTheme.ToastDimens.verticalPadding().toInt()
            setPadding(padH, padV, padH, padV)
            setBackgroundShape()
            addBadge()
            addMessage()
        }
    }

    private fun createMessageView(
        context: Context,
        message: CharSequence,
        maxLayoutPx: Int
    ): TextView {
        val defaultStyle = ToastTheme.ToastTextStyle
        val messageView = TextView(context).apply {
            text = message
            setTextColor(ToastTheme.ToastColors.contentColor())
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStyle.textSize())
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            // Both horizontal paddings are subtracted so that text plus padding fit within
            // maxLayoutPx.
            maxWidth = maxLayoutPx - (ToastTheme.ToastDimens.horizontalPadding().toInt() * 2)
            setLineSpacing(0f, 1.25f)
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }

        // Measured with the same size, typeface and line spacing as the TextView, so the wrap
        // points match.
        val availableWidth = messageView.maxWidth
        val maxLineW = measureMaxLineWidth(
            message,
            defaultStyle.textSize(),
            messageView.typeface,
            availableWidth,
            1.25f
        )
        // Wrapped text gets the widest line's width rather than the full maxWidth, so the box hugs
        // the text; single-line text uses WRAP_CONTENT.
        val lp = LinearLayout.LayoutParams(
            if (maxLineW > 0) maxLineW else LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = 0
        }
        messageView.layoutParams = lp
        TabularNumUtil.applyTabularNumbers(messageView, animateEnabled)

        return messageView
    }

    private fun createIcon(context: Context, iconRes: Int): ImageView {
        val iconSize = ToastTheme.ToastDimens.iconSize().toInt()
        val margin = ToastTheme.ToastDimens.iconSpacing().toInt()
        return ImageView(context).apply {
            setImageResource(iconRes)
            setColorFilter(ToastTheme.ToastColors.contentColor())
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                bottomMargin = margin
            }
        }
    }

    private fun createBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ToastTheme.ToastColors.backgroundColor())
            cornerRadius = ToastTheme.ToastDimens.cornerRadius()
        }
    }

    // Width of the widest line when the text wraps; 0 when it fits on one line.
    private fun measureMaxLineWidth(
        text: CharSequence,
        textSizePx: Float,
        typeface: Typeface?,
        maxWidthPx: Int,
        lineHeightMultiplier: Float
    ): Int {
        val availableWidth = maxWidthPx
        // A non-positive width yields 0, which the caller treats as WRAP_CONTENT.
        if (availableWidth <= 0) return 0
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSizePx
            this.typeface = typeface
        }
        val builder = StaticLayout.Builder.obtain(
            text, 0, text.length, paint, availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, lineHeightMultiplier)
            .setIncludePad(false)
        val builtLayout = builder.build()
        // Single-line text returns 0, so its width is left to WRAP_CONTENT.
        if (builtLayout.lineCount <= 1) return 0
        var actualMax = 0f
        for (i in 0 until builtLayout.lineCount) {
            val w = builtLayout.getLineWidth(i)
            if (w > actualMax) actualMax = w
        }
        // Clamped to the range 0 to availableWidth, so a widest line of 412.7 px becomes 412.
        return actualMax.toInt().coerceAtMost(availableWidth).coerceAtLeast(0)
    }

    fun showText(
        message: CharSequence?,
        icon: Int? = null,
        duration: Long = 2000L,
        gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    ) {
        // Null or blank messages are dropped before any thread hop, so nothing is posted for them.
        if (message == null || message.isBlank()) return
        runOnMainThread {
            displayTextOnMain(message, icon, duration, gravity)
        }
    }

    fun showTextCentered(
        message: CharSequence?,
        icon: Int? = null,
        duration: Long = 2000L
    ) {
        if (message == null || message.isBlank()) return
        // Gravity.CENTER is the one gravity that gets zero offsets in displayToast.
        showText(message, icon, duration, Gravity.CENTER)
    }

    private fun displayTextOnMain(
        message: CharSequence,
        icon: Int?,
        duration: Long,
        gravity: Int
    ) {
        displayToast(message, icon, duration, gravity, null)
    }

    fun showTextWithCallback(
        message: CharSequence?,
        icon: Int? = null,
        duration: Long = 2000L,
        gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
        onDismissed: (() -> Unit)?
    ) {
        if (message == null || message.isBlank()) return
        runOnMainThread {
            displayOnMain(message, icon, duration, gravity, onDismissed)
        }
    }

    private fun displayOnMain(
        message: CharSequence,
        icon: Int?,
        duration: Long,
        gravity: Int,
        onDismissed: (() -> Unit)?
    ) {
        displayToast(message, icon, duration, gravity, onDismissed)
    }

    private fun displayToast(
        message: CharSequence,
        icon: Int?,
        duration: Long,
        gravity: Int,
        onDismissed: (() -> Unit)?
    ) {
        // The previous toast and its timer are cancelled first. lastToast keeps the old reference
        // until it is replaced below.
        lastToast?.get()?.cancel()
        pendingDismiss?.let { mainHandler.removeCallbacks(it) }
        pendingDismiss = null

        val ctx = ActivityTracker2.getCurrentContext().applicationContext
        val layout = createLayout(ctx, message, icon)

        // Only CENTER gets no offset; every other gravity, top included, gets an 80 dp vertical
        // offset.
        val defaultPos = when (gravity) {
            Gravity.CENTER -> 0 to 0
            Gravity.TOP or Gravity.CENTER_HORIZONTAL -> 0 to dpToPx(80)
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> 0 to dpToPx(80)
            else -> 0 to dpToPx(80)
        }
        val (offX, offY) = defaultPos

        val toast = Toast(ctx).apply {
            view = layout
            setGravity(gravity, offX, offY)
            // Toast accepts only two lengths, so 2500 ms maps to LENGTH_LONG and 2000 ms to
            // LENGTH_SHORT.
            this.duration = if (duration > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        }

        // Without a callback, no timer or detach listener is set and pendingDismiss stays null.
        if (onDismissed != null) {
            scheduleDismiss(view = layout, duration = duration, onDismissed = onDismissed)
        }

        lastToast = WeakReference(toast)
        toast.show()
    }
}
