/*
 * Shows quotes for at most the first five ShareSymbolData entries. Each row holds the symbol name,
 * the bid price formatted with the entry's digit count, and the percent change with an explicit
 * plus sign for gains. bidType chooses a shared colour for the change badge and the price text. A
 * tap on a row passes its position to the single registered listener.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.DataUtil

class STDiscoverBottomAdapter(
    var mContext: Context,
    var dataList: ArrayList<ShareSymbolData>
): RecyclerView.Adapter<STDiscoverBottomAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_discover_bottom, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount caps the count at five, so only positions 0 to 4 are bound, even when the
        // list is longer.
        val bean: ShareSymbolData = dataList[position]

        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = bean.symbol

        // The bid and the symbol's digits are passed together, so the price is formatted to that
        // symbol's precision.
        val buyPrice = bean.bid
        val data = bean.digits

        holder.itemView.findViewById<TextView>(R.id.tvSellPrice).text =
            DataUtil.formatProductPrice(buyPrice, data, false)

        // The change is formatted to two decimals, and a "+" is added only when rose is above
        // zero. For example, 1.5 gets a leading plus, while 0 gets no sign.
        val r = DataUtil.format(bean.rose.toString(),2,false)
        holder.itemView.findViewById<TextView>(R.id.tvRightCount).text = "${if (bean.rose > 0) "+" else ""}$r%"

        // Cases 0, 1 and 2 each pair a badge drawable with a matching price colour. Any other
        // bidType sets neither, so the row keeps the styling it had before.
        when (bean.bidType) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tvRightCount).background = mContext.getDrawable(R.drawable.shape_c868686_r4)
                holder.itemView.findViewById<TextView>(R.id.tvSellPrice).setTextColor(ContextCompat.getColor(mContext,R.color.c868686))
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tvRightCount).background = mContext.getDrawable(R.drawable.shape_c00c79c_r4)
                holder.itemView.findViewById<TextView>(R.id.tvSellPrice).setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tvRightCount).background = mContext.getDrawable(R.drawable.shape_ce35728_r4)
                holder.itemView.findViewById<TextView>(R.id.tvSellPrice).setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
            }
        }

        // The position captured at bind time is the one reported on a tap.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clItem).setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }

    }

    /**
     * This is the same as minOf(size, 5). For example, 8 entries show 5 rows, and 3 entries show
     * 3.
     */
    override fun getItemCount():Int{
        return if(dataList.size < 5){
            dataList.size
        }else{
            5
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
