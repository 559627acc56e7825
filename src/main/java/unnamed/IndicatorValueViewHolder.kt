/*
 * Shows and edits one numeric parameter of a K-line indicator in a list row. bind uses the
 * config's key to choose an option object, then its symbol to choose the value, and passes min,
 * max, label and current value to the row view. It then installs text and check listeners that
 * capture that config. Text edits go through notifyTextChanged to
 * KLineIndicatorHelper.setIndicatorValue, and check toggles go through notifyCheckChanged to
 * setValueChecked.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.quavalor.vau.trade.databinding.ItemIndicatorValueBinding
import java.math.BigDecimal

/**
 *indicator value vh
 */
class IndicatorValueViewHolder(
    binding: ItemIndicatorValueBinding,
    val onValueChanged: (Any?) -> Unit
) : BindingViewHolder<ItemIndicatorValueBinding>(binding) {
    companion object {

        /**
         * The same text is sent twice: once through toIntOrDefault(1) and once as a float from
         * parseFloatValue. For example, "2.5" is sent with the float 2.5.
         */
        private fun notifyTextChanged(
            holder: IndicatorValueViewHolder,
            mg: KLineIndicatorConfig, value: String
        ) {
            KLineIndicatorHelper.setIndicatorValue(
                holder.itemView.context,
                mg.key,
                mg.options,
                mg.symbol,
                mg.label,
                value.toIntOrDefault(1),
                holder.parseFloatValue(value),
            )
        }

        /**
         * Only the config's key, options and label plus the new checked flag are sent; no view
         * state is read here.
         */
        private fun notifyCheckChanged(mg: KLineIndicatorConfig, value: Boolean) {
            KLineIndicatorHelper.setValueChecked(
                mg.key,
                mg.options,
                value,
                mg.label
            )
        }

        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches item views
         * itself; parent only supplies the context and layout params.
         */
        fun create(parent: ViewGroup, onValueChanged: (Any?) -> Unit): IndicatorValueViewHolder {
            val binding = ItemIndicatorValueBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return IndicatorValueViewHolder(binding, onValueChanged)
        }
    }


    /**
     * Returns the inner EditText only while it has focus and null otherwise, so a caller can tell
     * whether this row is the one being edited.
     */
    override fun getFocusedEditText(): EditText? {
        if(binding.viewValue.getEditText().hasFocus()){
            return binding.viewValue.getEditText()
        }
        return null
    }

     /**
      * Anything that is not a KLineIndicatorConfig makes bind return at once. The view data and
      * listeners then stay as a previous bind left them.
      */
     fun bind(mg: IndicatorMenuGroupInfo){
        val data=mg as? KLineIndicatorConfig
        if(data == null){return}
        // If the key or symbol matches no branch, setData is skipped and the view keeps its old
        // values, but the listeners below are still replaced.
        when (data.key) {
            "MACD" -> {
                when (data.symbol) {
                    // MACD symbols are compared with localized strings from ResourceStrings, so
                    // data.symbol must equal the current locale's text exactly. All three MACD
                    // values share minNum and maxNum.
                    ResourceStrings.getShortTermDays(itemView.context) -> binding.viewValue.setData(
                        data.macdOption.minNum,
                        data.macdOption.maxNum,
                        data.symbol,
                        data.macdOption.sValue,
                    )

                    ResourceStrings.getLongTermDays(itemView.context) -> binding.viewValue.setData(
                        data.macdOption.minNum,
                        data.macdOption.maxNum,
                        data.symbol,
                        data.macdOption.lValue,
                    )

                    ResourceStrings.getMDays(itemView.context) -> binding.viewValue.setData(
                        data.macdOption.minNum,
                        data.macdOption.maxNum,
                        data.symbol,
                        data.macdOption.mValue,
                    )
                }
            }

            "BOLL" -> {
                when (data.symbol) {
                    // The period and the width each use their own min and max fields, unlike MACD,
                    // where every value shares one range.
                    ResourceStrings.getPeriod(itemView.context) -> binding.viewValue.setData(
                        data.bollOption.nMinNum,
                        data.bollOption.nMaxNum,
                        data.symbol,
                        data.bollOption.nValue,
                    )

                    ResourceStrings.getWidth(itemView.context) -> binding.viewValue.setData(
                        data.bollOption.pMinNum,
                        data.bollOption.pMaxNum,
                        data.symbol,
                        data.bollOption.pValue,
                    )
                }
            }

            "SAR" -> {
                when (data.symbol) {
                    // The start value and the max value each have separate limit pairs taken from
                    // sarOption.
                    ResourceStrings.getLinkStart(itemView.context) -> binding.viewValue.setData(
                        data.sarOption.limitMinStartValue,
                        data.sarOption.limitMaxStartValue,
                        data.symbol,
                        data.sarOption.currentStartValue,
                    )

                    ResourceStrings.getMax(itemView.context) -> binding.viewValue.setData(
                        data.sarOption.limitMinMaxValue,
                        data.sarOption.limitMaxMaxValue,
                        data.symbol,
                        data.sarOption.currentMaxValue,
                    )
                }
            }

            "OBV" -> {
                // This branch matches a fixed literal rather than a ResourceStrings lookup, so its
                // label does not depend on locale.
                when (data.symbol) {
                    "MAOBV" -> binding.viewValue.setData(
                        data.obvOption.minNum,
                        data.obvOption.maxNum,
                        data.symbol,
                        data.obvOption.maObvValue,
                    )
                }

            }

            "STOCH_RSI" -> {
                // All four STOCH_RSI values share the same minNum and maxNum from one option
                // object.
                val option = data.stochRsiOption
                when (data.symbol) {
                    "STOCH" -> {
                        binding.viewValue.setData(
                            option.minNum,
                            option.maxNum,
                            data.symbol,
                            option.stochValue,
                        )
                    }
                    "RSI" -> {
                        binding.viewValue.setData(
                            option.minNum,
                            option.maxNum,
                            data.symbol,
                            option.rsiValue,
                        )
                    }
                    "K" -> {
                        binding.viewValue.setData(
                            option.minNum,
                            option.maxNum,
                            data.symbol,
                            option.kValue,
                        )
                    }
                    "D" -> {
                        binding.viewValue.setData(
                            option.minNum,
                            option.maxNum,
                            data.symbol,
                            option.dValue,
                        )
                    }
                }
            }
        }
        // Each bind replaces both listeners, and each listener captures the data bound this time.
        // When a recycled holder is rebound, later edits therefore go to the newest config.
        binding.viewValue.setOnTextChangedListener { text ->
            notifyTextChanged(
                this@IndicatorValueViewHolder,
                data,
                text
            )
        }
        binding.viewValue.setOnCheckChangedListener { isChecked ->
            notifyCheckChanged(
                data,
                isChecked
            )
        }
    }

    /**
     * BigDecimal is tried first and stripTrailingZeros normalises the value, so "1.500" gives 1.5.
     * For text that BigDecimal rejects, such as an empty string, toFloatOrNull is tried, and 0f is
     * returned if that also fails.
     */
    fun parseFloatValue(text: String): Float {
        return try {
            BigDecimal(text).stripTrailingZeros().toFloat()
        } catch (e: NumberFormatException) {
            text.toFloatOrNull() ?: 0f
        }
    }
}
