/*
 * Binds one card transaction row of the item_card_main layout. convert casts each list item to
 * CardOperateItemData and passes it to bindCardItem. bindCardItem turns the payment type into a
 * label, the consumption category into an icon and the status string into a coloured status tag.
 * It also combines the type and status into a sign placed before the amount. Every value is read
 * from the same data object and written through the holder's chained setters, so one call fills
 * the whole row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.card.bean.CardOperateItemData
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R.id
import com.quavalor.vau.wallet.R.layout

class CardOperateAdapter : BaseItemAdapter(layout.item_card_main) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the adapter is given an item of any other type.
        bindCardItem(holder, item as CardOperateItemData)
    }

    fun bindCardItem(holder: BaseViewHolder, data: CardOperateItemData) {
        //消费类型 0 消费 1 退款 2 补偿 3 提现
        val consumeType = data.paymentType
        // Payment types 1, 2 and 3 get their own labels; 0, and any other value, falls to the
        // purchase label.
        val firstText = when (consumeType) {
            1 -> {
                context.getString(string.refund)
            }

            2 -> {
                context.getString(string.compensate)
            }

            3 -> {
                context.getString(string.atm_withdraw)
            }

            else -> {
                context.getString(string.purchase)
            }
        }
        // 消费类别 1 餐饮 2 交通 3 旅游 4 购物 5 美发 6 医疗 7 住宿 8 缴费
        // 9 娱乐 10 日用 11 教育 12 宠物 13 其他
        val consumptionCategories = data.consumptionCategories ?: 13
        // A null category is treated as 13 above, and unknown numbers also map to the same else
        // icon, so every row gets an icon.
        val icon = when (consumptionCategories) {
            1 -> drawable.img_card_consumption_repast
            2 -> drawable.img_card_consumption_traffic
            3 -> drawable.img_card_consumption_tour
            4 -> drawable.img_card_consumption_shopping
            5 -> drawable.img_card_consumption_hairdressing
            6 -> drawable.img_card_consumption_medical
            7 -> drawable.img_card_consumption_tenement
            8 -> drawable.img_card_consumption_public
            9 -> drawable.img_card_consumption_recreation
            10 -> drawable.img_card_consumption_daily
            11 -> drawable.img_card_consumption_education
            12 -> drawable.img_card_consumption_pet
            13 -> drawable.img_card_consumption_else
            else -> {
                drawable.img_card_consumption_else
            }
        }
        holder.setImageResource(id.ivIcon, icon)
        //状态 2 待审核 3 成功 4 失败 5 撤回 7 系统关闭 其他 处理中
        val status = data.status
        // A null status and any status outside 2, 3, 4, 5 and 7 both get the processing text in
        // color.cff8e5c, the colour also used for pending; only status 7 changes the tag's
        // background as well.
        if (status != null) {
            when(status) {
                "2" -> {
                    holder.setText(id.tvType, context.getString(string.card_pending))
                        .setTextColor(id.tvType, context.getColor(color.cff8e5c))
                }

                "3" -> {
                    holder.setText(id.tvType, context.getString(string.old_successful))
                        .setTextColor(id.tvType, context.getColor(com.torrovo.ui.R.color.function_success_fill_primary))
                }

                "4" -> {
                    holder.setText(id.tvType, context.getString(string.old_failed))
                        .setTextColor(id.tvType, context.getColor(com.torrovo.ui.R.color.function_error_fill_primary))
                }

                "5" -> {
                    holder.setText(id.tvType, context.getString(string.reversed))
                        .setTextColor(id.tvType, context.getColor(color.c731e1e1e))
                }

                "7" -> {
                    holder.setText(id.tvType, context.getString(string.system_off))
                        .setTextColor(id.tvType, context.getColor(color.cf44040))
                        .setBackgroundResource(id.tvType, drawable.shape_c1ff44040_r100)
                }

                else -> {
                    //处理中
                    holder.setText(id.tvType, context.getString(string.old_processing_2))
                        .setTextColor(id.tvType, context.getColor(color.cff8e5c))
                }
            }
        } else {
            //处理中
            holder.setText(id.tvType, context.getString(string.old_processing_2))
                .setTextColor(id.tvType, context.getColor(color.cff8e5c))
        }
        // Failed (4) and reversed (5) rows show no sign. Otherwise types 0 and 3 get '-', type 1
        // gets '+', and type 2 gets none. Example: type 1, status "3" and payAmount "12.50" show
        // "+12.50".
        val firstStr = when (status) {
            "4", "5" -> {
                ""
            }

            else -> {
                when (consumeType) {
                    0, 3 -> "-"
                    1 -> "+"
                    else -> ""
                }
            }
        }
        // A null createTimeStamp is formatted as 0L rather than skipped.
        holder.setText(id.tvTitle, data.merchantName)
            .setText(id.tvDetail, firstText)
            .setText(id.tvTime, DateUtils.formatDefault(data.createTimeStamp ?: 0L))
        // With no amount, both the amount and the currency are blanked; otherwise the currency
        // text is the fixed string USD.
        if (data.payAmount.isNullOrEmpty()) {
            holder.setText(id.tvCostStr, "")
                .setText(id.tvCostCurrency, "")
        } else {
            holder.setText(id.tvCostStr, firstStr + data.payAmount)
                .setText(id.tvCostCurrency, "USD")
        }
    }
}
