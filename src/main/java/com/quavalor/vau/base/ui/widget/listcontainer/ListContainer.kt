/*
 * Builds a vertical stack of views from a RecyclerAdapter without reusing them, and hides the soft
 * keyboard when a touch starts outside the edit field. setAdapter stores the adapter, subscribes
 * to its data-set-changed callback and calls refreshItems. refreshItems tears down every holder,
 * then creates, binds and attaches one holder per item. items keeps the holders in the same order
 * as the child views.
 */
package com.quavalor.vau.base.ui.widget.listcontainer

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import unnamed.InputFieldHolder
import unnamed.Logger4
import unnamed.RecyclerAdapter

/**
 * @description
 * 高效推荐使用 RecyclerView
 * 此 ListContainer 仅限用于单一容器内 item 很少且不需要复用的场景
 * 注意: 此 list 因为重新刷新全部数据，由高频刷新的地方，不建议使用，如果 item 只刷新里面一小部份视情况可用
 */
class ListContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var adapter: RecyclerAdapter? = null
    private val items: MutableList<InputFieldHolder> = mutableListOf<InputFieldHolder>()

    init {
        orientation = VERTICAL
    }

    /**
     * Runs detach and then recycle on each holder, so the adapter's teardown hooks fire for every
     * holder before its view leaves the layout.
     */
    fun clearItems() {
        items.forEach {
            adapter?.onViewDetached(it)
            adapter?.onViewRecycled(it)
        }
        items.clear()
        removeAllViews()
    }

    fun hideKeyboard(view: EditText) {
        try {
            view.clearFocus()
            (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    fun refreshItems() {
        val adapter = this.adapter ?: return
        this.clearItems()
        for (i in 0 until adapter.getItemCount()) {
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(i))
            holder.setIndex(i)
            // The text is the item's string form, so a null item shows as "null".
            holder.setText("${adapter.getItem(i)}")
            adapter.bindViewHolder(holder, i)

            this.addView(holder.getView())
            this.items.add(holder)
            adapter.onViewAttached(holder)
        }
    }

    fun getAdapter(): RecyclerAdapter? {
        return adapter
    }

    fun setAdapter(adapter: RecyclerAdapter?) {
        if (this.adapter != null)
            clearItems()
        this.adapter = adapter
        adapter?.setOnDataSetChangedListener { notifyDataSetChanged() }
        if (adapter != null)
            refreshItems()
    }

    /**
     * Returns the edit field of the first holder that has one, in list order, whether or not that
     * field has focus; returns null when no holder has one.
     */
    fun getFocusEditText(): EditText? {
        items.forEach {
            val editText = it.getEditText()
            if (editText != null) return editText
        }
        return null
    }

    fun notifyDataSetChanged() {
        refreshItems()
    }

    fun notifyItemChanged(position: Int) {
        val adapter = this.adapter ?: return
        // Positions outside the built holders are ignored, and the existing holder is rebound in
        // place without recreating its view.
        if (position < 0 || position >= items.size) return
        adapter.bindViewHolder(items[position], position)
    }

    fun hideKeyboardIfOutside(event: MotionEvent) {
        val focusedEditText = getFocusEditText()
        if (focusedEditText != null) {
            val outRect = Rect()
            // Raw coordinates are screen-based, like the global rect; a field that is not visible
            // on screen never triggers hiding.
            val isVisible = focusedEditText.getGlobalVisibleRect(outRect)
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            if (isVisible && !outRect.contains(x, y)) {
                hideKeyboard(focusedEditText)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardIfOutside(ev)
        }
        // Always defers to LinearLayout afterwards, so children still receive the touch after the
        // keyboard check.
        return super.onInterceptTouchEvent(ev)
    }
}
