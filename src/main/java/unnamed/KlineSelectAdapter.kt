/*
 * Binds each KlineSelectItem into item_select_kline, showing its title and giving a highlighted
 * border when the title matches selectedValue. Changing selectedValue does not refresh rows, so
 * the caller must notify the adapter.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R

class KlineSelectAdapter(var selectedValue: String? = null) :
        BaseItemAdapter<KlineSelectItem,
                BaseViewHolder>(
            R.layout.item_select_kline) {

        /**
         * Lazy, so each drawable is loaded from context on first bind and then reused for every
         * row.
         */
        private val selectedBackground by lazy {
            DrawableHelper.getDrawable(context,
                drawable.shape_border1_content_primary_r10
            )
        }
        private val normalBackground by lazy {
            DrawableHelper.getDrawable(context,
                drawable.shape_border1_border_secondary_r10
            )
        }

        override fun convert(holder: BaseViewHolder, item: KlineSelectItem) {
            val title = context.getString(item.titleRes)
            holder.setText(R.id.tvItemTitle, title)
            // Matches on the resolved, localized text rather than the item itself.
            if (selectedValue == title) {
                setHolderBackground(holder,
                    R.id.tvItemTitle, selectedBackground
                )
            } else {
                setHolderBackground(holder,
                    R.id.tvItemTitle, normalBackground
                )
            }
        }
    }
