/*
 * Binds each order-book depth option as a row that shows its aggregationStep with the content view
 * hidden. Only the item equal to selected gets the primary stroke. setSelected just stores the
 * value, so rows keep their look until rebound.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.R

class PerpOrderOpenTypeAdapter(private var selected: PerpOrderBookDepth) : BaseItemAdapter<PerpOrderBookDepth>(R.layout.item_select_perp_order_open_type) {
    override fun convert(holder: BaseViewHolder, item: PerpOrderBookDepth) {
        holder.setGone(R.id.content,true).setText(R.id.title, item.aggregationStep)
        if (item == selected)
            holder.setBackgroundResource(R.id.clItemRoot, ResourcesR.drawable.shape_stroke_content_primary_r16)
        else
            holder.setBackgroundResource(R.id.clItemRoot, ResourcesR.drawable.shape_stroke_neutral_border_r16)
    }

    fun setSelected(currency: PerpOrderBookDepth) {
        selected = currency
    }
}
