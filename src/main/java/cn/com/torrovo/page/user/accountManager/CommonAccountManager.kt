/*
 * Binds one row of a multi-type account list for AccountManagerActivity, filling the
 * item_common_acount_list layout from an AcountTradeBean and sending every user action back to the
 * activity by row position. The row is built in fixed stages: the type label and captions, then
 * the equity block keyed on equitySuccess, then the detail figures keyed on secondSuccess, then
 * the selected and expired styling, and finally the click listeners. Account type "5" reads its
 * figures from stDetailData, while every other accepted type reads from detailData. The
 * highlighted row is the one whose acountCd equals the logged-in account code, which is re-read
 * from DbManager on each bind.
 */
package cn.com.torrovo.page.user.accountManager

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.page.user.accountManager.bean.AcountTradeBean
import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder
import kotlinx.android.synthetic.main.item_common_acount_list.view.*

class CommonAccountManager(
    var activity: AccountManagerActivity,
    val isFrom: Int
) : MultiItemView<AcountTradeBean>() {

    // Starting value taken when the item view is created: the stAccountInfo server account id when
    // the user is in the isStLogin state, otherwise the user's accountCd. A null becomes "".
    // onBindViewHolder overwrites it on every bind, without the "" fallback.
    var currentAccountCd: String? =
        if (DbManager.getInstance().userInfo.isStLogin) DbManager.getInstance().stAccountInfo.serverAccountId
            ?: ""
        else {
            DbManager.getInstance().userInfo.accountCd ?: ""
        }
    // Read once from the stored user info when the item view is built, with null turned into "".
    var mt4State: String? = DbManager.getInstance().userInfo.mt4State ?: ""

    override fun getLayoutId(): Int {
        return R.layout.item_common_acount_list
    }


    // Sets every view on each bind, so a recycled row takes its state from the current bean. The
    // listeners capture this bind's position and data, and the activity callbacks receive that
    // position.
    override fun onBindViewHolder(holder: ViewHolder, data: AcountTradeBean, position: Int) {

        /**更新登录账户*/
        currentAccountCd =
            if (DbManager.getInstance().userInfo.isStLogin) DbManager.getInstance().stAccountInfo.serverAccountId
            else DbManager.getInstance().userInfo.accountCd


        /**账号名字*/
        holder.itemView.tvSettingAcountName.text =
            if (TextUtils.isEmpty(data.nickName)) activity.getString(R.string.setting_account_name) else data.nickName

        // For type "5" the profit and margin-level captions are swapped on purpose, because the
        // type-5 branch below writes the margin level into tvProfitValue and the profit into
        // tvMarginLevelValue. The account line shows a fixed label instead of acountCd.
        if ("5" == data.accountDealType) {
            holder.itemView.tvWinRate.text = activity.getString(R.string.manual_trading)
            holder.itemView.tvFreeMargin.text = activity.getString(R.string.copy_trading)
            holder.itemView.tvProfit.text = activity.getString(R.string.margin_level)
            holder.itemView.tvMarginLevel.text = activity.getString(R.string.profit)
            holder.itemView.tvTradingAccountValue.text =
                activity.getString(R.string.copy_trading_account)
            // A label of 25 or more characters is drawn at 12sp and a shorter one at 13sp. Only
            // type "5" sets this, so other rows keep whatever size the layout or an earlier bind
            // left.
            holder.itemView.tvTradingAccountValue.textSize =
                when (holder.itemView.tvTradingAccountValue.text.length >= 25) {
                    true -> 12f
                    else -> 13f
                }
        } else {
            holder.itemView.tvWinRate.text = activity.getString(R.string.win_rate)
            holder.itemView.tvFreeMargin.text = activity.getString(R.string.free_margin)
            holder.itemView.tvProfit.text = activity.getString(R.string.profit)
            holder.itemView.tvMarginLevel.text = activity.getString(R.string.margin_level)
            holder.itemView.tvTradingAccountValue.text = data.acountCd
        }

        // Reset buttons appear only on type "3" rows: tvReset when isAccountExpired is true,
        // tvReset2 when it is false. If isAccountExpired is null, neither button shows. Both
        // buttons send the same reset call.
        holder.itemView.tvReset.visibility =
            if (data.accountDealType == "3" && data.isAccountExpired == true) View.VISIBLE else View.GONE
        holder.itemView.tvReset2.visibility =
            if (data.accountDealType == "3" && data.isAccountExpired == false) View.VISIBLE else View.GONE

        // Type badge and visibility of the info block. Any code other than "3", "1" or "5",
        // including null, falls to the last branch. That branch shows the live label and hides
        // llCommonAcountInfo, and it keeps the previous badge background.
        when (data.accountDealType) {
            "3" -> {
                holder.itemView.tvAcountType.text = activity.getString(R.string.demo)
                holder.itemView.tvAcountType.setBackgroundResource(R.drawable.shape_ce35728_r4)
                holder.itemView.llCommonAcountInfo.visibility = View.VISIBLE
            }

            "1" -> {
                holder.itemView.tvAcountType.text = activity.getString(R.string.live)
                holder.itemView.tvAcountType.setBackgroundResource(R.drawable.shape_c00c79c_r4)
                holder.itemView.llCommonAcountInfo.visibility = View.VISIBLE
            }

            "5" -> {
                holder.itemView.tvAcountType.text = "Copy Trading"
                holder.itemView.tvAcountType.setBackgroundResource(R.drawable.shape_cff3c70_r4)
                holder.itemView.llCommonAcountInfo.visibility = View.VISIBLE
            }

            else -> {
                holder.itemView.tvAcountType.text = activity.getString(R.string.live)
                holder.itemView.llCommonAcountInfo.visibility = View.GONE
            }
        }



        /**------------账户详情返回1-------------------------------------------------*/
        if (data.equitySuccess == "1") {
            /**CT*/
            if ("5" == data.accountDealType) {
                // Type "5" equity is stDetailData.equity combined with followEquity through
                // MathUtils.add. It is then formatted for the account currency, with a null
                // currency passed as "".
                val stDetailData = data.stDetailData
                val currenty = stDetailData.currencyType
                holder.itemView.tvCurrencyValue.text = currenty
                holder.itemView.tvEquity.text =
                    MathUtils.add(stDetailData.equity, stDetailData.followEquity)
                        .numCurrencyFormat(currenty ?: "") // 净值
            } else {
                val detailData = data.detailData
                val currenty = detailData.currencyType
                holder.itemView.tvCurrencyValue.text = currenty
                holder.itemView.tvEquity.text =
                    detailData.equity?.numCurrencyFormat(currenty ?: "")
                // The read-only tag shows only when readyOnlyAccount is exactly true. A null or
                // false value hides it.
                holder.itemView.tvReadOnly.visibility =
                    if (detailData != null) if (true == detailData.readyOnlyAccount) View.VISIBLE else View.GONE else View.GONE
            }
        } else if (data.equitySuccess == "2") {
            // equitySuccess "2" shows a dash. Any other value that is not "1" shows "..." until
            // the equity result arrives.
            holder.itemView.tvEquity.text = "-"
            holder.itemView.tvCurrencyValue.text = ""
        } else {
            holder.itemView.tvEquity.text = "..."
            holder.itemView.tvCurrencyValue.text = ""
        }

        /**-----------------交易详情返回1----------------------------------------------------------*/
        if (data.secondSuccess == "1") {
            /**如果是 CT信息*/
            if (data.accountDealType == "5") {
                val stDetailData = data.stDetailData
                val currenty = stDetailData.currencyType

                // The figures below fall back to "---" whenever the amount or the currency is null
                // or empty. For example, equity "1234.5" with currency "USD" is shown as the
                // keepPrecision(…, 2) result followed by " USD".
                holder.itemView.tvReadOnly.visibility = View.GONE
                holder.itemView.tvProfitRateValue.text =
                    if (!stDetailData.equity.isNullOrEmpty()) {
                        if (!currenty.isNullOrEmpty()) {
                            ScreenUtil.keepPrecision(stDetailData.equity, 2) + " $currenty"
                        } else {
                            "---"
                        }
                    } else {
                        "---"
                    }

                // The formatted followEquity has to be non-empty, and the currency must also be
                // present, before the amount is shown with its currency suffix.
                holder.itemView.tvFreeMarginValue2.text = if (!stDetailData.followEquity
                        ?.numCurrencyFormat(currenty ?: "")
                        .isNullOrEmpty()
                ) {
                    if (!currenty.isNullOrEmpty()) {
                        "${
                            stDetailData.followEquity?.numCurrencyFormat(currenty ?: "")
                        } $currenty"
                    } else {
                        "---"
                    }
                } else {
                    "---"
                }

                // Only the exact string "0.0" is treated as no margin level, so a value of "0"
                // still gets formatted. A non-empty level is formatted, passed through addComma,
                // and given a "%" suffix.
                holder.itemView.tvProfitValue.text =
                    if (stDetailData.marginLevel != "0.0") {
                        if (!stDetailData.marginLevel.isNullOrEmpty()) {
                            val levelValue = "${
                                stDetailData.marginLevel
                                    ?.numCurrencyFormat(currenty ?: "")
                                    ?.addComma()
                            }%"
                            levelValue
                        } else {
                            "---"
                        }
                    } else {
                        "---"
                    }


                // The whole-history profit is formatted with DataUtil.format to 2 places, with
                // false as the third argument. This value goes into tvMarginLevelValue, matching
                // the swapped captions set above.
                val profitValue =
                    DataUtil.format(stDetailData.wholeHistoryProfit, 2, false)
                holder.itemView.tvMarginLevelValue.text =
                    if (!profitValue.isNullOrEmpty()) {
                        if (!currenty.isNullOrEmpty()) {
                            "$profitValue $currenty"
                        } else {
                            "---"
                        }
                    } else {
                        "---"
                    }

                // The last-login line is hidden when the date is null or empty. Its text is still
                // assigned in that case.
                val lastLoginDate = stDetailData.lastLoginDate
                holder.itemView.tvLastLogin.visibility =
                    if (TextUtils.isEmpty(lastLoginDate)) View.GONE else View.VISIBLE
                holder.itemView.tvLastLogin.text =
                    activity.getString(R.string.last_login) + " " + lastLoginDate
            } else {
                val detailData = data.detailData
                // For non-"5" rows the profit rate is formatted to 2 places with a "%" suffix.
                // Guarantee and profit are formatted for the currency, with a null amount passed
                // as "".
                holder.itemView.tvProfitRateValue.text =
                    "${detailData.profitRate?.numCurrencyFormat(2)}%"
                holder.itemView.tvFreeMarginValue2.text =
                    "${
                        (detailData.guarantee ?: "").numCurrencyFormat(
                            detailData.currencyType ?: ""
                        )
                    } ${detailData.currencyType}"
                // A pay rate that parses to exactly 999.99 shows "---". Any other value, for
                // example "150.5", is formatted to 2 places and given a "%" suffix.
                val payRate = StringToNumberUtil.StringToDouble(detailData.payRate)
                holder.itemView.tvMarginLevelValue.text = when (payRate) {
                    999.99 -> {
                        "---"
                    }

                    else -> {
                        "${detailData.payRate?.numCurrencyFormat(2)}%"
                    }
                }
                holder.itemView.tvProfitValue.text =
                    "${
                        (detailData.profit ?: "").numCurrencyFormat(
                            detailData.currencyType ?: ""
                        )
                    } ${detailData.currencyType}"

                val lastLoginDate = detailData.lastLoginDate
                holder.itemView.tvLastLogin.visibility =
                    if (TextUtils.isEmpty(lastLoginDate)) View.GONE else View.VISIBLE
                holder.itemView.tvLastLogin.text =
                    activity.getString(R.string.last_login) + " " + lastLoginDate
            }
        } else if (data.secondSuccess == "2") {
            // secondSuccess "2" shows "---" in all four figures. Any other value that is not "1",
            // such as "-1", shows "...". In both cases the last-login line is hidden.
            holder.itemView.tvProfitRateValue.text = "---"
            holder.itemView.tvFreeMarginValue2.text = "---"
            holder.itemView.tvMarginLevelValue.text = "---"
            holder.itemView.tvProfitValue.text = "---"
            holder.itemView.tvLastLogin.visibility = View.GONE
        } else {
            holder.itemView.tvProfitRateValue.text = "..."
            holder.itemView.tvFreeMarginValue2.text = "..."
            holder.itemView.tvMarginLevelValue.text = "..."
            holder.itemView.tvProfitValue.text = "..."
            holder.itemView.tvLastLogin.visibility = View.GONE
        }

        /**账号选择后 处理Top中的背景*/
        if (currentAccountCd == data.acountCd) {
            holder.itemView.ctlScrollTop.setBackgroundResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.bgAccountSelected)
            )
            holder.itemView.ivAccountSelect.visibility = View.VISIBLE
        } else {
            holder.itemView.ctlScrollTop.setBackgroundResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.bgOrderTopInside)
            )
            holder.itemView.ivAccountSelect.visibility = View.GONE
        }

        // Runs after the selection block, so an expired non-demo row gets the expired background
        // even when it is the current account. It also recolours the text, relabels the badge as
        // archived and hides the nickname edit icon.
        if (data.isAccountExpired == true && data.accountDealType != "3") {
            holder.itemView.ctlScrollTop.setBackgroundResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.bgAccountExpired)
            )
            holder.itemView.tvTradingAccountValue.setTextColor(
                AttrResourceUtil.getInstance()
                    .getColor(activity, R.attr.colorExpiredAccountText)
            )
            holder.itemView.tvSettingAcountName.setTextColor(
                AttrResourceUtil.getInstance()
                    .getColor(activity, R.attr.colorExpiredAccountText)
            )
            holder.itemView.tvEquity.setTextColor(
                AttrResourceUtil.getInstance()
                    .getColor(activity, R.attr.colorExpiredAccountText)
            )
            holder.itemView.tvCurrencyValue.setTextColor(
                AttrResourceUtil.getInstance()
                    .getColor(activity, R.attr.colorExpiredAccountText)
            )
            holder.itemView.tvAcountType.text =
                activity.resources.getString(R.string.archived)
            holder.itemView.tvAcountType.setBackgroundResource(R.drawable.shape_c868686_r4)
            holder.itemView.ivEditAcountNick.visibility = View.GONE
        }

        /**是否查看更多*/
        if (!data.showAccountInfo) {
            holder.itemView.ctlHide.visibility = View.GONE
            holder.itemView.accountCheckBox.text = activity.getString(R.string.view_more)
        } else {
            holder.itemView.ctlHide.visibility = View.VISIBLE
            holder.itemView.accountCheckBox.text = activity.getString(R.string.view_less)
        }

        // The tap goes on only when ClickUtil.isFastClick() returns true, and every other tap is
        // dropped.
        holder.itemView.ctlScrollTop.setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            goAccess(position, data)
        }

        // The second argument is true only for type "5" rows, so the activity can tell which kind
        // of account it is renaming.
        holder.itemView.ivEditAcountNick.setOnClickListener {
            if (data.accountDealType == "5") {
                activity.showModifyNameDialog(position, true)
            } else {
                activity.showModifyNameDialog(position, false)
            }
        }

        holder.itemView.tvReset.setOnClickListener {
            activity.resetDemoAcount(data.acountCd)
        }

        holder.itemView.tvReset2.setOnClickListener {
            activity.resetDemoAcount(data.acountCd)
        }

        // Flips the bean's flag and has the activity refresh this position, which rebinds the row.
        // Details are requested only when the row is expanding and secondSuccess is "-1" or "2",
        // so a row that already has its figures or is still waiting is not queried again.
        holder.itemView.accountCheckBox.setOnClickListener {
            data.showAccountInfo = !data.showAccountInfo
            activity.refreshAccountState(position)
            if (data.showAccountInfo && (data.secondSuccess == "-1" || data.secondSuccess == "2")) {
                activity.queryAccountInfo(position)
            }
        }
    }

    // Chooses between the two selection calls by type. Type "5" goes to the social-trading
    // selection and every other type goes to the common-account selection.
    fun goAccess(position: Int, data: AcountTradeBean) {

        if (data.accountDealType == "5") {
            activity.selectSocialTradingAccount(position)
        } else {
            activity.selectCommonAcount(position)
        }
    }

    // Claims every row except types "4" and "0", which are left to other item views. A null item
    // also returns true, because both comparisons then see null.
    override fun isForViewType(item: AcountTradeBean?, postion: Int): Boolean {
        return item?.accountDealType != "4" && item?.accountDealType != "0"
    }
}
