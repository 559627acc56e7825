/*
 * Shows a limits panel made of a title with a trailing info icon and two figures, deposit and
 * withdrawal, each in its own group. Values come from XML attributes during construction and can
 * be replaced later through the public setters. Each figure setter hides its group when the value
 * is null or empty, then re-evaluates the root, so the panel disappears only when both figures are
 * missing. The binding is inflated lazily on its first access, which happens inside init. Tapping
 * the title opens a bottom dialog with the limit details.
 */
package com.quavalor.vau.user.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R.styleable
import com.quavalor.vau.user.databinding.LayoutKycAuthLimitViewBinding
import unnamed.setDebouncedClickListener

class KycAuthLimitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view on first access, which is the loadAttributes call in
     * init; NONE mode skips locking, so access is unsynchronized.
     */
    private val binding: LayoutKycAuthLimitViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        inflate(context)
    }

    /**
     * loadAttributes runs first and triggers inflation, so the binding already exists when the
     * click listener is attached.
     */
    init {
        loadAttributes(context, attrs)
        initListener()
    }

    private fun initListener() {
        mBinding.tvTitle.setDebouncedClickListener {
            // The dialog needs an Activity; when the view's context is some other Context, the
            // click does nothing.
            val activity = this.context as? Activity
            activity?.let {
                BottomContentDialog.Builder(it)
                    .setTitleText(context.getString(string.limit_detail))
                    .setContent6(context.getString(string.the_limit_stated_and_withdrawals))
                    .create().showDialog()
            }
        }
    }

    /**
     * 更新根View的显示状态
     * 只有当两个子Group都隐藏时，才隐藏整个View
     */
    private fun updateVisibility() {
        // Example: deposit "500" with withdrawal null keeps the root shown, while both null (or
        // both "") hides it.
        mBinding.root.isGone = mBinding.groupDeposit.isGone && mBinding.groupWithdraw.isGone
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the custom attributes declared for this view; the array is recycled only after
        // every read below.
        val typedArray = context.obtainStyledAttributes(
            attrs, styleable.KycAuthLimitView, 0, 0
        )
        // getString returns null for an attribute missing from XML, which makes the matching
        // setter hide its group from the start.
        val numberTitle = typedArray.getString(styleable.KycAuthLimitView_number_title)
        val depositNumber = typedArray.getString(styleable.KycAuthLimitView_deposit_number)
        typedArray.getString(styleable.KycAuthLimitView_deposit_number_desc)
        val withdrawalNumber =
            typedArray.getString(styleable.KycAuthLimitView_withdrawal_number)
        typedArray.getString(styleable.KycAuthLimitView_withdrawal_number_desc)
        // These setters run during init, so group visibility reflects the XML values before the
        // first layout.
        setNumberTitle(title = numberTitle)
        setDepositNumber(number = depositNumber)
        setWithdrawalNumber(number = withdrawalNumber)
        typedArray.recycle()
    }

    private fun inflate(context: Context): LayoutKycAuthLimitViewBinding {
        return LayoutKycAuthLimitViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mBinding: LayoutKycAuthLimitViewBinding
        get() = binding

    /**
     * 设置存款数值
     */
    fun setDepositNumber(number: String?) {
        // A value of " " is not empty, so it still shows its group; only null or "" hides it.
        mBinding.tvDepositNumber.text = number
        mBinding.groupDeposit.isGone = number.isNullOrEmpty()
        updateVisibility()
    }

    /**
     * 设置数值标题
     */
    fun setNumberTitle(title: String?) {
        // The drawable may be null, in which case no icon is added; setBounds is needed because
        // ImageSpan draws inside the drawable's bounds, which are empty until set.
        val drawable = ContextCompat.getDrawable(context, CommonR.drawable.draw_bitmap2_info12x12_c731e1e1e_c61ffffff)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // 图标占位字符
        val margin = " "
        // The text is built as the fixed label, then the optional title, then a space, then one
        // more space covered by the icon. For example, title "3" gives the label followed by "3 "
        // and the icon. The icon is only added on API 29 and above, where ImageSpan.ALIGN_CENTER
        // exists; below that the text simply ends with the space.
        mBinding.tvTitle.text = buildSpannedString {
            // 1. 添加固定的标题文本
            append(context.getString(string.live_trading_account_limit))
            // 2. 添加传入的自定义文本（如果不为null）
            title?.let { append(it) }

            // 添加一个空格作为文本和图标的间隔
            append(" ")  // 这里添加空格

            // 3. 添加图标
            if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 创建ImageSpan，使用ALIGN_CENTER确保图标和文本中心对齐
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)

                // 记录当前位置，用于后续设置span
                val start = length
                // 先添加一个空格作为图标占位符
                append(margin)

                // 设置ImageSpan到刚才添加的占位空格上
                setSpan(imageSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * 设置提现数值
     */
    fun setWithdrawalNumber(number: String?) {
        // Same rule as the deposit setter: null or "" hides the withdrawal group, then the root is
        // re-checked.
        mBinding.tvWithdrawalNumber.text = number
        mBinding.groupWithdraw.isGone = number.isNullOrEmpty()
        updateVisibility()
    }

}
