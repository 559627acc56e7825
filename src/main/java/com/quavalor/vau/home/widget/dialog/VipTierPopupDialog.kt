/*
 * Shows a bottom popup for a VIP tier change and fills it in one of two ways, upgrade or maintain,
 * depending on changeType. In both cases toTier is put into the texts, the top button opens
 * linkUrl in a web page and the bottom button closes the popup. showDialog hands this view to the
 * popup builder, where a touch outside does not close it and the dark theme follows the app theme.
 * onShowListener runs each time the popup is shown.
 */
package com.quavalor.vau.home.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.profile.bean.VipPopupContextBean.VipTierChangeType
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.DialogVipTierPopupBinding
import com.quavalor.vau.language.R.string
import com.lxj.xpopup.core.BottomPopupView
import unnamed.BlurAlgorithms
import unnamed.PopupHelper
import unnamed.ThemeUtils
import unnamed.debounceClick

/**
 * VIP 等级变更弹窗（升级 / 保级）
 */
@SuppressLint("ViewConstructor")
class VipTierPopupDialog(
    private val activity: Activity,
    private val changeType: String,
    private val linkUrl: String? = null,
    private val toTier: String? = null,
    val onShowListener: (() -> Unit)? = null
) : BottomPopupView(activity) {

    /**
     * Bound lazily because popupImplView exists only after the layout from getImplLayoutId is
     * inflated, so the first access must happen in onCreate or later.
     */
    private val binding by lazy { DialogVipTierPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_vip_tier_popup

    override fun onCreate() {
        super.onCreate()
        popupImplView.clipToOutline = true
        PopupHelper.setupPopupRoot(this, binding.root, 0)

        // An unknown changeType gives null from fromValue, so the popup closes at once without
        // binding any content.
        when (VipTierChangeType.fromValue(changeType)) {
            VipTierChangeType.UPGRADE -> bindUpgradeState()
            VipTierChangeType.MAINTAIN -> bindMaintainedState()
            null -> dismiss()
        }
    }

    private fun bindMaintainedState() {
        binding.ivBg.setImageResource(R.drawable.img_vip_tier_maintain_bg)
        binding.tvTitle.text = context.getString(string.tier_maintained)
        binding.tvDesc.text = context.getString(string.youve_successfully_maintained_continue_tier_benefits, toTier)
        binding.tvActionTop.setButtonText(activity.getString(string.view_my_benefits))
        // Debounced, so a fast double tap does not open the benefits page twice.
        binding.tvActionTop.debounceClick { openBenefitsPage() }
        binding.tvActionBottom.debounceClick { dismiss() }
    }

    private fun bindUpgradeState() {
        binding.ivBg.setImageResource(R.drawable.img_vip_tier_upgrade_bg)
        binding.tvTitle.text = context.getString(string.welcome_to_tier, toTier)
        binding.tvDesc.text = context.getString(string.youve_unlocked_a_explore_benefits_now, toTier)
        binding.tvActionTop.setButtonText(activity.getString(string.claim_gift))
        binding.tvActionTop.debounceClick { openBenefitsPage() }
        binding.tvActionBottom.debounceClick { dismiss() }
    }

    /**
     * Runs the listener on every show, not only the first one.
     */
    override fun onShow() {
        onShowListener?.invoke()
    }

    private fun openBenefitsPage() {
        // Without a link the tap does nothing and the popup stays open, because openBenefitsPage
        // never calls dismiss.
        val url = linkUrl ?: return
        NewHtmlActivity.start(activity, url)
    }

    /**
     * The dialog must be shown through this method so that it gets the outside-touch and theme
     * settings. For example, in light mode isDarkTheme receives false.
     */
    fun showDialog() {
        BlurAlgorithms.PopupBuilder(activity)
            .dismissOnTouchOutside(false)
            .isDarkTheme(!ThemeUtils.isLightMode())
            .asCustom(this).show()
    }
}
