/*
 * Hosts the K-line screen. It reads a product symbol and type (CFDS or PERP) from the launch
 * intent, builds a KlineRepository for that type and puts a CfdsFragment or PerpFragment in
 * flHost. It then keeps the top bar in sync with KLineViewModel and two sibling view models: name,
 * price title, watchlist star, loading spinner and maintenance view. Every product switch, whether
 * from the search dialog, onNewIntent or outside callers, goes through switchProduct, which
 * rebuilds the host fragment only when the type changes. Landscape mode overlays a
 * LandKlineHostFragment in flLandKLineContainer and caps the portrait host at STARTED;
 * lastScreenWidthDp holds the width the overlay was laid out for.
 */
package com.quavalor.vau.trade.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.ActivityKlineBinding
import com.quavalor.vau.trade.dialog.BottomSymbolSearchDialog
import com.quavalor.vau.trade.fragment.kchart.CfdsFragment
import com.quavalor.vau.trade.fragment.kchart.LandKlineHostFragment
import com.quavalor.vau.trade.fragment.kchart.PerpFragment
import com.quavalor.vau.trade.viewmodel.KLineOneTapOrderViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.CrashReporter
import unnamed.DefaultValues2
import unnamed.DeviceInfo
import unnamed.EdgeToEdgeActivity
import unnamed.FeatureFlags4
import unnamed.FlowCache
import unnamed.KlineCallback
import unnamed.KlineRepository
import unnamed.LandKlineHost
import unnamed.LoginStateEvent
import unnamed.MmkvCaches
import unnamed.PerpetualContractInfo
import unnamed.PriceAlertService
import unnamed.ProductFactory
import unnamed.ReviewUtil
import unnamed.RouterLauncher
import unnamed.ScreenshotUtil
import unnamed.ServiceRegistry
import unnamed.SessionCleaner
import unnamed.SpValues
import unnamed.SpotContractInfo
import unnamed.SwitchProductEvent
import unnamed.ToastHelper2
import unnamed.TradeAnalyticsTracker
import unnamed.TradingHostFragment
import unnamed.UserSession
import unnamed.WatchListAction
import unnamed.bindLifecycle
import unnamed.dpF
import unnamed.ifNull
import unnamed.orDefault
import unnamed.resolveResId
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.visibleOrGone

/**
 * K 线页主 Activity：承载品种切换、产品类型切换（CFDS / PERP）、分享、提醒、自选、loading、维护态
 * 以及横屏容器管理；K 线图表本身由 [TradingHostFragment] 内的 CfdsFragment / PerpFragment 渲染。
 */
class KLineActivity : BaseMvvmActivity<ActivityKlineBinding, KLineViewModel>(), KlineCallback, EdgeToEdgeActivity {

    /**
     * Slide-in duration in milliseconds used by setViewVisibleWithAnimation; the single
     * interpolator below is reused for every title animation.
     */
    private val animationDuration = 200L
    private val decelerateInterpolator = DecelerateInterpolator()

    /** 价格为 "--" 时使用的默认中性色。 */
    private val neutralColor by lazy { DefaultValues2.neutralColor() }

    /**
     * smallestScreenWidthDp recorded when the landscape overlay was last shown or relaid out. It
     * starts at 0, and both setKLineLandOverlayVisible and relayoutLandscapeKLineForSizeChange
     * compare against it to skip work when the width has not changed.
     */
    private var lastScreenWidthDp: Int = 0
    /**
     * Replaced on every host rebuild by initKlineRepository and handed out through
     * getCurrentKlineRepository; it stays null until initView has run.
     */
    private var klineRepository: KlineRepository? = null
    /**
     * Set by the vsMaintenance inflate listener and null until the stub inflates, so
     * showMaintenance can fill in the no-data view only after that.
     */
    private var noDataBinding: VsLayoutNoDataComponentBinding? = null

    /**
     * Last title visibility applied by applyTitleVisibility; it decides whether a request animates
     * or is applied directly.
     */
    private var isTitleShow = false

    /**
     * Public because login events clear its login cache, and its loading flag feeds the shared
     * spinner in observeLoadingState.
     */
    val oneTapViewModel: KLineOneTapOrderViewModel by viewModels()
    private val commonViewModel: KlineCommonViewModel by viewModels()
    private val chartDataViewModel: KlineChartDataViewModel by viewModels()

    /**
     * Kept so that a repeated tap or the back press can check whether the sheet is open and close
     * it; dismissSearchDialog clears it.
     */
    private var screeningDialog: BottomSymbolSearchDialog? = null

    /** 锁屏/Home 回到前台时需要恢复订阅。 */
    private var isResumeRegister = false

    /** 是否在本页切换过品种（返回时回传品种）。 */
    private var fromTrading = false

    override fun traceLoadTime(): Boolean = true

    /**
     * Runs when the activity handles a configuration change itself. Layout direction is reapplied
     * from DeviceInfo.isRtl each time, and the landscape branch is chosen by commonViewModel's
     * portrait flag, not by newConfig.orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isFinishing || isDestroyed) return
        window.decorView.layoutDirection =
            if (DeviceInfo.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        if (!commonViewModel.isScreenPortrait()) {
            // 横屏：刷新图表高度，并在屏幕尺寸变化时重新布局
            refreshLandscapeChartHeight()
            // Both calls end in LandKlineHostFragment.resumeChart, but this one acts only when
            // smallestScreenWidthDp differs from lastScreenWidthDp, and it records the new width.
            relayoutLandscapeKLineForSizeChange(newConfig)
        }
    }

    override fun onResume() {
        super.onResume()
        MmkvCaches.ensureInit()
        // Read on every resume so that a keep-screen-on change made in chart settings takes effect
        // on return; the stored value is cast straight to Boolean.
        if (SpValues.getValue("chart_setting_keep_screen_on", false) as Boolean) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // isResumeRegister is set only in onRestart, so the chart resume below runs after coming
        // back from a stopped state and not on first start. The flag is reset first, so the resume
        // happens once per return.
        if (!isResumeRegister) return
        isResumeRegister = false

        // 从后台恢复时刷新数据
        tradingHostFragment()?.resumeChart()
    }

    override fun onPause() {
        super.onPause()
        // Chart settings are written on every pause, not only when the page is destroyed.
        commonViewModel.updateAndSaveKLineSettingData()
    }

    override fun onDestroy() {
        // Teardown runs before super: the dialog is closed, the session is cleared and the K-line
        // websocket is unsubscribed. Hiding the loading view also cancels its long rotation
        // animation.
        dismissSearchDialog()
        SessionCleaner.clear()
        chartDataViewModel.unSubscribeKlineWs()
        setLoadingVisible(false)
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // 回到前台时重新拉一次自选状态
        mViewModel.initIsWatchList(mViewModel.currentProductHostType, mViewModel.symbol)
        isResumeRegister = true
    }

    override fun getCurrentKlineRepository(): KlineRepository? {
        return klineRepository
    }

    /**
     * Only requests the orientation. The overlay is attached at once, and onConfigurationChanged
     * adjusts its height when the rotation arrives.
     */
    fun enterLandscapeKLine() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setKLineLandOverlayVisible(true)
    }

    /**
     * Reverse of enterLandscapeKLine: the overlay is torn down and the portrait host is lifted
     * back to RESUMED.
     */
    fun exitLandscapeKLine() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setKLineLandOverlayVisible(false)
    }

    /**
     * Driven by updateOptionalLiveData. An add shows a success toast with an icon, a removal shows
     * a plain toast, and the star icon is redrawn in both cases.
     */
    private fun onWatchlistChanged(isAdd: Boolean) {
        if (isAdd) {
            ToastHelper2.showText(
                getString(LanguageR.string.old_added_to_watchlist),
                ResourcesR.drawable.ic_inset_success
            )
        } else {
            ToastHelper2.showText(getString(LanguageR.string.old_removed_from_watchlist))
        }
        initEditProdBg(isAdd)
    }

    private fun showSearchDialog() {
        // A tap while the sheet is already open is ignored. Otherwise any stale dialog is
        // dismissed and a new one is built with the current product preselected.
        if (screeningDialog?.isShowDialog() == true) return
        dismissSearchDialog()
        screeningDialog = BottomSymbolSearchDialog.Builder(this).apply {
            setShowSearch(false)
            setShowFollow(true)
            setTouchOutsideCancel(true)
            setFrom(0)
            // PERP opens on category tab 2 with the perpetual product and any other type on tab 1
            // with the spot product. The as? casts yield null when the wrapped data is of the
            // other kind, and then nothing is preselected.
            if (mViewModel.currentProductHostType == "PERP") {
                setDefaultCategoryTab(2)
                setPerpProduct((chartDataViewModel.getProductDataWrap(mViewModel.symbol) as? PerpetualContractInfo)?.productData)
            } else {
                setDefaultCategoryTab(1)
                setCurrentData((chartDataViewModel.getProductDataWrap(mViewModel.symbol) as? SpotContractInfo)?.productData)
            }
            // Both selection callbacks set fromTrading, so the chosen symbol is returned on exit,
            // and then switch product after the delay.
            setOnSelectItem { item -> onShareProductSelected(item) }
            setOnSelectPerpItem { item -> onPerpProductSelected(item) }
        }.build()
        screeningDialog?.showDialog()
    }

    private fun onShareProductSelected(item: ShareProductData) {
        fromTrading = true
        switchProductDelayed(item.symbol, "CFDS")
    }

    private fun onPerpProductSelected(item: PerpetualProductData) {
        fromTrading = true
        switchProductDelayed(item.symbol, "PERP")
    }

    /** 延迟 500ms 切换品种 */
    fun switchProductDelayed(symbol: String, productHostType: String) {
        // Runs in lifecycleScope and checks isDestroyed after the wait. Example: a symbol picked
        // at t=0 reaches switchProduct at about t=500 ms.
        lifecycleScope.launch {
            delay(500)
            if (isDestroyed) return@launch
            switchProduct(symbol, productHostType)
        }
    }

    fun dismissSearchDialog() {
        screeningDialog?.dismissDialog()
        screeningDialog = null
    }

    /**
     * These two are passed as function references to observeSymbolCollectChange, so the symbol and
     * watchlist flag are read when each callback fires rather than captured up front.
     */
    private fun getCurrentSymbol() = mViewModel.symbol
    private fun refreshOptionalState() = initEditProdBg(mViewModel.isAddOptional)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 横屏容器可见时直接走默认分发
        if (mBinding.flLandKLineContainer.getVisibility() == View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }

        val keyboardUtil = KeyboardUtil
        // With the keyboard open, the touch is first handed to KeyboardUtil together with the ids
        // below, which cover the lot input, order buttons, bid/ask views and containers, as
        // exclusions. The event is then dispatched normally.
        if (keyboardUtil.isKeyboardShowing(this)) {
            val excludeIds = intArrayOf(
                TradeR.id.flLandKLineContainer,
                TradeR.id.recyclerView, TradeR.id.tvDragTip,
                TradeR.id.tvLots, TradeR.id.tvDone,
                TradeR.id.tvSwitchOrderStyle, TradeR.id.ivSub, TradeR.id.ivAdd,
                TradeR.id.groupOneTap,
                R.id.llBid, R.id.llAsk, R.id.tvBidTitle, R.id.tvBid,
                R.id.tvAskTitle, R.id.tvAsk,
                TradeR.id.llInputLotsContainer,
                TradeR.id.root, TradeR.id.vsMaintenance
            )
            keyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev, *excludeIds, callback = null)
        }
        return super.dispatchTouchEvent(ev)
    }

    /** 横屏容器内的 [LandKlineHost]（未挂载时 null）。 */
    fun landKlineFragment(): LandKlineHost? =
        supportFragmentManager.findFragmentById(TradeR.id.flLandKLineContainer) as? LandKlineHost

    /**
     * Returns whatever fragment sits in flHost, without the type check that tradingHostFragment
     * applies; the overlay code uses it only to cap or restore its lifecycle.
     */
    fun hostFragment(): Fragment? =
        supportFragmentManager.findFragmentById(TradeR.id.flHost)

    /**
     * 解析当前 [TradingHostFragment]。为 null 时在特定环境下直接抛异常，否则上报异常并返回 null。
     */
    fun tradingHostFragment(): TradingHostFragment? {
        // Callers use ?. on the result. Outside the two FeatureFlags4 cases, a missing host
        // produces only a crash report and a skipped call.
        val fragment = supportFragmentManager.findFragmentById(TradeR.id.flHost) as? TradingHostFragment

        if (fragment == null) {
            if (FeatureFlags4.isFeatureOne() || FeatureFlags4.isFeatureTwo()) {
                throw IllegalStateException("no init")
            }
            CrashReporter.report(IllegalStateException("no init"))
        }
        return fragment
    }

    /**
     * 控制横屏 K 线容器可见性。
     *
     *  1. 显示（showLandscapeKLine=true）：挂入 LandKlineHostFragment，并把竖屏 host 限制到 STARTED；
     *     已挂且容器已 VISIBLE、屏幕宽度未变时不重复执行。
     *  2. 隐藏（showLandscapeKLine=false）：移除 LandKlineHostFragment，并把竖屏 host 恢复到 RESUMED。
     */
    fun setKLineLandOverlayVisible(showLandscapeKLine: Boolean) {
        try {
            // No transaction is attempted once the activity is finishing or the manager has saved
            // state or been destroyed. Any exception in this method is reported to CrashReporter
            // and swallowed.
            if (isFinishing || isDestroyed) return
            val fm = supportFragmentManager
            if (fm.isStateSaved || fm.isDestroyed) return

            // If flHost holds no fragment, nothing changes in either direction.
            val host = hostFragment() ?: return

            if (showLandscapeKLine) {
                val currentSw = resources.configuration.smallestScreenWidthDp
                // A repeat call is a no-op while the overlay is attached and visible at the same
                // width. A width change, for example from 411 to 600 dp, lets it run again.
                if (mBinding.flLandKLineContainer.visibility == View.VISIBLE
                    && fm.findFragmentById(TradeR.id.flLandKLineContainer) != null
                    && currentSw == lastScreenWidthDp) {
                    return
                }

                if (tradingHostFragment()?.isChartReady() == false) {
                    // The container, system bars and portrait flag are switched before the
                    // transaction, so onConfigurationChanged already sees landscape state when the
                    // rotation lands.
                    mBinding.flLandKLineContainer.visibility = View.VISIBLE
                    hideSystemBars()
                    commonViewModel.setScreenPortrait(false)
                    lastScreenWidthDp = currentSw

                    val landFragment = LandKlineHostFragment.newInstance()
                    fm.beginTransaction().apply {
                        // replace drops any earlier overlay. In the same transaction the portrait
                        // host is capped at STARTED, but only if it is currently added and
                        // resumed.
                        replace(TradeR.id.flLandKLineContainer, landFragment)
                        if (host.isAdded && host.isResumed) {
                            setMaxLifecycle(host, Lifecycle.State.STARTED)
                        }
                    }.commitAllowingStateLoss()
                }
            } else {
                // Returns only when the container is hidden and also empty; if either one is set,
                // the full teardown runs.
                if (mBinding.flLandKLineContainer.visibility != View.VISIBLE
                    && fm.findFragmentById(TradeR.id.flLandKLineContainer) == null) return

                mBinding.flLandKLineContainer.visibility = View.GONE
                showSystemBars()

                val land = fm.findFragmentById(TradeR.id.flLandKLineContainer)
                (land as? LandKlineHostFragment)?.pauseChart()
                commonViewModel.setScreenPortrait(true)

                // A single transaction removes the overlay, if there is one, and lifts the host's
                // cap back to RESUMED.
                if (land != null || host.isAdded) {
                    fm.beginTransaction().apply {
                        land?.let { remove(it) }
                        if (host.isAdded) {
                            setMaxLifecycle(host, Lifecycle.State.RESUMED)
                        }
                    }.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            CrashReporter.report(Exception("setKLineLandOverlayVisible error: ${e.message}", e))
        }
    }

    /**
     * 刷新横屏图表高度
     */
    fun refreshLandscapeChartHeight() {
        try {
            if (isFinishing || isDestroyed) return
            val fm = supportFragmentManager
            if (fm.isStateSaved || fm.isDestroyed) return
            // Acts only on a visible, attached LandKlineHostFragment and returns silently
            // otherwise.
            if (mBinding.flLandKLineContainer.visibility != View.VISIBLE) return
            val landFragment = fm.findFragmentById(TradeR.id.flLandKLineContainer) as? LandKlineHostFragment ?: return
            landFragment.resumeChart()
        } catch (e: Exception) {
            CrashReporter.report(Exception("refreshLandscapeChartHeight error: ${e.message}", e))
        }
    }

    /**
     * 横屏下 smallestScreenWidthDp 变化时刷新横屏 K 线布局。
     */
    fun relayoutLandscapeKLineForSizeChange(newConfig: Configuration) {
        try {
            if (isFinishing || isDestroyed) return
            val fm = supportFragmentManager
            if (fm.isStateSaved || fm.isDestroyed) return
            if (mBinding.flLandKLineContainer.visibility != View.VISIBLE) return
            if (fm.findFragmentById(TradeR.id.flLandKLineContainer) == null) return

            // Example: the overlay was shown at 411 dp and the window resizes to 600 dp, so
            // lastScreenWidthDp becomes 600 and the chart resumes. A later change event at 600 dp
            // returns here.
            val currentSw = newConfig.smallestScreenWidthDp
            if (currentSw == lastScreenWidthDp) return
            lastScreenWidthDp = currentSw

            val landFragment = fm.findFragmentById(TradeR.id.flLandKLineContainer) as? LandKlineHostFragment ?: return
            landFragment.resumeChart()
        } catch (e: Exception) {
            CrashReporter.report(Exception("relayoutLandscapeKLineForSizeChange error: ${e.message}", e))
        }
    }

    fun setPerpProductTypeView(productHostType: String, isFirst: Boolean) : Boolean {
        // Returns false and changes nothing when the type is unchanged, unless isFirst forces the
        // initial build from initView. Example: CFDS to CFDS returns false; CFDS to PERP creates a
        // new repository and a PerpFragment and returns true.
        if (mViewModel.currentProductHostType == productHostType && !isFirst) return false
        mViewModel.updateProductHostType(productHostType)
        // The new repository is stored and given to chartDataViewModel before the fragment
        // transaction is committed. clearScreenChangeRefresh runs only on real type switches, not
        // on the first build.
        initKlineRepository(productHostType)
        if (!isFirst){
            commonViewModel.clearScreenChangeRefresh()
        }
        val card = if (productHostType == "CFDS") {
            CfdsFragment.newInstance()
        } else {
            PerpFragment.newInstance()
        }
        // abProductType is shown for any type other than CFDS. Replacing flHost discards the
        // previous type's fragment, and a visible landscape overlay is told to show the new type's
        // chart too.
        mBinding.abProductType.visibleOrGone = productHostType != "CFDS"
        supportFragmentManager.beginTransaction().replace(TradeR.id.flHost, card).commit()
        if (mBinding.flLandKLineContainer.visibility == View.VISIBLE){
            landKlineFragment()?.showProductChart(productHostType,false)
        }
        return true
    }

    fun initKlineRepository(productHostType: String) {
        // ProductFactory builds a repository for the given type using that type's preset; the
        // result replaces the field and is registered with chartDataViewModel.
        val repository = ProductFactory.createProduct(productHostType,this,ProductFactory.getPresetFor(productHostType))
        klineRepository = repository
        chartDataViewModel.initKlineDataRepository(repository)
    }

    fun switchProduct(symbol: String, productHostType: String,isFromTrading: Boolean = false, isFcm: Boolean = false, selectedOrderNo: String = "") {
        // isSwitching is raised for the whole call and lowered here only on the two early exits;
        // the success path leaves it set.
        chartDataViewModel.isSwitching = true
        // A symbol equal to the current one is a no-op, even when productHostType differs.
        if (symbol == mViewModel.symbol) {
            chartDataViewModel.isSwitching = false
            return
        }
        mViewModel.setFcm(isFcm)
        chartDataViewModel.selectedOrderNo = selectedOrderNo
        // An unavailable product closes the page instead of keeping the old symbol.
        if (!mViewModel.checkProductAvailable(productHostType, symbol)) {
            chartDataViewModel.isSwitching = false
            finish()
            return
        }
        // Product data is loaded and the old websocket subscription dropped before the host may be
        // rebuilt for a new type.
        mViewModel.initKlineProductData(productHostType, symbol)
        chartDataViewModel.unSubscribeKlineWs()
        val recreated = setPerpProductTypeView(productHostType, false)

        mViewModel.initIsWatchList(productHostType, symbol)
        initEditProdBg(mViewModel.isAddOptional)

        mBinding.tvProductName.setTextIfChanged(mViewModel.baseSymbol.ifNull())

        // 产品类型未切换时 host fragment 未重建，手动切换品种
        if (!recreated) {
            // When the type is unchanged, the existing host fragment is reused and must be told
            // the new symbol here; a rebuilt host is not sent it.
            tradingHostFragment()?.switchSymbol(mViewModel.symbol)
        }

        // Broadcast last, once the view-model state and the title already point at the new symbol.
        FlowCache.tryEmit(SwitchProductEvent(symbol, isFromTrading))
    }

    /**
     * Only swaps the star drawable and leaves the view model untouched.
     */
    fun initEditProdBg(isWatchList: Boolean) {
        mBinding.ivOptional.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (isWatchList) ResourcesR.drawable.ic_top_favorite_on else ResourcesR.drawable.ic_top_favorite_off
            )
        )
    }

    override fun showMaintenance(isMaintaining: Boolean) {
        if (isMaintaining) {
            mBinding.vsMaintenance.visibleOrGone = true
            // If the stub has not inflated yet, noDataBinding is null and only the visibility
            // changes. The click listener only reports the tap for tracking.
            noDataBinding?.let { nodata ->
                nodata.mNoDataComponentView?.apply {
                    setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }

                    setEmptyImg(this@KLineActivity.resolveResId(R.attr.bgServerMaintenance))
                    setTitleText(this@KLineActivity.resources.getString(LanguageR.string.old_server_maintenance))
                    setMessage(this@KLineActivity.resources.getString(LanguageR.string.for_your_better_the_under_maintenance))
                }
            }
        } else {
            mBinding.vsMaintenance.visibleOrGone = false
        }
    }

    fun onLoginStateChanged() {
        // Each LoginStateEvent from FlowCache clears the one-tap login cache and refreshes the
        // chart data through the host fragment.
        oneTapViewModel.invalidateLoginCache()
        tradingHostFragment()?.refreshChartData()
    }

    /** 设置loading状态，带动画开关 */
    private fun setLoadingVisible(visible: Boolean) {
        // Returns early when the state already matches, so a second show does not restart the
        // spin.
        val isCurrentlyVisible = mBinding.loadingView.getVisibility() == View.VISIBLE
        if (isCurrentlyVisible == visible) return
        mBinding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE

        // 360000 degrees over 900000 ms is 1000 turns at 0.9 s each, so the spinner keeps turning
        // for up to 15 minutes per show.
        if (visible) {
            // 开启连续旋转动画
            mBinding.loadingView.animate()
                .rotation(360000f)
                .setDuration(900000)
                .setInterpolator(LinearInterpolator())
                .start()
        } else {
            // The listener is cleared, then the running rotation is cancelled.
            mBinding.loadingView.animate().setListener(null).cancel()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each extra falls back to a default: empty name and order number, CFDS type and false
        // flags. The switch runs immediately, without the 500 ms delay, and switchProduct's
        // same-symbol check filters out repeats.
        val productName = intent.extras?.getString("param_product_name", "") ?: ""
        val productType = intent.extras?.getString("param_product_type", "CFDS") ?: "CFDS"
        val flag = intent.extras?.getBoolean("param_from_trading", false) == true
        val isFcm = intent.extras?.getBoolean("is_fcm", false) == true
        val orderNumber = intent.extras?.getString("param_order_number", "") ?: ""
        switchProduct(productName, productType, flag, isFcm, orderNumber)
    }

    override fun onProductSuccess() {
        // Once product data arrives, the product data, watchlist flag, star icon and name are
        // reloaded for the current symbol.
        mViewModel.initKlineProductData(mViewModel.currentProductHostType, mViewModel.symbol)
        mViewModel.initIsWatchList(mViewModel.currentProductHostType, mViewModel.symbol)
        initEditProdBg(mViewModel.isAddOptional)
        mBinding.tvProductName.setTextIfChanged(mViewModel.baseSymbol.ifNull(mViewModel.symbol))
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.showTitleLiveData.observe(this) { isShow -> applyTitleVisibility(isShow) }
        mViewModel.updateOptionalLiveData.observe(this) { isAdd -> onWatchlistChanged(isAdd) }
        // The getters are passed as references, so each callback uses the symbol that is current
        // when it fires.
        mViewModel.observeSymbolCollectChange(lifecycle, ::getCurrentSymbol, ::refreshOptionalState)

        // 监听登录状态变化，清除一键下单登录缓存并刷新图表
        bindLifecycle(
            FlowCache.asFlow(LoginStateEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ){
            onLoginStateChanged()
        }

        observeLoadingState()
    }

    /** 自选和一键下单的loading变化合并显示loading */
    fun observeLoadingState() {
        // The local function and both observers share these two flags. Each observer updates its
        // own flag, and the spinner shows while either is true. Example: watchlist done (false)
        // while one-tap is still loading (true) keeps the spinner up.
        var isOption = false
        var isLoading = false

        fun refreshLoading(interceptClick: Boolean) {
            val show = isOption || isLoading
            setLoadingVisible(show)
            // While shown, the interceptor view consumes every touch. Only an ACTION_UP inside
            // ivLeft's on-screen bounds becomes a back click, so the user can still leave during
            // loading.
            if (show && interceptClick) {
                mBinding.loadingClickInterceptorView.visibility = View.VISIBLE
                mBinding.loadingClickInterceptorView.setOnTouchListener { _, event ->
                    // 只判断 ACTION_UP 事件，要求手指抬起时在代理View范围内
                    if (event.action == MotionEvent.ACTION_UP) {
                        val location = IntArray(2)
                        mBinding.ivLeft.getLocationOnScreen(location)
                        val proxyLeft = location[0]
                        val proxyTop = location[1]
                        val proxyRight = proxyLeft + mBinding.ivLeft.width
                        val proxyBottom = proxyTop + mBinding.ivLeft.height

                        // Bounds are half-open and in raw screen pixels. Example: for ivLeft at
                        // x=16 with width 48, rawX from 16 up to just below 64 counts as a hit.
                        if (event.rawX >= proxyLeft && event.rawX < proxyRight && event.rawY >= proxyTop && event.rawY < proxyBottom) {
                            mBinding.ivLeft.performClick()
                        }
                    }
                    true
                }
                return
            }
            // Hiding also detaches the touch listener.
            mBinding.loadingClickInterceptorView.visibility = View.GONE
            mBinding.loadingClickInterceptorView.setOnTouchListener(null)
        }

        mViewModel.optionalLiveData.observe(this) {
            isOption = it
            refreshLoading(true)
        }
        oneTapViewModel.loadingChange.loadingLiveData.observe(this) {
            isLoading = it
            refreshLoading(true)
        }
    }

    private fun applyTitleVisibility(shouldShow: Boolean) {
        // If the state is unchanged, visibility is set directly with no animation or transition.
        if (isTitleShow == shouldShow) {
            mBinding.tvSellPrice.visibility = if (shouldShow) View.VISIBLE else View.GONE
            mBinding.tvDiffPercent.visibility = if (shouldShow) View.VISIBLE else View.GONE
            isTitleShow = shouldShow
            return
        }

        isTitleShow = shouldShow // 更新状态

        // 1. 启动标题的进入/退出动画
        setViewVisibleWithAnimation(mBinding.tvSellPrice, shouldShow)
        setViewVisibleWithAnimation(mBinding.tvDiffPercent, shouldShow)

        // 2. 启动 ConstraintLayout 的动画
        val autoTransition = TransitionSet().apply {
            addTransition(ChangeBounds().apply {
                duration = this.duration
                startDelay = this.startDelay
            })
        }
        // clTitle is nullable in the binding; when it is missing, the bounds transition is
        // skipped.
        mBinding.clTitle?.let { TransitionManager.beginDelayedTransition(it, autoTransition) }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Intent values are read only on a fresh start, so a recreated activity keeps what its
        // view model already holds.
        if (savedInstanceState == null) {
            // Two alternate keys are accepted for the symbol, the order number and the FCM flag.
            // The first key wins and the second is a fallback; if both are missing, the value is
            // an empty string or false.
            mViewModel.symbol =
                intent.getStringExtra("symbol") ?: intent.getStringExtra("param_product_name").orEmpty()
            chartDataViewModel.selectedOrderNo =
                intent.getStringExtra("orderNumber") ?: intent.getStringExtra("param_order_number").orEmpty()
            mViewModel.setFcm(
                (if (intent.hasExtra("isFcm")) intent.getBooleanExtra(
                    "isFcm",
                    false
                ) else intent.getBooleanExtra("is_fcm", false)).orDefault(false)
            )
            mViewModel.updateProductHostType(
                intent.extras?.getString("param_product_type", "CFDS") ?: "CFDS"
            )
        }
        // If the product list for this type is not ready, loading stops here and the page stays
        // open; an unavailable symbol finishes the activity instead.
        if (!mViewModel.checkProductReady(mViewModel.currentProductHostType)) return
        if (!mViewModel.checkProductAvailable(mViewModel.currentProductHostType, mViewModel.symbol)) {
            finish()
            return
        }
        mViewModel.initKlineProductData(mViewModel.currentProductHostType, mViewModel.symbol)
        mViewModel.initIsWatchList(mViewModel.currentProductHostType, mViewModel.symbol)
    }

    override fun initView() {
        // isFirst=true forces the initial host fragment and repository even though the type
        // already equals the view model's.
        setPerpProductTypeView(mViewModel.currentProductHostType, true)
        // The maintenance stub's binding is captured on its first inflate only.
        mBinding.vsMaintenance.setOnInflateListener { _, inflated ->
            if (noDataBinding == null) {
                noDataBinding = VsLayoutNoDataComponentBinding.bind(inflated)
            }
        }
        initEditProdBg(mViewModel.isAddOptional)
        mBinding.tvProductName.setTextIfChanged(mViewModel.baseSymbol.ifNull(mViewModel.symbol))
        ReviewUtil.checkKLinePage()
    }
    override fun initListener() {
        super.initListener()
        mBinding.apply {
            // Back is wired twice. The arrow icon and system back both end in
            // finishWithTradingSymbolSync, but system back first closes an open search dialog.
            ivLeft.setOnClickListener { onBackClick(it) }
            viewChangeProduct.setDebouncedClickListener { onChangeProductClick(it) }
            ivShare.setDebouncedClickListener { onShareClick(it) }
            ivAlert.setDebouncedClickListener { onAlertClick(it) }
            ivOptional.setOnClickListener { onOptionalClick(it) }
            onBackPressedDispatcher.addCallback(
                this@KLineActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (screeningDialog?.isShowDialog() == true) {
                            dismissSearchDialog()
                            return
                        }
                        finishWithTradingSymbolSync()
                    }
                }
            )

        }
    }

    private fun onBackClick(v: View?) {
        finishWithTradingSymbolSync()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /** finish，若在本页切换过品种则回传当前品种 */
    fun finishWithTradingSymbolSync() {
        val symbol = mViewModel.symbol
        if (fromTrading && symbol.isNotEmpty()) {
            // RESULT_OK with the symbol is set only when a product was picked from this page's
            // search dialog and the symbol is non-empty; otherwise the caller gets the default
            // result.
            setResult(RESULT_OK, Intent().putExtra("param_product_name", symbol))
        }
        finish()
    }

    private fun onChangeProductClick(view: View) {
        mViewModel.reportKlineTopFunctionClick("Symbols")
        // Chart mode 1 is tracked as the TradingView portrait view and any other mode as the basic
        // vertical one.
        if (commonViewModel.getCurrentChartMode() == 1){
            TradeAnalyticsTracker.trackToggleButton("tradingview portrait")
        }else{
            TradeAnalyticsTracker.trackToggleButton("basic vertical screen")
        }
        showSearchDialog()
    }

    private fun onShareClick(view: View) {
        mViewModel.reportKlineTopFunctionClick("SharingKline")
        // Logged-out users are routed to the login page. Logged-in users still pass through the
        // host fragment's runAfterLogin before sharing; the alert button follows the same flow.
        if (!UserSession.isLogin()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        tradingHostFragment()?.runAfterLogin { shareAfterLoginCheck() }
    }

    private fun shareAfterLoginCheck() {
        shareKline()
    }

    private fun shareKline() {
        // The whole root view is captured, so the shared image is what is on screen. shareLiveData
        // stays true from here until ShareManager's callback resets it.
        val bitmap = ScreenshotUtil.captureView(mBinding.root)
        ShareManager.shareBitmap(this, bitmap, mViewModel.baseSymbol.ifNull(mViewModel.symbol)) {
            resetShareState()
        }
        mViewModel.shareLiveData.value = true
        AnalyticsTracker.trackEvent("general_share_button_click", Bundle().apply {
            putString("Position", "K-line")
        })
    }

    private fun resetShareState() {
        mViewModel.shareLiveData.value = false
    }

    private fun onAlertClick(v: View) {
        mViewModel.reportKlineTopFunctionClick("Alert")
        if (!UserSession.isLogin()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        tradingHostFragment()?.runAfterLogin { alertAfterLoginCheck() }
    }

    private fun alertAfterLoginCheck() {
        lifecycleScope.launch {
            // A null response ends the flow silently. An empty list opens the add-alert dialog,
            // whose callback opens the alert list; a non-empty list goes straight to the list
            // screen with the alerts attached.
            val warns = mViewModel.getPriceWarn(mViewModel.currentProductHostType, mViewModel.symbol) ?: return@launch
            if (warns.isEmpty()) {
                // PriceAlertService is looked up at call time, and if it is not registered,
                // nothing is shown.
                ServiceRegistry.get(PriceAlertService::class.java)?.showAddAlert(
                    this@KLineActivity,
                    mViewModel.symbol,
                    mViewModel.currentProductHostType,
                    false
                ) {
                    openPriceAlertList(this@KLineActivity, mViewModel.symbol, mViewModel.currentProductHostType)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("param_product_name", mViewModel.symbol)
                bundle.putString("param_product_type", mViewModel.currentProductHostType)
                bundle.putParcelableArrayList("param_price_alert_list", ArrayList(warns))
                RouterLauncher.postOpenWithBundle("/home/priceAlterList", bundle)
            }
        }
    }

    /**
     * Opens the list screen without alerts attached, unlike the non-empty branch above.
     */
    private fun openPriceAlertList(activity: Activity, symbol: String, productType: String) {
        val bundle = Bundle().apply {
            putString("param_product_name", symbol)
            putString("param_product_type", productType)
        }
        RouterLauncher.postOpenWithBundle("/home/priceAlterList", bundle)
    }

    private fun onOptionalClick(v: View) {
        mViewModel.reportKlineTopFunctionClick("Watchlist")
        // Unlike share and alert, there is no isLogin check here; runAfterLogin alone gates the
        // update, and the tap is tracked whether or not the update runs.
        tradingHostFragment()?.runAfterLogin { optionalAfterLoginCheck() }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun optionalAfterLoginCheck() {
        // Toggles on the current flag: a symbol on the watchlist is removed, otherwise it is
        // added. The toast and icon change come from the updateOptionalLiveData observer.
        if (mViewModel.isAddOptional){ // 移除自选
            mViewModel.updOptionalProd(mViewModel.currentProductHostType, WatchListAction.Remove, mViewModel.symbol)
        }else{ // 添加自选
            mViewModel.updOptionalProd(mViewModel.currentProductHostType, WatchListAction.Add, mViewModel.symbol)
        }
        TradeAnalyticsTracker.trackProductDetail(
            mViewModel.symbol,
            true,
            "Wishlist",
            mViewModel.isAddOptional
        )
    }

    /** 更新顶部标题价格与涨跌幅 */
    override fun updateTitleInfo(priceColor: Int,
                                 priceContent: String,
                                 percentColor: Int,
                                 percentContent: String?) {
        // "--" marks a missing price and is drawn in the neutral color instead of priceColor. The
        // percent text gets a leading space and always uses percentColor.
        val isEmpty = priceContent == "--"
        mBinding.tvSellPrice.setTextIfChanged(priceContent)
        mBinding.tvSellPrice.setTextColorIfChanged(if (isEmpty) neutralColor else priceColor)

        mBinding.tvDiffPercent.setTextIfChanged(" $percentContent")
        mBinding.tvDiffPercent.setTextColorIfChanged(percentColor)
    }

    /** 统一处理显示/隐藏动画 */
    fun setViewVisibleWithAnimation(view: View, visible: Boolean) {
        if (visible) {
            // Shown views start 20 dp lower and slide up over animationDuration with deceleration.
            // Hidden views snap back to 0 and become GONE at once, with no exit animation.
            view.translationY = 20f.dpF // 从下方 20dp 偏移
            view.animate()
                .translationY(0f)
                .setDuration(animationDuration)
                .setInterpolator(decelerateInterpolator)
                .start()
        } else {
            view.translationY = 0f
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 隐藏状态栏进入全屏（横屏 K 线使用）。
     */
    fun hideSystemBars() {
        window.let { w ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                w.setDecorFitsSystemWindows(true)
                w.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                w.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
            // From API 28 the window extends into short-edge display cutouts while in landscape;
            // showSystemBars resets the default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = w.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                w.attributes = attributes
            }
            w.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /** 恢复状态栏（退出横屏时使用） */
    fun showSystemBars() {
        window.let { w ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                w.setDecorFitsSystemWindows(true)
                w.insetsController?.apply {
                    show(WindowInsets.Type.statusBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
                }
            } else {
                @Suppress("DEPRECATION")
                w.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = w.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                w.attributes = attributes
            }
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
