/*
 * Shows the card application success dialog once for each new card level. It compares the card
 * level saved in SpManager with data.cardLevel, saves the new level before showing the dialog, and
 * reports a view event only when no level was saved before. The return value tells the caller
 * whether the dialog appeared. The dialog's button hands off to onApply, which by default opens
 * the card guide screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.dialog.CenterApplySuccessDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.open.activity.CardOpenGuideActivity

object CardApplySuccessHelper {

    /**
     * 显示卡申请成功弹窗
     *
     * @param activity 当前Activity
     * @param data 卡信息数据，包含 cardLevel 和 cardholderId
     * @param onClose 关闭回调，可选
     * @param onApply 申请回调，可选
     * @return 是否显示了弹窗
     */
    fun showDialogIfApplicable(
        activity: Activity,
        data: CardInfoData,
        onClose: (() -> Unit)? = null,
        onApply: ((Context, String?, String?) -> Unit) = ::openCardGuide
    ): Boolean {
        val currentLevel = SpManager.getCardOpenLevel()
        val cardLevelString = data.cardLevel

        if (cardLevelString.isNullOrEmpty()) return false

        // A level that is not a number becomes 0. For example, with a saved level of 2 and a level
        // of "abc", 2 >= 0 holds and the method returns false. With a saved level of 0, the dialog
        // still shows and 0 is saved.
        val cardLevel = cardLevelString.toIntOrNull() ?: 0
        Logger4.log(
            "CardApplySuccessHelper",
            "showDialogIfApplicable cardLevel:$cardLevelString, openCardLevel:$currentLevel"
        )
        // 0 表示未开卡
        if (currentLevel != 0 && currentLevel >= cardLevel) return false

        // A saved level of 0 picks the benefits text and any other value picks the upgrade text.
        // For example, saved 1 and card "3" passes the check because 1 < 3, so the upgrade text is
        // used.
        val contentDesc = when (currentLevel) {
            0 -> activity.getString(R.string.you_have_obtained_please_card_benefits)
            else -> activity.getString(R.string.your_platinum_card_please_spending_power)
        }
        // 保存最新开卡级别
        SpManager.saveCardOpenLevel(cardLevel)
        // The level is saved before the dialog shows. A second call with the same data then
        // returns false, even if the user closed the dialog without applying. Only the string "3"
        // gets the VIP cover and every other level gets the lite cover.
        CenterApplySuccessDialog.Builder(activity)
            .setTitle(activity.getString(R.string.congratulations))
            .setContent(contentDesc)
            .setCover(
                if (cardLevelString == "3") com.torbedex.config.R.drawable.img_card_cover_vip
                else com.torbedex.config.R.drawable.img_card_cover_lite
            )
            .setButtonText(activity.getString(R.string.explore_now))
            .setOnSingleListener {
                // Passes the raw level string and cardholderId through. The default openCardGuide
                // ignores both and only needs the context.
                onApply(activity, cardLevelString, data.cardholderId)
            }
            .setOnCloseListener {
                onClose?.invoke()
            }
            .build()
            .showDialog()

        // 埋点（仅未开卡时上报）
        if (currentLevel == 0) {
            // This runs only on the first activation, when the saved level was 0. Upgrades are not
            // reported.
            CardDataTrackUtil.trackEvent(
                "CardActivationSuccessPopUp_View",
                "card_type" to CardDataTrackUtil.cardLevelName(cardLevelString)
            )
        }

        return true
    }

    // 默认申请行为：打开卡片引导页
    private fun openCardGuide(context: Context, cardLevel: String?, cardholderId: String?) {
        CardOpenGuideActivity.start(context)
    }
}
