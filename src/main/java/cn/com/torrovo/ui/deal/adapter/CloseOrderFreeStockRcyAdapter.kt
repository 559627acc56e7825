/*
 * Binds each stock position to a card row and reports taps on a row's close icon through a
 * listener. The adapter keeps the caller's list by reference and never changes it, so the caller
 * edits the list and sends the notify calls. The click handler is set once per holder in
 * onCreateViewHolder and reads adapterPosition when the tap happens, so rows that have shifted
 * report their current index. bindTo decides from the unlocked and target volumes whether the
 * progress bar, its label and the close icon are visible, and colours the floating P&L by its
 * sign.
 */
package cn.com.torrovo.ui.deal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.ui.deal.StockListData
import com.bumptech.glide.Glide

/**
 * dataList is the same ArrayList the activity clears, refills and removes rows from.
 */
class CloseOrderFreeStockRcyAdapter(var mContext: Context, var dataList: ArrayList<StockListData.Obj>) :
    RecyclerView.Adapter<CloseOrderFreeStockRcyAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called. Taps before that do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_rcy_free_stock, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while a layout change is
            // pending, and it is passed on unchanged.
            mOnItemClickListener?.onCloseOrderClick(viewHolder.adapterPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull makes an out-of-range position bind nothing, leaving the view's earlier
        // content.
        holder.bindTo(mContext,dataList.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface OnItemClickListener {
       fun onCloseOrderClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        fun bindTo(mContext: Context, dataBean: StockListData.Obj?) {
            dataBean?.apply {
                // A target of zero, which is also what the string converter yields when it gives
                // 0.0, hides the unlock label and progress bar.
                val limitVolume  = StringToNumberUtil.StringToDouble(dataBean.unlockTargetVolume)
                if (limitVolume == 0.toDouble()){
                    itemView.findViewById<TextView>(R.id.tvUnlockLot).visibility = View.GONE
                    itemView.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tvUnlockLot).visibility = View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
                }

                Glide
                    .with(mContext)
                    .load(dataBean.img)
                    .into(itemView.findViewById<ImageFilterView>(R.id.ifvBg))
                itemView.findViewById<TextView>(R.id.tvFreeStock).text = "#${dataBean.order}"
                itemView.findViewById<TextView>(R.id.tvVolume).text = "${dataBean.volume} ${mContext.getString(R.string.lots)}"
                itemView.findViewById<TextView>(R.id.tvProdName).text = dataBean.name
                // When profit is null, the string template prints the word null before the
                // currency type.
                itemView.findViewById<TextView>(R.id.tvFloatingPnL).text = "${dataBean.profit?.let {
                    it.numCurrencyFormat()
                }} ${DbManager.getInstance().userInfo.currencyType}"
                itemView.findViewById<TextView>(R.id.tvDate).text = dataBean.openTime
                itemView.findViewById<TextView>(R.id.tvUnlockLot).text = "${dataBean.unlockVolume}/${dataBean.unlockTargetVolume} ${mContext.getString(R.string.lots)}"
                // Max and progress are scaled by 100 so fractional lots still register. For
                // example, 1.5 of 3 lots gives progress 150 out of max 300.
                itemView.findViewById<ProgressBar>(R.id.mProgressBar).max = (StringToNumberUtil.StringToDouble(
                    dataBean.unlockTargetVolume)*100).toInt()
                itemView.findViewById<ProgressBar>(R.id.mProgressBar).progress = (StringToNumberUtil.StringToDouble(dataBean.unlockVolume)*100).toInt()
                // A null profit is treated as 0.0, so it gets the non-negative colour.
                if ((dataBean.profit ?: 0.0) >= 0){
                    itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                }else{
                    itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                }
                // Only unlockStatus "2" shows the withdraw_now text. Every other value, including
                // null, shows withdraw_in.
                if (dataBean.unlockStatus == "2"){
                    itemView.findViewById<TextView>(R.id.tvWithdrawIn).text = mContext.getString(R.string.withdraw_now)
                }else{
                    itemView.findViewById<TextView>(R.id.tvWithdrawIn).text = mContext.getString(R.string.withdraw_in)
                }
                // This compares the raw strings, so "1" and "1.0" count as different. The close
                // icon shows only when both texts match exactly.
                if (dataBean.unlockVolume != dataBean.unlockTargetVolume){
                    itemView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                }else{
                    itemView.findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                }
            }
        }

    }

}
