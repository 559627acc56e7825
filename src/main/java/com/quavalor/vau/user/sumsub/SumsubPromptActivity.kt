/*
 * Shows an identity-verification prompt that asks once for consent to share data, fetches an
 * access token, and starts the Sumsub SDK after microphone permission is granted. Intent extras
 * are read lazily and copied into the view model in initParam. Later code reads these values back
 * from the view model. Two things request the permission: each emission of the view model's event
 * flow, collected only while the activity is resumed, and the Next button once a token exists. SDK
 * callbacks store the latest status, broadcast events through FlowCache and then route into
 * handleExit, which decides whether to return a result, show an exit dialog or just close.
 */
package com.quavalor.vau.user.sumsub

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.Lifecycle
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySumsubPromptBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.FlowCache
import unnamed.SumSubSdkUtils
import unnamed.SumsubActivityValidator
import unnamed.SumsubAgreeEvent
import unnamed.SumsubResultEvent
import unnamed.SumsubStateEvent
import unnamed.Logger
import unnamed.ToastHelper
import unnamed.PermissionHelper
import unnamed.KycExitDialog
import unnamed.CallAccountEvent
import unnamed.ServiceRegistry
import unnamed.runThrottled
import unnamed.setDebouncedClickListener

/**
 * 认证提示页
 */
class SumsubPromptActivity :
    BaseMvvmActivity<ActivitySumsubPromptBinding, SumsubPromptViewModel>() {

    companion object {

        private const val TARGET_TAG = "targetTag"
        private const val TYPE = "type"
        private const val IS_CALL_ACCOUNT_API = "isCallAccountApi"
        private const val CAMPAIGN_ID = "campaignId"
        private const val KYC_EXIT_DATA_BEAN = "kycExitDataBean"

        fun startPrompt(
            context: Context,
            type: String? = null,
            targetTag: String? = null,
            campaignId: String? = null,
            kycExitDataBean: KycExitDataBean? = null,
            lifecycleOwner: LifecycleOwner? = null
        ) {
            // Launch is handed to SumsubActivityValidator inside runThrottled instead of starting
            // this activity directly, with every argument passed through unchanged.
            runThrottled {
                SumsubActivityValidator.validate(
                    context,
                    type,
                    targetTag,
                    campaignId = campaignId,
                    kycExitDataBean = kycExitDataBean,
                    lifecycleOwner = lifecycleOwner,
                )
            }
        }

        fun startPromptSimple(context: Context) {
            runThrottled {
                // Only the context and simpleValidate = true are passed, so the type, tag,
                // campaign, exit bean and lifecycle owner keep the validator's defaults.
                SumsubActivityValidator.validate(context, simpleValidate = true)
            }
        }
    }

    /**
     * Unlike the other extras this is public, and it is echoed back in every SumsubResultEvent
     * emitted by handleExit.
     */
    val targetTag by lazy {
        intent.getStringExtra(TARGET_TAG)
    }
    private val type by lazy {
        intent.getStringExtra(TYPE)
    }
    private val isCallAccountApi by lazy {
        // When the extra is absent this defaults to false, and then status changes emit no
        // CallAccountEvent.
        intent.getBooleanExtra(IS_CALL_ACCOUNT_API, false)
    }
    private val campaignId by lazy {
        intent.getStringExtra(CAMPAIGN_ID)
    }

    private val kycExitDataBean by lazy {
        intent.getParcelableExtra<KycExitDataBean>(KYC_EXIT_DATA_BEAN)
    }
    // 认证状态，默认 sum_sub_init
    var status: String? = "sum_sub_init"

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // handleExit and the SDK callbacks read the type, flag and exit bean back through the view
        // model getters rather than from these lazy properties.
        mViewModel.setType(type)
        mViewModel.setCallAccountApi(isCallAccountApi)
        mViewModel.setCampaignId(campaignId)
        mViewModel.setKycExitDataBean(kycExitDataBean)
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // Collection pauses whenever the activity drops below RESUMED and restarts on resume,
            // so any emission leads to a permission request only while the activity is in the
            // foreground.
            mViewModel.getEventFlow().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    requestRecordAudioPermission()
                }
        }
    }

    override fun initData() {
        super.initData()
        // This first token request passes no argument, while the Next button passes true when it
        // finds the token still blank.
        mViewModel.getKycSumsubAccessToken()
    }

    override fun initView() {
        // The consent dialog appears only while the stored agreement flag is false; once it has
        // been saved as true, later visits skip it.
        if (!SpManager.isSumsubAgree()) {
            //底部双按钮二次确认
            BottomAgreeRejectDialog.Builder(this)
                .setTitleText(
                    getString(
                        R.string.allow_x_to_verification_function,
                        getString(BrandR.string.brand_app_name)
                    )
                )
                .setContent5(getString(R.string.x_transmits_your_your_we_your_data, getString(BrandR.string.brand_app_name)))
                .setStartText4(getString(R.string.old_back))
                .setEndText4(getString(R.string.agree)) // 同意
                .setAgreeChecked(true)
                .setAgreeText2(getString(R.string.by_clicking_agree_you_your_information))
                .setNeedAgreeOnEndClick(true)
                .setFitContent(false)
                .setShowTitleTrailingIcon(false)
                .setShowCloseIcon(false)
                .setOnStartListener2 { isAgree ->
                    finish()
                }
                .setOnEndListener2 { dialog, isAgree ->
                    if (isAgree) {
                        // The flag is saved only when the agreement box is checked; the start
                        // button instead closes the whole activity.
                        SpManager.saveSumsubAgree(true)
                    }
                }
                .build()
                .showDialog()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivClose.setDebouncedClickListener {
            handleExit()
        }
        mBinding.tvNext.setDebouncedClickListener {
            val accessToken = mViewModel.getAccessToken()
            // A null or blank token starts a new fetch instead of the SDK; any other value goes
            // straight to the permission request.
            if (accessToken.isNullOrBlank()) {
                mViewModel.getKycSumsubAccessToken(true)
            } else {
                requestRecordAudioPermission()
            }
        }
    }

    /**
     * If permission is granted the SDK starts; if it is refused, a toast is shown and the activity
     * stays open.
     */
    fun requestRecordAudioPermission() {
        PermissionHelper.request(
            activity = this,
            permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        ) { result ->
            if (result) {
                startSumsubSdk()
            } else {
                ToastHelper.show(getString(R.string.please_give_us_the_settings))
            }
        }
    }

    private fun startSumsubSdk() {
        // Each status change stores the value, emits SumsubAgreeEvent that is true only for
        // "sum_sub_success", and then calls handleExit. For example, "sum_sub_reject" gives
        // SumsubAgreeEvent(false), and with an exit bean present it finishes at once with a result
        // event.
        SumSubSdkUtils.start(
            this,
            accessToken = mViewModel.getAccessToken(),
            newToken = mViewModel::getNewToken,
            onStatusChanged = { status ->
                Logger.logDebugWithTag("SumsubPromptActivity", ">> status:$status")
                this@SumsubPromptActivity.status = status
                FlowCache.tryEmit(
                    SumsubAgreeEvent(
                        status == "sum_sub_success"
                    )
                )
                if (mViewModel.isCallAccountApi()) {
                    // This is emitted only when the isCallAccountApi extra was true.
                    FlowCache.tryEmit(CallAccountEvent)
                }
                handleExit()
            },
            onChatRequest = { HelpCenterActivity.start(this) },
            onStateChanged = {
                FlowCache.tryEmit(
                    SumsubStateEvent(
                        it,
                        mViewModel.getType()
                    )
                )
            }
        )
    }

    override fun onDestroy() {
        // The SDK is dismissed before the base class tears the activity down.
        SumSubSdkUtils.dismissSdk()
        super.onDestroy()
    }

    // 认证已有结果时直接回传结果并关闭，否则弹出退出确认
    private fun handleExit() {
        // Without an exit bean the activity finishes and emits no result event. With one, a final
        // status ("sum_sub_success" or "sum_sub_reject") is reported at once, and any other
        // status, including the initial "sum_sub_init", opens the exit dialog.
        mViewModel.getKycExitDataBean()?.let { kycExitDataBean ->
            if (status == "sum_sub_success" || status == "sum_sub_reject") {
                FlowCache.tryEmit(
                    SumsubResultEvent(
                        status,
                        mViewModel.getType(),
                        targetTag
                    )
                )
                finish()
                return
            }
            // If the registry has no KycExitDialog, the safe call skips the dialog and the return
            // below leaves the activity open.
            ServiceRegistry.get(KycExitDialog::class.java)?.showExit(
                kycExitDataBean,
                this,
                onConfirm = {
                    FlowCache.tryEmit(
                        SumsubResultEvent(
                            status,
                            mViewModel.getType(),
                            targetTag
                        )
                    )
                    finish()
                }
            ) {
                // This trailing lambda is the dialog's second callback; like onConfirm, it reports
                // the current status and closes the activity.
                FlowCache.tryEmit(
                    SumsubResultEvent(
                        status,
                        mViewModel.getType(),
                        targetTag
                    )
                )
                finish()
            }
            return
        }
        finish()
    }

    override fun handleBackPressEvent() {
        // A back press follows the same exit rules as the close icon and each SDK status change.
        handleExit()
    }

    override fun registerBackPressEvent() = true
}
