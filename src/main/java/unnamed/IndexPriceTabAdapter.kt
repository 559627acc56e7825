/*
 * Lists the K-line interval tabs as plain text. The tab whose text equals selectedTab gets the
 * primary colour, semibold type and the selected state; every other tab gets the tertiary colour
 * and medium type.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.trade.R

/**
 * 文件描述: K线周期列表适配器
 */
internal class IndexPriceTabAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_index_price_kline_tab_interval
) {

    /**
     * Resolved once on first use and cached for the adapter's lifetime.
     */
    private val selectedColor by lazy {
        ThemeColors3.instance.contentPrimaryColor()
    }

    private val normalColor by lazy {
        ThemeColors3.instance.contentTertiaryColor()
    }

    private var selectedTab: String = ""

    /**
     * Rebinds every row, because both the previously selected tab and the new one need restyling.
     */
    fun setSelectedTab(tab: String) {
        selectedTab = tab

        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tvTab).apply {
            text = item

            if (selectedTab == item) {
                setTextColor(selectedColor)

                ViewUtils.setSemiBoldTypeface(this)

                isSelected = true
            } else {
                setTextColor(normalColor)

                ViewUtils.setMediumTypeface(this)

                isSelected = false
            }
        }
    }
}
