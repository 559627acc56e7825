/*
 * Binds list items into a selectable row whose border shows whether the row's title matches the
 * current selection. Each item is a string resource id paired with a string.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R.id
import com.quavalor.vau.trade.R.layout

class KlineItemSelectAdapter(var selectedItem: String? = null) :
    BaseItemAdapter<Pair<Int, String>>(layout.item_select_kline) {
    /**
     * Both borders are built lazily on first use because they need the adapter's context, and are
     * then reused for every row.
     */
    private val selectedBorder: Drawable by lazy {
        DrawableHelper.getDrawable(
            context,
            drawable.shape_border1_content_primary_r10
        )
    }

    private val normalBorder: Drawable by lazy {
        DrawableHelper.getDrawable(
            context,
            drawable.shape_border1_border_secondary_r10
        )
    }

    override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
        // Only the pair's resource id is read. The selection is compared against the resolved
        // text, not against the pair's second string.
        val itemText = context.getString(item.first)
        holder.setText(id.tvItemTitle, itemText)
        if (selectedItem == itemText) {
            holder.setHolderBackground(id.tvItemTitle, selectedBorder)
        } else {
            holder.setHolderBackground(id.tvItemTitle, normalBorder)
        }
    }
}
