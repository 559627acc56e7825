/*
 * Shows whether the system allows this app's notifications and lets the user switch an in-app
 * do-not-disturb setting. The push label is read again on every resume, so it updates after the
 * user returns from the system settings screen opened by the push row. The disturb switch starts
 * from the value stored in SpManager. Its loading listener calls the view model, and the result
 * comes back through disturbLiveData, which writes both the stored flag and the switch.
 */
package com.quavalor.vau.home.page.notice.activity

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ActivityNoticeSettingBinding
import com.quavalor.vau.home.page.notice.viewmodel.NoticeSettingViewModel
import com.quavalor.vau.language.R.string
import unnamed.Analytics
import unnamed.ColorResUtils
import unnamed.NotificationSettingsHelper
import unnamed.onSingleClick

@StabilityInferred(parameters = 0)
class NoticeSettingActivity : BaseMvvmActivity<ActivityNoticeSettingBinding, NoticeSettingViewModel>() {
  /**
   * Computed on every read rather than cached, so each call reflects the current system setting.
   */
  private val isNotificationEnabled: Boolean
    get() {
      val notificationManagerCompat = NotificationManagerCompat.from(this)
      return notificationManagerCompat.areNotificationsEnabled()
    }

  fun refreshPushStatus() {
    if (this.isNotificationEnabled) {
      mBinding.tvPushNoticeStatus.setText(this.getString(string.enabled))
      mBinding.tvPushNoticeStatus
        .setTextColor(
          ColorResUtils.getAttrColor(
            this,
            attr.color_ca61e1e1e_c99ffffff
          )
        )
      mBinding.ivWarn.setVisibility(View.GONE)
    } else {
      mBinding.tvPushNoticeStatus.setText(this.getString(string.disabled))
      mBinding.tvPushNoticeStatus
        .setTextColor(
          ContextCompat.getColor(this, color.ce35728)
        )
      // The warning icon is shown only while notifications are off.
      mBinding.ivWarn.setVisibility(View.VISIBLE)
    }
  }

  override fun createObserver() {
    super.createObserver()

    // Null values are ignored. The stored flag changes only after the view model posts a result,
    // so storage and switch always follow the same value.
    mViewModel.disturbLiveData.observe(this@NoticeSettingActivity) { isDisturb ->
      if (isDisturb == null) {
        return@observe
      }

      SpManager.setDoNotDisturb(isDisturb)
      mBinding.sbDisturb.setState(isDisturb)
      // The event is logged only when do-not-disturb becomes on, not when it is turned off.
      if (isDisturb) {
        Analytics.logEvent("NotificationSettingsPage_DoNotDisturb_Click")
      }
    }
  }

  override fun initView() {
    // Uses the locally stored value so the switch has a state before any server response.
    mBinding.sbDisturb.setState(SpManager.isDoNotDisturb())
  }

  override fun initListener() {
    super.initListener()
    mBinding.clPushNotice.onSingleClick {
      NotificationSettingsHelper.openSettings()
      // Logged on every tap, whatever the current status is.
      Analytics.logEvent("NotificationSettingsPage_Disabled_Click")
    }
    // The switch does not change storage itself; the update arrives later through the observer
    // registered in createObserver.
    mBinding.sbDisturb.setOnLoadingListener(
      {
        mViewModel.msgInAppSettingUpdateApi()
      }
    )
  }

  override fun onResume() {
    super.onResume()
    // Rerun here so a change made in the system settings screen is shown when this page comes
    // back.
    refreshPushStatus()
  }
}
