/*
 * Binds a list of saved cards into RecyclerView rows inflated from item_credit. For each row, the
 * select flag chooses between the large and small layouts, cardType picks the top and bottom
 * images, and lastFourNum is formatted into two text views. Taps report the bound position through
 * OnItemOperateListener. The adapter never changes a select flag itself, so a new selection only
 * shows after dataList is updated and the rows are rebound.
 */
package cn.com.torrovo.page.deposit.credictManager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.deposit.data.CreditDetailObj

class CreditAdapter(
    val mContext: Context,
    var dataList: MutableList<CreditDetailObj>,
    val listener: OnItemOperateListener
) : RecyclerView.Adapter<CreditAdapter.ViewHolder>() {

    interface OnItemOperateListener {
        fun onSelect(position: Int)
    }

    // Card height keeps a 988:374 aspect ratio over the screen width minus 30dp margins
    var height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 30f)) * 374 / 988

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_credit, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of dataList binds nothing and leaves the holder's previous
        // content in place.
        dataList.getOrNull(position)?.let {
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlBig).visibility = if (it.select) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlSmall).visibility = if (it.select) View.GONE else View.VISIBLE

            // "02" maps to a fixed mipmap. "01", any other value and null resolve through theme
            // attributes, so the images follow the current theme.
            val imageResId = when (it.cardType) {
                "02" -> R.mipmap.icon_deposit_mastercard_theme
                "01" -> AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.iconDepositVisaTop)
                else -> AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.iconDepositVantageTop)
            }

            holder.itemView.findViewById<ImageView>(R.id.ivCredit).setImageResource(imageResId)


            // The mapping matches the top image, but with Bottom attributes. "02" reuses the same
            // mipmap for both images.
            val bottomImageResId = when (it.cardType) {
                "02" -> R.mipmap.icon_deposit_mastercard_theme
                "01" -> AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.iconDepositVisaBottom)
                else -> AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.iconDepositVantageBottom)
            }

            holder.itemView.findViewById<ImageFilterView>(R.id.ivType).setImageResource(bottomImageResId)


            // Elvis binds tighter than the comparison, so a null value counts as length 0. Null or
            // fewer than four characters clears the number text.
            if (it.lastFourNum?.length ?: 0 < 4) {
                holder.itemView.findViewById<TextView>(R.id.tvCreditNumber).text = ""
            } else {
                val num=StringBuffer()
                val n = it.lastFourNum ?: ""
                // Each of the last four characters gets a leading space, so "123456" becomes " 3 4
                // 5 6".
                n.substring(n.length - 4, n.length).forEach {c ->
                    num.append(" ").append(c)
                }
                holder.itemView.findViewById<TextView>(R.id.tvCreditNumber).text = num.toString()
            }
            // Exactly four characters get a single star prefix ("3456" becomes "*3456"). Any other
            // length gets two stars before the whole value, so "12345" becomes "**12345".
            holder.itemView.findViewById<TextView>(R.id.tvNum).text = "*"+ (if (it.lastFourNum?.length == 4 ) "" else "*")+ it.lastFourNum
            // The click reports the position captured at bind time, not a position looked up when
            // the tap happens.
            holder.itemView.setOnClickListener { listener.onSelect(position) }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
