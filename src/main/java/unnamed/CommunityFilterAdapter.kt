/*
 * Binds filter beans into a list with several item types. Type 1 rows show a title with an
 * optional trailing icon. Types 2 and 3 share the detail layout and show text with a selected or
 * unselected outline. Each row view's tag is set to the bean's tag, and detail text for tag "22"
 * is passed through CategoryNameTranslator first.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.strategy.adapter.StSquareFilterBean
import com.quavalor.vau.resources.R.drawable

class CommunityFilterAdapter : BaseFilterAdapter() {

    init {
        addItemType(1, R.layout.trade_item_community_filter_title)
        // Types 2 and 3 use the same layout and are bound by the same branch in convert.
        addItemType(2, R.layout.trade_item_community_filter_detail)
        addItemType(3, R.layout.trade_item_community_filter_detail)
    }

    /** 标题右侧图标，延迟加载并设置边界 */
    val checkIcon: Drawable? by lazy {
        // The bounds are set to the intrinsic size only once, on first access, and the drawable is
        // then reused for every title row. If getDrawable returns null, no icon is shown.
        ContextCompat.getDrawable(context, com.quavalor.vau.common.R.drawable.draw_bitmap2_info12x12_c731e1e1e_c61ffffff)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    override fun convert(holder: BaseViewHolder, item: StSquareFilterBean) {
        holder.itemView.tag = item.tag
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.title, item.data)
                // Both branches set the end drawable, because a recycled title view could
                // otherwise keep the icon from an earlier item.
                if (item.isHasMorePopup) {
                    holder.getViewOrNull<TextView>(R.id.title)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                } else {
                    holder.getViewOrNull<TextView>(R.id.title)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }

            2,
            3 -> {
                if (item.tag == "22") {
                    holder.setText(R.id.detail, CategoryNameTranslator.translate(context, item.data))
                } else {
                    holder.setText(R.id.detail, item.data)
                }
                // The background is set in both cases, so a reused view never keeps another item's
                // selection outline.
                if (item.isSelected) {
                    holder.setBackgroundResource(R.id.detail, drawable.shape_stroke_content_primary_r10)
                } else {
                    holder.setBackgroundResource(R.id.detail, drawable.shape_stroke_neutral_border_r10)
                }
            }
        }
    }

}
