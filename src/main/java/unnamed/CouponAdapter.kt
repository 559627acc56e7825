/*
 * Binds DepositCouponDetail items into coupon rows of item_recycler_coupon. convert casts each
 * item and hands it to bindCoupon, which fills the amount, type label, description, end time,
 * progress view, action button and details link. The constructor's type chooses the end-time text
 * and color, and types 1 and 2 always take the muted layout without an action button. A row with a
 * lots or notional-volume target shows progress; a row without one shows a button whose label
 * depends on userCouponStatus. Taps on the button and the details link reach the adapter's
 * child-click listener.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.R
import com.quavalor.vau.home.widget.CouponProgressView
import com.quavalor.vau.language.R.string

/**
 * @Description: 卡券
 */
class CouponAdapter(private val type: Int) : BaseCouponAdapter(R.layout.item_recycler_coupon), ExpandableItem {

    /**
     * Registering these ids is what makes taps on the button and details link call the adapter's
     * child-click listener; other views in the row do not.
     */
    init {
        //子条目点击
        addChildClickViewIds(R.id.tvButton, R.id.tvDetails)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a DepositCouponDetail throws ClassCastException here.
        bindCoupon(holder, item as DepositCouponDetail)
    }

    fun bindCoupon(holder: BaseViewHolder, data: DepositCouponDetail) {
        // Views are looked up as nullable, so one binding can serve layouts that lack some of
        // them; every later write uses ?. and skips absent views.
        val tvAmount: AppCompatTextView? = holder.getViewOrNull(R.id.tvCouponAmount)
        val tvType: AppCompatTextView? = holder.getViewOrNull(R.id.tvCouponType)
        val tvTip: AppCompatTextView? = holder.getViewOrNull(R.id.tvCouponContent)
        val tvEndTime: AppCompatTextView? = holder.getViewOrNull(R.id.tvEndTime)
        val cpView: CouponProgressView? = holder.getViewOrNull(R.id.cpView)
        val tvButton: AppCompatTextView? = holder.getViewOrNull(R.id.tvButton)
        val tvDetails: AppCompatTextView? = holder.getViewOrNull(R.id.tvDetails)
        tvAmount?.text = data.amountDes ?: ""
        // Codes "1" and "6" share the deposit label; a null or unknown couponType falls back to
        // the generic voucher label.
        tvType?.text = context().getString(
            when (data.couponType) {
                "1" -> string.deposit_coupon//入金赠金券
                "3" -> string.cash_voucher//等价现金
                "4" -> string.credit_voucher//信用券
                "5" -> string.trade_loss_voucher//交易亏损券
                "6" -> string.deposit_coupon//入金赠金券
                "7" -> string.cfd_voucher
                "9" -> string.loss_protection//亏损保护
                "10" -> string.deposit_rebate//入金返利
                "11" -> string.commission_free//手续费免单
                "12" -> string.profit_booster//盈利助推器
                else -> string.voucher//卡券
            }
        )
        tvTip?.text = data.couponDes ?: ""
        // Type 0 uses a fixed color resource; every other type uses the theme attribute, the same
        // one tintViews applies.
        tvEndTime?.setTextColor(if (type == 0) ContextCompat.getColor(context(),
            color.ce35728) else AttrResourceUtil.getColor(context(), attr.color_c731e1e1e_c61ffffff))

        //是否需要交易手数.
        val hasLots = data.requiredLots != null && data.requiredLots != 0.0
        //交易量是否为空.
        val hasNV = data.requiredNotionalVolume.isNullOrEmpty()

        // Status "0", or adapter type 1 or 2, always gets muted text and no button; progress
        // appears only when a target exists.
        if (data.userCouponStatus == "0" || type == 1 || type == 2) {
            tintViews(tvAmount, tvType, tvTip)
            tvButton?.visibility = View.GONE


            if (hasLots || !hasNV) {
                cpView?.visibility = View.VISIBLE
                // When both targets are set, the lots target wins and the notional volume is
                // ignored.
                if (hasLots) {
                    cpView?.setProgress(data.usedLots, data.requiredLots)
                } else {
                    cpView?.setProgressNV(
                        data.currency,
                        data.tradedNotionalVolume,
                        data.requiredNotionalVolume
                    )
                }
            } else {
                cpView?.visibility = View.GONE
            }
        } else {
            // An active coupon with a target shows the same muted progress layout as above.
            if (hasLots || !hasNV) {
                tintViews(tvAmount, tvType, tvTip)
                cpView?.visibility = View.VISIBLE
                tvButton?.visibility = View.GONE
                if (hasLots) {
                    cpView?.setProgress(data.usedLots, data.requiredLots)
                } else {
                    cpView?.setProgressNV(
                        data.currency,
                        data.tradedNotionalVolume,
                        data.requiredNotionalVolume
                    )
                }
            } else {
                cpView?.visibility = View.GONE
                // Without a target, full-strength colors are set explicitly, which replaces any
                // muted colors left on a recycled row by an earlier binding.
                tvAmount?.setTextColor(ContextCompat.getColor(context(), color.ce35728))
                tvType?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_c1e1e1e_cebffffff))
                tvTip?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_ca61e1e1e_c99ffffff))
                tvButton?.visibility = View.VISIBLE
                // Release is shown only for status "2" on coupon types 1, 6 or 10; status "4"
                // shows activated with a different background; any other status shows use.
                if (data.userCouponStatus == "2" && (data.couponType == "1" || data.couponType == "6" || data.couponType == "10")) {
                    tvButton?.text = context().getString(string.release)
                    tvButton?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_cebffffff_c1e1e1e))
                    tvButton?.background = ContextCompat.getDrawable(context(),
                        drawable.draw_shape_c1e1e1e_cebffffff_r100)
                } else if (data.userCouponStatus == "4") {
                    tvButton?.text = context().getString(string.activated)
                    tvButton?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_cebffffff_c1e1e1e))
                    tvButton?.background = ContextCompat.getDrawable(context(),
                        drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
                } else {
                    tvButton?.text = context().getString(string.`use`)
                    tvButton?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_cebffffff_c1e1e1e))
                    tvButton?.background = ContextCompat.getDrawable(context(),
                        drawable.draw_shape_c1e1e1e_cebffffff_r100)
                }
            }
        }
        // INVISIBLE rather than GONE keeps the link's space in the layout when infoUrl is null or
        // empty.
        tvDetails?.visibility = if (data.infoUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        // The builder starts empty, so start is 0 and the underline covers the whole terms text;
        // SpannedString turns the result into an immutable copy.
        tvDetails?.text = SpannableStringBuilder().run {
            val span = UnderlineSpan()
            val start = length
            append(context().getString(string.terms_and_conditions_2))
            setSpan(
                span,
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(
                this
            )
        }

        // Type 1 shows useTime and type 2 shows etime; any other type formats the remaining days,
        // passing " " when remainDays is null.
        tvEndTime?.text = when (type) {
            1 -> data.useTime
            2 -> data.etime
            else -> context().getString(string.x_days_remaining, data.remainDays ?: " ")
        }
    }

    /**
     * Gives each non-null view the muted theme color.
     */
    fun tintViews(vararg views: AppCompatTextView?) {
        views.forEach {
            it?.setTextColor(AttrResourceUtil.getColor(context(), attr.color_c731e1e1e_c61ffffff))
        }
    }

}
