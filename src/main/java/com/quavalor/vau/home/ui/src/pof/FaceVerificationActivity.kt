/*
 * Runs a face-verification step of an OTP flow. An intro screen plays a short video; once Continue
 * is tapped and camera permissions are granted, it asks the view model to start a POF session and
 * hands the returned client config to the ZLZFacade SDK. When the SDK completes or is interrupted,
 * the result goes back to the view model. Its LiveData then either moves on to the next
 * verification through SrcHelper or reports a failure state that picks one of four error dialogs.
 * The OTPSendRequestBean passed to open lives on the view model and is shared by the cancel event,
 * the next-step navigation and the method-switch dialog.
 */
package com.quavalor.vau.home.ui.src.pof

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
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
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.POFInitBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.databinding.ActivityFaceVerificationBinding
import com.quavalor.vau.home.ui.src.SrcHelper
import com.quavalor.vau.home.ui.src.otp.OTPActivity
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import com.quavalor.vau.home.ui.src.otp.SwitchOtpMethodAdapter
import com.quavalor.vau.language.R.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppRouter
import unnamed.AppUrls
import unnamed.BundleBuilder
import unnamed.CameraPermission
import unnamed.DeviceInfo
import unnamed.EventBus
import unnamed.LocaleHelper
import unnamed.LogUtils
import unnamed.OtpCancelEvent
import unnamed.PlayerAnalyticsListener
import unnamed.RawResources
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.ViewClickUtils
import unnamed.saj

class FaceVerificationActivity : BaseMvvmActivity<ActivityFaceVerificationBinding, POFViewModel>() {

    companion object {
        /**
         * Stores the optional bean under the literal key "OTPSendRequestBean", which initParam
         * reads back, so both literals must change together. A null bean leaves the view model's
         * bean null, and sendCancelEvent then does nothing.
         */
        fun open(context: Context, bean: OTPSendRequestBean? = null) {
            val intent = Intent(context, FaceVerificationActivity::class.java)
            val bundle = BundleBuilder.create()
            bundle.putParcelable("OTPSendRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val switchOtpMethodDialog: BottomListDialog by lazy {
        BottomListDialog
            .Builder(this)
            .setTitle(getString(string.switch_verification))
            .build()
    }

    private val switchOtpMethodAdapter: SwitchOtpMethodAdapter by lazy {
        SwitchOtpMethodAdapter()
    }

    /**
     * Built on first access, which in this class is onResume; it loads the device-specific raw
     * video, prepares it and attaches itself to playerView. Repeat is off, so the video plays once
     * and then stays in STATE_ENDED, which onPause and onResume both check.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            val mediaItem = MediaItem.fromUri(RawResources.buildRawResourceUri(videoResId))
            setMediaItem(mediaItem)
            prepare()
            repeatMode = Player.REPEAT_MODE_OFF
            mBinding.playerView.player = this
            addAnalyticsListener(PlayerAnalyticsListener())
        }
    }

    private val videoResId: Int by lazy {
        if (DeviceInfo.isTablet) {
            raw.video_face_recognition_dialog
        } else {
            raw.video_face_recognition_dialog_d
        }
    }

    private val noCameraPermissionDialog by lazy {
        CenterActionDialog.Builder(this)
            .setTitle(getString(string.camera_permission_is_not_enabled))
            .setContent(getString(string.unable_to_verify_please_camera_permission))
            .setStartText(getString(string.got_it))
            .setEndText(getString(string.go_to_settings))
            .setOnEndListener {
                // Open the system settings page for the camera permission
                saj.n(this, CameraPermission.permissions())
            }.build()
    }

    /**
     * The four failure dialogs are each built once on first show and then reused, and pofFailed
     * maps each PofVerifyFailedState to one of them. The two attempt-limit dialogs only close; the
     * capture and verify dialogs rerun initPof from their end button.
     */
    private val faceVerifyTooManyFailedDialog by lazy {
        CenterActionWithIconDialog.Builder(this)
            .iconRes(raw.lottie_dialog_error)
            .setTitle(getString(string.maximum_face_attempts_exceeded))
            .setContent(getString(string.too_many_failed_try_or_the_restriction))
            .setCancelable(true)
            .setStartText(getString(string.confirm))
            .build()
    }

    private val ordersTooManyFailedDialog by lazy {
        CenterActionWithIconDialog.Builder(this)
            .iconRes(raw.lottie_dialog_error)
            .setTitle(getString(string.maximum_face_attempts_exceeded))
            .setContent(getString(string.too_many_failed_please_the_page))
            .setCancelable(true)
            .setStartText(getString(string.confirm))
            .build()
    }

    private val faceCaptureFailedDialog by lazy {
        CenterActionWithIconDialog.Builder(this)
            .iconRes(raw.lottie_dialog_error)
            .setTitle(getString(string.face_capture_failed))
            .setContent(getString(string.make_sure_you_also_neutral_background))
            .setCancelable(true)
            .setStartText(getString(string.try_again))
            .setEndText(getString(string.confirm))
            .setOnEndListener {
                initPof()
            }.build()
    }

    private val faceVerifyFailedDialog by lazy {
        CenterActionWithIconDialog.Builder(this)
            .iconRes(raw.lottie_dialog_error)
            .setTitle(getString(string.verification_failed))
            .setContent(getString(string.your_verification_is_verify_again))
            .setCancelable(true)
            .setStartText(getString(string.try_again))
            .setEndText(getString(string.confirm))
            .setOnEndListener {
                initPof()
            }.build()
    }

    override fun initParam(bundle: Bundle?) {
        super.initParam(bundle)
        // Puts the bean from open on the view model, where every later step reads it; the value is
        // null when the extra is absent.
        mViewModel.otpSendRequestBean = intent.getParcelableExtra("OTPSendRequestBean")
    }

    override fun initView() {
        // The agreement label is appended last so that the string passed to set matches the tail
        // of the text, which becomes an underlined link to the agreement page.
        mBinding.tvAgreement.text = getString(string.for_the_security_we_your_identity) + getString(string.view_agreement)
        mBinding.tvAgreement.set(getString(string.view_agreement), underline = true) {
            NewHtmlActivity.open(this@FaceVerificationActivity, AppUrls.agreement(), getString(string.agreement))
        }

        // Hides the switch entry when SrcHelper offers no alternative methods for this bean;
        // showSwitchMethodDialog builds the same list again when tapped.
        val switchMethodDataList = SrcHelper.switchMethodDataList(this, mViewModel.otpSendRequestBean)
        if (switchMethodDataList.isEmpty()) {
            mBinding.tvSwitch.visibility = View.GONE
        }
    }

    override fun createObserver() {
        // On a failure, hides the loading dialog before showing the matching error dialog.
        mViewModel.pofFailedLiveData.observe(this) {
            hideLoadDialog()
            pofFailed(it)
        }

        mViewModel.pofInitSuccessLiveData.observe(this) {
            // On init success, passes the POFInitBean whose clientCfg and pofId drive the SDK
            // call.
            callDrabelio(it)
        }

        mViewModel.pofVerifySuccessLiveData.observe(this) {
            // A null result passes a null nextVerifyList to SrcHelper.nextVerify, together with
            // the original bean.
            SrcHelper.nextVerify(this, it?.nextVerifyList, mViewModel.otpSendRequestBean)
        }
    }

    override fun initListener() {
        // System back and the header back icon both post the cancel event before finishing, so the
        // cancel is reported on either exit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sendCancelEvent()
                finish()
            }
        })

        mBinding.mHeaderBar
            .setEndIconClickListener {
                AppRouter.navigate("/account/helpCenter")
            }.setStartBackIconClickListener {
                sendCancelEvent()
                finish()
            }

        ViewClickUtils.setOnClick(mBinding.tvContinue) {
            initPof()
        }

        ViewClickUtils.setOnClick(mBinding.tvSwitch) {
            showSwitchMethodDialog()
        }
    }

    // Starts the DRABELIO face verification with the client config from the init response
    private fun callDrabelio(bean: POFInitBean?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val request = ZLZRequest()
            // Gives the SDK the activity itself as its context and the app's current locale, next
            // to clientCfg from the init response.
            val bizConfig = mapOf(
                "zlzContext" to this@FaceVerificationActivity,
                "zlzLocale" to LocaleHelper.currentLocale()
            )
            request.bizConfig = bizConfig
            request.zlzConfig = StringUtils.orDefault(bean?.clientCfg)

            ZLZFacade.getInstance().start(request, object : IZLZCallback {
                // retCode is only logged here; the verdict is left to pofVerifyApi, which gets the
                // session's pofId (null if the init bean was null).
                override fun onCompleted(response: ZLZResponse?) {
                    val retCode = response?.retCode
                    val errMsg = response?.extInfo
                    LogUtils.log("onCompleted -> retCode = $retCode errMsg = ${GsonUtil.toJson(errMsg)}")
                    mViewModel.pofVerifyApi(bean?.pofId)
                }

                override fun onInterrupted(response: ZLZResponse?) {
                    val retCode = response?.retCode
                    val errMsg = response?.extInfo
                    LogUtils.log("onInterrupted -> retCode = $retCode errMsg = ${GsonUtil.toJson(errMsg)}")
                    // Forwards the whole interrupted response, together with pofId, so the view
                    // model can report it.
                    mViewModel.pofInterruptedApi(bean?.pofId, response)
                }
            })
        }
    }

    private fun pofFailed(state: POFViewModel.PofVerifyFailedState) {
        when (state) {
            POFViewModel.PofVerifyFailedState.FaceVerifyTooManyFailed -> faceVerifyTooManyFailedDialog.showDialog()
            POFViewModel.PofVerifyFailedState.OrdersTooManyFailed -> ordersTooManyFailedDialog.showDialog()
            POFViewModel.PofVerifyFailedState.FaceCaptureFailed -> faceCaptureFailedDialog.showDialog()
            POFViewModel.PofVerifyFailedState.FaceVerifyFailed -> faceVerifyFailedDialog.showDialog()
        }
    }

    /**
     * Runs from Continue and from the two retry dialogs, and every call asks for the camera
     * permissions again. When the denied set is non-empty, the flow stops here with either the
     * settings dialog or a toast, depending on saj.h(this, denied).
     */
    private fun initPof() {
        saj
            .o(this)
            .j(CameraPermission.permissions())
            .k { _, denied ->
                if (denied.isNotEmpty()) {
                    // Permanently denied permissions can only be granted from the settings page
                    if (saj.h(this, denied)) {
                        noCameraPermissionDialog.showDialog()
                    } else {
                        ToastUtil.show(getString(string.unable_to_verify_please_enable_camera_permission))
                    }
                } else {
                    // Only with every camera permission granted is the device meta info collected
                    // and the init API called; its success triggers callDrabelio.
                    val metaInfo = ZLZFacade.getMetaInfo(this)
                    mViewModel.pofInitApi(metaInfo)
                }
            }
    }

    private fun sendCancelEvent() {
        // Does nothing without a bean. Otherwise the event carries the bean's eventTag plus a
        // notice made of srcId and businessId, with false as its third argument.
        val otpBean = mViewModel.otpSendRequestBean
        otpBean?.let {
            val noticeBean = OtpNoticeBean(otpBean.srcId, otpBean.businessId)
            val event = OtpCancelEvent(it.eventTag, noticeBean, false)
            EventBus.post(event)
        }
    }

    private fun showSwitchMethodDialog() {
        // The list is built again on every open, and the item handler captures this same list, so
        // positions index exactly what the adapter was just given.
        val switchMethodDataList = SrcHelper.switchMethodDataList(this, mViewModel.otpSendRequestBean)
        switchOtpMethodAdapter.setList(switchMethodDataList)
        ViewClickUtils.setOnItemClick(switchOtpMethodAdapter) { _, _, position ->
            switchOtpMethodDialog.dismissDialog()
            // A position outside the list only closes the dialog and does nothing else.
            val itemBean = switchMethodDataList.getOrNull(position) ?: return@setOnItemClick
            switchOtpMethodDialog.dismissDialog()
            // Choosing face verification again starts a fresh instance of this screen. Any other
            // type is written into the shared bean's sendCodeType before OTPActivity opens with
            // it, and this screen finishes in both cases.
            if (itemBean.otpType == OTPVerifyType.DRABELIO) {
                FaceVerificationActivity.open(this, mViewModel.otpSendRequestBean)
            } else {
                mViewModel.otpSendRequestBean?.sendCodeType = itemBean.otpType
                OTPActivity.open(this, mViewModel.otpSendRequestBean)
            }
            finish()
        }
        switchOtpMethodDialog.setAdapter(switchOtpMethodAdapter)
        switchOtpMethodDialog.showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in onResume; OTPHelper.clearReferences runs on every
        // destroy, including the one after switching method.
        player.release()
        OTPHelper.clearReferences()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a video that is still playing; a finished video is left as it is.
        if (player.playbackState != Player.STATE_ENDED && player.isPlaying) {
            player.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts or resumes playback unless the single play-through has ended, so coming back to
        // the screen never replays a finished video.
        if (player.playbackState != Player.STATE_ENDED && !player.isPlaying) {
            player.playWhenReady = true
        }
    }
}
