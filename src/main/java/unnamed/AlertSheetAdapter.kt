/*
 * Shows a list of sections as full-size pages, each hosting a nested RecyclerView whose adapter
 * comes from that page's section. The outer adapter only creates and binds pages. Each view holder
 * sets the nested list's layout manager once in init, and bindOptions then swaps in the section's
 * adapter on each bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.home.databinding.ItemAlertSheetPageBinding

class AlertSheetAdapter(
    private val items: List<ChartPagerAdapter.ListSection>
) : RecyclerView.Adapter<AlertSheetAdapter.AlertSheetViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertSheetViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAlertSheetPageBinding.inflate(inflater, parent, false)
        // 每一页填满父容器
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return AlertSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlertSheetViewHolder, position: Int) {
        // elementAtOrNull gives null for an out-of-range position instead of throwing.
        val list = items.elementAtOrNull(position)
        holder.bindOptions(list, position)
    }

    class AlertSheetViewHolder(
        val binding: ItemAlertSheetPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs once per holder, so rebinding a recycled page keeps the same layout manager.
         */
        init {
            binding.recyclerAlertOptions.layoutManager =
                WrapContentLinearLayoutManager(binding.root.context)
        }

        /**
         * A null section leaves whatever nested adapter the recycled page already had.
         */
        fun bindOptions(data: ChartPagerAdapter.ListSection?, position: Int) {
            // 仅在 adapter 变化时重新设置
            if (data != null && binding.recyclerAlertOptions.adapter != data.adapter) {
                binding.recyclerAlertOptions.adapter = data.adapter
            }
        }
    }
}
