/*
 * Shows up to five step indicators in this LinearLayout, one per step of a flow, with the steps
 * reached so far drawn as selected. The total and current step come from the step_open_account
 * attributes (defaults 5 and 1) or from setStepNumTotal and setStepNum. Every path normalizes the
 * pair first, then sets visibility from the total and backgrounds from the current step.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.user.R.styleable
import com.quavalor.vau.user.databinding.LayoutStepOpenAccountBinding

class StepOpenAccountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's children are added to this view on first
     * access, which happens during init.
     */
    private val binding: LayoutStepOpenAccountBinding by lazy { inflateBinding(context, this) }
    private val selectedDrawable by lazy { loadSelectedDrawable(context) }

    private val unSelectedDrawable by lazy { loadUnselectedDrawable(context) }

    private val minStepNum = 1
    private val maxStepNumTotal = 5

    /**
     * Both start at -1 and are overwritten from the attributes in init before anything reads them.
     */
    private var stepNum = -1
    private var stepNumTotal = -1

    companion object {
        fun inflateBinding(context: Context, view: StepOpenAccountView) =
            LayoutStepOpenAccountBinding.inflate(LayoutInflater.from(context), view, true)


        fun loadSelectedDrawable(context: Context) =
            ContextCompat.getDrawable(context, drawable.draw_shape_c1e1e1e_cebffffff_r100)

        fun loadUnselectedDrawable(context: Context) =
            ContextCompat.getDrawable(context, drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.step_open_account)
        stepNum = typedArray.getInteger(styleable.step_open_account_step_num, 1)
        stepNumTotal = typedArray.getInteger(styleable.step_open_account_step_num_total, 5)

        normalizeStepNum()
        updateStepVisibility()

        typedArray.recycle()
    }

    // An out-of-range total falls back to the maximum; only a valid total checks the current step.
    fun normalizeStepNum() {
        if (stepNumTotal !in 2..5) {
            stepNumTotal = maxStepNumTotal
            return
        }

        // A current step outside 1..total resets to 1 rather than clamping, e.g. step 4 with total
        // 3 becomes 1.
        if (stepNum !in minStepNum..stepNumTotal) {
            stepNum = minStepNum
        }
    }

    fun updateStepVisibility() {
        // After normalization the total is 2 to 5, so the first two views stay visible; e.g. total
        // 3 shows the first three and hides the fourth and fifth.
        binding.firstView.visibility = if (stepNumTotal >= 1) VISIBLE else GONE
        binding.secondView.visibility = if (stepNumTotal >= 2) VISIBLE else GONE
        binding.thirdView.visibility = if (stepNumTotal >= 3) VISIBLE else GONE
        binding.fourthView.visibility = if (stepNumTotal >= 4) VISIBLE else GONE
        binding.fifthView.visibility = if (stepNumTotal == 5) VISIBLE else GONE

        this.updateStepBackgrounds()
    }

    fun updateStepBackgrounds() {
        // All selected views share one lazily loaded Drawable; step k is selected when stepNum >=
        // k, so stepNum 3 selects the first three.
        binding.firstView.background = selectedDrawable
        binding.secondView.background = if (stepNum >= 2) selectedDrawable else unSelectedDrawable
        binding.thirdView.background = if (stepNum >= 3) selectedDrawable else unSelectedDrawable
        binding.fourthView.background = if (stepNum >= 4) selectedDrawable else unSelectedDrawable
        binding.fifthView.background = if (stepNum >= 5) selectedDrawable else unSelectedDrawable
    }

    fun setStepNum(num: Int) {
        stepNum = num
        normalizeStepNum()
        // Only backgrounds are refreshed because visibility depends on the total alone.
        updateStepBackgrounds()
    }

    fun setStepNumTotal(num: Int) {
        stepNumTotal = num
        // Changing the total can reset the current step, so both visibility and backgrounds are
        // redrawn.
        normalizeStepNum()
        updateStepVisibility()
    }
}
