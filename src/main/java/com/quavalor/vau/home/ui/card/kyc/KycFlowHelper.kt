/*
 * Drives the KYC steps of card opening for a host activity. On construction it subscribes to the
 * KycViewModel's LiveData and to event-bus flows, then turns each state string, poll result or
 * SumSub callback into a dialog, a screen launch, a status request or a short poll. A typical
 * round runs like this: startKycCheckFlow or an event asks the view model for status, the answer
 * arrives on kycProgressLiveData, and its observer picks the POF SumSub screen, the address page
 * or the verify dialog, whose buttons open further screens whose results return as events. Two
 * mutable fields are shared by these paths: the dialog currently shown and the single poll job,
 * which startPoll always cancels before starting anew. The owner calls onDestroy to stop polling
 * and close the dialog.
 */
package com.quavalor.vau.home.ui.card.kyc

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R
import com.quavalor.vau.home.ui.card.address.CardOpenAddressActivity
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoiVerificationActivity
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardKycExitDialogHelper
import com.quavalor.vau.home.ui.card.utils.CardKycRequestHelper
import com.quavalor.vau.home.ui.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import com.quavalor.vau.language.R.string as RString
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.quavalor.vau.wallet.vm.KycViewModel
import com.ixrevan.sns.core.data.model.SNSSDKState

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import unnamed.BusinessIds
import unnamed.CardInfoSyncEvent
import unnamed.EventBus
import unnamed.KycAuditDoneEvent
import unnamed.LifecycleCollector
import unnamed.LogUtils
import unnamed.OtpEvent
import unnamed.StringUtils
import unnamed.SumsubOverEvent
import unnamed.SumsubStatusEvent
import unnamed.ColorResUtils

private const val TAG = "KycFlowHelper"

/**
 * KYC 认证流程辅助类
 *
 * 该类负责管理卡开卡流程中 KYC (Know Your Customer) 的通用逻辑，
 * 包括状态展示、事件监听、SumSub 回调处理、轮询以及数据跟踪。
 */
class KycFlowHelper(
    private val activity: AppCompatActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val kycViewModel: KycViewModel,
    private val cardInfoProvider: () -> CardInfoData?,
    private val notifyUpdateCardStatus: () -> Unit,
    private val poiLauncher: ActivityResultLauncher<Intent>,
    private val sumsubTargetTag: String,
    private val onNavigateToResult: (() -> Unit)? = null
) {

    /** 当前展示的 KYC 验证弹窗实例 */
    private var kycStateDialog: BottomActionWithIconDialog? = null

    /** KYC 审核状态轮询任务 */
    private var pollJob: Job? = null

    /** 获取主题色：高亮文本颜色 */
    private val colorC1e1e1eCffffff: Int by lazy {
        // Resolved from the activity theme on first access and then reused by the span builder and
        // by every buildContentPair call.
        ColorResUtils.getAttrColor(activity, R.attr.color_c1e1e1e_cffffff)
    }

    /** 构建带有颜色 Span 的强调文本 */
    private fun buildSpannable(content: String, subStr: String): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(content)
        // The length taken before appending subStr marks where the highlight starts, e.g. content
        // "Get the " (8 chars) plus subStr "card." (5 chars) colours range 8..13 and leaves the
        // first part in the default colour.
        val length = spannableStringBuilder.length
        spannableStringBuilder.append(subStr)
        // INCLUSIVE_EXCLUSIVE means text inserted at the span start would take the colour while
        // text appended after its end would not.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(colorC1e1e1eCffffff),
            length,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Returns an immutable SpannedString copy, so callers cannot change the builder's text or
        // spans.
        return SpannedString(spannableStringBuilder)
    }

    /** 初始化监听器 */
    init {
        // All observers are registered from the constructor, so they exist before any caller can
        // run startKycCheckFlow; the LiveData observers are removed when lifecycleOwner is
        // destroyed.
        observeKycViewModel()
        observeSumsubEvents()
        observeOtpEvents()
        observeKycRefreshAndCardInfoSyncEvents()
    }

    /** 获取当前卡的申请状态 */
    private fun getCurrentCardApplyStatus() = cardInfoProvider()?.cardApplyStatus

    /** 获取当前持卡人 ID */
    private fun getCurrentCardHolderId() = cardInfoProvider()?.cardholderId

    /** 获取当前正在申请的卡等级 */
    private fun getCurrentCardLevel() = getCurrentShowCardBean()?.tierCode ?: "2"

    /** 从 ViewModel 获取当前选中的卡等级详情 Bean */
    private fun getCurrentShowCardBean() = kycViewModel.currentCardTierBenefits

    /** 跳转到开卡结果页 */
    private fun gotoResultActivity() {
        // A caller-supplied callback replaces the default navigation entirely; the default passes
        // the tier code, an empty string and this helper's target tag.
        if (onNavigateToResult != null) {
            onNavigateToResult.invoke()
        } else {
            OpenCardResultActivity.openActivity(activity, getCurrentCardLevel(), "", targetTag = sumsubTargetTag)
        }
    }

    // ======================== Observers ========================

    /** 监听 ViewModel 中的 LiveData（地址补全、跳转、显示弹窗） */
    private fun observeKycViewModel() {
        // KYC 进度更新（含 need_address 等非弹窗状态）
        kycViewModel.kycProgressLiveData.observe(lifecycleOwner) { (state, progress) ->
            if (state == "go_sumsub_pof") {
                // A missing progress counts as "0", so only an explicit POF status "2" starts a
                // POI-type poll; e.g. a null pofAuditStatus becomes "0" and opens the POF SumSub
                // screen.
                if ((progress?.pofAuditStatus ?: "0") == "2") {
                    startPoll("loop_sumsub_poi")
                } else {
                    gotoSumsubPofActivity()
                }
            } else if (state == "kyc_state_dialog_need_address") {
                // The need-address state opens the address page and shows no dialog.
                CardOpenAddressActivity.openActivity(activity, getCurrentCardLevel())
            } else {
                // Every other state string, such as refresh or not-permitted, ends in the verify
                // dialog, with the state passed on as its dialog type.
                showKycVerifyDialog(progress, state)
            }
        }
        // 轮询结果
        kycViewModel.kycStatusPollLiveData.observe(lifecycleOwner) { (pollCode, pollType, pollData) ->
            if (pollCode == "-1") return@observe
            // Code "-1" is ignored outright, and code 999207 is handled before the type switch, so
            // neither poll handler runs for it.
            if (pollCode == "999207") {
                // 跳转地址页
                CardOpenAddressActivity.openActivity(activity, getCurrentCardLevel())
                // Stopping here ends the loop, so later poll ticks cannot open the address page
                // again.
                stopPoll()
                return@observe
            }
            // Poll types other than these two strings are ignored.
            when (pollType) {
                "loop_sumsub_poi" -> handlePoiPollResult(pollData)
                "loop_sumsub_pof" -> handlePofPollResult(pollData)
            }
        }
        // POI/POA 跳转信号
        kycViewModel.poiSumsubJumpLiveData.observe(lifecycleOwner) { jumpToSumsub ->
            if (jumpToSumsub) gotoSumsubPoiActivity() else {
                // A false signal launches the in-app POI screen through poiLauncher, so the host
                // activity receives its result; the SumSub path instead reports back as a
                // SumsubOverEvent of type "7".
                poiLauncher.launch(
                    KycPoiVerificationActivity.createIntent(
                        context = activity,
                        openCardLevel = getCurrentCardLevel(),
                        cardTierBenefitsBean = getCurrentShowCardBean(),
                        sumsubTargetTag = sumsubTargetTag
                    )
                )
            }
        }
        // True opens the SumSub prompt with type "3", whose finish event is handled under "3" in
        // handleSumsubOver; false opens the in-app POA screen marked as coming from card opening.
        kycViewModel.poaSumsubJumpLiveData.observe(lifecycleOwner) { jumpToSumsub ->
            if (jumpToSumsub) {
                val pair = CardKycExitDialogHelper.buildContentPair(
                    activity,
                    getCurrentShowCardBean(),
                    colorC1e1e1eCffffff
                )
                // The Triple only names the three texts: the title is fixed, and subtitle and
                // content come from buildContentPair for the current tier.
                val (title, subTitle, content) = Triple(
                    activity.getString(RString.applying_for_new_card),
                    pair.first,
                    pair.second
                )
                val bean = KycExitDataBean(
                    getCurrentCardLevel(),
                    false,
                    false,
                    title,
                    subTitle,
                    content
                )
                SumsubPromptActivity.openActivity(
                    activity,
                    targetTag = sumsubTargetTag,
                    type = "3",
                    kycExitDataBean = bean
                )
            } else KycPoaVerificationActivity.openActivity(
                activity,
                openCardLevel = getCurrentCardLevel(),
                fromPage = "from_page_open_card",
                cardTierBenefitsBean = getCurrentShowCardBean(),
                targetTag = sumsubTargetTag
            )
        }
    }

    /** 处理 POI 状态轮询结果 */
    private fun handlePoiPollResult(progress: CardProgressResultBean?) {
        // Only POI status "2" ends the poll, closes the dialog and requests fresh status with the
        // refresh type so a new verify dialog shows it; any other value leaves polling running
        // until its timeout.
        if (progress?.poiAuditStatus == "2") {
            stopPoll()
            LogUtils.d(TAG, "POI状态轮询成功，刷新弹窗")
            kycStateDialog?.dismissDialog()
            startKycCheckFlow(dialogType = "kyc_state_dialog_refresh", tag = "PollSuccessRefresh")
        }
    }

    /** 处理 POF 状态轮询结果 */
    private fun handlePofPollResult(progress: CardProgressResultBean?) {
        // Passing this equality check proves progress is non-null, which lets the nested check
        // read it without a safe call.
        if (progress?.pofAuditStatus == "2") {
            stopPoll()
            LogUtils.d(TAG, "POF status poll successful, navigating to result.")
            kycStateDialog?.dismissDialog()
            // All three statuses must be "2" to reach the result page; e.g. POI "2" with POA "1"
            // instead refreshes the dialog and tells the host to update card status.
            if (progress.poiAuditStatus == "2" && progress.poaAuditStatus == "2") {
                gotoResultActivity()
            } else {
                startKycCheckFlow(dialogType = "kyc_state_dialog_refresh", tag = "PollSuccessRefresh")
                notifyUpdateCardStatus()
            }
        }
    }

    /** 监听申请审核结果事件（OTP） */
    private fun observeOtpEvents() {
        // Each OtpEvent is passed on; handleOtpResult decides by tag whether it applies here.
        LifecycleCollector.collect(
            EventBus.eventFlow(OtpEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            handleOtpResult(event)
        }
    }

    /** 处理申请审核验证结果 */
    private fun handleOtpResult(event: OtpEvent) {
        LogUtils.i(TAG, "OtpEvent.Result tag: ${event.tag}")
        // These tags are the ones applySecurityVerify hands to OTPHelper; a failed verification or
        // any other tag does nothing.
        when (event.tag) {
            "CARD_OPEN_APPLY_CARD_EVENT" -> {
                if (event.success) {
                    jumpPhoneBindingActivity()
                }
            }

            "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT" -> {
                if (event.success) {
                    jumpEmailBindingActivity()
                }
            }
        }
    }

    /** 监听 SumSub 状态更新及认证结束事件 */
    private fun observeSumsubEvents() {
        // Status changes and finish events are collected separately: the first submits audits
        // while the SDK is pending, and the second decides the next step.
        LifecycleCollector.collect(
            EventBus.eventFlow(SumsubStatusEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            handleSumsubStatusChange(event)
        }

        LifecycleCollector.collect(
            EventBus.eventFlow(SumsubOverEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            handleSumsubOver(event)
        }
    }

    /** 监听 KYC 刷新请求和卡信息同步事件 */
    private fun observeKycRefreshAndCardInfoSyncEvents() {
        LifecycleCollector.collect(
            EventBus.eventFlow(CardInfoSyncEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // Any CardInfoSyncEvent triggers the host's card status refresh, whatever it carries.
            notifyUpdateCardStatus()
        }
        LifecycleCollector.collect(
            EventBus.eventFlow(KycAuditDoneEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            if (event.targetTag == sumsubTargetTag) {
                LogUtils.i(TAG, "人工 POI、POA完成，刷新kyc状态接口 (targetTag matched: ${event.targetTag})")
                // The refresh request answers on kycProgressLiveData, so a matching audit-done
                // event ends in a new verify dialog.
                kycViewModel.requestKycStatus(getCurrentCardHolderId(), "kyc_state_dialog_refresh")
            }
        }
    }


    /** 处理 SumSub 认证流程结束 */
    private fun handleSumsubOver(event: SumsubOverEvent) {
        val status = event.status
        val type = event.type
        LogUtils.i(TAG, "onMsgEvent SUMSUB认证结束 status:$status, type:$type, targetTag:${event.targetTag}")
        // Finish events for other target tags are only logged.
        if (event.targetTag == sumsubTargetTag) {
            // Any status other than "sum_sub_success" takes the failure branch.
            val isSuccess = status == "sum_sub_success"
            // Types mirror the prompts this helper opens: "7" from gotoSumsubPoiActivity, "3" from
            // the POA path, "10" from gotoSumsubPofActivity; every failure requests a refresh
            // dialog, and unknown types do nothing.
            when (type) {
                "7" -> {
                    if (isSuccess) {
                        // The "go_sumsub_pof" state makes the progress observer either start a
                        // POI-type poll or open POF SumSub, depending on the returned POF status.
                        kycViewModel.requestKycStatus(
                            getCurrentCardHolderId(),
                            "go_sumsub_pof"
                        )
                    } else {
                        kycViewModel.requestKycStatus(
                            getCurrentCardHolderId(),
                            "kyc_state_dialog_refresh"
                        )
                    }
                }

                "3" -> {
                    if (isSuccess) {
                        gotoResultActivity()
                    } else {
                        kycViewModel.requestKycStatus(
                            getCurrentCardHolderId(),
                            "kyc_state_dialog_refresh"
                        )
                    }
                }

                "10" -> {
                    if (isSuccess) {
                        // Success on the POF screen does not navigate directly; the POF poll's
                        // handler decides between the result page and a refresh.
                        startPoll("loop_sumsub_pof")
                    } else {
                        kycViewModel.requestKycStatus(
                            getCurrentCardHolderId(),
                            "kyc_state_dialog_refresh"
                        )
                    }
                }
            }
        }
    }

    /** 处理 SumSub 状态变更，用于同步后端状态 */
    private fun handleSumsubStatusChange(event: SumsubStatusEvent) {
        val state = event.state
        // Only the Pending state submits, and no target tag is checked here; the SumSub type maps
        // to an audit type, "7" to 1, "10" to 2 and "3" to 3, and any other type returns without a
        // request.
        if (state is SNSSDKState.Pending) {
            val auditType = when (event.type) {
                "10" -> {
                    2
                }

                "3" -> {
                    3
                }

                "7" -> {
                    1
                }

                else -> return
            }
            kycViewModel.requestSubmitKycAuditApi(auditType)
        }
    }

    // ======================== Actions ========================

    /** 显示 KYC 引导弹窗 */
    private fun showKycExitDialogIfNeeded() {
        // The subtitle highlights the card name followed by a period, using buildSpannable.
        val dataBean = KycExitDataBean(
            openCardLevel = getCurrentCardLevel(),
            isPop = false,
            title = activity.getString(RString.black_diamond_card),
            subTitle = buildSpannable(activity.getString(RString.complete_the_address_get_the),
                activity.getString(RString.black_diamond_card) + ".")
        )
        // Confirming calls decidePoaJump, whose answer comes back on poaSumsubJumpLiveData;
        // dismissing instead checks whether the address info is complete.
        CardKycExitDialogHelper.showExitDialog(
            data = dataBean,
            activity = activity,
            succeedBlock = {
                kycViewModel.decidePoaJump()
            },
            dismissBlock = {
                CardKycRequestHelper.requestHasCompleteAddressInfo(activity, getCurrentCardLevel())
            }
        )
    }

    /** 显示校验状态弹窗 */
    private fun showKycVerifyDialog(progress: CardProgressResultBean?, dialogType: String) {
        // The previous dialog is closed first, so at most one verify dialog tracked by this helper
        // is open; the field then holds whatever the helper returns, possibly null.
        kycStateDialog?.dismissDialog()
        val isNotPermitted = dialogType == "kyc_state_dialog_not_permitted"
        kycStateDialog = CardKycStateDialogHelper.showVerifyDialog(
            activity,
            progress?.poiAuditStatus,
            progress?.poaAuditStatus,
            progress?.pofAuditStatus,
            getCurrentCardLevel(),
            isNotPermitted
        ) { voucherType ->
            when (voucherType) {
                // Button codes: 1 asks for the POI route, telling the view model whether POI
                // status is "0"; 2 asks for the POA route; 3 opens POF SumSub directly.
                1 -> kycViewModel.decidePoiJump(progress?.poiAuditStatus == "0")
                2 -> kycViewModel.decidePoaJump()
                3 -> gotoSumsubPofActivity()
                else -> {
                    // Any other code only triggers the host's status update, and only when all
                    // three statuses are "2".
                    if (progress?.poiAuditStatus == "2" &&
                        progress.pofAuditStatus == "2" &&
                        progress.poaAuditStatus == "2"
                    ) {
                        notifyUpdateCardStatus()
                    }
                }
            }
        }

        // The view event is tracked only when a dialog was actually created; its POI field
        // combines the POI and POF statuses.
        if (kycStateDialog != null) {
            CardDataTrackUtil.track(
                "CardKYCPopUp_View",
                "card_type" to CardDataTrackUtil.mapCardType(StringUtils.orDefault(getCurrentCardLevel())),
                "POI_status" to CardDataTrackUtil.getPoiStatus(
                    progress?.poiAuditStatus,
                    progress?.pofAuditStatus
                ),
                "POA_status" to StringUtils.orDefault(progress?.poaAuditStatus)
            )
        }
    }

    /** 启动 KYC 轮询 */
    private fun startPoll(type: String) {
        // Cancelling first keeps at most one poll alive and also cancels any poll request still
        // pending in the view model.
        stopPoll()
        // Launched in lifecycleScope, so the loop is cancelled when the owner is destroyed.
        pollJob = lifecycleOwner.lifecycleScope.launch {
            // 最多轮询 10 秒，每 3 秒一次
            withTimeoutOrNull(10000L) {
                // Requests go out at about 0, 3, 6 and 9 seconds, and the 10-second timeout then
                // cancels the loop during its delay, so at most four requests are made; the
                // timeout ends silently without a dialog or refresh.
                while (isActive) {
                    LogUtils.d(TAG, "执行一次KYC($type)状态轮询...")
                    // The answer arrives through kycStatusPollLiveData, not as a return value
                    // here.
                    kycViewModel.pollKycStatus(getCurrentCardHolderId(), type)
                    delay(3000L)
                }
            }
        }
    }

    /** 停止所有轮询任务 */
    private fun stopPoll() {
        pollJob?.cancel()
        // Clearing the field lets later stopPoll calls run without effect on a finished job.
        pollJob = null
        kycViewModel.cancelPollKycStatus()
        LogUtils.d(TAG, "KYC轮询停止")
    }

    /** 判断验证弹窗右上角是否可展示 */
    private fun verifyDialogRightTopCanShow(poi: String?, pof: String?, poa: String?) =
        getCurrentCardLevel() == "3" && poi == "2" &&
                pof == "2" && poa != "2" &&
                getCurrentCardApplyStatus() != "1"

    // ======================== Navigation ========================

    /** 跳转到 SumSub POI 验证页 */
    private fun gotoSumsubPoiActivity() {
        val pair = CardKycExitDialogHelper.buildContentPair(
            activity,
            getCurrentShowCardBean(),
            colorC1e1e1eCffffff
        )
        val bean = KycExitDataBean(
            getCurrentCardLevel(),
            true,
            false,
            activity.getString(RString.applying_for_new_card),
            pair.first,
            pair.second
        )
        SumsubPromptActivity.openActivity(
            activity,
            targetTag = sumsubTargetTag,
            type = "7",
            kycExitDataBean = bean
        )
    }

    /** 跳转到 SumSub POF 验证页 */
    private fun gotoSumsubPofActivity() {
        val pair = CardKycExitDialogHelper.buildContentPair(
            activity,
            getCurrentShowCardBean(),
            colorC1e1e1eCffffff
        )
        val bean = KycExitDataBean(
            getCurrentCardLevel(),
            true,
            false,
            activity.getString(RString.applying_for_new_card),
            pair.first,
            pair.second
        )
        SumsubPromptActivity.openActivity(
            activity,
            targetTag = sumsubTargetTag,
            type = "10",
            kycExitDataBean = bean
        )
    }

    /** 跳转邮箱绑定页 */
    private fun jumpEmailBindingActivity() {
        val bean = SignUpRequestBean()
        // Only the send-code type is set for email binding; the other request fields keep their
        // defaults.
        bean.sendCodeType = SendCodeType.EMAIL
        BindEmailKycActivity.start(activity, bean)
    }

    /** 跳转手机绑定页 */
    private fun jumpPhoneBindingActivity() {
        val bean = SignUpRequestBean()
        bean.verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC
        bean.sendCodeType = SendCodeType.PHONE
        // The business id is derived from the same code, so the two always match.
        val code = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
        bean.businessCode = code
        bean.businessId = BusinessIds.getBusinessId(code)
        BindPhoneKycActivity.start(activity, bean)
    }

    // ======================== Security Verify ========================

    /** 处理风控验证拦截 */
    fun applySecurityVerify(cause: String) {
        // Causes 999211 and 999231 start an OTP check with a tag that handleOtpResult later
        // matches to open phone or email binding; any other cause is only logged as a warning.
        when (cause) {
            "999211" -> {
                OTPHelper.applySecurityVerify(
                    businessCode = OTPHelper.OTPBusinessCode.APPLY_CARD,
                    tag = "CARD_OPEN_APPLY_CARD_EVENT"
                )
            }

            "999231" -> {
                OTPHelper.applySecurityVerify(
                    businessCode = OTPHelper.OTPBusinessCode.APPLY_CARD_BIND_EMAIL,
                    tag = "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT"
                )
            }

            else -> {
                LogUtils.w(TAG, "applySecurityVerify cannot handle the cause!")
            }
        }
    }

    /** 销毁并清理资源 */
    fun onDestroy() {
        // Stops the poll and closes the dialog; the observers rely on lifecycleOwner for their own
        // cleanup.
        stopPoll()
        kycStateDialog?.dismissDialog()
    }

    companion object {
        private const val TAG = "KycFlowHelper"
    }

    /**
     * 对外公开：发起 KYC 审核流程。
     */
    fun startKycCheckFlow(dialogType: String, tag: String = "") {
        // The status answer arrives later on kycProgressLiveData, where dialogType selects the
        // next step, e.g. "kyc_state_dialog_refresh" ends in the verify dialog; tag defaults to an
        // empty string.
        kycViewModel.requestKycStatus(getCurrentCardHolderId(), dialogType, tag)
    }

    /**
     * 对外公开：更新 KYC 审核进度数据。
     */
    fun updateKycProgressData(kycDialogType: String, cardProgressResultBean: CardProgressResultBean?) {
        // Hands progress the host already holds to the view model, together with a dialog type,
        // without sending a status request.
        kycViewModel.updateKycProgressData(kycDialogType, cardProgressResultBean)
    }
}
