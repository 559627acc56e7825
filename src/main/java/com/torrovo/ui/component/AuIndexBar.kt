/*
 * Renders a vertical side index bar with one square text view per item (A–Z plus "#" unless
 * replaced) and keeps at most one item highlighted. Touches are intercepted from the children and
 * handled in onTouchEvent, which maps y to an item with indexAt and passes it to selectIndex.
 * selectIndex moves the highlight, may show a screen-centered popup toast and notifies the
 * selection listener. itemViews must stay parallel to indexItems, so replacing the items resets
 * currentIndex to -1 before rebuildItemViews creates new views. The popup is built lazily, reused,
 * and dismissed 300 ms after the finger lifts, when toasts are turned off, or on detach.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.FontLoader
import unnamed.IndexBarTheme
import unnamed.TabularNumUtil
import unnamed.ToastTheme

class AuIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called only for selections made by touch; setting selectedIndex in code changes the
     * highlight without calling it.
     */
    fun interface OnIndexSelectedListener {

        fun onIndexSelected(index: Int, item: String)
    }

    /**
     * Returning true means the listener has shown its own feedback, and showToast then skips the
     * built-in popup.
     */
    fun interface OnToastShowListener {

        fun onToastShow(item: String): Boolean
    }

    /**
     * Used at construction and whenever setIndexItems receives an empty list, so the bar never has
     * zero items.
     */
    private val defaultLetters = listOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )

    /**
     * Items currently on screen; itemViews holds exactly one view per entry, in the same order.
     */
    private var indexItems: List<String> = defaultLetters

    private val itemViews = mutableListOf<AppCompatTextView>()

    /**
     * Position of the highlighted item, or -1 when nothing is selected.
     */
    private var currentIndex = -1

    /**
     * Built on the first showToast and then reused; set back to null on detach, so a later toast
     * builds a new one.
     */
    private var popupWindow: PopupWindow? = null

    private var toastView: TextView? = null

    private var indexSelectedListener: OnIndexSelectedListener? = null

    private var toastShowListener: OnToastShowListener? = null

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; ACTION_MOVE selects only while it is
     * set.
     */
    private var touching = false

    /**
     * Backing value for isTnumEnabled; applyColors passes it to TabularNumUtil for every item view
     * and for the toast view.
     */
    private var tnum = true

    /**
     * Wraps a Kotlin lambda so the lambda overload of setOnIndexSelectedListener can store it in
     * the interface-typed field.
     */
    private class IndexSelectedAdapter(private val listener: (Int, String) -> Unit) :
        OnIndexSelectedListener {

        override fun onIndexSelected(index: Int, item: String) {
            listener(index, item)
        }
    }

    private class ToastShowAdapter(private val listener: (String) -> Boolean) : OnToastShowListener {

        override fun onToastShow(item: String): Boolean = listener(item)
    }

    var isTnumEnabled: Boolean
        get() = tnum
        set(value) {
            // Views are touched only when the value actually changes, so assigning the same value
            // does no work.
            if (tnum != value) {
                tnum = value
                applyColors()
            }
        }

    /**
     * Pushes the current tnum setting into each item view and the toast view; it must run after
     * rebuildItemViews, because newly created views have not received it yet.
     */
    fun applyColors() {

        itemViews.forEach { TabularNumUtil.applyTabularNumbers(it, tnum) }

        toastView?.let {
            TabularNumUtil.applyTabularNumbers(it, tnum)
        }
    }

    var isShowToastEnabled = false
        set(value) {
            // Turning toasts off also hides a toast that is already on screen.
            field = value
            if (!value) dismissToast()
        }

    /**
     * The order matters: applyColors reads itemViews and toastView, so it runs after
     * rebuildItemViews and createToastView have filled them.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        background = GradientDrawable().also { it.setColor(IndexBarTheme.Colors.background()) }
        val minWidth = IndexBarTheme.Dimens.minWidth().toInt()
        val padding = IndexBarTheme.Dimens.padding().toInt()
        minimumWidth = minWidth
        setPadding(padding, padding, padding, padding)
        rebuildItemViews()
        createToastView()
        applyColors()
    }

    // Maps the touch position to an item index; positions above or below the items clamp to the first or last one.
    fun indexAt(e: MotionEvent): Int {
        // Walks the item views from paddingTop downward, adding each view's height and top margin.
        // The ranges are inclusive and checked in order, so a y that sits on a shared edge goes to
        // the earlier item. -1 is returned when there are no items, or when y falls between ranges
        // without being above the first or below the last.
        val y = e.y
        val t = paddingTop.toFloat()
        var acc = t
        for (i in itemViews.indices) {
            val v = itemViews[i]
            val h = v.height.toFloat()
            val ml = (v.layoutParams as LayoutParams).topMargin.toFloat()
            if (y in acc..(acc + h)) return i
            acc += h + ml
        }

        if (y > acc && itemViews.isNotEmpty()) return itemViews.size - 1
        if (y < t && itemViews.isNotEmpty()) return 0
        return -1
    }

    /**
     * The old highlight and toast are cleared first, because the views are replaced and
     * currentIndex would otherwise point at an unrelated item in the new list.
     */
    fun setIndexItems(items: List<String>) {
        indexItems = if (items.isEmpty()) defaultLetters else items
        if (currentIndex in itemViews.indices) setItemSelected(currentIndex, isSelected = false)
        currentIndex = -1
        dismissToast()
        rebuildItemViews()
        applyColors()
    }

    fun setIndexItems(vararg items: String) {
        setIndexItems(items.toList())
    }

    /**
     * Returns a copy, so a caller changing the result does not change the bar.
     */
    fun getIndexItems(): List<String> = indexItems.toList()

    fun getItemCount(): Int = indexItems.size

    fun setOnIndexSelectedListener(listener: OnIndexSelectedListener?) {
        indexSelectedListener = listener
    }

    fun setOnIndexSelectedListener(listener: (Int, String) -> Unit) {
        indexSelectedListener = IndexSelectedAdapter(listener)
    }

    fun setOnToastShowListener(listener: OnToastShowListener?) {
        toastShowListener = listener
    }

    fun setOnToastShowListener(listener: (String) -> Boolean) {
        toastShowListener = ToastShowAdapter(listener)
    }

    var selectedIndex: Int
        get() = currentIndex
        set(value) {
            // -1 clears the highlight and any toast. Any other value outside indexItems is
            // ignored. A valid value is highlighted silently, with no toast and no listener call.
            if (value == -1) {
                if (currentIndex in itemViews.indices) setItemSelected(currentIndex, isSelected = false)
                currentIndex = -1
                dismissToast()
                return
            }
            if (value in indexItems.indices) selectIndex(value, shouldShowToast = false, shouldTriggerListener = false)
        }

    val selectedItem: String?
        get() = indexItems.getOrNull(currentIndex)

    /**
     * Returns the same value as selectedItem.
     */
    @Deprecated("使用 getSelectedItem() 替代", ReplaceWith("getSelectedItem()"))
    val selectedLetter: String?
        get() = selectedItem

    // All touches are handled by the bar itself, never by the item views.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Asks a scrolling parent not to take the gesture, so a vertical drag along the
                // bar keeps selecting items and does not scroll the parent.
                parent?.requestDisallowInterceptTouchEvent(true)
                touching = true
                val idx = indexAt(ev)
                // A touch that lands outside every item range (idx -1) starts the gesture but
                // selects nothing.
                if (idx >= 0) selectIndex(idx, shouldShowToast = true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    val idx = indexAt(ev)
                    // Selecting only when the item changes keeps the listener and toast from
                    // firing again on every small move within one item.
                    if (idx >= 0 && idx != selectedIndex) {
                        selectIndex(idx, shouldShowToast = true)
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                touching = false

                // The toast stays visible for 300 ms after the finger lifts; each branch returns
                // true, so the view keeps getting the rest of the gesture.
                postDelayed({ dismissToast() }, 300)
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Drops every child and builds fresh views. The toast is not a child; it lives in the
     * PopupWindow. Each item is a square of itemSize, and only items after the first get an
     * itemSpacing top margin, so spacing appears only between items. The views are neither
     * clickable nor focusable, so they never take input meant for the bar.
     */
    private fun rebuildItemViews() {
        itemViews.clear()
        removeAllViews()
        indexItems.forEachIndexed { i, item ->
            val tv = AppCompatTextView(context).apply {
                text = item
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, IndexBarTheme.TextSizes.item())
                setTextColor(IndexBarTheme.Colors.text())
                typeface = FontLoader.loadTypeface(context, IndexBarTheme.Fonts.item(), false)
                val sz = IndexBarTheme.Dimens.itemSize().toInt()
                val lp = LayoutParams(sz, sz)
                if (i > 0) lp.topMargin = IndexBarTheme.Dimens.itemSpacing().toInt()
                layoutParams = lp
                isClickable = false
                isFocusable = false
            }
            itemViews.add(tv)
            addView(tv)
        }
    }

    /**
     * Out-of-range indexes are ignored. The old item is un-highlighted before currentIndex moves,
     * so only one view is ever highlighted. A toast needs both shouldShowToast and
     * isShowToastEnabled.
     */
    private fun selectIndex(index: Int, shouldShowToast: Boolean, shouldTriggerListener: Boolean = true) {
        if (index !in indexItems.indices) return
        if (currentIndex in itemViews.indices) setItemSelected(currentIndex, isSelected = false)
        currentIndex = index
        setItemSelected(index, isSelected = true)

        if (shouldShowToast && isShowToastEnabled) this.showToast(indexItems[index])
        if (shouldTriggerListener) this.indexSelectedListener?.onIndexSelected(index, indexItems[index])
    }

    /**
     * Selected items get a fresh rounded background and the selected text color; deselecting
     * removes the background and restores the normal text color.
     */
    private fun setItemSelected(index: Int, isSelected: Boolean) {
        if (index !in itemViews.indices) return
        val tv = itemViews[index]
        IndexBarTheme.Dimens.itemSize()
        val cornerRadius = IndexBarTheme.Dimens.selectedCornerRadius()
        if (isSelected) {
            tv.background = GradientDrawable().apply {
                setColor(IndexBarTheme.Colors.selectedBackground())
                this.cornerRadius = cornerRadius
            }
            tv.setTextColor(IndexBarTheme.Colors.selectedText())
        } else {
            tv.background = null
            tv.setTextColor(IndexBarTheme.Colors.text())
        }
    }

    /**
     * Built once at construction; the view is later handed to the PopupWindow and is never added
     * to this layout.
     */
    private fun createToastView() {
        val sz = IndexBarTheme.Dimens.toastSize().toInt()
        toastView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, IndexBarTheme.TextSizes.toast())
            setTextColor(ToastTheme.ToastColors.text())
            typeface = FontLoader.loadTypeface(context, IndexBarTheme.Fonts.toast(), false)
            background = GradientDrawable().apply {
                setColor(ToastTheme.ToastColors.background())
                cornerRadius = ToastTheme.ToastDimens.cornerRadius()
            }
            layoutParams = LayoutParams(sz, sz)
        }
    }

    /**
     * A listener that returns true replaces the built-in popup. Otherwise the popup is centered on
     * the screen, not on the bar. For example, a 1080×2400 display and a 200 px toast give x = 440
     * and y = 1100.
     */
    private fun showToast(item: String) {
        if (this.toastShowListener?.onToastShow(item) == true) return

        val root = rootView ?: return
        // The text is updated before the isShowing check, so dragging to a new item while the
        // popup is open only changes its letter.
        toastView?.text = item
        val window = popupWindow ?: PopupWindow(
            toastView,
            IndexBarTheme.Dimens.toastSize().toInt(),
            IndexBarTheme.Dimens.toastSize().toInt(),
            false
        ).apply {
            isOutsideTouchable = false
            isTouchable = false
            popupWindow = this
        }

        val sw = resources.displayMetrics.widthPixels
        val sh = resources.displayMetrics.heightPixels
        val tsz = IndexBarTheme.Dimens.toastSize().toInt()
        val x = (sw - tsz) / 2
        val y = (sh - tsz) / 2
        if (!window.isShowing) {
            window.showAtLocation(root, Gravity.NO_GRAVITY, x, y)
        }
    }

    private fun dismissToast() {
        popupWindow?.dismiss()
    }

    /**
     * The popup is dismissed and released so it does not stay on screen after the bar leaves its
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissToast()
        popupWindow = null
    }
}
