/*
 * Shows one permission row of icon, title and bracketed hint, with the content chosen by the type
 * attribute and the colours and icon by the pass flag. Types "1", "2" and "3" select specific
 * strings and icons; any other value, including a missing attribute, falls through to the
 * withdrawal variants. The hint is visible only when the row has not passed and hint_show was set.
 * setPass changes the flag, re-evaluates the hint's visibility, restyles the row and returns the
 * view for chaining.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import unnamed.OpenAccountPermissionBinding
import unnamed.resolveColor
import unnamed.resolveDrawable

@SuppressLint("CustomViewStyleable")
class OpenAccountPermissionText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These are read from attributes once in init; afterwards only pass changes, through setPass.
     */
    private var pass = false
    private var hintShow = false
    private var type = ""

    lateinit var binding: OpenAccountPermissionBinding

    init {
        binding = OpenAccountPermissionBinding.inflate(LayoutInflater.from(context), this, true)
        with(context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Permission_Text)) {
            pass = getBoolean(R.styleable.OpenAccount_Permission_Text_pass, false)
            hintShow = getBoolean(R.styleable.OpenAccount_Permission_Text_hint_show, false)
            type = getString(R.styleable.OpenAccount_Permission_Text_type) ?: ""
            updateView()
            recycle()
        }
    }

    private fun updateView() {
        binding.hint.visibility = if (!pass && hintShow) View.VISIBLE else View.GONE

        updateStyle()

        // Title and hint text depend only on type, so they are set here once and setPass leaves
        // them alone.
        binding.title.text = context.getString(when (type) {
            "1" -> R.string.trading_account
            "2" -> R.string.deposit
            "3" -> R.string.signal_trade
            else -> R.string.withdrawal
        })
        // Types "1" and "2" share the same hint string, and the result is wrapped in parentheses.
        binding.hint.text = "(" + context.getString(when (type) {
            "1" -> R.string.permission_hint_open_account_deposit_or_trading_account
            "2" -> R.string.permission_hint_open_account_deposit_or_trading_account
            "3" -> R.string.permission_hint_open_account_trade
            else -> R.string.permission_hint_open_account_withdrawal
        }) + ")"
    }

    /**
     * Called by updateView and setPass; it reads pass and type, so both must already hold their
     * values.
     */
    fun updateStyle() {
        if (pass) {
            binding.title.setTextColor(resolveColor(context, R.attr.color_c1e1e1e_cebffffff))
            binding.hint.setTextColor(resolveColor(context, R.attr.color_c1e1e1e_cebffffff))
        } else {
            binding.title.setTextColor(resolveColor(context, R.attr.color_c731e1e1e_c61ffffff))
            binding.hint.setTextColor(resolveColor(context, R.attr.color_c731e1e1e_c61ffffff))
        }
        // For the fallback type with pass set, the icon comes from the imgPermissionWithdrawal
        // theme attribute via resolveDrawable, not from a fixed drawable.
        binding.icon.setImageResource(when (type) {
            "1" -> if (pass) R.drawable.draw_bitmap_img_source_permission_account_c1e1e1e_cffffff
                   else R.drawable.draw_bitmap_img_source_permission_account_c731e1e1e_c61ffffff
            "2" -> if (pass) R.drawable.draw_bitmap_img_source_permission_deposit_c1e1e1e_cffffff
                   else R.drawable.draw_bitmap_img_source_permission_deposit_c731e1e1e_c61ffffff
            "3" -> if (pass) R.drawable.draw_bitmap_img_source_permission_trade_c1e1e1e_cffffff
                   else R.drawable.draw_bitmap_img_source_permission_trade_c731e1e1e_c61ffffff
            else -> if (pass) resolveDrawable(context, R.attr.imgPermissionWithdrawal)
                    else R.drawable.draw_bitmap_img_source_permission_withdrawal_c731e1e1e_c61ffffff
        })
    }

    /**
     * This sets visibility directly without changing hintShow, so a later setPass recomputes
     * visibility from the attribute value.
     */
    fun setHintShow(show: Boolean) {
        binding.hint.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * @return self
     */
    fun setPass(value: Boolean): OpenAccountPermissionText {
        pass = value
        binding.hint.visibility = if (!pass && hintShow) View.VISIBLE else View.GONE
        updateStyle()
        return this
    }
}
