/*
 * Binds each AccountTradeBean to one account row: a header with the account type label, account
 * number and equity balance, and an expandable panel with win rate, free margin, profit, margin
 * level, login time, account type name and leverage. Two status strings on the bean, equitySuccess
 * and secondSuccess, decide whether each part shows real values, "-" after a failure, or "..."
 * while loading. The constructor flag hideDetails and the mutable accountCount hide the reset,
 * switch and detail views. The panel and the arrow icon follow bean.showAccountInfo.
 */
package unnamed

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.user.R
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR

/**
 * 账户列表适配器
 */
class AccountManageAdapter2(
    val hideDetails: Boolean = false,
) : BaseItemAdapter<AccountTradeBean>(R.layout.item_account_manage_live_normal) {
    /**
     * Read on every bind to hide tvChange when it is 0 or 1. Changing it affects only rows bound
     * afterwards, so rows already on screen need a rebind.
     */
    var accountCount = 0

    /**
     * Info icon placed at the end of tvLeverage, only for rows whose isUL is "1". It is built on
     * first use and then reused for every row.
     */
    private val iconDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            CommonR.drawable.draw_bitmap2_info12x12_c731e1e1e_c61ffffff,
        )
    }
    private val primaryContentColor by lazy { ThemeColors3.instance.contentPrimaryColor() }
    private val downContentColor by lazy { ThemeColors3.instance.updownDownContentPrimaryColor() }
    private val upContentColor by lazy { ThemeColors3.instance.updownUpContentPrimaryColor() }
    /**
     * Colour of the account type label. It is read once per adapter instance, so a later theme
     * change does not reach this adapter.
     */
    private val textColor by lazy { ThemeColors3.instance.businessAccountColor() }

    init {
        // Registering these ids reports taps on them through the adapter's child click callback
        // instead of the item click. The list includes the arrow that toggles the panel and the
        // leverage value itself.
        addChildClickViewIds(
            R.id.tvReset,
            R.id.tvAccountReset,
            R.id.ivArrow,
            R.id.tvChange,
            R.id.tvLeverageNum,
        )
    }

    /**
     * 列表数据填充逻辑
     */
    override fun convert(holder: BaseViewHolder, item: AccountTradeBean) {
        bindAccount(holder, item)
    }

    /**
     * 通用账户绑定
     */
    private fun bindAccount(holder: BaseViewHolder, bean: AccountTradeBean) {
        val data = bean.detailData
        // Currency code appended after the balance, free margin and profit, and used as the key
        // for AmountPrecision.
        val currency = data?.currencyType.ifNull()
        // 账户类型
        val typeName = context.getString(LanguageR.string.demo)
        // The type label always shows the demo string, whatever the bean holds.
        holder.setText(R.id.tvAccountType, typeName)
        holder.setTextColor(R.id.tvAccountType, textColor)
        // 隐藏账号别名
        holder.setGone(R.id.tvAccountName, true)
        // The alias and its edit icon are hidden on every row.
        holder.setGone(R.id.ivEditLine, true)
        // 账号
        holder.setText(R.id.tvAccountNo, "#${bean.acountCd}")
        // 动态账户余额
        val balance = when (bean.equitySuccess) {
            "1" -> {
                // When equitySuccess is "1", equity is formatted with the currency's precision and
                // followed by the code. "2" shows "-", and any other value, including null, shows
                // "...".
                val precision = AmountPrecision.precisionFor(currency)
                val formatted = data?.equity?.toSafeAmount(precision)
                    ?.formatPlainString(precision)
                "$formatted $currency"
            }
            "2" -> "-"
            else -> "..."
        }
        holder.setText(R.id.tvAccountAmount, balance)
        // 重置按钮可见性逻辑（含 hideDetails 控制）
        val canReset = bean.isArchive == true && !bean.showAccountInfo && !hideDetails
        // Reset appears only for an archived, collapsed row when details are not hidden; a null
        // isArchive counts as false. setVisible(false) makes the view INVISIBLE, so its space is
        // kept, while setGone removes it.
        holder.setVisible(R.id.tvReset, canReset)
        holder.setGone(R.id.tvAccountReset, hideDetails)
        holder.setGone(R.id.tvChange, accountCount <= 1) // 账号数不超过 1 时隐藏切换账号按钮
        // 隐藏账号高阶数据（胜率/余额/利润等，控制底部扩展面板里胜率/余额/货币等高阶信息）
        holder.setGone(R.id.tvWinRate, hideDetails)
        // Captions and values are hidden in pairs, so no caption is left without its number.
        holder.setGone(R.id.tvWinRateNum, hideDetails)
        holder.setGone(R.id.tvFreeMargin, hideDetails)
        holder.setGone(R.id.tvFreeMarginNum, hideDetails)
        holder.setGone(R.id.tvProfit, hideDetails)
        holder.setGone(R.id.tvProfitNum, hideDetails)
        holder.setGone(R.id.tvMarginLevel, hideDetails)
        holder.setGone(R.id.tvMarginLevelNum, hideDetails)
        // 控制用户等级
        holder.setGone(R.id.tvLiveUpgrade, true)
        // 隐藏账号选中标识（非选中账号的未选中标识保持隐藏）
        val selectedId = UserSession.currentAccountCode()
        // Only the row whose acountCd matches the session's current account code shows ivSelected.
        val isSelected = selectedId == bean.acountCd
        holder.setGone(R.id.ivSelected, !isSelected)
        //  item 扩展区域高阶数据填充
        when (bean.secondSuccess) {
            "1" -> { // 请求成功
                // For a loaded panel, amounts use the currency precision, while win rate and
                // margin level always use two decimals.
                val guarantee = data?.guarantee.ifNull() // 可用余额
                val equity = data?.equity.ifNull() // 账户余额
                // If free margin equals equity, for example both "1000", the margin level shows
                // "---" instead of payRate.
                val tempPri = AmountPrecision.precisionFor(currency)
                // 胜率
                holder.setText(
                    R.id.tvWinRateNum,
                    "${
                        data?.profitRate?.toSafeAmount(2)
                            ?.formatPlainString(2)
                    }%")
                //可用余额
                holder.setText(
                    R.id.tvFreeMarginNum,
                    "${guarantee.toSafeAmount(tempPri)
                        .formatPlainString(tempPri)} $currency".reverseForArabic(" "))
                // profit 持仓盈亏
                holder.setText(
                    R.id.tvProfitNum,
                    "${data?.profit.orEmpty().
                        toSafeAmount(tempPri).formatPlainString(tempPri)} $currency".reverseForArabic(" "))
                // payRate 保证金比例
                holder.setText(
                    R.id.tvMarginLevelNum,
                    if (guarantee == equity) "---"
                    else ("${data?.payRate?.toSafeAmount(2)?.
                    formatPlainString(2)}%"))
                // lastLoginDate
                val loginTime = data?.lastLoginDate?.takeIf { it.isNotBlank() } ?: "" // 最新登录时间
                // A null or blank lastLoginDate fills the template with an empty value. Only this
                // branch sets the gone state of tvLoginTime from hideDetails.
                holder.setText(
                    R.id.tvLoginTime, context.getString(LanguageR.string.last_log_in_x, loginTime)
                ).setGone(R.id.tvLoginTime, hideDetails) // 控制hideDetails时隐藏
                //accountTypeName
                holder.setText(R.id.tvTypeNum, data?.accountTypeName ?: "-") // 账户类型
                // 杠杆倍数
                holder.setText(
                    R.id.tvLeverageNum,
                    if (bean.isUL == "1") data?.leverage.ifNull() else "1 : ${data?.leverage}"
                )
                // When isUL is "1", the leverage is shown as is and the info icon is attached.
                // Otherwise it becomes "1 : " plus the leverage, for example "500" gives "1 :
                // 500", and the icon is cleared so a recycled row does not keep it.
                holder.getView<TextView>(R.id.tvLeverage)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        if (bean.isUL == "1") iconDrawable else null,
                        null
                    )
            }
            "2" -> { // 请求失败
                // The detail request failed, so every value shows "-" and the login line shows the
                // template with an empty value.
                holder.setText(R.id.tvWinRateNum, "-")
                holder.setText(R.id.tvFreeMarginNum, "-")
                holder.setText(R.id.tvProfitNum, "-")
                holder.setText(R.id.tvMarginLevelNum, "-")
                holder.setText(R.id.tvTypeNum, "-")
                holder.setText(R.id.tvLeverageNum, "-")
                holder.setText(
                    R.id.tvLoginTime, context.getString(LanguageR.string.last_log_in_x, ""))
            }
            else -> { // 请求中
                // Any status other than "1" or "2", including null, counts as pending and shows
                // "..." in every field.
                holder.setText(R.id.tvWinRateNum, "...")
                holder.setText(R.id.tvFreeMarginNum, "...")
                holder.setText(R.id.tvProfitNum, "...")
                holder.setText(R.id.tvMarginLevelNum, "...")
                holder.setText(R.id.tvTypeNum, "...")
                holder.setText(R.id.tvLeverageNum, "...")
                holder.setText(R.id.tvLoginTime, context.getString(LanguageR.string.last_log_in_x, ""))
            }
        }
        // 箭头更新 + 底部扩展面板控制
        val container = holder.getView<ConstraintLayout>(R.id.clAccountInfo)
        // canReset also depends on showAccountInfo, so toggling expansion needs a rebind to update
        // both the panel and the reset button.
        if (bean.showAccountInfo) {
            container.visibility = View.VISIBLE
            holder.setImageResource(
                R.id.ivArrow,
                ResourcesR.drawable.ic_arrow_up_s_line) // 往上的ic_arrow_up_s_line
        } else {
            container.visibility = View.GONE
            holder.setImageResource(
                R.id.ivArrow,
                ResourcesR.drawable.ic_arrow_down_s_line) // 往下的 ic_arrow_down_s_line
        }
    }
}
