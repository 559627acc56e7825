/*
 * Binds trading-account cards in a list with several view types. View types 1, 2 and 3 each get
 * their own layout, and convert casts every item to AccountTradeBean before bindAccountItem fills
 * the views. Type 1 fills a header, an equity amount and an expandable details panel. Type 3 only
 * toggles the selection mark. The bean's status strings equitySuccess and secondSuccess choose
 * between real figures, "-" and "..." placeholders. Theme colours are looked up once per adapter
 * through lazy fields and reused on every bind.
 */
package unnamed

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.widget.DashLineTextView
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.torrovo.ui.component.AuButton

class AccountTradeAdapter : BaseFilterAdapter() {
    /**
     * Each colour is read from ThemeColors3 on the first .value access and then cached for this
     * adapter's lifetime. A theme change after that first read is therefore not seen by this
     * adapter instance.
     */
    val backgroundColor = lazy { loadBackgroundColor() }

    val accentColor = lazy { loadAccentColor() }

    val labelColor = lazy { loadLabelColor() }
    fun labelColor() = labelColor.value

    val primaryTextColor = lazy { loadPrimaryTextColor() }
    private fun primaryTextColor() = primaryTextColor.value

    val secondaryTextColor = lazy { loadSecondaryTextColor() }
    private fun secondaryTextColor() = secondaryTextColor.value

    val disabledColor = lazy { loadDisabledColor() }
    private fun disabledColor() = disabledColor.value

    init {
        // These type numbers are the same ones bindAccountItem switches on. Adding a type needs
        // both a layout registered here and a branch there.
        addItemType(1, com.quavalor.vau.user.R.layout.item_account_manage_live_normal)
        addItemType(2, com.quavalor.vau.user.R.layout.item_manage_account_live_applying)
        addItemType(3, com.quavalor.vau.user.R.layout.item_manage_account_live_virtual_mt5)
        // Only views listed here forward taps to the adapter's child click listener. A newly
        // tappable view in these layouts has to be added to this list as well.
        addChildClickViewIds(
            com.quavalor.vau.user.R.id.tvSetupNow, com.quavalor.vau.user.R.id.ivArrow,
            com.quavalor.vau.user.R.id.ivEditLine, com.quavalor.vau.user.R.id.tvLiveUpgrade,
            com.quavalor.vau.user.R.id.tvLeverageNum
        )
    }

    companion object {
        fun loadBackgroundColor(): Int = ThemeColors3.updownUpContentPrimaryColor()
        fun loadAccentColor(): Int = ThemeColors3.updownDownContentPrimaryColor()
        fun loadLabelColor(): Int = ThemeColors3.brandContentColor()
        private fun loadPrimaryTextColor(): Int = ThemeColors3.contentPrimaryColor()
        private fun loadSecondaryTextColor(): Int = ThemeColors3.contentQuaternaryColor()
        private fun loadDisabledColor(): Int = ThemeColors3.contentContentDisabledColor()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the list ever holds an item that is not an
        // AccountTradeBean.
        bindAccountItem(holder, item as AccountTradeBean)
    }

    fun bindAccountItem(holder: BaseViewHolder, bean: AccountTradeBean) {
        // Type 1 binds every view. Type 3 only sets the selection mark. Type 2 and any other type
        // get no binding here, so they show their inflated layout as is.
        when (holder.itemViewType) {
            1 -> {
                // Read once and reused as the suffix of every money figure and as the key for the
                // precision lookups below.
                val currencyType = stringValue(bean.detailData?.currencyType)
                holder.setText(com.quavalor.vau.user.R.id.tvAccountType, context.getString(com.quavalor.vau.language.R.string.live))
                holder.setVisible(com.quavalor.vau.user.R.id.tvAccountType, true)

                holder.setVisible(com.quavalor.vau.user.R.id.tvAccountName, true)
                // This is only a temporary state. The final visibility of the edit icon is set
                // from showAccountInfo near the end of this branch.
                holder.setGone(com.quavalor.vau.user.R.id.ivEditLine, true)
                holder.setText(
                    com.quavalor.vau.user.R.id.tvAccountName,
                    if (bean.nickName.isNullOrEmpty()) {
                        "Nickname"
                    } else {
                        bean.nickName
                    }
                )
                // The suffix is added only when readyOnlyAccount is exactly true; null and false
                // both give "". For example, acountCd 123456 marked read-only shows "#123456 ("
                // followed by the read_only string and ")".
                val readOnly = if (bean.detailData?.readyOnlyAccount != true) "" else " (${context.getString(com.quavalor.vau.language.R.string.read_only)})"
                holder.setText(com.quavalor.vau.user.R.id.tvAccountNo, "#${bean.acountCd}$readOnly")
                holder.setText(
                    com.quavalor.vau.user.R.id.tvAccountAmount,
                    when (bean.equitySuccess) {
                        "1" -> {
                            // The equity is rounded by roundToString to the currency's precision,
                            // then formatDecimal formats it with the same digit count. A space and
                            // the currency code follow.
                            val currencyPrecision = CurrencyDigits.precisionOf(currencyType)
                            "${
                                bean.detailData?.equity
                                    ?.let { roundToString(it, currencyPrecision) }
                                    ?.let { formatDecimal(it, currencyPrecision) }
                            } $currencyType"
                        }
                        "2" -> "-"
                        else -> "..."
                    }
                )

                val ivEditLine = holder.getView<AppCompatImageView>(com.quavalor.vau.user.R.id.ivEditLine)
                val tvLiveUpgrade = holder.getView<AuButton>(com.quavalor.vau.user.R.id.tvLiveUpgrade)
                holder.setGone(com.quavalor.vau.user.R.id.tvReset, true)
                // The check mark shows only on the card whose acountCd equals the account
                // currently held by UserSession.
                holder.setGone(com.quavalor.vau.user.R.id.ivSelected, UserSession.currentAccount() != bean.acountCd)
                // secondSuccess has the same "1" / "2" / other states as equitySuccess, but it
                // controls every figure in the details panel.
                when (bean.secondSuccess) {
                    "1" -> {
                        val currencyPrecision = CurrencyDigits.precisionOf(currencyType)
                        // Profit rate always uses 2 digits, whatever the currency precision.
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvWinRateNum,
                            "${
                                bean.detailData?.profitRate
                                    ?.let { roundToString(it, 2) }
                                    ?.let { formatDecimal(it, 2) }
                            }%"
                        )
                        // A null guarantee is turned into an empty string by orEmpty() before
                        // rounding, so the formatting helpers get a non-null input.
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvFreeMarginNum,
                            normalizeSpaces(
                                "${
                                    formatDecimal(
                                        roundToString(bean.detailData?.guarantee.orEmpty(), currencyPrecision),
                                        currencyPrecision
                                    )
                                } $currencyType",
                                " "
                            )
                        )
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvProfitNum,
                            normalizeSpaces(
                                "${
                                    formatDecimal(
                                        roundToString(bean.detailData?.profit.orEmpty(), currencyPrecision),
                                        currencyPrecision
                                    )
                                } $currencyType",
                                " "
                            )
                        )
                        // Guarantee and equity are both converted with withOrDefaultDouble and
                        // compared as doubles. For example, guarantee 1000.0 and equity 1000.0
                        // show "---". Otherwise payRate is shown rounded to 2 digits with "%".
                        withOrDefaultDouble(bean.detailData?.guarantee).let {
                            withOrDefaultDouble(bean.detailData?.equity).let { equity ->
                                holder.setText(
                                    com.quavalor.vau.user.R.id.tvMarginLevelNum,
                                    if (it == equity) "---" else
                                        "${
                                            bean.detailData?.payRate
                                                ?.let { payRate -> roundToString(payRate, 2) }
                                                ?.let { rounded -> formatDecimal(rounded, 2) }
                                        }%"
                                )
                            }
                        }

                        // A null or blank lastLoginDate is replaced by "" before it is inserted
                        // into the last_log_in_x string.
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvLoginTime,
                            context.getString(
                                com.quavalor.vau.language.R.string.last_log_in_x,
                                if (bean.detailData?.lastLoginDate.isNullOrBlank()) "" else bean.detailData?.lastLoginDate
                            )
                        )
                        holder.setText(com.quavalor.vau.user.R.id.tvTypeNum, bean.detailData?.accountTypeName ?: "-")

                        // When isUL is "1", the leverage text is shown unchanged. Otherwise it
                        // gets a "1 : " prefix, so leverage "500" becomes "1 : 500".
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvLeverageNum,
                            if (bean.isUL == "1") stringValue(bean.detailData?.leverage)
                            else "1 : ${
                                bean.detailData?.leverage
                            }"
                        )
                        if (bean.isUL == "1") {
                            // This only ever turns the dash on. Nothing in this adapter turns it
                            // back off for cards where isUL is not "1".
                            holder.getView<DashLineTextView>(com.quavalor.vau.user.R.id.tvLeverageNum).setDashEnabled(true)
                        }
                        // The upgrade button shows only when ecnUpgrade is true and the stored
                        // supervise number is "1" or "14". Each of those two numbers puts a
                        // different target name into upgrade_to_x; any other number hides the
                        // button.
                        if (bean.detailData?.ecnUpgrade == true) {
                            when (SpManager.getSuperviseNum("")) {
                                "1" -> {
                                    tvLiveUpgrade.isVisible = true
                                    tvLiveUpgrade.setButtonText(
                                        context.getString(com.quavalor.vau.language.R.string.upgrade_to_x, "Raw Premium")
                                    )
                                }

                                "14" -> {
                                    tvLiveUpgrade.isVisible = true
                                    tvLiveUpgrade.setButtonText(
                                        context.getString(com.quavalor.vau.language.R.string.upgrade_to_x, "Pro ECN")
                                    )
                                }
                                else -> tvLiveUpgrade.isGone = true
                            }
                        } else {
                            tvLiveUpgrade.isGone = true
                        }
                    }

                    "2" -> {
                        // In the "2" state every detail field shows "-" and the upgrade button is
                        // hidden, so no stale values from a recycled view remain.
                        holder.setText(com.quavalor.vau.user.R.id.tvWinRateNum, "-")
                        holder.setText(com.quavalor.vau.user.R.id.tvFreeMarginNum, "-")
                        holder.setText(com.quavalor.vau.user.R.id.tvProfitNum, "-")
                        holder.setText(com.quavalor.vau.user.R.id.tvMarginLevelNum, "-")
                        holder.setText(com.quavalor.vau.user.R.id.tvTypeNum, "-")
                        holder.setText(com.quavalor.vau.user.R.id.tvLeverageNum, "-")
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvLoginTime,
                            context.getString(com.quavalor.vau.language.R.string.last_log_in_x, "")
                        )
                        tvLiveUpgrade.isGone = true
                    }

                    else -> {
                        // In the pending state the detail fields show "..." in place of numbers.
                        // The login line is formatted with an empty date.
                        holder.setText(com.quavalor.vau.user.R.id.tvWinRateNum, "...")
                        holder.setText(com.quavalor.vau.user.R.id.tvFreeMarginNum, "...")
                        holder.setText(com.quavalor.vau.user.R.id.tvProfitNum, "...")
                        holder.setText(com.quavalor.vau.user.R.id.tvMarginLevelNum, "...")
                        holder.setText(com.quavalor.vau.user.R.id.tvTypeNum, "...")
                        holder.setText(com.quavalor.vau.user.R.id.tvLeverageNum, "...")
                        holder.setText(
                            com.quavalor.vau.user.R.id.tvLoginTime,
                            context.getString(com.quavalor.vau.language.R.string.last_log_in_x, "")
                        )
                        tvLiveUpgrade.isGone = true
                    }
                }

                // Archived accounts paint every header and detail label and value in the disabled
                // colour and swap the card background to the disabled shape.
                if (bean.isArchive == true) {
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountType, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountName, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountAmount, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountNo, disabledColor())
                    ivEditLine.applyImageTint(ColorStateList.valueOf(disabledColor()))
                    holder.setBackgroundResource(com.quavalor.vau.user.R.id.viewBg, com.quavalor.vau.resources.R.drawable.shape_bg_disabled_r20)
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvWinRate, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvWinRateNum, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvFreeMargin, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvFreeMarginNum, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvMarginLevel, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvMarginLevelNum, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvProfit, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvProfitNum, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvLoginTime, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvType, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvTypeNum, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvLeverage, disabledColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvLeverageNum, disabledColor())
                } else {
                    // This branch recolours only the header texts and the edit icon. The detail
                    // labels and the card background are left as they are.
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountType, labelColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountName, primaryTextColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountAmount, primaryTextColor())
                    holder.setTextColor(com.quavalor.vau.user.R.id.tvAccountNo, secondaryTextColor())
                    ivEditLine.applyImageTint(ColorStateList.valueOf(secondaryTextColor()))
                }

                // This final step decides the edit icon's visibility: it is shown only while the
                // details panel is expanded.
                holder.setGone(com.quavalor.vau.user.R.id.ivEditLine, !bean.showAccountInfo)
                val clAccountInfo = holder.getView<ConstraintLayout>(com.quavalor.vau.user.R.id.clAccountInfo)
                // showAccountInfo drives both the panel visibility and the arrow direction: up
                // while expanded, down while collapsed. Both must be set on every bind because
                // views are recycled.
                if (bean.showAccountInfo) {
                    clAccountInfo.isVisible = true
                    holder.setImageResource(com.quavalor.vau.user.R.id.ivArrow, com.quavalor.vau.resources.R.drawable.ic_arrow_up_s_line)
                } else {
                    clAccountInfo.isGone = true
                    holder.setImageResource(com.quavalor.vau.user.R.id.ivArrow, com.quavalor.vau.resources.R.drawable.ic_arrow_down_s_line)
                }
            }

            3 -> {
                // Virtual accounts bind only the selection mark, using the same current-account
                // comparison as type 1.
                holder.setGone(
                    com.quavalor.vau.user.R.id.ivSelected,
                    UserSession.currentAccount() != bean.acountCd
                )
            }

            else -> {}
        }
    }
}
