/*
 * Shows deposit methods in a RecyclerView, and each row has a name, icon, delay text, selection
 * mark and a foldable details block. The look of a row follows the isSelect and isSpread flags of
 * its DepositMethodObj. The adapter never changes those flags; it reports taps to the listener by
 * position and leaves any change of the data to the listener. The type value only limits how many
 * rows appear.
 */
package cn.com.torrovo.page.deposit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.page.deposit.data.DepositMethodObj
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_deposit_method.view.*

/**
 * @desc 入金列表适配器
 */
class DepositAdapter(
    var mContext: Context,
    var type: Int,
    var depositList: List<DepositMethodObj>,
    var listener: OnDepositMethodSelectListener
) : RecyclerView.Adapter<DepositAdapter.ViewHolder>() {

    // Inflates with attachToRoot set to false, because RecyclerView adds the row to its parent
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_deposit_method,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list returns early and leaves the row as it was last
        // bound.
        val item = depositList.getOrNull(position) ?: return
        holder.itemView.tvDelayTime.text = item.depositAging
        // A null or empty typeDescs hides the expand checkbox.
        val showDetailsCb = (item.typeDescs?.size ?: 0) > 0
        holder.itemView.cbDetails.visibility = if (showDetailsCb) View.VISIBLE else View.GONE
        item.typeDescs?.let { typeDescs ->
            val details = StringBuilder()
            // Puts a line break only between entries, so the entries a and b give a, a break, then
            // b, with no break at the end.
            typeDescs.forEachIndexed { index, s ->
                details.append(s)
                if (index != typeDescs.size - 1) {
                    details.append("\n")
                }
            }
            holder.itemView.tvDetails.text = details.toString()
        }
        // A null isSpread counts as folded, and the details text shows only while the box is
        // checked.
        holder.itemView.cbDetails.isChecked = item.isSpread == true
        holder.itemView.tvDetails.visibility =
            if (holder.itemView.cbDetails.isChecked) View.VISIBLE else View.GONE
        holder.itemView.ivSelectCredit.visibility =
            if (item.isSelect == true) View.VISIBLE else View.INVISIBLE
        holder.itemView.tvCredit.text = item.name
        Glide.with(mContext)
            .load(item.iconUrl)
            .into(holder.itemView.cbCredit)
        holder.itemView.rlCredit.setOnClickListener {
            // 点击选择入金方式
            this.listener.onSelectDeposit(position)
        }
        holder.itemView.cbDetails.setOnClickListener {
            // 是否展开
            this.listener.onSpreadDeposit(position)
        }
    }

    override fun getItemCount(): Int {
        // With type 0 the list stops at four rows, so six methods show four and three methods show
        // three.
        if (type == 0 && depositList.size >= 4) {
            return 4
        }
        return depositList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * @desc 点击选择入金方式、是否展开的接口
     */
    interface OnDepositMethodSelectListener {
        /** @desc 点击选择入金方式, 参数为点击的position
         */
        fun onSelectDeposit(position: Int)

        /** @desc 是否展开, 参数为点击的position
         */
        fun onSpreadDeposit(position: Int)
    }
}
