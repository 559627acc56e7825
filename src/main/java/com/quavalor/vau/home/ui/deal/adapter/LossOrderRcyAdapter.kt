/*
 * Shows order rows in a RecyclerView, one inflated item per entry in dataList. onCreateViewHolder
 * inflates the row and forwards row taps to the optional OnItemClickListener. onBindViewHolder
 * hands the entry at that position to bindTo, which looks up each view and fills it from the bean.
 * currency is appended to both the PnL title and the PnL value.
 */
package com.quavalor.vau.home.ui.deal.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.quavalor.vau.business.trade.bean.LossOrdersBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.R.layout
import com.quavalor.vau.language.R.string
import java.util.ArrayList
import unnamed.ColorResolver
import unnamed.DecimalMath
import unnamed.UserSession
import unnamed.ifNull

/**
 * currency defaults to UserSession.defaultCurrency(), read once when the adapter is constructed.
 */
class LossOrderRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<LossOrdersBean.Obj>,
    var currency: String? = UserSession.defaultCurrency()
) :
    RecyclerView.Adapter<LossOrderRcyAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, so until then row taps do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = dataList.size

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an out-of-range position, and bindTo then leaves the row's
        // views unchanged.
        bindTo(holder, mContext, dataList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder =
            ViewHolder(
                LayoutInflater.from(mContext).inflate(
                    layout.item_rcy_loss_order,
                    parent,
                    false
                )
            )
        // The listener is attached once per holder, and the position is read at tap time through
        // adapterPosition, so it reflects where the holder is now rather than where it was first
        // bound.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
        return holder
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bindTo(holder: ViewHolder, mContext: Context, dataBean: LossOrdersBean.Obj?) {
        val tvProdName = holder.view.findViewById<TextView>(id.tvProdName)
        val tvOrderType = holder.view.findViewById<TextView>(id.tvOrderType)
        val tvOrderNum = holder.view.findViewById<TextView>(id.tvOrderNum)
        val tvVolume = holder.view.findViewById<TextView>(id.tvVolume)
        val tvOpenPrice = holder.view.findViewById<TextView>(id.tvOpenPrice)
        val tvClosePrice = holder.view.findViewById<TextView>(id.tvClosePrice)
        val tvPnlTitle = holder.view.findViewById<TextView>(id.tvPnlTitle)
        val tvFloatingPnL = holder.view.findViewById<TextView>(id.tvFloatingPnL)
        val mcbOrder = holder.view.findViewById<MaterialCheckBox>(id.mcbOrder)
        dataBean?.let {
            tvOrderNum.text = it.orderNo.ifNull()
            // cmd 0 is a buy order; anything else, including null, is shown as sell
            if (it.cmd == 0) {
                tvOrderType.text = "Buy"
                tvOrderType.setBackgroundResource(drawable.shape_c1f00c79c_r100)
                tvOrderType.setTextColor(ContextCompat.getColor(mContext, color.c00c79c))
            } else {
                tvOrderType.text = "Sell"
                tvOrderType.setBackgroundResource(drawable.shape_c1fe35728_r100)
                tvOrderType.setTextColor(ContextCompat.getColor(mContext, color.ce35728))
            }
            // Volume and the lots string are joined with no space between them, so a volume of 2
            // becomes "2" followed directly by the lots text.
            tvVolume.text = "${it.volume}" + mContext.getString(string.lots)
            tvProdName.text = it.symbol.orEmpty()
            tvOpenPrice.text = it.openPrice.orEmpty()
            tvClosePrice.text = it.closePrice.orEmpty()
            tvPnlTitle.text = "${mContext.getString(string.old_pnl)} (${currency})"
            tvFloatingPnL.setTextColor(
                when {
                    // Profit is compared with "0" as a decimal string: a result of 1 uses the buy
                    // colour, -1 uses the sell colour, and any other result, such as for "0.00",
                    // uses the theme attribute colour.
                    DecimalMath.compare(it.profit, "0") == 1 -> ContextCompat.getColor(
                        mContext,
                        color.c00c79c
                    )

                    DecimalMath.compare(it.profit, "0") == -1 -> ContextCompat.getColor(
                        mContext,
                        color.ce35728
                    )

                    else -> ColorResolver.resolveColor(
                        mContext,
                        attr.color_c1e1e1e_cebffffff
                    )
                }
            )
            // A null profit shows as an empty value followed by the currency.
            tvFloatingPnL.text = "${it.profit.orEmpty()} $currency"
            // Only shows checkState; this adapter sets no listener on the checkbox.
            mcbOrder.isChecked = it.checkState
        }
    }
}
