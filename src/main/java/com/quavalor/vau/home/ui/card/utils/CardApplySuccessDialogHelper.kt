/*
 * Decides whether to show the card activation success dialog by comparing the card level saved in
 * SpManager with the level in the given CardInfoData. If the user has never activated a card, or
 * the new level is higher, it saves the new level and builds and shows CenterApplySuccessDialog.
 * The caller's callbacks are wired to the dialog's button and dismiss events. On first activation
 * only, it also sends an analytics event through CardDataTrackUtil.
 */
package com.quavalor.vau.home.ui.card.utils

import android.app.Activity
import android.content.Context
import com.torbedex.config.R.drawable
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.dialog.CenterApplySuccessDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.ui.card.open.activity.CardOpenGuideActivity
import com.quavalor.vau.language.R.string
import unnamed.LogUtils

object CardApplySuccessDialogHelper {
    private const val TAG = "CardApplySuccessHelper"
    private const val CARD_LEVEL_VIP = "3"

    /**
     * 判断并展示开卡成功弹窗
     * @param onDismiss     弹窗关闭回调
     * @param onExploreNow  "Explore Now"按钮点击回调
     *                      参数: (context, cardLevel, cardholderId)
     * @return true: 已展示弹窗 / false: 不满足展示条件
     */

    fun showDialogIfApplicable(
        context: Activity,
        cardInfoData: CardInfoData,
        onDismiss: (() -> Unit)? = null,
        onExploreNow: (Context, cardLevel: String?, cardHolderId: String?) -> Unit = { ctx, _, _ ->
            CardOpenGuideActivity.openActivity(ctx)
        }
    ): Boolean {
        // The saved level from the last dialog shown; 0 means no dialog has been shown yet.
        val openCardLevel: Int = SpManager.getOpenCardLevel()
        val cardLevel = cardInfoData.cardLevel
        // Returns before any logging or saving, so a card with no level changes nothing.
        if (cardLevel.isNullOrEmpty()) return false
        val cardLevelInt = cardLevel.toIntOrNull() ?: 0
        LogUtils.info(
            TAG,
            "showDialogIfApplicable cardLevel:$cardLevel, openCardLevel:$openCardLevel"
        )
        // 核心逻辑：openCardLevel = 0（从未激活）或 openCardLevel < cardLevel（升级场景）
        // 两种情况都展示弹窗，不满足则不展示
        val isEligible = openCardLevel == 0 || openCardLevel < cardLevelInt
        // For example, saved 1 and card "3" gives 1 < 3, so the dialog shows. Saved 3 and card "3"
        // gives false.
        if (!isEligible) return false
        // The first activation gets the benefits text; an upgrade from a lower saved level gets
        // the spending-power text.
        val description = if (openCardLevel == 0) {
            context.getString(string.you_have_obtained_card_benefits)
        } else {
            context.getString(string.your_platinum_card_spending_power)
        }
        // The level is saved before the dialog is shown, so calling again with the same card
        // returns false even if this dialog is closed at once.
        SpManager.setOpenCardLevel(cardLevelInt)
        // Only level "3" gets the VIP cover image; every other level gets the lite image.
        val dialogInfo = CenterApplySuccessDialog.Builder(context)
            .setTitle(context.getString(string.congratulations))
            .setContent(description)
            .setImage(if (cardLevel == CARD_LEVEL_VIP) drawable.img_card_cover_vip else drawable.img_card_cover_lite)
            .setButtonText(context.getString(string.explore_now))
            .setOnButtonClick {
                // Passes the Activity, the raw level string and the cardholder id; by default this
                // only opens CardOpenGuideActivity.
                onExploreNow(context, cardLevel, cardInfoData.cardholderId)
            }
            .setOnDismissListener {
                onDismiss?.invoke()
            }
            .build()
        dialogInfo.showDialog()
        // 埋点曝光，首次激活才上报
        if (openCardLevel == 0) {
            CardDataTrackUtil.track(
                "CardActivationSuccessPopUp_View",
                "card_type" to CardDataTrackUtil.mapCardType(cardLevel)
            )
        }
        return true
    }
}
