/*
 * Shows order records as RecyclerView rows, each with a selection checkbox and a detail panel that
 * can be expanded. The host supplies the list and an OnItemClickListener. Row clicks and
 * expand-toggle clicks are passed out as adapter positions, and the adapter never changes the
 * records itself. Each bind reads checkState and flexState from the record, so the host selects or
 * expands a row by updating those fields and notifying the adapter.
 */
package cn.com.torrovo.ui.deal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.LossOrdersData
import com.google.android.material.checkbox.MaterialCheckBox

class LossOrderRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<LossOrdersData.Obj>
) : RecyclerView.Adapter<LossOrderRcyAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and any click before then is ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemFlexSwitchClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A null record returns at once, so the recycled row keeps showing the content it had
         * before.
         */
        fun bindTo(mContext: Context, dataBean: LossOrdersData.Obj?) {
            dataBean?:return

            itemView.findViewById<TextView>(R.id.tvOrderNum).text = dataBean.orderNo.toString()
            // A cmd of 0 shows "Buy", and every other value, such as 1, shows "Sell".
            itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text=if(dataBean.cmd==0) "Buy" else "Sell"
            itemView.findViewById<TextView>(R.id.tvVolume).text = "${dataBean.volume}${mContext.getString(R.string.lots)}"
            itemView.findViewById<TextView>(R.id.tvProdName).text = dataBean.symbol?:""
            // The currency is read from the stored user info on every bind. When profit and
            // currency are both null, the text is a single space.
            itemView.findViewById<TextView>(R.id.tvFloatingPnL).text= "${dataBean.profit?:""} ${DbManager.getInstance().userInfo.currencyType?:""}"
            itemView.findViewById<TextView>(R.id.tvOpenPrice).text= dataBean.openPrice?:""
            itemView.findViewById<TextView>(R.id.tvClosePrice).text= dataBean.closePrice?:""
            itemView.findViewById<TextView>(R.id.tvOpenTime).text= dataBean.openTimeStr?:""
            itemView.findViewById<TextView>(R.id.tvCloseTime).text= dataBean.closeTimeStr?:""
            itemView.findViewById<TextView>(R.id.tvSlValue).text=dataBean.stopLoss?:""
            itemView.findViewById<TextView>(R.id.tvTpValue).text=dataBean.takeProfit?:""
            itemView.findViewById<TextView>(R.id.tvSwapValue).text=dataBean.swap?:""
            itemView.findViewById<TextView>(R.id.tvChargesValue).text= dataBean.commission?:""

            // Both checkboxes are set on every bind, because a recycled row would otherwise keep
            // the state of the record it showed before.
            itemView.findViewById<MaterialCheckBox>(R.id.mcbOrder).isChecked = dataBean.checkState
            itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).isChecked = dataBean.flexState
            // GONE removes the collapsed panel from the layout, so the row shrinks instead of
            // leaving a blank gap.
            if (dataBean.flexState){
                itemView.findViewById<ConstraintLayout>(R.id.ctlOrderInfo).visibility= View.VISIBLE
                itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).text=mContext.getString(R.string.view_less)
            }else{
                itemView.findViewById<ConstraintLayout>(R.id.ctlOrderInfo).visibility= View.GONE
                itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).text=mContext.getString(R.string.view_more)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_rcy_loss_order, parent, false)
        val holder = ViewHolder(view)
        // Listeners are attached once per holder and read adapterPosition only when clicked, so
        // they follow whatever item the holder shows later. The value can be
        // RecyclerView.NO_POSITION (-1) if the item has been removed.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.ctlFlexSwitch).setOnClickListener {
            mOnItemClickListener?.onItemFlexSwitchClick(holder.adapterPosition)
        }
        // The checkbox handles its own clicks, so it reports the same callback as its container.
        holder.itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).setOnClickListener {
            mOnItemClickListener?.onItemFlexSwitchClick(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null instead of throwing for a position outside dataList, and bindTo
        // then skips that row.
        holder.bindTo(mContext,dataList.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
