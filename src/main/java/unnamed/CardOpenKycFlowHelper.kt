/*
 * Coordinates the identity-verification steps of opening a card. It reacts to KycViewModel
 * LiveData and FlowCache events and turns them into status dialogs, screen launches, exit
 * navigation and status polls. Every observer is registered in the constructor, so the answers to
 * status requests, OTP checks and verification screens all come back through these callbacks,
 * keyed by a "from" string or an event tag. SumsubTagEvent and SumsubResultEvent are acted on only
 * when their targetTag equals flowTag. The helper holds at most one status dialog and one poll job
 * at a time, and dismissAll releases both.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.card.address.CardOpenAddressActivity
import com.quavalor.vau.wallet.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.wallet.card.kyc.activity.KycPoiVerificationActivity
import com.quavalor.vau.wallet.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.wallet.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.wallet.vm.KycViewModel
import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction

/**
 * Drives the KYC flow (POI, POF, POA) when opening a card.
 */
class CardOpenKycFlowHelper(
    private val activity: AppCompatActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: KycViewModel,
    private val cardInfoProvider: () -> CardInfoData?,
    private val onAllApproved: () -> Unit,
    private val launcher: ActivityResultLauncher<Intent>,
    private val flowTag: String,
    private val onSuccess: (() -> Unit)? = null
) {
    /**
     * Resolved once on first use and then reused by getColorValue to build the exit-dialog
     * descriptions, so the attribute lookup does not run at construction.
     */
    private val themeColor: Int by lazy {
        activity.resolveColor(R.attr.color_c1e1e1e_cffffff)
    }
    /**
     * The status dialog shown now; showStatusDialog dismisses the previous one before replacing
     * it, and the poll-success checks and dismissAll close it.
     */
    private var statusDialog: BottomActionWithIconDialog? = null
    /**
     * The running poll coroutine, or null; startPolling always cancels the old job first, so at
     * most one poll loop runs per helper.
     */
    private var pollJob: Job? = null

    /**
     * Subscriptions are made only here, so a second helper built for the same owner would register
     * a second set of handlers and react to each event twice; LiveData.observe also requires this
     * to run on the main thread.
     */
    init {
        observeLiveData()
        observeSumsubEvents()
        observeOtpEvents()
        observeFlowEvents()
    }

    // region Observers

    private fun observeFlowEvents() {
        // Any KycRefreshEvent hands control to onAllApproved; no flowTag filter applies to this
        // event.
        FlowCache.asReadOnlyFlow(KycRefreshEvent::class).collectLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) {
            onAllApproved()
        }
        // Only a matching targetTag triggers a refresh; its answer comes back on
        // kycProgressLiveData with from "kyc_state_dialog_refresh", which falls into the dialog
        // branch.
        FlowCache.asReadOnlyFlow(SumsubTagEvent::class).collectLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            if (event.targetTag == flowTag) {
                Logger4.logVerboseWithTag(
                    "KycFlowHelper",
                    "人工 POI、POA完成，刷新kyc状态接口 (targetTag matched: ${event.targetTag})"
                )
                viewModel.requestKycStatus(getCardholderId(), "kyc_state_dialog_refresh")
            }
        }
    }

    private fun observeLiveData() {
        // Each emission is a (from, data) pair, where from names the step that made the request;
        // that name chooses between continuing the flow, opening the address screen, or redrawing
        // the status dialog.
        viewModel.kycProgressLiveData.observe(lifecycleOwner) { (from, data) ->
            when (from) {
                "go_sumsub_pof" -> {
                    // A missing bean or a missing pofAuditStatus counts as "0", so anything but
                    // exactly "2" takes the exit path; e.g. pofAuditStatus "1" leads to
                    // exitWithTag10.
                    val nextStep = data?.pofAuditStatus ?: "0"
                    if (nextStep == "2") {
                        startPolling("loop_sumsub_poi")
                    } else {
                        exitWithTag10()
                    }
                }

                "kyc_state_dialog_need_address" -> {
                    CardOpenAddressActivity.start(activity, getTierCode())
                }

                else -> showStatusDialog(data, from)
            }
        }
        // Poll answers arrive as (code, from, statusData), where from echoes the pollType given to
        // startPolling and picks the matching success check.
        viewModel.kycStatusPollLiveData.observe(lifecycleOwner) { data ->
            val (code, from, statusData) = data
            // A "-1" code is skipped without stopping the poll, so the loop keeps running until
            // success or timeout.
            if (code == "-1") return@observe
            // Code "999207" opens the address screen and ends polling, whichever poll type was
            // running.
            if (code == "999207") {
                CardOpenAddressActivity.start(activity, getTierCode())
                stopPolling()
                return@observe
            }
            when (from) {
                "loop_sumsub_poi" -> checkPoiPollSuccess(statusData)
                "loop_sumsub_pof" -> checkPofPollSuccess(statusData)
            }
        }
        // When isOverMaxRetry is true, the exit route runs with tag "7"; otherwise the POI screen
        // starts through the caller's launcher, so its activity result goes to whoever registered
        // that launcher.
        viewModel.poiSumsubJumpLiveData.observe(lifecycleOwner) { isOverMaxRetry ->
            if (isOverMaxRetry) {
                exitWithTag7()
            } else {
                val intent = KycPoiVerificationActivity.createIntentWithDefaults(
                    activity = activity,
                    tierCode = getTierCode(),
                    cardTierBenefits = getCardTierBenefits(),
                    targetTag = flowTag
                )
                launcher.launch(intent)
            }
        }
        viewModel.poaSumsubJumpLiveData.observe(lifecycleOwner) { isOverMaxRetry ->
            if (isOverMaxRetry) {
                val (content, subTitle) = OpenCardExitDialogs.buildDescriptions(
                    activity, getCardTierBenefits(), getColorValue()
                )
                val title = activity.getString(LanguageR.string.applying_for_new_card)
                // Unlike the "7" and "10" exits, this exit passes isExitWithoutPoi false and uses
                // exit tag "3".
                val dataBean = KycExitDataBean(
                    cardTier = getTierCode(),
                    isExitWithoutPoi = false,
                    isExitForPof2 = false,
                    title = title,
                    content = content,
                    subTitle = subTitle
                )
                getNavigator()?.navigateToExit(activity, flowTag, "3", dataBean)
            } else {
                KycPoaVerificationActivity.startKycPoa(
                    activity = activity,
                    from = "from_page_open_card",
                    tierCode = getTierCode(),
                    targetTag = flowTag,
                    cardTierBenefits = getCardTierBenefits()
                )
            }
        }
    }

    private fun observeOtpEvents() {
        // Every EventMessage is forwarded; onOtpResult does the filtering by tag.
        FlowCache.asReadOnlyFlow(EventMessage::class).collectLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            onOtpResult(event)
        }
    }

    private fun observeSumsubEvents() {
        // Pending-state events and final-result events take separate routes: the first may submit
        // an audit, and the second picks the next step.
        FlowCache.asReadOnlyFlow(SumsubStateEvent::class).collectLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            onSumsubPending(event)
        }
        FlowCache.asReadOnlyFlow(SumsubResultEvent::class).collectLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            onSumsubResult(event)
        }
    }

    // endregion

    // region Public API

    fun dismissAll() {
        // Stops polling and closes the current dialog; the statusDialog reference is kept, so a
        // later showStatusDialog dismisses it again before replacing it.
        stopPolling()
        statusDialog?.dismissDialog()
    }

    // endregion

    // region Dialog / poll helpers

    private fun showStatusDialog(cardProgressResultBean: CardProgressResultBean?, from: String) {
        // Closing the previous dialog first keeps a single status dialog on screen.
        statusDialog?.dismissDialog()
        statusDialog = CardKycStateDialogHelper.showApplicationStatusDialog(
            context = activity,
            poiStatus = cardProgressResultBean?.poiAuditStatus,
            poaStatus = cardProgressResultBean?.poaAuditStatus,
            pofStatus = cardProgressResultBean?.pofAuditStatus,
            tierCode = getTierCode(),
            isNotPermitPoiChange = from == "kyc_state_dialog_not_permitted"
        ) { clickType ->
            when (clickType) {
                // The flag is true only when poiAuditStatus is exactly "0"; the view model's
                // answer returns through poiSumsubJumpLiveData.
                1 -> viewModel.decidePoiJump(cardProgressResultBean?.poiAuditStatus == "0")
                // The answer returns through poaSumsubJumpLiveData, which starts the POA screen or
                // takes the exit with tag "3".
                2 -> viewModel.decidePoaJump()
                3 -> exitWithTag10()
                else -> {
                    // Any other click type finishes the flow only when all three statuses equal
                    // "2"; with any other status the click does nothing here.
                    if (cardProgressResultBean?.poiAuditStatus == "2" &&
                        cardProgressResultBean.pofAuditStatus == "2" &&
                        cardProgressResultBean.poaAuditStatus == "2"
                    ) {
                        onAllApproved()
                    }
                }
            }
        }
        // The view event is tracked only when the dialog helper returned a dialog; a null return
        // means nothing is shown and nothing is tracked.
        if (statusDialog != null) {
            CardDataTrackUtil.trackEvent(
                "CardKYCPopUp_View",
                "card_type" to CardDataTrackUtil.cardLevelName(getTierCode().orDefault()),
                "POI_status" to CardDataTrackUtil.selectValueOrDefault(
                    cardProgressResultBean?.poiAuditStatus,
                    cardProgressResultBean?.pofAuditStatus
                ),
                "POA_status" to cardProgressResultBean?.poaAuditStatus.orDefault()
            )
        }
    }

    fun refreshKycStatus(from: String, targetTag: String? = null) {
        // The answer arrives on kycProgressLiveData keyed by from, and targetTag is passed through
        // unchanged.
        viewModel.requestKycStatus(getCardholderId(), from, targetTag)
    }

    fun startPolling(pollType: String) {
        stopPolling()
        // The job lives in the owner's lifecycleScope, so it is also cancelled when the owner is
        // destroyed.
        pollJob = lifecycleOwner.lifecycleScope.launch {
            // Poll every 3 seconds for at most 10 seconds
            withTimeoutOrNull(10000L) {
                // If each pollKycStatus call returns promptly, requests go out at about 0, 3, 6
                // and 9 seconds, which is at most four per start; after that the timeout ends the
                // loop quietly with null, and no success check runs.
                while (isActive) {
                    Logger4.logDebugWithTag("KycFlowHelper", "执行一次KYC($pollType)状态轮询...")
                    viewModel.pollKycStatus(getCardholderId(), pollType = pollType)
                    delay(3000L)
                }
            }
        }
    }

    fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
        // stopPolling runs at the start of every startPolling, so the view model's poll is also
        // cancelled before each new poll begins.
        viewModel.cancelPollKycStatus()
        Logger4.logDebugWithTag("KycFlowHelper", "KYC轮询停止")
    }

    fun updateProgress(from: String, data: CardProgressResultBean?) {
        viewModel.updateKycProgressData(from, data)
    }

    fun handleCauseCode(causeCode: String) {
        // Only causes "999211" and "999231" start a tracked OTP action. Their eventTags are the
        // same tags onOtpResult matches, so "999211" leads, on success, to navigateBindPhone and
        // "999231" to navigateBindEmail. Any other cause is only logged.
        when (causeCode) {
            "999211" ->
                getCardOpenService()?.track(
                    action = CardApplyAction.APPLY_CARD,
                    eventTag = "CARD_OPEN_APPLY_CARD_EVENT"
                )
            "999231" ->
                getCardOpenService()?.track(
                    action = CardApplyAction.APPLY_CARD_BIND_EMAIL,
                    eventTag = "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT"
                )
            else -> Logger4.logErrorWithFlag("KycFlowHelper", "applySecurityVerify cannot handle the cause!")
        }
    }

    // endregion

    // region Private helpers

    private fun getNavigator(): CardOpenNavigator? = ServiceLocator.get(CardOpenNavigator::class.java)

    /**
     * Looked up on every call; a null result skips tracking and leaves the bind-phone businessId
     * at its orDefault value.
     */
    private fun getCardOpenService(): AnalyticsSink? = ServiceLocator.get(AnalyticsSink::class.java)

    private fun getColorValue(): Int {
        return themeColor
    }

    /**
     * Null when the provider has no card info; the id is passed on to requests as it is.
     */
    private fun getCardholderId(): String? = cardInfoProvider()?.cardholderId

    /**
     * Falls back to "2" when no benefits are loaded or tierCode is null; e.g.
     * currentCardTierBenefits null gives "2".
     */
    private fun getTierCode(): String = getCardTierBenefits()?.tierCode ?: "2"

    private fun getCardTierBenefits(): OpenCardBean? {
        return viewModel.currentCardTierBenefits
    }

    private fun checkPoiPollSuccess(data: CardProgressResultBean?) {
        // Only an exact "2" ends the POI poll; any other value leaves the loop running. On success
        // the dialog is redrawn through a refresh tagged "PollSuccessRefresh".
        if (data?.poiAuditStatus == "2") {
            stopPolling()
            Logger4.logDebugWithTag("KycFlowHelper", "POI状态轮询成功，刷新弹窗")
            statusDialog?.dismissDialog()
            refreshKycStatus("kyc_state_dialog_refresh", "PollSuccessRefresh")
        }
    }

    private fun checkPofPollSuccess(data: CardProgressResultBean?) {
        // A null bean, or any pofAuditStatus but "2", keeps the poll going. On "2", the flow goes
        // to the result only when POI and POA are also "2"; otherwise it refreshes and calls
        // onAllApproved. E.g. poi "2", pof "2", poa "1" gives refresh plus onAllApproved.
        if (data == null || data.pofAuditStatus != "2") return
        stopPolling()
        Logger4.logDebugWithTag("KycFlowHelper", "POF status poll successful, navigating to result.")
        statusDialog?.dismissDialog()
        if (data.poiAuditStatus == "2" &&
            data.poaAuditStatus == "2"
        ) {
            navigateToResult()
        } else {
            refreshKycStatus("kyc_state_dialog_refresh", "PollSuccessRefresh")
            onAllApproved()
        }
    }

    private fun exitWithTag7() {
        // Builds the exit payload from the current tier benefits and theme colour and sends it
        // with exit tag "7"; if no navigator is registered, nothing happens.
        val (content, subTitle) = OpenCardExitDialogs.buildDescriptions(
            activity, getCardTierBenefits(), getColorValue()
        )
        val dataBean = KycExitDataBean(
            cardTier = getTierCode(),
            isExitWithoutPoi = true,
            isExitForPof2 = false,
            title = activity.getString(LanguageR.string.applying_for_new_card),
            content = content,
            subTitle = subTitle
        )
        getNavigator()?.navigateToExit(activity, flowTag, "7", dataBean)
    }

    private fun exitWithTag10() {
        // Same payload as exitWithTag7 but with exit tag "10"; reached when POF is not "2" after
        // "go_sumsub_pof", or by dialog click type 3.
        val (content, subTitle) = OpenCardExitDialogs.buildDescriptions(
            activity, getCardTierBenefits(), getColorValue()
        )
        val dataBean = KycExitDataBean(
            cardTier = getTierCode(),
            isExitWithoutPoi = true,
            isExitForPof2 = false,
            title = activity.getString(LanguageR.string.applying_for_new_card),
            content = content,
            subTitle = subTitle
        )
        getNavigator()?.navigateToExit(activity, flowTag, "10", dataBean)
    }

    private fun navigateToResult() {
        // A caller-supplied onSuccess replaces the default result screen entirely.
        if (onSuccess != null) {
            onSuccess.invoke()
        } else {
            OpenCardResultActivity.start(activity, getTierCode(), "", targetTag = flowTag)
        }
    }

    // endregion

    // region Sumsub event handlers

    fun onSumsubPending(event: SumsubStateEvent) {
        // Only the Pending state submits an audit. Event type "7" maps to 1, "3" to 3 and "10" to
        // 2, and other types are ignored; no flowTag check applies here.
        if (event.state !is SNSSDKState.Pending) return
        when (event.type) {
            "7" -> viewModel.requestSubmitKycAuditApi(1)
            "3" -> viewModel.requestSubmitKycAuditApi(3)
            "10" -> viewModel.requestSubmitKycAuditApi(2)
        }
    }

    fun onSumsubResult(event: SumsubResultEvent) {
        Logger4.logVerboseWithTag(
            "KycFlowHelper",
            "onMsgEvent SUMSUB认证结束 status:${event.status}, type:${event.type}, targetTag:${event.targetTag}"
        )
        // Events for another flow are dropped after logging.
        if (event.targetTag != flowTag) return
        // Any status other than exactly "sum_sub_success" counts as failure, and each failure
        // branch redraws the status dialog through a refresh.
        val isSuccess = event.status == "sum_sub_success"
        // On success, type "7" requests status with from "go_sumsub_pof", "3" goes to the result,
        // and "10" starts the POF poll.
        when (event.type) {
            "7" -> {
                if (isSuccess) {
                    viewModel.requestKycStatus(getCardholderId(), "go_sumsub_pof")
                } else {
                    viewModel.requestKycStatus(getCardholderId(), "kyc_state_dialog_refresh")
                }
            }
            "3" -> {
                if (isSuccess) {
                    navigateToResult()
                } else {
                    viewModel.requestKycStatus(getCardholderId(), "kyc_state_dialog_refresh")
                }
            }
            "10" -> {
                if (isSuccess) {
                    startPolling("loop_sumsub_pof")
                } else {
                    viewModel.requestKycStatus(getCardholderId(), "kyc_state_dialog_refresh")
                }
            }
        }
    }

    // endregion

    // region OTP event handler

    fun onOtpResult(event: EventMessage) {
        Logger4.logVerboseWithTag("KycFlowHelper", "OtpEvent.Result tag: ${event.tag}")
        // Failures and unknown tags are ignored; only a success opens a bind screen.
        when (event.tag) {
            "CARD_OPEN_APPLY_CARD_EVENT" ->
                if (event.isSuccess) navigateBindPhone()
            "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT" ->
                if (event.isSuccess) navigateBindEmail()
        }
    }

    // endregion

    // region OTP navigation

    fun navigateBindEmail() {
        // Only sendCodeType is set, so the other fields keep SignUpRequestBean's defaults.
        val bean = SignUpRequestBean().apply {
            sendCodeType = SendCodeType.EMAIL
        }
        val args = Bundle().apply {
            // The bean travels in the Bundle under the key "signUpRequestBean", the same key used
            // by navigateBindPhone.
            putParcelable("signUpRequestBean", bean)
        }
        RouterLauncher.postOpenWithBundle(
            "/account/bind_email", args
        )
    }

    fun navigateBindPhone() {
        val bean = SignUpRequestBean().apply {
            verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC
            sendCodeType = SendCodeType.PHONE
            businessCode = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
            // If no AnalyticsSink is registered, the id falls back to the value from orDefault.
            businessId = getCardOpenService()?.resolveBusinessId(BusinessCode.VERIFY_AND_BIND_PHONE_KYC.value).orDefault()
        }
        val args = Bundle().apply {
            putParcelable("signUpRequestBean", bean)
        }
        RouterLauncher.postOpenWithBundle(
            "/account/bind_phone", args
        )
    }

    // endregion
}
