/*
 * Shows a card area whose content follows a card state published by the view model. initData
 * starts a fetch, and the reload button and four event types start it again. While the view is
 * STARTED, three view-model flows each call checkState once their watched value becomes non-null.
 * The observed cardState then toggles the skeleton and empty view and puts one child screen into
 * containerFinanceCard. Every child transaction is launched on lifecycleScope and guarded by
 * isAdded and isRemoving, and an IllegalStateException from it is swallowed.
 */
package com.quavalor.vau.home.ui.finance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.home.R
import com.quavalor.vau.wallet.databinding.FragmentFinanceCardBinding
import com.quavalor.vau.home.ui.card.main.CardMainFragment
import com.quavalor.vau.home.ui.card.open.fragment.CardIntroFragment
import com.quavalor.vau.home.ui.card.open.fragment.CardOpenGuideFragment
import com.quavalor.vau.language.R.string
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import unnamed.AccountStatusSyncEvent
import unnamed.CardInfoSyncEvent
import unnamed.DensityUtils
import unnamed.LogUtils
import unnamed.StringUtils
import unnamed.WalletAccountSyncEvent
import unnamed.WalletActivateSuccessEvent
import unnamed.ifNull
import unnamed.observeEvents

class FinanceCardFragment : BaseMvvmFragment<FragmentFinanceCardBinding, FinanceCardViewModel>() {
    companion object {
        private const val TAG = "finance_card_fragment"
        /**
         * These three tags are passed with the matching child screen in safeReplaceFragment, one
         * per card state.
         */
        private const val TAG_CARD_INTRO = "card_intro_fragment"
        private const val TAG_CARD_MAIN = "card_main_fragment"
        private const val TAG_CARD_OPEN_GUIDE = "card_open_guide_fragment"

        /**
         * The arguments bundle is set but left empty, so the fragment needs no input to be
         * created.
         */
        fun newInstance() = FinanceCardFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initView() {
    }

    override fun initData() {
        super.initData()
        LogUtils.d(TAG, "initData -> tryFetchData")
        mViewModel.tryFetchData()
    }

    override fun initListener() {
        super.initListener()
        // This button is the way out of the Error state, which shows emptyView.
        mBinding.emptyView.setSecondaryButton(StringUtils.getString(string.reload)) {
            mViewModel.tryFetchData()
        }
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and restarted on return, so
            // each distinctUntilChanged starts fresh and the first value reaches checkState again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Nulls are not passed to checkState but still become the previous value, so a
                    // sequence X, null, X calls checkState twice.
                    mViewModel.isUserLogin()
                        .distinctUntilChanged { prevValue, newValue -> prevValue == newValue }
                        .collect {
                            LogUtils.d(TAG, "collect isUserLogin:${it}")
                            if (it != null) {
                                mViewModel.checkState()
                            }
                        }
                }

                launch {
                    // Only cardApplyStatus is compared, so an emission that changes just other
                    // fields, such as cardNo, is dropped here.
                    mViewModel.cardInfoStatus
                        .distinctUntilChanged { prevValue, newValue -> 
                            prevValue.cardApplyStatus == newValue.cardApplyStatus
                        }
                        .collect {
                            LogUtils.d(TAG, "collect cardInfoStatus:${it}")
                            if (it.cardApplyStatus != null) {
                                mViewModel.checkState()
                            }
                        }
                }

                launch {
                    // As above, only openWalletAccountFlag decides whether an emission gets
                    // through.
                    mViewModel.walletAccountFlagStatus
                        .distinctUntilChanged { prevValue, newValue -> 
                            prevValue.openWalletAccountFlag == newValue.openWalletAccountFlag
                        }
                        .collect {
                            LogUtils.d(TAG, "collect walletAccountFlagStatus:${it}")
                            if (it.openWalletAccountFlag != null) {
                                mViewModel.checkState()
                            }
                        }
                }
            }
        }

        mViewModel.cardState.observe(viewLifecycleOwner) { state ->
            hideEmptyView()
            hideLoadingState()
            when (state) {
                is CardState.Loading -> {
                    // The Loading and Error states leave the container without a child screen, so
                    // only the skeleton or the empty view remains.
                    clearChildFragment()
                    showLoadingState()
                }

                is CardState.Error -> {
                    clearChildFragment()
                    showEmptyView()
                }

                is CardState.NotLoggedIn -> {
                    // The three non-error states each build a new child instance, even when the
                    // same state is delivered again.
                    loadCardIntroFragment()
                }

                is CardState.LoggedInNotOpened -> {
                    loadCardOpenGuideFragment()
                }

                is CardState.CardOpened -> {
                    loadCardMainFragment(state.cardData)
                }
            }
        }

        // 搜集钱包开通成功通知
        observeWalletActivateSuccessSync()
    }

    private fun clearChildFragment() {
        // The same guard runs again inside the launched block, so the transaction is checked
        // against the fragment state at the moment it runs.
        if (!isAdded || isRemoving) return
        // If the container holds no child, nothing is launched.
        val fragment = getCurrentChildFragment() ?: return
        lifecycleScope.launch {
            try {
                if (isAdded && !isRemoving) {
                    childFragmentManager.beginTransaction().r(fragment).k()
                }
            } catch (e: IllegalStateException) {
                // The transaction may fail once the host state has changed; ignore it
            }
        }
    }

    private fun loadCardMainFragment(cardData: CardData) {
        LogUtils.d(TAG, "loadCardMainFragment cardData:${cardData}")
        // Each nullable card field goes through ifNull before it reaches the child's factory.
        safeReplaceFragment(CardMainFragment.newInstance(
            cardId = cardData.cardId.ifNull(),
            cardNo = cardData.cardNo.ifNull(),
            cardLevel = cardData.cardLevel.ifNull(),
            cardApplyStatus = cardData.cardApplyStatus.ifNull()
        ), TAG_CARD_MAIN)
    }

    private fun loadCardIntroFragment() {
        LogUtils.d(TAG, "loadCardIntroFragment")
        safeReplaceFragment(CardIntroFragment.newInstance(), TAG_CARD_INTRO)
    }

    private fun loadCardOpenGuideFragment() {
        LogUtils.d(TAG, "loadCardOpenGuideFragment")
        safeReplaceFragment(CardOpenGuideFragment.newInstance(
            DensityUtils.dp(44),
            DensityUtils.dp(74)
        ), TAG_CARD_OPEN_GUIDE)
    }

    private fun showLoadingState() {
        LogUtils.d(TAG, "showLoadingState")
        mBinding.mSkeletonView.showSkeleton()
    }

    private fun hideLoadingState() {
        mBinding.mSkeletonView.hideSkeleton()
    }

    private fun showEmptyView() {
        LogUtils.d(TAG, "showEmptyView")
        mBinding.emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mBinding.emptyView.visibility = View.GONE
    }

    private fun getCurrentChildFragment(): Fragment? {
        // The container id alone decides which child counts as current; the tag is not used.
        return childFragmentManager.findFragmentById(R.id.containerFinanceCard)
    }

    private fun safeReplaceFragment(fragment: Fragment, tag: String) {
        if (!isAdded || isRemoving) return
        
        lifecycleScope.launch {
            try {
                // The check is repeated inside the coroutine for the same reason as in
                // clearChildFragment.
                if (isAdded && !isRemoving) {
                    childFragmentManager
                        .beginTransaction()
                        .t(R.id.containerFinanceCard, fragment, tag)
                        .k()
                }
            } catch (e: IllegalStateException) {
                // The transaction may fail once the host state has changed; ignore it
            }
        }
    }

    private fun observeWalletActivateSuccessSync() {
        // Any one of the four event types starts a refetch, and the observation is tied to the
        // view's lifecycle.
        viewLifecycleOwner.observeEvents(
            arrayOf(
                WalletActivateSuccessEvent::class,
                WalletAccountSyncEvent::class,
                CardInfoSyncEvent::class,
                AccountStatusSyncEvent::class
            )
        ) {
            LogUtils.d(TAG, "observeWalletActivateSuccessSync -> tryFetchData")
            // Unlike initData and the reload button, this path passes false to tryFetchData.
            mViewModel.tryFetchData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
