/*
 * Shows two title/value pairs, one at each end, and places a guideline at a fraction read from
 * XML. The attributes are read in init, pushed into the views inflated through the lazy binding,
 * and the progress value is clamped before it moves the guideline.
 */
package com.quavalor.vau.wallet.card.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.LayoutCardLimitBinding
import kotlin.jvm.JvmOverloads

class CardLimitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation happens on the first read of mBinding, which is initView during init; NONE adds no
     * locking, so this must only be read on the thread that built the view.
     */
    private val binding: Lazy<LayoutCardLimitBinding> =
        lazy(LazyThreadSafetyMode.NONE) {
            LayoutCardLimitBinding.inflate(LayoutInflater.from(context), this, true)
        }

    private var startTitle: String = ""
    private var endTitle: String = ""
    private var startContent: String = ""
    private var endContent: String = ""
    private var limitProgress: Float = 0f

    private val mBinding: LayoutCardLimitBinding get() = binding.value


    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CardLimitView, 0, 0
        )
        // Missing string attributes become empty strings, and a missing progress becomes 0, which
        // puts the guideline at the start.
        startTitle = typedArray.getString(R.styleable.CardLimitView_start_title) ?: ""
        startContent = typedArray.getString(R.styleable.CardLimitView_start_content) ?: ""
        endTitle = typedArray.getString(R.styleable.CardLimitView_end_title) ?: ""
        endContent = typedArray.getString(R.styleable.CardLimitView_end_content) ?: ""
        limitProgress = typedArray.getFloat(R.styleable.CardLimitView_limit_progress, 0f)
        initView()
        typedArray.recycle()
    }

    private fun initView() {
        mBinding.tvStartTitle.setText(startTitle)
        mBinding.tvStart.setText(startContent)
        mBinding.tvEndTitle.setText(endTitle)
        mBinding.tvEnd.setText(endContent)
        setGuideProgress(limitProgress)
    }

    private fun setGuideProgress(percent: Float) {
        val params = mBinding.guideProgress.layoutParams as LayoutParams
        // guidePercent is the guideline's position as a fraction of the layout; the clamp turns
        // 1.4 into 1 and -0.2 into 0, and the layoutParams are assigned again so the new position
        // is applied.
        params.guidePercent = percent.coerceIn(0f, 1f)
        mBinding.guideProgress.layoutParams = params
    }
}
