/*
 * Builds the highlighted benefit text and shows the bottom exit dialog for the card KYC flow.
 * buildContentPair reads the bonus and cashback fields of OpenCardBean and uses buildSpannable to
 * produce up to two lines, each with a bold, colored suffix. showExitDialog first checks that the
 * activity is still alive. It then inflates a content binding and a shading binding, styles both
 * by card level, and fills them from KycExitDataBean. Finally it wires one of three button layouts
 * depending on isUpgrade, isPoi or neither, then builds and shows the dialog.
 */
package com.quavalor.vau.home.ui.card.utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.torbedex.config.R.drawable
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.dialog.BottomConfirmExitDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.R.color
import com.quavalor.vau.wallet.databinding.LayoutOpenCardExitContentBinding
import com.quavalor.vau.wallet.databinding.LayoutOpenCardExitShadingBinding
import com.quavalor.vau.language.R.string
import unnamed.DensityUtils
import unnamed.GradientCornerDrawable
import unnamed.StringUtils
import unnamed.TextFormatUtils
import unnamed.orDef

object CardKycExitDialogHelper {

    /**
     * Placed between the bonus amount and its currency in the two-benefit case so a line break
     * cannot split them.
     */
    private const val NBSP = '\u00A0'

    /**
     * 构建 poa_tips_content 的富文本
     * constituteVerifyAddressStr 和 manualInputAddressStr 加粗并着色
     */
    private fun buildPoaTipsContent(
        template: String,
        constituteVerifyAddressStr: String,
        manualInputAddressStr: String,
        @ColorInt highlightColor: Int,
    ): SpannedString {
        val builder = SpannableStringBuilder()
        // 先找到第一个关键词并高亮
        val firstKeyword = constituteVerifyAddressStr
        val firstIndex = template.indexOf(firstKeyword, startIndex = 0, ignoreCase = false)
        if (firstIndex > 0) {
            builder.append(template.substring(0, firstIndex))
        }
        run {
            val spans = arrayOf<Any>(ForegroundColorSpan(highlightColor), StyleSpan(Typeface.BOLD))
            val start = builder.length
            builder.append(firstKeyword)
            spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        // 找到第二个关键词
        val secondKeyword = manualInputAddressStr
        val secondIndex = template.indexOf(secondKeyword, startIndex = 0, ignoreCase = false)
        if (secondIndex > firstKeyword.length) {
            builder.append(template.substring(firstIndex + firstKeyword.length, secondIndex))
        }
        run {
            val spans = arrayOf<Any>(ForegroundColorSpan(highlightColor), StyleSpan(Typeface.BOLD))
            val start = builder.length
            builder.append(secondKeyword)
            spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        if (secondIndex > firstKeyword.length) {
            builder.append(template.substring(secondIndex + secondKeyword.length))
        }
        return SpannedString(builder)
    }

    /**
     * Returns content followed by subStr, with only the subStr range colored and bold. For
     * example, content "Bonus" and subStr " 10 USD" put both spans on indices 5 to 12.
     */
    private fun buildSpannable(
        content: String,
        @ColorInt highlightColor: Int,
        subStr: String
    ): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(content)
        val start = builder.length
        builder.append(subStr)
        builder.setSpan(
            ForegroundColorSpan(highlightColor),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return SpannedString(builder)
    }

    /**
     * Requires the value to be non-null, non-empty and non-blank, and also not rejected by
     * StringUtils.isInvalidValue.
     */
    private fun isCardContentValid(content: String?): Boolean {
        return !content.isNullOrEmpty() && content.isNotBlank() && !StringUtils.isInvalidValue(content)
    }

    /**
     * 构建内容对
     */
    fun buildContentPair(
        context: Context,
        originalBean: OpenCardBean?,
        @ColorInt highlightColor: Int,
    ): Pair<SpannedString, SpannedString?> {
        // Both values stay null when originalBean is null, which makes isCardContentValid false
        // and leads to the generic fallback text.
        val applyBonus = originalBean?.applyBonus
        val cashbackCap = originalBean?.cashbackCap
        val isValidApplyBonus = isCardContentValid(applyBonus)
        val isValidCashbackCap = isCardContentValid(cashbackCap)
        return when {
            isValidApplyBonus && isValidCashbackCap -> {
                val content1 = buildSpannable(
                    context.getString(string.applying_new_card_bonus_award),
                    highlightColor,
                    " ${applyBonus}${NBSP}${originalBean?.bonusCurrency.orEmpty()}"
                )
                val content2 = buildSpannable(
                    context.getString(string.first_transaction_special_up_to),
                    highlightColor,
                    " ${TextFormatUtils.format("$cashbackCap%")}"
                )
                Pair(content1, content2)
            }

            isValidApplyBonus -> {
                val content1 = buildSpannable(
                    context.getString(string.applying_new_card_bonus_award),
                    highlightColor,
                    " ${applyBonus} ${originalBean?.bonusCurrency.orEmpty()}"
                )
                Pair(content1, null)
            }

            isValidCashbackCap -> {
                val content = buildSpannable(
                    context.getString(string.first_transaction_special_up_to),
                    highlightColor,
                    " ${TextFormatUtils.format("$cashbackCap%")}"
                )
                Pair(content, null)
            }

            else -> {
                val builder = SpannableStringBuilder()
                builder.append(context.getString(string.please_complete_the_you_payment_experience))
                val spannable = SpannedString(builder)
                Pair(spannable, null)
            }
        }
    }


    /**
     * 展示弹框
     * @param exitDataBean 弹框数据
     * @param activity 传递activity
     * */
    fun showExitDialog(
        exitDataBean: KycExitDataBean?,
        activity: Activity?,
        onLinkListener: (() -> Unit)? = null,
        onSingleButtonListener: (() -> Unit)? = null,
        onStartButtonListener: (() -> Unit)? = null,
        onEndButtonListener: (() -> Unit)? = null
    ) {
        // Nothing is shown or tracked if the activity is null, finishing or destroyed, or if the
        // data is null. Attaching a dialog window to a finishing activity can fail on Android.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && exitDataBean != null) {
            val isUpgradePage = exitDataBean.isUpgrade()
            // The exposure event is sent for POI and default dialogs only. The upgrade dialog is
            // never reported.
            if (!isUpgradePage) {
                // 升级页面不上报弹框曝光
                CardDataTrackUtil.track(
                    "CardKYCExitIntentPopUp_View",
                    "card_type" to CardDataTrackUtil.mapCardType(exitDataBean.cardLevel.orDef())
                )
            }

            // Only cardLevel "3" selects the diamond cover, the orange shading, the diamond
            // background and the black diamond title. Any other value, including null, gets the
            // platinum styling.
            val isAnnual = exitDataBean.cardLevel == "3"

            val dialog = BottomConfirmExitDialog.Builder(activity).apply {
                val binding = LayoutOpenCardExitContentBinding.inflate(activity.layoutInflater)
                val shadingBinding =
                    LayoutOpenCardExitShadingBinding.inflate(activity.layoutInflater)
                // Declared without a value because each branch below assigns both exactly once.
                val animatorRes: Int
                val backgroundDrawable: GradientCornerDrawable

                if (!isAnnual) {
                    animatorRes = drawable.img_open_card_exit_platinum_cover
                    shadingBinding.ivShadingPlatinum.isVisible = true
                    shadingBinding.ivShadingDiamond.isVisible = false
                    // A background with 14dp corners and two platinum tones from the shared color
                    // resources.
                    backgroundDrawable = GradientCornerDrawable(
                        DensityUtils.dp2px(14F),
                        activity.getColor(color.c4d96a3b4),
                        activity.getColor(color.c4d1b2f56),
                    )
                } else {
                    animatorRes = drawable.img_open_card_exit_diamond_cover
                    shadingBinding.ivShadingPlatinum.isVisible = false
                    shadingBinding.ivShadingDiamond.isVisible = true
                    backgroundDrawable = GradientCornerDrawable(
                        DensityUtils.dp2px(14F),
                        activity.getColor(color.c4dff7700),
                        activity.getColor(color.c4dffe033),
                    )
                    // Only the diamond branch hides bullets 1 and 2 for POI. The platinum branch
                    // leaves their layout defaults.
                    binding.tvContentPoint1.isVisible =
                        !exitDataBean.isPoi()
                    binding.tvContentPoint2.isVisible =
                        !exitDataBean.isPoi()
                }

                binding.root.background = backgroundDrawable
                binding.tvTitle.text = exitDataBean.title
                binding.tvDesc.text = activity.getString(
                    if (isAnnual) string.black_diamond_card
                    else string.platinum_card
                )
                binding.tvContent1.text = exitDataBean.content1
                // This runs after the diamond branch, so its choice for tvContentPoint2 is the one
                // that holds. The second bullet and text appear together only when content2 has
                // text.
                if (exitDataBean.content2.isNullOrEmpty()) {
                    binding.tvContent2.isVisible = false
                    binding.tvContentPoint2.isVisible = false
                } else {
                    binding.tvContent2.isVisible = true
                    binding.tvContentPoint2.isVisible = true
                    binding.tvContent2.text = exitDataBean.content2
                }
                // The layout's third item is never used by this dialog.
                binding.tvContentPoint3.isVisible = false
                binding.tvContent3.isVisible = false

                // Hands the card-level resources to the builder: the cover image, the content view
                // and the shading view drawn behind it.
                coverDrawableId(animatorRes)
                contentView(binding.root)
                drawableBackgroundView(shadingBinding.root)

                // The layout is chosen by priority. isUpgrade is tested before isPoi, so a bean
                // that reports both gets the upgrade layout.
                when {
                    exitDataBean.isUpgrade() -> {
                        // Upgrade layout: the end button calls onSingleButtonListener and the
                        // start button calls onLinkListener. Neither click is tracked.
                        showBtnEnd = true
                        endBtnText(activity.getString(string.continue_to_verify_address))
                        onEndButtonClick {
                            onSingleButtonListener?.invoke()
                        }
                        startBtnText(activity.getString(string.maybe_later))
                        onStartButtonClick {
                            onLinkListener?.invoke()
                        }
                    }

                    // POI layout: the callbacks match the upgrade case, but each click is tracked
                    // with its button name.
                    exitDataBean.isPoi() -> {
                        showBtnEnd = true
                        endBtnText(activity.getString(string.tv_continue))
                        onEndButtonClick {
                            CardDataTrackUtil.track(
                                "CardKYCExitIntentPopUp_Click",
                                "card_type" to CardDataTrackUtil.mapCardType(exitDataBean.cardLevel.orDef()),
                                "button_name" to "Continue",
                            )
                            onSingleButtonListener?.invoke()
                        }
                        startBtnText(activity.getString(string.maybe_later))
                        onStartButtonClick {
                            CardDataTrackUtil.track(
                                "CardKYCExitIntentPopUp_Click",
                                "card_type" to CardDataTrackUtil.mapCardType(exitDataBean.cardLevel.orDef()),
                                "button_name" to "Maybe Later",
                            )
                            onLinkListener?.invoke()
                        }
                    }

                    else -> {
                        // Default layout: a link and a negative button replace the start and end
                        // buttons. The link calls onStartButtonListener and the negative button
                        // calls onEndButtonListener.
                        linkText(activity.getString(string.continue_to_verify_address))
                        onLinkClick {
                            // Clicks are tracked only for the diamond level. Platinum clicks still
                            // run the callback but send no event.
                            if (isAnnual) {
                                CardDataTrackUtil.track(
                                    "CardKYCExitIntentPopUp_Click",
                                    "card_type" to CardDataTrackUtil.mapCardType(exitDataBean.cardLevel.orDef()),
                                    "button_name" to "Continue",
                                )
                            }
                            onStartButtonListener?.invoke()
                        }
                        negativeButtonText(activity.getString(string.maybe_later))
                        onNegativeButtonClick {
                            if (isAnnual) {
                                // The negative button of the diamond dialog is reported as
                                // "Platinum Card Apply", not "Maybe Later".
                                CardDataTrackUtil.track(
                                    "CardKYCExitIntentPopUp_Click",
                                    "card_type" to CardDataTrackUtil.mapCardType(exitDataBean.cardLevel.orDef()),
                                    "button_name" to "Platinum Card Apply",
                                )
                            }
                            onEndButtonListener?.invoke()
                        }
                    }
                }
            }.build()
            // Builder.apply configures every field before build(), so the dialog is shown only
            // once fully set up.
            dialog.showDialog()
        }
    }

}
