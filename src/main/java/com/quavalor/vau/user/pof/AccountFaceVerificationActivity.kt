/*
 * Runs the face verification entry screen. It plays an intro video picked by theme and asks for
 * camera permission when the user continues. Once permission is granted, it calls the view model's
 * startKycApi, and the kycResultLiveData observer either launches the Sumsub SDK or shows a
 * support dialog. The SDK callbacks emit events on FlowCache. When the state turns pending, they
 * start the review and open AccountFaceResultActivity once. When the completion state is unknown,
 * they show an exit dialog that can relaunch the SDK. The lazily built player is paused and
 * resumed with the lifecycle and released in onDestroy.
 */
package com.quavalor.vau.user.pof

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.databinding.LayoutBottomCommonDoubleButtonVerticalBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityFaceVerificationBinding
import com.quavalor.vau.user.dialog.CenterActionVerticalButtonDialog
import com.torrovo.ui.component.AuButton
import java.util.Locale
import unnamed.ColorResolver
import unnamed.DialogContract
import unnamed.FlowCache
import unnamed.HelpUrlProvider
import unnamed.KycCancelEvent
import unnamed.Logger4
import unnamed.OtpVerifyController
import unnamed.PermissionHelper
import unnamed.PermissionRegistry
import unnamed.PlaybackEventListener
import unnamed.RawResourceUriHelper
import unnamed.RouterLauncher
import unnamed.SnsStateUtils
import unnamed.SumSubSdkUtils
import unnamed.SumsubResultEvent
import unnamed.SumsubStateEvent
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.clickWithDebounce
import unnamed.ifNull

/**
 * face_verification 页面
 */
class AccountFaceVerificationActivity : BaseMvvmActivity<ActivityFaceVerificationBinding, AccountPofViewModel>() {
    /**
     * This flag is set on the first pending state and never reset. Later pending callbacks still
     * call startReviewKyc and emit the state event, but they do not open the result page again.
     */
    var isToResultPage = false

    // 视频格式文件
    val player: ExoPlayer by lazy {
        // The player is built on first access, which reads videoRawResId and binds the player to
        // playerView. The player is prepared with repeat off, so the video plays once after
        // onResume sets playWhenReady.
        ExoPlayer.Builder(this).build().apply {
            val mediaItem = MediaItem.fromUri(
                RawResourceUriHelper.buildRawResourceUri(videoRawResId)
            )
            setMediaItem(mediaItem)

            prepare()
            repeatMode = Player.REPEAT_MODE_OFF
            mBinding.playerView.player = this
            addListener(PlaybackEventListener())
        }
    }

    val videoRawResId: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The theme is checked only once per instance, when the video is first needed.
        if (ThemeUtils.isLightTheme()) com.quavalor.vau.user.R.raw.video_face_verification
        else com.quavalor.vau.user.R.raw.video_face_verification_d
    }

    companion object {
        fun start(
            context: Context,
            businessType: String?,
            license: String?,
            bundleData: Bundle? = null
        ) {
            val intent = Intent(context, AccountFaceVerificationActivity::class.java)
            val bundle = Bundle().apply {
                // Null values go through ifNull. Because bundleData is merged after these keys,
                // any of its keys with the same names overwrite them. The "businessPoint" value
                // read in initParam can only arrive through bundleData.
                putString("businessType", businessType.ifNull())
                putString("license", license.ifNull())
                bundleData?.let { putAll(it) }
            }
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }

    val permissionDialog: DialogContract by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The dialog is built on first use. Its end button opens the app settings for the camera
        // permission, and its start button only has a label.
        CenterActionDialog.Builder(this)
            .setTitle(getString(R.string.camera_permission_is_not_enabled))
            .setContent(getString(R.string.unable_to_verify_please_camera_permission))
            .setStartText(getString(R.string.got_it))
            .setEndText(getString(R.string.go_to_settings))
            .setOnEndClickListener { PermissionHelper.openPermissionSettings(this, PermissionRegistry.getCameraPermission()) }
            .build()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The "" default applies only when a key is missing. When the intent has no extras, the
        // fields become null.
        mViewModel.businessType = intent?.extras?.getString("businessType", "")
        mViewModel.license = intent?.extras?.getString("license", "")
        mViewModel.businessTypeDetail = intent?.extras?.getString("businessPoint", "")
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIcon(com.quavalor.vau.resources.R.drawable.ic_close_line)
        mBinding.tvSwitch.visibility = View.GONE

        // 拼接最终完整文字
        val linkText = getString(R.string.view_agreement)
        val fullText =
            getString(R.string.for_the_security_we_your_identity) + " " + linkText
        // The link text is appended after a space, and the set call below makes that part open the
        // agreement URL.
        mBinding.tvAgreement.text = fullText
        mBinding.tvAgreement.set(linkText) {
            NewHtmlActivity.openPage(this, HelpUrlProvider.getAgreementUrl())
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.kycResultLiveData.observe(this) {
            when (it) {
                is KycResult.Success -> {
                    val data = it.data
                    // A null or empty token does nothing and shows no message. The channel is
                    // uppercased before matching, so "sumsub" becomes "SUMSUB", and any other
                    // channel is ignored.
                    if (!data?.vendorConfig?.token.isNullOrEmpty()) {
                        when (data?.verificationChannel?.uppercase(Locale.getDefault())) {
                            "SUMSUB" -> startSumsubVerification()
                        }
                    }
                }

                is KycResult.UnableVerification -> {
                    // Only code "100002" shows this dialog, and every other unable result is
                    // ignored. The start button opens the help center route, while the back button
                    // has no listener.
                    if (it.code == "100002") {
                        CenterActionVerticalButtonDialog.Builder(this@AccountFaceVerificationActivity)
                            .setTitle9(getString(R.string.unable_to_continue_verification))
                            .setContent10(getString(R.string.we_re_unable_please_for_assistance))
                            .setStartText5(getString(R.string.contact_customer_support))
                            .setEndText5(getString(R.string.back))
                            .setStartListener3 {
                                RouterLauncher.postOpen("/account/help_center")
                            }.build().showDialog()
                    }
                }
            }
        }
    }

    /**
     * sumsub 流程开始
     */
    fun startSumsubVerification() {
        // The view model's token is passed in, along with refreshToken as a function reference
        // that the SDK can call for a new token.
        SumSubSdkUtils.launchSdk(
            this,
            mViewModel.accessToken,
            mViewModel::refreshToken,
            stateOrError = {
                Logger4.info("SumsubPromptActivity", "stateCallback >> status:$it")
                FlowCache.instance.tryEmit(SumsubResultEvent(it == "sum_sub_success"))
            },
            helpCallback = {
                RouterLauncher.postOpen("/account/help_center")
            },
            onSumsubStateChanged = {
                Logger4.info("SumsubPromptActivity", "onStateChangeCallback >> newStatus:$it")
                if(SnsStateUtils.isPending(it)) {
                    Logger4.info("SumsubPromptActivity","onStateChangeCallback 调用了startReview接口")
                    // The review is started on every pending callback, not only the first. The
                    // navigation below is guarded separately by isToResultPage.
                    mViewModel.startReviewKyc()
                    if(!isToResultPage) {
                        isToResultPage = true
                        // The SDK is dismissed before the result page opens. That page's
                        // finishFlow later asks ActivityTracker to close this activity.
                        SumSubSdkUtils.dismissSdk()
                        Logger4.debug("dev","SumSubSdkUtil.closeSumSubSDK()")
                        AccountFaceResultActivity.start(this)
                    }
                }
                // 发送流程流转事件
                FlowCache.instance.tryEmit(
                    SumsubStateEvent(it, "")
                )
            },
            onCompleteStateChange = { status ->
                Logger4.info("SumsubPromptActivity", "onCompleteStateCallback >> status:$status")
                if (SnsStateUtils.isUnknownState(status)) {
                    // Only an unknown completion state offers the exit dialog. Other completion
                    // states are only logged.
                    showExitDialog()
                }
            }
        )
    }

    fun showExitDialog() {
        // The dialog is built with its own buttons hidden, so this separate two-button layout
        // supplies them and is attached through setCustomView at the end.
        val inflater = LayoutBottomCommonDoubleButtonVerticalBinding.inflate(layoutInflater)
        val exitDialog = BottomActionWithIconDialog.Builder(this)
            .setIconRes(ColorResolver.resolveAttrResId(this, com.quavalor.vau.common.R.attr.icKycRetain))
            .setTitle2(getString(R.string.exit_verification) + "?")
            .setContent4(getString(R.string.youre_almost_there_if_your_do_or_quit))
            .setHideButtons(true).build()
        inflater.tvCancel.setButtonVariant(
            AuButton.AuButtonVariant.LINK_BLACK
        )
        inflater.tvCancel.setButtonTextColor(ThemeColors3.instance.contentPrimaryColor())
        inflater.tvConfirm.setButtonText(getString(R.string.continue_verification))
        inflater.tvCancel.setButtonText(getString(R.string.exit_anyway))
        // Continuing relaunches the SDK with the current accessToken and tracks retention choice
        // 1.
        inflater.tvConfirm.clickWithDebounce {
            startSumsubVerification()
            mViewModel.kycRetentionPageTrack(1)
            exitDialog.dismiss()
        }
        inflater.tvCancel.clickWithDebounce {
            // Exiting emits KycCancelEvent, tracks choice 0, dismisses the dialog and then
            // finishes this screen.
            FlowCache.instance.tryEmit(KycCancelEvent)
            mViewModel.kycRetentionPageTrack(0)
            exitDialog.dismiss()
            finish()
        }
        exitDialog.setCustomView(inflater.root).showDialog()
    }

    override fun initListener() {
        super.initListener()
        // Closing here only finishes the screen and emits no cancel event.
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        // Only the trailing element at index 0 is handled.
        mBinding.mHeaderBar.setOnTrailingElementClickListener { index ->
            if (index == 0) {
                openActivity(HelpCenterActivity::class.java)
            }
        }
        mBinding.tvContinue.clickWithDebounce {
            requestCameraPermission()
        }
    }

    fun requestCameraPermission() {
        // 这里真是请求camera权限
        PermissionHelper.with(this).permission(PermissionRegistry.getCameraPermission())
            .request { _, deniedList ->
                if (deniedList.isNotEmpty()) {
                    // A permanently denied permission cannot be requested again, so the dialog
                    // points to settings. Any other denial only shows a toast.
                    if (PermissionHelper.isPermanentlyDenied(this@AccountFaceVerificationActivity, deniedList)) permissionDialog.showDialog()
                    else ToastHelper.show(getString(R.string.unable_to_verify_please_enable_camera_permission))
                } else {
                    // With every permission granted, the KYC call starts, and its result comes
                    // back through kycResultLiveData.
                    mViewModel.startKycApi()
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // Once the video has ended, it is neither paused here nor restarted in onResume, so it
        // stays on its last frame.
        if (player.playbackState != Player.STATE_ENDED) {
            if (player.isPlaying) {
                player.playWhenReady = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (player.playbackState != Player.STATE_ENDED) {
            if (!player.isPlaying) {
                player.playWhenReady = true
            }
        }
    }

    override fun onDestroy() {
        // The SDK is dismissed before the base teardown, and the player is released after it.
        SumSubSdkUtils.dismissSdk()
        super.onDestroy()
        player.release()
        OtpVerifyController.clearAll()
    }
}
