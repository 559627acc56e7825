/*
 * Runs one face-verification step inside an OTP flow, opened via start2 with an OTPSendRequestBean
 * that initParam stores on the view model for every later step. Tapping continue asks for camera
 * permission. On grant it sends the SDK meta info to pofInitApi, and the init-success LiveData
 * then starts the ZLZFacade capture. A completed capture calls pofVerifyApi and an interrupted one
 * calls pofInterruptedApi. Verify success hands the next steps to OtpVerifyHelper, and failures
 * become dialogs, several of which restart at the permission step. A lazily built ExoPlayer shows
 * a guide video that follows onResume/onPause and is released in onDestroy.
 */
package com.quavalor.vau.user.src.pof

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.ap.drabelio.hummer.api.IZLZCallback
import com.ap.drabelio.hummer.api.ZLZFacade
import com.ap.drabelio.hummer.api.ZLZRequest
import com.ap.drabelio.hummer.api.ZLZResponse
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.POFInitBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityFaceVerificationBinding
import com.quavalor.vau.user.src.otp.OTPActivity
import com.quavalor.vau.user.src.passkey.PasskeyVerificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppEventBus
import unnamed.AppInfo
import unnamed.BundleUtils
import unnamed.DeviceInfo
import unnamed.DialogContract
import unnamed.EventMessage
import unnamed.HelpUrlProvider
import unnamed.Logger4
import unnamed.OtpVerifyController
import unnamed.OtpVerifyHelper
import unnamed.PermissionRegistry
import unnamed.PermissionRequester
import unnamed.PlaybackStateListener
import unnamed.SwitchMethodAdapter
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.orDefault

class FaceVerificationActivity : BaseMvvmActivity<ActivityFaceVerificationBinding,POFViewModel>() {
    /**
     * Each dialog, adapter and player below is built on first use and then reused for the
     * activity's lifetime, so repeated failures reshow the same dialog instance.
     */
    private val switchDialog by lazy { createSwitchDialog(this) }
    private val adapter by lazy { createAdapter() }
    /**
     * The first access is normally in onResume, and createPlayer reads mBinding there, so the
     * binding must already exist by that point.
     */
    private val player by lazy { createPlayer(this) }
    /**
     * This is resolved once, so a theme change only picks the other video if the activity is
     * recreated.
     */
    private val videoResId by lazy { resolveVideoResId() }
    private val cameraPermissionDialog by lazy {
        createCameraPermissionDialog(this)
    }
    private val maxAttemptsDialog by lazy {
        createMaxAttemptsDialog(this)
    }
    private val maxAttemptsPageDialog by lazy { createMaxAttemptsPageDialog(this) }
    private val faceCaptureFailedDialog by lazy {
        createFaceCaptureFailedDialog(this)
    }
    private val verificationFailedDialog by lazy {
        createVerificationFailedDialog(this)
    }
    companion object {
        /**
         * Launching is skipped when the caller is a finishing or destroyed activity. The extra key
         * must match the one initParam reads, or the new screen gets a null bean.
         */
        fun start2(context: Context, bean: OTPSendRequestBean?) {
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            val intent = Intent(context, FaceVerificationActivity::class.java)
            val bundle = BundleUtils.emptyBundle()
            bundle.putParcelable("OTPSendRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    /**
     * The primary button restarts from the permission check, so a retry always runs a fresh
     * pofInitApi before the SDK starts again.
     */
    private fun createFaceCaptureFailedDialog(activity: FaceVerificationActivity): DialogContract {
        return CenterActionWithIconDialog.Builder(activity)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(activity.getString(string.face_capture_failed))
            .setMessage(activity.getString(string.make_sure_youre_also_try_neutral_background))
            .setVerticalButtons(true)
            .setVerticalPrimaryText(activity.getString(string.old_try_again))
            .setVerticalSecondaryText(activity.getString(string.confirm))
            .setVerticalPrimaryClickListener { v -> retryFaceCapture(activity, v) }
            .build()
    }
    /**
     * The clicked view is unused, and the retry goes through the full permission-then-init chain.
     */
    private fun retryFaceCapture(activity: FaceVerificationActivity, v: TextView) {
        activity.requestCameraPermission()
    }
    private fun createVerificationFailedDialog(activity: FaceVerificationActivity): DialogContract {
        return CenterActionWithIconDialog.Builder(activity)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(activity.getString(string.verification_failed))
            .setMessage(activity.getString(string.your_verification_is_please_verify_again))
            .setVerticalButtons(true)
            .setVerticalPrimaryText(activity.getString(string.old_try_again))
            .setVerticalSecondaryText(activity.getString(string.confirm))
            .setVerticalPrimaryClickListener { v -> retryVerification(activity, v) }
            .build()
    }
    private fun retryVerification(activity: FaceVerificationActivity, v: TextView) {
        activity.requestCameraPermission()
    }
    /**
     * The only button is confirm and no click listener is set, so this failure offers no retry
     * path.
     */
    private fun createMaxAttemptsDialog(activity: FaceVerificationActivity): DialogContract {
        return CenterActionWithIconDialog.Builder(activity)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(activity.getString(string.maximum_face_attempts_exceeded))
            .setMessage(activity.getString(string.too_many_failed_try_or_the_restriction))
            .setVerticalButtons(true)
            .setVerticalPrimaryText(activity.getString(string.confirm))
            .build()
    }
    /**
     * This is shown only for a permanently denied camera permission, because the app can no longer
     * ask and the user must grant it in system settings.
     */
    private fun createCameraPermissionDialog(activity: FaceVerificationActivity): DialogContract {
        return CenterActionDialog.Builder(activity)
            .setTitle(activity.getString(string.camera_permission_is_not_enabled))
            .setMessage(activity.getString(string.unable_to_verify_please_camera_permission))
            .setNegativeText(activity.getString(string.old_got_it))
            .setPositiveText(activity.getString(string.go_to_settings))
            .setPositiveClickListener { v -> openAppSettings(activity, v) }
            .build()
    }
    private fun openAppSettings(activity: FaceVerificationActivity, v: TextView) {
        activity.let { PermissionRequester.openSettings(it, PermissionRegistry.cameraPermissions()) }
    }
    /**
     * This has the same title as maxAttemptsDialog but a different message, and is reached from
     * PofUnavailable rather than PofNotEligible.
     */
    private fun createMaxAttemptsPageDialog(activity: FaceVerificationActivity): DialogContract {
        return CenterActionWithIconDialog.Builder(activity)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(activity.getString(string.maximum_face_attempts_exceeded))
            .setMessage(activity.getString(string.too_many_failed_please_the_page))
            .setVerticalButtons(true)
            .setVerticalPrimaryText(activity.getString(string.confirm))
            .build()
    }
    /**
     * Setting the media item and calling prepare loads the clip, but nothing starts it here.
     * playWhenReady stays false until onResume sets it.
     */
    private fun createPlayer(activity: FaceVerificationActivity): ExoPlayer {
        return ExoPlayer.Builder(activity).build()
            .also { exoPlayer ->
                // 准备 MediaItem
                exoPlayer.setMediaItem(
                    MediaItem.fromUri(
                        RawResourceDataSource.buildRawResourceUri(videoResId)
                    )
                )
                exoPlayer.prepare()
                // With repeat off, the clip plays once and reaches STATE_ENDED, after which
                // onPause and onResume leave it alone.
                exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                // 绑定到 PlayerView
                activity.mBinding.playerView.player = exoPlayer
                // 播放状态监听
                exoPlayer.addListener(PlaybackStateListener())
            }
    }
    /**
     * Tells the flow that opened this screen that the user left, by posting srcId, businessId and
     * passThrough on the bean's own eventTag. Nothing is posted when the bean is null.
     */
    private fun sendOtpNotice() {
        mViewModel.otpSendRequestBean?.let { requestBean ->
            val bean = OtpNoticeBean(
                requestBean.srcId,
                requestBean.businessId,
                requestBean.passThrough
            )
            AppEventBus.post(EventMessage(requestBean.eventTag, bean, false))
        }
    }
    /**
     * The list is recomputed and the item click handler reinstalled on every open, so each click
     * closes over the current switchDataList.
     */
    private fun showSwitchMethodDialog() {
        val activity = this
        val otpSendRequestBean = mViewModel.otpSendRequestBean
        val switchDataList = OtpVerifyHelper.getSwitchMethods(activity, otpSendRequestBean)
        activity.adapter.setList(switchDataList)
        ViewUtils.setOnSingleItemClick(adapter) { _, _, position ->
            activity.switchDialog.dismissDialog()
            // getOrNull drops a click whose position is outside the current list instead of
            // throwing.
            val data = switchDataList.getOrNull(position) ?: return@setOnSingleItemClick
            activity.switchDialog.dismissDialog()
            when (data.otpType) {
                // DRABELIO relaunches this same screen with the same bean. The finish below then
                // closes the old instance, so only one copy remains.
                OTPVerifyType.DRABELIO -> start2(activity, activity.mViewModel.otpSendRequestBean)
                OTPVerifyType.PASSKEY_OTHERS -> {
                    // sendCodeType is written on the shared bean before it is passed on, so the
                    // next screen sees the chosen method.
                    activity.mViewModel.otpSendRequestBean?.sendCodeType = data.otpType
                    PasskeyVerificationActivity.start(activity, activity.mViewModel.otpSendRequestBean)
                }
                else -> {
                    activity.mViewModel.otpSendRequestBean?.sendCodeType = data.otpType
                    OTPActivity.start(activity, activity.mViewModel.otpSendRequestBean)
                }
            }
            // Every successful selection ends this screen, so the user cannot return here with
            // back from the chosen method.
            activity.finish()
        }
        activity.switchDialog.setAdapter(activity.adapter)
        activity.switchDialog.showDialog()
    }
    private fun createAdapter(): SwitchMethodAdapter {
        return SwitchMethodAdapter()
    }
    private fun createSwitchDialog(activity: FaceVerificationActivity): BottomListDialog {
        return BottomListDialog.Builder(activity)
            .setTitle(activity.getString(string.switch_verification))
            .build()
    }
    private fun resolveVideoResId(): Int {
        // Light mode picks the standard clip, and any other mode picks the dark variant.
        return if (AppInfo.isLightMode()) {
            com.quavalor.vau.user.R.raw.video_face_verification
        } else {
            com.quavalor.vau.user.R.raw.video_face_verification_d
        }
    }
    private fun startDrabelioVerification(bean: POFInitBean?) {
        // The request is built and the SDK started off the main thread. The callbacks call the
        // view model from whatever thread the SDK uses.
        lifecycleScope.launch(Dispatchers.Default) {
            val request = ZLZRequest().apply {
                bizConfig = mapOf(
                    "zlzContext" to this@FaceVerificationActivity,
                    "zlzLocale" to DeviceInfo.getLocale(),
                    "chameleon_config_path" to "config_connect_native.zip"
                )
                // When the bean or its clientCfg is null, orDefault supplies the config, and a
                // null bean also passes a null pofId to the API calls below.
                zlzConfig = bean?.clientCfg.orDefault()
            }

            ZLZFacade.getInstance().start(request, object : IZLZCallback {
                override fun onCompleted(response: ZLZResponse?) {
                    // retCode is only logged. A completed capture always goes on to pofVerifyApi,
                    // and the outcome comes back through the view model's LiveData.
                    val retCode = response?.retCode
                    val errMsg = response?.extInfo
                    Logger4.debug("onCompleted -> retCode = $retCode errMsg = ${GsonUtil.toJson(errMsg)}")
                    mViewModel.pofVerifyApi(bean?.pofId)
                }

                override fun onInterrupted(response: ZLZResponse?) {
                    val retCode = response?.retCode
                    val errMsg = response?.extInfo
                    Logger4.debug("onInterrupted -> retCode = $retCode errMsg = ${GsonUtil.toJson(errMsg)}")
                    // The whole response is forwarded, so the view model can decide which
                    // PofFailure, if any, to emit.
                    mViewModel.pofInterruptedApi(bean?.pofId, response)
                }
            })
        }
    }
    override fun createObserver() {
        // The loading dialog is hidden before any failure dialog appears, so the two never
        // overlap.
        mViewModel.pofFailedLiveData.observe(this) { pofFailure ->
            this.hideLoadDialog()
            handlePofState(pofFailure)
        }
        mViewModel.pofInitSuccessLiveData.observe(this) {
            // This is the second half of requestCameraPermission's chain: pofInitApi success lands
            // here and starts capture with the returned config.
            startDrabelioVerification(it)
        }
        mViewModel.pofVerifySuccessLiveData.observe(this) {
            // A null payload passes a null nextVerifyList, leaving OtpVerifyHelper to decide what
            // follows.
            OtpVerifyHelper.startNextVerify(this, it?.nextVerifyList, mViewModel.otpSendRequestBean)
        }
    }
    private fun handlePofState(pofFailure: POFViewModel.PofFailure) {
        // The fixed outcomes reuse the cached dialogs. The POI and fake-face cases carry a server
        // message, so they build a new dialog each time.
        when (pofFailure) {
            POFViewModel.PofFailure.PofNotEligible -> {
                maxAttemptsDialog.showDialog()
            }
            POFViewModel.PofFailure.PofUnavailable -> {
                maxAttemptsPageDialog.showDialog()
            }

            POFViewModel.PofFailure.PofBlocked -> {
                faceCaptureFailedDialog.showDialog()
            }

            POFViewModel.PofFailure.PofRejected -> {
                verificationFailedDialog.showDialog()
            }

            is POFViewModel.PofFailure.PoiNotCertified -> {
                // Certification and photo problems get a confirm-only dialog, since another
                // capture would not change them.
                showFailureDialog(failure = pofFailure.message,false)
            }

            is POFViewModel.PofFailure.PoiPhotoUnqualified -> {
                showFailureDialog(failure = pofFailure.message,false)
            }

            is POFViewModel.PofFailure.FakeFaceAttack -> {
                // Only a fake-face result offers try again, which restarts the permission and init
                // chain.
                showFailureDialog(pofFailure.message,true)
            }
        }
    }
    /**
     * For example, isShowTry=true gives horizontal confirm and try-again buttons with retry on the
     * positive one, while false gives a single vertical confirm button with no listener.
     */
    private fun showFailureDialog(failure: String?,isShowTry:Boolean) {
        CenterActionWithIconDialog.Builder(this)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(getString(string.verification_failed))
            .setMessage(failure)
            .apply {
                if (isShowTry) {
                    setNegativeText(getString(string.confirm))
                        .setPositiveText(getString(string.try_again))
                        .setPositiveClickListener { v -> retryCameraPermission(this@FaceVerificationActivity, v) }
                } else {
                    setVerticalButtons(true)
                        .setVerticalPrimaryText(getString(string.confirm))
                }
            }
            .build()
            .showDialog()
    }
    private fun retryCameraPermission(activity: FaceVerificationActivity, v: TextView) {
        activity.requestCameraPermission()
    }
    override fun initListener() {
        val activity = this
        // System back and the header's leading icon both send the OTP notice before finishing, so
        // the caller is told on either exit path.
        onBackPressedDispatcher.addCallback(activity,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                activity.sendOtpNotice()
                this@FaceVerificationActivity.finish()
            }
        })
        activity.mBinding.mHeaderBar.setLeadingIconClickListener { v ->
            activity.sendOtpNotice()
            activity.finish()
        }
        activity.mBinding.mHeaderBar.setOnTrailingElementClickListener { position ->
            when (position.toInt()){
                0 ->  HelpCenterActivity.start(activity)
            }
        }
        ViewUtils.setOnSingleClick(mBinding.tvContinue){ v->
            activity.requestCameraPermission()
        }
        ViewUtils.setOnSingleClick(mBinding.tvSwitch){ v->
            activity.showSwitchMethodDialog()
        }
    }
    /**
     * If any permission is denied, capture does not start. For example, a first refusal without
     * permanent denial shows a toast and the next continue tap asks again, while a permanent
     * denial shows the settings dialog.
     */
    private fun requestCameraPermission() {
        val activity = this
        PermissionRequester.with(activity)
            .permissions(PermissionRegistry.cameraPermissions())
            .request { granted, denied ->
                if (denied.isNotEmpty()) {
                    // Permanently denied: offer to open the settings page instead of asking again
                    if (PermissionRequester.isPermanentlyDenied(activity, denied)) {
                        activity.cameraPermissionDialog.showDialog()
                    } else {
                        ToastUtils.show(activity.getString(string.unable_to_verify_please_camera_permission_2))
                    }
                } else {
                    // Meta info is read only after all camera permissions are granted, and
                    // pofInitApi's success triggers startDrabelioVerification through the
                    // observer.
                    val metaInfo = ZLZFacade.getMetaInfo(activity)
                    activity.mViewModel.pofInitApi(metaInfo)
                }
            }
    }
    private fun openAgreement(activity: FaceVerificationActivity) {
        // The agreement opens in the in-app HTML page, titled with the agreement string.
        val agreementUrl = HelpUrlProvider.getAgreementUrl()
        activity.let {
            NewHtmlActivity.openPage(
            it, agreementUrl, it.getString(string.agreement)
        )
        }
    }
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // This must run before initView and the observers, since they all read otpSendRequestBean.
        // A null extra leaves it null, and the switch list, notice and routing then get a null
        // bean.
        mViewModel.otpSendRequestBean = intent.getParcelableExtra("OTPSendRequestBean")
    }
    override fun initView() {
        val activity = this
        val tvAgreement = activity.getString(string.view_agreement)
        val text = activity.getString(string.for_the_security_we_your_identity)
        // The link text is appended after the body text and then registered as the part that opens
        // the agreement.
        activity.mBinding.tvAgreement.setText(text + tvAgreement)
        activity.mBinding.tvAgreement.set(tvAgreement) { openAgreement(activity) }
        // This uses the same helper as showSwitchMethodDialog, so the switch button is hidden
        // exactly when the dialog would be empty.
        val switchDataList = OtpVerifyHelper.getSwitchMethods(activity, mViewModel.otpSendRequestBean)
        if (switchDataList.isEmpty()) {
            activity.mBinding.tvSwitch.visibility = View.GONE
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The player is released here because it holds decoder and surface resources that are not
        // tied to the view.
        player.release() // 释放资源
        // Clears OtpVerifyController whenever this screen is destroyed, including when a switch
        // method finishes it.
        OtpVerifyController.clear()
    }
    override fun onPause() {
        super.onPause()
        // 暂停播放（仅在播放中时）
        if (player.playbackState != Player.STATE_ENDED && player.isPlaying) {
            player.playWhenReady = false
        }
    }
    override fun onResume() {
        super.onResume()
        // 恢复播放（仅在已暂停时）
        if (player.playbackState != Player.STATE_ENDED && !player.isPlaying) {
            player.playWhenReady = true
        }
    }
}
