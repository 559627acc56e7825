/*
 * Binds order-type option rows, titling each from showItemValue and giving the row equal to
 * selectedValue a different stroke background.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.resources.R as ResourcesR

class OrderTypeSelectAdapter(var selectedValue: String? = null) : BaseItemAdapter<LabelProvider>(R.layout.item_select_order_type) {
    override fun convert(holder: BaseViewHolder, item: LabelProvider) {
        holder.setText(R.id.title, item.showItemValue)
        // Both branches set a background because row views are reused and would otherwise keep the
        // previous row's drawable.
        if (selectedValue == item.showItemValue) {
            holder.setBackgroundResource(
                R.id.clItemRoot,
                ResourcesR.drawable.shape_stroke_content_primary_r10
            )
        } else {
            holder.setBackgroundResource(
                R.id.clItemRoot,
                ResourcesR.drawable.shape_stroke_neutral_border_r10
            )
        }
    }
}
