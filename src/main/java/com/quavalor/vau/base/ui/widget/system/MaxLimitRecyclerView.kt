/*
 * A RecyclerView whose measured size is clamped to a maximum width and height read from XML
 * attributes. The constructor reads the limits once. onMeasure then lets RecyclerView measure
 * normally before cutting each dimension down to its limit.
 */
package com.quavalor.vau.base.ui.widget.system

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.common.R
import unnamed.Logger4

class MaxLimitRecyclerView @JvmOverloads constructor(
    val mContext: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(mContext, attrs, defStyle) {
    private var maxHeight: Int = 0
    private var maxWidth: Int = 0

    init {
        applyAttributes(attrs = attrs)
    }

    /**
     * Limits are read in pixels; without attrs, or when an attribute is absent, the field keeps
     * its initial value. The TypedArray is recycled in finally even if reading throws.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.also {
            var ta: TypedArray? = null

            try {
                ta = mContext.obtainStyledAttributes(
                    it,
                    R.styleable.MaxLimitRecyclerView
                )

                if (ta.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight)) {
                    maxHeight = ta.getDimensionPixelOffset(
                        R.styleable.MaxLimitRecyclerView_limit_maxHeight,
                        -1
                    )
                }

                if (ta.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth)) {
                    maxWidth = ta.getDimensionPixelOffset(
                        R.styleable.MaxLimitRecyclerView_limit_maxWidth,
                        -1
                    )
                }
            } catch (e: Exception) {
               Logger4.logThrowable(e)
            } finally {
                ta?.recycle()
            }
        }

    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Skips clamping only when both limits are negative.
        if (maxHeight < 0 && maxWidth < 0)
            return

        val limitHeight = measuredHeight
        val limitWidth = measuredWidth
        // Example: a measured height of 900 with maxHeight 600 gives 600, while a measured height
        // of 400 stays 400.
        val currentHeight =
            if (measuredHeight > maxHeight) maxHeight else limitHeight
        val currentWidth =
            if (measuredWidth > maxWidth) maxWidth else limitWidth

        setMeasuredDimension(currentWidth, currentHeight)
    }
}
