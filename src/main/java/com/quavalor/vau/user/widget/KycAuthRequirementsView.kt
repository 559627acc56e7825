/*
 * Shows a requirements text taken from an XML attribute or from setRequirements, and hides both
 * the text and the whole view when that text is null or empty.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.quavalor.vau.user.R.styleable
import com.quavalor.vau.user.databinding.LayoutKycAuthRequirementsViewBinding

class KycAuthRequirementsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutKycAuthRequirementsViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        inflate(context)
    }

    init {
        loadAttributes(context, attrs)
    }

    /**
     * 更新根View的显示状态
     * 只有当所有内容都为空时，才隐藏整个View
     */
    private fun updateVisibility() {
        // The root follows the visibility of its only content view, so it is hidden exactly when
        // the requirements text is hidden.
        mBinding.root.isGone = mBinding.tvVerifyDesc.isGone
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, styleable.KycAuthRequirementsView, 0, 0
        )
        // A missing attribute yields null, so the view starts hidden until setRequirements
        // receives non-empty text.
        val requirements = typedArray.getString(styleable.KycAuthRequirementsView_requirements)
        setRequirements(requirements = requirements)
        typedArray.recycle()
    }

    private fun inflate(context: Context): LayoutKycAuthRequirementsViewBinding {
        return LayoutKycAuthRequirementsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mBinding: LayoutKycAuthRequirementsViewBinding
        get() = binding

    /**
     * 设置认证要求文本
     *
     * @param requirements 要显示的要求文本内容
     */
    fun setRequirements(requirements: CharSequence?) {
        // Taking a CharSequence lets styled text keep its spans; "" hides the view just like null.
        mBinding.tvVerifyDesc.text = requirements
        mBinding.tvVerifyDesc.isGone = requirements.isNullOrEmpty()
        updateVisibility()
    }

}
