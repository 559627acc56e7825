/*
 * Shows one block of requirement text, taken from the requirements XML attribute at construction
 * or later from setRequirements, and hides itself entirely when that text is null or empty.
 */
package cn.com.torrovo.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.com.torrovo.R
import unnamed.KycAuthRequirementsBinding

class KycAuthRequirementsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        KycAuthRequirementsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        readAttributes(context, attrs)
    }

    /** 根据子视图的可见性，决定根视图是否显示 */
    fun updateVisibility() {
        // The text view is the only child considered, so root visibility simply mirrors it.
        mBinding.root.visibility =
            if (mBinding.tvRequirements.isGone) GONE
            else VISIBLE
    }

    // ---------- XML 属性 ----------
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.KycAuthRequirementsView, 0, 0
        )
        val requirements =
            ta.getString(R.styleable.KycAuthRequirementsView_requirements)
        // A missing attribute reads as null, so the view starts hidden until setRequirements gets
        // text.
        setRequirements(requirements)

        ta.recycle()
    }

    /* ---------------- 对外入口 ---------------- */

    /** 认证要求文本 */
    fun setRequirements(requirements: CharSequence?) {
        // Takes a CharSequence, so styled text keeps its spans.
        mBinding.tvRequirements.text = requirements
        mBinding.tvRequirements.isVisible = requirements.isNullOrEmpty().not()
        updateVisibility()
    }
}
