/*
 * Builds a title bar from a fixed layout. Styled attributes are read once in the constructor; the
 * layout is then inflated and only the slots that have a configured drawable or non-empty end text
 * are revealed, while the start icon and title are always wired. Each optional slot is revealed on
 * first request and its view cached in a field, so most setters reveal on demand, while the
 * visibility setters act only on views already revealed. Most setters return the bar for chaining,
 * and every built-in click listener also reports the click to the analytics helper.
 */
package com.quavalor.vau.base.ui.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.quavalor.vau.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import unnamed.ColorResolver
import unnamed.DrawableTintUtil

class HeaderBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setUpViews reveals it; setters that don't reveal it themselves use it
     * through a null check.
     */
    private var startIconView: ImageView? = null

    @get:Deprecated(message = "不建议直接获取操作View")
    var endIconView: ImageView? = null
        private set

    @get:Deprecated(message = "不建议直接获取操作View")
    var endIcon1View: ImageView? = null
        private set
    private var endIcon2View: ImageView? = null
    private var endIcon3View: ImageView? = null

    private var endTextView: TextView? = null

    @get:Deprecated(message = "不建议直接获取操作View")
    var titleView: TextView? = null
        private set

    private var showBackIcon = true
    private var titleText: String? = ""

    private var endText: String? = ""

    private var startIconDrawable: Drawable? = null
    private var endIconDrawable: Drawable? = null
    private var endIcon1Drawable: Drawable? = null
    private var endIcon2Drawable: Drawable? = null
    private var endIcon3Drawable: Drawable? = null
    /**
     * Never null after init, because getColor falls back to the theme's contentPrimary color, so
     * every end drawable taken from attributes gets tinted.
     */
    private var endIconTint: Int? = null
    /**
     * -1 means no size was configured; any value of 0 or more, including 0, resizes every end icon
     * set up from attributes.
     */
    private var endIconSize: Int = -1

    /**
     * When true, bindBackClick installs no auto-finish listener on the start icon.
     */
    private var backClickAutoFinishDisallow = false

    /**
     * Every attribute must be read before setUpViews, which consumes these fields, and the
     * TypedArray is recycled only after the last read.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HeaderBar, 0, 0)
        showBackIcon = typedArray.getBoolean(R.styleable.HeaderBar_hb_isShowBack, true)
        startIconDrawable = typedArray.getDrawable(R.styleable.HeaderBar_hb_startIcon)
        endIconDrawable = typedArray.getDrawable(R.styleable.HeaderBar_hb_endIcon)
        endIcon1Drawable = typedArray.getDrawable(R.styleable.HeaderBar_hb_endIcon1)
        endIcon2Drawable = typedArray.getDrawable(R.styleable.HeaderBar_hb_endIcon2)
        endIcon3Drawable = typedArray.getDrawable(R.styleable.HeaderBar_hb_endIcon3)
        endIconTint = typedArray.getColor(
            R.styleable.HeaderBar_hb_endIconTint,
            ColorResolver.resolve(context, attr.contentPrimary)
        )
        endIconSize = typedArray.getDimensionPixelSize(R.styleable.HeaderBar_hb_endIconSize, -1)

        titleText = typedArray.getString(R.styleable.HeaderBar_hb_titleText)
        endText = typedArray.getString(R.styleable.HeaderBar_hb_endText)
        backClickAutoFinishDisallow = typedArray.getBoolean(
            R.styleable.HeaderBar_hb_backClickAutoFinishDisallow, false
        )
        typedArray.recycle()
        setUpViews()
    }

    fun prepareEndIconStub(iconNumber: Int) {
    }

    /**
     * Makes the placeholder with that id visible, then looks up the icon inside it; once the
     * lookup succeeds the view is cached, and later calls return it without touching the
     * placeholder again.
     */
    fun inflateEndIcon1View(): ImageView? {
        if (endIcon1View == null) {
            prepareEndIconStub(1)
            findViewById<View>(R.id.viewStubIconEnd1).isVisible = true
            endIcon1View = findViewById(R.id.mIvIcon1)
        }
        return endIcon1View
    }

    fun inflateEndIcon2View(): ImageView? {
        if (endIcon2View == null) {
            prepareEndIconStub(2)
            findViewById<View>(R.id.viewStubIconEnd2).isVisible = true
            endIcon2View = findViewById(R.id.mIvIcon2)
        }
        return endIcon2View
    }

    fun inflateEndIcon3View(): ImageView? {
        if (endIcon3View == null) {
            prepareEndIconStub(3)
            findViewById<View>(R.id.viewStubIconEnd3).isVisible = true
            endIcon3View = findViewById(R.id.mIvIcon3)
        }
        return endIcon3View
    }



    /**
     * Same reveal-and-cache steps as the numbered slots, without the prepareEndIconStub call.
     */
    fun inflateEndIconView(): ImageView? {
        if (endIconView == null) {
            findViewById<View>(R.id.viewStubIconEnd).isVisible = true
            endIconView = findViewById(R.id.mIvIcon)
        }
        return endIconView
    }

    fun inflateEndTextView(): TextView? {
        if (endTextView == null) {
            findViewById<View>(R.id.viewStubEndText).isVisible = true
            endTextView = findViewById(R.id.tvRightText)
        }
        return endTextView
    }

    fun inflateStartIconView(): ImageView? {
        if (startIconView == null) {
            findViewById<View>(R.id.viewStubIconStart).isVisible = true
            startIconView = findViewById(R.id.ivLeft)
        }
        return startIconView
    }

    private fun setUpViews() {
        // Attaches the layout to this bar, so the findViewById calls that follow search the bar's
        // own children.
        inflate(context, R.layout.layout_header_bar, this)
        // The start icon is revealed even without a drawable, so bindBackClick always has a view
        // to attach to.
        inflateStartIconView()?.apply {
            startIconDrawable?.let {
                setImageDrawable(it)
            }
        }

        // A slot is revealed only when its drawable was given; the tint is applied to the drawable
        // before it is set on the view.
        endIconDrawable?.let {
            endIconTint?.let { tint -> DrawableTintUtil.tint(it, tint) }
            inflateEndIconView()?.apply {
                setImageDrawable(it)
                setEndIconSizeIfConfig(this)
            }
        }

        endIcon1Drawable?.let {
            endIconTint?.let { tint -> DrawableTintUtil.tint(it, tint) }
            inflateEndIcon1View()?.apply {
                setImageDrawable(it)
                setEndIconSizeIfConfig(this)
            }
        }
        endIcon2Drawable?.let {
            endIconTint?.let { tint -> DrawableTintUtil.tint(it, tint) }
            inflateEndIcon2View()?.apply {
                setImageDrawable(it)
                setEndIconSizeIfConfig(this)
            }
        }

        endIcon3Drawable?.let {
            endIconTint?.let { tint -> DrawableTintUtil.tint(it, tint) }
            inflateEndIcon3View()?.apply {
                setImageDrawable(it)
                setEndIconSizeIfConfig(this)
            }
        }



        // Missing or empty end text leaves the text slot hidden.
        endText.takeIf { !it.isNullOrEmpty() }?.let { updateEndText(it) }
        findViewById<TextView>(R.id.tvTitle).apply {
            text = titleText
            titleView = this
        }
        // Must run after the start icon was revealed above; otherwise there is no view to attach
        // the back listener to.
        bindBackClick()
    }

    /**
     * Padding is added so endIconSize is the drawable area: 24px with 4px padding on every side
     * gives a 32×32 view. This relies on the view already having layout params from inflation.
     */
    private fun setEndIconSizeIfConfig(iv: ImageView) {
        if (endIconSize >= 0) {
            val desiredHeight = endIconSize + iv.paddingTop + iv.paddingBottom
            val desiredWidth = endIconSize + iv.paddingLeft + iv.paddingRight
            iv.layoutParams.apply {
                width = desiredWidth
                height = desiredHeight
            }.also { iv.requestLayout() }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)

        // An AT_MOST height becomes an exact height_title_bar, capped by the parent's limit. With
        // the dimension at 144px and a limit of 2000 the bar is 144px tall; with a limit of 100 it
        // is 100px. EXACTLY and UNSPECIFIED pass through unchanged.
        if (specMode == MeasureSpec.AT_MOST) {
            val height = context.resources.getDimension(R.dimen.height_title_bar).toInt()
            val newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(
                    if (height > specSize) specSize else height,
                    MeasureSpec.EXACTLY
                )
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun bindBackClick() {
        if (!backClickAutoFinishDisallow)
            // Finishes the host only when the context is an Activity itself; with any other
            // context the click is only tracked.
            startIconView?.let { iv ->
                iv.setOnClickListener {
                    (context as? Activity)?.finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
    }

    /**
     * 第一个扩展 end icon
     */
    fun setEndIcon1ClickListener(listener: (() -> Unit)? = null): HeaderBar {
        // Calling this reveals the slot even without a drawable, and a null listener still
        // installs a handler that tracks the click.
        inflateEndIcon1View()?.setOnClickListener {
            listener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this
    }

    fun setEndIconClickListener(listener: (() -> Unit)? = null): HeaderBar {
        inflateEndIconView()?.setOnClickListener {
            listener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this
    }

    /**
     * Unlike setup from attributes, this applies no tint and no size.
     */
    fun setEndIconDrawable(drawable: Drawable?): HeaderBar {
        inflateEndIconView()?.apply {
            setImageDrawable(drawable)
        }
        return this
    }

    /**
     * Does not reveal the slot: before the end icon has been revealed, this does nothing.
     */
    fun setEndIconVisible(isVisible: Boolean): HeaderBar {
        endIconView?.apply {
            this.isVisible = isVisible
        }
        return this
    }

    fun setEndText(text: String?): HeaderBar {
        updateEndText(text)
        return this
    }

    fun setEndTextClickListener(listener: (() -> Unit)? = null): HeaderBar {
        inflateEndTextView()?.apply {
            setOnClickListener {
                listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        return this
    }

    /**
     * Does nothing until the end text has been revealed by setEndText, setEndTextClickListener or
     * non-empty attribute text.
     */
    fun setEndTextVisible(isVisible: Boolean): HeaderBar {
        endTextView?.apply {
            this.isVisible = isVisible
        }
        return this
    }

    /**
     * Replaces the auto-finish listener that bindBackClick installed, and makes the title respond
     * as a second back target.
     */
    fun setStartBackIconClickListener(listener: (() -> Unit)? = null): HeaderBar {
        startIconView?.apply {
            setOnClickListener {
                listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        titleView?.apply {
            setOnClickListener {
                // Title clicks only act as "back" while the back icon is absent or visible
                if (startIconView?.isVisible != false) {
                    listener?.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        return this
    }

    fun setStartBackIconImageTintList(tint: ColorStateList?): HeaderBar {
        inflateStartIconView()?.apply {
            imageTintList = tint
        }
        return this
    }

    /**
     * Unlike the other setters this returns Unit, so it can't be chained.
     */
    fun setStartBackIconVisible(isVisible: Boolean) {
        startIconView?.isVisible = isVisible
    }

    fun setTitleText(text: String?): HeaderBar {
        titleView?.text = text
        return this
    }

    fun setTitleTextColor(@ColorInt color: Int): HeaderBar {
        titleView?.setTextColor(color)
        return this
    }

    /**
     * Reuses the end text view if it is already revealed, otherwise reveals it first, so setting
     * null or empty text still shows the slot.
     */
    private fun updateEndText(s: String?) {
        endTextView?.apply { text = s }
            ?: inflateEndTextView()?.apply { text = s }
    }
}
