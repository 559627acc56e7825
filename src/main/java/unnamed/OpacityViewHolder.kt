/*
 * Binds one K-line indicator option to a row holding an opacity seek bar and a percent label. Both
 * start from the option's period value. Each seek change writes the new transparency into the
 * option's settings through KLineIndicatorHelper. The option's shift decides which setting is
 * written: transparency for every part of the indicator, or only the WR background transparency.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.ItemIndicatorOpacityBinding

/**
 * 透明度设置 ViewHolder
 */
class OpacityViewHolder(
    binding: ItemIndicatorOpacityBinding,
    private val onOpacityChange: (Any?) -> Unit
) : BindingViewHolder<ItemIndicatorOpacityBinding>(binding) {

    fun bind(item: KLineConfig) {
        // Only a KLineIndexOption carries the period, shift and options this row reads, so any
        // other KLineConfig leaves the row unchanged.
        if (item !is KLineIndexOption) return
        
        binding.run {
            sbOpacity.progress = item.period
            tvValue.text = "${item.period}%"
            
            // 禁用震动反馈
            sbOpacity.needVibrate = false
            
            // A new listener replaces the old one on every bind, so a recycled holder only writes
            // to the item it currently shows.
            sbOpacity.setOnSeekBarChangeListener { seekBar, progress, fromUser ->
                // 根据当前指标类型调用不同的方法
                if (item.shift == 0) {
                    // 普通指标：设置所有部分的透明度
                    KLineIndicatorHelper.setTransparencyForAll(
                        item.options,
                        progress
                    )
                } else {
                    // WR区域：设置WR指标独立的透明度属性
                    KLineIndicatorHelper.setWrBackgroundTransparency(
                        item.options,
                        progress
                    )
                }
                tvValue.text = "$progress%"
             }
        }
    }

    companion object {
        /**
         * The row is inflated without being attached, because the RecyclerView attaches the view
         * itself.
         */
        fun create(parent: ViewGroup, onOpacityChange: (Any?) -> Unit): OpacityViewHolder {
            val binding = ItemIndicatorOpacityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OpacityViewHolder(binding, onOpacityChange)
        }
    }
}
