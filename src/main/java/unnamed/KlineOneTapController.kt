/*
 * Drives the one-tap order panel of a K-line chart fragment: it reads and writes the lot volume on
 * binding.buySellView, forwards trade actions and style changes to KLineOneTapOrderViewModel, and
 * reacts to its LiveData with tips, dialogs and volume validation. observeLiveData must run after
 * the fragment's view exists, because every observer and the guide timer are tied to
 * viewLifecycleOwner. The three dialog fields and the guide tooltip state are shared by the show
 * methods, dismissAll and onDestroy, which clears them all.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R.id
import com.quavalor.vau.trade.bean.CheckDelayBean
import com.quavalor.vau.trade.data.enums.EnumTradeType
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.FragmentKlineChartNewBinding
import com.quavalor.vau.trade.databinding.LayoutKlineOneTapGuideViewBinding
import com.quavalor.vau.trade.viewmodel.KLineOneTapOrderViewModel
import com.torrovo.ui.component.AuToolTip
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * K线秒开单控制器。
 * 职责：处理手数加减与下单、监听 ViewModel 数据、管理弹框与引导气泡。
 */
class KlineOneTapController(
    @JvmField val fragment: Fragment,
    @JvmField val binding: FragmentKlineChartNewBinding,
    @JvmField val viewModel: KLineOneTapOrderViewModel,
) : BasePresenter() {

    /**
     * Created on first use, so a controller that never shows a tip never builds one.
     */
    private val tipHelper: TipHelper by lazy { TipHelper() }
    @JvmField var performanceDialog: CenterActionDialog? = null
    @JvmField var hintDialog: CenterActionDialog? = null
    @JvmField var priceMisquoteDialog: CenterActionDialog? = null
    @JvmField var guideTooltip: AuToolTip? = null
    /**
     * True from just before the tooltip is shown until its dismiss listener or dismissAll runs;
     * showGuideTooltip ignores calls while it is set.
     */
    @JvmField var guideShowing = false
    /**
     * Auto-close timer for the current guide tooltip; dismissAll cancels it, so an old timer
     * cannot close a later tooltip.
     */
    @JvmField var guideJob: Job? = null

    /**
     * 显示入金弹框。
     */
    fun showAddFundsDialog(isCheckRealName: Boolean) {
        val activity = fragment.activity
        // A dialog is not built on a missing, finishing or destroyed activity.
        if (activity == null || 
            activity.isFinishing || 
            activity.isDestroyed) return
        BottomAddFundsDialog.AddFundsDialogBuilder(activity)
            .setFrom("kline")
            .setCheckRealName(isCheckRealName)
            .setOnTransferClick {
                TradeEventLogger.instance.trackPopupTransferClick()
            }
            .setOnDepositClick {
                TradeEventLogger.instance.trackPopupDepositClick()
            }
            .build()
            .show()
    }

    /**
     * 显示价格误报提示弹框。
     */
    fun showPriceMisquoteDialog(checkDelayBean: CheckDelayBean) {
        val currentActivity = fragment.activity
        if (currentActivity == null || 
            currentActivity.isFinishing || 
            currentActivity.isDestroyed) {
            return
        }
        val bean = viewModel.getKlineProductData()
        // A dialog that is still on screen is kept and the new request is dropped; a dismissed one
        // is replaced below.
        if (priceMisquoteDialog != null && 
            priceMisquoteDialog?.isShowDialog == true) {
            return
        }
        priceMisquoteDialog?.dismissDialog()
        priceMisquoteDialog = CenterActionDialog.Builder(currentActivity)
            .setTitle5(
                fragment.getString(
                    R.string.do_you_wish_at_x,
                    if (checkDelayBean.tradeType == EnumTradeType.BUY) {
                        bean?.ask?.toString()
                    } else {
                        bean?.bid?.toString()
                    }
                )
            )
            .setContent(fragment.getString(R.string.price_misquote_by_loss_incurred))
            .setOnStartClick({ AppContainer.post(ScreenEvent.RetryEvent.instance) })
            .setOnEndClick({ 
                // Confirming resubmits the delayed order with the stored side, volume and TP/SL
                // values, with nullable values passed through ifNull and 0 as the third argument.
                viewModel.requestSubmitOrder(
                    checkDelayBean.tradeType,
                    checkDelayBean.inputVolume.ifNull(),
                    0,
                    checkDelayBean.tpParam.ifNull(),
                    checkDelayBean.slParam.ifNull(),
                    checkDelayBean.isShowOneTapTipsBubble,
                )
            })
            .build() as? CenterActionDialog
        priceMisquoteDialog?.showDialog()
    }

    /**
     * 展示秒开单引导气泡。
     */
    fun showOneTapGuide() {
        val activity = fragment.activity
        if (activity == null || 
            activity.isFinishing || 
            activity.isDestroyed || 
            !fragment.isAdded || 
            fragment.isDetached
        ) {
            return
        }

        // The anchor comes from the chart child fragment; if that fragment is absent, is not a
        // KlineChartFragment or returns no anchor view, no guide is shown.
        val fragmentInChart = fragment.childFragmentManager.findFragmentById(id.kline_container)
        val kLineChartNewFragment = fragmentInChart as? KlineChartFragment
        val toolView: View = kLineChartNewFragment?.getGuideAnchorView() ?: return

        // 锚点不在屏幕内时先滚动到顶部
        if (!ViewUtils.isVisibleOnScreen(toolView)) {
            val nestedScrollView = binding.mNestedScrollView
            nestedScrollView.scrollTo(0, 0)
        }
        showGuideTooltip(activity, toolView)
    }

    /**
     * 在锚点下方显示秒开单引导 Tooltip。
     */
    fun showGuideTooltip(
        context: Context,
        anchorView: View
    ) {
        if (guideShowing) return
        // Clears any leftover auto-close job and tooltip before a new one is built.
        dismissAll()

        val tipViewBinding = LayoutKlineOneTapGuideViewBinding.inflate(
            LayoutInflater.from(context)
        )

        val tooltip = AuToolTip(context, null).apply {
            setContentPaddingDp(0f, 0f, 0f, 0f)
            setTooltipBackgroundColor(COLOR.tooltipBackground())
            addView(tipViewBinding.root)
            // Set before showAt, so the flag is already up while the tooltip shows; the dismiss
            // listener below lowers it and drops the reference however the tooltip closes.
            guideShowing = true
            showAt(
                anchorView = anchorView,
                position = AuToolTip.Position.BOTTOM,
            )
            setOnDismissListener {
                guideShowing = false
                guideTooltip = null
            }
        }
        guideTooltip = tooltip

        tipViewBinding.ivClose.setOnClickListener { 
            dismissAll()
        }

        // 2秒后自动关闭气泡
        guideJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(2000L)
            dismissAll()
        }
    }

    /**
     * 处理减手数点击。
     */
    fun subtractVolume(): String {
        // The view model computes the new volume string from the current input; the result is
        // written back to the view and returned to the caller.
        val newVolume = viewModel.subVolume(binding.buySellView.getInputVolume())
        binding.buySellView.setInputVolume(newVolume)
        return newVolume
    }

    /**
     * 处理买卖按钮点击，触发下单逻辑。
     */
    fun submitOrderClick(tradeType: EnumTradeType, isTpSlSet: Boolean) {
        viewModel.submitOrder(
            tradeType = tradeType, 
            mVolume = binding.buySellView.getInputVolume(), 
            isTpSlSet = isTpSlSet
        )
    }

    /**
     * 切换买卖下单展示样式。
     */
    fun applyOneTapState(state: OneTapState, isAlreadyHandle: Boolean = false) {
        // Order matters: the view switches style, the view model and storage record the state, and
        // only the one-tap style then rechecks the volume.
        val isQuickStyle = state == OneTapState.ONE_TAP
        binding.buySellView.switchQuickStyle(isQuickStyle)
        viewModel.setOrderStyle(state)
        SpManager.saveOneTapOrderSwitch(state.value)
        if (isQuickStyle) validateVolume()
    }

    /**
     * 处理加手数点击。
     */
    fun addVolume(): String {
        val newVolume = viewModel.addVolume(binding.buySellView.getInputVolume())
        binding.buySellView.setInputVolume(newVolume)
        return newVolume
    }

    /**
     * 处理保证金不足逻辑。
     * @return true：已提示保证金不足；false：不做处理
     */
    fun handleInsufficientMargin(): Boolean {
        // With no account state nothing is handled and false is returned.
        val state = OrderStateProvider.instance.getAccountState() ?: return false
        // Both no-equity states show the margin tip; only the non-demo state also opens the
        // add-funds dialog, with the real-name check on.
        return when (state) {
            is AccountState.NoDemoAccountNoneEquity -> {
                tipHelper.show(fragment.getString(R.string.insufficient_margin))
                showAddFundsDialog(true)
                true
            }
            is AccountState.DemoAccountNoneEquity -> {
                tipHelper.show(fragment.getString(R.string.insufficient_margin))
                true
            }
            else -> false
        }
    }

    /**
     * 处理登录状态。
     * @return true：已处理；false：不做处理
     */
    fun handleLoginState(): Boolean {
        val loginState = OrderStateProvider.instance.getLoginState()
        return when (loginState) {
            AccountState.NoLogin -> {
                RouterLauncher.postOpen("/account/login_pwd")
                true
            }
            AccountState.LiveAccountInvalid -> {
                // Returns true even when the fragment has no context and the account screen is not
                // opened.
                val context = fragment.context
                context?.let {
                    ProviderHolder.getDelegate().services().account().openAccount(it)
                }
                true
            }
            else -> false
        }
    }

    /**
     * 监听 ViewModel 各 LiveData：档位数据、下单结果、各种提示。
     */
    fun observeLiveData() {
        // Each call adds another full set of observers on the view lifecycle.
        viewModel.setNeedNotifyNotLogin()

        viewModel.lotsDataLiveData.observe(fragment.viewLifecycleOwner) {
            // The triple's parts go to setVolumeDigit, setInputVolume and setQuickLotsDataList, in
            // that order.
            binding.buySellView.setVolumeDigit(it.first)
            binding.buySellView.setInputVolume(it.second)
            binding.buySellView.setQuickLotsDataList(it.third)
        }
        viewModel.oneTapLiveData.observe(fragment.viewLifecycleOwner) {
            binding.buySellView.updateMarginUI(it)
        }
        viewModel.oneTapEmptyLiveData.observe(fragment.viewLifecycleOwner) {
            binding.buySellView.updateMarginEmptyUI()
        }
        viewModel.tokenErrorLiveData.observe(fragment.viewLifecycleOwner) {
            showPerformanceDialog(it)
        }
        viewModel.fundLackLiveData.observe(fragment.viewLifecycleOwner) {
            tipHelper.show(fragment.getString(R.string.insufficient_margin))
            // The margin tip always shows; demo accounts stop here and never get the add-funds
            // dialog.
            if (UserSession.isDemoAccount()) {
                return@observe
            }
            showAddFundsDialog(true)
        }
        viewModel.checkDelayLiveData.observe(fragment.viewLifecycleOwner) {
            showPriceMisquoteDialog(it)
        }
        viewModel.hintDataDialogLiveData.observe(fragment.viewLifecycleOwner) {
            showHintDialog(it)
        }
        // A new maximum can make the current input valid or invalid, so it is checked again.
        viewModel.maxOpenChangeLiveData.observe(fragment.viewLifecycleOwner) {
            validateVolume()
        }
        viewModel.handleSuccessBubbleLiveData.observe(fragment.viewLifecycleOwner) {
            showOneTapGuide()
        }

        viewModel.leverageChangeDataLiveData.observe(fragment.viewLifecycleOwner) {
            viewModel.calculateMaxOpenVolume()
        }

        // Repository state changes refresh the maximum open volume.
        AppContainer.instance.repository().state().changeLiveData().observe(fragment.viewLifecycleOwner) {
            viewModel.updateMaxOpenVolume()
        }

        // Either event type triggers a leverage request through the view model.
        fragment.viewLifecycleOwner.observeEvents(LeverageChangeEvent::class, ClickEvent::class) {
            viewModel.getLeverageForUnlimit()
        }
    }

    /**
     * 校验当前输入量：低于最小值或超过最大可开数量时标记错误，否则恢复正常。
     */
    fun validateVolume() {
        // Nothing changes when product data is missing or the product cannot trade, so an earlier
        // error marker stays as it is.
        val productData = viewModel.getKlineProductData() ?: return
        if (!productData.canTrade()) return

        val currentVolume = binding.buySellView.getInputVolume()
        val minVolume = viewModel.getMinVolume()
        
        // The minimum check runs first, so its message wins when both limits fail, and a value
        // equal to a limit passes. For a minimum of 0.01 and an input of 0.005, the message is the
        // min text, ':0.01', a space, then the lots text.
        if (DecimalMath.compare(currentVolume, minVolume) == -1) {
            binding.buySellView.updateLotsInvalid(
                Pair<Boolean, String>(
                    first = true,
                    second = fragment.getString(R.string.min_value)
                        .plus(":")
                        .plus(minVolume)
                        .plus(" ")
                        .plus(fragment.getString(R.string.lots))
                )
            )
            return
        }
        val maxOpenVolume = viewModel.getMaxOpenVolume()
        if (DecimalMath.compare(currentVolume, maxOpenVolume) == 1) {
            binding.buySellView.updateLotsInvalid(
                Pair<Boolean, String>(
                    first = true,
                    second = fragment.getString(R.string.max_value)
                        .plus(":")
                        .plus(maxOpenVolume)
                        .plus(" ")
                        .plus(fragment.getString(R.string.lots))
                )
            )
            return
        }
        // Within range: the error flag is cleared with an empty message.
        binding.buySellView.updateLotsInvalid(
            Pair<Boolean, String>(first = false, second = "")
        )
    }

    /**
     * Same guards and reuse rule as the price misquote dialog: only one titled content dialog is
     * shown at a time.
     */
    private fun showHintDialog(dialogContent: String?) {
        val currentActivity = fragment.activity
        if (currentActivity == null ||
            currentActivity.isFinishing ||
            currentActivity.isDestroyed
        ) {
            return
        }
        if (hintDialog != null &&
            hintDialog?.isShowDialog == true
        ) {
            return
        }
        hintDialog?.dismissDialog()
        hintDialog = CenterActionDialog.Builder(currentActivity)
            .setContent(dialogContent)
            .setIsTitle(isTitle = true)
            .build() as? CenterActionDialog
        hintDialog?.showDialog()
    }

    /**
     * Each reference is cancelled or dismissed only if present and then cleared, and the flag is
     * lowered even when no tooltip existed, so repeated calls do no harm.
     */
    fun dismissAll() {
        guideJob?.cancel(); guideJob = null
        guideTooltip?.dismiss(); guideTooltip = null
        guideShowing = false
    }

    fun handleIntervalCallback() {
        // Interval ticks are forwarded only while the view model is in one-tap style.
        if (!viewModel.isOneTapStyle) return
        viewModel.handleIntervalCallback()
    }

    private fun showPerformanceDialog(content: String?) {
        val currentActivity = fragment.activity
        if (currentActivity == null || 
            currentActivity.isFinishing || 
            currentActivity.isDestroyed
        ) return
        if (performanceDialog != null &&
            performanceDialog?.isShowDialog == true
        ) return
        performanceDialog?.dismissDialog()
        performanceDialog = CenterActionDialog.Builder(currentActivity)
            .setContent(content.ifNull())
            .setIsTitle(isTitle = true)
            .setOnContentClick {
                FlowCache.instance.tryEmit(
                    PerformanceEvent("TradeKlineOneTapPerformance")
                )
            }
            .build() as? CenterActionDialog
        performanceDialog?.showDialog()
    }

    /**
     * Dismisses every dialog and the guide before dropping the references, so none of them
     * outlives the view that created it; super runs last.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        performanceDialog?.dismissDialog()
        hintDialog?.dismissDialog()
        priceMisquoteDialog?.dismissDialog()
        performanceDialog = null
        hintDialog = null
        priceMisquoteDialog = null
        dismissAll()
        super.onDestroy(owner)
    }
}
