/*
 * Binds each DepositCouponDetail in dataList to an inflated coupon row, styles it by coupon type
 * and enabled state, and reports taps back through OnItemOperateListener with the row position.
 * onCreateViewHolder only inflates the layout. onBindViewHolder looks up every child view again on
 * each bind, since ViewHolder keeps no references. The caller owns dataList and the listener, and
 * the adapter only reads the list. Selection and release handling therefore live in the listener,
 * and the row redraws only when the list is rebound.
 */
package cn.com.torrovo.page.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.deposit.data.DepositCouponDetail

class CouponSelectAdapter(
    val mContext: Context,
    val dataList: MutableList<DepositCouponDetail>,
    val listener: OnItemOperateListener
) : RecyclerView.Adapter<CouponSelectAdapter.ViewHolder>() {

    /**
     * Row height is the screen width less a 17dp margin, scaled by 305/1032 with integer math. On
     * a 1080px-wide screen where dip2px returns 51, (1080 - 51) * 305 / 1032 = 313845 / 1032 = 304
     * px, with the fraction dropped.
     */
    var height: Int = (ScreenUtil.getScreenWidth(mContext) -
            ScreenUtil.dip2px(mContext, 17F)) * 305 / 1032

    /**
     * Caches no child views, so every bind repeats the findViewById lookups on the item view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Each callback receives the adapter position the row had when it was last bound.
     */
    interface OnItemOperateListener {
        fun onDetail(position: Int)
        fun onRelease(position: Int)
        fun onSelect(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_coupon_manager, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of dataList returns without touching the row, so the holder
        // keeps whatever it showed before.
        val detail = dataList.getOrNull(position) ?: return

        // 设置优惠券类型
        val stringRes = when (detail.couponType) {
            "1" -> R.string.discount_coupon
            "3" -> R.string.cash_voucher
            "4" -> R.string.credit_voucher
            "5" -> R.string.trade_loss_voucher
            "7" -> R.string.cfd_voucher
            "6" -> R.string.discount_coupon
            "10" -> R.string.deposit_rebate
            else -> R.string.voucher
        }
        // Type codes map to label strings. "1" and "6" share the discount label, and any
        // unrecognised or null code falls back to the generic voucher label.
        holder.itemView.findViewById<TextView>(R.id.tvCouponType).text =
            mContext.getString(stringRes)

        //设置背景
        if (detail.isEnable == true) {
            // Only an isEnable of exactly true takes the coloured branch; false and null both use
            // the grey one. Each type picks an accent colour, with "1" and "10" sharing one and
            // unknown codes using the else colour.
            val colorRes = when (detail.couponType) {
                "1" -> R.color.ce35728
                "3" -> R.color.c007fff
                "4" -> R.color.c147875
                "5" -> R.color.c00c79c
                "7" -> R.color.ce87b6d
                "6" -> R.color.cff8e5c
                "10" -> R.color.ce35728
                else -> R.color.c007fff
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount)
                .setTextColor(ContextCompat.getColor(mContext, colorRes))
            holder.itemView.findViewById<TextView>(R.id.tvEndTime).setTextColor(ContextCompat.getColor(mContext, colorRes))


            //All Users
            holder.itemView.findViewById<TextView>(R.id.tvAllUser)
                .setBackgroundResource(
                    when (detail.couponType) {
                        "1" -> R.drawable.shape_ce35728_r4
                        "3" -> R.drawable.shape_c007fff_r4
                        "4" -> R.drawable.shape_c147875_r4
                        "5" -> R.drawable.shape_c00c79c_r4
                        "7" -> R.drawable.shape_ce87b6d_r4
                        "6" -> R.drawable.shape_cff8e5c_r4
                        "10" -> R.drawable.shape_ce35728_r4
                        else -> R.drawable.shape_c007fff_r4
                    }
                )


            // The dotted line comes from a theme attribute rather than a fixed drawable, so its
            // look follows the current theme. "1"/"10" and "6"/"7" each share an attribute.
            val dottedLineColorRes = when (detail.couponType) {
                "1", "10" -> R.attr.bgCouponDottedLine_59e35728
                "3" -> R.attr.bgCouponDottedLine_c007fff
                "4" -> R.attr.bgCouponDottedLine_c147875
                "5" -> R.attr.bgCouponDottedLine_c00c79c
                "6","7"-> R.attr.bgCouponDottedLine_c59ff8e5c
                else -> R.attr.bgCouponDottedLine_c007fff
            }

            val drawableId = AttrResourceUtil.getInstance().getDrawable(mContext, dottedLineColorRes)
            holder.itemView.findViewById<View>(R.id.mDottedLine)
                .setBackgroundResource(drawableId)

            // 设置Details点击文字的颜色
            holder.itemView.findViewById<TextView>(R.id.tvDetails).setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorBottomTextMain)
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent).setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorBottomTextMain)
            )
        } else {
            // Every view styled in the enabled branch is reset here as well. Otherwise a recycled
            // holder would keep the accent colours of the coupon it last showed.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount)
                .setTextColor(ContextCompat.getColor(mContext, R.color.cc6c6c6))
            holder.itemView.findViewById<TextView>(R.id.tvEndTime).setTextColor(ContextCompat.getColor(mContext, R.color.cc6c6c6))
            //All Users
            holder.itemView.findViewById<TextView>(R.id.tvAllUser)
                .setBackgroundResource(R.drawable.shape_cc6c6c6_r4)
            holder.itemView.findViewById<View>(R.id.mDottedLine)
                .setBackgroundResource(R.drawable.shape_dotted_line_cc6c6c6)
            //灰色的点击文字的颜色
            holder.itemView.findViewById<TextView>(R.id.tvDetails)
                .setTextColor(ContextCompat.getColor(mContext, R.color.cc6c6c6))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent)
                .setTextColor(ContextCompat.getColor(mContext, R.color.cc6c6c6))
        }

        //设置数据
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount).text = detail.amountDes ?: ""
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent).text = detail.couponDes ?: ""
        // aimUser 1 shows the all-users label; any other value, including null, shows the
        // new-users label.
        holder.itemView.findViewById<TextView>(R.id.tvAllUser).text =
            mContext.getString(if (detail.aimUser == 1) R.string.all_users else R.string.new_users)
        // INVISIBLE rather than GONE keeps the tick's space in the layout. The tick shows only for
        // an enabled coupon whose hasSelected equals 1.
        holder.itemView.findViewById<ImageFilterView>(R.id.ivSelectCredit)
            .visibility =
            if (detail.isEnable == true && detail.hasSelected == 1) View.VISIBLE else View.INVISIBLE
        // The release button and its overlay appear only for useStatus "2" on types "1", "6" or
        // "10". Both are hidden in every other case, so a recycled row loses them.
        if (detail.useStatus == "2" &&
            (detail.couponType == "1"
                    || detail.couponType == "6"
                    || detail.couponType == "10")
        ) {
            //有释放
            holder.itemView.findViewById<TextView>(R.id.tvRelease).visibility = View.VISIBLE
            holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvRelease).visibility = View.GONE
            holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility = View.GONE
        }

        //释放点击事件
        holder.itemView.findViewById<TextView>(R.id.tvRelease).setOnClickListener {
            // position is captured at bind time, so a row that moves without being rebound still
            // reports its old index.
            listener.onRelease(position)
        }
        //优惠券点击事件
        holder.itemView.setOnClickListener {
            // While the release overlay is visible, tapping the row body does not select the
            // coupon.
            if (holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            listener.onSelect(position)
        }
        //详情点击事件
        holder.itemView.findViewById<ImageView>(R.id.ivCouponDetail).setOnClickListener {
            if (holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // Same overlay guard as the row tap: details cannot be opened while the overlay is
            // visible.
            listener.onDetail(position)
        }

        //提示剩余天数
        holder.itemView.findViewById<TextView>(R.id.tvEndTime).visibility =
            if (!TextUtils.isEmpty(detail.remainDays)) View.VISIBLE else View.GONE
        // A null remainDays is formatted as a single space, but the view is already GONE in that
        // case; an empty string is also hidden.
        holder.itemView.findViewById<TextView>(R.id.tvEndTime).text =
            String.format(mContext.getString(R.string.xx_days_remaining), detail.remainDays ?: " ")

        //图标选中事件
        holder.itemView.findViewById<ImageView>(R.id.ivCoupon).setOnClickListener {
            // Unlike the row and details taps, this icon calls onSelect without checking the
            // release overlay.
            listener.onSelect(position)
        }
    }

    override fun getItemCount(): Int {
        // The size is read live from the shared dataList, so the caller must notify the adapter
        // after changing the list.
        return dataList.size
    }
}
