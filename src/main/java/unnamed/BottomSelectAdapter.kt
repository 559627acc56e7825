/*
 * Binds title and content rows in a bottom selection list, hiding empty texts and outlining the
 * row whose title equals selectTitle.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R
import com.quavalor.vau.common.widget.dialog.bean.TitleContentData
import com.quavalor.vau.resources.R.drawable

/**
 * describe:底部选择适配器
 */
class BottomSelectAdapter(

    /** 选中的标题 */
    var selectTitle: String? = null

) : BaseQuickAdapter<TitleContentData, BaseViewHolder>(R.layout.item_recycler_xpopup_bottom_select) {

    /**
     * Each text view is hidden when its string is null or empty, so a row with only a title shows
     * one line.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: TitleContentData) {
        baseViewHolder
            .setText(R.id.tvInfoTitle, item.getTitle())
            .setText(R.id.tvInfoContent, item.getContent())
            .setGone(R.id.tvInfoTitle, TextUtils.isEmpty(item.getTitle()))
            .setGone(R.id.tvInfoContent, TextUtils.isEmpty(item.getContent()))

        // Both branches set a background so that a recycled row does not keep a stale selected
        // outline; a null selectTitle matches only items whose title is also null.
        baseViewHolder.getViewOrNull<ConstraintLayout>(R.id.rootView)?.let { view ->
            // 设置是否选中的背景
            if (selectTitle == item.getTitle()) {
                view.setBackgroundResource(drawable.shape_stroke_content_primary_r16)
            } else {
                view.setBackgroundResource(drawable.shape_stroke_border_neutra_r16)
            }
        }
    }
}
