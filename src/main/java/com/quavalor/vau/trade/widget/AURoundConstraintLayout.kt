/*
 * A ConstraintLayout that clips its children to a rounded rectangle inside its padding, with
 * per-corner radii read from AURoundCornerLayout XML attributes. It can also install an outline
 * provider that gives the view a rounded outline for shadows. Construction reads the attributes
 * and then applies the shadow setting. dispatchDraw rebuilds the clip path on every pass from the
 * current size and padding, and setEnableRound turns the clipping on or off.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.trade.api.R

class AURoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw pass instead of allocating a new path, and reset before each rebuild.
     */
    private val path = Path()

    private var enableRound = true
    /**
     * Uniform radius. When it is non-zero after inflation it replaces all four corner radii, and
     * it is the only radius the shadow outline uses. Example: round=8dp with leftTopRound=20dp
     * makes every corner 8dp.
     */
    private var round: Float = 0f

    private var leftTopRound = 0f
    private var rightTopRound = 0f
    private var rightBottomRound = 0f
    private var leftBottomRound = 0f

    private var useShadow: Boolean = false

    /**
     * Nothing is redrawn here. The flag is read on the next dispatchDraw.
     */
    fun setEnableRound(enable: Boolean) {
        enableRound = enable
    }

    fun setUseShadow(enable: Boolean) {
        useShadow = enable
        // The outline uses `round` and not the per-corner values, so a layout with only per-corner
        // attributes gets an outline radius of 0. When disabled, BACKGROUND takes the outline from
        // the background drawable.
        outlineProvider = if (enable) {
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        outline.setRoundRect(
                            0, 0, view.width, view.height,
                            round
                        )
                    } else {
                        outline.setRoundRect(
                            0, 0, view.width, view.height,
                            round
                        )
                    }
                }
            }
        } else {
            ViewOutlineProvider.BACKGROUND
        }
    }

    private fun initAttr(attrs: AttributeSet?) {

        // Each lookup passes the field's current value as its default, so a missing attribute
        // keeps 0f.
        context.obtainStyledAttributes(attrs, R.styleable.AURoundCornerLayout).apply {
            round = getDimension(R.styleable.AURoundCornerLayout_round, round)
            leftTopRound = getDimension(R.styleable.AURoundCornerLayout_leftTopRound, leftTopRound)
            rightTopRound =
                getDimension(R.styleable.AURoundCornerLayout_rightTopRound, rightTopRound)
            rightBottomRound =
                getDimension(R.styleable.AURoundCornerLayout_rightBottomRound, rightBottomRound)
            leftBottomRound =
                getDimension(R.styleable.AURoundCornerLayout_leftBottomRound, leftBottomRound)
            useShadow = getBoolean(R.styleable.AURoundCornerLayout_useShadow, false)
            if (round != 0f) {
                leftTopRound = round
                rightTopRound = round
                rightBottomRound = round
                leftBottomRound = round
            }
            // The TypedArray is released once all the values have been copied into fields.
            recycle()
        }
        // Runs after the attributes are read, so the outline provider matches the XML useShadow
        // value.
        setUseShadow(useShadow)
    }

    /**
     * Returning false marks this layout as not scrolling, so children show their pressed state
     * without the framework's delay.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (enableRound) {
            // The rectangle excludes padding, so the padding area is clipped as well. Example:
            // width 200 with paddingRight 10 puts the right edge at 190.
            path.reset()
            path.addRoundRect(
                RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingRight).toFloat(),
                    (height - paddingBottom).toFloat()
                ),
                floatArrayOf(
                    leftTopRound,leftTopRound,
                    rightTopRound, rightTopRound,
                    rightBottomRound, rightBottomRound,
                    leftBottomRound, leftBottomRound
                ),

                Path.Direction.CW
            )
            // The clip is applied before super draws the children. The background is drawn earlier
            // in View.draw, so this clip does not affect it.
            canvas.clipPath(path)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * This block is placed after the field declarations because Kotlin runs initializers in
     * textual order. If it came first, the field initializers would overwrite the values that
     * initAttr sets.
     */
    init {
        initAttr(attrs)
    }
}
