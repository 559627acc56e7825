/*
 * Lists login history entries and gives a secondary background colour to the row whose title
 * equals the remembered itemTitle. getItemTitle sets that title and redraws every row.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.user.R

internal class LoginHistoryAdapter : BaseQuickAdapter<AccountItem2, BaseViewHolder>(R.layout.item_login_history) {
    private var itemTitle: String? = null
    private val selectedColor by lazy {
        ThemeColors3.bgSecondaryColor()
    }

    private val normalColor by lazy {
        ThemeColors3.baseBgColor()
    }

    override fun convert(holder: BaseViewHolder, item: AccountItem2) {
        holder.setText(R.id.tvHistory, item.title)
        if (itemTitle == item.title) {
            holder.setBackgroundColor(R.id.tvHistory, selectedColor)
        } else {
            holder.setBackgroundColor(R.id.tvHistory, normalColor)
        }
    }

    fun getItemTitle(title: String?) {
        // A null argument is stored as the text "null" by Kotlin's toString on nullable values.
        itemTitle = title.toString()
        notifyDataSetChanged()
    }
}
