/*
 * Binds selectable account rows, each with a title, an optional label and a tick icon. A row
 * counts as selected when its showItemValue equals selectedValue, and this is checked each time
 * the row is bound. So changing selectedValue only affects rows bound afterwards.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.common.R.id
import com.quavalor.vau.common.R.layout

class SelectAccountAdapter(
    var selectedValue: String? = null,
    private val highlightSelected: Boolean = true
) :
    BaseItemAdapter<LabelProvider>(layout.item_select_account) {

    override fun convert(holder: BaseViewHolder, item: LabelProvider) {
        // A null or blank label hides the label view, and a null background falls back to resource
        // 0.
        holder.setText(id.title, item.showItemValue)
            .setGone(id.tvLabel, item.getLabelStr(context).isNullOrBlank())
            .setText(id.tvLabel, StringUtils.orDefault(item.getLabelStr(context)))
            .setBackgroundResource(id.tvLabel, item.getLabelBgRes(context) ?: 0)
            .apply {
                // The title colour changes only when highlightSelected is true. The tick icon
                // below always follows the selection.
                if (highlightSelected) {
                    setTextColor(
                        id.title,
                        if (selectedValue == item.showItemValue) {
                            // A fixed colour marks the selected title, while other rows use the
                            // theme attribute colour.
                            ContextCompat.getColor(context, color.ce35728)
                        } else {
                            AttrColorUtils.getColor(context, attr.color_c1e1e1e_cebffffff)
                        }
                    )
                }
            }
            .setImageResource(
                id.icon,
                if (selectedValue == item.showItemValue)
                    drawable.icon2_cb_tick_circle_c15b374
                else
                    drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
            )
    }
}
