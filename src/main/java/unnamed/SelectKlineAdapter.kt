/*
 * A list adapter that shows each text item in one row and gives the row matching selectedItem a
 * highlighted border instead of the normal one.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R

class SelectKlineAdapter(
    var selectedItem: String? = null
) : BaseItemAdapter<String>(
    layoutResId = R.layout.item_select_kline
) {

    /**
     * Both drawables are built on first use and then reused for every row.
     */
    private val selectedBackground: Drawable by lazy {
        DrawableHelper.getDrawable(context, drawable.shape_border1_content_primary_r10)
    }

    private val normalBackground: Drawable by lazy {
        DrawableHelper.getDrawable(context, drawable.shape_border1_border_secondary_r10)

    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvItemTitle, item)
        // Compares strings by value; when selectedItem is null no row is highlighted, and changing
        // it does not redraw rows until the adapter is refreshed.
        if (selectedItem == item) {
            holder.setHolderBackground(R.id.tvItemTitle, selectedBackground)
        } else {
            holder.setHolderBackground(R.id.tvItemTitle, normalBackground)
        }
    }
}
