/*
 * Shows a full-screen app-update dialog with a gradient version title, a blurred content panel and
 * a slide-to-confirm control; a force flag of 1 makes the close button invisible and keeps the
 * dialog open after confirmation. The blur is drawn from a BlurTarget supplied by the caller:
 * bindVersionInfo connects the BlurView to it, beforeShow registers a pre-draw listener on the
 * target that invalidates the BlurView, and beforeDismiss removes that listener. The panel height
 * starts from a minimum derived from screen size, and SizeListener then sets it once from the
 * measured content. Callers chain setInfo and the listener setters after build().
 */
package com.quavalor.vau.home.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.widget.dialog.base.FullScreenDialog
import com.quavalor.vau.home.databinding.DialogFullScreenUpdateBinding
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import unnamed.BaseDialogBuilder
import unnamed.BlurAlgorithms
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.ViewRectUtils
import unnamed.ViewUtils
import unnamed.dp
import unnamed.nullToEmpty

@SuppressLint("ViewConstructor")
class FullScreenUpdateDialog private constructor(private val activity: Activity, private val blurTarget: BlurTarget) :
    FullScreenDialog<DialogFullScreenUpdateBinding>(activity, DialogFullScreenUpdateBinding::inflate) {
    var versionName: String? = null

    var updateContent: String? = null

    /**
     * A value of 1 means a forced update; any other value makes the update optional.
     */
    private var forceFlag: Int = 0
    /**
     * Kept so that removeBlurListener removes the same listener instance that addBlurListener
     * registered.
     */
    private var blurPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    private fun initData() {
        bindVersionInfo()
        applyTitleGradient()
    }

    private fun initListener() {
        // The expander is posted so it runs after layout, when the close view has bounds inside
        // its parent.
        mContentBinding.ivClose?.let { closeView ->
            closeView.post(TouchAreaExpander(closeView, 10))
            ViewUtils.setDebouncedClickListener(closeView) {
                // Forced updates ignore the tap, and the button is also invisible in that case.
                if (isForceUpdate()) return@setDebouncedClickListener
                cancelListener?.invoke()
                dismiss()
            }
        }
    }

    override fun setContentView() {
        super.setContentView()

        // Calculate initial blur view height
        val screenWidth = ScreenUtils.screenWidth()
        // Example: on a 360dp-wide screen the content width is 320dp (under the 328dp cap), so the
        // target is 416dp unless half the screen height is smaller; adding 0.5 before toInt rounds
        // to the nearest pixel.
        val contentWidth = (screenWidth - 40.dp).coerceAtMost(328.dp)
        val targetHeight = ((contentWidth * 1.3f)
            .coerceAtMost(ScreenUtils.screenHeight() * 0.5f) + 0.5f)
            .toInt()

        val blurView = mContentBinding.blurView
        // minimumHeight is only touched when it differs, which avoids an extra layout request.
        if (blurView.minimumHeight != targetHeight) {
            blurView.minimumHeight = targetHeight
            blurView.requestLayout()
        }

        initListener()

        // Registers a one-shot SizeListener that later sizes the blur and content to the measured
        // content height.
        adjustBlurHeight()

        // A non-forced update is dismissed; a forced one resets the slider after 100 ms so it can
        // be slid again. confirmListener runs in both cases, after the dismiss call.
        mContentBinding.slideView.onCompletedListener {
            if (!isForceUpdate()) {
                dismissDialog()
            } else {
                postDelayed({
                    mContentBinding.slideView.reset()
                }, 100L)
            }
            confirmListener?.invoke()
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // Added on every show and removed in beforeDismiss, so each showing has its own listener.
        addBlurListener()
        // A slider left completed by an earlier showing is reset before the dialog appears again.
        if (mContentBinding.slideView.isCompleted) {
            mContentBinding.slideView.reset()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        removeBlurListener()
    }

    /**
     * Uses the same minimum-height formula as setContentView; each call adds a new SizeListener.
     */
    fun adjustBlurHeight() {
        val blurView = mContentBinding.blurView
        val contentView = mContentBinding.clUpdateContent

        val parentView = blurView.parent as? View

        val screenWidth = ScreenUtils.screenWidth()
        val contentWidth = (screenWidth - 40.dp).coerceAtMost(328.dp)
        val targetHeight = ((contentWidth * 1.3f)
            .coerceAtMost(ScreenUtils.screenHeight() * 0.5f) + 0.5f)
            .toInt()

        blurView.viewTreeObserver.addOnPreDrawListener(
            SizeListener(
                blurView = blurView,
                layout = contentView,
                anchor = parentView,
                minHeight = targetHeight
            )
        )
    }

    fun removeBlurListener() {
        blurPreDrawListener?.let { listener ->
            blurTarget.viewTreeObserver.takeIf {
                it.isAlive
            }?.removeOnPreDrawListener(listener)
            blurPreDrawListener = null
        }
    }

    fun isForceUpdate() = forceFlag == 1

    override fun onBackPressed(): Boolean {
        return true
    }

    fun bindVersionInfo() {
        mContentBinding.tvVersion.text = versionName.nullToEmpty()
        // INVISIBLE keeps the button's layout space, so the layout does not shift between forced
        // and optional updates.
        mContentBinding.ivClose.visibility = if (isForceUpdate()) View.INVISIBLE else View.VISIBLE

        val blurView = mContentBinding.blurView
        // Clipping to the background outline makes the blurred area follow the background's shape.
        blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView.clipToOutline = true

        // The blur is taken from blurTarget with a radius of 60, and the activity's decor
        // background is used as the frame clear drawable.
        blurView.setupWith(blurTarget, 1.0f, false
        )
            .setFrameClearDrawable(activity.window.decorView.background)
            .setBlurRadius(60f)
            .c(true)
            .a(BlurAlgorithms.defaultAlgorithm())
    }

    fun addBlurListener() {
        val observer = blurTarget.viewTreeObserver
        if (observer.isAlive) {
            // Invalidating the BlurView before each draw of the target's tree keeps the blur in
            // step with changes behind it; returning true lets that draw go ahead.
            blurPreDrawListener = ViewTreeObserver.OnPreDrawListener {
                mContentBinding.blurView.invalidate()
                true
            }
            observer.addOnPreDrawListener(blurPreDrawListener)
        }
    }

    fun setCancelListener(cancel: (() -> Unit)? = null): FullScreenUpdateDialog {
        this.cancelListener = cancel
        return this
    }

    fun setConfirmListener(confirm: (() -> Unit)? = null): FullScreenUpdateDialog {
        this.confirmListener = confirm
        return this
    }

    /**
     * Set content information
     */
    fun setInfo(
        updateVersionName: String?,
        updateContent: String?,
        forceFlag: Int
    ): FullScreenUpdateDialog {
        // The fields are assigned before initData, because bindVersionInfo reads forceFlag and
        // versionName.
        this.versionName = updateVersionName
        this.updateContent = updateContent
        this.forceFlag = forceFlag

        initData()

        return this
    }

    fun applyTitleGradient() {
        // Gray, white and gray colors for a horizontal-looking shine across the version text.
        val startColor = "#FF70707B"
        val centerColor = "#FFFFFF"
        val endColor = "#FF70707B"

        val gradientColors = intArrayOf(
            Color.parseColor(startColor),
            Color.parseColor(centerColor),
            Color.parseColor(endColor)
        )

        val textView = mContentBinding.tvVersion
        textView.setGradientColors(gradientColors)
    }

    class Builder(
        context: Activity,
        private val blurTarget: BlurTarget
    ) : BaseDialogBuilder(context) {

        override fun createDialog(context: Context): DialogContract =
            FullScreenUpdateDialog(activity, blurTarget)

        fun build(): FullScreenUpdateDialog {
            // The dialog has no drag, no shadow background, and no dismissal by back press or
            // outside touch.
            enableDrag(false)
            hasShadowBg(false)
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
            return create() as FullScreenUpdateDialog
        }
    }

    private class SizeListener(
        private val blurView: BlurView,
        private val layout: ConstraintLayout,
        private val anchor: View?,
        private val minHeight: Int
    ) : ViewTreeObserver.OnPreDrawListener {
        /**
         * Set after the one sizing pass, so the next pre-draw only unregisters the listener.
         */
        private var laidOut = false

        override fun onPreDraw(): Boolean {
            // If already laid out, remove listener and return
            if (laidOut) {
                blurView.viewTreeObserver.takeIf {
                    it.isAlive
                }?.removeOnPreDrawListener(this)
                return true
            }

            // Ensure the layout has a valid width
            val width = layout.width
            // Before the first layout the width is 0; returning true lets drawing go on, and the
            // listener tries again on the next pre-draw.
            if (width <= 0) return true

            // Measure the layout with the current width
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            // An UNSPECIFIED height spec yields the content's natural height at the current width.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            layout.measure(widthSpec, heightSpec)
            val contentHeight = layout.measuredHeight

            // Calculate target height based on anchor's height if available
            val anchorHeight = anchor?.height ?: 0
            val maxHeight = if (anchorHeight > 0) anchorHeight else Int.MAX_VALUE
            // Example: content 500, minHeight 416 and anchor 450 give 450; content 300 gives 416.
            // An anchor height of 0 or a null anchor means there is no upper cap.
            val targetHeight = contentHeight.coerceAtLeast(minHeight).coerceAtMost(maxHeight)

            // Update the height of the blurView if necessary
            blurView.layoutParams?.let { layoutParams ->
                if (layoutParams.height != targetHeight) {
                    layoutParams.height = targetHeight
                    // Assigning layoutParams again makes the view request a new layout with the
                    // new height.
                    blurView.layoutParams = layoutParams
                }
            }

            // Update the height of the layout if necessary
            layout.layoutParams?.let { layoutParams ->
                if (layoutParams.height != targetHeight) {
                    layoutParams.height = targetHeight
                    layout.layoutParams = layoutParams
                }
            }

            laidOut = true
            return true
        }
    }

    class TouchAreaExpander(
        private val view: View,
        private val padding: Int
    ) : Runnable {
        override fun run() {
            val rect = Rect()
            // Gets the view's bounds in its parent's coordinate space, which is what TouchDelegate
            // expects.
            ViewRectUtils.getDescendantRect(
                view.parent as ViewGroup,
                view,
                rect
            )
            // Negative inset enlarges the touch area
            rect.inset((-padding).dp, (-padding).dp)
            val touchDelegate = TouchDelegate(rect, view)
            (view.parent as ViewGroup).touchDelegate = touchDelegate
        }
    }
}
