/*
 * Shows the logged-in account summary: equity, currency, floating profit and margin level, under
 * an underlined margin-level title that forwards clicks to a settable callback. bindAccountInfo
 * either fills every value with placeholders and returns, or formats the numbers on the IO
 * dispatcher inside MainScope coroutines and writes them back on the main thread. Currency and
 * text colors are set synchronously, so they can appear before the formatted numbers arrive. The
 * theme text color is resolved lazily on first use and reused by both placeholder paths.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.torrovo.R
import cn.com.torrovo.common.application.AppState
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean as ShareAccountInfoData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountLoggedInBinding
import unnamed.CurrencyFormatter
import unnamed.SessionState
import unnamed.UserManager
import unnamed.formatAmount
import unnamed.formatDecimal
import unnamed.getAttrColor
import unnamed.toNumberString
import unnamed.updateText
import unnamed.updateTextColor

class AccountLoggedInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved from a theme attribute on first access, then cached for the life of this view.
     */
    private val textColorLazy = lazy { getThemeTextColor(context) }
    private val ce35728ColorLazy = lazy { getCe35728Color(context) }
    private val cf44040ColorLazy = lazy { getCf44040Color(context) }

    private var binding: AccountLoggedInBinding? = null

    private var onMarginLevelClick: (() -> Unit)? = null

    init {
        binding = AccountLoggedInBinding.inflate(LayoutInflater.from(context), this)
        binding?.tvMarginLevelTitle?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvMarginLevelTitle?.setOnClickListener(::onMarginLevelClicked)
    }

    /**
     * Runs the host's callback first, then reports the click to the Sensors analytics helper.
     */
    private fun onMarginLevelClicked(view: View?) {
        onMarginLevelClick?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Sets text directly instead of through updateText, and also resets the profit and
     * margin-level colors to the theme text color.
     */
    fun showPlaceholders() {
        binding?.tvEquity?.text = "..."
        binding?.tvCurrency?.text = ""
        binding?.tvProfit?.setTextColor(textColorLazy.value)
        binding?.tvProfit?.text = "..."
        binding?.tvMarginLevel?.text = "..."
        binding?.tvMarginLevel?.setTextColor(textColorLazy.value)
    }

    fun bindAccountInfo(enableColorRes: Int, x: ShareAccountInfoData) {
        // Account data is hidden: show placeholders instead of values
        if (SessionState.isEnable() || AppState.isDisablePl()) {
            binding?.tvEquity?.updateText("...")
            binding?.tvCurrency?.updateText("")
            binding?.tvProfit?.updateText("...")
            binding?.tvProfit?.updateTextColor(textColorLazy.value)
            binding?.tvMarginLevel?.updateText("...")
            binding?.tvMarginLevel?.updateTextColor(textColorLazy.value)
            return
        }

        // Equity and profit are formatted one after the other on the IO dispatcher within a single
        // coroutine, and the results are applied on the main dispatcher that MainScope uses.
        MainScope().launch {
            val formattedEquity = withContext(Dispatchers.IO) {
                x.equity.toNumberString().formatAmount()
            }
            val formattedProfit = withContext(Dispatchers.IO) {
                x.profit.toNumberString().formatAmount()
            }

            binding?.tvEquity?.updateText(formattedEquity)
            // Only a strictly positive profit gets a "+" prefix, so 12.5 becomes "+" plus its
            // formatted amount, while zero and negative values are shown as formatted.
            binding?.tvProfit?.updateText(if (x.profit > 0) "+${formattedProfit}" else formattedProfit)
        }

        binding?.tvCurrency?.updateText(UserManager.getCurrency())
        // enableColorRes is passed unchanged to updateTextColor as the profit color.
        binding?.tvProfit?.updateTextColor(enableColorRes)

        // An exact 0.0 shows "---" right away; any other value is formatted to two decimals in a
        // coroutine and gets a "%" suffix.
        if (x.marginLevel == 0.0) {
            binding?.tvMarginLevel?.updateText("---")
        } else {
            MainScope().launch {
                val formattedMarginLevel = withContext(Dispatchers.IO) {
                    x.marginLevel.toNumberString().formatDecimal(2, false)
                }
                binding?.tvMarginLevel?.updateText("$formattedMarginLevel%")
            }
        }
        // The color comes from a state derived from the whole account object and is applied even
        // when "---" is shown.
        binding?.tvMarginLevel?.updateTextColor(
            CurrencyFormatter.getMarginLevelColor(CurrencyFormatter.getMarginLevelState(x), context)
        )
    }

    fun setBannerVisible(visible: Boolean) {
        binding?.bannerView?.isVisible = visible
    }

    fun setOnMarginLevelClick(callback: (() -> Unit)?) {
        onMarginLevelClick = callback
    }

    /**
     * Color lookups that take a Context, so the lazy fields above can call them during
     * initialization.
     */
    companion object {
        private fun getThemeTextColor(context: Context): Int {
            return context.getAttrColor(R.attr.color_c1e1e1e_cebffffff)
        }

        fun getCe35728Color(context: Context): Int {
            return ContextCompat.getColor(context, R.color.ce35728)
        }

        fun getCf44040Color(context: Context): Int {
            return ContextCompat.getColor(context, R.color.cf44040)
        }
    }

}
