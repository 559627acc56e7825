/*
 * Shows whether the system allows this app's notifications and holds an in-app do-not-disturb
 * switch. The switch starts from the stored value. Tapping it only asks the view model to call the
 * API. The switch is set, and the value saved, only when disturbLiveData emits. The push row opens
 * the system settings, and onResume re-reads the system flag, so the label catches up after the
 * user comes back.
 */
package com.quavalor.vau.home.reach.notice.activity

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ReachActivityNoticeSettingBinding
import com.quavalor.vau.home.reach.notice.viewmodel.NoticeSettingViewModel
import com.quavalor.vau.language.R
import unnamed.ColorResolver
import unnamed.NotificationHelper
import unnamed.SensorsTracker
import unnamed.ViewUtils

@StabilityInferred(parameters = 0)
class NoticeSettingActivity :
    BaseMvvmActivity<ReachActivityNoticeSettingBinding, NoticeSettingViewModel>() {

    override fun initView() {
        // Starts from the locally saved flag, so the switch shows a state before any server reply.
        mBinding.sbDisturb.setState(SpManager.isNoticeDisturb())
    }

    override fun initListener() {
        super.initListener()
        
        ViewUtils.setDebouncedClickListener(mBinding.clPushNotice) {
            NotificationHelper.openSettings()
            SensorsTracker.track("NotificationSettingsPage_Disabled_Click")
        }
        
        mBinding.sbDisturb.setOnLoadingListener {
            // The switch is not flipped here; its final state comes only from the disturbLiveData
            // observer below.
            mViewModel.msgInAppSettingUpdateApi()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change made in the system settings screen opened from
        // clPushNotice shows up on return.
        updatePushNoticeStatus()
    }
    
    private fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
    
    fun updatePushNoticeStatus() {
        // Enabled gives a theme-resolved neutral colour and hides the warning icon; disabled gives
        // a fixed colour and shows the icon.
        if (isNotificationEnabled()) {
            mBinding.tvPushNoticeStatus.text = getString(R.string.enabled)
            mBinding.tvPushNoticeStatus.setTextColor(ColorResolver.resolve(this, attr.color_ca61e1e1e_c99ffffff))
            mBinding.ivWarn.visibility = View.GONE
        } else {
            mBinding.tvPushNoticeStatus.text = getString(R.string.disabled)
            mBinding.tvPushNoticeStatus.setTextColor(ContextCompat.getColor(this, color.ce35728))
            mBinding.ivWarn.visibility = View.VISIBLE
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.disturbLiveData.observe(this) {
            // A null emission is ignored, leaving both the stored flag and the switch as they
            // were.
            it ?: return@observe

            // Saving first keeps the stored value in step with what initView will restore next
            // time.
            SpManager.saveNoticeDisturb(it)
            mBinding.sbDisturb.setState(it)
            // Only turning do-not-disturb on is tracked; turning it off records nothing.
            if (it) {
                SensorsTracker.track("NotificationSettingsPage_DoNotDisturb_Click")
            }
        }
    }
}
