/*
 * Works as an invisible page that reads the card-upgrade parameters from the Intent, shows the
 * upgrade-verification dialog right away, and then sends the user to either a Sumsub prompt or the
 * POA verification page, depending on the Boolean the view model posts. Results come back in two
 * ways: through the activity-result launcher, or through Sumsub events on EventBus that are
 * filtered by source and type. A success result starts the upgrade-result query, and that query's
 * LiveData opens the result page and then closes this one. The dialog callbacks, closePage and
 * onDestroy share mIsFinished and mHasClickedButton, so a cancel callback that fires after a
 * button click, or any callback that arrives after closing, does not finish the page a second
 * time.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.home.databinding.ActivityCardPaySettingTransparentBinding
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.home.ui.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.language.R
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.ixrevan.sns.core.data.model.SNSSDKState
import unnamed.DeviceInfo
import unnamed.EventBus
import unnamed.LogUtils
import unnamed.SumsubResultEvent
import unnamed.SumsubStateEvent
import unnamed.ViewClickUtils
import unnamed.collectWithLifecycle

/**
 * 卡管理升级卡-sumsub认证透明页
 *
 * 参数通过 Intent extras 传入。
 */
class CardManageUpgradeTransparentActivity: BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardManageUpgradeViewModel>() {

    /**
     * TAG is also passed as verificationType to SumsubPromptActivity and compared with
     * event.source, so renaming it stops Sumsub results from matching this page.
     */
    companion object {
        const val TAG = "CardManageUpgradeTransparent"

        /** 请求 KYC 认证 poa 类型 */
        const val CARD_MANAGE_REQUEST_KYC_TYPE = "3"
    }

    /**
     * 标记当前页面是否已关闭，防止重复关闭。
     */
    var mIsFinished = false

    /**
     * 标记用户是否已在弹窗中点击按钮，
     * 防止取消回调关闭当前页。
     */
    var mHasClickedButton = false

    /**
     * A missing Int extra becomes 0 and a missing String extra becomes "". The view model must be
     * filled in before showVerifyDialog runs, because the dialog reads poaAuditStatus.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        ViewClickUtils.setClickInterval(0L)
        mViewModel.cardLevel = intent.getIntExtra("key_card_manage_upgrade_card_level", 0)
        mViewModel.cardholderId = intent.getStringExtra("key_card_manage_upgrade_cardholder_id").orEmpty()
        mViewModel.poaAuditStatus = intent.getIntExtra("key_card_manage_upgrade_poa_audit_status", 0)
        mViewModel.cardId = intent.getStringExtra("key_card_manage_card_id").orEmpty()
        LogUtils.d(TAG, "initParam cardLevel=${mViewModel.cardLevel}, poaAuditStatus=${mViewModel.poaAuditStatus}, cardId=${mViewModel.cardId}")
        showVerifyDialog()
    }

    override fun initView() {
        // 不需要 UI，透明页直接展示弹窗
    }

    /**
     * The same dark-mode flag picks the theme and the status-bar icon style. In dark mode it picks
     * AppTransparentTheme and also sets the light-status-bar flag.
     */
    override fun initTheme() {
        // 透明页使用 AppTransparentTheme，根据深色模式选择对应主题
        val isDark: Boolean = DeviceInfo.isDarkMode()
        setTheme(
            if (isDark) com.quavalor.vau.home.R.style.AppTransparentTheme
            else com.quavalor.vau.home.R.style.TintAppTransparentTheme
        )
        // 根据深色模式控制状态栏图标颜色
        setDarkStatusIcon(isDark)
    }

    /**
     * 设置状态栏图标颜色
     * @param darkStatusIcon true 为深色图标（浅色背景），false 为浅色图标（深色背景）
     */
    @Suppress("DEPRECATION")
    private fun setDarkStatusIcon(darkStatusIcon: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        // OR sets only the light-status-bar bit, and AND with its inverse clears only that bit, so
        // every other systemUiVisibility flag is kept.
        systemUiVisibility = if (darkStatusIcon) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = systemUiVisibility
    }

    override fun createObserver() {
        // When the value is true, the page opens the Sumsub prompt with source TAG and type "3",
        // the values both EventBus collectors filter on. When it is false, it opens the POA page
        // through poaVerificationLauncher, and the result is handled at the launcher's callback.
        mViewModel.poaSumsubJumpLiveData.observe(this) { poaSumsubJump ->
            if (poaSumsubJump) {
                val kycDataBean = KycExitDataBean(
                    mViewModel.cardLevel.toString(),
                    false,
                    true,
                    getString(R.string.applying_for_upgrade_card),
                    getString(R.string.please_by_submit_address_verification),
                    getString(R.string.enjoy_higher_spending_security_guarantee)
                )
                SumsubPromptActivity.start(
                    context = this,
                    verificationType = TAG,
                    sumSubType = "3", // KYC认证 poa
                    kycExitDataBean = kycDataBean
                )
            } else {
                poaVerificationLauncher.launch(
                    KycPoaVerificationActivity.createIntent(
                        context = this,
                        cardLevel = mViewModel.cardLevel.toString(),
                        accountUpgradeState = "from_page_upgrade_card",
                        cardID = mViewModel.cardId
                    )
                )
            }
        }

        // 升级卡结果查询：显示升级结果页
        mViewModel.queryCardUpgradeResultLiveData.observe(this) { upgradeResult ->
            if (upgradeResult != null) {
                UpgradeCardResultActivity.openActivity(
                    context = this@CardManageUpgradeTransparentActivity,
                    upgradeCardBean = upgradeResult
                )
            }
            // The page closes whether or not a result arrived, so a null upgrade result simply
            // ends the flow without opening the result page.
            closePage()
        }

        // 监听 Sumsub 状态变化，Pending 时通知后端提交认证审核
        collectWithLifecycle(
            EventBus.flowOf(SumsubStateEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) { event: SumsubStateEvent ->
            if (event.type != CARD_MANAGE_REQUEST_KYC_TYPE) return@collectWithLifecycle
            // This collector filters only on type and never checks event.source. Any Pending event
            // of type "3" therefore sends the KYC-audit submission.
            if (event.state is SNSSDKState.Pending) {
                mViewModel.requestSubmitKycAuditApi()
            }
        }

        // 监听 Sumsub 结果事件
        collectWithLifecycle(
            EventBus.flowOf(SumsubResultEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) { event: SumsubResultEvent ->
            if (TAG != event.source) return@collectWithLifecycle
            if (event.type != CARD_MANAGE_REQUEST_KYC_TYPE) return@collectWithLifecycle
            // Only the exact string "sum_sub_success" queries the upgrade result. Every other
            // result goes back through the basic KYC check, which may start the POA jump again.
            if (event.result == "sum_sub_success") {
                // 认证成功 → 查询卡升级结果
                mViewModel.requestQueryCardUpgradeResult()
            } else {
                // 其他结果 → 检查基础 KYC 再决定
                checkKycVerify()
            }
        }
    }

    /**
     * 检查基础 KYC 状态：
     * - passed → 调 POA Sumsub 跳转接口
     * - 失败或取消 → 关闭当前页
     */
    fun checkKycVerify() {
        // Resetting mHasClickedButton to false lets the new dialog's fail or cancel path close the
        // page again. doOnPassed sets it to true before requesting the jump, so a later fail or
        // cancel callback leaves the page open while the request runs.
        if (mIsFinished) return
        mHasClickedButton = false
        CardKycStateDialogHelper.checkKycVerifyAfterShowUpgradeVerifyDialog(
            activity = this,
            currentId = mViewModel.cardholderId,
            doOnPassed = {
                if (!mIsFinished) {
                    mHasClickedButton = true
                    mViewModel.requestPoaSumsubJump()
                }
            },
            source = "Card Management",
            doAfterFailOrCancel = {
                if (!mIsFinished && !mHasClickedButton) {
                    closePage()
                }
            }
        )
    }

    /**
     * 显示升级卡提示弹框。
     */
    fun showVerifyDialog() {
        val source = "Card Management"
        // The audit status is passed as a String, and the confirm callback gets back an Int state.
        // Only state 2 requests the POA Sumsub jump, and every other value closes the page, for
        // example 1.
        CardKycStateDialogHelper.showUpgradeVerifyDialog(
            activity = this,
            status = mViewModel.poaAuditStatus.toString(),
            doAfterConfirm = { accountUpgradeState ->
                if (!mIsFinished) {
                    mHasClickedButton = true
                    when(accountUpgradeState) {
                        2 -> {
                            // 调用 POA Sumsub 跳转接口
                            mViewModel.requestPoaSumsubJump()
                        }
                        else -> {
                            closePage()
                        }
                    }
                }
            },
            source = source,
            doAfterCancel = {
                if (!mIsFinished && !mHasClickedButton) {
                    closePage()
                }
            }
        )
    }

    /**
     * 主动关闭透明页。
     * 使用防重复变量避免与 [onDestroy] 级联触发。
     */
    fun closePage() {
        // Repeat calls do nothing. For example, a back press after the upgrade-result observer has
        // already closed the page does not call finish a second time.
        if (mIsFinished) return
        mIsFinished = true
        finish()
    }

    override fun handleBackPressEvent() {
        closePage()
    }

    override fun registerBackPressEvent(): Boolean = true

    override fun onDestroy() {
        // Setting the flag here stops dialog or launcher callbacks that arrive during or after
        // destruction from calling finish or starting new requests.
        mIsFinished = true
        super.onDestroy()
    }

    /**
     * POA 认证页结果回调
     */
    val poaVerificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            checkKycVerify()
        } else {
            closePage()
        }
    }
}
