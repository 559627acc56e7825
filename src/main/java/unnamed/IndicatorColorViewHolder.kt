/*
 * Binds one line of a chart indicator to a color swatch row and connects the row's events to
 * KLineIndicatorHelper. bind passes only KLineIndicatorConfig on, picks that line's current color
 * from the indicator key and the line's indicatorKey, and registers the color and check callbacks.
 * The per-indicator helpers look up the colors, and the Factory inflates the binding for a
 * RecyclerView parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorColorBinding
import kotlin.Function1

class IndicatorColorViewHolder(
    binding: ItemIndicatorColorBinding,
    private val listener: Function1<*, *>
) : BindingViewHolder<ItemIndicatorColorBinding>(binding) {
    fun bind(config: KLineConfig) {
        // Any other KLineConfig returns here, so no data or listeners are set on that row.
        val indicator = config as? KLineIndicatorConfig ?: return
        // For example, key "MACD" with indicatorKey "DEA" returns macdOption.deaColor. An
        // indicator key not listed here gets IndicatorColors.fallbackColor.
        val color = when (indicator.key) {
            "BOLL" -> bollColor(indicator)
            "MACD" -> macdColor(indicator)
            "BBI" -> indicator.bbiOption.color
            "OBV" -> obvColor(indicator)
            "SAR" -> indicator.sarOption.color
            "STOCH_RSI" -> stochRsiColor(indicator)
            "WR" -> wrColor(indicator)
            else -> IndicatorColors.fallbackColor
        }

        binding.viewColor.setData(
            name = indicator.indicatorKey,
            valueColor = color
        )
        // The chosen color is saved under the indicator key, options, line key and label.
        binding.viewColor.setOnColorClickListener { selectedColor, _ ->
            KLineIndicatorHelper.setValueColor(
                indicator.key,
                indicator.options,
                indicator.indicatorKey,
                indicator.label,
                selectedColor
            )
        }
        // The line's indicatorKey is not passed here, so the checked state is stored by key,
        // options and label only.
        binding.viewColor.setOnCheckChangedListener { isChecked ->
            KLineIndicatorHelper
                .setValueChecked(indicator.key, indicator.options, isChecked, indicator.label)
        }
    }

    /**
     * Line names that are not recognised use the median color, while the MACD, OBV and StochRSI
     * helpers use IndicatorColors.defaultColor.
     */
    fun bollColor(indicator: KLineIndicatorConfig): Int {
        return when (indicator.indicatorKey) {
            "Upper" -> indicator.bollOption.upperColor
            "Lower" -> indicator.bollOption.lowerColor
            "Median" -> indicator.bollOption.medianColor
            else -> indicator.bollOption.medianColor
        }
    }

    fun macdColor(indicator: KLineIndicatorConfig): Int {
        val color = when (indicator.indicatorKey) {
            "DIFF" -> indicator.macdOption.diffColor
            "DEA" -> indicator.macdOption.deaColor
            else -> IndicatorColors.defaultColor
        }
        return color
    }

    fun obvColor(indicator: KLineIndicatorConfig): Int {
        val color = when (indicator.indicatorKey) {
            "OBV" -> indicator.obvOption.obVColor
            "MAOBV" -> indicator.obvOption.maObvColor
            else -> IndicatorColors.defaultColor
        }
        return color
    }

    fun stochRsiColor(indicator: KLineIndicatorConfig): Int {
        val color = when (indicator.indicatorKey) {
            "K" -> indicator.stochRsiOption.kColor
            "D" -> indicator.stochRsiOption.dColor
            else -> IndicatorColors.defaultColor
        }
        return color
    }

    /**
     * WR uses one background color no matter which line is asked for.
     */
    fun wrColor(indicator: KLineIndicatorConfig): Int {
        return indicator.wrOption.backgroundColor
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: Function1<*, *>
        ): IndicatorColorViewHolder {
            return IndicatorColorViewHolder(
                ItemIndicatorColorBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), listener
            )
        }
    }
}
