/*
 * Shows one line-width option row in a list. bind() shows the stored selected index on the width
 * view. On a tap it saves the chosen index for the item's indicator and line keys through the
 * shared indicator helper. The create factory inflates the row without attaching it to the parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorLineWidthBinding

class LineWidthViewHolder(
    binding: ItemIndicatorLineWidthBinding,
    private val onWidthSelected: (Int) -> Unit
) : BindingViewHolder<ItemIndicatorLineWidthBinding>(binding) {

    // 绑定线宽选项：更新选中态并监听线宽点击
    fun bind(item: KLineOptionBase) {
        // Rows whose item is not a WidthLine are left untouched.
        val widthItem = item as? WidthLine ?: return

        // 直接根据 item 中的 index 更新界面选中态
        binding.viewLine.setSelectedIndex(widthItem.selectedIndex)

        // 点击线宽时保存对应的线宽设置
        binding.viewLine.onLineWidthClickListener { index ->
            selectLineWidth(widthItem, index)
        }
    }

    // 保存所选的线宽
    private fun selectLineWidth(item: WidthLine, selectedIndex: Int) {
        KLineIndicatorHelper.instance.setLineWidth2(item.indicatorKey, item.lineKey, selectedIndex)
    }

    companion object {
        fun create(parent: ViewGroup, onNotifyData: (Int) -> Unit): LineWidthViewHolder {
            val binding = ItemIndicatorLineWidthBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LineWidthViewHolder(binding, onNotifyData)
        }
    }
}
