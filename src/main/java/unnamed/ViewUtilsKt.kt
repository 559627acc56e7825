/*
 * Small helpers for views: list and flag comparison, drawable tinting, parsing ratio sizes, colour
 * blending, measure specs, text metrics, density and inflation, and finding a view's bounds. The
 * bounds helpers work as a chain. getRelativeBounds adds up left/top offsets along the parent
 * chain through accumulateOffset. When there is no parent view, it falls back to
 * getWindowVisibleBounds, which uses getStatusBarHeight and getScreenBounds to place the view in
 * screen coordinates. Functions that take a Rect fill that same instance and return it, so callers
 * can reuse one object.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes

// 仅将参数转换为字符串
fun discard(_any: Any?) {
    // The string is built and then thrown away. A null argument uses the nullable toString and
    // gives "null" without throwing.
    _any.toString()
}

// 列表是否不同
fun List<Any?>?.listsDiffer(b: List<Any?>?): Boolean {
    // sizeOf turns null into 0, so a null list and an empty list count as equal.
    if (this.sizeOf() != b.sizeOf()) return true
    // Elements at the same index are compared with equals, and the first mismatch returns true.
    this?.forEachIndexed { i, any ->
        if (any != b?.getOrNull(i)) return true
    }
    return false
}

@Suppress("NOTHING_TO_INLINE")
fun Collection<*>?.sizeOf() = this?.size ?: 0

// 是否包含某些flags
infix fun Int.hasFlags(flags: Int): Boolean {
    // Zero on either side returns false. Otherwise both values must have the same sign and the
    // receiver must contain every bit of flags. For example, 6 hasFlags 2 is true (6 and 2 = 2), 4
    // hasFlags 2 is false, and -1 hasFlags 1 is false because the signs differ.
    if (this != 0 && flags != 0) {
        if (this == 0 && flags == 0) return true
        if ((this > 0 && flags > 0 || this < 0 && flags < 0) && (this and flags) == flags) return true
    }
    return false
}

// 是否为0
fun Int.isZero(): Boolean = this == 0

// 清除某些flags
@Suppress("NOTHING_TO_INLINE")
inline infix fun Int.clearFlags(flags: Int): Int {
    // Clears only the bits set in flags: 7 clearFlags 2 gives 5.
    return this and flags.inv()
}

fun tintDrawable(srcDrawable: Drawable?, color: Int): Drawable? {
    if (srcDrawable == null) {
        return srcDrawable
    }
    // A null input is returned unchanged. mutate() keeps the colour change out of other drawables
    // that share the same constant state.
    val drawable = nd6.r(srcDrawable).mutate()
    nd6.n(drawable, color)
    return drawable
}

/**
 * Returns [width, height], with -1 for a side that is absent, has no known prefix or has no
 * numeric factor. Width takes "sw" (screen width) or "pw" (parentWidth), and height takes "sh" or
 * "ph", ignoring case. The factor multiplies the base minus the padding: "sw0.5" on a 1080 px
 * screen with paddingHorizontal 80 gives (0.5 * 1000).toInt() = 500.
 */
inline fun View.resolveRatioSize(width: String?, height: String?, parentWidth: Int, parentHeight: Int, paddingHorizontal: Int, paddingVertical: Int): IntArray {
    var resultWidth = -1
    var resultHeight = -1
    if (!width.isNullOrEmpty() || !height.isNullOrEmpty()) {
        if (!width.isNullOrEmpty()) {
            if (width.startsWith("sw", ignoreCase = true)) {
                width.replace("sw", "", ignoreCase = true).toFloatOrNull()?.let {
                    resultWidth = ((it * (getScreenWidth() - paddingHorizontal)).toInt())
                }
            } else if (width.startsWith("pw", ignoreCase = true)) {
                width.replace("pw", "", ignoreCase = true).toFloatOrNull()?.let {
                    resultWidth = ((it * (parentWidth - paddingHorizontal)).toInt())
                }
            }
        }
        if (!height.isNullOrEmpty()) {
            when {
                height.startsWith("sh", ignoreCase = true) -> {
                    height.replace("sh", "", ignoreCase = true).toFloatOrNull()?.let {
                        resultHeight = ((it * (getScreenHeight() - paddingVertical)).toInt())
                    }
                }
                height.startsWith("ph", ignoreCase = true) -> {
                    height.replace("ph", "", ignoreCase = true).toFloatOrNull()?.let {
                        resultHeight = ((it * (parentHeight - paddingVertical)).toInt())
                    }
                }
            }
        }
    }
    return intArrayOf(resultWidth, resultHeight)
}

@Suppress("NOTHING_TO_INLINE")
fun View?.tintViewDrawables(tintColor: Int) {
    // Only TextView and ImageView are handled. Any other view, or null, is left as it is.
    when (this) {
        is TextView -> {
            // compoundDrawables has four slots in left, top, right, bottom order. Empty slots stay
            // null, and the slots are passed back in the same order.
            val newDrawables = arrayOfNulls<Drawable?>(4)
            this.compoundDrawables.forEachIndexed { index, drawable ->
                newDrawables[index] = if (drawable == null) {
                    null
                } else {
                    tintDrawable(drawable, tintColor)
                }
            }
            // setCompoundDrawables uses each drawable's current bounds and does not assign
            // intrinsic ones.
            this.setCompoundDrawables(
                newDrawables[0], newDrawables[1], newDrawables[2], newDrawables[3]
            )
        }
        is ImageView -> {
            this.setImageDrawable(this.drawable?.let {
                tintDrawable(it, tintColor)
            })
        }
    }
}

inline fun Int.clamp(min: Int, max: Int): Int {
    // Expects min <= max: 15.clamp(0, 10) gives 10 and -3.clamp(0, 10) gives 0.
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

// 计算alpha渐变颜色
fun blendColor(alpha: Float, startColor: Int, endColor: Int): Int {
    val clampedFraction = rhc.b(alpha, 0f, 1f)
    // Each ARGB channel is taken out by shift and mask. Each result channel is start + (end -
    // start) * the fraction from rhc.b, truncated toward zero: fraction 0.5 from 0 to 255 gives
    // 127.
    val startA = (startColor shr 24) and 0xFF
    val startR = (startColor shr 16) and 0xFF
    val startG = (startColor shr 8) and 0xFF
    val startB = startColor and 0xFF
    return ((startA + ((((endColor shr 24) and 0xFF) - startA) * clampedFraction).toInt()) shl 24) or
        ((startR + ((((endColor shr 16) and 0xFF) - startR) * clampedFraction).toInt()) shl 16) or
        ((startG + ((((endColor shr 8) and 0xFF) - startG) * clampedFraction).toInt()) shl 8) or
        (startB + (clampedFraction * ((endColor and 0xFF) - startB)).toInt())
}

// 由浮点尺寸创建Exactly测量模式值
@Suppress("NOTHING_TO_INLINE")
inline fun Float.makeExactSpecFromFloat(): Int {
    // toInt truncates, so 12.9f becomes a 12 px exact spec.
    return makeExactSpec(this.toInt())
}

// 创建Exactly测量模式值
fun makeExactSpec(size: Int): Int = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

// 创建AtMost测量模式值
fun makeAtMostSpec(size: Int): Int = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)

// 获取指定位置的子View，非ViewGroup时返回自身
fun View?.safeGetChild(index: Int): View? {
    return when {
        // A null receiver is not a ViewGroup, so null is returned. A view that is not a group
        // returns itself whatever the index is.
        this !is ViewGroup -> this
        index !in 0 until childCount -> null
        else -> getChildAt(index)
    }
}

// 获取文本高度
@Suppress("NOTHING_TO_INLINE")
inline fun Paint?.getTextHeight(): Float {
    // ascent is negative above the baseline, so descent - ascent is the full text height: ascent
    // -20 and descent 5 give 25.
    return when (this) {
        null -> return 0f
        else -> this.descent() - this.ascent()
    }
}

// 计算文本宽度
@Suppress("NOTHING_TO_INLINE")
inline fun Paint?.measureTextWidth(text: String?): Float {
    return when {
        // Null or empty text and a null paint both give 0 without calling measureText.
        text.isNullOrEmpty() -> 0f
        this == null -> 0f
        else -> this.measureText(text)
    }
}

// 获取屏幕密度
fun View.getDensity(): Int {
    // The density is truncated, so 2.75 becomes 2.
    return context.resources.displayMetrics.density.toInt()
}

// 获取屏幕密度
fun getScreenDensityInt(): Int {
    return getScreenDensity().toInt()
}

// 获取屏幕密度
fun getScreenDensity(): Float {
    // Reads the system resources rather than a view's context.
    return Resources.getSystem().displayMetrics.density
}

fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean): View {
    // -1 returns the parent itself rather than a new child.
    if (layoutRes == -1) return parent
    val layoutInflater = LayoutInflater.from(parent.context)
    // Inflating with attachToRoot false still applies the parent's layout params. The child is
    // added afterwards only when asked, and the inflated child is returned either way.
    val contentView = layoutInflater.inflate(layoutRes, parent, false)
    if (attachToRoot) {
        parent.addView(contentView)
    }
    return contentView
}

// 获取View相对于指定父View的区域
fun View.getRelativeBounds(parent: View?, rect: Rect): Rect {
    // Uses the given parent, or else the direct parent. If neither is a View, it falls back to
    // on-screen window bounds.
    val real = parent ?: (this.parent as? View)
    if (null == real) {
        getWindowVisibleBounds(rect)
        return rect
    }
    rect.set(0, 0, 0, 0)
    // When the view is its own reference, the offset stays at 0,0.
    if (this != real) {
        this.accumulateOffset(real, rect)
    }
    // The size comes from measured dimensions, so before measurement the rect has zero width and
    // height.
    rect.right = rect.left + this.measuredWidth
    rect.bottom = rect.top + this.measuredHeight
    return rect
}

// 计算view在尺寸上的偏移值
fun View.accumulateOffset(ancestor: View, out: Rect) {
    val parent = this.parent
    if (parent is View) {
        // Adds this view's left/top, without scroll or translation, then repeats on the parent
        // until the parent is the ancestor. A child at top 30 in a parent at top 100, whose own
        // parent is the ancestor, gives top 130. If the ancestor is never reached, the walk stops
        // at the first parent that is not a View.
        out.left += this.left
        out.top += this.top
        if (parent != ancestor) {
            parent.accumulateOffset(ancestor, out)
        }
    }
}

// 获取屏幕高度
fun View.getScreenHeight(): Int {
    return context.resources.displayMetrics.heightPixels
}

// 获取屏幕宽度
fun View.getScreenWidth(): Int {
    return context.resources.displayMetrics.widthPixels
}

// 获取真实内容高度
fun View.getContentHeight(): Int {
    // Measured height minus padding, which can be negative if the padding is larger than the
    // measured height.
    return this.measuredHeight - this.paddingTop - this.paddingBottom
}

// 获取真实内容宽度
fun View.getContentWidth(): Int {
    return this.measuredWidth - this.paddingLeft - this.paddingRight
}

// 获取屏幕上精准位置信息
fun View.getScreenBounds(lostWidth: Int, lostHeight: Int, rect: Rect): Rect {
    val location = IntArray(2) //声明一个长度为2的整型数组
    this.getLocationOnScreen(location) //获取当前元素在屏幕上的位置。location中存放的是当前元素的x,y坐标值。
    // The lost offsets shift the screen position before the measured size is added: location (40,
    // 200) with lostWidth 24 gives left 64.
    val x1 = location[0] + lostWidth
    val y1 = location[1] + lostHeight
    rect.set(x1, y1, x1 + this.measuredWidth, y1 + this.measuredHeight)
    return rect
}

// 获取View在屏幕上的区域
fun View.getWindowVisibleBounds(rect: Rect): Rect {
    val activity = this.context as? Activity
    var lostWidth = 0
    if (null != activity) {
        val content = activity.window.decorView
        // Here rect is used only to compare the decor's width and height, and getScreenBounds
        // overwrites it afterwards. A decor wider than it is tall shifts x by getStatusBarHeight.
        // A taller decor, or a context that is not an Activity, gives no shift.
        content.getGlobalVisibleRect(rect)
        lostWidth = if (rect.width() > rect.height()) {
            getStatusBarHeight(activity)
        } else {
            0
        }
    }
    return getScreenBounds(lostWidth, 0, rect)
}

// 获取窗口与内容区域在尺寸上的差值
fun getStatusBarHeight(context: Context): Int {
    if (context is Activity) {
        val decorRect = Rect()
        val contentRect = Rect()
        val decorView = context.window.decorView
        decorView.getGlobalVisibleRect(decorRect)
        val contentView = context.window.findViewById<View>(android.R.id.content)
        contentView.getGlobalVisibleRect(contentRect)
        val top: Int
        val bottom: Int
        // When the decor is wider than it is tall, the widths are subtracted; otherwise the bottom
        // edges are. Decor bottom 2400 and content bottom 2280 give 120, and a context that is not
        // an Activity returns 0.
        if (decorRect.width() > decorRect.height()) {
            top = decorRect.width()
            bottom = contentRect.width()
        } else {
            top = decorRect.bottom
            bottom = contentRect.bottom
        }
        return top - bottom
    }
    return 0
}
