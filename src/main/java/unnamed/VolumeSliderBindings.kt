/*
 * Binds a perpetual order form's volume slider and its labels to state and view events.
 * bindVolumeSlider launches one job in the caller's scope that runs three child collectors on the
 * same VolumeState flow. Each collector maps the state to one slice, drops repeats and pushes the
 * slice into the slider through a private FlowCollector sink, and cancelling the scope stops all
 * three. The other functions are one-shot setters the caller invokes directly: a label and slider
 * range from an order side code, decimal digits and contract value text from product data, and
 * click, touch and keyboard callbacks forwarded to caller lambdas.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.VolumeState
import com.quavalor.vau.perp.constant.PerpOrderSide
import com.quavalor.vau.perp.widget.PerpOrderTagChipView
import com.quavalor.vau.perp.widget.field.PerpFieldInputView
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 张数滑块绑定工具类
 */
object VolumeSliderBindings {

    fun bindVolumeSlider(
        scope: CoroutineScope,
        volumeState: StateFlow<VolumeState>,
        fieldVolumeSlider: PerpFieldVolumeSliderView
    ) {
        // The outer launch returns at once, and the three children collect concurrently, so a slow
        // sink for one slice does not delay the others.
        scope.launch {
            launch {
                // StateFlow only skips whole states that are equal, so distinctUntilChanged is
                // needed per slice; without it, a change to validation alone would also rewrite
                // the title views.
                volumeState.map { it.volumeTitle }
                    .distinctUntilChanged()
                    .collect(VolumeTitleSink(fieldVolumeSlider))
            }
            launch {
                // Pair equality compares both parts, so a change to only the volume or only its
                // unit re-sends both to the slider.
                volumeState.map { it.maxAvailableVolume to it.maxAvailableVolumeUnit }
                    .distinctUntilChanged()
                    .collect(PositionValueSink(fieldVolumeSlider))
            }
            launch {
                volumeState.map { it.volumeValidationCode to it.volumeValidationMessage }
                    .distinctUntilChanged()
                    .collect(ErrorTipsSink(fieldVolumeSlider))
            }
        }
    }

    fun getMaxLabelResId(type: Int?): Int {
        // Any side other than the four listed, including whatever fromCode returns for a null
        // code, falls back to the max_long label.
        return when (PerpOrderSide.fromCode(type)) {
            PerpOrderSide.OPEN_LONG -> R.string.max_long
            PerpOrderSide.OPEN_SHORT -> R.string.max_short
            PerpOrderSide.CLOSE_LONG -> R.string.max_close
            PerpOrderSide.CLOSE_SHORT -> R.string.max_short
            else -> R.string.max_long
        }
    }

    fun applyDecimalDigits(
        amountInput: PerpFieldInputView,
        volumeSlider: PerpFieldVolumeSliderView,
        type: PerpetualProductData
    ) {
        amountInput.setKeepDecimalDigits(ContractValueCalculator.priceDecimalDigits(type))
        volumeSlider.setVolumeDecimalDigits(ContractValueCalculator.volumeDecimalDigits(type))
    }

    fun bindClickListeners(
        fieldVolumeSlider: View,
        root: View,
        keyboardManager: KeyboardManager,
        onTouched: () -> Unit,
        animateKeyboardShowMargin: (Int) -> Unit,
        setKeyboardMargins: () -> Unit
    ) {
        ViewUtils.setDebouncedClickListener(fieldVolumeSlider) {
            onTouched()
        }
        // Reacts to the first touch only; the event is not consumed
        root.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is checked, so a gesture calls onTouched once instead of once
                // per MOVE or UP event.
                onTouched()
            }
            false
        }
        // The keyboard height in pixels is passed straight to the caller, which animates the
        // form's margin by that amount.
        keyboardManager.onHeightChanged { height ->
            animateKeyboardShowMargin(height)
        }
        keyboardManager.onHidden {
            // When the keyboard hides, the caller's margin setter runs.
            setKeyboardMargins()
        }
    }

    fun applySliderState(
        fieldVolumeSlider: PerpFieldVolumeSliderView,
        type: Int?
    ) {
        val maxLabelResId = getMaxLabelResId(type)
        fieldVolumeSlider.setPositionLabel(ResourceHelper.getString(maxLabelResId))
        // The slider range is fixed at 0 to 100 for every product; only the label depends on the
        // side code.
        fieldVolumeSlider.setSliderMin(0)
        fieldVolumeSlider.setSliderMax(100)
    }

    fun bindPositionLabels(
        textContractValue: TextView,
        textContractUnit: TextView,
        type: PerpetualProductData
    ) {
        val contractValue = ContractValueCalculator.positionValueText(type)
        val contractUnit = ContractValueCalculator.positionUnitText(type)
        ViewUtils.setText(textContractValue, contractValue)
        // The unit is hidden when the value is the "--" placeholder or the unit is empty.
        // Otherwise a value "12" with unit "X" shows as "12" followed by " X", the leading space
        // separating the two views' text.
        if (contractValue == "--" || contractUnit.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(textContractUnit, android.view.View.GONE)
        } else {
            ViewUtils.setText(textContractUnit, " $contractUnit")
            ViewUtils.setVisibilityIfChanged(textContractUnit, android.view.View.VISIBLE)
        }
    }

    fun bindTagsAndTitle(
        positionTvChangePosition: TextView,
        tagTimeMode: PerpOrderTagChipView,
        positionChangeTip: String,
        marginModeText: List<String>
    ) {
        ViewUtils.setText(positionTvChangePosition, LabelFormatter.format(positionChangeTip))
        tagTimeMode.setTags(marginModeText)
    }

    private class VolumeTitleSink(
        private val fieldVolumeSlider: PerpFieldVolumeSliderView
    ) : FlowCollector<VolumeTitle> {
        override suspend fun emit(value: VolumeTitle) {
            fieldVolumeSlider.setInputTitleText(value.title)
            fieldVolumeSlider.setInputBigTitleText(value.bigTitle)
            fieldVolumeSlider.setUnitLabel(value.unit)
        }
    }

    private class PositionValueSink(
        private val fieldVolumeSlider: PerpFieldVolumeSliderView
    ) : FlowCollector<Pair<String, String>> {
        override suspend fun emit(value: Pair<String, String>) {
            // first is the volume and second its unit, matching the pair order built in
            // bindVolumeSlider.
            val (first, second) = value
            fieldVolumeSlider.setPositionValue(first)
            fieldVolumeSlider.setPositionValueUnit(second)
        }
    }

    private class ErrorTipsSink(
        private val fieldVolumeSlider: PerpFieldVolumeSliderView
    ) : FlowCollector<Pair<Int, String?>> {
        override suspend fun emit(value: Pair<Int, String?>) {
            val (code, message) = value
            // Only code 1 hides the tips. Any other code, including 0, shows the message, which
            // may be null.
            if (code == 1) {
                fieldVolumeSlider.hideErrorTips()
            } else {
                fieldVolumeSlider.showErrorTips(message)
            }
        }
    }
}
