/*
 * Drives the product title bar above a trade order screen. It routes the bar's clicks to
 * analytics, the symbol search dialog, the K-line page and the mini chart, and keeps the bar's
 * product name and copy-guide tooltip in step with the order view model. The base presenter's
 * lifecycle hooks do the setup: onCreate binds the trade view model and the observers, onStart
 * registers a visibility listener, and onResume and onPause show or hide the tooltip. The selected
 * product comes from a saved symbol through refreshProduct into the order view model, whose
 * product LiveData then updates the bar. A successful connection, a loaded order state or becoming
 * visible with no product triggers that refresh, while logout, account switch or server switch
 * clears it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.dialog.BottomSymbolSearchDialog
import com.quavalor.vau.trade.performance.ProductTitleViewModel
import com.quavalor.vau.trade.viewmodel.MiniKChartViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.TradeProductTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TradeOrderPresenter(
    val fragment: Fragment,
    private val orderViewModel: OrderViewModel,
    private val orderBar: TradeProductTitlePair,
    val source: ResultLauncher
) : BasePresenter() {

    /**
     * Product title and mini chart view models are scoped to the fragment, but the trade view
     * model comes from the activity, so it is shared with any other fragment of that activity that
     * asks for it.
     */
    private val productTitleViewModelLazy =
        fragment.viewModels<ProductTitleViewModel>()
    private val miniKChartViewModelLazy =
        fragment.viewModels<MiniKChartViewModel>()
    private val tradeViewModelLazy =
        fragment.activityViewModels<TradeViewModel>()

    private fun getOrderViewModel(): OrderViewModel = orderViewModel

    private val miniKChartViewModel: MiniKChartViewModel
        get() = miniKChartViewModelLazy.value

    private val productTitleViewModel: ProductTitleViewModel
        get() = productTitleViewModelLazy.value

    private fun getTradeViewModel(): TradeViewModel = tradeViewModelLazy.value

    /**
     * Called from onCreate. Each observer is tied to the owner's lifecycle, so the callbacks stop
     * when the owner is destroyed.
     */
    private fun bindObservers(owner: LifecycleOwner) {
        orderBar.setOnClickListener(View.OnClickListener { onOrderBarClick(it) })
        orderBar.setOnProductClick { onSymbolSearchClick() }
        orderBar.setOnKLineClick { onKLineJumpClick() }
        orderBar.setOnMiniKClick { onMiniKClickAction() }
        orderViewModel.productDataChangeLiveData.observe(owner) { onProductDataChanged(it) }
        miniKChartViewModel.isExpand().observe(owner) { onExpandChanged(it) }
        val loadStateFlow =
            AppContainerHolder.network().connection().connectionState()
        loadStateFlow.observe(owner) { onLoadStateChanged(it) }
        val orderLoadState =
            AppContainerHolder.network().orderState().loadState()
        orderLoadState.observeChanges(owner) { onOrderStateChanged(it) }
        // Any of these events clears the selected product
        owner.observeEvents(LogoutEvent::class, AccountSwitchEvent::class, ServerSwitchEvent::class) {
            // The bar is reset and the product set to null before the state becomes NoProduct.
            getOrderBar().resetOriginalState()
            getOrderViewModel().setProductData(null)
            getOrderViewModel().changeProductState(TradingAccessState.NoProduct)
        }
    }

    private fun onOrderBarClick(view: View) {
        orderBar.hideToolTips()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSymbolSearchClick() {
        AppEventTracker.logContractTopClick("Symbol")
        TradeEventLogger.trackSymbolSwitchClick()
        orderBar.hideToolTips()
        productTitleViewModel.sensorAppToggleButtonClick("trade")
        showSymbolSearchDialog()
        orderViewModel.tradePageProductClick()
    }

    private fun onKLineJumpClick() {
        AppEventTracker.logContractTopClick("KLine-Jump")
        TradeEventLogger.trackKlineJumpClick(
            getOrderViewModel().productData?.symbol ?: ""
        )
        // Navigation needs a product. With none, the click is still tracked with an empty symbol,
        // the tooltips are hidden and the click is reported, but no page opens.
        val productData = getOrderViewModel().productData
        if (productData != null) {
            try {
                RouteNavigator.sendOpen(
                    fragment.requireActivity(),
                    "/trade/kline",
                    source,
                    Bundle().apply { putString("symbol", productData.symbol) }
                )
            } catch (e: NullPointerException) {
                // The NullPointerException is only logged, so the tooltip hiding and the click
                // report below still run.
                Logger.logThrowable(e)
            }
        }
        orderBar.hideToolTips()
        orderViewModel.tradePageKChartBtnClick()
    }

    private fun onMiniKClickAction() {
        AppEventTracker.logContractTopClick("MiniK")
        TradeEventLogger.trackMiniKClick(
            getOrderViewModel().productData?.symbol ?: ""
        )
        productTitleViewModel.onMiniKClick()
        orderBar.hideToolTips()
    }

    private fun onProductDataChanged(data: ShareProductData) {
        applyProductData(data)
    }

    private fun onExpandChanged(expand: Boolean) {
        orderBar.setMiniKSelected(expand)
    }

    /**
     * Only Success triggers a refresh. Every other connection state is ignored.
     */
    private fun onLoadStateChanged(flowState: ConnectionState3) {
        if (flowState == ConnectionState3.Success) {
            refreshProduct()
        }
    }

    private fun onOrderStateChanged(state: LoadState2) {
        if (state == LoadState2.Loaded) {
            refreshProduct()
        }
    }

    private fun refreshCopyGuide() {
        orderBar.showToolTip(
            !fragment.isHidden,
            getTradeViewModel().copyGuideIsShow,
            orderViewModel.is724Product
        )
    }

    /**
     * Called from the runnable that applyProductData posts. The tooltip can show only while the
     * fragment is not hidden.
     */
    private fun refreshCopyGuideDelayed() {
        orderBar.showToolTip(
            !fragment.isHidden,
            getTradeViewModel().copyGuideIsShow,
            orderViewModel.is724Product
        )
    }

    /**
     * The dialog opens with the current product, which may be null. It cannot be dismissed by
     * tapping outside, can be dragged, and resizes when the keyboard appears.
     */
    private fun showSymbolSearchDialog() {
        val builder = BottomSymbolSearchDialog.Builder(fragment.requireActivity())
            .setCancelableOutside(false)
            .setDraggable(true)
            .setResizeForKeyboard(true)
            .setFrom2(2)
            .setDefaultCategoryTab2(1)
            .setCurrentData(orderViewModel.productData)
        builder.build().showDialog()
    }

    /**
     * Refreshes only when no product has been chosen yet, so a symbol that is already selected is
     * kept.
     */
    override fun onVisible() {
        super.onVisible()
        if (orderViewModel.productData == null) {
            refreshProduct()
        }
    }

    fun getOrderBar(): TradeProductTitlePair {
        return this.orderBar
    }

    /**
     * If the saved symbol is not found, the bar shows "--", the state becomes NoProduct and
     * nothing is saved. If it is found, the product is looked up again by its own symbol. If that
     * lookup returns null, the method returns and changes nothing. Otherwise the symbol is saved
     * back to storage, and the product and its mapped state go to the order view model.
     */
    fun refreshProduct() {
        val savedSymbol = SpManager.getUserTradeProductSymbol()
        var productData = productTitleViewModel.findProduct(savedSymbol)
        if (productData == null) {
            orderBar.setProductName("--")
            orderViewModel.changeProductState(TradingAccessState.NoProduct)
            return
        }
        productData = productTitleViewModel.findProduct(productData.symbol) ?: return
        val symbol = productData.symbol
        SpManager.saveTradeProductSymbol(symbol)
        orderViewModel.setProduceData(productData)
        orderViewModel.changeProductState(ProductStateMapper.toProductState(productData))
    }

    /**
     * The tooltip refresh is posted to the fragment view's queue only for 724 products. It is
     * skipped when the view is null.
     */
    fun applyProductData(data: ShareProductData) {
        orderBar.setProductName(data.baseSymbol)
        if (getOrderViewModel().is724Product) {
            fragment.view?.post { refreshCopyGuideDelayed() }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        orderBar.initViewModel(getTradeViewModel())
        bindObservers(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Passing false as the first argument hides the tooltip while the screen is paused.
        orderBar.showToolTip(false, getTradeViewModel().copyGuideIsShow, orderViewModel.is724Product)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Posted to the view's queue so that it runs after the current pass. Nothing runs if the
        // view is null.
        fragment.view?.post { refreshCopyGuide() }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Tells the shared trade view model whether the bar is showing. Any visibility other than
        // VISIBLE counts as not showing.
        orderBar.setVisibilityListener(object : TradeProductTitleView.VisibilityChangeListener {
            override fun onVisibilityChanged(visibility: Int) {
                getTradeViewModel().updateProductTitleOutShowing(visibility == View.VISIBLE)
            }
        })
    }
}
