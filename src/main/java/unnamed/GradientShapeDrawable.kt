/*
 * A drawable that holds shape, fill, stroke, corner and gradient settings as plain properties and
 * copies them onto a wrapped GradientDrawable whenever the gradientDrawable getter is read.
 * configure runs a caller block on this instance and then reads that getter, so settings changed
 * later take effect only on the next read. draw paints the wrapped drawable grown by the outset
 * values, and state, tint and color filter calls are passed on to it. If drawable holds some other
 * Drawable type, the getter returns null and leaves it alone, but drawing and forwarding still use
 * it.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.annotation.ColorInt
import com.torrovo.ui.component.tablayout.BaseDrawable
import java.util.Arrays

open class GradientShapeDrawable : BaseDrawable() {
    /**
     * Passed straight to GradientDrawable.shape, so it takes that class's shape constants.
     */
    var shape = 0

    @ColorInt
    var solidColor = 0
    var strokeWidth = 0

    @ColorInt
    var strokeColor = 0
    var dashWidth = 0f
    var dashGap = 0f
    /**
     * Two values (x, y) per corner in the order GradientDrawable.cornerRadii expects: top-left,
     * top-right, bottom-right, bottom-left.
     */
    var cornerRadii: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    @ColorInt
    var gradientColors: IntArray? = null
    private var gradientPositions: FloatArray? = null
    private var gradientType = 0
    /**
     * Center and radius are applied only when gradientColors is non-null.
     */
    private var gradientCenterX = 0.5f
    private var gradientCenterY = 0.5f
    private var gradientRadius = 0.5f
    private var gradientOrientation: GradientDrawable.Orientation =
        GradientDrawable.Orientation.LEFT_RIGHT
    var drawable: Drawable? = null
    var outsetX = 0
    var outsetY = 0

    /**
     * Colors are compared with 0, so a fully transparent color counts as no style.
     */
    open fun hasStyle(): Boolean {
        return solidColor != 0 || strokeColor != 0 || gradientColors != null
    }

    /**
     * Fills all eight entries, giving equal circular corners.
     */
    fun setCornerRadius(value: Float) {
        Arrays.fill(cornerRadii, value)
    }

    open val gradientDrawable: GradientDrawable?
        get() {
            // Reuses an existing GradientDrawable, creates one only when drawable is null, and
            // yields null for any other drawable type.
            val generatedDrawable = drawable as? GradientDrawable ?: run {
                if (drawable == null) GradientDrawable() else null
            }

            if (generatedDrawable != null) {
                generatedDrawable.bounds = bounds
                generatedDrawable.shape = shape
                generatedDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
                generatedDrawable.setColor(solidColor)
                generatedDrawable.cornerRadii = cornerRadii

                val gradientColorsValue = gradientColors
                if (gradientColorsValue != null) {
                    val currentSdkInt = Build.VERSION.SDK_INT
                    generatedDrawable.setGradientCenter(
                        gradientCenterX,
                        gradientCenterY
                    )
                    generatedDrawable.gradientRadius = gradientRadius
                    generatedDrawable.gradientType = gradientType
                    generatedDrawable.orientation = gradientOrientation
                    // setColors with positions exists only from API 29 (Q); on older devices
                    // gradientPositions is dropped and colors are spaced evenly.
                    if (currentSdkInt >= Build.VERSION_CODES.Q) {
                        generatedDrawable.setColors(
                            gradientColorsValue,
                            gradientPositions
                        )
                    } else {
                        generatedDrawable.setColors(gradientColorsValue)
                    }
                }
                drawable = generatedDrawable
                generatedDrawable.invalidateSelf()
            }
            return generatedDrawable
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val currentDrawable = drawable
        if (currentDrawable != null) {
            // Each side moves out by half the outset using integer division: outsetX 10 adds 5 px
            // per side, while outsetX 5 adds only 2 per side.
            currentDrawable.setBounds(
                bounds.left - outsetX / 2,
                bounds.top - outsetY / 2,
                bounds.right + outsetX / 2,
                bounds.bottom + outsetY / 2
            )
            currentDrawable.draw(canvas)
        }
    }

    override fun getState(): IntArray {
        return drawable?.state ?: super.getState()
    }

    override fun setState(stateSet: IntArray): Boolean {
        return drawable?.setState(stateSet) ?: super.setState(stateSet)
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        drawable?.setTintList(tint)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        drawable?.colorFilter = colorFilter
    }

    /**
     * Splits on commas without trimming. Entries containing '#' go to Color.parseColor and others
     * to toInt, so "#FF0000,-16777216" gives two colors, and a malformed entry throws.
     */
    private fun parseColors(colorsString: String?): IntArray? {
        if (colorsString.isNullOrEmpty()) {
            return null
        }
        val colorStrings = colorsString.split(",")
        return IntArray(colorStrings.size) { index ->
            val colorString = colorStrings[index]
            if (colorString.contains("#")) {
                Color.parseColor(colorString)
            } else {
                colorString.toInt()
            }
        }
    }

    /**
     * Writes into the given array in place and throws IllegalArgumentException unless there are
     * exactly eight values; each is scaled by system density, so "4" at density 2.0 becomes 8 px.
     */
    private fun parseCornerRadii(topLeft: FloatArray, radiiString: String?) {
        if (radiiString.isNullOrEmpty()) {
            return
        }
        val radiiStrings = radiiString.split(",")
        require(radiiStrings.size == 8) { "radii 需要8个值." }
        val density = Resources.getSystem().displayMetrics.density
        for (index in radiiStrings.indices) {
            topLeft[index] = radiiStrings[index].toFloat() * density
        }
    }

    open fun configure(block: GradientShapeDrawable.() -> Unit): GradientShapeDrawable {
        block.invoke(this)
        gradientDrawable
        return this
    }
}
