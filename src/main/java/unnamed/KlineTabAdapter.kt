/*
 * Renders interval tab labels. The label equal to selectedTab is drawn in the primary content
 * color with semi-bold type, and every other label in the tertiary color with medium type.
 */
package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.trade.R

class KlineTabAdapter(layoutResId: Int = R.layout.item_kline_tab_interval_new) : BaseItemAdapter<String>(layoutResId) {
    /**
     * Both colors are lazy, so each is read from the theme only once per adapter, on first bind.
     */
    private val selectedColor: Int by lazy { ThemeColors3.instance.contentPrimaryColor() }

    private val normalColor: Int by lazy { ThemeColors3.instance.contentTertiaryColor() }

    /**
     * Starts empty, so no tab matches until a value is assigned. Setting it rebinds all rows,
     * because any row may gain or lose its selected look.
     */
    var selectedTab: String = ""
        set(value) {
            field = value
            notifyDataSetChanged() // 刷新列表
        }

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvTab = holder.getView<TextView>(R.id.tvTab)
        tvTab.text = item

        // 判断是否选中状态
        val isSelected = selectedTab == item
        if (isSelected) {
            tvTab.setTextColor(selectedColor)
            ViewUtils.setSemiBoldTypeface(tvTab)
        } else {
            tvTab.setTextColor(normalColor)
            ViewUtils.setMediumTypeface(tvTab)
        }
        tvTab.isSelected = isSelected
    }
}
