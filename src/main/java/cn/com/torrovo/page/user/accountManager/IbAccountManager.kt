/*
 * Renders one rebate (IB) account row in a multi-type list and routes taps on it. The row is built
 * with the hosting AccountManagerActivity and an isFrom mode, and it reads the logged-in account
 * code once, at construction, from DbManager. onBindViewHolder fills the account id and access
 * label, shows figures according to secondSuccess, and wires the click listeners. Taps on the row
 * and on the access label both go through goAccess. goAccess either closes the screen when the
 * tapped account is the current one, or passes the row position to activity.selectRakebackAcount.
 */
package cn.com.torrovo.page.user.accountManager

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ActivityManagerUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.page.user.accountManager.bean.AcountIBDetail
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.transfer.TransferActivity

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class IbAccountManager(activity: AccountManagerActivity, isFrom: Int) : MultiItemView<AcountIBDetail>() {

    var activity: AccountManagerActivity
    var currentAccountCd: String? = null
    val isFrom: Int

    init {
        this.activity = activity
        this.isFrom = isFrom
        // The code is read once here, so every later bind and tap compares against this value, not
        // a fresh lookup.
        currentAccountCd = DbManager.getInstance().userInfo.accountCd
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ib_acount_list
    }

    override fun onBindViewHolder(holder: ViewHolder, ibInfoBean: AcountIBDetail, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.tvAcountId).text = activity.resources.getString(R.string.rebate_account) + ": " + ibInfoBean.acountCd

        // When isFrom is 1, every row shows "view", even the current account; in other modes the
        // label marks the matching account as active. Clicks still reach goAccess, which compares
        // codes in any mode.
        if(isFrom==1) {//IBmode akun hanya bisa dilihat
            holder.itemView.findViewById<TextView>(R.id.tvAccess).text = activity.resources.getString(R.string.view)
        } else {
            // This uses Kotlin's nullable equals, so if both currentAccountCd and acountCd are
            // null, the row counts as the current account.
            if (currentAccountCd.equals(ibInfoBean.acountCd)) {
                holder.itemView.findViewById<TextView>(R.id.tvAccess).text =
                    activity.resources.getString(R.string.active)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvAccess).text = activity.resources.getString(R.string.view)
            }
        }

        // Each of the three branches sets every value, text and icon view. Recycled rows therefore
        // never keep figures or icon visibility from an earlier item.
        if (ibInfoBean.secondSuccess == "1") {
            ibInfoBean.detailData.apply {
                holder.itemView.findViewById<TextView>(R.id.textEquityValue).text = ScreenUtil.keepPrecision(comsion, 2)
                // The text is parsed to a double only to pick a scale, while the division is done
                // on the original string. For example, "2500000" is over 1000000, so it is divided
                // by 1000000 to 2 places, formatted, and given an "M" suffix. "1500" gets a "K"
                // suffix. Exactly 1000 is shown raw, and exactly 1000000 takes the K branch.
                holder.itemView.findViewById<TextView>(R.id.tvTodayCommissionValue).text = StringToNumberUtil.StringToDouble(todayComsion).let {
                    when {
                        it > 1000000 -> {  //大于1000000百万
                            DataUtil.format(MathUtils.div(todayComsion, "1000000", 2), 2, true) + "M"
                        }
                        it > 1000 -> {  //1000 以上就显示K
                            DataUtil.format(MathUtils.div(todayComsion, "1000", 2), 2, true) + "K"
                        }
                        else -> {
                            todayComsion
                        }
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tvClientValue).text = custNum

                holder.itemView.findViewById<TextView>(R.id.tvCurrencyValue).text = currencyType

                // let does not skip a null or empty date. The label is hidden in that case, but
                // its text is still set with the prefix.
                lastLoginDate.let {
                    holder.itemView.findViewById<TextView>(R.id.tvLastLogin).visibility = if (TextUtils.isEmpty(it)) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvLastLogin).text =  activity.resources.getString(R.string.last_login) + "\n" + it
                }

                // The four icons are hidden whenever real figures are shown.
                holder.itemView.findViewById<ImageView>(R.id.ivTodayCommissionValue).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivEquityValue).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivClientValue).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivCurrencyValue).visibility = View.GONE
            }
        } else if (ibInfoBean.secondSuccess == "2") {
            // In state "2" every figure becomes "- -" with the icons hidden; any other value gives
            // blank figures with the icons shown. The last-login label is hidden in both cases.
            holder.itemView.findViewById<TextView>(R.id.textEquityValue).text ="- -"
            holder.itemView.findViewById<TextView>(R.id.tvClientValue).text = "- -"
            holder.itemView.findViewById<TextView>(R.id.tvTodayCommissionValue).text = "- -"
            holder.itemView.findViewById<TextView>(R.id.tvCurrencyValue).text = "- -"
            holder.itemView.findViewById<ImageView>(R.id.ivTodayCommissionValue).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivEquityValue).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivClientValue).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivCurrencyValue).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvLastLogin).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textEquityValue).text =""
            holder.itemView.findViewById<TextView>(R.id.tvClientValue).text = ""
            holder.itemView.findViewById<TextView>(R.id.tvTodayCommissionValue).text = ""
            holder.itemView.findViewById<TextView>(R.id.tvCurrencyValue).text = ""
            holder.itemView.findViewById<ImageView>(R.id.ivTodayCommissionValue).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivEquityValue).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivClientValue).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivCurrencyValue).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvLastLogin).visibility = View.GONE
        }

        // The listeners capture the position and bean from this bind, and they are replaced on
        // each rebind.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
            goAccess(position, ibInfoBean)
        }

        holder.itemView.findViewById<TextView>(R.id.tvAccess).setOnClickListener {
            goAccess(position, ibInfoBean)
        }

        holder.itemView.findViewById<TextView>(R.id.tvTransfer).setOnClickListener {
            // The tapped row's account code is passed under "accountCd". TransferActivity is
            // started for result with request code 1, so its result goes back to the hosting
            // activity.
            var bundle = Bundle().apply {
                putString("accountCd", ibInfoBean.acountCd)
            }
            var intent = Intent(activity, TransferActivity::class.java).run {
                putExtras(bundle)
            }
            activity.startActivityForResult(intent,1)
        }

    }

    /**
     * If the tapped account is the current one, LoginActivity and LoginPwdActivity are finished
     * through ActivityManagerUtil and the host activity closes, so no switch takes place.
     * Otherwise the host handles the selection by position.
     */
    fun goAccess(position: Int, ibInfoBean:AcountIBDetail){
        if(currentAccountCd.equals(ibInfoBean.acountCd)) {
            ActivityManagerUtil.getInstance().finishActivity(LoginActivity::class.java)
            ActivityManagerUtil.getInstance().finishActivity(LoginPwdActivity::class.java)
            activity.finish()
        } else {
            activity.selectRakebackAcount(position)
        }
    }
}
