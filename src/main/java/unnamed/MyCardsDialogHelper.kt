/*
 * Builds and shows a bottom dialog for one card: it fills in number, holder name and a type label,
 * and wires two debounced buttons. The label path runs bindCardInfo, then bindCardLevel, then a
 * VIP or standard binder chosen by cardLevel. Both buttons report a click through trackButtonClick
 * and dismiss the dialog. The manage button first opens a Flutter route carrying the cardId in a
 * Bundle.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.torbedex.config.R
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.wallet.databinding.DialogMyCardBinding
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction

/**
 * 我的虚拟卡和实体卡 Dialog 辅助类
 * 处理Dialog的显示逻辑
 */
object MyCardsDialogHelper {

    /**
     * 显示卡片详情弹框
     */
    fun showCardDialog(
        activity: Activity,
        data: CardInfoData,
        analyticsSink: AnalyticsSink?
    ) {
        val dialog = BottomDialog.BottomDialogBuilder(activity)
            .setViewBinding(DialogMyCardBinding::inflate)
            .build()

        // The cast holds because the builder above inflated DialogMyCardBinding.
        val binding = dialog.contentViewBinding as DialogMyCardBinding
        // 绑定数据（卡号、持卡人、卡片类型）
        bindCardInfo(activity, binding, data)
        // 点击查看详情：上报事件并关闭弹框
        binding.ivCardHide.setDebouncedClickListener(
            onClick = { v ->
                analyticsSink?.track(CardApplyAction.VIEW_CARD_SENSITIVE_INFO, eventName = "CARD_MAIN_SENSITIVE_EVENT")
                trackButtonClick("ViewDetais")
                dialog.dismissDialog()
            })
        // 点击管理卡片：跳转Flutter管理页
        binding.tvCardManage.setDebouncedClickListener(
            onClick = { v ->
                RouterLauncher.postOpenWithBundle(
                    "/flutter/wallet/cardManage",
                    Bundle().apply { putString("cardId", data.cardId) }
                )
                trackButtonClick("Manage")
                dialog.dismissDialog()
            })
        // The dialog is shown only after its data and both listeners are set.
        dialog.showDialog()
    }
    /**
     * 绑定卡片信息
     */
    fun bindCardInfo(activity: Activity, binding: DialogMyCardBinding, data: CardInfoData) {
        // stringOrDefault is given a single space as the fallback value for both text fields.
        binding.tvCardNum.text = data.cardNo.stringOrDefault(" ")
        binding.tvCardName.text = data.cardHolderName.stringOrDefault(" ")
        bindCardLevel(activity, binding, data.cardLevel, data.cardType)
    }

    fun bindCardLevel(
        activity: Activity,
        binding: DialogMyCardBinding,
        cardLevel: String?,
        cardType: String?
    ) {
        // Only cardLevel "3" picks the VIP cover; null or any other value gets the standard one.
        if (cardLevel == "3") bindVipCard(activity, binding, cardType)
        else bindStandardCard(activity, binding, cardType)
    }

    /**
     * 绑定VIP卡
     */
    fun bindVipCard(activity: Activity, binding: DialogMyCardBinding, cardType: String?) {
        binding.ivCardBg.setImageResource(R.drawable.img_card_cover_vip)
        // Yields "VIP Physical" for cardType "1" and "VIP Virtual" for anything else, including
        // null.
        binding.tvCardType.text = StringBuilder().apply {
            append("VIP")
            append(" ")
            append(if (cardType == "1") "Physical" else "Virtual")
        }.toString()
    }

    /**
     * 绑定标准卡
     */
    fun bindStandardCard(activity: Activity, binding: DialogMyCardBinding, cardType: String?) {
        // Same Physical/Virtual rule as the VIP label, without the prefix.
        binding.ivCardBg.setImageResource(R.drawable.img_card_cover_lite)
        binding.tvCardType.text =
            if (cardType == "1") "Physical" else "Virtual"
    }

    fun trackButtonClick(buttonName: String) {
        // Every button reports under one event name, differing only in the button_name value, e.g.
        // "Manage".
        CardDataTrackUtil.trackEvent(
            "MyCardsListPageButton_Click",
            "button_name" to buttonName
        )
    }
}
