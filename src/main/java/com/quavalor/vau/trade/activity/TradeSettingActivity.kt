/*
 * Shows trade preferences: the order confirmation and quick close switches, leverage, the order
 * display mode entry and the mini K position card choice. The two switches are driven by LiveData
 * in the view model. initView seeds each value from UserSession, createObserver pushes every value
 * into its switch, and the toggle listeners hand the current value to the view model. Leverage and
 * the red dot are read once in initView. The layout mode text is read again in onRestart, and the
 * position cards are redrawn after each change made through MiniKPositionSetting.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.databinding.ActivityTradeSettingBinding
import com.quavalor.vau.trade.viewmodel.TradeSettingViewModel
import unnamed.AppContainer
import unnamed.MarginManager
import unnamed.MiniKPositionSetting
import unnamed.RouterLauncher
import unnamed.ToastHelper
import unnamed.UserSession

class TradeSettingActivity : BaseMvvmActivity<ActivityTradeSettingBinding, TradeSettingViewModel>() {

    companion object

    /**
     * Read from SpManager once per activity instance; tvLeverage is also set only in initView.
     */
    private val defaultLeverage by lazy { SpManager.getLeverageTrade() }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        // The listener ignores its arguments and passes the LiveData's current value, with null
        // counted as false. The observer in createObserver then sets the switch from that
        // LiveData.
        mBinding.sbOrderConfirm.setOnToggleListener { _, _ ->
            mViewModel.setOrderConfirmation(mViewModel.getOrderConfirmLiveData().value == true)
        }

        // Same pattern as the order confirmation switch, using the fast close LiveData.
        mBinding.sbQuickClose.setOnToggleListener { _, _ ->
            mViewModel.setFastClose(mViewModel.getFastCloseLiveData().value == true)
        }

        // 0 selects the top card and 1 the bottom one, matching the checks in
        // updatePositionCardSelection.
        mBinding.ivMiniKPositionTopCard.setOnClickListener {
            setPositionStyle(0)
        }

        mBinding.ivMiniKPositionBottomCard.setOnClickListener {
            setPositionStyle(1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mViewModel.reportTradeSettingsView()
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // Pull to refresh reloads nothing; it only ends the refresh animation after 100 ms.
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }
        //确认下单
        mViewModel.getOrderConfirmLiveData().value = (!TextUtils.equals("1", UserSession.getOrderConfirmState()))
        //快速平仓
        mViewModel.getFastCloseLiveData().value = (!TextUtils.equals("1", UserSession.getFastCloseState()))

        // The two switches above start on unless the stored state is "1"; null also means on,
        // since TextUtils.equals handles null. Leverage shows equity-based text only when it is
        // locked and set by equity. Otherwise a stored "500" gives "1:500", and null or empty
        // gives "--".
        mBinding.tvLeverage.text = if (UserSession.isLeverageLocked() && MarginManager.isLeverageByEquity()) {
            getEquityLeverageText()
        } else {
            if (defaultLeverage.isNullOrEmpty()) {
                "--"
            } else {
                "1:${defaultLeverage}"
            }
        }
        // The arrow is hidden when leverage is locked, matching the click handler below, which
        // then does nothing beyond reporting.
        mBinding.ivArrow.visibility = if (UserSession.isLeverageLocked()) View.GONE else View.VISIBLE

        mBinding.tvLeverageTitle.setOnClickListener {
            mViewModel.reportTradeSettingsClick("Leverage")
            // The click is reported before this check, so taps while locked are still counted.
            if (UserSession.isLeverageLocked()) return@setOnClickListener
            // Only live accounts open the leverage screen, with account code and server passed in
            // the bundle; other accounts get a toast.
            if (UserSession.isLiveAccount()) {
                Bundle().apply {
                    putString("accountCd", UserSession.getAccountCd())
                    putString("accountServer", UserSession.getAccountServer())
                    RouterLauncher.postOpenWithBundle("/trade/leverage", this)
                }
            } else {
                ToastHelper.show(getString(com.quavalor.vau.language.R.string.this_feature_is_live_accounts))
            }
        }

        mBinding.tvTradeConfirmation.setOnClickListener {
            showTradeConfirmationDialog()
        }
        mBinding.ivTradeConfirmation.setOnClickListener {
            showTradeConfirmationDialog()
        }

        //是否更新红点
        mBinding.ivRedDot.visibility = if (SpManager.isTradeSettingRedDot()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateLayoutManageText()
        updatePositionCardSelection()

        mBinding.clOrderDisplayMode.setOnClickListener {
            mViewModel.reportTradeSettingsClick("Order display mode")
            // The red dot is cleared both in storage and on screen, so it stays hidden on later
            // visits.
            SpManager.saveTradeSettingRedDot(false)
            mBinding.ivRedDot.visibility = View.GONE
            OrderDisplayActivity.start(this)
        }
    }

    /**
     * onRestart runs when the stopped activity comes back to the front, such as on return from the
     * order display screen, so the layout mode text picks up a change made there.
     */
    override fun onRestart() {
        super.onRestart()
        updateLayoutManageText()
    }

    override fun createObserver() {
        super.createObserver()
        // switchAndStopLoading runs for every value, including those seeded in initView, so the
        // switches start in the stored state.
        mViewModel.getOrderConfirmLiveData().observe(this, {
            mBinding.sbOrderConfirm.switchAndStopLoading(it)
        })

        mViewModel.getFastCloseLiveData().observe(this, {
            mBinding.sbQuickClose.switchAndStopLoading(it)
        })
    }

    private fun showTradeConfirmationDialog() {
        mViewModel.reportTradeSettingsClick("TradeConfirmation")
        BottomContentDialog.Builder(this)
            .setTitleText(getString(com.quavalor.vau.language.R.string.trade_confirmation))
            .setContent6(getString(com.quavalor.vau.language.R.string.if_this_function_confirmation_trading_operation))
            .setSubContent3(getString(com.quavalor.vau.language.R.string.note_if_one_second_confirmation))
            .create()
            .showDialog()
    }

    fun getEquityLeverageText(): String {
        // Equity is turned into a string and passed to MarginManager, which builds the leverage
        // text shown.
        val equity = AppContainer.dataCenter().accountViewModel().accountInfo.equity
        val userEquity = equity.toString()
        return MarginManager.getLeverageDisplay(userEquity)
    }

    fun setPositionStyle(style: Int) {
        val positionStyle = MiniKPositionSetting
        // An unchanged choice returns early and writes nothing.
        if (style == positionStyle.getPosition()) {
            return
        }
        positionStyle.setPosition(style)
        updatePositionCardSelection()
    }

    fun updateLayoutManageText() {
        // The account-scoped value defaults to 0; 1 means simple mode and any other value means
        // details mode.
        val isOpenPositionItemStyleSimple =
            SpManager.getAccountScopedValue("open_position_item_style", 0) as Int == 1
        mBinding.tvSelectedLayoutManage.text =
            if (isOpenPositionItemStyleSimple) getString(com.quavalor.vau.language.R.string.simple_mode) else getString(com.quavalor.vau.language.R.string.details_mode)
    }

    fun updatePositionCardSelection() {
        val positionStyle = MiniKPositionSetting
        val selectedPositionCard: Int = positionStyle.getPosition()
        // Only 0 or 1 selects a card; any other stored position leaves both unselected.
        mBinding.ivMiniKPositionTopCard.isSelected = selectedPositionCard == 0
        mBinding.ivMiniKPositionBottomCard.isSelected = selectedPositionCard == 1
        // The bottom card's red dot follows MiniKPositionSetting and is redrawn together with the
        // selection.
        mBinding.ivMiniKBottomRedDot.visibility =
            if (positionStyle.isShowBottomRedDot()) View.VISIBLE else View.GONE
    }
}
