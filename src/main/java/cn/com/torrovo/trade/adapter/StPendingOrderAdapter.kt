/*
 * Shows a list of pending trade orders in a RecyclerView, one row per StTradeOrderBean. Each bind
 * reads the order at the row's position and branches on its direction code. That code picks the
 * row label, a theme-based background, and whether the ask or the bid quote is shown and coloured.
 * It also sets the unsigned gap between that quote and the order's open price. Taps on the row and
 * on its delete icon go to the supplied listener as the bound position. The adapter reads
 * orderList directly, so callers that change the list must use RecyclerView's notify calls before
 * rows redraw.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.formatProductPrice
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.StTradeOrderBean

/**
 * orderList is not copied: getItemCount and onBindViewHolder read this same ArrayList, so adds or
 * removes elsewhere show up only after a notify call. context supplies the strings, colours and
 * theme-attribute drawables used during binding.
 */
class StPendingOrderAdapter(
    val context: Context,
    val orderList: ArrayList<StTradeOrderBean>,
    val listener: onItemClickListener
) :
    RecyclerView.Adapter<StPendingOrderAdapter.ViewHolder>() {

    /**
     * Caches no child views, so every bind looks up each view again with findViewById on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Passing parent with attachToRoot false keeps the layout params of the parent while
         * leaving the attach step to RecyclerView.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pending_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an index outside the list instead of throwing. Every
        // orderInfo?. chain then yields null, and the direction switch falls to its else branch.
        val orderInfo = orderList.getOrNull(position)
        // Only the last row shows bottomView: with 3 orders only position 2 shows it. GONE is set
        // on every other row because recycled holders may still carry VISIBLE from an earlier
        // bind.
        holder.itemView.findViewById<View>(R.id.bottomView).visibility =
            if (position == itemCount - 1) View.VISIBLE else View.GONE
        // Shown as a hash sign followed by orderIdDisplay, for example "#" plus 1024 gives
        // "#1024".
        holder.itemView.findViewById<TextView>(R.id.tvPendingOrderNum).text =
            "#" + orderInfo?.orderIdDisplay

        holder.itemView.findViewById<TextView>(R.id.tvPendingProductName).text = orderInfo?.product
        holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
            orderInfo?.direction?.replace("_", "")
        // Codes "1", "2", "4" and "6" bind the ask quote, askType and the Down background. "3",
        // "5" and every other value, null included, bind the bid quote, bidType and the Up
        // background. Each branch sets the label, background, current price, gap caption, gap
        // value and price colour again, so no recycled row keeps another order's state.
        when (orderInfo?.direction) {
            "1" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "Buy Market"
                // The drawable comes from a theme attribute through AttrResourceUtil, so the
                // background follows the active theme rather than a fixed resource.
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
                // Buy-side orders show the ask quote formatted through formatProductPrice; the
                // result is null if ask is null.
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.ask?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                // The gap is ask minus openPrice from MathUtils.sub, with every minus sign then
                // stripped, so the text is unsigned. If sub returns "-0.0050", the view shows
                // "0.0050", whichever side of the open price the quote is on.
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.ask?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                // The ask text takes colour c00c79c only when askType equals 1; any other value,
                // null included, gives ce35728.
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.askType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            "2" -> {
                // Binds the same way as the "1" branch, on the ask side, and only the label
                // differs.
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "Buy Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.ask?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.ask?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.askType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            "3" -> {
                // First sell-side case: bid replaces ask as the quote, the gap uses bid, and
                // bidType picks the colour. The background comes from the Up attribute.
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "Sell Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.bid?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                // Same unsigned difference as the buy branches, taken from the bid. For example,
                // bid 1.1000 against open 1.1025 shows the gap without its sign.
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.bid?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.bidType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            "4" -> {
                // Buy-side branch using the ask quote and askType colour; only the label differs
                // from "1" and "2".
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "Buy Stop"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.ask?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.ask?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.askType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            "5" -> {
                // Sell-side branch bound like "3"; only the label differs.
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "Sell Stop"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.bid?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.bid?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.bidType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            "6" -> {
                // Last buy-side code; the label is upper case, unlike the mixed-case labels of
                // codes "1" to "5".
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "BUY STOP LIMIT"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.ask?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    orderInfo?.let {
                        MathUtils.sub(
                            orderInfo?.ask?.toString(),
                            orderInfo?.openPrice
                        )
                    }?.replace("-", "")

                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.askType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }

            else -> {
                // Covers "7" and any code not matched above, including a null direction or a
                // missing row, which is then labelled "SELL STOP LIMIT".
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text =
                    "SELL STOP LIMIT"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text =
                    orderInfo?.bid?.formatProductPrice()

                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text =
                    context.getString(R.string.price_gap)
                // Unlike the other branches, this one builds the bid text with a string template
                // and does not wrap the call in orderInfo?.let. The replace is applied straight to
                // what MathUtils.sub returns.
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text =
                    MathUtils.sub(
                        "${orderInfo?.bid}",
                        orderInfo?.openPrice
                    ).replace("-", "")

                // Colour choice mirrors the other sell-side branches: bidType 1 gives c00c79c,
                // anything else gives ce35728.
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor(
                    when (orderInfo?.bidType == 1) {
                        true -> ContextCompat.getColor(context, R.color.c00c79c)
                        false -> ContextCompat.getColor(context, R.color.ce35728)
                    }
                )
            }
        }

        // Volume followed by a space and the localized lots string, for example 0.5 becomes "0.5"
        // plus " lots" if the resource reads that way.
        holder.itemView.findViewById<TextView>(R.id.tvPendingOrderHanders).text =
            "${orderInfo?.volume} ${context.getString(R.string.lots)}"
        holder.itemView.findViewById<TextView>(R.id.tvPendingPrice).text =
            orderInfo?.openPrice
        // An absent open time becomes an empty string, so the date view is blank.
        holder.itemView.findViewById<TextView>(R.id.tvPendingDate).text =
            orderInfo?.openTimeMT4 ?: ""

        // The lambda captures position as it was at bind time. A row moved by a later notify keeps
        // the old index until it is bound again.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            listener.onDeleteClick(position)
        }

        // The whole row reports onItemClick with the same bind-time index. Taps on ivDelete are
        // handled by its own listener, which is set above.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    /**
     * Tracks orderList size directly; this count also drives the last-row check for bottomView
     * during binding.
     */
    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * The implementer gets raw row indexes and must map them back to orderList itself; the adapter
     * passes no order object.
     */
    interface onItemClickListener {

        fun onDeleteClick(position: Int)

        fun onItemClick(position: Int)
    }
}
