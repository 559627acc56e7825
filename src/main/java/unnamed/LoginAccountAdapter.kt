/*
 * Binds each account row, highlighting the one whose title equals selectedAccount's title with the
 * selected text colour, accent background, trailing tick and semibold font, and giving every other
 * row the muted colour, neutral background, no icon and medium font.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.home.R

class LoginAccountAdapter(var selectedAccount: AccountItem? = null) : BaseItemAdapter<AccountItem>(R.layout.item_login_details_account) {

    private val tickDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.draw_bitmap_img_source_tick_11x8_c731e1e1e_c61ffffff)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AccountItem) {
        val tv = helper.getView<AppCompatTextView>(R.id.tv)
        // Matching is by title, so accounts sharing the selected title are all highlighted.
        if (selectedAccount != null && selectedAccount?.title == item.title) {
            tv.setTextColor(ThemeColors.getColor(context, com.quavalor.vau.common.R.attr.color_c1e1e1e_cebffffff))
            tv.setBackgroundColor(ContextCompat.getColor(context, com.quavalor.vau.common.R.color.c0e00c79c))
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tickDrawable, null)
            tv.typeface = ResourcesCompat.getFont(context, com.torrovo.ui.R.font.intertight_semibold)
        } else {
            tv.setTextColor(ThemeColors.getColor(context, com.quavalor.vau.common.R.attr.color_ca61e1e1e_c99ffffff))
            tv.setBackgroundColor(ThemeColors.getColor(context, com.quavalor.vau.common.R.attr.color_cf3f3f3_c262930))
            // Clears a tick left from an earlier binding, since rows are recycled and every style
            // is set in both branches.
            tv.setCompoundDrawables(null, null, null, null)
            tv.typeface = ResourcesCompat.getFont(context, com.torrovo.ui.R.font.intertight_medium)
        }
        tv.text = item.title
    }
}
