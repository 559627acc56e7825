/*
 * Binds one strategy position row in a list: the symbol, a B or S direction badge with a gain or
 * loss background, and a value cell. Depending on a mode set from outside, that cell shows either
 * pnl or daily change. setDisplayConfig stores the mode and currency that later binds read. Values
 * stay strings and are compared against "0" to choose the sign prefix and the color.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.kmp.network.ktor.model.copy.StrategyPositionListSymbolBean
import com.torrovo.ui.R as UiR

class PortfolioPositionAdapter :
    BaseItemAdapter(R.layout.item_st_strategy_details_portfolio) {

    /**
     * The drawables and colors are resolved lazily on the first bind and then reused for every
     * row.
     */
    private val gainDrawable: Drawable? by lazy { ContextCompat.getDrawable(context, ResourcesR.drawable.shape_function_gain_green_r2) }
    private val lossDrawable: Drawable? by lazy { ContextCompat.getDrawable(context, ResourcesR.drawable.shape_function_loss_red_r2) }
    private val successColor by lazy { ContextCompat.getColor(context, UiR.color.function_success_content) }
    private val errorColor by lazy { ContextCompat.getColor(context, UiR.color.function_error_content) }
    private val secondaryColor by lazy { ContextCompat.getColor(context, UiR.color.content_secondary) }

    // 0：pnl，1：dailyChange
    private var displayMode = 1
    /**
     * Stays empty until setDisplayConfig is called, which makes formatValue use two decimal
     * places.
     */
    private var currency: String = ""

    override fun convert(holder: BaseViewHolder, item: Any) {
        bindPosition(holder, item as StrategyPositionListSymbolBean)
            }

    fun bindPosition(holder: BaseViewHolder, item: StrategyPositionListSymbolBean){
        holder.setText(R.id.tvSymbol, nullToEmpty(item.baseSymbol))
        // A null action, or one that does not start with "buy" such as "sell", shows S with the
        // loss background.
        val isLong = item.tradeAction?.startsWith("buy", ignoreCase = true) == true
        holder.setText(R.id.tvDirection, if (isLong) "B" else "S")
            .background(R.id.tvDirection, if (isLong) gainDrawable else lossDrawable)

        // Any mode other than 0 shows daily change.
        if (displayMode == 0) {
            // pnl 显示
            holder.setText(R.id.tvDailyChange, signPrefix(item.pnl) + formatValue(item.pnl))
                .setTextColor(R.id.tvDailyChange, pickColor(item.pnl))
        } else {
            // dailyChange 显示
            val change = DecimalMath.multiplyByHundred(nullToEmpty(item.dailyChange))+"%"
            holder.setText(R.id.tvDailyChange, signPrefix(item.dailyChange) + change)
                .setTextColor(R.id.tvDailyChange, pickColor(item.dailyChange))
        }
    }

    /**
     * Only stores the values; rows that are already bound keep their text until they are bound
     * again.
     */
    fun setDisplayConfig(mode: Int, currency: String) {
        this.displayMode = mode
        this.currency = currency
    }

    private fun formatValue(value: String?): String {
        // For example, currency "JPY" formats with scale 0, while "USD" or an empty currency uses
        // scale 2.
        val scale = if (currency == "JPY" || currency == "USC") 0 else 2
        return nullToEmpty(value?.let { DecimalFormatUtils.formatString(it, scale) })
    }

    private fun pickColor(value: String?): Int {
        val result = DecimalMath.compare(value, "0")
        val gt0 = result == 1
        val lt0 = result == -1
        return when {
            gt0 -> successColor
            lt0 -> errorColor
            else -> secondaryColor
        }
    }

    private fun signPrefix(value: String?): String {
        // Only a compare result of 1 adds "+"; any other result adds no prefix.
        return if (DecimalMath.compare(value, "0") == 1) "+" else ""
    }
}
