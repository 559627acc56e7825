/*
 * Draws a range bar whose marker image slides horizontally to show where a current value lies
 * between a minimum and a maximum. setMin and setMax store the bounds and show them formatted with
 * digit. setCurrentValue maps the value to a fraction of the track and turns it into a
 * translationX, animated from the previous position. The track width comes from onSizeChanged, so
 * updates made before the first size change are deferred with post. The animator is reused across
 * updates and cancelled when the view leaves the window.
 */
package cn.com.torrovo.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import unnamed.NumberUtils2
import unnamed.updateText

/**
 * 价格变化条
 */
open class PriceChangeBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This init must stay above the findViewById property initializers, which run in declaration
     * order and need the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_price_change_view, this, true)
    }

    private var minText: TextView = findViewById(R.id.mTvMin)
    private var maxText: TextView = findViewById(R.id.mTvMax)
    private var unitText: TextView = findViewById(R.id.mTvUnit)
    private var currentView: ImageView = findViewById(R.id.mIvCurrent)
    private var animator: ObjectAnimator? = null

    private var minValue = 0f
    private var maxValue = 0f
    private var lastTranslation = 0f
    /**
     * The distance in pixels the marker can travel, which is 0 until the first size change.
     */
    private var trackWidth = 0

    private var animated = true
    private var animDuration = 150L

    /**
     * Used only when setMin or setMax format their labels, so set it before calling them.
     */
    var digit: Int = 3
    var unit: String? = ""
        set(value) {
            field = value
            // An empty or null unit shows "--"; the null check below only satisfies the nullable
            // type.
            val text = if (TextUtils.isEmpty(value)) "--" else value
            if (text != null) {
                updateText(unitText, text)
            }
        }

    fun setAnimDuration(duration: Long) {
        animDuration = duration
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    open fun setCurrentValue(current: Float) {
        val min = minValue
        val max = maxValue
        // Calls are ignored while min >= max, including when both are still 0, so the bounds must
        // be set first.
        if (min >= max) return
        val percent = calculatePercent(min, max, current)
        if (trackWidth == 0) {
            // trackWidth 0 means no size yet; post defers the update to the message queue, by
            // which point layout has usually set trackWidth.
            post { setPercent(percent) }
        } else {
            setPercent(percent)
        }
    }

    fun setMax(v: Float) {
        maxValue = v
        updateText(maxText, NumberUtils2.formatNumber(v, digit, false))
    }

    fun getMax() = maxValue

    fun setMin(v: Float) {
        minValue = v
        updateText(minText, NumberUtils2.formatNumber(v, digit, false))
    }

    fun getMin() = minValue

    /**
     * Clamps to 0..1, e.g. min 10 and max 20 give 0.3 for value 13 and 1 for value 25.
     */
    private fun calculatePercent(min: Float, max: Float, value: Float): Float {
        if (max <= min) {
            return 0f
        } else if (value <= min) {
            return 0f
        } else if (value >= max) {
            return 1f
        } else {
            return (value - min) / (max - min)
        }
    }

    private fun setPercent(percent: Float) {
        // e.g. trackWidth 200 and percent 0.3 give 60px, or -60 under RTL, where the marker moves
        // left.
        val v = if (isRtl) -trackWidth * percent else trackWidth * percent
        if (animated) {
            animateTo(lastTranslation, v)
        } else {
            currentView.let {
                it.translationX = v
            }
        }
        // Recorded as the start point for the next animateTo.
        lastTranslation = v
    }

    /**
     * The animator is created on the first call with the animDuration of that moment, and later
     * calls reuse it with new start and end values.
     */
    private fun animateTo(sValue: Float, eValue: Float) {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(currentView, "translationX", sValue, eValue)
            animator?.duration = animDuration
            animator?.start()
        } else {
            if (animator?.isRunning == true) {
                animator?.cancel()
            }
            animator?.setFloatValues(sValue, eValue)
            animator?.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Subtracting the marker's measured width keeps the marker inside the bar at percent 1.
        trackWidth = w - currentView.measuredWidth
    }
}
