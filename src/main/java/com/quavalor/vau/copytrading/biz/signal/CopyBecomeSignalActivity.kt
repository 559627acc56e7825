/*
 * Drives a two-task checklist that a user completes before becoming a signal provider, with the
 * terms page loaded in a WebView below it. Setup fires the view model's condition and
 * deposit-amount requests, and the view model's eventFlow tags then drive the screen: "update_ui"
 * redraws task state, "deposit_amount" fills the first task's text and "finish_page" closes. Next
 * submits userBecomeSignalApi only when both tasks report accepted. A non-live user sent off to
 * open an account sets a flag so that onResume re-queries conditions on return.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StProviderToPublicViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyBecomeSignalBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountAction
import unnamed.AccountRouter
import unnamed.AccountService
import unnamed.AnalyticsTracker
import unnamed.HtmlUrlHelper
import unnamed.ServerUrlConfig
import unnamed.ServiceLocator
import unnamed.ThemeUtils
import unnamed.ViewUtils
import unnamed.WebHelper
import unnamed.setDebouncedClickListener

class CopyBecomeSignalActivity : BaseMvvmActivity<ActivityCopyBecomeSignalBinding, StProviderToPublicViewModel>() {
    private val webHelper by lazy { WebHelper(this) }
    private val htmlViewModel: NewHtmlViewModel by viewModels()
    /**
     * Set just before opening the live-account flow and cleared after the single refresh in
     * onResume, so ordinary resumes do not repeat the request.
     */
    private var shouldRefreshOnResume = false
    private val accountService: AccountService = ServiceLocator.get(AccountService::class.java)

    override fun initData() {
        super.initData()
        mBinding.mWebView.setBackgroundColor(
            ViewUtils.resolveColor(
                this,
                com.torrovo.ui.R.attr.baseBg
            )
        )
        mBinding.mWebView.isVerticalScrollBarEnabled = true
        mViewModel.accountOpenConditionApi(true)
        mViewModel.accountGetDepositAuthorityAmountApi()
        // 加载 WebView 内容
        val url = ServerUrlConfig.h5Url + "h5/feature/noTitle/signalProviderTerms"
        webHelper.setup(mBinding.mWebView, accountService.createWebClient(this, htmlViewModel), false)
        if (url.isNotEmpty()) {
            webHelper.loadUrl(url, "")
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvTask1Commit.setDebouncedClickListener {
            // A null value counts as not true, so an unknown account state goes to the deposit
            // page rather than the login dialog.
            if (mViewModel.notLiveAccountKmp.value == true) {
                showGuideLoginDialog(this) {
                    //打开开通开户
                    shouldRefreshOnResume = true
                    AccountRouter.getInstance().openCopyAccountFirstLive(this@CopyBecomeSignalActivity)
                }
            } else {
                HtmlUrlHelper.openPage(
                    this@CopyBecomeSignalActivity,
                    AccountAction.DEPOSIT
                )
            }
        }
        mBinding.tvTask2Commit.setDebouncedClickListener {
            mViewModel.conditionAcceptedApi()
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is RESUMED and restarts on each resume.
            // collectLatest cancels handling of an older event when a newer one arrives.
            mViewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event is DataEvent<*>) {
                        when (event.tag) {
                            "update_ui" -> {
                                refreshTaskStatus()
                            }

                            "finish_page" -> {
                                finish()
                            }

                            "deposit_amount" -> {
                                // String templating turns null data into the literal text "null"
                                // in the task label.
                                val amount = "${event.data}"
                                mBinding.tvTask1.text = getString(
                                    string.single_deposit_of_x_any_trading_account,
                                    amount
                                )
                            }
                        }
                    }
                }
        }
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            mViewModel.accountOpenConditionApi(true)
            shouldRefreshOnResume = false
        }
    }

    fun refreshTaskStatus() {
        // INVISIBLE keeps the finished task's button space in the layout, while the check icons
        // below use GONE when the task is still open.
        mBinding.tvTask1Commit.visibility = if (mViewModel.isDepositAccepted()) View.INVISIBLE else View.VISIBLE
        mBinding.tvTask2Commit.visibility = if (mViewModel.isAuthorityAccepted()) View.INVISIBLE else View.VISIBLE
        // 根据任务完成情况更新UI
        mBinding.ivTask1Complete.visibility = if (mViewModel.isDepositAccepted()) View.VISIBLE else View.GONE
        mBinding.ivTask2Complete.visibility = if (mViewModel.isAuthorityAccepted()) View.VISIBLE else View.GONE

        // 如果所有任务都完成，启用Next按钮
        val allTasksCompleted = mViewModel.isAuthorityAccepted() && mViewModel.isDepositAccepted()
        mBinding.tvNext.isEnabled = allTasksCompleted

        // The listener is replaced on every refresh and captures that refresh's allTasksCompleted.
        // For example, a deposit accepted with the authority still pending gives false, so clicks
        // do nothing until a later "update_ui" rebuilds it with true.
        mBinding.tvNext.setOnClickListener {
            if (allTasksCompleted) {
                mViewModel.userBecomeSignalApi(this@CopyBecomeSignalActivity)
                AnalyticsTracker.trackEvent("ct_profile_become_sp_submit_btn_click")
            }
        }
    }

    /**
     * 引导登录弹窗
     */
    fun showGuideLoginDialog(activity: Activity?, endClickListener: (() -> Unit)) {
        // With a null activity no dialog is shown and endClickListener is never called, so
        // shouldRefreshOnResume stays unchanged.
        activity?.let {
            BottomActionWithIconDialog.Builder(it)
                .setIconRes(
                    if (ThemeUtils.isDarkTheme()) {
                        drawable.ic_open_account
                    } else {
                        drawable.ic_open_account_d
                    }
                )
                .setTitle2(it.getString(string.live_account_required))
                .setContent4(it.getString(string.to_get_started_you_create_to_continue))
                .setEndText3(it.getString(string.old_continue))
                .setEndListener3 { endClickListener.invoke() }
                .build()
                .showDialog()
        }
    }

}
