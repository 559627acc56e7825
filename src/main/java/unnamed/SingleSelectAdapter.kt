/*
 * Binds each LabelProvider to a row showing its label, and gives the row a highlighted border when
 * the label equals selectedValue. Matching is done on label text, so duplicate labels are
 * highlighted together. Changing selectedValue redraws nothing until the rows are bound again.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R
import com.quavalor.vau.resources.R as Resources

class SingleSelectAdapter(var selectedValue :String?=null) : BaseItemAdapter<LabelProvider>(R.layout.common_item_select) {

    override fun convert(holder: BaseViewHolder, item: LabelProvider) {
        holder.setText(R.id.title,item.getShowItemValue())
            .setBackgroundResource(R.id.title,
                if (selectedValue == item.getShowItemValue()) Resources.drawable.shape_stroke_content_primary_r16 else Resources.drawable.shape_stroke_border_neutra_r16
            )
    }
}
