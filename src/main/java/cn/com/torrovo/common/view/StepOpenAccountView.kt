/*
 * Draws a step progress bar, filling the segments before the current step. stepNum and
 * stepNumTotal come from attributes in the constructor or from the two setters, and each change
 * re-runs updateStepViews. That method first adjusts segment visibility and margins for the total,
 * then sets backgrounds for the step. It only hides, shows or fills segments and never reverts
 * them, so lowering stepNum or changing the total keeps the earlier changes.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import unnamed.StepOpenAccountBinding
import cn.com.torrovo.util.dp2px

class StepOpenAccountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the first updateStepViews call from init inflates the layout.
     */
    private val parentBinding by lazy {
        StepOpenAccountBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * One Drawable instance is shared by every filled segment.
     */
    private val drawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.draw_shape_c1e1e1e_cebffffff_r100
        )
    }

    private var stepNum: Int = 1
    private var stepNumTotal: Int = 5

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.step_open_account)
        stepNum = typedArray.getInteger(R.styleable.step_open_account_step_num, 1)
        stepNumTotal = typedArray.getInteger(R.styleable.step_open_account_step_num_total,5)
        updateStepViews()
        typedArray.recycle()
    }

    fun updateStepViews() {
        // Only totals 2, 5 and 6 change the layout; any other total leaves it as inflated.
        if (stepNumTotal==2){
            parentBinding.viewStep2.visibility = GONE
            parentBinding.viewStep3.visibility = GONE
            parentBinding.viewStep4.visibility = GONE
            (parentBinding.viewStep1.layoutParams as LayoutParams).apply {
                marginStart = 20.dp2px().toInt()
                parentBinding.viewStep1.layoutParams = this
            }
        }
        if (stepNumTotal==5){
            val list = arrayListOf<View>()
            list.add(parentBinding.viewStep1)
            list.add(parentBinding.viewStep2)
            list.add(parentBinding.viewStep3)
            list.add(parentBinding.viewStep4)
            list.forEach {
                (it.layoutParams as LayoutParams).apply {
                    marginStart = 10.dp2px().toInt()
                    it.layoutParams = this
                }
            }
        }
        // Six steps make viewStep5 visible and give five segments 10 dp start margins.
        if (stepNumTotal==6){
            parentBinding.viewStep5.visibility = VISIBLE
            val list = arrayListOf<View>()
            list.add(parentBinding.viewStep1)
            list.add(parentBinding.viewStep2)
            list.add(parentBinding.viewStep3)
            list.add(parentBinding.viewStep4)
            list.add(parentBinding.viewStep5)
            list.forEach {
                (it.layoutParams as LayoutParams).apply {
                    marginStart = 10.dp2px().toInt()
                    it.layoutParams = this
                }
            }
        }
        // Step n fills segments 1 to n-1; for example, stepNum 4 fills viewStep1 to viewStep3,
        // while 1 and values outside 1 to 6 fill none.
        when(stepNum){
            1->{

            }
            2->{
                parentBinding.viewStep1.background = drawable
            }
            3->{
                parentBinding.viewStep1.background = drawable
                parentBinding.viewStep2.background = drawable
            }
            4->{
                parentBinding.viewStep1.background = drawable
                parentBinding.viewStep2.background = drawable
                parentBinding.viewStep3.background = drawable
            }
            5->{
                parentBinding.viewStep1.background = drawable
                parentBinding.viewStep2.background = drawable
                parentBinding.viewStep3.background = drawable
                parentBinding.viewStep4.background = drawable
            }
            6->{
                parentBinding.viewStep1.background = drawable
                parentBinding.viewStep2.background = drawable
                parentBinding.viewStep3.background = drawable
                parentBinding.viewStep4.background = drawable
                parentBinding.viewStep5.background = drawable
            }
        }
    }

    fun setStepNum(num:Int) {
        stepNum = num
        updateStepViews()
    }

    fun setStepNumTotal(num: Int){
        stepNumTotal = num
        updateStepViews()
    }
}
