/*
 * Renders a two-column header row in a list: create inflates the item layout, and bind fills the
 * two text views from the item when it is a KLineRequest.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorTwoColumnHeaderBinding

class IndicatorTwoColumnHeaderHolder(
    binding: ItemIndicatorTwoColumnHeaderBinding,
    val clickListener: (IndicatorListItem) -> Unit,
) : BindingViewHolder(binding) {
    fun bind(option: IndicatorListItem?) {
        // Null and every other item type return here, leaving any text from an earlier bind on the
        // recycled views.
        val header = option as? KLineRequest ?: return
        (binding as ItemIndicatorTwoColumnHeaderBinding).tvHeader1.text = header.symbol
        (binding as ItemIndicatorTwoColumnHeaderBinding).tvHeader2.text = header.interval
    }

    companion object {
        fun create(parent: ViewGroup, clickListener: (IndicatorListItem) -> Unit): IndicatorTwoColumnHeaderHolder {
            // Passing the parent with false lets the layout params resolve against the parent
            // without adding the view to it.
            val binding =
                ItemIndicatorTwoColumnHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IndicatorTwoColumnHeaderHolder(binding, clickListener)
        }
    }
}
