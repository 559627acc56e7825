/*
 * A rounded button built on ConstraintLayout that enters a loading state when tapped. Loading
 * disables it, shows a spinning drawable in one icon slot, fades it to a lower alpha and then
 * calls the stored callback. Construction inflates the child views, reads XML attributes into
 * fields and then pushes those fields into the children, so the fields are the source of truth and
 * the update methods redraw from them. Public setters change one field and refresh only the
 * affected child. Loading ends only through resetIfLoading, which stops the spinner and restores
 * icons, text, alpha and the enabled state.
 */
package cn.com.torrovo.util.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.torrovo.R

import unnamed.TypefaceLoader
import unnamed.dp

class LoadingButtonView : ConstraintLayout {

    // start icon
    private var startIconRes: Int = 0
    /**
     * Zero in the matching resource field means no start icon; the start and end icons are kept
     * mutually exclusive by their setters.
     */
    private var startIconWidth: Int = 0
    private var startIconHeight: Int = 0
    private var startIconPadding: Int = 0
    private var startIconView: ImageView? = null


    // end icon
    private var endIconRes: Int = 0
    private var endIconWidth: Int = 0
    private var endIconHeight: Int = 0
    private var endIconPadding: Int = 0
    /**
     * Children are looked up once in initViews; every use is null-safe in case the layout lacks an
     * id.
     */
    private var endIconView: ImageView? = null

    // text
    private var buttonText: CharSequence? = null
    private var buttonTextView: TextView? = null
    private var buttonTextSize: Int = 0
    private var buttonTextColor: Int = 0
    private var buttonFontFamily: Int = 0

    // background
    private val buttonBackgroundDrawable: GradientDrawable by lazy {
        GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
    }
    private var buttonBackgroundColor: Int = 0
    private var buttonCorner: Int = 0
    /**
     * Alpha the button fades to while loading; it is only stored here and read by the fade
     * animators.
     */
    private var buttonAlpha: Float = 0f

    // padding
    private var buttonPaddingHorizontal: Int = 0
    private var buttonPaddingVertical: Int = 0

    // loading
    private val loadingDrawable: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.icon2_button_loading) }
    private var loadingColor: Int = 0
    private var loadingWidth: Int = 0
    private var loadingHeight: Int = 0
    /**
     * Size and padding used for the spinner in place of the icon's own size and padding.
     */
    private var loadingPadding: Int = 0

    // state
    private var state: Int = 0

    // click
    private var clickListener: (() -> Unit)? = null

    // Animation
    private var loadingAnimator: ObjectAnimator? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Remembers which ImageView rotationAnimator targets, so the animator is reused only for the
     * same view.
     */
    private var rotatingView: ImageView? = null

    /**
     * Without an AttributeSet no attributes are read, so every field keeps its zero value: no
     * text, no icons, a zero color and a zero corner.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come first so that initViews can find the children; readAttributes runs
        // before initViews so the update methods see the XML values.
        inflateLayout(context)
        readAttributes(attrs)
        initViews()
    }

    /**
     * Both overrides go through the gradient drawable, so the corner radius survives a color
     * change; setBackgroundResource takes a color resource, not a drawable.
     */
    override fun setBackgroundColor(color: Int) { setButtonBackgroundColor(color) }
    override fun setBackgroundResource(colorRes: Int) { setButtonBackgroundColorRes(colorRes) }

     fun setButtonAlpha(alpha: Float) {
        // Negative values are ignored; no upper bound is checked, and a new value only takes
        // effect on the next loading fade.
        if (alpha < 0) return
        buttonAlpha = alpha
    }
     fun setButtonBackgroundColor(newValue: Int) {
        // The equality guards in these setters skip redundant work when the value is unchanged.
        if (buttonBackgroundColor == newValue) return
        buttonBackgroundColor = newValue
        buttonBackgroundDrawable.setColor(newValue)
        background = buttonBackgroundDrawable
    }
     fun setButtonBackgroundColorRes(newValue: Int) { setButtonBackgroundColor(ContextCompat.getColor(context, newValue)) }

     fun setButtonCorner(newValue: Int) {
        if (newValue < 0) return
        // The argument goes through newValue.dp.toInt() before it is compared with the stored
        // value, so two arguments that give the same result count as no change.
        val cornerPx = newValue.dp.toInt()
        if (cornerPx != buttonCorner) {
            buttonCorner = cornerPx
            buttonBackgroundDrawable.cornerRadius = cornerPx.toFloat()
            background = buttonBackgroundDrawable
        }
    }
     fun setButtonFontFamilyRes(newValue: Int) {
        if (buttonFontFamily == newValue) return
        buttonFontFamily = newValue
        // Zero is stored but leaves the current typeface in place.
        if (newValue == 0) return
        buttonTextView?.typeface = TypefaceLoader.load(context, buttonFontFamily)
    }
     fun setButtonPaddingHorizontal(newValue: Int) {
        if (newValue < 0) return
        val newPadding = newValue.dp.toInt()
        if (newPadding == buttonPaddingHorizontal) return
        buttonPaddingHorizontal = newPadding
        setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical)
    }
     fun setButtonPaddingVertical(newValue: Int) {
        if (newValue < 0) return
        val newPadding = newValue.dp.toInt()
        if (newPadding == buttonPaddingVertical) return
        buttonPaddingVertical = newPadding
        setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical)
    }
     fun setButtonText(newValue: CharSequence?) {
        // TextUtils.equals compares contents, so an equal string in a new object is a no-op; null
        // or empty text hides the text view.
        if (TextUtils.equals(newValue, buttonText)) return
        buttonText = newValue
        if (buttonText.isNullOrEmpty()) {
            buttonTextView?.visibility = View.GONE
            return
        }
        buttonTextView?.text = buttonText
        buttonTextView?.visibility = View.VISIBLE
    }
     fun setButtonTextColor(newValue: Int) {
        if (buttonTextColor == newValue) return
        buttonTextColor = newValue
        buttonTextView?.setTextColor(buttonTextColor)
    }
     fun setButtonTextColorRes(newValue: Int) { setButtonTextColor(ContextCompat.getColor(context, newValue)) }
     fun setButtonTextSize(newValue: Int) {
        val newSize = newValue.dp.toInt()
        if (buttonTextSize == newSize) return
        buttonTextSize = newSize
        buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
    }
     fun setEndIconPadding(newValue: Int) {
        if (newValue < 0) return
        val newPadding = newValue.dp.toInt()
        if (newPadding == endIconPadding) return
        endIconPadding = newPadding
        endIconView?.setPadding(endIconPadding, endIconPadding, endIconPadding, endIconPadding)
    }
     /**
      * Setting a nonzero end icon also clears any start icon; setting zero clears only the end
      * icon.
      */
     fun setEndIconRes(newValue: Int) {
        if (newValue != endIconRes) {
            endIconRes = newValue
            updateEndIcon()
        }
        if (newValue != 0 && startIconRes != 0) {
            startIconRes = 0
            updateStartIcon()
        }
    }
     fun setLoadingColor(newValue: Int) {
        if (loadingColor == newValue) return
        loadingColor = newValue
        loadingDrawable?.setTint(loadingColor)
    }
     fun setLoadingColorRes(newValue: Int) { setLoadingColor(ContextCompat.getColor(context, newValue)) }
     /**
      * Only stored here; it is applied to the view the next time startSpinner runs.
      */
     fun setLoadingPadding(newValue: Int) {
        if (newValue < 0) return
        val newPadding = newValue.dp.toInt()
        if (newPadding == loadingPadding) return
        loadingPadding = newPadding
    }
     /**
      * This overload only stores the callback, which runs after loading has started; passing a
      * View.OnClickListener instead resolves to the inherited overload and replaces the listener
      * set in initViews.
      */
     fun setOnClickListener(listener: (() -> Unit)) {
        clickListener = listener
    }
     fun setStartIconPadding(newValue: Int) {
        if (newValue < 0) return
        val newPadding = newValue.dp.toInt()
        if (newPadding == startIconPadding) return
        startIconPadding = newPadding
        startIconView?.setPadding(startIconPadding, startIconPadding, startIconPadding, startIconPadding)
    }
     fun setStartIconRes(newValue: Int) {
        if (newValue != startIconRes) {
            startIconRes = newValue
            updateStartIcon()
        }
        if (newValue != 0 && endIconRes != 0) {
            endIconRes = 0
            updateEndIcon()
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // Call order matters: icon and text attributes are read before loading attributes, whose
        // defaults come from them.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButtonView, 0, 0)
        readStartIconAttributes(typedArray)
        readEndIconAttributes(typedArray)
        readTextAttributes(typedArray)
        readBackgroundAttributes(typedArray)
        readPaddingAttributes(typedArray)
        readLoadingAttributes(typedArray)
        // The TypedArray is recycled only after every reader has finished with it.
        typedArray.recycle()
    }

    private fun initViews() {
        startIconView = findViewById(R.id.startIconView)
        endIconView = findViewById(R.id.endIconView)
        buttonTextView = findViewById(R.id.buttonTextView)

        updateStartIcon()
        updateEndIcon()
        updateButtonText()

        applyBackground()
        setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical)

        // The view's own click listener; the () -> Unit overload only stores the caller's callback
        setOnClickListener(View.OnClickListener {
            // Tapping starts loading; the stored callback is invoked from inside
            // startLoadingWithFallbackText.
            startLoadingWithFallbackText()
        })
    }

    /**
     * Decides whether the text must be hidden while the spinner shows. It measures the text, adds
     * the width of the active icon (end if set, otherwise start) plus 4.dp, and compares the sum
     * with the width left after both horizontal paddings. For example, with a width of 200 px and
     * 24 px of padding on each side, 152 px are free; 120 px of text plus 40 px of icon needs 160,
     * so the result is true. A missing or empty text counts as too wide.
     */
    private fun isTextTooWide(textView: TextView?): Boolean {
        if (textView == null || textView.text.isNullOrEmpty()) return true
        if (buttonText.isNullOrEmpty()) return true
        val textWidth = textView.paint.measureText(buttonText.toString())
        val iconTotalWidth = when {
            endIconRes != 0 -> endIconWidth + 4.dp.toFloat()
            else -> startIconWidth + 4.dp.toFloat()
        }
        // Before layout the width is 0, so with nonzero padding the available width is negative
        // and the check returns true.
        val availableWidth = width - (buttonPaddingHorizontal * 2)
        val requiredWidth = textWidth + iconTotalWidth
        return requiredWidth > availableWidth
    }

    private fun isLoading(): Boolean {
        return state == STATE_LOADING
    }

    private fun readLoadingAttributes(typedArray: TypedArray) {
        // Defaults to the text color, which readTextAttributes has already filled in.
        loadingColor = typedArray.getColor(R.styleable.LoadingButtonView_lbv_loading_color, buttonTextColor)
        loadingDrawable?.setTint(loadingColor)
        // Without explicit loading attributes, the spinner copies the size of the active icon: for
        // example, an end icon 24.dp wide gives a loadingWidth of 24.dp.
        val defaultWidth = if (endIconRes != 0) endIconWidth else startIconWidth
        val defaultHeight = if (endIconRes != 0) endIconHeight else startIconHeight
        loadingWidth = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_width, defaultWidth)
        loadingHeight = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_height, defaultHeight)

        val defaultPadding = if (endIconRes != 0) endIconPadding else startIconPadding
        loadingPadding = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_padding, defaultPadding)
    }

    private fun readTextAttributes(typedArray: TypedArray) {
        buttonText = typedArray.getText(R.styleable.LoadingButtonView_lbv_button_text)
        buttonTextColor =
            typedArray.getColor(R.styleable.LoadingButtonView_lbv_button_text_color, ContextCompat.getColor(context, R.color.cffffff))

        buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_text_size, 16.dp.toInt())

        buttonFontFamily =
            typedArray.getResourceId(R.styleable.LoadingButtonView_lbv_button_font_family, R.font.gilroy_semi_bold)
    }

    private fun readEndIconAttributes(typedArray: TypedArray) {
        endIconRes = typedArray.getResourceId(R.styleable.LoadingButtonView_lbv_icon_end, 0)

        endIconWidth = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_width, 24.dp.toInt())

        endIconHeight = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_height, 24.dp.toInt())

        endIconPadding = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_padding, 4.dp.toInt())
    }

    private fun readBackgroundAttributes(typedArray: TypedArray) {
        buttonBackgroundColor =
            typedArray.getColor(R.styleable.LoadingButtonView_lbv_button_background_color, ContextCompat.getColor(context, R.color.cf44040))
        buttonCorner = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_corner, 100.dp.toInt())
        buttonAlpha = typedArray.getFloat(R.styleable.LoadingButtonView_lbv_button_alpha, 0.8f)
    }

    private fun readPaddingAttributes(typedArray: TypedArray) {
        buttonPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_padding_vertical, 0)
        buttonPaddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_padding_horizontal, 12.dp.toInt())
    }

    private fun readStartIconAttributes(typedArray: TypedArray) {
        startIconRes = typedArray.getResourceId(R.styleable.LoadingButtonView_lbv_icon_start, 0)

        startIconWidth = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_width, 24.dp.toInt())

        startIconHeight = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_height, 24.dp.toInt())

        startIconPadding = typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_padding, 4.dp.toInt())
    }


    /**
     * If the text was hidden during loading, it is shown again directly; otherwise a fade
     * transition animates the icon changes made by the next two calls. Those calls put the
     * original icon drawables back or hide the slot that hosted the spinner.
     */
    private fun refreshIdleState() {
        if (isTextTooWide(buttonTextView)) {
            updateButtonText()
        } else {
            animateTransition(Fade.OUT)
        }
        updateStartIcon()
        updateEndIcon()
        isEnabled = true
        state = STATE_IDLE
        restoreButtonAlpha()
    }

    private fun applyBackground() {
        buttonBackgroundDrawable.setColor(buttonBackgroundColor)
        buttonBackgroundDrawable.cornerRadius = buttonCorner.toFloat()
        background = buttonBackgroundDrawable
    }

    /**
     * beginDelayedTransition animates the layout changes made after this call over 300 ms, so it
     * must run before the visibility and size changes it should cover.
     */
    private fun animateTransition(fadeMode: Int) {
        val set = TransitionSet()
        val changeBounds = ChangeBounds()
        val fade = Fade(fadeMode)
        val changeTransform = ChangeTransform()
        set.addTransition(changeBounds)
        set.addTransition(fade)
        set.addTransition(changeTransform)
        set.duration = 300
        TransitionManager.beginDelayedTransition(this, set)
    }

    /**
     * Cancelling fires the rotation listener's onAnimationEnd, which can reset the rotation;
     * nulling both fields makes the next start build fresh animators.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
        rotationAnimator = null
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    /**
     * Reapplies every text property from the fields, so it restores the text after loading as well
     * as at startup.
     */
    private fun updateButtonText() {
        if (buttonText.isNullOrEmpty()) {
            buttonTextView?.visibility = View.GONE
            return
        }
        buttonTextView?.visibility = View.VISIBLE
        buttonTextView?.text = buttonText
        buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        buttonTextView?.setTextColor(buttonTextColor)
        if (buttonFontFamily == 0) return
        buttonTextView?.typeface = TypefaceLoader.load(context, buttonFontFamily)
    }

    private fun updateEndIcon() {
        if (endIconRes != 0) {
            endIconView?.setImageResource(endIconRes)
            endIconView?.visibility = View.VISIBLE
            setViewSize(endIconView, endIconWidth, endIconHeight)
            endIconView?.setPadding(endIconPadding, endIconPadding, endIconPadding, endIconPadding)
        } else endIconView?.visibility = View.GONE
    }

    private fun setViewSize(view: ImageView?, newWidth: Int, newHeight: Int) {
        if (view == null) return
        // Negative sizes are ignored, so MATCH_PARENT and WRAP_CONTENT cannot be set through here;
        // the view must already have layout params.
        if (newWidth < 0 || newHeight < 0) return
        val params = view.layoutParams
        params.width = newWidth
        params.height = newHeight
        view.layoutParams = params
    }

    private fun updateStartIcon() {
        if (startIconRes != 0) {
            startIconView?.setImageResource(startIconRes)
            startIconView?.visibility = View.VISIBLE
            setViewSize(startIconView, startIconWidth, startIconHeight)
            startIconView?.setPadding(startIconPadding, startIconPadding, startIconPadding, startIconPadding)
        } else startIconView?.visibility = View.GONE
    }

    /**
     * Used when neither icon is set: the start slot is made visible to host the spinner. When the
     * text still fits, the 300 ms delay matches the transition length, so the spin starts after
     * the fade-in.
     */
    private fun showLoadingIcon(textTooWide: Boolean) {
        animateTransition(Fade.IN)
        startIconView?.visibility = View.VISIBLE
        rotatingView?.rotation = 0f
        if (textTooWide) startSpinner(startIconView, 0)
        else startSpinner(startIconView, 300)
    }

    private fun startSpinner(view: ImageView?, delay: Long) {
        // A spinner that is already running is left alone, so repeated calls do not restart it.
        if (rotationAnimator?.isRunning == true) return
        loadingDrawable?.setTint(loadingColor)
        view?.setImageDrawable(loadingDrawable)
        setViewSize(view, loadingWidth, loadingHeight)
        view?.setPadding(loadingPadding, loadingPadding, loadingPadding, loadingPadding)
        // Reuses the existing animator only when it targets the same view; otherwise a new one is
        // built for the new view.
        if (rotationAnimator != null && rotatingView == view) {
            view?.rotation = 0f
            rotationAnimator?.start()
            return
        }
        rotatingView = view
        rotationAnimator =
            ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
                duration = 1200
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    // On cancel the rotation is zeroed when an icon is configured, so the restored
                    // icon is not left tilted.
                    override fun onAnimationEnd(animation: Animator) { if (startIconRes != 0 || endIconRes != 0) rotatingView?.rotation = 0f }
                })
                // One full turn per 1200 ms at constant speed, repeating until cancelled.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = delay
            }
        rotationAnimator?.start()
    }

    fun resetIfLoading() {
        // Does nothing in the idle state, so it is safe to call after any request, whether or not
        // loading started.
        if (!isLoading()) return
        stopSpinner()
        refreshIdleState()
    }

    /**
     * Cancels without dropping the animator, which startSpinner can restart later for the same
     * view.
     */
    private fun stopSpinner() { rotationAnimator?.cancel() }

    private fun fadeToButtonAlpha() {
        // Any alpha animation in progress is cancelled first so that two animators never drive
        // alpha at once; the fade always starts from 1.
        loadingAnimator?.cancel()
        loadingAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, buttonAlpha).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        loadingAnimator?.start()
    }

    private fun restoreButtonAlpha() {
        loadingAnimator?.cancel()
        loadingAnimator = ObjectAnimator.ofFloat(this, "alpha", buttonAlpha, 1f).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        loadingAnimator?.start()
    }

    private fun startLoadingWithFallbackText() {
        // The state guard and the disabled flag together stop a second tap from starting loading
        // again.
        if (isLoading()) return
        state = STATE_LOADING
        isEnabled = false

        val textTooWide = isTextTooWide(buttonTextView)
        // Text is hidden before the spinner starts, so a long label does not overlap the spinner.
        if (textTooWide) buttonTextView?.visibility = View.GONE

        // The spinner takes the start icon's slot if one is set, otherwise the end icon's slot,
        // otherwise an empty start slot via showLoadingIcon.
        if (startIconRes != 0) startSpinner(startIconView, 0)
        else if (endIconRes != 0) startSpinner(endIconView, 0)
        else showLoadingIcon(textTooWide)

        fadeToButtonAlpha()

        // The callback runs last, after the visual state has switched, so it may call
        // resetIfLoading at once.
        clickListener?.invoke()
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.layout_loading_botton, this)
    }

    companion object {
        /**
         * The only two states; state starts at 0, which equals STATE_IDLE.
         */
        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
    }
}
