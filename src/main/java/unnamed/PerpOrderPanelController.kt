/*
 * Connects a perpetual-contract order panel to view models, live data and app events for a
 * fragment's lifecycle. onCreate binds the panel to the activity-scoped trade view model, then
 * registers click handlers and observers. Product detail updates flow into updateProductInfo,
 * which sets the symbol name and the last-price text. Connection success, logout, account change
 * and DefaultAction events all lead to refreshPerpProduct, which looks up the current product and
 * either passes it to the order view model or clears it. onResume and onPause toggle the panel's
 * visibility, and onResume also reapplies the top-kline mode to the mini chart.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.trade.dialog.BottomSymbolSearchDialog
import com.quavalor.vau.trade.performance.ProductTitleViewModel
import com.quavalor.vau.trade.viewmodel.MiniKChartViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.TradeProductTitleView
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class PerpOrderPanelController(
    private val fragment: Fragment,
    private val perpOrderViewModel: PerpOrderViewModel,
    val orderPanel: OrderPanel,
) : BasePresenter() {
    /**
     * These two view models are scoped to the fragment, while tradeViewModel is scoped to the
     * hosting activity.
     */
    private val productTitleViewModel: ProductTitleViewModel by fragment.viewModels()
    val miniKChartViewModel: MiniKChartViewModel by fragment.viewModels()
    private val tradeViewModel: TradeViewModel by fragment.activityViewModels()

    /**
     * When colorReversed is true, it returns false at once. Otherwise it collapses the panel,
     * first toggling the title's mini chart if it was expanded, and returns whether it was
     * expanded.
     */
    fun applyMiniKVisible(colorReversed: Boolean): Boolean {
        orderPanel.setMiniKVisible(colorReversed)
        if (colorReversed) return false
        // A null expand state counts as collapsed.
        val expanded = miniKChartViewModel.isExpand().value == true
        if (expanded) productTitleViewModel.onMiniKClick()
        orderPanel.setExpanded(false)
        return expanded
    }

    fun updateProductInfo(data: PerpetualProductData?) {
        // Null data shows "--" for both the symbol and the price, and leaves the product state
        // unchanged.
        if (data == null) {
            orderPanel.setSymbolName("--")
            updateLastPrice(fragment.viewLifecycleOwner, null)
            return
        }
        orderPanel.setSymbolName(data.showSymbolName)
        updateLastPrice(fragment.viewLifecycleOwner, data)
        perpOrderViewModel.changeProductState(data.state)
    }

    fun updateLastPrice(owner: LifecycleOwner, data: PerpetualProductData?) {
        if (data == null) {
            orderPanel.updateLastPrice("--", PriceTrend.None)
            return
        }
        val price = data.lastPrice?.trim().orEmpty()
        if (price.isNotEmpty() && price.toDoubleOrDefault() == 0.0) {
            orderPanel.updateLastPrice("--%", PriceTrend.None)
            return
        }
        // The pair is built in a coroutine in the given owner's lifecycleScope, which is cancelled
        // when that owner is destroyed.
        owner.lifecycleScope.launch {
            val value = buildProductPair(data)
            orderPanel.updateLastPrice(value.first, value.second)
        }
    }

    /**
     * 构建产品显示数据（最新价文本 + 价格趋势）
     *
     * @param data 合约数据
     * @return Pair<最新价文本, 价格趋势状态>
     */
    fun buildProductPair(
        data: PerpetualProductData
    ): Pair<String, PriceTrend> {
        // Both the text and the trend come from productUIData. The lastPrice checked by the caller
        // is not read here.
        val ui = data.productUIData
        val status = ui.priceTrend()

        return Pair(ui.title(), status)
    }

    private fun showSymbolSearchDialog() {
        // The keyboard is hidden before the dialog opens. The dialog is seeded with the current
        // product from perpOrderViewModel, which may be null.
        KeyboardUtil.hideKeyboardForActivity(fragment.requireActivity())
        BottomSymbolSearchDialog.Builder(fragment.requireActivity())
            .setDragEnabled(false)
            .setViewMode(true)
            .setMoveUpToKeyboard(true)
            .setFrom2(2)
            .setDefaultCategoryTab2(2)
            .setPerpProduct(perpOrderViewModel.productData)
            .build()
            .showDialog()
    }

    fun observeViewModels(owner: LifecycleOwner) {
        // Listeners are registered on each call. onCreate makes this call once per lifecycle
        // creation.
        orderPanel.setOnClickListener {
            orderPanel.hide()
        }
        orderPanel.setOnCloseAndSearch {
            orderPanel.hide()
            showSymbolSearchDialog()
        }
        orderPanel.setOnKlineClick {
            // The kline button tracks and reports a click, then opens the kline route only when a
            // product is loaded. The panel hides in either case.
            val klineParams = JSONObject().apply {
                put("button_name", "KLine")
            }
            TradeTracker.trackKLineClick(klineParams)
            TradeTracker.report()
            val data = perpOrderViewModel.productData
            if (data != null) {

                val bundle = BundleUtils.emptyBundle()
                bundle.putString(
                    "param_product_name",
                    data.symbol
                )
                bundle.putString(
                    "param_product_type",
                    "PERP"
                )
                RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
            }
            orderPanel.hide()
        }
        // The top mini-kline click is tracked without the report() call that the kline click
        // makes, then it toggles the mini chart.
        orderPanel.setOnMiniKlineClick {
            val klineParams = JSONObject().apply {
                put("button_name", "TopMiniKline")
            }
            TradeTracker.trackKLineClick(klineParams)

            productTitleViewModel.onMiniKClick()
            orderPanel.hide()
        }
        perpOrderViewModel.perpProductDetailLiveData.observe(owner) {
            updateProductInfo(it)
        }
        // The panel's expansion follows the mini chart's expand state.
        miniKChartViewModel.isExpand().observe(owner) {
            orderPanel.setExpanded(it)
        }

        AppContainer.holder.container
            .orderCache
            .connectionStateLiveData.observe(owner) {
                // The product is reloaded each time the order cache connection reports Success,
                // for example after a reconnect.
                if (it == ConnectionState3.Success) {
                    refreshPerpProduct()
                }
            }

        owner.observeEvents(
            LogoutEvent::class,
            AccountChangeEvent::class,
        ) {
            // Logout and account change reset the panel first, then reload the product.
            perpOrderViewModel.refreshOrderPanelAfterLogout()
            refreshPerpProduct()
        }

        // This flow is collected while the owner is at least CREATED. Login state decides the
        // order: when logged in, the product is refreshed before the panel; when logged out, the
        // panel is reset before the product is refreshed.
        FlowCache.asReadOnlyFlow(DefaultAction::class)
            .bindLifecycle(
                owner, lifecycleState = Lifecycle.State.CREATED, null
            ) {
                if (UserSession.isLoggedIn()) {
                    refreshPerpProduct()
                    perpOrderViewModel.refreshOrderPanelAfterLogin()
                } else {
                    perpOrderViewModel.refreshOrderPanelAfterLogout()
                    refreshPerpProduct()
                }
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        orderPanel.bind(tradeViewModel)
        observeViewModels(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pausing always hides the panel, and the change is not treated as a user swipe.
        orderPanel.updateVisibility(
            orderPanelVisibility = false,
            copyGuideIsShow = tradeViewModel.copyGuideIsShow,
            isUserSwipe = false
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        applyMiniKVisible(PerpOrderSettings.isTopKlineMode())
        // Visibility is restored after a post to the view's message queue. A hidden fragment keeps
        // the panel hidden, and nothing runs if the view is null.
        fragment.view?.post {
            orderPanel.updateVisibility(
                orderPanelVisibility = !fragment.isHidden,
                copyGuideIsShow = tradeViewModel.copyGuideIsShow,
                isUserSwipe = false
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        orderPanel.setTitleVisibilityListener(
            object : TradeProductTitleView.VisibilityChangeListener {
                override fun onVisibilityChanged(visibility: Int) {
                    // VISIBLE maps to true; INVISIBLE or GONE maps to false.
                    tradeViewModel.updateProductTitleOutShowing(visibility == View.VISIBLE)
                }
            })
    }


    /**
     * 产品数据刷新
     */
    fun refreshPerpProduct() {
        // When a product is found, its symbol is refreshed in the order cache before it is set on
        // the view model. Otherwise the product detail is cleared and the product state is set to
        // 0.
        val data = productTitleViewModel.findPerpProduct()
        if (data != null) {
            AppContainer.holder.container
                .orderCache.refreshSymbol(data.symbol)
            perpOrderViewModel.setProduceData(data)
        } else {
            perpOrderViewModel.clearPerpProductDetail()
            perpOrderViewModel.changeProductState(0)
        }
    }
}
