/*
 * Shows the copy-trading settings screen: two confirmation switches, the account leverage and an
 * info dialog about trade confirmation. initView seeds both switch LiveData from stored settings.
 * Each toggle goes to CopySettingViewModel, whose reply posts the new or restored state back to
 * the switches. The leverage text is refreshed on every resume and when the view model reports a
 * leverage change.
 */
package com.quavalor.vau.copytrading.biz.setting

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.databinding.TradeCopySettingBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.ClickUtils
import unnamed.GuideTitleClickEvent
import unnamed.ToastUtil
import unnamed.UserInfoStore
import unnamed.UserSettings

class CopySettingActivity :
    BaseMvvmActivity<TradeCopySettingBinding, CopySettingViewModel>() {


    override fun createObserver() {
        super.createObserver()
        // Switches are drawn only from these LiveData values. The view model posts to them after
        // success, server error and network failure, so every toggle ends with a redraw.
        mViewModel.stopCopyConfirmLiveData.observe(this) {
            mBinding.sbStopCopyConfirm.switchAndStopLoading(it)
        }
        mViewModel.closeConfirmLiveData.observe(this) {
            mBinding.sbCloseConfirm.switchAndStopLoading(it)
        }
        lifecycleScope.launch {
            mViewModel.eventFlow.collect {
                if (it == CopySettingViewModel.COPY_ACCOUNT_LEVERAGE_CHANGE){
                    mBinding.tvLeverage.text = "1:${UserInfoStore.getUserInfo().leverage}"
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        ClickUtils.handleDebouncedClick(mBinding.tvLeverageTitle) {
            // Guests get a toast, and the leverage route is not opened.
            if (!UserInfoStore.getUserInfo().isLogin) {
                ToastUtil.showToast(getString(R.string.this_feature_is_live_accounts))
                return@handleDebouncedClick
            }
            AppRouter.postOpen("/copytrade/leverage")
        }
        // The current switch state is sent; the view model stores the toggled one
        mBinding.sbStopCopyConfirm.setOnToggleListener { _, _ ->
            mViewModel.setStopCopyConfirmation(mViewModel.stopCopyConfirmLiveData.value == true)
        }
        // Example: with close confirmation on (true), true is sent, the server stores 1, and on
        // success the LiveData becomes false.
        mBinding.sbCloseConfirm.setOnToggleListener { _, _ ->
            mViewModel.setCloseConfirmation(mViewModel.closeConfirmLiveData.value == true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        // Load-more is off, and the refresh handler reloads nothing; it only finishes the refresh
        // gesture.
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }
        // A stored "1" means the confirmation is switched off
        mViewModel.stopCopyConfirmLiveData.value =
            !TextUtils.equals("1", UserInfoStore.getUserInfo().fastStopCopyState)
        // Close confirmation is read from UserSettings rather than from the user info, using the
        // same "1" rule.
        mViewModel.closeConfirmLiveData.value = !TextUtils.equals("1", UserSettings.getCloseConfirmState())
        mBinding.ivArrow.visibility = if (UserSettings.isArrowHidden()) View.GONE else View.VISIBLE
        ClickUtils.handleDebouncedClick(mBinding.tvTradeConfirmation) {
            showTradeConfirmationDialog()
        }
        ClickUtils.handleDebouncedClick(mBinding.ivTradeConfirmation) {
            showTradeConfirmationDialog()
        }
        // The guide entry is shown only to logged-in users; clicking it closes this screen, then
        // emits GuideTitleClickEvent.
        mBinding.tvGuideTitle.visibility = if (UserInfoStore.getUserInfo().isLogin) View.VISIBLE else View.GONE
        ClickUtils.handleDebouncedClick(mBinding.tvGuideTitle) {
            finish()
            AppEventBus.tryEmit(GuideTitleClickEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The leverage is re-read on each resume so a value changed on the leverage screen shows
        // here; for example, leverage 500 gives "1:500".
        mBinding.tvLeverage.text = "1:${UserInfoStore.getUserInfo().leverage}"
        // Updated only when leverageData and its obj are both non-null.
        mViewModel.leverageData?.obj?.leverage = UserInfoStore.getUserInfo().leverage
    }


    /**
     * Opened from both the text and the icon; the dialog holds only a title and an explanation.
     */
    fun showTradeConfirmationDialog() {
        BottomContentDialog.Builder(this)
            .setTitleText(getString(R.string.trade_confirmation))
            .setContent6(getString(R.string.if_this_function_confirmation_trading_operation))
            .create()
            .showDialog()
    }
}
