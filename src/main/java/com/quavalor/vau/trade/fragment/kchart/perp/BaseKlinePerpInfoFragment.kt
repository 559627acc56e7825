/*
 * Base fragment for perpetual-market K-line content that keeps symbol and productData in step with
 * activity-scoped view models. onRestoreState seeds both values. onInitDataFinished then listens
 * to the product load state and to symbol-change and product-update event flows. The load-state
 * and symbol paths re-read the symbol before fetching product data and then call the matching
 * subclass hook. The layout root is refreshed through RootViewHelper in initView and on every
 * configuration change.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.viewmodel.kchart.KLineChartPerpViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import unnamed.AppContainer
import unnamed.ConnectionState3
import unnamed.FlowCache
import unnamed.ProductUpdateEvent
import androidx.viewbinding.ViewBinding
import unnamed.RootViewHelper
import unnamed.SymbolChangedEvent
import unnamed.bindLifecycle
import unnamed.observeIgnoringInitial

/**
 * 永续市场 K线内容 Fragment 基类
 *
 * 持有当前 symbol 与 productData：
 * - 产品加载状态成功时刷新 symbol / productData 并回调 onProductDataLoaded；
 * - symbol 切换事件到达时刷新 symbol / productData 并回调 onSymbolChanged；
 * - 产品数据更新事件到达时回调 onProductDataUpdated。
 */
abstract class BaseKlinePerpInfoFragment<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmFragment<VB, VM>() {

    /**
     * Activity-scoped, so every fragment in the activity reads the same symbol.
     */
    private val kLineViewModel: KLineViewModel by activityViewModels()
    val kLineChartPerpViewModel: KLineChartPerpViewModel by activityViewModels()

    /** 当前标的，从 KLineViewModel 获取 */
    var symbol: String = ""

    /** 当前永续产品数据 */
    var productData: PerpetualProductData? = null

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // 从 activity 级 ViewModel 读取当前 symbol + productData
        symbol = kLineViewModel.symbol
        // Product data can be null here, and that decides which observe call onInitDataFinished
        // uses.
        productData = kLineChartPerpViewModel.getPerpetualProductData(symbol)
    }

    override fun initView() {
        RootViewHelper.update(this, binding.root)
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        RootViewHelper.update(this, binding.root)
    }

    override fun onInitDataFinished() {
        // Only the Success state refreshes the fields and calls onProductDataLoaded; other states
        // are ignored.
        val productObserver = Observer<ConnectionState3> { state ->
            if (state == ConnectionState3.Success) {
                symbol = kLineViewModel.symbol
                productData = kLineChartPerpViewModel.getPerpetualProductData(symbol)
                onProductDataLoaded()
            }
        }
        AppContainer.getInstance().getDataManager().getProductLoadState().also { liveData ->
            // 已有 productData 时改用 observeIgnoringInitial 监听
            if (productData != null)
                // observeIgnoringInitial is used when productData is already set. When it is null,
                // plain LiveData observe delivers the current value at once, so a Success already
                // reached still fills productData.
                liveData.observeIgnoringInitial(viewLifecycleOwner, productObserver)
            else
                liveData.observe(viewLifecycleOwner, productObserver)
        }

        // symbol 切换事件：刷新 symbol + productData
        bindLifecycle(FlowCache.asReadOnlyFlow(SymbolChangedEvent::class), viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            // The symbol is re-read before the product lookup, so onSymbolChanged sees both values
            // in agreement.
            symbol = kLineViewModel.symbol
            productData = kLineChartPerpViewModel.getPerpetualProductData(symbol)
            onSymbolChanged()
        }
        // 产品数据更新事件
        bindLifecycle(FlowCache.asReadOnlyFlow(ProductUpdateEvent::class), viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            // Only the hook runs here; symbol and productData keep their current values.
            onProductDataUpdated()
        }
    }

    /**
     * 产品加载状态成功、productData 可消费时回调
     */
    open fun onProductDataLoaded() {}

    /**
     * productData 更新完成回调
     */
    abstract fun onProductDataUpdated()

    /**
     * symbol 切换且 productData 已刷新时回调
     */
    abstract fun onSymbolChanged()

}
