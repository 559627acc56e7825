/*
 * Binds one indicator row in a RecyclerView-style list, where a single custom value-and-color
 * control edits an indicator's number, color and checked state. create inflates the binding
 * without attaching it to the parent and wraps it. bind loads the item's current values into the
 * control and wires its three callbacks to the companion handlers. Each handler forwards the
 * item's key, options and label to KLineIndicatorHelper, which applies the change.
 * getFocusedEditText reports the control's text field only while it holds focus.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import com.quavalor.vau.trade.databinding.ItemIndicatorValueColorBinding

class IndicatorValueColorViewHolder(
    binding: ItemIndicatorValueColorBinding,
    private val listener: (Any?) -> Unit
) : BindingViewHolder<ItemIndicatorValueColorBinding>(binding) {

    /**
     * Returns null unless the control's text field currently has focus, so callers get a field
     * only while it is being edited.
     */
    override fun getFocusedEditText(): EditText? {
        return if (binding.viewValueColor.editText.hasFocus()) {
            binding.viewValueColor.editText
        } else {
            null
        }
    }

    fun bind(config: KLineConfig) {
        // Any config that is not a KLineIndicatorItem leaves the row unbound, with no data and no
        // listeners set.
        if (config !is KLineIndicatorItem) {
            return
        }
        val item: KLineIndicatorItem = config
        // The item's uuid is passed with min, max, current number, color and check state, so the
        // control shows this item's stored values.
        binding.viewValueColor.setData(item.indicator.minNum, item.indicator.maxNum, item.uuid, item.indicator.num, item.indicator.color, item.indicator.check)
        binding.viewValueColor.setOnColorClickListener { oldColor, newColor ->
            Factory.onColorClicked(item, oldColor, newColor)
        }
        binding.viewValueColor.setOnTextChangedListener { str ->
            Factory.onTextChanged(this, item, str)
        }
        binding.viewValueColor.setOnCheckChangedListener { isChecked ->
            Factory.onCheckChanged(item, isChecked)
        }
    }

    companion object Factory {
        fun create(group: ViewGroup, function: (Any?) -> Unit): IndicatorValueColorViewHolder {
            return IndicatorValueColorViewHolder(ItemIndicatorValueColorBinding.inflate(LayoutInflater.from(group.context), group, false), function)
        }

        fun onColorClicked(item: KLineIndicatorItem, oldColor: Int, newColor: Int) {
            KLineIndicatorHelper.setValueColor(item.key, item.options, item.uuid, item.label, oldColor)
        }

        fun onTextChanged(holder: IndicatorValueColorViewHolder, item: KLineIndicatorItem, str: String?) {
            // The same text is passed twice: parsed by parseIntOrDefault with default 1 and by
            // parseFloatOrDefault with default 1.0E-4f. The holder's context also goes to the
            // helper.
            KLineIndicatorHelper.setIndicatorValue(holder.root.context, item.key, item.options, item.uuid, item.label, parseIntOrDefault(str, 1), parseFloatOrDefault(str, 1.0E-4f))
        }

        fun onCheckChanged(item: KLineIndicatorItem, isChecked: Boolean) {
            KLineIndicatorHelper.setValueChecked(item.key, item.options, isChecked, item.label)
        }
    }
}
