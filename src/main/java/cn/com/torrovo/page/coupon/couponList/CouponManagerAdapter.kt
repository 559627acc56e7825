/*
 * Turns a list of DepositCouponDetail entries into coupon cards for a RecyclerView.
 * onBindViewHolder looks up the entry at the bound position and reads couponType to choose the
 * label text, accent colours and drawables. A card is drawn greyed when userCouponStatus is "0" or
 * pageType is 3 or 4, and that same test picks which image URL Glide loads. pageType also decides
 * which date text goes in tvEndTime and whether tapping the card selects it. Taps are passed to
 * OnItemOperateListener as the bound position, and the caller owns dataList, which getItemCount
 * only reads for its size.
 */
package cn.com.torrovo.page.coupon.couponList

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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CouponManagerAdapter(
    val mContext: Context,
    val pageType: Int,
    val dataList: ArrayList<DepositCouponDetail?>,
    val listener: OnItemOperateListener
) : RecyclerView.Adapter<CouponManagerAdapter.ViewHolder>() {

    /**
     * Set once in init from the screen width minus 17dp, scaled by 305/1032 with integer
     * arithmetic. For example, a width of 1080 and a dip2px result of 51 give (1080 - 51) * 305 /
     * 1032 = 313845 / 1032 = 304.
     */
    var height: Int = 0
    init {
        height = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dip2px(mContext,17f))*305/1032
    }

    /**
     * Passing parent with attachToRoot false lets the layout params from the XML apply, while
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_manager, parent, false)
        return ViewHolder(view)
    }

    /**
     * The holder keeps no view references, so every bind looks views up again with findViewById.
     * Recycled holders keep whatever the previous bind set, so each property set in one branch
     * must also be set in the other.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs before the null check, so the selection mark stays hidden even for a null entry.
        holder.itemView.findViewById<ImageFilterView>(R.id.ivSelectCredit).visibility = View.GONE
        // getOrNull gives null both for a null element and for an out-of-range position. Either
        // case returns after hiding ivSelectCredit and leaves the other views as the last bind
        // left them.
        val depositCouponDetail: DepositCouponDetail? = dataList.getOrNull(position)
        if(depositCouponDetail == null){
            return
        }

        //couponType
        // null 未知类型
        // "1" Discount coupon
        // "3" 现金券
        // "4" 交易信用券
        // "5" 交易损失券
        // "6" Discount coupon
        // "7" CFD voucher
        // "9" Loss protection
        // "10" Deposit rebate
        // "11" Commission fee
        // "12" Profit Booster

        // 券Type
        holder.itemView.findViewById<TextView>(R.id.tvCouponType).text =
            when (depositCouponDetail?.couponType) {
                // Both a null couponType and any code not listed here, such as "2" or "8", fall
                // back to the generic voucher label. Codes "1" and "6" share the same label.
                null -> {
                    mContext.getString(R.string.voucher)
                }
                // Discount coupon
                "1" -> {
                    mContext.getString(R.string.discount_coupon)
                }
                // 现金券
                "3" -> {
                    mContext.getString(R.string.cash_voucher)
                }
                // 交易信用券
                "4" -> {
                    mContext.getString(R.string.credit_voucher)
                }
                // 交易损失券
                "5" -> {
                    mContext.getString(R.string.trade_loss_voucher)
                }
                // Discount coupon
                "6" -> {
                    mContext.getString(R.string.discount_coupon)
                }
                // CFD voucher
                "7" -> {
                    mContext.getString(R.string.cfd_voucher)
                }
                //Loss protection
                "9" -> {
                    mContext.getString(R.string.loss_protection)
                }
                //Deposit rebate** ce35728
                "10" -> {
                    mContext.getString(R.string.deposit_rebate)
                }
                //Commission Fee  c00c79c
                "11" -> {
                    mContext.getString(R.string.commission_fee)
                }
                //Profit Booster c147875
                "12" -> {
                    mContext.getString(R.string.profit_booster)
                }
                else -> {
                    mContext.getString(R.string.voucher)
                }
            }

        if (depositCouponDetail?.userCouponStatus == "0" || pageType == 3 || pageType == 4) {
            // 不可用，置灰
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cc6c6c6
                )
            )
            // All six disabled views use one fixed grey and ignore couponType.
            holder.itemView.findViewById<TextView>(R.id.tvEndTime).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cc6c6c6
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvAllUser)
                .setBackgroundResource(R.drawable.shape_cc6c6c6_r4)
            holder.itemView.findViewById<View>(R.id.mDottedLine)
                .setBackgroundResource(R.drawable.shape_dotted_line_cc6c6c6)
            holder.itemView.findViewById<TextView>(R.id.tvDetails)
                .setTextColor(ContextCompat.getColor(mContext, R.color.cc6c6c6))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cc6c6c6
                )
            )
        } else {
            // 可用，按券类型着色
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    when(depositCouponDetail?.couponType){
                        // The amount colour follows couponType. Null and unknown codes take the
                        // same colour as "3", and "4", "9" and "12" share one colour.
                        null -> {
                            R.color.c007fff
                        }
                        // 1. Discount Coupon : ce35728
                        // 2. Cash Voucher : c007fff
                        // 3. Trade Loss Voucher : c00c79c
                        // 4. CFD Voucher : ce87b6d
                        "1" -> {
                            R.color.ce35728
                        }
                        // 现金券
                        "3" -> {
                            R.color.c007fff
                        }
                        // 交易信用券
                        "4" -> {
                            R.color.c147875
                        }
                        // 交易损失券
                        "5" -> {
                            R.color.c00c79c
                        }
                        "6" -> {
                            R.color.cff8e5c
                        }
                        "7" -> {
                            R.color.ce87b6d
                        }
                        "9" -> {
                            R.color.c147875
                        }
                        "10" -> {
                            R.color.ce35728
                        }
                        // "11" Commission fee
                        "11" -> {
                            R.color.c00c79c
                        }
                        //Profit Booster c147875
                        "12" -> {
                            R.color.c147875
                        }
                        else -> {
                            R.color.c007fff
                        }
                    }
                )
            )
            // This table repeats the amount colour table entry for entry, so a change to a type's
            // colour has to be made in both places.
            holder.itemView.findViewById<TextView>(R.id.tvEndTime).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    when(depositCouponDetail?.couponType){
                        null -> {
                            R.color.c007fff
                        }
                        "1" -> {
                            R.color.ce35728
                        }
                        "3" -> {
                            R.color.c007fff
                        }
                        "4" -> {
                            R.color.c147875
                        }
                        "5" -> {
                            R.color.c00c79c
                        }
                        "6" -> {
                            R.color.cff8e5c
                        }
                        "7" -> {
                            R.color.ce87b6d
                        }
                        "9" -> {
                            R.color.c147875
                        }
                        "10" -> {
                            R.color.ce35728
                        }
                        "11" -> {
                            R.color.c00c79c
                        }
                        "12" -> {
                            R.color.c147875
                        }
                        else -> {
                            R.color.c007fff
                        }
                    }
                )
            )
            // The badge background follows the same colour family per type, using rounded shape
            // drawables.
            holder.itemView.findViewById<TextView>(R.id.tvAllUser).setBackgroundResource(
                when(depositCouponDetail?.couponType){
                    null -> {
                        R.drawable.shape_c007fff_r4
                    }
                    "1" -> {
                        R.drawable.shape_ce35728_r4
                    }
                    "3" -> {
                        R.drawable.shape_c007fff_r4
                    }
                    "4" -> {
                        R.drawable.shape_c147875_r4
                    }
                    "5" -> {
                        R.drawable.shape_c00c79c_r4
                    }
                    "6" -> {
                        R.drawable.shape_cff8e5c_r4
                    }
                    "7" -> {
                        R.drawable.shape_ce87b6d_r4
                    }
                    "9" -> {
                        R.drawable.shape_c147875_r4
                    }
                    "10" -> {
                        R.drawable.shape_ce35728_r4
                    }
                    "11" -> {
                        R.drawable.shape_c00c79c_r4
                    }
                    "12" -> {
                        R.drawable.shape_c147875_r4
                    }
                    else -> {
                        R.drawable.shape_c007fff_r4
                    }
                }
            )
            // AttrResourceUtil.getDrawable resolves a theme attribute to a resource id for
            // setBackgroundResource, so the dotted line can differ between themes. Here "7" uses
            // the same attribute as "6", unlike the amount table, where "7" has its own colour.
            holder.itemView.findViewById<View>(R.id.mDottedLine).setBackgroundResource(
                when(depositCouponDetail?.couponType){
                    null -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c007fff)
                    }
                    "1" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_59e35728)
                    }
                    "3" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c007fff)
                    }
                    "4" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c147875)
                    }
                    "5" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c00c79c)
                    }
                    "6" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c59ff8e5c)
                    }
                    "7" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c59ff8e5c)
                    }
                    "9" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c147875)
                    }
                    "10" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_59e35728)
                    }
                    "11" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c00c79c)
                    }
                    "12" -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c147875)
                    }
                    else -> {
                        AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgCouponDottedLine_c007fff)
                    }
                }
            )
            // When enabled, the details and content text take the theme's main text colour rather
            // than a per-type colour.
            holder.itemView.findViewById<TextView>(R.id.tvDetails).setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext,R.attr.colorBottomTextMain)
            )

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent).setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext,R.attr.colorBottomTextMain)
            )
        }

        // The elvis fallback to "" makes sure a recycled card never shows the previous coupon's
        // text when these fields are null.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponAmount).text = depositCouponDetail?.amountDes?:""
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCouponContent).text = depositCouponDetail?.couponDes?:""
        // Only aimUser == 1 shows the all-users label; any other value, including null, shows the
        // new-users label.
        holder.itemView.findViewById<TextView>(R.id.tvAllUser).text =
            if (depositCouponDetail.aimUser == 1) mContext.getString(R.string.all_users) else mContext.getString(
                R.string.new_users
            )
        // The same no_coupon image is used for the placeholder and the error state, so the card
        // still shows an image while loading or when the load fails.
        var options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.no_coupon)
            .error(R.mipmap.no_coupon)

        // Enabled cards load selectImg and greyed cards load disableImg. Either may be null.
        val couponUrl =
            if (depositCouponDetail?.userCouponStatus != "0" && pageType != 3 && pageType != 4) {
                depositCouponDetail?.selectImg
            } else {
                depositCouponDetail?.disableImg
            }

        // The release overlay appears only for status "2" with coupon type "1", "6" or "10". Both
        // views are set back to GONE otherwise so a recycled card does not keep the overlay.
        if (depositCouponDetail?.userCouponStatus == "2" && (
                depositCouponDetail?.couponType == "1" ||
                        depositCouponDetail?.couponType == "6" ||
                        depositCouponDetail?.couponType == "10"
                    )
        ) {
            holder.itemView.findViewById<TextView>(R.id.tvRelease).visibility = View.VISIBLE
            holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvRelease).visibility = View.GONE
            holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility = View.GONE
        }
        // Glide ties the request to mContext's lifecycle, and into() replaces any earlier request
        // on the same ImageView from a previous bind.
        Glide.with(mContext).load(couponUrl).apply(options)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivCoupon))

        // The lambda captures the position passed to this bind, so the listener gets the index
        // this holder was last bound with.
        holder.itemView.findViewById<TextView>(R.id.tvRelease).setOnClickListener {
            listener.onRelease(position)
        }

        // The overlay's visibility acts as the state flag, set above from status and type, so the
        // detail tap does nothing while release is offered.
        holder.itemView.findViewById<ImageView>(R.id.ivCouponDetail).setOnClickListener {
            if (holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            listener.onDetail(position)
        }
        // A whole-card tap is also ignored while the overlay shows, and it selects only on
        // pageType 1 or 2. On 3 or 4 it does nothing.
        holder.itemView.setOnClickListener {
            if (holder.itemView.findViewById<CardView>(R.id.cdReleaseBg).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            if(pageType ==1 || pageType==2){
                listener.onSelect(position)
            }
        }
        // The date line depends on pageType: 1 or 2 show remaining days, 3 shows useTime and 4
        // shows etime. Any other pageType leaves tvEndTime with its visibility and text from the
        // previous bind.
        when(pageType){
            1,2->{
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).visibility =
                    if(TextUtils.isEmpty(depositCouponDetail.remainDays)) View.GONE else View.VISIBLE
                // The resource string is used as a format pattern. For example, remainDays "5"
                // fills its placeholder with "5". A null remainDays formats with " ", but the line
                // above has already hidden the view in that case.
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).text =mContext.getString(R.string.xx_days_remaining).format(depositCouponDetail?.remainDays?:" ")
            }
            3->{
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).visibility =
                    if(TextUtils.isEmpty(depositCouponDetail.useTime)) View.GONE else View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).text =depositCouponDetail?.useTime
            }
            4->{
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).visibility=
                    if(TextUtils.isEmpty(depositCouponDetail.etime)) View.GONE else View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvEndTime).text = depositCouponDetail?.etime
            }
        }
    }

    /**
     * Null entries are counted too; they bind through the early return in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Wraps only the inflated item view; child views are found at bind time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each callback receives an adapter position, and the implementer is expected to look that
     * position up in its own copy of the list.
     */
    interface OnItemOperateListener {
        fun onSelect(position: Int)
        fun onRelease(position: Int)
        fun onDetail(position: Int)
    }

}
