/*
 * Shows the title of a KLineSubscription as a section header in the indicator list. create
 * inflates the binding under the parent without attaching it and hands the callback on to the
 * holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorItemHeaderBinding

class IndicatorHeaderViewHolder(
    binding: ItemIndicatorItemHeaderBinding,
    val callback: (Any) -> Unit
) : BindingViewHolder<ItemIndicatorItemHeaderBinding>(binding) {

    fun bind(data: KLineConfig) {
        // Other KLineConfig types leave the header text as previously bound.
        val typeGroup = data as? KLineSubscription ?: return
        binding.tvItemHeader.text = typeGroup.title
    }

    companion object {

        fun create(parent: ViewGroup, callback:(Any?) -> Unit): IndicatorHeaderViewHolder {
            val binding = ItemIndicatorItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return IndicatorHeaderViewHolder(binding, callback)
        }
    }
}
