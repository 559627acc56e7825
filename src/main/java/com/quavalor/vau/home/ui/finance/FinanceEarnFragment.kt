/*
 * Shows a list of earn products and wires its header actions to login, wallet activation and
 * navigation. The view model's item, loading, refresh and error flows are collected only while the
 * view is started and drive the adapter, the skeleton, the refresh layout and the empty view.
 * Header clicks that need an account pass through checkLoginAndWalletStatus, which drops repeat
 * calls within one second, sends guests to login and asks the view model whether the wallet is
 * open before running the action. Each resume or unhide reloads data for a logged-in user and logs
 * a page view.
 */
package com.quavalor.vau.home.ui.finance

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.ProductHold
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnBinding
import com.quavalor.vau.home.ui.card.open.helper.WalletActivationHandler
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import com.torrovo.ui.component.AuSortBar
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActionDispatcher
import unnamed.Analytics
import unnamed.AppJumpService
import unnamed.AppRouter
import unnamed.EventBus
import unnamed.ServiceLocator
import unnamed.ShowFundsAction
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.WalletActivatedAction

class FinanceEarnFragment : BaseMvvmFragment<FragmentFinanceEarnBinding, FinanceEarnFragmentViewModel>() {

    companion object {
        fun newInstance(): FinanceEarnFragment {
            return FinanceEarnFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Time of the last accepted gate call in elapsedRealtime milliseconds; starting at 0 lets the
     * first call through once the device has been up longer than the threshold.
     */
    private var lastDetectTime = 0L
    private val debounceThreshold = 1000L
    /**
     * True while under 1000 ms have passed since the last accepted call: last at 5000 and now 5600
     * gives 600, so the call is dropped; at 6200 it gives 1200, so it goes through.
     */
    private fun isDebounceThreshold() : Boolean {
        return SystemClock.elapsedRealtime() - lastDetectTime < debounceThreshold
    }

    private val mAdapter by lazy { FinanceEarnAdapter() }
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()

    private val walletUnactivatedViewModel by viewModels<WalletUnactivatedViewModel>()
    private val tradingAccountOpenedViewModel by viewModels<TradingAccountOpenedViewModel>()

    /**
     * Lazy because requireActivity and viewLifecycleOwner are only usable after the view exists;
     * its first use is in createObserver.
     */
    private val walletActivationHandler: WalletActivationHandler by lazy {
        WalletActivationHandler(
            requireActivity(),
            viewLifecycleOwner,
            walletUnactivatedViewModel,
            tradingAccountOpenedViewModel,
            "EarnHomePage_ActivatedFundingView"
        ) {
        }
    }

    /**
     * Posts the same request on two channels, the event bus string and the dispatched action, so a
     * listener of either one reacts.
     */
    private fun jumpFunds() {
        EventBus.get().post("main_show_position_funds")
        ActionDispatcher.dispatch(ShowFundsAction)
    }

    /**
     * Runs on both resume and unhide, so the view event is logged for guests too, but data is
     * loaded only for a logged-in user.
     */
    private fun onVisibleToUser() {
        if (UserInfoHolder.isLogin()) {
            mViewModel.loadData()
        }
        val obj = JSONObject().apply {
            put("status", mViewModel.isLoginString())
            put("is_haveassets", mViewModel.isAssetsGreaterThanZero())
        }
        Analytics.trackEvent("EarnHomePage_View", obj)
    }

    /**
     * A null item sends an empty productNo; source is always 1 from this screen.
     */
    private fun openEarnProductSubscription(itemData: ProductHold?) {
        checkLoginAndWalletStatus {
            AppRouter.navigateWithBundle("/flutter/wallet/earnSubscription", Bundle().apply {
                putString("productNo", itemData?.productNo ?: "")
                putInt("source", 1)
            })
        }
    }

    /**
     * 登录并且激活钱包
     */
    fun checkLoginAndWalletStatus(canDo: () -> Unit) {
        // The timestamp is taken before the login check, so a redirect to login also uses up the
        // one second window.
        if(isDebounceThreshold()) return
        lastDetectTime = SystemClock.elapsedRealtime()
        if (UserInfoHolder.isLogin()) {
            // An open wallet runs the action at once; otherwise the activation handler runs it
            // after a successful activation and then broadcasts WalletActivatedAction.
            mViewModel.checkWalletAndCardStatus { data ->
                if (data.openWalletAccountFlag == true) {
                    canDo()
                } else {
                    Analytics.trackEvent("EarnHomePage_ActivatedFundingView")

                    // The callback is replaced on each call, so only the most recently requested
                    // action runs after activation.
                    walletActivationHandler.setOnActivationSuccess {
                        canDo()
                        ActionDispatcher.post(WalletActivatedAction)
                    }
                    walletActivationHandler.checkWalletStatus(data)
                }
            }
        } else {
            AppRouter.navigate("/account/loginPwd")
        }
    }

    override fun createObserver() {
        walletActivationHandler.observe()

        // Eye state true means balances are hidden, so it is inverted before going to the view
        // model.
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner) { state ->
            val isVisible = !state
            mViewModel.setBalanceVisible(isVisible)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and start again on the next start,
            // so a returning view receives the current values again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.financeItems.collect { items ->
                        mAdapter.setData(items)
                    }
                }

                launch {
                    // While loading, the skeleton takes the place of the refresh layout.
                    mViewModel.isLoading.collect { isLoading ->
                        if (isLoading) {
                            mBinding.mSkeleton.showSkeleton()
                            mBinding.mRefreshLayout.visibility = View.GONE
                        } else {
                            mBinding.mSkeleton.hideSkeleton()
                            mBinding.mRefreshLayout.visibility = View.VISIBLE
                        }
                    }
                }

                launch {
                    mViewModel.isRefreshing.collect { isRefreshing ->
                        if (!isRefreshing) {
                            mBinding.mRefreshLayout.finishRefresh()
                        }
                    }
                }

                launch {
                    // An error hides both the list and the skeleton; because the loading and error
                    // collectors both set the refresh layout's visibility, whichever emits last
                    // decides it.
                    mViewModel.isError.collect { isError ->
                        mBinding.auEmptyView.visibility = if (isError) View.VISIBLE else View.GONE
                        if (isError) {
                            mBinding.mRefreshLayout.visibility = View.GONE
                            mBinding.mSkeleton.hideSkeleton()
                        } else {
                            mBinding.mRefreshLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.mRefreshLayout.setOnRefreshListener {
            mViewModel.refreshData()
        }
        // Reload calls loadData, not refreshData, so the skeleton appears again instead of the
        // pull animation.
        mBinding.auEmptyView.setPrimaryButton(getString(R.string.reload)) {
            mViewModel.loadData()
        }
        mAdapter.setOnHeaderAction(object : FinanceEarnAdapter.HeaderAction {
            override fun onSubscribeClick(item: ProductHold?) {
                mViewModel.buttonClick("Earn Recommend")
                openEarnProductSubscription(item)
            }

            override fun onItemClick(item: ProductHold?) {
                mViewModel.buttonClick("CoinList")
                // A sold-out item only shows a toast and never reaches the login or wallet gate.
                if (item?.showOut() == true) {
                    ToastUtil.show(getString(R.string.sold_out))
                    return
                } else {
                    openEarnProductSubscription(item)
                }
            }

            override fun onBannerClick(position: Int) {
                mViewModel.buttonClick("Banner")
                checkLoginAndWalletStatus {
                    // The banner is read from bannerData when the click happens; a missing entry
                    // passes null to the jump service.
                    ServiceLocator.get(AppJumpService::class.java)?.jump(requireActivity(), mViewModel.bannerData.value?.get(position)?.appJumpDefModel)
                }
            }

            override fun onDepositClick() {
                mViewModel.buttonClick("My Holdings")
                checkLoginAndWalletStatus {
                    jumpFunds()
                }
            }

            override fun onSortClick(state: AuSortBar.SortState) {
                mViewModel.sortItems(state)
            }

            override fun onLoginClick() {
                // A user who has never logged in is sent to sign up; any other logged-out status
                // goes to the password login.
                if (UserInfoHolder.getLoginStatus() == EnumLoginStatus.NEVER) {
                    AppRouter.navigate("/account/signUp")
                } else {
                    AppRouter.navigate("/account/loginPwd")
                }
            }

            override fun onToggleBalance() {
                globalCurrencyViewModel.switchEyeState()
            }

        })
    }

    override fun initView() {
        val aLayoutManagerRecycler = WrapContentLinearLayoutManager(requireContext())
        mBinding.mRecyclerView.layoutManager = aLayoutManagerRecycler
        mBinding.mRecyclerView.adapter = mAdapter

        // Only pull-to-refresh is used; the list is never paged.
        mBinding.mRefreshLayout.setEnableLoadMore(false)
    }

    override fun onDestroyView() {
        // Clears the header callbacks, which capture this fragment, because the lazy adapter
        // outlives the destroyed view.
        mAdapter.setOnHeaderAction(null)
        super.onDestroyView()
    }

    /**
     * Showing a hidden fragment does not call onResume, so this path also reloads and logs the
     * view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisibleToUser()
        }
    }

    override fun onResume() {
        super.onResume()
        onVisibleToUser()
    }
}
