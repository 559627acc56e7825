/*
 * Shows the exit-intent bottom dialog for a card application and builds the bonus texts for a card
 * offer. show returns silently unless the activity is still alive and a bean is given. It inflates
 * a content view and a shading view and styles both for card level "3" or any other level. It then
 * chooses one of three button layouts, checking isUpgrade, then isPoi, then falling back to two
 * buttons; each layout reports clicks through the optional lambdas. buildDescriptions picks up to
 * two texts from the bonus amount and cashback cap, relying on isNonBlank to accept each value and
 * on buildColoredText to highlight the value part.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.torbedex.config.R.drawable
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.dialog.BottomConfirmExitDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.R.color
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.LayoutOpenCardExitContentBinding
import com.quavalor.vau.wallet.databinding.LayoutOpenCardExitShadingBinding

internal object OpenCardExitDialogs {
    fun show(
        bean: KycExitDataBean?,
        activity: Activity?,
        onMaybeLater: (() -> Unit)? = null,
        onContinue: (() -> Unit)? = null,
        onNormalContinue: (() -> Unit)? = null,
        onPlatinumApply: (() -> Unit)? = null,
    ) {
        // A finishing or destroyed activity, or a null bean, means no dialog, no tracking and no
        // callbacks.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && bean != null) {
            // Upgrade flows send no analytics at all, neither this view event nor any click event
            // below.
            if (!bean.isUpgrade) {
                CardDataTrackUtil.trackEvent(
                    "CardKYCExitIntentPopUp_View",
                    "card_type" to CardDataTrackUtil.cardLevelName(bean.cardLevel.orDefault())
                )
            }

            // Only a cardLevel of exactly "3" picks the black-diamond look; null and all other
            // values take the platinum branch.
            val isBlackDiamond = bean.cardLevel == "3"
            val contentBinding = LayoutOpenCardExitContentBinding.inflate(activity.layoutInflater)
            val shadingBinding = LayoutOpenCardExitShadingBinding.inflate(activity.layoutInflater)

            // Both values are assigned in each branch, so they can be declared without an initial
            // value.
            val cardRes2: Int
            val containerBackground: GradientBackgroundDrawable
            if (isBlackDiamond) {
                cardRes2 = drawable.img_open_card_exit_diamond_cover
                shadingBinding.ivShadingPlatinum.visibility = View.GONE
                shadingBinding.ivShadingDiamond.visibility = View.VISIBLE
                // Both branches use the same 14dp size converted to pixels; only the two colour
                // resources differ by level.
                containerBackground = GradientBackgroundDrawable(
                    DensityUtils2.dp2px(14.0f).toFloat(),
                    activity.getColor(color.c4dff7700),
                    activity.getColor(color.c4dffe033)
                )
                // The bullets are hidden for POI beans in the black-diamond look only. Bullet 2's
                // visibility is overwritten just below by the content2 check.
                contentBinding.tvContentPoint1.visibility = if (!bean.isPoi) View.VISIBLE else View.GONE
                contentBinding.tvContentPoint2.visibility = if (!bean.isPoi) View.VISIBLE else View.GONE
            } else {
                cardRes2 = drawable.img_open_card_exit_platinum_cover
                shadingBinding.ivShadingPlatinum.visibility = View.VISIBLE
                shadingBinding.ivShadingDiamond.visibility = View.GONE
                containerBackground = GradientBackgroundDrawable(
                    DensityUtils2.dp2px(14.0f).toFloat(),
                    activity.getColor(color.c4d96a3b4),
                    activity.getColor(color.c4d1b2f56)
                )
            }
            contentBinding.root.background = containerBackground
            contentBinding.tvTitle.text = bean.title
            contentBinding.tvDesc.text =
                if (isBlackDiamond) activity.getString(string.black_diamond_card) else activity.getString(string.platinum_card)
            contentBinding.tvContent1.text = bean.content1
            // The content2 check runs after the level styling, so it decides bullet 2 in the end.
            // For example, a POI black-diamond bean that has content2 still shows bullet 2.
            if (bean.content2.isNullOrEmpty()) {
                contentBinding.tvContent2.visibility = View.GONE
                contentBinding.tvContentPoint2.visibility = View.GONE
            } else {
                contentBinding.tvContent2.visibility = View.VISIBLE
                contentBinding.tvContentPoint2.visibility = View.VISIBLE
                contentBinding.tvContent2.text = bean.content2
            }
            // The third item is hidden in every case.
            contentBinding.tvContentPoint3.visibility = View.GONE
            contentBinding.tvContent3.visibility = View.GONE

            val builder = BottomConfirmExitDialog.ConfirmExitDialogBuilder(activity)
            builder.setCardRes2(cardRes2)
            builder.setCustomView(contentBinding.root)
            builder.setShadingView(shadingBinding.root)

            // isUpgrade is checked before isPoi, so an upgrade bean that is also POI gets the
            // upgrade layout, which sends no tracking.
            if (bean.isUpgrade) {
                builder.setSingleButtonMode(true)
                builder.setSingleButtonText(activity.getString(string.continue_to_verify_address))
                builder.setOnSingleButtonListener { _ ->
                    onContinue?.invoke()
                }
                builder.setLinkText4(activity.getString(string.old_maybe_later))
                builder.setOnLinkListener {
                    onMaybeLater?.invoke()
                }
            } else if (bean.isPoi) {
                // In POI mode each click is tracked before its callback runs, and both buttons
                // report the card type.
                builder.setSingleButtonMode(true)
                builder.setSingleButtonText(activity.getString(string.old_continue))
                builder.setOnSingleButtonListener { _ ->
                    CardDataTrackUtil.trackEvent(
                        "CardKYCExitIntentPopUp_Click",
                        "card_type" to CardDataTrackUtil.cardLevelName(bean.cardLevel.orDefault()),
                        "button_name" to "Continue"
                    )
                    onContinue?.invoke()
                }
                builder.setLinkText4(activity.getString(string.old_maybe_later))
                builder.setOnLinkListener {
                    CardDataTrackUtil.trackEvent(
                        "CardKYCExitIntentPopUp_Click",
                        "card_type" to CardDataTrackUtil.cardLevelName(bean.cardLevel.orDefault()),
                        "button_name" to "Maybe Later"
                    )
                    onMaybeLater?.invoke()
                }
            } else {
                // In the two-button layout the start button calls onNormalContinue and the end
                // button calls onPlatinumApply. Clicks are tracked only for black-diamond cards,
                // and the end button is reported as "Platinum Card Apply" even though its label is
                // the maybe-later text.
                builder.setStartText(activity.getString(string.continue_to_verify_address))
                builder.setOnStartListener { _ ->
                    if (isBlackDiamond) {
                        CardDataTrackUtil.trackEvent(
                            "CardKYCExitIntentPopUp_Click",
                            "card_type" to CardDataTrackUtil.cardLevelName(bean.cardLevel.orDefault()),
                            "button_name" to "Continue"
                        )
                    }
                    onNormalContinue?.invoke()
                }
                builder.setEndText(activity.getString(string.old_maybe_later))
                builder.setOnEndListener { _ ->
                    if (isBlackDiamond) {
                        CardDataTrackUtil.trackEvent(
                            "CardKYCExitIntentPopUp_Click",
                            "card_type" to CardDataTrackUtil.cardLevelName(bean.cardLevel.orDefault()),
                            "button_name" to "Platinum Card Apply"
                        )
                    }
                    onPlatinumApply?.invoke()
                }
            }

            // The dialog is built and shown on each call, and no reference to it is kept here.
            builder.build().showDialog()
        }
    }

    fun buildDescriptions(context: Context, data: OpenCardBean?, highLighColor: Int): Pair<SpannedString, SpannedString?> {
        val rewardAmount = data?.applyBonus
        val cashbackApr = data?.cashbackCap
        if (isNonBlank(rewardAmount) && isNonBlank(cashbackApr)) {
            val firstDesc = buildColoredText(
                context.getString(string.applying_new_card_bonus_award),
                highLighColor,
                " ${rewardAmount}\u00A0${data?.bonusCurrency.orEmpty()}"
            )
            val secondDesc = buildColoredText(
                context.getString(string.first_transaction_special_reward_up_to),
                highLighColor,
                " ${"${cashbackApr}%".toDisplayText()}"
            )
            return Pair(firstDesc, secondDesc)
        } else if (isNonBlank(rewardAmount)) {
            val firstDesc = buildColoredText(
                context.getString(string.applying_new_card_bonus_award),
                highLighColor,
                " ${rewardAmount} ${data?.bonusCurrency.orEmpty()}"
            )
            return Pair(firstDesc, null)
        } else if (isNonBlank(cashbackApr)) {
            val secondDesc = buildColoredText(
                context.getString(string.first_transaction_special_reward_up_to),
                highLighColor,
                " ${"${cashbackApr}%".toDisplayText()}"
            )
            // A cashback-only text is returned as the first element, not the second, so callers
            // must not assume a fixed position per kind of text.
            return Pair(secondDesc, null)
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(context.getString(string.please_complete_the_you_payment_experience))
            val spannedString = SpannedString(spannableStringBuilder)
            return Pair(spannedString, null)
        }
    }

    /**
     * Styles only the tail. Colour and bold cover the range from the end of head to the end of the
     * text; for example, head "Bonus" and tail " 50" style positions 5 to 8. The result is copied
     * into an immutable SpannedString.
     */
    fun buildColoredText(head: String?, highLighColor: Int, tail: String?): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(head)
        // Recorded after appending head, so the spans start exactly where the tail begins.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(tail)
        val spans = arrayOf<Any>(
            ForegroundColorSpan(highLighColor),
            StyleSpan(Typeface.BOLD)
        )
        for (span in spans) {
            spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(spannableStringBuilder)
    }

    fun isNonBlank(value: String?): Boolean {
        // Null, empty and whitespace-only strings are rejected, as are strings that
        // StringValidator.isInvalid flags.
        return value != null && value.isNotEmpty() && value.isNotBlank() && !StringValidator.isInvalid(value)
    }
}
