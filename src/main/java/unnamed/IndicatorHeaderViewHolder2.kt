/*
 * Shows a three-column header row. create inflates the row layout, and bindHeader copies the three
 * header strings from an IndicatorHeaderItem into its text views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorThreeColumnHeaderBinding
import kotlin.Function1

/**
 * 指标头视图持有者
 * 显示三列表头
 */
class IndicatorHeaderViewHolder2(
    binding: ItemIndicatorThreeColumnHeaderBinding,                  // 三列布局绑定
    private val clickListener: Function1<*, *>                       // 回调函数
) : BindingViewHolder(binding) {

    /**
     * 绑定表头数据
     * @param data 表头数据项
     */
    fun bindHeader(data: KLineConfig) {
        // An item that is not an IndicatorHeaderItem leaves the row's existing text unchanged
        // instead of throwing a cast error.
        val headerItem = data as? IndicatorHeaderItem ?: return
        (binding as ItemIndicatorThreeColumnHeaderBinding).tvHeader1.text = headerItem.header1()                // 设置第一列标题
        (binding as ItemIndicatorThreeColumnHeaderBinding).tvHeader2.text = headerItem.header2()                // 设置第二列标题
        (binding as ItemIndicatorThreeColumnHeaderBinding).tvHeader3.text = headerItem.header3()                // 设置第三列标题
    }

    companion object {
        /**
         * 创建指标头视图持有者
         * @param parent 父视图组
         * @param clickListener 回调函数
         * @return 指标头视图持有者实例
         */
        fun create(parent: ViewGroup, clickListener: Function1<*, *>): IndicatorHeaderViewHolder2 {
            // attachToRoot is false, so parent only supplies layout parameters; the inflated view
            // is not added to it here and is handed to the new holder.
            val binding = ItemIndicatorThreeColumnHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return IndicatorHeaderViewHolder2(binding, clickListener)
        }
    }
}
