/*
 * A list adapter for order types that highlights the row whose showItemValue equals selectedType.
 * Through SectionController it exposes its data, itself and a click forwarder. setTitle changes
 * which row counts as selected.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R
import com.quavalor.vau.resources.R as ResR

class OrderTypeAdapter(
    var selectedType: String? = null,
) : BaseItemAdapter(R.layout.item_select_order_type), SectionController {

    /**
     * This is assigned once from getData() when the adapter is built, and getData2 returns this
     * same reference.
     */
    private var data: List<OrderTypeItem> = getData()
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws for any item that is not an OrderTypeItem.
        bindItemView(holder, item as OrderTypeItem)
    }

    fun bindItemView(holder: BaseViewHolder, item: OrderTypeItem) {
        holder.setText(R.id.title, item.showItemValue)
        // The comparison is exact string equality, so a null selectedType leaves every row with
        // the neutral border.
        if (selectedType == item.showItemValue) {
            holder.setBackgroundResource(R.id.clItemRoot, ResR.drawable.shape_stroke_content_primary_r10)
        } else {
            holder.setBackgroundResource(R.id.clItemRoot, ResR.drawable.shape_stroke_neutral_border_r10)
        }
    }

    override fun getData2(): List<OrderTypeItem> {
        return data
    }

    override fun setClickListener(listener: (view: View, position: Int) -> Unit) {
        this.setOnItemClickListener { _, view, position ->
            listener.invoke(view, position)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return this
    }

    /**
     * This only updates selectedType; rows pick up the new highlight the next time they are
     * rebound.
     */
    override fun setTitle(title: String) {
        selectedType = title
    }

}
