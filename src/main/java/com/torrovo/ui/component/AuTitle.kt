/*
 * Lays out a title bar as three overlapping FrameLayout children: the leading icon at the start,
 * the title, and the trailing row at the end. Only the title's margins keep it clear of the icons.
 * Each method that changes the leading icon's visibility, the alignment or the trailing row ends
 * by calling applyTitleLayout to recompute those margins. Trailing clicks go through one handler
 * per child, which forwards to whichever trailing listeners are set.
 */
package com.torrovo.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.torrovo.ui.R

/**
 * A title row: an optional leading icon (back by default), the title text at the start or in the
 * centre, and a row of trailing icons at the end. Trailing elements report clicks by their index.
 */
class AuTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Alignment {
        Start,
        Center,
    }

    private val leadingIconView: AppCompatImageView
    private val titleView: AppCompatTextView
    /**
     * It is public, so views added to it directly skip the click binding and margin update that
     * addTrailingIcon performs.
     */
    val trailingContainer: LinearLayout

    private var alignment = Alignment.Start
    private var trailingElementClickListener: ((Int) -> Unit)? = null
    private var trailingIconClickListener: ((View) -> Unit)? = null

    /**
     * These are declared above init so they are already set when init and the helpers it calls
     * read them.
     */
    private val horizontalPadding = dp(16f)
    private val iconSize = dp(24f)
    private val iconColor = resolveColor(R.attr.contentPrimary)

    init {
        minimumHeight = dp(44f)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        leadingIconView = AppCompatImageView(context).apply {
            setImageResource(R.drawable.au_ic_title_back)
            imageTintList = ColorStateList.valueOf(iconColor)
            // Hidden by default; the auLeadingIconVisible attribute, showLeadingIcon or
            // setLeadingIcon make it visible.
            visibility = GONE
        }
        addView(leadingIconView, LayoutParams(iconSize, iconSize, Gravity.START or Gravity.CENTER_VERTICAL))

        titleView = AppCompatTextView(context).apply {
            setTextColor(resolveColor(R.attr.contentPrimary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            includeFontPadding = false
        }
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        trailingContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(trailingContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))

        // readAttributes writes into the children built above and may add trailing icons, so it
        // must follow them, and the layout pass after it accounts for what it set.
        readAttributes(attrs, defStyleAttr)
        applyTitleLayout()
    }

    /**
     * The declared attributes are read without a styleable, so the array is sorted as
     * obtainStyledAttributes requires and each value is looked up by its attribute id.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, TITLE_ATTRS, defStyleAttr, 0)
        try {
            typedArray.getText(indexOf(R.attr.auTitleText))?.let { titleView.text = it }
            // 0 means the attribute is absent, so the default back arrow is kept.
            val leadingIcon = typedArray.getResourceId(indexOf(R.attr.auLeadingIcon), 0)
            if (leadingIcon != 0) {
                leadingIconView.setImageResource(leadingIcon)
            }
            // Only true has an effect, since the icon starts hidden.
            if (typedArray.getBoolean(indexOf(R.attr.auLeadingIconVisible), false)) {
                leadingIconView.visibility = VISIBLE
            }
            val alignmentIndex = typedArray.getInt(indexOf(R.attr.auTitleAlignment), Alignment.Start.ordinal)
            // The integer is an ordinal: 1 gives Center, while a value outside 0..1 falls back to
            // Start.
            alignment = Alignment.entries.getOrElse(alignmentIndex) { Alignment.Start }
            val trailingIcon1 = typedArray.getResourceId(indexOf(R.attr.auTrailingIcon1), 0)
            // Icons are added in order, so with both set they get indices 0 and 1, and with only
            // the second set it gets index 0. No listener exists yet, so they get click handlers
            // only when a listener setter rebinds them.
            if (trailingIcon1 != 0) addTrailingIcon(trailingIcon1)
            val trailingIcon2 = typedArray.getResourceId(indexOf(R.attr.auTrailingIcon2), 0)
            if (trailingIcon2 != 0) addTrailingIcon(trailingIcon2)
        } finally {
            typedArray.recycle()
        }
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitleAlignment(alignment: Alignment) {
        this.alignment = alignment
        applyTitleLayout()
    }

    fun showLeadingIcon() {
        leadingIconView.visibility = VISIBLE
        applyTitleLayout()
    }

    /**
     * Replaces the leading icon and shows it.
     */
    fun setLeadingIcon(@DrawableRes icon: Int) {
        leadingIconView.setImageResource(icon)
        showLeadingIcon()
    }

    fun setLeadingIconClickListener(listener: (View) -> Unit) {
        leadingIconView.setOnClickListener { listener(it) }
    }

    /**
     * Appends an icon to the trailing row. Its index in the row is what the trailing element
     * listener receives.
     */
    fun addTrailingIcon(@DrawableRes icon: Int): ImageView {
        val iconView = AppCompatImageView(context).apply {
            setImageResource(icon)
            imageTintList = ColorStateList.valueOf(iconColor)
        }
        val params = LinearLayout.LayoutParams(iconSize, iconSize)
        // Only icons after the first get a start margin, so three 24dp icons measure 24*3 + 16*2 =
        // 104dp.
        if (trailingContainer.childCount > 0) {
            params.marginStart = horizontalPadding
        }
        trailingContainer.addView(iconView, params)
        // The icon gets a handler only if a trailing listener was already set.
        bindTrailingClick(iconView)
        applyTitleLayout()
        return iconView
    }

    fun clearTrailingElements() {
        trailingContainer.removeAllViews()
        // Listeners stay set, so icons added afterwards are still bound.
        applyTitleLayout()
    }

    fun setTrailingIconVisible(index: Int, visible: Boolean) {
        // getChildAt gives null for an index out of range, and then only the layout pass runs.
        trailingContainer.getChildAt(index)?.visibility = if (visible) VISIBLE else GONE
        applyTitleLayout()
    }

    /**
     * The listener receives the index of the clicked trailing element.
     */
    fun setOnTrailingElementClickListener(listener: (Int) -> Unit) {
        trailingElementClickListener = listener
        // Every existing child is rebound, since children added before any listener have no click
        // handler.
        rebindTrailingClicks()
    }

    /**
     * The listener receives the clicked trailing icon itself.
     */
    fun setTrailingIconClickListener(listener: (View) -> Unit) {
        trailingIconClickListener = listener
        rebindTrailingClicks()
    }

    private fun rebindTrailingClicks() {
        for (i in 0 until trailingContainer.childCount) {
            bindTrailingClick(trailingContainer.getChildAt(i))
        }
    }

    private fun bindTrailingClick(child: View) {
        if (trailingElementClickListener == null && trailingIconClickListener == null) return
        // The index is found at click time and counts hidden children, so it is the child's
        // position in the row, not among visible icons.
        child.setOnClickListener { view ->
            trailingElementClickListener?.invoke(trailingContainer.indexOfChild(view))
            trailingIconClickListener?.invoke(view)
        }
    }

    /**
     * A start-aligned title begins after the leading icon; a centred title keeps clear of both
     * sides by the wider of them, so it stays in the middle of the row.
     */
    private fun applyTitleLayout() {
        // A visible leading icon takes 24dp plus a 16dp gap, 40dp in all.
        val leadingWidth = if (leadingIconView.visibility == VISIBLE) iconSize + horizontalPadding else 0
        val params = titleView.layoutParams as LayoutParams
        if (alignment == Alignment.Center) {
            // The row is measured unconstrained here because this can run before any layout pass
            // has given it a size.
            trailingContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            // Children count whatever their visibility, so with all of them hidden the width is 0
            // but the 16dp gap is still reserved.
            val trailingWidth = if (trailingContainer.childCount > 0) trailingContainer.measuredWidth + horizontalPadding else 0
            // Example: a leading icon shown (40dp) and two trailing icons (24+16+24+16 = 80dp)
            // give 80dp margins on both sides.
            val side = maxOf(leadingWidth, trailingWidth)
            params.gravity = Gravity.CENTER
            params.marginStart = side
            params.marginEnd = side
        } else {
            params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            params.marginStart = leadingWidth
            params.marginEnd = 0
        }
        // Reassigning the params requests a new layout so the margins take effect.
        titleView.layoutParams = params
    }

    private fun resolveColor(attr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    /**
     * toInt truncates, so 4dp at density 2.625 gives 10px, not 11.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private companion object {
        // Sorting moves ids away from their listed order, so positions come only from indexOf.
        val TITLE_ATTRS: IntArray = intArrayOf(
            R.attr.auTitleText,
            R.attr.auLeadingIcon,
            R.attr.auLeadingIconVisible,
            R.attr.auTitleAlignment,
            R.attr.auTrailingIcon1,
            R.attr.auTrailingIcon2,
        ).apply { sort() }

        fun indexOf(attr: Int): Int = TITLE_ATTRS.binarySearch(attr)
    }
}
