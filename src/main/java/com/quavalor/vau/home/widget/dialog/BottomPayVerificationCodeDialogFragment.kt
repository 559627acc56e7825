/*
 * Hosts the verification-code bottom dialog from a fragment that is added to the activity by tag,
 * with no container. launch packs the CardPayDialogParams into the arguments and adds the fragment
 * unless one with the same tag already exists. In onCreate the params pass through CreationExtras
 * into BottomPayDialogFragmentViewModel, whose LiveData hands them to showVerificationDialog. The
 * dialog's copy and close buttons emit CompleteEvent or CloseEvent to FlowCache, and each event
 * read from FlowCache's PayEvent flow dismisses the dialog and removes the fragment. The remaining
 * overrides only forward lifecycle changes to FragmentTrackHelper.
 */
package com.quavalor.vau.home.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.business.card.bean.CardPayDialogParams
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.CardDataTrackUtil
import unnamed.CloseEvent
import unnamed.CompleteEvent
import unnamed.DialogContract
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.PayEvent
import unnamed.bindLifecycle
import androidx.lifecycle.viewmodel.MutableCreationExtras

class BottomPayVerificationCodeDialogFragment : Fragment() {

  /**
   * Set by showVerificationDialog; while it is still null, dismissAndRemove only removes the
   * fragment.
   */
  private var dialog: BottomPayVerificationCodeDialog? = null

  private fun onCompleteClick() {
    Logger4.logDebugWithTag(TAG, "OnComplete")
    // This method does not dismiss anything itself; dismissal happens only when the PayEvent
    // subscription in onCreate receives an event.
    FlowCache.tryEmit(CompleteEvent)
    CardDataTrackUtil.trackEvent("OOB_APPOTP_Click")
  }

  fun onCloseClick() {
    Logger4.logDebugWithTag(TAG, "onClickClose")
    FlowCache.tryEmit(CloseEvent)
  }

  /**
   * 从 Activity 中移除自己
   */
  fun removeSelf() {
    val host = this.activity
    // When the fragment has no activity or is no longer added, this only logs, so a second call
    // after removal changes nothing.
    if (host != null && this.isAdded) {
      // Which of the two transaction calls runs depends only on whether the host activity is
      // RESUMED at this moment.
      if (host.lifecycle.currentState == Lifecycle.State.RESUMED) {
        host.supportFragmentManager.beginTransaction().remove(this).k()
      } else {
        host.supportFragmentManager.beginTransaction().remove(this)
          .i()
      }
    }
    Logger4.logDebugWithTag(TAG, "removeSelf")
  }

  /**
   * 关闭 Dialog 并从 Activity 中移除自己
   */
  private fun dismissAndRemove() {
    // Dismisses before removing, so the dialog is closed before its fragment leaves the activity.
    dialog?.dismissDialog()
    removeSelf()
  }

  /**
   * 在 Activity 中显示 Fragment
   */
  private fun attachToActivity(activity: Activity) {
    // Activities that are not a FragmentActivity are ignored, so launch shows nothing for them.
    if (activity is FragmentActivity) {
      val tag = FRAGMENT_TAG
      val existInstance =
        activity.supportFragmentManager.findFragmentByTag(tag)
      // Keeps one instance per activity: if a fragment with FRAGMENT_TAG is already present, the
      // new one is never added and its onCreate never runs.
      if (existInstance != null) {
        return
      }
      activity.supportFragmentManager.beginTransaction().add(this, tag)
        .i()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 监听事件通道以关闭 Dialog
    FlowCache.asReadOnlyFlow(PayEvent::class)
      .bindLifecycle(this, Lifecycle.State.CREATED, null) {
        dismissAndRemove()
      }
    val viewModelFactory = BottomPayDialogFragmentViewModel.Factory
    // 使用 extras 来传入参数
    val extras = MutableCreationExtras()
    val params =
      this.arguments?.getParcelable<CardPayDialogParams>(KEY_PARAMS)
        ?: return
    extras.set(BottomPayDialogFragmentViewModel.CARD_PARAMS_KEY, params)
    // The ViewModel is scoped to this fragment, so after a configuration change the existing
    // instance is returned instead of a new one being built from the extras.
    ViewModelProvider.create(this, viewModelFactory, extras)
      .get(BottomPayDialogFragmentViewModel::class)
      .cardData.observe(this@BottomPayVerificationCodeDialogFragment) {
        // 显示弹窗
        showVerificationDialog(this, it)
      }
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  /**
   * 显示验证码弹窗
   */
  private fun showVerificationDialog(
    fragment: BottomPayVerificationCodeDialogFragment,
    params: CardPayDialogParams
  ) {
    // Built with cancelable and touch-outside cancelling both off, so the exits this fragment
    // wires up are the two button callbacks and the PayEvent flow.
    fragment.dialog = (BottomPayVerificationCodeDialog.Builder(fragment.requireActivity())
      .setOrderData(params.cardPayData)
      .setCancelable(false)
      .setCanceledOnTouchOutside(false)
      // 设置完成监听回调
      .setCompleteListener {
        onCompleteCallback(fragment, it)
      }
      // 设置关闭监听回调
      .setCloseListener {
        onCloseCallback(fragment, it)
      }
      .build() as BottomPayVerificationCodeDialog?)
    fragment.dialog?.showDialog()
    CardDataTrackUtil.trackEvent("OOB_APPOTP_View")
  }

  /**
   * 关闭回调
   */
  private fun onCloseCallback(
    fragment: BottomPayVerificationCodeDialogFragment, d: DialogContract
  ) {
    fragment.onCloseClick()
  }

  /**
   * 完成回调
   */
  private fun onCompleteCallback(
    fragment: BottomPayVerificationCodeDialogFragment, d: DialogContract
  ) {
    fragment.onCompleteClick()
  }

  companion object {
    private const val TAG = "BottomPayVerificationCodeDialog"
    private const val KEY_PARAMS = "KEY_PARAMS"
    private const val FRAGMENT_TAG = "BottomPayVerificationCodeDialogFragment"

    /**
     * 展示 Fragment
     */
    fun launch(activity: Activity, params: CardPayDialogParams) {
      val dialog = BottomPayVerificationCodeDialogFragment()
      // 传参
      val bundle = Bundle()
      bundle.putParcelable(KEY_PARAMS, params)
      dialog.arguments = bundle
      // 将 Fragment 展示到 Activity 中
      dialog.attachToActivity(activity)
    }
  }

}
