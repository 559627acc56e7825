/*
 * Shows the copy-trading settings screen: leverage, two confirmation switches, a guide entry and a
 * trade-confirmation explanation dialog. The view does not hold setting values itself; it sends
 * CopySettingAction values to AppStateBus and redraws from the shared CopySettingState store. Each
 * state field is collected in its own coroutine only while the activity is at least STARTED.
 * One-shot EventBus events produce toasts, UserSession updates and analytics tracking. initData
 * sends the starting values from CopyUserHolder and UserSession, and onResume sends the leverage
 * again.
 */
package com.quavalor.vau.copytrading.biz.setting

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.databinding.TradeCopySettingBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountsRestrictedEvent
import unnamed.AppStateBus
import unnamed.CopySettingAction
import unnamed.CopySettingState
import unnamed.CopyUserHolder
import unnamed.EventBus
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.SwitchClickEvent
import unnamed.SwitchKind
import unnamed.ToastEvent
import unnamed.ToastHelper
import unnamed.TradeSwitchEvent
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.bindLifecycle

class KMPCopySettingActivity : BaseMvvmBindingActivity<TradeCopySettingBinding>() {
    override fun createObserver() {
        super.createObserver()

        // Each collector runs inside repeatOnLifecycle with this state, so views are only written
        // while the screen is visible, and collection starts again each time the activity returns
        // to STARTED.
        val startedState = Lifecycle.State.STARTED

        lifecycleScope.launch {
            repeatOnLifecycle(startedState) {
                val store = AppStateBus.getStateStore(CopySettingState::class)
                // Mapping to one field and then applying distinctUntilChanged keeps this view from
                // being rewritten when an unrelated field of the state changes.
                store.map { it.leverageArrowVisible }
                    .distinctUntilChanged()
                    .collect {
                        mBinding.ivArrow.visibility = if (it) View.VISIBLE else View.GONE
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(startedState) {
                val store = AppStateBus.getStateStore(CopySettingState::class)
                store.map { it.leverageDisplayText }
                    .distinctUntilChanged()
                    .collect {
                        // A null value is shown as "1:" with nothing after it; for example "500"
                        // is shown as "1:500".
                        mBinding.tvLeverage.text = "1:${it.orEmpty()}"
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(startedState) {
                val store = AppStateBus.getStateStore(CopySettingState::class)
                store.map { it.guideEntryVisible }
                    .distinctUntilChanged()
                    .collect { show ->
                        mBinding.tvGuideTitle.visibility = if (show) View.VISIBLE else View.GONE
                    }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(startedState) {
                val store = AppStateBus.getStateStore(CopySettingState::class)
                // Enabled and pending are compared as a pair, so a change from pending true to
                // false still emits even when enabled stays the same. That emission is what sets
                // the switch and stops its loading.
                store.map { it.stopCopyConfirmEnabled to it.stopCopyConfirmPending }
                    .distinctUntilChanged()
                    .collect { (enabled, pending) ->
                        if (pending) return@collect
                        // This is reached only when no toggle is pending; while one is pending,
                        // the switch keeps whatever it is currently showing.
                        mBinding.sbStopCopyConfirm.switchAndStopLoading(enabled = enabled)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(startedState) {
                val store = AppStateBus.getStateStore(CopySettingState::class)
                // Follows the same pending rule as the stop-copy switch above, applied to the
                // close-confirmation switch.
                store.map { it.closeConfirmEnabled to it.closeConfirmPending }
                    .distinctUntilChanged()
                    .collect { (enabled, pending) ->
                        if (pending) return@collect
                        mBinding.sbCloseConfirm.switchAndStopLoading(enabled = enabled)
                    }
            }
        }


        EventBus.asReadOnlyFlow(AccountsRestrictedEvent::class).bindLifecycle(this, startedState, null) {
            ToastHelper.show(getString(R.string.this_function_is_accounts))
        }

        EventBus.asReadOnlyFlow(ToastEvent::class).bindLifecycle(this, startedState, null) {
            ToastHelper.show(it.message)
        }

        // The value is turned into a string before it reaches UserSession, and the event's kind
        // picks which of the two session setters receives it.
        EventBus.asReadOnlyFlow(TradeSwitchEvent::class).bindLifecycle(this, startedState, null) { event ->
            val value = event.value.toString()
            when (event.kind) {
                SwitchKind.STOP_COPY -> UserSession.onStopCopySwitchChanged(value)
                SwitchKind.CLOSE -> UserSession.onCloseSwitchChanged(value)
            }
        }

        EventBus.asReadOnlyFlow(SwitchClickEvent::class).bindLifecycle(this, startedState, null) { event ->
            val params = JSONObject().apply {
                put("field_name", event.fieldName)
                put("switch_status", event.switchStatus)
            }
            SensorsTracker.trackWithProperties("TradeSettingConfirmation_Switch_Click", params)
        }
    }

    override fun initData() {
        AppStateBus.dispatch(
            CopySettingAction.Init(
                fastStopCopyEnabled = TextUtils.equals("1", CopyUserHolder.get().getFastStopCopyState()),
                closeFollowEnabled = TextUtils.equals("1", UserSession.isFollowing()),
                leverage = CopyUserHolder.get().getLeverage().orEmpty(),
                isLogin = CopyUserHolder.get().isLogin(),
                isVerified = UserSession.isVerified()
            )
        )
    }

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        ViewUtils.setDebouncedClickListener(
            mBinding.tvLeverageTitle,
        ) {
            val isLogin = CopyUserHolder.get().isLogin()
            // Only a logged-in user is sent to the leverage screen, but the action is sent either
            // way, so the state handler also sees clicks made while logged out.
            if (isLogin) {
                RouterLauncher.postOpen("/copytrade/leverage")
            }
            AppStateBus.dispatch(CopySettingAction.LeverageClick(isLogin = isLogin))
        }

        ViewUtils.setDebouncedClickListener(
            mBinding.tvGuideTitle,
        ) {
            // finish only schedules the close, so the Back action below is still sent.
            finish()
            AppStateBus.dispatch(CopySettingAction.Back)

        }

        // The isOpen and emitter arguments are not used; the action carries the enabled value from
        // the store at click time, and the next value is left to the action's handler.
        mBinding.sbStopCopyConfirm.setOnToggleListener { isOpen, emitter ->
            AppStateBus.dispatch(
                CopySettingAction.StopCopyToggle(
                    currentEnabled = AppStateBus.getStateStore(CopySettingState::class).value.stopCopyConfirmEnabled,
                    hasAccount = UserSession.hasAccount()
                )
            )
        }

        mBinding.sbCloseConfirm.setOnToggleListener { isOpen, emitter ->
            AppStateBus.dispatch(
                CopySettingAction.CloseConfirmToggle(
                    currentEnabled = AppStateBus.getStateStore(CopySettingState::class).value.closeConfirmEnabled,
                    hasAccount = UserSession.hasAccount()
                )
            )
        }
    }


    override fun onResume() {
        super.onResume()

        // The leverage is read again on every resume, including after returning from the leverage
        // screen opened above.
        AppStateBus.dispatch(
            CopySettingAction.ResumeLeverage(
                leverage = CopyUserHolder.get().getLeverage().orEmpty()
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // A refresh loads nothing here; the indicator is simply closed after a delay of 100
            // milliseconds.
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }

        ViewUtils.setDebouncedClickListener(
            mBinding.tvTradeConfirmation,
        ) {
            showTradeConfirmationDialog()
        }

        // The icon opens the same dialog as the label, giving two tap targets for one action.
        ViewUtils.setDebouncedClickListener(
            mBinding.ivTradeConfirmation,
        ) {
            showTradeConfirmationDialog()
        }
    }


    private fun showTradeConfirmationDialog() {
        // A new dialog is built and shown on each call, using the title and explanatory text from
        // string resources.
        BottomContentDialog.Builder(this)
            .setTitleText(getString(R.string.trade_confirmation))
            .setContent6(getString(R.string.if_this_function_confirmation_trading_operation))
            .create()
            .showDialog()
    }
}
