/*
 * Provides a rounded button built from an optional start icon, text and an optional end icon. When
 * tapped, it switches into a loading state with a spinning, tinted drawable until endLoading is
 * called. Attributes are read once in the two-argument constructor, and bindViews then pushes the
 * stored settings into the inflated child views; the public setters later change one setting and
 * its view directly. startLoading and endLoading share isLoading, loadingAnimator, loadingTarget
 * and alphaAnimator. The first puts the spinner in an icon slot, dims the view and calls the
 * registered callback; the second cancels the spin and restores icons, text and opacity.
 */
package cn.com.torrovo.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.torrovo.R

import unnamed.FontUtils
import unnamed.dp

/**
 * Settings are held twice: plain fields keep the configured values and the child views show them.
 * Most setters compare against the field first, so an unchanged value causes no view update.
 */
class LoadingButtonView : ConstraintLayout {

    private var startIconView: ImageView? = null
    private var endIconView: ImageView? = null
    private var buttonTextView: TextView? = null

    /**
     * Zero in startIconRes or endIconRes means no icon. Visibility, the slot chosen for the
     * spinner and the width used in isTextTooLong all branch on this.
     */
    private var startIconRes = 0
    private var startIconWidth = 0
    private var startIconHeight = 0
    private var startIconPadding = 0

    private var endIconRes = 0
    private var endIconWidth = 0
    private var endIconHeight = 0
    private var endIconPadding = 0

    /**
     * A null or empty value hides buttonTextView.
     */
    private var buttonText: CharSequence? = null
    private var buttonTextColor = 0
    private var buttonTextSize = 0
    @FontRes
    private var buttonFontFamily = 0

    private var buttonBackgroundColor = 0
    private var buttonCorner = 0
    /**
     * Alpha that fadeOut animates to while loading; fadeIn animates from this value back to 1.
     */
    private var buttonAlpha = 0f

    private var buttonPaddingVertical = 0
    private var buttonPaddingHorizontal = 0

    private var loadingColor = 0
    private var loadingWidth = 0
    private var loadingHeight = 0
    private var loadingPadding = 0

    /**
     * True from startLoading until endLoading, and it guards both methods against running twice in
     * a row.
     */
    var isLoading = false
        private set

    /**
     * Callback run at the end of startLoading, set through the lambda overload of
     * setOnClickListener.
     */
    private var clickListener: (() -> Unit)? = null

    private val buttonBackgroundDrawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * One drawable instance is shared by whichever ImageView spins, so tinting it changes the
     * spinner wherever it is shown.
     */
    private val loadingDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon2_button_loading)
    }

    private var loadingAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * The ImageView the current loadingAnimator was built for; startRotation reuses the animator
     * only when asked to spin this same view.
     */
    private var loadingTarget: ImageView? = null

    /**
     * Only the attribute-set constructor reads attributes; here every setting stays at its field
     * initializer, such as 0 for colors, sizes and buttonAlpha.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
        // Attributes must be read before bindViews, because bindViews applies the stored fields to
        // the child views.
        readAttributes(attrs)
        bindViews()
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.layout_loading_botton, this)
    }

    /**
     * Must run after inflateLayout, since the lookups find nothing until the layout is added. The
     * view's own click handler always calls startLoading; the lambda overload of
     * setOnClickListener only stores a callback and leaves this handler in place.
     */
    private fun bindViews() {
        startIconView = findViewById(R.id.startIconView)
        endIconView = findViewById(R.id.endIconView)
        buttonTextView = findViewById(R.id.buttonTextView)

        updateStartIcon()
        updateEndIcon()
        updateTextView()

        applyBackground()

        setPadding(
            buttonPaddingHorizontal,
            buttonPaddingVertical,
            buttonPaddingHorizontal,
            buttonPaddingVertical,
        )

        setOnClickListener(View.OnClickListener {
            startLoading()
        })
    }

    fun readAttributes(attrs: AttributeSet?) {
        // With no attribute set, the fields keep their initializers.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButtonView,
            0,
            0
        )
        readStartIconAttributes(typedArray)
        readEndIconAttributes(typedArray)
        readTextAttributes(typedArray)
        readBackgroundAttributes(typedArray)
        readPaddingAttributes(typedArray)
        // Loading attributes are read last because their defaults come from the icon sizes,
        // paddings and text color read above.
        readLoadingAttributes(typedArray)

        // The TypedArray must not be used after it is recycled, so this comes after the last read.
        typedArray.recycle()
    }

    fun readStartIconAttributes(typedArray: TypedArray) {
        // A missing attribute yields 0, which makes updateStartIcon hide the start slot.
        startIconRes = typedArray.getResourceId(
            R.styleable.LoadingButtonView_lbv_icon_start,
            0
        )
        startIconWidth = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_start_width,
            24.dp
        )
        startIconHeight = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_start_height,
            24.dp
        )
        startIconPadding = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_start_padding,
            4.dp
        )
    }

    fun readEndIconAttributes(typedArray: TypedArray) {
        endIconRes = typedArray.getResourceId(
            R.styleable.LoadingButtonView_lbv_icon_end,
            0
        )
        endIconWidth = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_end_width,
            24.dp
        )
        endIconHeight = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_end_height,
            24.dp
        )
        endIconPadding = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_icon_end_padding,
            4.dp
        )
    }

    fun readTextAttributes(typedArray: TypedArray) {
        buttonText = typedArray.getText(
            R.styleable.LoadingButtonView_lbv_button_text
        )
        buttonTextColor = typedArray.getColor(
            R.styleable.LoadingButtonView_lbv_button_text_color,
            ContextCompat.getColor(context, R.color.cffffff)
        )
        buttonTextSize = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_button_text_size,
            16.dp
        )
        // Defaults to a bundled font resource, so updateTextView applies a typeface unless this
        // resolves to 0.
        buttonFontFamily = typedArray.getResourceId(
            R.styleable.LoadingButtonView_lbv_button_font_family,
            R.font.gilroy_semi_bold
        )
    }

    fun readBackgroundAttributes(typedArray: TypedArray) {
        buttonBackgroundColor = typedArray.getColor(
            R.styleable.LoadingButtonView_lbv_button_background_color,
            ContextCompat.getColor(context, R.color.cf44040)
        )
        buttonCorner = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_button_corner,
            100.dp
        )
        buttonAlpha = typedArray.getFloat(
            R.styleable.LoadingButtonView_lbv_button_alpha,
            0.8f
        )
    }

    fun readPaddingAttributes(typedArray: TypedArray) {
        buttonPaddingVertical = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_button_padding_vertical,
            0
        )
        buttonPaddingHorizontal = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_button_padding_horizontal,
            12.dp
        )
    }

    fun readLoadingAttributes(typedArray: TypedArray) {
        loadingColor = typedArray.getColor(
            R.styleable.LoadingButtonView_lbv_loading_color,
            buttonTextColor,
        )
        // startRotation tints again before each use, so later setLoadingColor calls also reach the
        // spinner.
        loadingDrawable?.setTint(loadingColor)

        // The spinner's default size follows the end icon when an end icon is set, and the start
        // icon otherwise. For example, with an end icon 20 wide and a start icon 24 wide, the
        // default loadingWidth is 20.
        val targetWidth = if (endIconRes != 0) endIconWidth else startIconWidth
        val targetHeight = if (endIconRes != 0) endIconHeight else startIconHeight

        loadingWidth = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_loading_width,
            targetWidth
        )
        loadingHeight = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_loading_height,
            targetHeight
        )

        val targetPadding = if (endIconRes != 0) endIconPadding else  startIconPadding
        loadingPadding = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButtonView_lbv_loading_padding,
            targetPadding
        )
    }

    /**
     * Reapplies image, size and padding from the fields, so after loading it also replaces the
     * spinner drawable with the icon. With no icon, the view is GONE.
     */
    fun updateStartIcon() {
        if (startIconRes != 0) {
            startIconView?.setImageResource(startIconRes)
            startIconView?.visibility = VISIBLE
            setIconSize(startIconView, startIconWidth, startIconHeight)
            startIconView?.setPadding(
                startIconPadding,
                startIconPadding,
                startIconPadding,
                startIconPadding
            )
        } else {
            startIconView?.visibility = GONE
        }
    }

    fun updateEndIcon() {
        if (endIconRes != 0) {
            endIconView?.setImageResource(endIconRes)
            endIconView?.visibility = VISIBLE
            setIconSize(endIconView, endIconWidth, endIconHeight)
            endIconView?.setPadding(
                endIconPadding,
                endIconPadding,
                endIconPadding,
                endIconPadding
            )
        } else {
            endIconView?.visibility = GONE
        }
    }

    /**
     * A font of 0 returns before setting a typeface, leaving whatever typeface the text view
     * already has.
     */
    fun updateTextView() {
        if (buttonText.isNullOrEmpty()) {
            buttonTextView?.visibility = GONE
        } else {
            buttonTextView?.visibility = VISIBLE
            buttonTextView?.text = buttonText
            buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
            buttonTextView?.setTextColor(buttonTextColor)
            if (buttonFontFamily == 0) {
                return
            }
            buttonTextView?.typeface = FontUtils.loadFont(context, buttonFontFamily)
        }
    }

    /**
     * All background changes go through one GradientDrawable so that color and corner radius are
     * kept together.
     */
    fun applyBackground() {
        buttonBackgroundDrawable.setColor(buttonBackgroundColor)
        buttonBackgroundDrawable.cornerRadius = buttonCorner.toFloat()
        background = buttonBackgroundDrawable
    }

    /**
     * The sequence is: guard against a second start, disable the view, drop the text if it would
     * not fit, start the spinner, dim, then call the callback. The spinner takes over the start
     * icon when one is set, otherwise the end icon; only when neither is set does
     * showLoadingIndicator reveal the start slot.
     */
    fun startLoading() {
        if (isLoading) {
            return
        }

        isLoading = true
        isEnabled = false

        // Measured against the current view width before any icon changes.
        val isTextTooLong = isTextTooLong(buttonTextView)
        if (isTextTooLong) {
            buttonTextView?.visibility = GONE
        }

        if (startIconRes != 0) {
            startRotation(startIconView, delay = 0L)
        } else if (endIconRes != 0) {
            startRotation(endIconView, delay = 0L)
        } else {
            showLoadingIndicator(isTextTooLong)
        }

        fadeOut()

        // The callback runs after the loading state is set, so it may call endLoading straight
        // away.
        clickListener?.invoke()
    }

    /**
     * A fade-in transition is begun before the start slot becomes visible, so the layout change is
     * animated. When the text stays, the spin waits 300 ms, the same length as that transition;
     * when the text was hidden, it starts at once.
     */
    fun showLoadingIndicator(isTextTooLong: Boolean) {
        beginTransition(Fade.IN)

        startIconView?.visibility = VISIBLE
        // Resets any rotation left on the previously spun view.
        loadingTarget?.rotation = 0f

        if (isTextTooLong) {
            startRotation(startIconView, delay = 0L)
        } else {
            startRotation(startIconView, delay = 300L)
        }
    }

    /**
     * A running animator makes this a no-op, even for a different target. Otherwise the target
     * receives the tinted spinner, loading size and padding on every call.
     */
    fun startRotation(target: ImageView?, delay: Long) {
        if (loadingAnimator?.isRunning == true) return

        loadingDrawable?.setTint(loadingColor)
        target?.setImageDrawable(loadingDrawable)

        setIconSize(
            target,
            loadingWidth,
            loadingHeight,
        )

        target?.setPadding(
            loadingPadding,
            loadingPadding,
            loadingPadding,
            loadingPadding,
        )

        // With the same target as the stored animator, the animator is rewound and restarted
        // instead of a new one being built.
        if (loadingAnimator != null && loadingTarget == target) {
            target?.rotation = 0f
            loadingAnimator?.start()
            return
        }

        loadingTarget = target

        loadingAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply {
            duration = 1200L
            interpolator = LinearInterpolator()

            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Cancelling an ObjectAnimator also ends it, so this resets the angle on
                        // endLoading. It is skipped when neither icon is set, because the start
                        // slot is hidden again in that case.
                        if (startIconRes != 0 || endIconRes != 0) {
                            loadingTarget?.rotation = 0f
                        }
                    }
                }
            )

            // Infinite repeats mean the animator stops only through cancel, in cancelRotation or
            // onDetachedFromWindow.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            startDelay = delay

            start()
        }
    }

    /**
     * Negative sizes are ignored, which includes the layout-params constants for match and wrap
     * content. The view's existing params object is edited and set back, which requests a new
     * layout.
     */
    fun setIconSize(iconView: ImageView?, iconWidth: Int, iconHeight: Int) {
        if (iconView == null || iconWidth < 0 || iconHeight < 0) {
            return
        }
        val layoutParams = iconView.layoutParams
        layoutParams.width = iconWidth
        layoutParams.height = iconHeight
        iconView.layoutParams = layoutParams
    }

    /**
     * Does nothing unless loading.
     */
    fun endLoading() {
        if (!isLoading) {
            return
        }
        cancelRotation()
        resetButton()
    }

    fun cancelRotation() {
        loadingAnimator?.cancel()
    }

    /**
     * When the text does not fit, updateTextView restores it directly. Otherwise a fade-out
     * transition is begun first, so the icon changes made below are animated.
     */
    private fun resetButton() {
        if (isTextTooLong(buttonTextView)) {
            updateTextView()
        } else {
            beginTransition(Fade.OUT)
        }
        updateStartIcon()
        updateEndIcon()

        isEnabled = true
        isLoading = false

        fadeIn()
    }

    /**
     * beginDelayedTransition animates the bounds, fade and transform changes made to this view's
     * children before the next frame. fadingMode is Fade.IN or Fade.OUT.
     */
    fun beginTransition(fadingMode: Int) {
        val transition = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(Fade(fadingMode))
            addTransition(ChangeTransform())
            duration = 300L
        }
        TransitionManager.beginDelayedTransition(this, transition)
    }

    /**
     * Returns true when there is no text view or no text, so callers treat missing text like text
     * that does not fit. Otherwise it adds the measured text width to one icon width, 4.dp and
     * both horizontal paddings, then compares the sum with the current width. Example: text 80,
     * startIconWidth 24, 4.dp taken as 4 and padding 12 give 80+24+4+24 = 132, which is too long
     * for a width of 120 but not for 140. Before layout the width is 0, so any text counts as too
     * long.
     */
    fun isTextTooLong(textView: TextView?): Boolean {
        if (textView == null || textView.text.isNullOrEmpty()) {
            return true
        }
        val text = buttonText ?: return true
        if (text.isEmpty()) {
            return true
        }
        val textWidth = textView.paint.measureText(text.toString())
        val requiredHeight = textWidth + if (endIconRes != 0) {
            endIconWidth + 4.dp + buttonPaddingHorizontal * 2
        } else {
            startIconWidth + 4.dp + buttonPaddingHorizontal * 2
        }
        return requiredHeight > width
    }

    /**
     * Stores the callback run by startLoading; it does not replace the view's own click handler.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    /**
     * Keeps at most one icon: a nonzero start icon clears the end icon, while 0 just hides the
     * start slot.
     */
    fun setStartIconRes(@DrawableRes resId: Int) {
        if (resId != startIconRes) {
            startIconRes = resId
            updateStartIcon()
        }
        if (resId != 0 && endIconRes != 0) {
            endIconRes = 0
            updateEndIcon()
        }
    }

    /**
     * Negative values are ignored, and the value is run through .dp before being compared with the
     * stored padding; later updateStartIcon calls reuse it.
     */
    fun setStartIconPadding(padding: Int) {
        if (padding < 0) {
            return
        }
        val paddingValue = padding.dp
        if (paddingValue != startIconPadding) {
            startIconPadding = paddingValue
            startIconView?.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        }
    }

    /**
     * Mirrors setStartIconRes: a nonzero end icon clears the start icon.
     */
    fun setEndIconRes(@DrawableRes resId: Int) {
        if (resId != endIconRes) {
            endIconRes = resId
            updateEndIcon()
        }
        if (resId != 0 && startIconRes != 0) {
            startIconRes = 0
            updateStartIcon()
        }
    }

    fun setEndIconPadding(padding: Int) {
        if (padding < 0) {
            return
        }
        val paddingValue = padding.dp
        if (paddingValue != endIconPadding) {
            endIconPadding = paddingValue
            endIconView?.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        }
    }

    /**
     * Unlike updateTextView, only the text and visibility change here; size, color and font stay
     * as already applied. TextUtils.equals treats two nulls as equal.
     */
    fun setButtonText(text: CharSequence?) {
        if (TextUtils.equals(text, buttonText)) return

        buttonText = text

        if (buttonText.isNullOrEmpty()) {
            buttonTextView?.visibility = GONE
        } else {
            buttonTextView?.text = buttonText
            buttonTextView?.visibility = VISIBLE
        }
    }

    fun setButtonTextColor(color: Int) {
        if (buttonTextColor == color) {
            return
        }
        buttonTextColor = color
        buttonTextView?.setTextColor(buttonTextColor)
    }

    fun setButtonTextColorRes(@ColorRes buttonTextColorRes: Int) {
        setButtonTextColor(ContextCompat.getColor(context, buttonTextColorRes))
    }

    /**
     * The comparison happens after .dp, against the stored buttonTextSize.
     */
    fun setButtonTextSize(size: Int) {
        val textSize = size.dp
        if (buttonTextSize == textSize) {
            return
        }
        buttonTextSize = textSize
        buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
    }

    /**
     * Setting 0 is stored but leaves the current typeface in place.
     */
    fun setButtonFontFamilyRes(@FontRes buttonFontFamilyRes: Int) {
        if (buttonFontFamily == buttonFontFamilyRes) {
            return
        }
        buttonFontFamily = buttonFontFamilyRes
        if (buttonFontFamilyRes == 0) {
            return
        }
        buttonTextView?.typeface = FontUtils.loadFont(context, buttonFontFamily)
    }

    fun setButtonBackgroundColor(backgroundColor: Int) {
        if (buttonBackgroundColor == backgroundColor) {
            return
        }
        buttonBackgroundColor = backgroundColor
        buttonBackgroundDrawable.setColor(backgroundColor)
        background = buttonBackgroundDrawable
    }

    /**
     * Both background overrides redirect into the rounded drawable, so the corner radius survives
     * color changes. setBackgroundResource treats its argument as a color resource.
     */
    override fun setBackgroundColor(color: Int) {
        setButtonBackgroundColor(color)
    }

    fun setButtonBackgroundColorRes(@ColorRes colorRes: Int) {
        setButtonBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    override fun setBackgroundResource(colorRes: Int) {
        setButtonBackgroundColorRes(colorRes)
    }

    /**
     * Negative corners are ignored, and the drawable is assigned as the background again after the
     * radius changes.
     */
    fun setButtonCorner(corner: Int) {
        if (corner < 0) {
            return
        }
        val newCorner = corner.dp
        if (newCorner != buttonCorner) {
            buttonCorner = newCorner
            buttonBackgroundDrawable.cornerRadius = buttonCorner.toFloat()
            background = buttonBackgroundDrawable
        }
    }

    /**
     * @param alpha Float, 区间[0, 1], 按钮在禁用时的透明度
     */
    fun setButtonAlpha(alpha: Float) {
        // Only negative values are rejected; the new value is used the next time fadeOut or fadeIn
        // builds its animator.
        if (alpha < 0) {
            return
        }
        buttonAlpha = alpha
    }

    fun setButtonPaddingVertical(paddingVertical: Int) {
        if (paddingVertical < 0) {
            return
        }
        val paddingValue = paddingVertical.dp
        if (paddingValue != buttonPaddingVertical) {
            buttonPaddingVertical = paddingValue
            setPadding(
                buttonPaddingHorizontal,
                buttonPaddingVertical,
                buttonPaddingHorizontal,
                buttonPaddingVertical,
            )
        }
    }

    fun setButtonPaddingHorizontal(paddingHorizontal: Int) {
        if (paddingHorizontal < 0) {
            return
        }
        val paddingValue = paddingHorizontal.dp
        if (paddingValue != buttonPaddingHorizontal) {
            buttonPaddingHorizontal = paddingValue
            setPadding(
                buttonPaddingHorizontal,
                buttonPaddingVertical,
                buttonPaddingHorizontal,
                buttonPaddingVertical,
            )
        }
    }

    /**
     * Retints the shared spinner drawable at once, so a running spinner changes color too.
     */
    fun setLoadingColor(color: Int) {
        if (loadingColor == color) {
            return
        }
        loadingColor = color
        loadingDrawable?.setTint(loadingColor)
    }

    fun setLoadingColorRes(@ColorRes buttonTextColorRes: Int) {
        setLoadingColor(ContextCompat.getColor(context, buttonTextColorRes))
    }

    /**
     * Only stored here; it takes effect on the next startRotation.
     */
    fun setLoadingPadding(padding: Int) {
        if (padding < 0) {
            return
        }
        val paddingValue = padding.dp
        if (paddingValue != loadingPadding) {
            loadingPadding = paddingValue
        }
    }

    /**
     * Any running fade is cancelled first so that two alpha animators never drive the view
     * together. The fade always starts from 1, not from the current alpha.
     */
    fun fadeOut() {
        alphaAnimator?.cancel()
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, buttonAlpha).apply {
            duration = 100L
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Starts from buttonAlpha regardless of the current alpha, so calling it in the middle of a
     * fade-out makes the alpha jump first.
     */
    fun fadeIn() {
        alphaAnimator?.cancel()
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", buttonAlpha, 1f).apply {
            duration = 100L
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Dropping the animators makes the next startRotation build a new one, because the reuse check
     * needs a non-null animator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimator?.cancel()
        loadingAnimator = null
        alphaAnimator?.cancel()
        alphaAnimator = null
    }

    companion object
}
