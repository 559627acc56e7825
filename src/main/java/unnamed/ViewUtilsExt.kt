/*
 * Wraps the ViewUtils.kt helpers as extensions on View, TextView, EditText and BaseQuickAdapter.
 * Each one passes its receiver as the first argument and returns whatever the helper returns.
 * Every body makes a call with one more argument than the extension takes, so it can only resolve
 * to the top-level helper and never to the extension itself.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.functions.Function3

// Extension forms of the view helpers in ViewUtils.kt, for callers that call them on the view or adapter.

fun View.setDebouncedClickListener(throttleMs: Long = 350L, l: (View) -> Unit) = setDebouncedClickListener(this, throttleMs, l)

/**
 * The adapter form defaults to a 500 ms throttle, while the single-view click form defaults to 350
 * ms.
 */
fun BaseQuickAdapter<*, *>.setThrottledItemClickListener(throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) =
    setThrottledItemClickListener(this, throttleMs, listener)

fun EditText.applyNumberRangeFilter(min: Number, max: Number, decimals: Int = 2) = applyNumberRangeFilter(this, min, max, decimals)

fun EditText.normalizeNumberInput(min: Number, max: Number, decimals: Int) = normalizeNumberInput(this, min, max, decimals)

fun EditText.moveCursorToEnd(): EditText = moveCursorToEnd(this)

fun View.setSelectedIfChanged(selected: Boolean) = setSelectedIfChanged(this, selected)

fun TextView.setTextColorIfChanged(color: Int) = setTextColorIfChanged(this, color)

fun TextView.setTextIfChanged(text: CharSequence?) = setTextIfChanged(this, text)

fun View.setVisibilityIfChanged(visibility: Int) = setVisibilityIfChanged(this, visibility)

/**
 * A caller that omits goneIfFalse passes true to the helper.
 */
fun View.setVisibleOrInvisible(visible: Boolean, goneIfFalse: Boolean = true) = setVisibleOrInvisible(this, visible, goneIfFalse)

fun View.setVisibleOrGone(visible: Boolean) = setVisibleOrGone(this, visible)

fun View.setLayoutWidth(width: Int): View = setLayoutWidth(this, width)
