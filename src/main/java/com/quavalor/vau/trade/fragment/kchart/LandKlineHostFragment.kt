/*
 * Hosts the landscape K-line screen. On first view it puts one product-specific chart child into
 * the container, picked from the shared view model's host type. Pause and resume calls go to
 * whichever child is in the container at the time. The search dialog is filled from the shared
 * chart data for the current symbol. A pick in that dialog is passed to KLineActivity after a
 * short delay.
 */
package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.activity.KLineActivity
import com.quavalor.vau.trade.databinding.FragmentLandKlineHostBinding
import com.quavalor.vau.trade.dialog.StartSymbolSearchDialog
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ChartPageControl
import unnamed.KlineHostCallbacks
import unnamed.PerpetualContractInfo
import unnamed.ShareContractInfo

/**
 * 横屏K线宿主Fragment
 */
class LandKlineHostFragment : BaseMvvmBindingFragment<FragmentLandKlineHostBinding>(),
    KlineHostCallbacks {
    
    companion object {
        fun newInstance(): LandKlineHostFragment = LandKlineHostFragment()
    }
    
    // ==================== 共享ViewModel ====================
    private val kLineViewModel: KLineViewModel by activityViewModels()
    
    /**
     * Scoped to the activity, so this host reads the same product data cache as the activity's
     * other fragments.
     */
    private val chartDataViewModel: KlineChartDataViewModel by activityViewModels()
    
    /**
     * Keeps the last built dialog so a second call while it is still showing returns early instead
     * of stacking another one.
     */
    private var searchDialog: StartSymbolSearchDialog? = null
    
    override fun initView() {
        showProductChart(kLineViewModel.currentProductHostType, true)
    }
    
    /**
     * Uses replace rather than add, so the container holds one chart child at a time; any type
     * other than "CFDS", including "PERP", gets the perpetual chart.
     */
    override fun showProductChart(productType: String, isFirst: Boolean) {
        val fragment = if (productType == "CFDS") {
            LandKlineChartNewFragment.factory.create()
        } else {
            LandPerpKlineChartFragment.factory.create()
        }
        
        childFragmentManager.beginTransaction()
            .replace(R.id.land_product_container, fragment)
            .commit()
    }
    
    /**
     * Returns null when the container is empty or its child does not implement ChartPageControl,
     * which turns pauseChart and resumeChart into no-ops.
     */
    fun getCurrentChartFragment(): ChartPageControl? {
        return childFragmentManager.findFragmentById(
            R.id.land_product_container
        ) as? ChartPageControl
    }
    
    fun pauseChart() {
        getCurrentChartFragment()?.pauseChart()
    }
    
    fun resumeChart() {
        getCurrentChartFragment()?.resumeChart()
    }
    
    override fun showSearchDialog() {
        activity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing || !isAdded || isDetached) return

            // 如果有旧弹窗引用但已显示，不重复创建
            if (searchDialog?.isShowDialog == true) return

            val builder = StartSymbolSearchDialog.Builder(activity).apply {
                showTitle(false)
                cancelable(true)
                showDivider(false)
                autoDismiss(true)
            }

            // The host type picks both the cast for the product data and the tab that opens first;
            // if the cast fails, the builder gets null product data.
            if (kLineViewModel.currentProductHostType == "PERP") {
                val productDataWrap = chartDataViewModel.getProductDataWrap(kLineViewModel.symbol) as? PerpetualContractInfo
                builder.perpProductData(productDataWrap?.productData)
                builder.defaultCategoryTab(2) // PERP
            } else {
                val productDataWrap = chartDataViewModel.getProductDataWrap(kLineViewModel.symbol) as? ShareContractInfo
                builder.productData(productDataWrap?.productData)
                builder.defaultCategoryTab(1) // CFDS
            }

            builder.from(0)
            builder.onSelectItem { productData ->
                switchProductDelayed(productData.symbol, "CFDS")
            }
            builder.onSelectPerpItem { productData ->
                switchProductDelayed(productData.symbol, "PERP")
            }

            // build() may return null, so showDialog runs only on a non-null dialog, and
            // searchDialog can be left null.
            searchDialog = builder.build().also { it?.showDialog() }
        }
    }

    /**
     * 延迟切换产品
     */
    private fun switchProductDelayed(symbol: String, productType: String) {
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // during the 500 ms wait. The activity and attach state are checked again after the delay,
        // because they may have changed while waiting.
        lifecycleScope.launch {
            delay(500L)
            val act = activity
            if (act != null && !act.isDestroyed && !act.isFinishing && isAdded && !isDetached) {
                (act as? KLineActivity)?.switchProduct(symbol, productType)
            }
        }
    }

}
