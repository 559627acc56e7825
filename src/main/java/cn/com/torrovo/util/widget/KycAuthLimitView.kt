/*
 * Displays live trading account limits: a title line with an info icon, plus deposit and
 * withdrawal amounts, each with an optional description. Values come from XML attributes at
 * construction and can be replaced later through the public setters. Each amount setter toggles
 * its group and then recomputes the root visibility, so the view hides itself when neither amount
 * is set. Tapping the title opens a bottom dialog explaining the limits.
 */
package cn.com.torrovo.util.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import unnamed.KycAuthLimitBinding
import unnamed.click

class KycAuthLimitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached on first access, which happens in init through readAttributes.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        KycAuthLimitBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        readAttributes(context, attrs)
        setupDetailClick()
    }

    fun setupDetailClick() {
        mBinding.tvNumberTitle.click {
            (context as? Activity)?.let {
                BottomContentDialog.Builder(it)
                    .setTitle(context.getString(R.string.limit_detail))
                    .setContent(context.getString(R.string.the_limit_stated_and_withdrawals))
                    .build()
                    .show()
            }
        }
    }

    /** 根据两个子视图的可见性，决定根视图是否显示 */
    fun updateVisibility() {
        // Only the two amount groups count; the title and descriptions never decide whether the
        // root shows.
        mBinding.root.visibility =
            if (mBinding.depositGroup.isGone && mBinding.withdrawalGroup.isGone) GONE
            else VISIBLE
    }

    // ---------- XML 属性 ----------
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes absent from the XML read back as null, and the setters treat null as unset.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.KycAuthLimitView, 0, 0
        )
        val titleStr = ta.getString(R.styleable.KycAuthLimitView_number_title)
        val depositNumStr =
            ta.getString(R.styleable.KycAuthLimitView_deposit_number)
        val depositDescStr =
            ta.getString(R.styleable.KycAuthLimitView_deposit_number_desc)
        val withdrawNumStr =
            ta.getString(R.styleable.KycAuthLimitView_withdrawal_number)
        val withdrawDescStr =
            ta.getString(R.styleable.KycAuthLimitView_withdrawal_number_desc)

        // setNumberTitle always runs, so the fixed prefix text shows even when no title attribute
        // is given.
        setNumberTitle(titleStr)
        setDepositNumber(depositNumStr)
        setDepositNumberDesc(depositDescStr)
        setWithdrawalNumber(withdrawNumStr)
        setWithdrawalNumberDesc(withdrawDescStr)

        // recycle has to come after every read of the TypedArray, as it does here.
        ta.recycle()
    }

    /* ---------------- 对外入口 ---------------- */

    /** 存款额度，入金，字符串 */
    fun setDepositNumber(number: String?) {
        mBinding.tvDepositNumber.text = number
        // A null or empty amount hides the deposit group; the description's visibility is set
        // separately by its own setter.
        mBinding.depositGroup.isVisible = number.isNullOrEmpty().not()
        updateVisibility()
    }

    /** 存款额度，入金描述 */
    fun setDepositNumberDesc(desc: String?) {
        mBinding.tvDepositNumberDesc.text = desc
        // Only toggles the description view and does not call updateVisibility, so it never
        // changes whether the root shows.
        mBinding.tvDepositNumberDesc.isVisible = desc.isNullOrEmpty().not()
    }

    /** 实盘账户限额 标题 */
    fun setNumberTitle(title: String?) {
        // 准备提示图标
        val drawableId = R.drawable.draw_bitmap2_info12x12_c731e1e1e_c61ffffff
        // ImageSpan draws the drawable at its bounds, so they are set to the intrinsic size first.
        val iconDrawable = ContextCompat.getDrawable(context, drawableId)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        // The text is the fixed prefix, then the title, then a space; with title "X" it reads
        // prefix plus "X " before the icon is added.
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(context.getString(R.string.live_trading_account_limit))
            title?.let { append(it) }
            append(" ")
            // The icon is added only from Android 10 (Q), where ALIGN_CENTER exists; older
            // versions keep just the trailing space.
            if (iconDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A second space is appended as a placeholder, and the span covers exactly that
                // one character, from start to the new length.
                val start = length
                append(" ")
                setSpan(
                    ImageSpan(iconDrawable, DynamicDrawableSpan.ALIGN_CENTER),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Copies the builder into an immutable SpannedString before setting it.
        val spannableString = SpannedString(spannableStringBuilder)
        mBinding.tvNumberTitle.text = spannableString
    }

    /** 取款额度，出金 */
    fun setWithdrawalNumber(number: String?) {
        mBinding.tvWithdrawalNumber.text = number
        // Same rules as the deposit amount, applied to the withdrawal group.
        mBinding.withdrawalGroup.isVisible = number.isNullOrEmpty().not()
        updateVisibility()
    }

    /** 取款额度，出金描述 */
    fun setWithdrawalNumberDesc(desc: String?) {
        mBinding.tvWithdrawalNumberDesc.text = desc
        mBinding.tvWithdrawalNumberDesc.isVisible = desc.isNullOrEmpty().not()
    }
}
