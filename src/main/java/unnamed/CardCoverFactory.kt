/*
 * Turns an OpenCardBean into a CardCoverBean whose list holds the permission rows shown for a card
 * offer. buildCardCover first adds the optional bonus and cashback rows through addPermissions,
 * then the rows for the tier. Tiers "1" and "2" get the threshold row and a payment row with the
 * annual limit. Any other tier gets a VIP design row, the threshold row and a row with both the
 * limit and the single maximum. The list mixes several bean types, so whoever reads it must tell
 * rows apart by type, and all labels come from string resources through the application context.
 */
package unnamed

import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardPaymentDiamondFullBean
import com.quavalor.vau.business.card.bean.CardPaymentFullBean
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.business.card.bean.CardThresholdPermissionFullBean
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable

object CardCoverFactory {
    fun buildCardCover(riskCardInfoBean: OpenCardBean?): CardCoverBean? {
        riskCardInfoBean ?: return null
        val permissionList = mutableListOf<Any>()
        addPermissions(permissionList, riskCardInfoBean)
        // A null tierCode falls into the else branch here, yet the cover built below still reports
        // tier "2".
        when (riskCardInfoBean.tierCode) {
            "1", "2" -> {
                addThresholdPermission(permissionList, riskCardInfoBean)
                val paymentLimit = AmountFormatter3.format(riskCardInfoBean.paymentLimitAmt)
                permissionList.add(
                    CardPaymentFullBean(
                        getResourceString(string.payment_limit),
                        com.quavalor.vau.common.R.drawable.img_open_card_permission_icon,
                        paymentLimit,
                        "USD",
                        getResourceString(string.annual_cumulative_transaction_limit)
                    )
                )
            }

            else -> {
                // Compared with true so that a null flag shows as not supported.
                val vipCardDesign = riskCardInfoBean.supportVipCardDesign == true
                permissionList.add(
                    CardPermissionBean(
                        drawable.ic_prestige_card,
                        getResourceString(
                            if (vipCardDesign) string.supported else string.not_supported
                        ),
                        getResourceString(string.noble_vip_card_design)
                    )
                )
                addThresholdPermission(permissionList, riskCardInfoBean)
                val paymentLimit = AmountFormatter3.format(riskCardInfoBean.paymentLimitAmt)
                val singleMaximum = AmountFormatter3.format(riskCardInfoBean.singleMaximumAmt)
                // Unlike the tier 1 and 2 row, which passes "USD" separately, this row puts the
                // currency into each amount string, so a formatted limit X becomes "X USD".
                permissionList.add(
                    CardPaymentDiamondFullBean(
                        amount = "$paymentLimit USD",
                        maximumAmount = "$singleMaximum USD",
                        income = 0.9f,
                    )
                )
            }
        }

        return CardCoverBean(
            permissionList,
            riskCardInfoBean,
            riskCardInfoBean.tierCode ?: "2"
        )
    }

    /**
     * Adds up to four rows in a fixed order: bonus, promotion cashback, ongoing cashback, monthly
     * cashback, each skipped when hasText rejects its field. Amounts get a suffix, so an
     * applyBonus of "50" shows as "50 USD" and a cashbackCap of "5" shows as "5%".
     */
    private fun addPermissions(
        permissionList: MutableList<Any>,
        riskCardInfoBean: OpenCardBean,
    ) {
        if (hasText(riskCardInfoBean.applyBonus)) {
            permissionList.add(
                CardPermissionBean(
                    drawable.ic_card_bonus,
                    "${riskCardInfoBean.applyBonus} USD",
                    getResourceString(string.apply_new_card_bonus)
                )
            )
        }

        if (hasText(riskCardInfoBean.cashbackCap)) {
            permissionList.add(
                CardPermissionBean(
                    drawable.ic_referrals_fill,
                    "${riskCardInfoBean.cashbackCap}%",
                    getResourceString(string.cashback_during_promotion_time_up_to)
                )
            )
        }
        if (hasText(riskCardInfoBean.ongoingCashbackCap)) {
            permissionList.add(
                CardPermissionBean(
                    drawable.ic_ongoing_cashback,
                    "${riskCardInfoBean.ongoingCashbackCap}%",
                    getResourceString(string.ongoing_period_cashback)
                )
            )
        }
        if (hasText(riskCardInfoBean.monthlyCashbackCapAmt)) {
            permissionList.add(
                CardPermissionBean(
                    drawable.ic_monthly_cashback,
                    "${riskCardInfoBean.monthlyCashbackCapAmt} USD",
                    getResourceString(string.monthly_cash_back_up_to)
                )
            )
        }

    }

    private fun addThresholdPermission(
        permissionList: MutableList<Any>,
        riskCardInfoBean: OpenCardBean
    ) {
        // Only checks that applyThreshold is non-empty; its value is never shown, and the row
        // always carries the same identity and address labels.
        if (!riskCardInfoBean.applyThreshold.isNullOrEmpty()) {
            permissionList.add(
                CardThresholdPermissionFullBean(
                    title = getResourceString(string.application_threshold),
                    identityIcon = "POI",
                    identityLabel = getResourceString(string.proof_of_identity),
                    addressIcon = "POA",
                    addressLabel = getResourceString(string.proof_of_address),

                    )
            )
        }
    }

    /**
     * True only for content that is non-null, not blank, and for which StringValidator.isValid
     * returns false; a value made only of spaces is dropped.
     */
    private fun hasText(content: String?): Boolean {
        return content.isNullOrEmpty().not() && content.isBlank().not() &&
            StringValidator.isValid(content).not()
    }

    private fun getResourceString(id: Int): String {
        return AppHolder.appContext.getString(id)
    }
}
