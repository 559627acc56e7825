/*
 * Builds and shows a bottom-sheet dialog for one card and logs its button clicks to tracking.
 * showDialog inflates the sheet and fills in the card number, holder name, cover image and type
 * label through updateMyCardInfo and configCardLevel. It then wires two click handlers before
 * showing the sheet. The view-details button starts a security verification, and the manage button
 * routes to the card management page with the card id. Each handler logs a click through
 * trackButtonClick and then dismisses the sheet.
 */
package com.quavalor.vau.home.ui.card.main

import android.app.Activity
import android.os.Bundle
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.wallet.databinding.DialogMyCardBinding
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import unnamed.AppRouter
import unnamed.StringUtils
import unnamed.ViewClickUtils

object MyCardDialogHelper {
    /**
     * 查看我的卡片BottomSheet
     */
    fun showDialog(activity: Activity,cardInfoData:CardInfoData){
        // 提取公共底部弹窗
        val dialog = BottomDialog.Builder(activity)
            .setViewBinding(DialogMyCardBinding::inflate)
            .build()
        // 获取自定义View
        val includeCard = dialog.getContentViewBinding<DialogMyCardBinding>()
        // 更新我的卡片信息
        updateMyCardInfo(activity,includeCard,cardInfoData)
        // 查看卡敏感信息
        ViewClickUtils.click(includeCard.ivCardHide) {
            // 触发安全验证
            OTPHelper.applySecurityVerify(
                OTPHelper.OTPBusinessCode.VIEW_CARD_SENSITIVE_INFO,
                event = "CARD_MAIN_SENSITIVE_EVENT"
            )
            //  埋点 Card Main List Page Button ViewDetails Click
            trackButtonClick("ViewDetais")
            // The sheet is dismissed only after verification has been triggered and the click
            // logged.
            dialog.dismissDialog()
        }
        // 卡片管理
        ViewClickUtils.click(includeCard.tvCardManage) {
            // 跳转卡片管理
            AppRouter.navigate(
                "/flutter/wallet/cardManage",
                Bundle().apply {
                    // The card id is the only value passed to the management route.
                    putString("cardId", cardInfoData.cardId)
                }
            )
            //  埋点 Card Main List Page Button Manage Click
            trackButtonClick("Manage")
            dialog.dismissDialog()
        }
        // 显示弹窗
        dialog.showDialog()
    }

    /**
     * 更新我的卡片信息
     */
    private fun updateMyCardInfo(activity: Activity,includeCard:DialogMyCardBinding,cardInfoData: CardInfoData) {
        // Number and holder name go through StringUtils.orDefault with a single space as the
        // default.
        includeCard.tvCardNum.text = StringUtils.orDefault(cardInfoData.cardNo, " ")
        includeCard.tvCardName.text = StringUtils.orDefault(cardInfoData.cardHolderName, " ")
        // 更新卡等级
        configCardLevel(activity,includeCard,cardInfoData.cardLevel,cardInfoData.cardType)
    }

    /**
     * 配置卡等级
     */
    private fun configCardLevel(activity: Activity,includeCard:DialogMyCardBinding,cardLevel: String,cardType: String) {
        // Only level "3" picks the VIP cover and label; any other level, including unexpected
        // values, gets the lite styling.
        when(cardLevel){
            "3"-> vipCardConfig(activity,includeCard,cardType) // vip卡
            else-> liteCardConfig(activity,includeCard,cardType) // lite卡

        }
    }

    /**
     * 配置Lite卡
     */
    private fun liteCardConfig(activity: Activity,includeCard:DialogMyCardBinding,cardType: String) {
        // Lite cards show only Physical or Virtual, with no tier prefix.
        includeCard.ivCardBg.setImageResource(com.torbedex.config.R.drawable.img_card_cover_lite)
        // 卡类型
        val cardTypeStr = if(cardType == "1"){
            "Physical"
        }else{
            "Virtual"
        }
        // Type "1" gives Physical; every other value, including unexpected ones, shows as Virtual.
        includeCard.tvCardType.text=cardTypeStr
    }

    /**
     * 配置vip卡
     */
    private fun vipCardConfig(activity: Activity,includeCard:DialogMyCardBinding,cardType: String) {
        // The label joins a VIP prefix and the card type, so cardType "1" gives "VIP Physical" and
        // "2" gives "VIP Virtual".
        includeCard.ivCardBg.setImageResource(com.torbedex.config.R.drawable.img_card_cover_vip)
        // 卡类型
        val cardTypeStr  =   StringBuilder().apply{
            append("VIP")
            append(" ")
            if(cardType == "1"){
                append("Physical")
            }else{
                append("Virtual")
            }
        }.toString()
        includeCard.tvCardType.text=cardTypeStr
    }

    /**
     * 埋点 My Cards List Page Button Click
     */
    fun trackButtonClick(name:String){
        // Every click is logged under one event name, and buttons are told apart only by the
        // button_name value.
        CardDataTrackUtil.track(
            "MyCardsListPageButton_Click",
            "button_name" to name
        )
    }

}
