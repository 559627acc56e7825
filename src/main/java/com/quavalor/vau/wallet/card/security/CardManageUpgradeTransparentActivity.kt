/*
 * Runs a card-upgrade verification flow as a chain of dialogs and child screens, with no layout of
 * its own. initParam copies the card level, cardholder id, POA audit status and card id from the
 * intent into the ViewModel, then opens the audit-status dialog. Confirming it requests Sumsub
 * jump info. The Boolean that comes back either opens the KYC exit flow through the navigator or
 * launches the POA verification page, and an OK result from that page shows the KYC state dialog
 * again. Sumsub events from FlowCache submit the KYC audit or query the upgrade result, and the
 * query result opens the result page before closing. The poaJumpRequested and finishing flags are
 * shared by all callbacks, so a dismissal after a confirm does not close the activity and finish
 * runs once.
 */
package com.quavalor.vau.wallet.card.security

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.wallet.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.wallet.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.wallet.databinding.ActivityCardPaySettingTransparentBinding
import com.ixrevan.sns.core.data.model.SNSSDKState
import unnamed.CardOpenNavigator
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.PassThroughResultContract
import unnamed.ServiceLocator
import unnamed.SumsubResultEvent
import unnamed.SumsubStateEvent
import unnamed.ThemeHelper
import unnamed.ViewUtils
import unnamed.bindLifecycle

/**
 * 卡管理 - 透明升级弹窗承载 Activity
 *
 * 不显示任何 View 内容，仅承载 POA 审核状态弹窗、KYC 状态弹窗及 Sumsub 认证流程。
 */
class CardManageUpgradeTransparentActivity :
    BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardManageUpgradeViewModel>() {

    /** 是否已请求过 POA 跳转（防止重复弹窗） */
    private var poaJumpRequested = false

    /** 是否正在结束（防止重复 finish） */
    private var finishing = false

    /**
     * POA 认证页结果回调
     */
    private val poaVerificationLauncher = registerForActivityResult(PassThroughResultContract())
    { result ->
        handleVerificationResult(result)
    }

    override fun initParam(savedInstanceState: Bundle?) {

        ViewUtils.setLastThrottleTime(0)
        // Missing extras fall back to level 0, status 0 and empty ids, so the flow still runs with
        // those defaults rather than stopping.
        mViewModel.cardLevel = intent.getIntExtra("key_card_manage_upgrade_card_level", 0)
        mViewModel.cardholderId = intent.getStringExtra("key_card_manage_upgrade_cardholder_id") ?: ""
        mViewModel.poaAuditStatus = intent.getIntExtra("key_card_manage_upgrade_poa_audit_status", 0)
        mViewModel.cardId = intent.getStringExtra("key_card_manage_card_id") ?: ""

        Logger4.logDebugWithTag("CardManageUpgradeTransparent", "initParam cardLevel=${mViewModel.cardLevel}, poaAuditStatus=${mViewModel.poaAuditStatus}, cardId=${mViewModel.cardId}")
        // Every later step is reached from this dialog's callbacks, so the flow starts as soon as
        // the parameters are read.
        showPoaAuditStateDialog()
    }

    override fun initView() {
        // 透明 Activity，不加载 UI
    }

    override fun createObserver() {
        mViewModel.poaSumsubJumpLiveData.observe(this) { isSuccess ->
            handlePoaSumsubJump(isSuccess)
        }
        mViewModel.queryCardUpgradeResultLiveData.observe(this) { upgradeCardBean ->
            handleUpgradeResult(upgradeCardBean)
        }
        // A state event is ignored unless its kycType is "3". For "3", only a Pending state
        // submits the KYC audit, and every other state is dropped.
        bindLifecycle(FlowCache.asReadOnlyFlow(SumsubStateEvent::class), this, Lifecycle.State.CREATED, null) { event ->
            if (event.kycType != "3"){
                return@bindLifecycle
            }
            if (event.state is SNSSDKState.Pending){
                mViewModel.requestSubmitKycAuditApi()
            }
        }
        // A result event must carry both the bizType and the kycType that handlePoaSumsubJump
        // passes to openKycExit. Success queries the upgrade result, and any other result reopens
        // the KYC state dialog so the user can retry or cancel.
        bindLifecycle(FlowCache.asReadOnlyFlow(SumsubResultEvent::class), this, Lifecycle.State.CREATED, null) { event ->
            if (event.bizType != "CardManageUpgradeTransparent"){
                return@bindLifecycle
            }
            if (event.kycType != "3"){
                return@bindLifecycle
            }
            if (event.result == "sum_sub_success") {
                mViewModel.requestQueryCardUpgradeResult()
            }else{
                showKycStateDialog()
            }
        }
    }

    /**
     * 显示 KycStateDialog
     */
    private fun showKycStateDialog() {
        if (finishing) return
        // Clearing the flag lets a plain dismissal of this new dialog close the activity. The flag
        // is set again only when Verify is tapped.
        poaJumpRequested = false
        CardKycStateDialogHelper.showKycState(
            this,
            cardholderId = mViewModel.cardholderId,
            onVerifyClicked = {
                onKycStateConfirmed()
            },
            from = "Card Management",
            onDismiss = {
                onKycStateCancelled()
            }
        )
    }

    /**
     * 用户点击「Verify Now」后请求 POA Sumsub 跳转信息
     */
    private fun onKycStateConfirmed() {
        if (finishing) return
        // Set before the request, so a dismiss callback arriving after the click sees it and
        // leaves the activity open while the jump info loads.
        poaJumpRequested = true
        // 请求 POA Sumsub 跳转信息
        mViewModel.requestPoaSumsubJump()
    }

    /**
     * KycStateDialog 弹窗被关闭（用户未选择立即认证）
     */
    private fun onKycStateCancelled() {
        // A dismissal closes the activity only when the user never chose to verify and nothing
        // else has started closing it.
        if (finishing || poaJumpRequested) return
        // 用户取消，关闭透明 Activity
        closeActivity()
    }

    /**
     * POA 跳转信息请求结果处理
     * @param isSuccess 为 true 时打开 Sumsub 认证，否则跳转 POA 认证页
     */
    private fun handlePoaSumsubJump(isSuccess: Boolean) {
        if (isSuccess) {
            val kycExitDataBean = KycExitDataBean(mViewModel.cardLevel.toString(),
                false,
                true,
                getString(R.string.applying_for_upgrade_card),
                getString(R.string.please_by_submit_address_verification),
                getString(R.string.enjoy_higher_spending_security_guarantee)
            )
            // The "CardManageUpgradeTransparent" and "3" arguments are the values the
            // SumsubResultEvent filter checks on return. If no CardOpenNavigator is registered,
            // the safe call does nothing.
            getTrackService()?.openKycExit(this, "CardManageUpgradeTransparent", "3",kycExitDataBean)
        } else {
            val intent = KycPoaVerificationActivity.createIntent(
                this,
                tarCardLevel = mViewModel.cardLevel.toString(),
                from = "from_page_upgrade_card",
                cardId = mViewModel.cardId
            )
            // The outcome comes back through poaVerificationLauncher to handleVerificationResult.
            poaVerificationLauncher.launch(intent)
        }
    }

    /**
     * 处理卡升级结果
     * @param upgradeCardBean 升级信息
     */
    private fun handleUpgradeResult(upgradeCardBean: UpgradeCardBean?) {
        // The activity closes in both cases, but the result page opens only when the posted bean
        // is non-null.
        upgradeCardBean?.let { UpgradeCardResultActivity.start(this, it) }
        closeActivity()
    }

    private fun getTrackService(): CardOpenNavigator? {
        return ServiceLocator.getService(CardOpenNavigator::class.java)
    }

    /**
     * POA 认证页完成后的回调处理
     */
    private fun handleVerificationResult(result: ActivityResult) {
        // Only RESULT_OK goes back to the KYC state dialog. Any other code, including a cancel,
        // ends the flow.
        if (result.resultCode == Activity.RESULT_OK) {
            showKycStateDialog()
        } else {
            closeActivity()
        }
    }

    /** POA 审核状态弹窗确认回调 */
    private fun handlePoaAuditStatus(poaAuditStatus: Int?) {
        if (finishing) return
        // Set before branching so that this dialog's dismiss callback does not also try to close
        // the activity.
        poaJumpRequested = true
        // Only status 2 continues to the jump request. Any other value, including null, closes the
        // activity.
        if (poaAuditStatus == 2) {
            mViewModel.requestPoaSumsubJump()
        }else {
            closeActivity()
        }
    }

    /** POA 审核状态弹窗被关闭 */
    private fun onPoaAuditDismissed() {
        if (finishing || poaJumpRequested) return
        closeActivity()
    }

    override fun onDestroy() {
        // Marks the activity as finishing so dialog and event callbacks arriving during
        // destruction return early.
        finishing = true
        super.onDestroy()
    }

    /**
     * 安全关闭 Activity（防重入）
     */
    private fun closeActivity() {
        // Only the first caller finishes the activity. Later calls from a dismiss, back press or
        // result return here.
        if (finishing) return
        finishing = true
        finish()
    }

    override fun handleBackPressEvent() {
        // 返回键直接关闭页面
        closeActivity()
    }

    override fun initTheme() {
        ThemeHelper.applyTheme(this)
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    /**
     * 显示 POA 审核状态弹窗
     */
    private fun showPoaAuditStateDialog() {
        CardKycStateDialogHelper.showUpgradeDialog(
            this,
            mViewModel.poaAuditStatus.toString(),
            onDialogConfirm = {
                handlePoaAuditStatus(it)
            },
            from = "Card Management",
            onDialogDismiss = {
                onPoaAuditDismissed()
            },
        )
    }

    companion object
}
