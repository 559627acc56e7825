/*
 * Runs the wallet screen and picks which fragment fills its container based on account state
 * loaded through view models. initData shows a skeleton and asks for the wallet account flag. When
 * that flag is true, the main view model is asked whether to show the earn overview, and its
 * answer selects MultipleAccountsFragment or WalletFundingFragment. When the flag is false, the
 * not-activated container is shown instead. Collectors run only while the activity is at least
 * STARTED, and they read the current uiState values whenever a change event fires.
 */
package com.quavalor.vau.wallet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.funds.viewmodel.WalletAccountViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityWalletMainBinding
import com.quavalor.vau.wallet.fragment.MultipleAccountsFragment
import com.quavalor.vau.wallet.fragment.WalletFundingFragment
import com.quavalor.vau.wallet.fragment.WalletUnactivatedContainerFragment
import com.quavalor.vau.wallet.vm.WalletMainBgViewModel
import com.quavalor.vau.wallet.vm.WalletMainLoadingViewModel
import com.quavalor.vau.wallet.vm.WalletMainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.EventBus
import unnamed.Logger4
import unnamed.StringResolver
import unnamed.SyncLocalStorageEvent
import unnamed.WindowColorHelper
import androidx.core.view.WindowCompat

class WalletMainActivity : BaseMvvmActivity<ActivityWalletMainBinding, WalletMainViewModel>() {

    /**
     * Each delegate creates its view model lazily on first access, scoped to this activity, so it
     * survives configuration changes.
     */
    private val walletAccountViewModel: WalletAccountViewModel by viewModels()
    private val walletMainLoadingViewModel: WalletMainLoadingViewModel by viewModels()
    private val walletMainBgViewModel: WalletMainBgViewModel by viewModels()
    private val fundsViewModel: FundsViewModel by viewModels()


    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.setup(window)
    }

    override fun initView() {
        addLoadingObserve(fundsViewModel)
        // Lets content draw behind the system bars; this goes with fitsSystemWindows returning
        // false below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        mBinding.mHeaderBar.setTitleText(StringResolver.getString(R.string.v_wallet))
    }

    override fun initData() {
        // 开启骨架屏
        walletMainLoadingViewModel.updateLoadingState(true)
        // The answer does not come back here; it arrives through walletAccountFlagChangeEvent in
        // collectWalletAccountFlag.
        walletAccountViewModel.getTradingOrWalletAccountFlag()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)

        // The tab id is taken from the launch intent before any observers exist.
        applyDefaultTab(intent)
    }

    override fun initListener() {
        mBinding.mHeaderBar.setStartBackIconClickListener {
            finish()
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    /**
     * repeatOnLifecycle cancels this block when the activity drops below STARTED and restarts it
     * on return. Each endless collector gets its own child coroutine so that they run side by
     * side. The event flow is collected inline last, and it keeps this block suspended.
     */
    override fun createObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    collectWalletAccountFlag()
                }

                launch {
                    collectOverviewEarn()
                }

                launch {
                    collectLoadingState()
                }

                launch {
                    collectBgResId()
                }

                // commandEvent
                fundsViewModel.eventFlow.flowWithLifecycle(lifecycle).collectLatest { event ->
                    if (event is DataEvent) {
                        // Only the "JUMP_WITHDRAW" tag is handled; its data, turned into a string,
                        // is the page opened in NewHtmlActivity, and any other tag is ignored.
                        when (event.tag) {
                            "JUMP_WITHDRAW" -> {
                                hideLoadDialog()
                                NewHtmlActivity.openPage(
                                    this@WalletMainActivity, event.data.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun collectLoadingState() {
        walletMainLoadingViewModel.uiState.map { it }.distinctUntilChanged().collect { isLoading ->
            val currentlyVisible = mBinding.mSkeletonView.visibility == View.VISIBLE
            Logger4.logDebugWithTag(
                "tag_wallet_main",
                "isLoading=$isLoading, visible=$currentlyVisible"
            )
            // Comparing with the view's real visibility means show or hide is called only when the
            // view has to change, for example when it is already hidden and isLoading is false.
            if (currentlyVisible != isLoading) {
                if (isLoading) {
                    mBinding.mSkeletonView.showSkeleton()
                } else {
                    mBinding.mSkeletonView.hideSkeleton()
                }
            }
        }
    }

    private suspend fun collectWalletAccountFlag() {
        // The event only signals a change; the flag itself is read from the current
        // walletAccountUiState.
        walletAccountViewModel.walletAccountFlagChangeEvent.collect {
            val openWalletAccountFlag =
                walletAccountViewModel.walletAccountUiState.value.openWalletAccountFlag

            Logger4.logDebugWithTag(
                "tag_wallet_main",
                "openWalletAccountFlag=$openWalletAccountFlag"
            )

            // Null means the account state is not known yet, so nothing is replaced and the
            // skeleton stays on.
            if (openWalletAccountFlag == null) {
                return@collect
            }

            // An open wallet leads to a second query whose result is handled in
            // collectOverviewEarn.
            if (openWalletAccountFlag) {
                mViewModel.queryOverviewEarnShowing()
            } else {
                replaceFragment(
                    WalletUnactivatedContainerFragment.newInstance(
                        openTradingAccountFlag = walletAccountViewModel.walletAccountUiState.value.openTradingAccountFlag,
                        headerTitle = "V-Wallet"
                    )
                )
            }
        }
    }

    private suspend fun collectOverviewEarn() {
        mViewModel.showOverviewEarnChangeEvent.collect {
            val showOverviewEarn = mViewModel.uiState.value.showOverviewEarn

            Logger4.logDebugWithTag(
                "tag_wallet_main",
                "showOverviewEarn=$showOverviewEarn"
            )

            // As with the account flag, a null value is skipped until the overview decision is
            // known.
            if (showOverviewEarn == null) {
                return@collect
            }

            // The skeleton is hidden only after the content choice is settled, just before the
            // fragment swap.
            walletMainLoadingViewModel.updateLoadingState(false)

            val fragment: Fragment = if (showOverviewEarn) {
                MultipleAccountsFragment.newInstance()
            } else {
                WalletFundingFragment.newInstance(
                    titleBarHide = true,
                    trackRecordScreen = "V-Wallet_Funding"
                )
            }

            replaceFragment(fragment)
        }
    }

    private suspend fun collectBgResId() {
        walletMainBgViewModel.uiState.map { it }.distinctUntilChanged().collect { bgResId ->
            Logger4.logDebugWithTag(
                "tag_wallet_main",
                "bgResId=$bgResId"
            )

            // A resource id of 0 means no background, so the image is cleared rather than being
            // passed an invalid id.
            if (bgResId == 0) {
                mBinding.ivTopBg.setImageDrawable(null)
            } else {
                mBinding.ivTopBg.setImageResource(bgResId)
            }
        }
    }

    /**
     * replace removes whatever fragment is already in the container, so a later event swaps the
     * content instead of stacking it; commit applies the change asynchronously.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(mBinding.mFragmentContainer.id, fragment)
            .commit()
    }

    private fun applyDefaultTab(intent: Intent?) {
        if (intent != null) {
            // The default is 1 when the extra is absent, for example if the activity is launched
            // without using start.
            val defaultTabId = intent.getIntExtra(
                "key_default_tab_id",
                1
            )
            mViewModel.updateCurrentTabId(defaultTabId)
        }
    }

    companion object {
        /**
         * Writes the extra that applyDefaultTab reads, both on first launch and in onNewIntent.
         */
        fun start(context: Context, defaultTabId: Int) {
            val intent = Intent(context, WalletMainActivity::class.java)
            intent.putExtra("key_default_tab_id", defaultTabId)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 发送同步本地存储事件
        EventBus.tryEmit(SyncLocalStorageEvent)
        Logger4.logDebugWithTag(
            "tag_wallet_main",
            "Posted EVENT_SYNC_LOCAL_STORAGE on activity destroy"
        )
    }

    /**
     * When an existing instance receives a new intent, the tab id from that intent is applied; the
     * activity's stored intent is not replaced here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        applyDefaultTab(intent)
    }
}
