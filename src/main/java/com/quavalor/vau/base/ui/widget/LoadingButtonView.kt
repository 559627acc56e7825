/*
 * A ConstraintLayout button that draws its own rounded, colour-filled background and, when tapped,
 * swaps an icon for a spinning loading drawable until stopLoading is called. The constructor
 * inflates the child layout, copies XML attributes into pixel and colour fields, then pushes those
 * fields into the start icon, text, end icon and background. A tap runs handleClick, which marks
 * the state as loading, checks whether the text still fits beside a spinner, picks the view to
 * spin, dims the button and then calls the external callback. stopLoading cancels the spin, and
 * restoreNormalState reapplies icons, text, alpha and colours from the stored fields. The loading
 * state, the shared loading drawable and the single rotation and alpha animators tie these steps
 * together.
 */
package com.quavalor.vau.base.ui.widget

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

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.quavalor.vau.common.R

import unnamed.DensityUtils2

/**
 * 带 Loading 的 Button
 *
 * - 可以设置按钮颜色、圆角、字体颜色
 * - 支持设置起始 icon 和结束 icon 的宽高、padding
 * - 点击后，按钮内容改成 loading icon
 * - 状态变化使用 ChangeBounds 和 Fade 的动画效果
 * - 旋转使用 ObjectAnimator
 * - 按钮使用动态生成的 drawable
 * - loading 的 icon 宽高默认取 icon 的宽高
 *
 * 添加组件的步骤：
 * 1. 实际使用的项目是由 前置 icon（若无则为空）文字 后置 icon（若无则为空）组成的
 * 2. 若带前置或后置 icon，直接在该 icon 上 loading，否则走文字是否会换行的判断
 * 3. 判断文字是否会换行？
 * 4. 若不换行，通过 transition 显示前置的 loading icon
 * 5. 若换行，隐藏文字，显示 loading icon
 * 6. 结束 loading 后测试是否会换行
 * 7. 若不换行，通过 transition 移除 loading
 * 8. 若换行，恢复原文
 * 9. 最后恢复 icon、alpha 和颜色
 */
class LoadingButtonView
    /**
     * JvmOverloads generates both the one-argument constructor for code and the two-argument one
     * that layout inflation calls with the tag's attributes.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs) {
        // region 对外属性
        /** 按钮背景色 */
        private var buttonBackgroundColor = 0

        /** 禁用时的按钮背景色 */
        private var buttonDisabledBackgroundColor = 0

        /** 按钮圆角 */
        private var buttonCorner = 0

        /** loading 时按钮的透明度 */
        private var buttonAlpha = 0f

        /** 按钮内容 */
        private var buttonText: CharSequence? = null

        /** 文案字号 */
        private var buttonTextSize = 0

        /** 按钮文字颜色 */
        private var buttonTextColor = 0

        /** 禁用时按钮文字颜色 */
        private var buttonDisabledTextColor = 0

        /** 按钮字体 */
        @FontRes
        private var buttonFontFamilyRes = 0

        /** 前置图标资源 */
        @DrawableRes
        private var startIconRes = 0

        /** 前置 ImageView 宽度 */
        private var startIconWidth = 0

        /** 前置 ImageView 高度 */
        private var startIconHeight = 0

        /** 前置 ImageView icon 的 padding */
        private var startIconPadding = 0

        /** 后置图标资源 */
        @DrawableRes
        private var endIconRes = 0

        /** 后置 ImageView 宽度 */
        private var endIconWidth = 0

        /** 后置 ImageView 高度 */
        private var endIconHeight = 0

        /** 后置 ImageView icon 的 padding */
        private var endIconPadding = 0

        /** 按钮内容左右的 padding */
        private var buttonPaddingHorizontal = 0

        /** 按钮内容上下的 padding */
        private var buttonPaddingVertical = 0

        /** loading 的颜色 */
        private var loadingColor = 0

        /** Loading 态宽度 */
        private var loadingWidth = 0

        /** Loading 态高度 */
        private var loadingHeight = 0

        /** Loading 态 padding */
        private var loadingPadding = 0
        // endregion

        // region 对内属性
        /** 动态生成的背景 */
        private val buttonBackgroundDrawable by lazy {
            // Created on first use and kept for the life of the view; updateBackground and
            // setButtonCorner change this same instance and set it as the background.
            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.shape = GradientDrawable.RECTANGLE
            backgroundDrawable
        }

        /** loading 图标 */
        private val loadingDrawable by lazy {
            // One drawable instance serves every spin, so a tint set here or by setLoadingColor
            // reaches whichever view currently shows it; getDrawable may return null, hence the
            // safe calls wherever it is used.
            ContextCompat.getDrawable(context, R.drawable.icon2_button_loading)
        }

        /** 按钮的 alpha 动画 */
        private var alphaAnimator: ObjectAnimator? = null

        /** 图标旋转动画 */
        private var rotationAnimator: ObjectAnimator? = null

        /** 旋转的 ImageView */
        private var rotatingView: ImageView? = null

        /** 前置 ImageView */
        private var startIconView: ImageView? = null

        /** 后置 ImageView */
        private var endIconView: ImageView? = null

        /** 按钮文字 */
        private var buttonTextView: TextView? = null

        /** Loading 状态，loading 中拦截点击事件 */
        private var loadingState = STATE_NORMAL

        /** 外部的点击回调 */
        private var clickListener: (() -> Unit)? = null
        // endregion

        init {
            // Inflation must come first so initView can find the children, and attributes must be
            // read before initView so the update methods apply XML values; without attributes
            // every field keeps its zero initial value, for example no icons, hidden text and a
            // loading alpha of 0.
            inflateLayout(context)
            if (attrs != null) {
                readAttributes(attrs)
            }
            initView()
        }

        // region 初始化 view
        private fun initView() {
            // If an id is missing from the inflated layout the field stays null, and every later
            // call on that view is skipped through the safe calls.
            startIconView = findViewById(R.id.startIconView)
            endIconView = findViewById(R.id.endIconView)
            buttonTextView = findViewById(R.id.buttonTextView)

            // Each update reads the fields filled by readAttributes; updateText also calls
            // updateTextColor, so the colour follows isEnabled from the start.
            updateStartIcon()
            updateEndIcon()
            updateText()
            updateBackground()
            // Padding is set on the layout itself, so it insets all three children and also enters
            // the width check in isTextTooWide.
            setPadding(
                buttonPaddingHorizontal,
                buttonPaddingVertical,
                buttonPaddingHorizontal,
                buttonPaddingVertical,
            )

            // This View-level listener is what routes taps into handleClick; the lambda overload
            // further down only stores the external callback, while replacing this
            // View.OnClickListener from outside would bypass the loading logic.
            setOnClickListener(
                View.OnClickListener {
                    handleClick()
                },
            )
        }

        // Passing this as the root attaches the layout's views directly as children of this
        // ConstraintLayout.
        private fun inflateLayout(context: Context) {
            inflate(context, R.layout.layout_loading_botton, this)
        }

        /**
         * 更新按钮背景
         */
        fun updateBackground() {
            // 更新背景色
            val backgroundColor = if (isEnabled) buttonBackgroundColor else buttonDisabledBackgroundColor
            // The colour is chosen from isEnabled at call time, so it must run again after the
            // enabled state changes, as setEnabled and restoreNormalState do.
            buttonBackgroundDrawable.setColor(backgroundColor)
            buttonBackgroundDrawable.cornerRadius = buttonCorner.toFloat()
            background = buttonBackgroundDrawable
        }

        /**
         * 更新文案颜色
         */
        fun updateTextColor() {
            // Chooses between the two stored colours from the current isEnabled;
            // setButtonTextColor writes the view directly, and the next call here can switch it
            // back.
            if (isEnabled) {
                buttonTextView?.setTextColor(buttonTextColor)
            } else {
                buttonTextView?.setTextColor(buttonDisabledTextColor)
            }
        }

        /**
         * 更新文案内容
         */
        fun updateText() {
            // Null or empty text hides the view so it takes no space; otherwise text, size, colour
            // and font are all reapplied, the size in pixels because buttonTextSize already holds
            // pixels. A font id of 0 leaves the current typeface as it is.
            if (buttonText.isNullOrEmpty()) {
                buttonTextView?.visibility = View.GONE
            } else {
                buttonTextView?.visibility = View.VISIBLE
                buttonTextView?.text = buttonText
                buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
                updateTextColor()
                if (buttonFontFamilyRes != 0) {
                    buttonTextView?.typeface = ResourcesCompat.getFont(context, buttonFontFamilyRes)
                }
            }
        }

        // A resource id of 0 means no end icon. Besides the first setup, this also undoes
        // startRotation, which replaced the image, size and padding with the loading ones.
        fun updateEndIcon() {
            if (endIconRes != 0) {
                endIconView?.setImageResource(endIconRes)
                endIconView?.visibility = View.VISIBLE
                setIconSize(endIconView, endIconWidth, endIconHeight)
                endIconView?.setPadding(endIconPadding, endIconPadding, endIconPadding, endIconPadding)
            } else {
                endIconView?.visibility = View.GONE
            }
        }

        // Negative sizes are skipped, which also rules out the MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) constants. The existing params are changed and then set back so the view requests a
        // new layout; the child must already have layout params, which inflated children get.
        fun setIconSize(
            imageView: ImageView?,
            width: Int,
            height: Int,
        ) {
            if (imageView != null && width >= 0 && height >= 0) {
                val iconParams = imageView.layoutParams

                iconParams.width = width
                iconParams.height = height
                imageView.layoutParams = iconParams
            }
        }

        // Mirror of updateEndIcon for the start slot; after loading it swaps the loading drawable
        // back out, or hides the slot that startLoading borrowed when there is no start icon.
        fun updateStartIcon() {
            if (startIconRes != 0) {
                startIconView?.setImageResource(startIconRes)
                startIconView?.visibility = View.VISIBLE
                setIconSize(startIconView, startIconWidth, startIconHeight)
                startIconView?.setPadding(startIconPadding, startIconPadding, startIconPadding, startIconPadding)
            } else {
                startIconView?.visibility = View.GONE
            }
        }
        // endregion

        // region 动画方法
        fun startLoading(isLongerThanWidth: Boolean) {
            // handleClick calls this only when neither icon is set: the hidden start icon view is
            // borrowed for the spinner, and starting the fade-in transition first makes its
            // appearance animate.
            beginTransition(Fade.IN)

            startIconView?.visibility = View.VISIBLE
            // Clears any angle left on the view that spun last time.
            rotatingView?.rotation = 0f
            // When the text was hidden, spinning starts at once; otherwise the 300 ms delay
            // matches the duration set in beginTransition.
            if (isLongerThanWidth) {
                startRotation(startIconView, 0)
            } else {
                // 等 transition 结束再开始旋转
                startRotation(startIconView, 300)
            }
        }

        fun startRotation(
            view: ImageView?,
            startDelay: Long,
        ) {
            // Repeated calls while spinning do nothing, so no second animator is created.
            if (rotationAnimator?.isRunning == true) {
                return
            }
            // Tint, image, size and padding are swapped to the loading values on every call, since
            // restoreNormalState put the icon values back.
            loadingDrawable?.setTint(loadingColor)
            view?.setImageDrawable(loadingDrawable)
            setIconSize(view, loadingWidth, loadingHeight)
            view?.setPadding(loadingPadding, loadingPadding, loadingPadding, loadingPadding)
            // The animator is reused only for the same view; the startDelay argument takes effect
            // only when a new animator is built.
            if (rotationAnimator != null && rotatingView == view) {
                view?.rotation = 0f
                rotationAnimator?.start()
            } else {
                rotatingView = view
                rotationAnimator =
                    ObjectAnimator.ofFloat(rotatingView, "rotation", 0f, 360f).apply {
                        // 360 degrees per 1200 ms with a linear interpolator is a steady 50 turns
                        // per minute; RESTART jumps from 360 back to 0, which shows as the same
                        // orientation.
                        duration = 1200L
                        interpolator = LinearInterpolator()
                        addListener(
                            object : AnimatorListenerAdapter() {
                                // cancel delivers onAnimationEnd too, so after stopLoading or
                                // detach a restored icon is drawn upright; without icons the angle
                                // stays and startLoading clears it on the next run.
                                override fun onAnimationEnd(animation: Animator) {
                                    if (startIconRes != 0 || endIconRes != 0) {
                                        rotatingView?.rotation = 0f
                                    }
                                }
                            },
                        )
                        // With infinite repeats the spin ends only through cancelRotation or
                        // onDetachedFromWindow.
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                        this.startDelay = startDelay
                        start()
                    }
            }
        }

        // The animator is kept, so the next startRotation on the same view restarts it instead of
        // building a new one.
        fun cancelRotation() {
            rotationAnimator?.cancel()
        }

        // handleClick relies on this to ignore taps while loading.
        fun isLoading(): Boolean {
            return loadingState == STATE_LOADING
        }

        // beginDelayedTransition records the current state of this view's children; changes made
        // right after, in the same frame, animate over 300 ms with bound changes, fades and
        // transforms. It must be called before the visibility changes it should animate.
        fun beginTransition(fadeMode: Int) {
            val transition =
                TransitionSet()
                    .addTransition(ChangeBounds())
                    .addTransition(Fade(fadeMode))
                    .addTransition(ChangeTransform())
                    .apply {
                        duration = 300L
                    }
            TransitionManager.beginDelayedTransition(this@LoadingButtonView, transition)
        }

        // Cancelling first keeps two animators from writing alpha at once. It always starts from
        // 1, so with the default buttonAlpha of 0.8 the button goes from 1.0 to 0.8 in 100 ms,
        // jumping to 1 first if it was mid-fade.
        fun fadeOut() {
            alphaAnimator?.cancel()
            alphaAnimator =
                ObjectAnimator.ofFloat(this@LoadingButtonView, "alpha", 1f, buttonAlpha).apply {
                    duration = 100
                    interpolator = LinearInterpolator()
                    start()
                }
        }

        // Reverse of fadeOut, from buttonAlpha back to fully opaque.
        fun fadeIn() {
            alphaAnimator?.cancel()
            alphaAnimator =
                ObjectAnimator.ofFloat(this@LoadingButtonView, "alpha", buttonAlpha, 1f).apply {
                    duration = 100
                    interpolator = LinearInterpolator()
                    start()
                }
        }
        // endregion

        // region 按钮点击的逻辑
        fun handleClick() {
            // Taps while disabled or already loading are dropped, so the callback runs at most
            // once per loading cycle until stopLoading.
            if (!isEnabled || isLoading()) {
                return
            }

            // Set before the callback, so a listener that calls stopLoading right away finds the
            // loading state and unwinds everything, including the fadeOut started below.
            loadingState = STATE_LOADING

            // Measured before any view changes; text that would not fit beside the spinner is
            // removed rather than squeezed.
            val isLongerThanWidth = isTextTooWide(buttonTextView)
            if (isLongerThanWidth) {
                buttonTextView?.visibility = View.GONE
            }

            // 修改图标，图标变成转圈
            if (startIconRes != 0) {
                startRotation(startIconView, 0)
            } else if (endIconRes != 0) {
                // 没有前置图标时在后置图标上 loading
                startRotation(endIconView, 0)
            } else {
                startLoading(isLongerThanWidth)
            }

            // The callback runs last, so it sees the button already dimmed and in loading state.
            fadeOut()
            clickListener?.invoke()
        }
        // endregion

        // region 生命周期
        override fun onDetachedFromWindow() {
            // Both animators are cancelled and dropped; the next startRotation builds a fresh one.
            // loadingState is left unchanged, so stopLoading is still what returns the button to
            // normal.
            super.onDetachedFromWindow()
            rotationAnimator?.cancel()
            rotationAnimator = null
            alphaAnimator?.cancel()
            alphaAnimator = null
        }
        // endregion

        // region 属性读取方法
        fun readAttributes(attrs: AttributeSet?) {
            // Null attributes leave every field at its current value.
            if (attrs == null) {
                return
            }
            // No default style attribute or resource is passed. Read order matters: icons and text
            // come before loading, because the loading colour and size fall back on them.
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.LoadingButtonView,
                    0,
                    0,
                )
            // front
            readStartIconAttributes(typedArray)
            // end
            readEndIconAttributes(typedArray)
            // text
            readTextAttributes(typedArray)
            // background
            readBackgroundAttributes(typedArray)
            // padding
            readButtonPaddingAttributes(typedArray)
            // loading
            readLoadingAttributes(typedArray)
            // Recycling returns the array for reuse, so no reads may follow this line.
            typedArray.recycle()
        }

        fun readStartIconAttributes(typedArray: TypedArray) {
            // Resource id 0 means no start icon. Fallback sizes go through dp2px, so the stored
            // dimensions are pixels, like getDimensionPixelSize results.
            startIconRes = typedArray.getResourceId(R.styleable.LoadingButtonView_lbv_icon_start, 0)
            startIconWidth =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_width, DensityUtils2.dp2px(24))
            startIconHeight =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_height, DensityUtils2.dp2px(24))
            startIconPadding =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_start_padding, DensityUtils2.dp2px(4))
        }

        fun readEndIconAttributes(typedArray: TypedArray) {
            // Same defaults as the start icon; an end icon set here is what the loading fallbacks
            // prefer.
            endIconRes = typedArray.getResourceId(R.styleable.LoadingButtonView_lbv_icon_end, 0)
            endIconWidth =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_width, DensityUtils2.dp2px(24))
            endIconHeight =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_height, DensityUtils2.dp2px(24))
            endIconPadding =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_icon_end_padding, DensityUtils2.dp2px(4))
        }

        fun readTextAttributes(typedArray: TypedArray) {
            // getText keeps styling spans and returns null when unset, which updateText treats as
            // no text. The disabled colour defaults to the normal colour, so without that
            // attribute disabled text looks unchanged.
            buttonText = typedArray.getText(R.styleable.LoadingButtonView_lbv_button_text)
            buttonTextColor =
                typedArray.getColor(
                    R.styleable.LoadingButtonView_lbv_button_text_color,
                    ContextCompat.getColor(context, R.color.cffffff),
                )
            buttonDisabledTextColor =
                typedArray.getColor(
                    R.styleable.LoadingButtonView_lbv_button_disabled_text_color,
                    buttonTextColor,
                )
            buttonTextSize =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_text_size, DensityUtils2.dp2px(16))
            // The default font id is non-zero, so with no attribute a font is still applied to the
            // text.
            buttonFontFamilyRes =
                typedArray.getResourceId(
                    R.styleable.LoadingButtonView_lbv_button_font_family,
                    com.torrovo.ui.R.font.intertight_semibold,
                )
        }

        fun readBackgroundAttributes(typedArray: TypedArray) {
            // The disabled background falls back on the normal one, so without that attribute
            // disabling does not change the background.
            buttonBackgroundColor =
                typedArray.getColor(
                    R.styleable.LoadingButtonView_lbv_button_background_color,
                    ContextCompat.getColor(context, R.color.cf44040),
                )
            buttonDisabledBackgroundColor =
                typedArray.getColor(
                    R.styleable.LoadingButtonView_lbv_button_disabled_background_color,
                    buttonBackgroundColor,
                )
            // The 100 dp default corner is far larger than most button heights.
            buttonCorner =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_corner, DensityUtils2.dp2px(100))
            // The alpha the whole button fades to while loading; a plain fraction, not a
            // dimension.
            buttonAlpha = typedArray.getFloat(R.styleable.LoadingButtonView_lbv_button_alpha, 0.8f)
        }

        // Vertical padding defaults to 0, leaving the height to the content; horizontal padding
        // defaults to dp2px(12) per side.
        fun readButtonPaddingAttributes(typedArray: TypedArray) {
            buttonPaddingVertical =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_button_padding_vertical, 0)
            buttonPaddingHorizontal =
                typedArray.getDimensionPixelSize(
                    R.styleable.LoadingButtonView_lbv_button_padding_horizontal,
                    DensityUtils2.dp2px(12),
                )
        }

        // The colour defaults to the text colour, which is why text attributes are read first;
        // tinting here also loads the lazy drawable during construction.
        fun readLoadingAttributes(typedArray: TypedArray) {
            loadingColor =
                typedArray.getColor(
                    R.styleable.LoadingButtonView_lbv_loading_color,
                    buttonTextColor,
                )
            loadingDrawable?.setTint(loadingColor)
            // Example: an end icon of 20×20 px with padding 2 and no loading attributes gives a
            // 20×20 spinner with padding 2; with no icons the start icon values are used, matching
            // the slot startLoading borrows. Later icon size setters do not update these.
            val fallbackWidth = if (endIconRes != 0) endIconWidth else startIconWidth
            val fallbackHeight = if (endIconRes != 0) endIconHeight else startIconHeight
            loadingWidth =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_width, fallbackWidth)
            loadingHeight =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_height, fallbackHeight)
            val fallbackPadding = if (endIconRes != 0) endIconPadding else startIconPadding
            loadingPadding =
                typedArray.getDimensionPixelSize(R.styleable.LoadingButtonView_lbv_loading_padding, fallbackPadding)
        }
        // endregion

        // region 判断文字是否超过显示范围
        /**
         * 文字宽度加上图标宽度和左右 padding 是否超过按钮宽度，没有文字时也视为超过
         */
        fun isTextTooWide(textView: TextView?): Boolean {
            // A missing view or empty text counts as too wide, which makes handleClick hide the
            // text view and startLoading start with no delay.
            if (textView == null || textView.text.isNullOrEmpty() || buttonText.isNullOrEmpty()) {
                return true
            }
            // Measures the text on one line with the view's own paint, so the current size and
            // typeface are taken into account.
            val textWidth = textView.paint.measureText(buttonText.toString())
            // Space reserved for the spinner: the end icon width when an end icon is set, else the
            // start width.
            val iconWidthNonNull = if (endIconRes != 0) endIconWidth else startIconWidth
            // Example: text 150 px, icon 60 px, horizontal padding 30 px and dp2px(4) of 12 gives
            // 150 + 60 + 12 + 60 = 282, over a 280 px width, so true. Before layout the width is
            // 0, so any non-empty text counts as too wide.
            return (textWidth + iconWidthNonNull + DensityUtils2.dp2px(4) + buttonPaddingHorizontal * 2 > this@LoadingButtonView.width)
        }

        /**
         * 恢复到非 loading 状态
         */
        private fun restoreNormalState() {
            // Re-measured against the current width, so a resize during loading can pick the other
            // branch. Otherwise Fade.OUT is begun before the icon updates below, so a borrowed
            // start slot fades away.
            if (isTextTooWide(buttonTextView)) {
                // 会换行，直接复原
                updateText()
            } else {
                // 切换动画
                beginTransition(Fade.OUT)
            }

            // Back to normal before the views are restored, so a later tap can start a new cycle.
            loadingState = STATE_NORMAL

            // 恢复 icon
            updateStartIcon()
            // Puts the icon image, size and padding back over the loading ones, or hides the slot.
            updateEndIcon()
            // 恢复 alpha
            fadeIn()
            // 恢复文本颜色
            updateTextColor()
            // 恢复背景颜色
            updateBackground()
        }
        // endregion

        // region 对外方法
        override fun setBackgroundColor(
            @ColorInt color: Int,
        ) {
            // Routed to the shared drawable so the rounded corners stay; View's own version would
            // swap in a plain colour drawable.
            setButtonBackgroundColor(color)
        }

        override fun setBackgroundResource(
            @ColorRes resId: Int,
        ) {
            // The id is read as a colour resource, not as a drawable.
            setButtonBackgroundColorRes(resId)
        }

        /**
         * 设置按钮透明度
         */
        fun setButtonAlpha(alpha: Float) {
            // Only stored; the next fadeOut and fadeIn use it.
            if (alpha < 0) {
                return
            }

            buttonAlpha = alpha
        }

        /**
         * 设置按钮背景色
         */
        fun setButtonBackgroundColor(
            @ColorInt backgroundColor: Int,
        ) {
            // An unchanged colour is skipped; while disabled the new colour is stored but the
            // disabled colour stays on screen.
            if (buttonBackgroundColor == backgroundColor) {
                return
            }

            buttonBackgroundColor = backgroundColor
            updateBackground()
        }

        /**
         * 设置按钮背景色资源
         */
        fun setButtonBackgroundColorRes(
            @ColorRes backgroundColorRes: Int,
        ) {
            // The resource is resolved to a colour once here, against the current theme.
            setButtonBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        }

        /**
         * 设置按钮圆角
         */
        fun setButtonCorner(cornerRadius: Int) {
            // Unlike the XML values, this takes dp: setButtonCorner(8) stores dp2px(8), and the
            // unchanged check runs after conversion. Only the radius changes; the colour is left
            // as it is.
            if (cornerRadius < 0) {
                return
            }
            val realCornerRadius = DensityUtils2.dp2px(cornerRadius)
            if (realCornerRadius == buttonCorner) {
                return
            }

            buttonCorner = realCornerRadius
            buttonBackgroundDrawable.cornerRadius = buttonCorner.toFloat()
            background = buttonBackgroundDrawable
        }

        /**
         * 设置按钮字体
         */
        fun setButtonFontFamilyRes(
            @FontRes fontFamilyRes: Int,
        ) {
            // Setting 0 stores it but leaves the current typeface on the text.
            if (buttonFontFamilyRes == fontFamilyRes) {
                return
            }

            buttonFontFamilyRes = fontFamilyRes
            if (buttonFontFamilyRes != 0) {
                buttonTextView?.typeface = ResourcesCompat.getFont(context, buttonFontFamilyRes)
            }
        }

        /**
         * 设置按钮左右 padding
         */
        fun setButtonPaddingHorizontal(paddingHorizontal: Int) {
            // Takes dp and converts; the vertical padding is reapplied from its field.
            if (paddingHorizontal < 0) {
                return
            }
            val realPaddingHorizontal = DensityUtils2.dp2px(paddingHorizontal)
            if (realPaddingHorizontal == buttonPaddingHorizontal) {
                return
            }

            buttonPaddingHorizontal = realPaddingHorizontal
            setPadding(
                buttonPaddingHorizontal,
                buttonPaddingVertical,
                buttonPaddingHorizontal,
                buttonPaddingVertical,
            )
        }

        /**
         * 设置按钮上下 padding
         */
        fun setButtonPaddingVertical(paddingVertical: Int) {
            if (paddingVertical < 0) {
                return
            }
            val realPaddingVertical = DensityUtils2.dp2px(paddingVertical)
            if (realPaddingVertical == buttonPaddingVertical) {
                return
            }

            buttonPaddingVertical = realPaddingVertical
            setPadding(
                buttonPaddingHorizontal,
                buttonPaddingVertical,
                buttonPaddingHorizontal,
                buttonPaddingVertical,
            )
        }

        /**
         * 设置按钮文案
         */
        fun setButtonText(text: CharSequence?) {
            // TextUtils.equals compares contents and accepts null. Only text and visibility
            // change; size, colour and font keep what the view had. This also runs while loading,
            // so non-empty text shows a text view that loading had hidden.
            if (TextUtils.equals(text, buttonText)) {
                return
            }

            buttonText = text
            if (buttonText.isNullOrEmpty()) {
                buttonTextView?.visibility = View.GONE
            } else {
                buttonTextView?.text = buttonText
                buttonTextView?.visibility = View.VISIBLE
            }
        }

        /**
         * 设置按钮文本颜色
         */
        fun setButtonTextColor(
            @ColorInt textColor: Int,
        ) {
            // Applied directly without checking isEnabled; updateTextColor switches to the
            // disabled colour on its next call if the button is disabled.
            if (buttonTextColor == textColor) {
                return
            }

            buttonTextColor = textColor
            buttonTextView?.setTextColor(buttonTextColor)
        }

        /**
         * 设置按钮文本颜色资源
         */
        fun setButtonTextColorRes(
            @ColorRes buttonTextColorRes: Int,
        ) {
            setButtonTextColor(ContextCompat.getColor(context, buttonTextColorRes))
        }

        /**
         * 设置按钮文本大小
         */
        fun setButtonTextSize(textSize: Int) {
            // Takes dp and stores pixels; the unchanged check runs after conversion.
            val textSizePx = DensityUtils2.dp2px(textSize)
            if (buttonTextSize == textSizePx) {
                return
            }

            buttonTextSize = textSizePx
            buttonTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        }

        /**
         * 外部也可以调方法控制是否可以点击
         */
        override fun setEnabled(enabled: Boolean) {
            // super runs first so isEnabled already holds the new value when the update methods
            // read it. Disabling mid-loading ends the loading, and its restore applies the
            // disabled colours; any other change refreshes background and text.
            if (isEnabled == enabled) {
                return
            }

            super.setEnabled(enabled)
            if (!enabled && loadingState == STATE_LOADING) {
                stopLoading()
            } else {
                updateBackground()
                updateText()
            }
        }

        /**
         * 设置后置图标 icon 的 padding
         */
        fun setEndIconPadding(padding: Int) {
            // Takes dp and applies it to the end view right away.
            if (padding < 0) {
                return
            }
            val realPadding = DensityUtils2.dp2px(padding)
            if (realPadding == endIconPadding) {
                return
            }

            endIconPadding = realPadding
            endIconView?.setPadding(realPadding, realPadding, realPadding, realPadding)
        }

        /**
         * 设置后置图标
         */
        fun setEndIconRes(
            @DrawableRes endIconRes: Int,
        ) {
            // Setters keep the two icons exclusive: with start A set, setEndIconRes(B) shows B and
            // clears and hides the start icon. Passing 0 only hides the end icon.
            if (endIconRes != this.endIconRes) {
                this.endIconRes = endIconRes
                updateEndIcon()
            }
            if (this.endIconRes != 0 && this.startIconRes != 0) {
                this.startIconRes = 0
                updateStartIcon()
            }
        }

        /**
         * 设置后置图标尺寸
         */
        fun setEndIconSize(
            width: Int,
            height: Int,
        ) {
            // Takes dp, rejects negative values and resizes the view right away.
            if (width < 0 || height < 0) {
                return
            }
            val realWidth = DensityUtils2.dp2px(width)
            val realHeight = DensityUtils2.dp2px(height)
            if (realWidth == endIconWidth && realHeight == endIconHeight) {
                return
            }

            endIconWidth = realWidth
            endIconHeight = realHeight
            setIconSize(endIconView, realWidth, realHeight)
        }

        /**
         * 设置 loading 颜色
         */
        fun setLoadingColor(
            @ColorInt loadingColor: Int,
        ) {
            // Tints the shared drawable, so a spinner already on screen changes colour at once.
            if (loadingColor == this.loadingColor) {
                return
            }

            this.loadingColor = loadingColor
            loadingDrawable?.setTint(this.loadingColor)
        }

        /**
         * 设置 loading 颜色资源
         */
        fun setLoadingColorRes(
            @ColorRes loadingColorRes: Int,
        ) {
            setLoadingColor(ContextCompat.getColor(context, loadingColorRes))
        }

        /**
         * 设置 loading 的 padding
         */
        fun setLoadingPadding(padding: Int) {
            // Only stored; the next startRotation applies it.
            if (padding < 0) {
                return
            }
            val realPadding = DensityUtils2.dp2px(padding)
            if (realPadding == loadingPadding) {
                return
            }

            loadingPadding = realPadding
        }

        /**
         * 设置 loading 尺寸
         */
        fun setLoadingSize(
            width: Int,
            height: Int,
        ) {
            // Only stored; the next startRotation applies it.
            if (width < 0 || height < 0) {
                return
            }
            val realWidth = DensityUtils2.dp2px(width)
            val realHeight = DensityUtils2.dp2px(height)
            if (realWidth == loadingWidth && realHeight == loadingHeight) {
                return
            }

            loadingWidth = realWidth
            loadingHeight = realHeight
        }

        /**
         * 设置点击事件监听器
         */
        fun setOnClickListener(listener: () -> Unit) {
            // A separate overload from View.setOnClickListener; it replaces any earlier callback,
            // which handleClick calls after loading has begun.
            clickListener = listener
        }

        /**
         * 设置前置图标 icon 的 padding
         */
        fun setStartIconPadding(padding: Int) {
            // Takes dp and applies it to the start view right away.
            if (padding < 0) {
                return
            }
            val realPadding = DensityUtils2.dp2px(padding)
            if (realPadding == startIconPadding) {
                return
            }

            startIconPadding = realPadding
            startIconView?.setPadding(realPadding, realPadding, realPadding, realPadding)
        }

        /**
         * 设置前置图标
         */
        fun setStartIconRes(
            @DrawableRes startIconRes: Int,
        ) {
            // Mirror of setEndIconRes: a non-zero start icon clears the end icon.
            if (startIconRes != this.startIconRes) {
                this.startIconRes = startIconRes
                updateStartIcon()
            }
            if (this.startIconRes != 0 && this.endIconRes != 0) {
                this.endIconRes = 0
                updateEndIcon()
            }
        }

        /**
         * 设置前置图标尺寸
         */
        fun setStartIconSize(
            width: Int,
            height: Int,
        ) {
            // Takes dp, rejects negative values and resizes the view right away.
            if (width < 0 || height < 0) {
                return
            }
            val realWidth = DensityUtils2.dp2px(width)
            val realHeight = DensityUtils2.dp2px(height)
            if (realWidth == startIconWidth && realHeight == startIconHeight) {
                return
            }

            startIconWidth = realWidth
            startIconHeight = realHeight
            setIconSize(startIconView, startIconWidth, startIconHeight)
        }

        /**
         * 停止 loading
         */
        fun stopLoading() {
            // Calls while not loading do nothing, so repeated stops have no effect.
            if (loadingState == STATE_NORMAL) {
                // 当前不是loading态
                return
            }

            // Cancelling first lets the end listener clear the rotation before the icons are
            // restored.
            cancelRotation()
            restoreNormalState()
        }
        // endregion

        companion object {
            /**
             * loadingState holds one of these two values.
             */
            const val STATE_NORMAL = 0
            const val STATE_LOADING = 1
        }
    }
