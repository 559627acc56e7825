/*
 * Holds the chart-indicator settings, with one mutable field per indicator option type. When no
 * value is passed, each field is filled by a companion factory. Kotlin evaluates default arguments
 * on every constructor call, so each new KLineOptionData gets freshly built option objects instead
 * of shared ones. Most factories build their option from a list of KlineIndicatorValueItem
 * entries, each pairing a label and an integer with an IndicatorColors color and, in many cases, a
 * CheckState. The other factories call the option type's own constructor, either with no arguments
 * or with fixed ones. clone makes a shallow copy, so the copy and the original share the same
 * option objects.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.options.AVLOption
import com.quavalor.vau.trade.bean.kchart.options.BBIOption
import com.quavalor.vau.trade.bean.kchart.options.BOLLOption
import com.quavalor.vau.trade.bean.kchart.options.CCIOption
import com.quavalor.vau.trade.bean.kchart.options.DMAOption
import com.quavalor.vau.trade.bean.kchart.options.DMIOption
import com.quavalor.vau.trade.bean.kchart.options.EMAOption
import com.quavalor.vau.trade.bean.kchart.options.EMVOption
import com.quavalor.vau.trade.bean.kchart.options.KDJOption
import com.quavalor.vau.trade.bean.kchart.options.KDOption
import com.quavalor.vau.trade.bean.kchart.options.MACDOption
import com.quavalor.vau.trade.bean.kchart.options.MAOption
import com.quavalor.vau.trade.bean.kchart.options.MFIOption
import com.quavalor.vau.trade.bean.kchart.options.MTMOption
import com.quavalor.vau.trade.bean.kchart.options.OBVOption
import com.quavalor.vau.trade.bean.kchart.options.RSIOption
import com.quavalor.vau.trade.bean.kchart.options.RocOption
import com.quavalor.vau.trade.bean.kchart.options.SAROption
import com.quavalor.vau.trade.bean.kchart.options.StochRSIOption
import com.quavalor.vau.trade.bean.kchart.options.VOLOption
import com.quavalor.vau.trade.bean.kchart.options.WROption
import unnamed.CheckState
import unnamed.IndicatorColors

@Keep
data class KLineOptionData(
    var maOption: MAOption = defaultMaOption(),
    var emaOption: EMAOption = defaultEmaOption(),
    var bollOption: BOLLOption = defaultBollOption(),
    var bbiOption: BBIOption = defaultBbiOption(),
    var volOption: VOLOption = defaultVolOption(),
    var sarOption: SAROption = defaultSarOption(),
    var avlOption: AVLOption = defaultAvlOption(),
    var macdOption: MACDOption = defaultMacdOption(),
    var kdjOption: KDJOption = defaultKdjOption(),
    var rsiOption: RSIOption = defaultRsiOption(),
    var cciOption: CCIOption = defaultCciOption(),
    var kdOption: KDOption = defaultKdOption(),
    var rocOption: RocOption = defaultRocOption(),
    var wrOption: WROption = createWrOption(),
    var obvOption: OBVOption = defaultObvOption(),
    var stochRsiOption: StochRSIOption = defaultStochRsiOption(),
    var mfiOption: MFIOption = defaultMfiOption(),
    var dmiOption: DMIOption = defaultDmiOption(),
    var dmaOption: DMAOption = defaultDmaOption(),
    var mtmOption: MTMOption = defaultMtmOption(),
    var emvOption: EMVOption = defaultEmvOption()
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): KLineOptionData {
        // The cast holds because super.clone returns an object of the runtime class, and a data
        // class cannot be subclassed.
        return super.clone() as KLineOptionData
    }

    /**
     * Each factory here builds a new object on every call, which the constructor defaults depend
     * on. Calling a factory can also reset a single field, for example data.maOption =
     * defaultMaOption().
     */
    companion object {

        /**
         * The AVL, BBI, MACD, SAR, OBV, StochRSI, DMI and DMA options take whatever their own
         * no-argument constructors set, so their defaults live in those classes.
         */
        fun defaultAvlOption(): AVLOption {
            return AVLOption()
        }

        fun defaultBbiOption(): BBIOption {
            return BBIOption()
        }

        /**
         * BOLL is the only option built from two bare integers, 20 and 2, passed positionally to
         * BOLLOption's constructor.
         */
        fun defaultBollOption(): BOLLOption {
            return BOLLOption(20, 2)
        }

        /**
         * CCI starts with one item at 14 whose CheckState is HIDE, the same state the KDJ and KD
         * items use.
         */
        fun defaultCciOption(): CCIOption {
            return CCIOption(listOf(
                KlineIndicatorValueItem("CCI", 14, color = IndicatorColors.firstColor(), checkState = CheckState.HIDE)
            ))
        }

        /**
         * Seven EMA items with integers from 5 to 180. The first three (5, 10, 20) are
         * SHOW_CHECKED and the other four are SHOW_UNCHECKED. Colors run from first through
         * seventh in list order, and Kotlin allows the trailing comma after the last item.
         */
        fun defaultEmaOption(): EMAOption {
            return EMAOption(listOf(
                KlineIndicatorValueItem("EMA", 5, color = IndicatorColors.firstColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("EMA", 10, color = IndicatorColors.secondColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("EMA", 20, color = IndicatorColors.thirdColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("EMA", 30, color = IndicatorColors.fourthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("EMA", 60, color = IndicatorColors.fifthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("EMA", 90, color = IndicatorColors.sixthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("EMA", 180, color = IndicatorColors.seventhColor(), checkState = CheckState.SHOW_UNCHECKED),
            ))
        }

        /**
         * K, D and J carry 9, 3 and 3, and all three are HIDE.
         */
        fun defaultKdjOption(): KDJOption {
            return KDJOption(listOf(
                KlineIndicatorValueItem("K", 9, color = IndicatorColors.firstColor(), checkState = CheckState.HIDE),
                KlineIndicatorValueItem("D", 3, color = IndicatorColors.secondColor(), checkState = CheckState.HIDE),
                KlineIndicatorValueItem("J", 3, color = IndicatorColors.thirdColor(), checkState = CheckState.HIDE)
            ))
        }

        /**
         * Same shape as the KDJ list, except the third label is Smooth instead of J.
         */
        fun defaultKdOption(): KDOption {
            return KDOption(listOf(
                KlineIndicatorValueItem("K", 9, color = IndicatorColors.firstColor(), checkState = CheckState.HIDE),
                KlineIndicatorValueItem("D", 3, color = IndicatorColors.secondColor(), checkState = CheckState.HIDE),
                KlineIndicatorValueItem("Smooth", 3, color = IndicatorColors.thirdColor(), checkState = CheckState.HIDE)
            ))
        }

        /**
         * Matches the EMA list item for item, with the same integers, colors and check states;
         * only the label differs.
         */
        fun defaultMaOption(): MAOption {
            return MAOption(listOf(
                KlineIndicatorValueItem("MA", 5, color = IndicatorColors.firstColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("MA", 10, color = IndicatorColors.secondColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("MA", 20, color = IndicatorColors.thirdColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("MA", 30, color = IndicatorColors.fourthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("MA", 60, color = IndicatorColors.fifthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("MA", 90, color = IndicatorColors.sixthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("MA", 180, color = IndicatorColors.seventhColor(), checkState = CheckState.SHOW_UNCHECKED),
            ))
        }

        fun defaultMacdOption(): MACDOption {
            return MACDOption()
        }

        /**
         * Five RSI items: 6, 12, 24, 48 and 96. The first three start SHOW_CHECKED and the last
         * two SHOW_UNCHECKED.
         */
        fun defaultRsiOption(): RSIOption {
            return RSIOption(listOf(
                KlineIndicatorValueItem("RSI", 6,  color = IndicatorColors.firstColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("RSI", 12, color = IndicatorColors.secondColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("RSI", 24, color = IndicatorColors.thirdColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("RSI", 48, color = IndicatorColors.fourthColor(), checkState = CheckState.SHOW_UNCHECKED),
                KlineIndicatorValueItem("RSI", 96, color = IndicatorColors.fifthColor(), checkState = CheckState.SHOW_UNCHECKED)
            ))
        }

        fun defaultSarOption(): SAROption {
            return SAROption()
        }

        /**
         * Two VMA items, 5 and 10, both SHOW_CHECKED in the first and second colors.
         */
        fun defaultVolOption(): VOLOption {
            return VOLOption(listOf(
                KlineIndicatorValueItem("VMA", 5,  color = IndicatorColors.firstColor(), checkState = CheckState.SHOW_CHECKED),
                KlineIndicatorValueItem("VMA", 10, color = IndicatorColors.secondColor(), checkState = CheckState.SHOW_CHECKED)
            ))
        }

        /**
         * Neither ROC item passes checkState, so both take KlineIndicatorValueItem's default. The
         * same applies to the WR, MFI, MTM and EMV items.
         */
        fun defaultRocOption(): RocOption {
            return RocOption(listOf(
                KlineIndicatorValueItem("ROC", 12, color = IndicatorColors.firstColor()),
                KlineIndicatorValueItem("ROCMA", 6, color = IndicatorColors.secondColor())
            ))
        }

        // The first WROption argument is the negation of singleLine.
        fun createWrOption(singleLine: Boolean = false): WROption {
            // The wrOption field default uses singleLine = false, so WROption receives true;
            // createWrOption(true) passes false instead. Either way, the list holds one WR item at
            // 14.
            return WROption(!singleLine, listOf(
                KlineIndicatorValueItem("WR", 14, color = IndicatorColors.firstColor())
            ))
        }

        fun defaultObvOption(): OBVOption {
            return OBVOption()
        }

        /**
         * Uses StochRSIOption's no-argument constructor, so the starting values come from that
         * class.
         */
        fun defaultStochRsiOption(): StochRSIOption {
            return StochRSIOption()
        }
        /**
         * Returns the same thing as defaultStochRsiOption: a StochRSIOption from its no-argument
         * constructor.
         */
        fun defaultStochRsiOptionAlt(): StochRSIOption {
            return StochRSIOption()
        }

        /**
         * MFI has a single item at 14 in the first color.
         */
        fun defaultMfiOption(): MFIOption {
            return MFIOption(listOf(
                KlineIndicatorValueItem("MFI", 14, color = IndicatorColors.firstColor())
            ))
        }

        fun defaultDmiOption(): DMIOption {
            return DMIOption()
        }

        fun defaultDmaOption(): DMAOption {
            return DMAOption()
        }

        /**
         * Same pattern as the ROC list: a main item at 12 in the first color, paired with a second
         * item at 6 in the second color.
         */
        fun defaultMtmOption(): MTMOption {
            return MTMOption(listOf(
                KlineIndicatorValueItem("MTM", 12, color = IndicatorColors.firstColor()),
                KlineIndicatorValueItem("MAMTM", 6, color = IndicatorColors.secondColor())
            ))
        }

        /**
         * EMV at 14 is paired with MAEMV at 9, using the first and second colors in that order.
         */
        fun defaultEmvOption(): EMVOption {
            return EMVOption(listOf(
                KlineIndicatorValueItem("EMV", 14, color = IndicatorColors.firstColor()),
                KlineIndicatorValueItem("MAEMV", 9, color = IndicatorColors.secondColor())
            ))
        }
    }
}
