/*
 * Shows a centered popup that reports three account protections: passkey, 2FA and safety locks.
 * Each one gets a tick icon and the primary text color when its flag is true, or an info icon and
 * a dimmer text color when it is false. The flags are fixed when the popup is constructed.
 * onCreate binds the inflated layout and applies them once, and the button only closes the popup.
 */
package com.quavalor.vau.home.page.security

import android.content.Context
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.DialogSecurityStatusBinding
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ColorResolver

class SecurityStatusDialog(
    context: Context,
    private var passwordEnabled: Boolean = false,
    private var passKeyEnabled: Boolean = false,
    private var twoFAEnabled: Boolean = false,
    private var lockEnabled: Boolean = false
) : CenterPopupView(context) {
    /**
     * Null until onCreate binds it to popupImplView, which is why every widget access below goes
     * through safe calls.
     */
    private var binding: DialogSecurityStatusBinding? = null

    override fun getImplLayoutId(): Int = com.quavalor.vau.home.R.layout.dialog_security_status

    companion object {
        private fun getTickIconRes(): Int {
            return R.drawable.icon2_cb_tick_circle_c15b374
        }

        private fun getInfoIconRes(): Int {
            return com.quavalor.vau.home.R.drawable.draw_bitmap2_info_2_12x12_c1e1e1e_cebffffff
        }
    }

    override fun onCreate() {
        // Binding has to happen first, because every line after it reads widgets from this
        // binding.
        binding = DialogSecurityStatusBinding.bind(popupImplView)
        val availableRes = getTickIconRes()
        val unavailableRes = getInfoIconRes()
        binding?.tvPasskey?.setTextColor(
            ColorResolver.resolve(
                context,
                if (passKeyEnabled) R.attr.color_c1e1e1e_cebffffff
                else R.attr.color_ca61e1e1e_c99ffffff))
        binding?.ivPasskey?.setImageResource(
            if (passKeyEnabled) availableRes else unavailableRes)
        binding?.ivStatus2FA?.setImageResource(
            if (twoFAEnabled) availableRes else unavailableRes)
        binding?.ivStatusSatefyLocks?.setImageResource(
            if (lockEnabled) availableRes else unavailableRes)
        binding?.tv2FA?.setTextColor(
            ColorResolver.resolve(
                context,
                if (twoFAEnabled) R.attr.color_c1e1e1e_cebffffff
                else R.attr.color_ca61e1e1e_c99ffffff))
        binding?.tvSatefyLocks?.setTextColor(
            ColorResolver.resolve(
                context,
                if (lockEnabled) R.attr.color_c1e1e1e_cebffffff
                else R.attr.color_ca61e1e1e_c99ffffff))
        // Dismisses the popup first, then reports the click to the auto-track helper.
        binding?.tvButton?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
