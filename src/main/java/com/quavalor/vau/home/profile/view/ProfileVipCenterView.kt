/*
 * Shows a VIP center card with a tier background, the level name, a points progress bar toward the
 * next tier and an upgrade button. The binding is inflated lazily and merged into this layout on
 * first use. onFinishInflate hooks the upgrade button to a listener that the host supplies. Views
 * are filled only when the host calls vipInfoChanged. Standard VIP and other tiers differ in
 * background, level colour and button style.
 */
package com.quavalor.vau.home.profile.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.MergeProfileVipCenterBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR

import unnamed.ColorResolver
import unnamed.DecimalFormatUtils
import unnamed.ThemeColors
import unnamed.ThemeUtils
import unnamed.ViewUtils
import unnamed.VipTagHelper

/**
 * 个人页 VIP 中心卡片
 * 展示等级背景、经验进度
 */
class ProfileVipCenterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MergeProfileVipCenterBinding by lazy {
        MergeProfileVipCenterBinding.inflate(LayoutInflater.from(context), this)
    }

    private var jumpVipCenterListener: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initListener()
    }

    private fun initView() {}

    private fun initListener() {
        // The lambda reads the field at click time, so a listener set or replaced after inflation
        // still takes effect; a null listener makes clicks do nothing.
        ViewUtils.setDebouncedClickListener(binding.tvUpgrade) {
            jumpVipCenterListener?.invoke()
        }
    }

    fun setOnJumpVipCenterListener(listener: (() -> Unit)?) {
        this.jumpVipCenterListener = listener
    }

    fun vipInfoChanged() {
        refreshVipInfo()
    }

    private fun refreshVipInfo() {
        // Without VIP data, every view stays as it was before this call.
        val vip = VipTagHelper.getVipInfo() ?: return
        if (vip.isStandardVip()) {
            binding.ivBg.setImageResource(R.drawable.img_profile_vip_card_standrad_bg)
        } else {
            binding.ivBg.setImageResource(ColorResolver.resolveResId(context, R.attr.imgProfileVipCardBg))
        }
        binding.tvVipLevel.text = vip.currentVipShowName()
        val vipLevelColor = if (vip.isStandardVip()) {
            ThemeColors.contentPrimaryColor()
        } else {
            ThemeColors.businessVipContentPrimaryColor()
        }
        // Tinting the compound drawable with the text colour keeps the level icon and name
        // matching.
        TextViewCompat.setCompoundDrawableTintList(binding.tvVipLevel, ColorStateList.valueOf(vipLevelColor))
        binding.tvVipLevel.setTextColor(vipLevelColor)

        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 100, a progress of 250 would stay at 100.
        binding.progress.max = vip.nextTierThresholdPoints()
        binding.progress.progress = vip.currentTierPoints()
        binding.tvNextTier.text = context.getString(
            LanguageR.string.x_scores_to_x,
            DecimalFormatUtils.formatDecimal(vip.remainingPoints().toString(), keepZero = false),
            vip.nextVipShowName()
        )
        if (vip.isStandardVip()) {
            binding.tvUpgrade.setBackgroundResource(ResourcesR.drawable.shape_neutral_fill_primary_r999)
        } else {
            // Non-standard tiers get the neutral button only under the neutral theme style.
            if (ThemeUtils.useNeutralStyle()) {
                binding.tvUpgrade.setBackgroundResource(ResourcesR.drawable.shape_neutral_fill_primary_r999)
            } else {
                binding.tvUpgrade.setBackgroundResource(ResourcesR.drawable.shape_business_vip_fill_primary_r999)
            }
        }
    }
}
