/*
 * Renders one card transaction row from CardOperateItemData. convert maps the numeric paymentType
 * to a label and an amount sign, the consumption category to an icon, and the string status to a
 * status label and color. It then fills in merchant, time and amount. Every mapping falls back to
 * a default for unknown codes.
 */
package com.quavalor.vau.home.ui.card.main

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.core.adapter.BaseListAdapter
import com.quavalor.vau.business.card.bean.CardOperateItemData
import com.quavalor.vau.common.util.DateUtil
import com.quavalor.vau.home.R
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.R as UiR

class CardMainAdapter : BaseListAdapter<CardOperateItemData>(R.layout.item_card_main) {

    override fun convert(holder: BaseViewHolder, item: CardOperateItemData) {
        // paymentType is compared as a number, but status is compared as text such as "2".
        val payType = item.paymentType
        val payStatus = item.status
        // Types 1, 2 and 3 get their own labels; 0 and any other value read as purchase.
        val payTypeText = when (payType) {
            1 -> context.getString(LanguageR.string.refund)
            2 -> context.getString(LanguageR.string.compensate)
            3 -> context.getString(LanguageR.string.atm_withdraw)
            else -> context.getString(LanguageR.string.purchase)
        }
        // Categories 1 to 12 each have an icon; any other value, including null, uses the
        // catch-all icon.
        val iconRes = when (item.consumptionCategories) {
            /** consumptionCategories
             * 1.餐饮    2.交通     3.旅游        4.购物     5.美容美发       6.医疗
             * 7.租房     8.公共缴费 9.娱乐休闲消费 10.日常消费 11.教育规培消费 12.宠物消费
             */
            1 -> CommonR.drawable.img_card_consumption_repast
            2 -> CommonR.drawable.img_card_consumption_traffic
            3 -> CommonR.drawable.img_card_consumption_tour
            4 -> CommonR.drawable.img_card_consumption_shopping
            5 -> CommonR.drawable.img_card_consumption_hairdressing
            6 -> CommonR.drawable.img_card_consumption_medical
            7 -> CommonR.drawable.img_card_consumption_tenement
            8 -> CommonR.drawable.img_card_consumption_public
            9 -> CommonR.drawable.img_card_consumption_recreation
            10 -> CommonR.drawable.img_card_consumption_daily
            11 -> CommonR.drawable.img_card_consumption_education
            12 -> CommonR.drawable.img_card_consumption_pet

            else -> {CommonR.drawable.img_card_consumption_else}//其他消费
        }
        holder.setImageResource(R.id.ivIcon, iconRes)
        // Statuses 2, 3, 4, 5 and 7 have their own label and color; any other value shows
        // processing in the pending color.
        when (payStatus) {
            "2" -> {
                holder.setText(R.id.tvType, context.getString(LanguageR.string.card_pending))
                    .setTextColor(R.id.tvType, context.getColor(CommonR.color.cff8e5c))
            }
            "3" -> {
                holder.setText(R.id.tvType, context.getString(LanguageR.string.successful))
                    .setTextColor(R.id.tvType, this.context.getColor(UiR.color.function_success_fill_primary))
            }
            "4" -> {
                holder.setText(R.id.tvType, context.getString(LanguageR.string.failed))
                    .setTextColor(R.id.tvType, this.context.getColor(UiR.color.function_error_fill_primary))
            }
            "5" -> {
                holder.setText(R.id.tvType, context.getString(LanguageR.string.reversed))
                    .setTextColor(R.id.tvType, context.getColor(CommonR.color.c731e1e1e))
            }
            "7" -> {
                // Only status 7 also sets a background shape behind the label.
                holder.setText(R.id.tvType, context.getString(LanguageR.string.system_off))
                    .setTextColor(R.id.tvType, context.getColor(CommonR.color.cf44040))
                    .setBackgroundResource(R.id.tvType, CommonR.drawable.shape_c1ff44040_r100)
            }
            else -> {
                holder.setText(R.id.tvType, context.getString(LanguageR.string.card_processing))
                    .setTextColor(R.id.tvType, context.getColor(CommonR.color.cff8e5c))
            }
        }
        // Failed and reversed rows get no sign. Otherwise purchase (0) and ATM withdrawal (3) show
        // "-", refund (1) shows "+", and compensation and unknown types show none. For example,
        // type 1 with status "3" and amount "12.50" renders "+12.50".
        val prixStr = if (payStatus == "4" ||
            payStatus == "5"
        ) "" else
            when (payType) {
                0 -> "-"
                1 -> "+"
                2 -> ""
                3 -> "-"
                else -> ""
        }
        holder.setText(R.id.tvTitle, item.merchantName)
            .setText(R.id.tvDetail, payTypeText)
            .setText(R.id.tvTime, DateUtil.format(item.createTimeStamp?:0L))
        // A null or empty amount clears both amount and currency; otherwise the currency is always
        // shown as USD.
        if (item.payAmount.isNullOrEmpty()) {
            holder.setText(R.id.tvCostStr, "").setText(R.id.tvCostCurrency, "")
        } else {
            holder.setText(R.id.tvCostStr, prixStr + item.payAmount)
                .setText(R.id.tvCostCurrency, "USD")
        }
    }

}
