/*
 * Shows where a value sits between a minimum and a maximum, using a sliding indicator over a
 * progress bar, plus min, max and unit labels. Callers set min, max and optionally digit and unit,
 * then call updateCurrent. updateCurrent turns the value into a 0..1 fraction with calcPercent.
 * setPercent maps that fraction to an indicator offset and a progress level, either at once or
 * through animateTo. The offset range comes from onSizeChanged, so an update that arrives before
 * the first layout is deferred with post.
 */
package com.quavalor.vau.trade.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavalor.vau.trade.R

import java.math.RoundingMode

import unnamed.AuThemeColors
import unnamed.format
import unnamed.round
import unnamed.updateText

open class PriceChangeBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val minText: TextView
    private val maxText: TextView
    private val unitText: TextView
    private val currentIndicator: ImageView
    private val progressBar: ProgressBar

    /**
     * Horizontal room the indicator can slide across, set in onSizeChanged; stays 0 until the view
     * has been sized.
     */
    private var travelDistance = 0
    /**
     * Offset from the last setPercent call, used as the start of the next animation.
     */
    private var lastTranslationX = 0f

    private var minValue = 0f
    private var maxValue = 0f


    private val contentPrimaryColor: Int by lazy {
        AuThemeColors.contentPrimary()
    }

    /**
     * Both animators are built on the first animateTo and then reused, with new values on each
     * call.
     */
    private var translationAnimator: ObjectAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    private var showAnim = true

    private var animDuration = 150L


    private val defaultDigit = 3
    private var digit = defaultDigit
    private var unit: String? = ""

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_price_change_view, this, true)
        minText = v.findViewById(R.id.mTvMin)
        maxText = v.findViewById(R.id.mTvMax)
        unitText = v.findViewById(R.id.mTvUnit)
        currentIndicator = v.findViewById(R.id.mIvCurrent)
        progressBar = v.findViewById(R.id.priceProgressBar)
    }


    private fun getContentPrimary(): Int {
        return contentPrimaryColor
    }

    fun fillDataUI(){
        currentIndicator.visibility = VISIBLE
        minText.setTextColor(getContentPrimary())
        maxText.setTextColor(getContentPrimary())
    }

    fun getMax(): Float = maxValue

    fun setMax(value: Float) {
        // Unchanged values are skipped, so after resetDataUI sets maxValue to 0, calling setMax(0)
        // leaves the "--" placeholder showing.
        if (maxValue == value) return
        maxValue = value
        // The label uses the digit in effect at call time, so setDigit must come before setMax for
        // the new precision to show.
        maxText.updateText(
            value.round(digit, RoundingMode.FLOOR)
                .format(digit)
        )
    }

    fun getMin(): Float = minValue

    fun setMin(value: Float) {
        if (minValue == value) return
        minValue = value
        minText.updateText(
            value.round(digit, RoundingMode.FLOOR)
                .format(digit)
        )
    }

    /**
     * Affects only labels written afterwards; existing min and max text keeps its old format.
     */
    fun setDigit(value: Int) {
        this.digit = value
    }

    fun setUnit(unit: String?) {
        // A null or empty unit shows "--".
        unitText.updateText(unit.takeUnless { TextUtils.isEmpty(it) } ?: "--")
        this.unit = unit
    }

    fun setAnimDuration(duration: Long) {
        animDuration = duration
    }

    fun isShowAnim(showAnim: Boolean) {
        this.showAnim = showAnim
    }

    /**
     * Min 10, max 20 and current 15 give 0.5; current 25 is clamped to 1 and current 5 to 0; an
     * empty or inverted range gives 0 and never divides by zero.
     */
    fun calcPercent(min: Float, max: Float, current: Float): Float {
        if (max <= min) return 0f
        if (current <= min) {
            return 0f
        } else if (current >= max) {
            return 1f
        }
        return (current - min) / (max - min)
    }

    fun animateTo(fromX: Float, toX: Float, percent: Float) {
        // Cancelling first stops any run still in progress, so two runs never drive the indicator
        // or the bar at once.
        translationAnimator?.cancel()
        progressAnimator?.cancel()

        translationAnimator = translationAnimator ?: ObjectAnimator().apply {
            target = currentIndicator
            propertyName = "translationX"
            duration = animDuration
            interpolator = AccelerateDecelerateInterpolator()
        }

        progressAnimator = progressAnimator ?: ValueAnimator().apply {
            duration = animDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { progressBar.progress = it.animatedValue as Int }
        }

        // The indicator starts from the caller's fromX and the bar from its present progress, so
        // an interrupted run carries on from where it is; the bar's target for percent 0.5 is 500.
        translationAnimator?.setFloatValues(fromX, toX)
        // Progress is scaled to 0..1000
        progressAnimator?.setIntValues(progressBar.progress, (percent * 1000).toInt())

        translationAnimator?.start()
        progressAnimator?.start()
    }

    /**
     * With travelDistance 300 and percent 0.5, the indicator goes to 150, or to -150 when isRtl is
     * true, and the bar is set to 500.
     */
    fun setPercent(percent: Float) {
        // In RTL layouts the indicator moves towards the left
        val toTranslationX = if (isRtl) {
            0 - travelDistance * percent
        } else {
            travelDistance * percent
        }
        if (showAnim) {
            animateTo(lastTranslationX, toTranslationX, percent)
        } else {
            currentIndicator.translationX = toTranslationX
            progressBar.progress = (percent * 1000).toInt()
        }
        // Recorded in both branches so a later animated update starts from this offset.
        lastTranslationX = toTranslationX
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Animators are dropped only if they were running; animateTo rebuilds any that are null.
        if (translationAnimator?.isRunning == true) {
            translationAnimator?.cancel()
            translationAnimator = null
        }
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
            progressAnimator = null
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The indicator's measured width is subtracted so it stops at the edge; a width of 400
        // with a 100-pixel indicator gives 300.
        travelDistance = w - currentIndicator.measuredWidth
    }

    /**
     * Restores the placeholder state: default precision, zero range and a hidden indicator that
     * fillDataUI shows again.
     */
    fun resetDataUI(){
        digit = defaultDigit
        minValue = 0f
        maxValue = 0f
        currentIndicator.visibility = INVISIBLE
        minText.text = "--"
        maxText.text = "--"
    }

    open fun updateCurrent(value: Float) {
        // Needs min below max, so setMin and setMax must be called first or the update is ignored.
        if (minValue >= maxValue) return
        val percent = calcPercent(minValue, maxValue, value)
        if (travelDistance == 0) {
            // Not measured yet; apply once layout has run
            post {
                // The percent was computed before posting, so the deferred call uses this update's
                // value.
                setPercent(percent)
            }
        } else {
            setPercent(percent)
        }
    }
}
