/*
 * Binds TradeData records into rows with the same layout and callbacks as LossOrderRcyAdapter. It
 * maps fields with different names onto the same views, and it prints a fixed currency label
 * instead of reading stored user info. Clicks report positions to the host, and expansion and
 * selection come only from each record's flexState and checkState.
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
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.TradeLossHistory
import com.google.android.material.checkbox.MaterialCheckBox

class STLossOrderRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<TradeLossHistory.TradeData>
) : RecyclerView.Adapter<STLossOrderRcyAdapter.ViewHolder>() {

    /**
     * While this is null, clicks on rows and toggles do nothing.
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
        fun bindTo(mContext: Context, dataBean: TradeLossHistory.TradeData?) {
            // A null record leaves every view as it was from an earlier bind.
            dataBean?:return

            // positionId, openTimeMT4 and closeTimeMT4 are assigned without a fallback, unlike the
            // fields that use ?: "".
            itemView.findViewById<TextView>(R.id.tvOrderNum).text = dataBean.positionId
            // Only the exact string "DealBuy" shows "Buy". Any other value, including null, shows
            // "Sell".
            itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text=if(dataBean.dealAction=="DealBuy") "Buy" else "Sell"
            // The lots string is appended with no space after the volume number.
            itemView.findViewById<TextView>(R.id.tvVolume).text = "${dataBean.positionVolume}${mContext.getString(R.string.lots)}"
            itemView.findViewById<TextView>(R.id.tvProdName).text = dataBean.symbol?:""
            // The currency label is the literal "USD", so a null profit gives " USD".
            itemView.findViewById<TextView>(R.id.tvFloatingPnL).text= "${dataBean.profit?:""} USD"
            itemView.findViewById<TextView>(R.id.tvOpenPrice).text= dataBean.openPrice?:""
            itemView.findViewById<TextView>(R.id.tvClosePrice).text= dataBean.closePrice?:""
            itemView.findViewById<TextView>(R.id.tvOpenTime).text= dataBean.openTimeMT4
            itemView.findViewById<TextView>(R.id.tvCloseTime).text= dataBean.closeTimeMT4
            itemView.findViewById<TextView>(R.id.tvSlValue).text=dataBean.priceSL?:""
            itemView.findViewById<TextView>(R.id.tvTpValue).text=dataBean.priceTP?:""
            itemView.findViewById<TextView>(R.id.tvSwapValue).text=dataBean.storage?:""
            itemView.findViewById<TextView>(R.id.tvChargesValue).text= dataBean.commission?:""

            itemView.findViewById<MaterialCheckBox>(R.id.mcbOrder).isChecked = dataBean.checkState
            itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).isChecked = dataBean.flexState
            // flexState true shows the detail panel with the "view less" label, and false hides it
            // with GONE and shows "view more".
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
        // adapterPosition is read at click time rather than at creation, so it stays correct after
        // the holder is rebound to another item.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
        // The container and the checkbox both report the expand toggle, so a tap on either one
        // reaches the host.
        holder.itemView.findViewById<ConstraintLayout>(R.id.ctlFlexSwitch).setOnClickListener {
            mOnItemClickListener?.onItemFlexSwitchClick(holder.adapterPosition)
        }
        holder.itemView.findViewById<MaterialCheckBox>(R.id.mcbFlexSwitch).setOnClickListener {
            mOnItemClickListener?.onItemFlexSwitchClick(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(mContext,dataList.getOrNull(position))
    }

    override fun getItemCount(): Int {
        // The count follows dataList directly, so a change to the list only shows once the adapter
        // is notified.
        return dataList.size
    }

}
