/*
 * Collects Android view helpers: throttled click listeners for views and BaseQuickAdapter items, a
 * min/max/decimal filter and normalizer for numeric EditText input, setters that write text,
 * color, visibility or selection only when the value changes, layout sizing and height animation,
 * touch-area growth, and on-screen queries. Click throttling keeps each view's last accepted time
 * in a view tag. runThrottled keeps a single time in the top-level lastThrottleTime, so all of its
 * callers share one window. The ViewUtils object forwards to these functions under many names.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Function3
import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

/**
 * Time in ms of the last action runThrottled let through; 0 means none yet. It is one value for
 * every runThrottled caller, and ViewUtils.setLastThrottleTime writes it directly.
 */
var lastThrottleTime = 0L

/**
 * Drops a child click that comes within throttleMs of that child view's last accepted click. The
 * time is stored in the view's own tag, so each child view has its own window. For example, with
 * 500 ms, clicks at 1000, 1300 and 1600 invoke the listener at 1000 and 1600 only.
 */
fun setThrottledChildClickListener(
    adapter: BaseQuickAdapter<*, *>,
    throttleMs: Long = 500L,
    listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>
) {
    adapter.setOnItemChildClickListener { clickedAdapter, view, pos ->
        val current = System.currentTimeMillis()
        // A missing or non-Long tag reads as 0, which counts as never clicked.
        val last = view.getTag(R.id.adapter_child_view_last_click_time_key) as? Long ?: 0L
        // The window is measured from the last accepted click, so rejected clicks do not extend
        // it.
        if (last == 0L || current - last >= throttleMs) {
            view.setTag(R.id.adapter_child_view_last_click_time_key, current)
            listener.invoke(clickedAdapter, view, pos)
        }
    }
}

/**
 * Same throttling for whole-item clicks, under a separate tag key, so an item click and a child
 * click do not share a window.
 */
fun setThrottledItemClickListener(
    adapter: BaseQuickAdapter<*, *>,
    throttleMs: Long = 500L,
    listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>
) {
    adapter.setOnItemClickListener { clickedAdapter, view, pos ->
        val current = System.currentTimeMillis()
        val last = view.getTag(R.id.adapter_item_last_click_time_key) as? Long ?: 0L
        if (last == 0L || current - last >= throttleMs) {
            view.setTag(R.id.adapter_item_last_click_time_key, current)
            listener.invoke(clickedAdapter, view, pos)
        }
    }
}

/**
 * Limits an EditText to numbers between min and max with at most decimals places. It installs a
 * RangeInputFilter, then normalizes the text already present. When DecimalRange.factory.create
 * returns null, nothing is changed.
 */
fun applyNumberRangeFilter(
    text: EditText,
    min: Number,
    max: Number,
    decimals: Int = 2
) {
    val range = DecimalRange.factory.create(min, max, decimals) ?: return
    // Emoji compat is switched off on AppCompatEditText before the filter array is read and
    // replaced.
    if (text is AppCompatEditText) {
        text.setEmojiCompatEnabled(false)
    }

    val currentFilters = text.filters
    // When an equal range is already installed, the filter array is left untouched, so repeated
    // calls with the same bounds do not stack filters.
    val alreadyApplied = currentFilters.any { it is RangeInputFilter && it.isSameRange(range) }
    if (!alreadyApplied) {
        // Any other RangeInputFilter is removed first, so the view keeps at most one. Other
        // filters keep their order, and the new range filter goes last.
        val withoutOldRange = currentFilters.filterNot { it is RangeInputFilter }.toTypedArray()
        text.filters = withoutOldRange + RangeInputFilter(range)
    }

    // Runs even when the filter was already present, because input filters act only on new edits,
    // not on text already in the view.
    normalizeNumberInput(text, min, max, decimals)
}

/**
 * Rewrites the current text so it lies inside the range at the given decimal places. Empty or
 * unparsable text is left as is.
 */
fun normalizeNumberInput(
    text: EditText,
    min: Number,
    max: Number,
    decimals: Int
) {
    val rawValue = text.text?.toString().orEmpty()
    if (rawValue.isEmpty()) return

    // BigDecimal throws on text such as "-" or "1.2.3"; runCatching turns that into an early
    // return.
    val value = runCatching { BigDecimal(rawValue) }.getOrNull() ?: return
    val range = DecimalRange.factory.create(min, max, decimals) ?: return

    // Extra decimals are cut toward negative infinity, not rounded: with 2 places, 3.149 becomes
    // 3.14 and -3.141 becomes -3.15.
    var scaled = value.setScale(range.decimalPlaces, RoundingMode.FLOOR)
    // Below min, the value becomes min rounded up at that scale, so it cannot fall under min; for
    // example, min 0.005 with 2 places gives 0.01.
    if (scaled < range.min) {
        scaled = range.min.setScale(range.decimalPlaces, RoundingMode.CEILING)
    }
    // Above max, max rounded down at that scale is used, so the result cannot exceed max; for
    // example, max 9.999 with 2 places gives 9.99.
    val clamped = if (scaled > range.max) {
        range.max.setScale(range.decimalPlaces, RoundingMode.FLOOR)
    } else {
        scaled
    }
    // Drops the zeros that setScale added, and toPlainString keeps 100 from showing as 1E+2. User
    // text "5.0" therefore comes back as "5" and is rewritten.
    val normalized = clamped.stripTrailingZeros().toPlainString()
    // Text is written back only when it differs, so an unchanged value causes no text change or
    // cursor jump. After a rewrite, the cursor goes to the end.
    if (normalized != rawValue) {
        text.setText(normalized)
        text.setSelection(normalized.length)
    }
}

/**
 * Returns the same EditText so calls can be chained.
 */
fun moveCursorToEnd(text: EditText): EditText {
    text.setSelection(text.text.toString().length)
    return text
}

/**
 * Skips the write when the state already matches, avoiding a redundant state refresh.
 */
fun setSelectedIfChanged(view: View, selected: Boolean) {
    if (view.isSelected == selected) return
    view.isSelected = selected
}

/**
 * Compares only the default color of the current ColorStateList. A view whose default already
 * equals color keeps its other state colors; otherwise setTextColor replaces the whole list with a
 * single color.
 */
fun setTextColorIfChanged(view: TextView, color: Int) {
    if (view.textColors.defaultColor == color) return
    view.setTextColor(color)
}

/**
 * TextUtils.equals compares characters only, so a CharSequence that differs from the current text
 * only in spans is not applied. Null is not equal to an empty view text, so it is still written.
 */
fun setTextIfChanged(view: TextView, text: CharSequence?) {
    if (TextUtils.equals(text, view.text)) return
    view.text = text
}

/**
 * String variant with the same character comparison.
 */
fun setTextStringIfChanged(view: TextView, text: String?) {
    if (TextUtils.equals(text, view.text)) return
    view.text = text
}

fun setVisibilityIfChanged(view: View, visibility: Int) {
    if (view.visibility == visibility) return
    view.visibility = visibility
}

/**
 * Always writes visibility. goneIfFalse picks GONE (the default) or INVISIBLE for the hidden
 * state.
 */
fun setVisibleOrInvisible(view: View, visible: Boolean, goneIfFalse: Boolean = true) {
    view.visibility =
        if (visible) View.VISIBLE else if (goneIfFalse) View.GONE else View.INVISIBLE
}

/**
 * Treats INVISIBLE as already hidden: asked to hide an INVISIBLE view, it returns without turning
 * it GONE.
 */
fun setVisibleOrGone(view: View, visible: Boolean) {
    if ((view.visibility == View.VISIBLE) == visible) return
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * In a runnable posted to the view, gives the parent a TouchDelegate whose rect is this view's
 * rect in parent coordinates, grown by dpToPx(10) on each side. A parent holds only one
 * touchDelegate, so calling this for a second child of the same parent replaces the first child's
 * delegate.
 */
fun View.expandTouchArea() {
    post {
        val rect = Rect()
        getDescendantRect(parent as ViewGroup, this, rect)
        // Negative insets enlarge the rect.
        rect.inset(dpToPx(-10), dpToPx(-10))
        val touchDelegate = TouchDelegate(rect, this)
        (parent as ViewGroup).touchDelegate = touchDelegate
    }
}

/**
 * Per-view click throttling with a 350 ms default, stored under its own tag key.
 */
fun setDebouncedClickListener(
    view: View,
    throttleMs: Long = 350L,
    l: ((View) -> Unit),
) {
    view.setOnClickListener { v ->
        val current = System.currentTimeMillis()
        val last = view.getTag(R.id.view_last_click_time_key) as? Long ?: 0L
        if (last == 0L || current - last >= throttleMs) {
            view.setTag(R.id.view_last_click_time_key, current)
            l.invoke(v)
        }
        // Click tracking is reported for every click, including ones the throttle dropped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/**
 * Runs action unless any runThrottled call ran one within throttleMs. The window is global, not
 * per action: two different actions 100 ms apart under the 350 ms default run only the first.
 */
fun runThrottled(
    throttleMs: Long = 350L,
    action: () -> Unit,
) {
    val current = System.currentTimeMillis()
    val last = lastThrottleTime
    if (last == 0L || current - last >= throttleMs) {
        lastThrottleTime = current
        action.invoke()
    }
}

/**
 * Fills the relative end slot, which is on the left in RTL layouts, and clears the other three
 * drawables.
 */
fun TextView.setDrawableEnd(iconResId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconResId, 0)
}

/**
 * Fills the top slot and clears start, end and bottom.
 */
fun TextView.setDrawableTop(iconResId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconResId, 0, 0)
}

/**
 * Reuses the view's layout params or, when it has none, creates MATCH_PARENT by WRAP_CONTENT
 * params. It then sets the height and reassigns the params so that a layout is requested.
 */
fun setLayoutHeight(view: View, height: Int): View {
    val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.height = height
    view.layoutParams = layoutParams
    return view
}

/**
 * Same as setLayoutHeight, for width.
 */
fun setLayoutWidth(view: View, width: Int): View {
    val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.width = width
    view.layoutParams = layoutParams
    return view
}

/**
 * Animates layoutParams.height from the current laid-out height to height. When the two match, it
 * returns at once and onEnd is not called.
 */
fun animateHeight(
    view: View,
    height: Int,
    duration: Long = 300L,
    interpolator: TimeInterpolator = DecelerateInterpolator(),
    onEnd: (() -> Unit)? = null
) {
    val currentHeight = view.height
    if (currentHeight == height) return

    val animator = ValueAnimator.ofInt(currentHeight, height).apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener {
            // Reassigning the same params object is what applies each frame's height, since
            // setLayoutParams requests a layout.
            val layoutParams = view.layoutParams
            layoutParams.height = it.animatedValue as Int
            view.layoutParams = layoutParams
        }

        if (onEnd != null) {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                // onEnd also runs after a cancel, because Animator calls onAnimationEnd after
                // onAnimationCancel.
                override fun onAnimationEnd(animation: Animator) = onEnd.invoke()
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
    }

    animator.start()
}

/**
 * Writes the text only when it differs, then returns the holder for chaining.
 */
fun BaseViewHolder.setHolderTextString(viewId: Int, text: String?): BaseViewHolder {
    val view = getView<TextView>(viewId)
    setTextStringIfChanged(view, text)
    return this
}

/**
 * Sets the background unconditionally; the let returns the holder, not the view.
 */
fun BaseViewHolder.setHolderBackground(
    viewId: Int,
    background: Drawable?
): BaseViewHolder {
    return getView<View>(viewId).apply {
        setBackground(background)
    }.let { this }
}

fun BaseViewHolder.setHolderText(viewId: Int, text: CharSequence?): BaseViewHolder {
    val view = getView<TextView>(viewId)
    setTextIfChanged(view, text)
    return this
}

fun View.isRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * When FontProvider gives null, the current typeface stays; the two functions below behave the
 * same way.
 */
fun TextView.setBoldTypeface() {
    FontProvider.boldTypeface(context)?.let { typeface ->
        this.typeface = typeface
    }
}

fun TextView.setSemiBoldTypeface() {
    FontProvider.semiBoldTypeface(context)?.let { typeface ->
        this.typeface = typeface
    }
}

fun TextView.setMediumTypeface() {
    FontProvider.mediumTypeface(context)?.let { typeface ->
        this.typeface = typeface
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until it reaches an Activity. A context that
 * is not a wrapper ends the loop, and the function returns null.
 */
fun View.findActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }

    return null
}

/**
 * Visible here means attached, shown through the whole parent chain, with non-zero size. At least
 * 1×1 px of the view must be visible in global coordinates, and that area must overlap the root
 * view's visible rect.
 */
fun View.isVisibleOnScreen(): Boolean {
    if (!isAttachedToWindow) return false

    if (!isShown) return false

    val width = width
    val height = height

    if (width <= 0 || height <= 0) return false

    val viewRect = Rect()

    val isAlmostVisibleVertically = getGlobalVisibleRect(viewRect)

    if (!isAlmostVisibleVertically) return false

    if (viewRect.width() < 1 || viewRect.height() < 1) return false

    val screenRect = Rect()
    val rootView = rootView

    rootView.getGlobalVisibleRect(screenRect)

    // intersect also shrinks viewRect to the overlap; only the returned boolean is used.
    val isVisibleOnScreen = viewRect.intersect(screenRect)

    return isVisibleOnScreen
}

/**
 * Suspends until a runnable posted to the view runs, then returns the view's screen rect from
 * getLocationOnScreen plus its current width and height. If the view is never attached, the posted
 * runnable waits, and the caller stays suspended until cancelled.
 */
suspend fun View.getBoundsOnScreen(): RectF {
    return suspendCancellableCoroutine { continuation ->
        this.post {
            val locationOnScreen = IntArray(2)
            this.getLocationOnScreen(locationOnScreen)
            val left = locationOnScreen[0].toFloat()
            val top = locationOnScreen[1].toFloat()
            val right = left + this.width
            val bottom = top + this.height
            val rectF = RectF(left, top, right, bottom)
            continuation.resume(rectF)
        }
    }
}

/**
 * Full refresh of each adapter, in argument order.
 */
fun notifyAdapters(vararg adapters: BaseQuickAdapter<*, *>) {
    adapters.forEach { it.notifyDataSetChanged() }
}

/**
 * The functions above as members, for callers that reach them through ViewUtils; several names
 * lead to the same function.
 */
object ViewUtils {
    /**
     * All ten click names below reach the same function and tag key. Setting any of them on a view
     * replaces its click listener and shares one throttle window.
     */
    fun setDebouncedClickListener(view: View, throttleMs: Long = 350L, clickAction: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, clickAction)

    fun setThrottledClickListener(view: View, throttleMs: Long = 350L, click: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, click)

    fun setThrottledClick(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun setOnThrottledClickListener(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun setOnThrottledClick(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun setOnSingleClickListener(view: View, throttleMs: Long = 350L, onClick: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, onClick)

    fun setOnSingleClick(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun clickNoRepeat(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun singleClick(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    fun clickWithDebounce(view: View, throttleMs: Long = 350L, l: (View) -> Unit) = unnamed.setDebouncedClickListener(view, throttleMs, l)

    /**
     * Item-click names keep the 500 ms default of setThrottledItemClickListener.
     */
    fun setDebouncedItemClickListener(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = setThrottledItemClickListener(adapter, throttleMs, listener)

    fun setThrottledItemClickListener(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = unnamed.setThrottledItemClickListener(adapter, throttleMs, listener)

    fun setOnSingleItemClick(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = unnamed.setThrottledItemClickListener(adapter, throttleMs, listener)

    fun setOnItemSingleClickListener(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = unnamed.setThrottledItemClickListener(adapter, throttleMs, listener)

    fun setOnItemClickThrottled(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = unnamed.setThrottledItemClickListener(adapter, throttleMs, listener)

    fun setItemClickListener(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = unnamed.setThrottledItemClickListener(adapter, throttleMs, listener)

    /**
     * Child-click names; each child view keeps its own window.
     */
    fun setOnItemChildClickThrottled(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, itemClickListener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = setThrottledChildClickListener(adapter, throttleMs, itemClickListener)

    fun setDebouncedItemChildClickListener(adapter: BaseQuickAdapter<*, *>, throttleMs: Long = 500L, listener: Function3<BaseQuickAdapter<*, *>, View, Int, Unit>) = setThrottledChildClickListener(adapter, throttleMs, listener)

    /**
     * JvmStatic lets Java call ViewUtils.setText without INSTANCE.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    fun setTextIfChanged(view: TextView, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    fun setTextSafely(view: TextView, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    fun updateText(view: TextView, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    fun setBidiText(view: TextView, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    /**
     * An unchanged value is not rewritten, so the EditText cursor stays where it is.
     */
    fun setEditTextIfChanged(view: EditText, text: CharSequence?) = unnamed.setTextIfChanged(view, text)

    fun setTextString(view: TextView, text: String?) = setTextStringIfChanged(view, text)

    /**
     * Empty or null text hides the view; other text is shown.
     */
    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        // An INVISIBLE view given empty text stays INVISIBLE, since setVisibleOrGone treats it as
        // hidden already.
        unnamed.setVisibleOrGone(view, !text.isNullOrEmpty())
        unnamed.setTextIfChanged(view, text)
    }

    fun setTextColorIfChanged(view: TextView, color: Int) = unnamed.setTextColorIfChanged(view, color)

    fun setTextColorInt(view: TextView, color: Int) = unnamed.setTextColorIfChanged(view, color)

    fun setVisibilityIfChanged(view: View, visibility: Int) = unnamed.setVisibilityIfChanged(view, visibility)

    fun applyVisibility(view: View, visibility: Int) = unnamed.setVisibilityIfChanged(view, visibility)

    fun setVisibleOrGone(view: View, visible: Boolean) = unnamed.setVisibleOrGone(view, visible)

    /**
     * Hides with GONE, not INVISIBLE.
     */
    fun setVisible(view: View, visible: Boolean) = unnamed.setVisibleOrGone(view, visible)

    fun setSelectedIfChanged(view: View, selected: Boolean) = unnamed.setSelectedIfChanged(view, selected)

    @JvmStatic
    fun setHolderTextString(holder: BaseViewHolder, viewId: Int, text: String?) = holder.setHolderTextString(viewId, text)

    fun setHolderText(holder: BaseViewHolder, viewId: Int, text: CharSequence?) = holder.setHolderText(viewId, text)

    fun setHolderBackground(holder: BaseViewHolder, viewId: Int, background: Drawable?) = holder.setHolderBackground(viewId, background)

    fun isRtl(view: View) = view.isRtl()

    fun setSemiBoldTypeface(view: TextView) = view.setSemiBoldTypeface()

    fun setMediumTypeface(view: TextView) = view.setMediumTypeface()

    fun setDrawableTop(view: TextView, iconResId: Int) = view.setDrawableTop(iconResId)

    @JvmStatic
    fun expandTouchArea(view: View) = view.expandTouchArea()

    fun findActivity(view: View) = view.findActivity()

    fun isVisibleOnScreen(view: View) = view.isVisibleOnScreen()

    fun setLayoutHeight(view: View, height: Int) = unnamed.setLayoutHeight(view, height)

    fun moveCursorToEnd(text: EditText) = unnamed.moveCursorToEnd(text)

    fun applyNumberRangeFilter(text: EditText, min: Number, max: Number, decimals: Int = 2) = unnamed.applyNumberRangeFilter(text, min, max, decimals)

    fun normalizeNumberInput(text: EditText, min: Number, max: Number, decimals: Int) = unnamed.normalizeNumberInput(text, min, max, decimals)

    fun animateHeight(view: View, height: Int, duration: Long = 300L, interpolator: TimeInterpolator = DecelerateInterpolator(), onComplete: (() -> Unit)? = null) = unnamed.animateHeight(view, height, duration, interpolator, onComplete)

    fun notifyAdapters(vararg adapters: BaseQuickAdapter<*, *>) = unnamed.notifyAdapters(*adapters)

    fun runThrottled(throttleMs: Long = 350L, action: () -> Unit) = unnamed.runThrottled(throttleMs, action)

    /**
     * Alias of runThrottled; both read and write lastThrottleTime.
     */
    fun throttle(throttleMs: Long = 350L, action: () -> Unit) = unnamed.runThrottled(throttleMs, action)

    /**
     * Resets the window shared by runThrottled, so the next action runs at once.
     */
    fun setLastThrottleTime(time: Long) {
        // Any value is accepted. 0 counts as no earlier action, while a future time blocks
        // runThrottled until currentTimeMillis passes it by throttleMs.
        lastThrottleTime = time
    }

    /**
     * Runs action on the main thread after delayMs.
     */
    fun runDelayed(delayMs: Long = 0L, action: () -> Unit) = MainHandlerKt.postDelayed(delayMs, action)

    fun postDelayed(delayMs: Long = 0L, action: () -> Unit) = MainHandlerKt.postDelayed(delayMs, action)

    /**
     * Jumps to position 0 without animation.
     */
    fun scrollToTop(recyclerView: RecyclerView) = recyclerView.scrollToPosition(0)

    /**
     * The color the context's theme gives the attribute attrResId.
     */
    fun resolveColor(context: Context, attrResId: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs true follows references to the final value. The boolean result is not
        // checked, so an unresolved attribute returns TypedValue's default data of 0.
        context.theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }
}
