/*
 * Hosts the candlestick detail screen for one product, chosen by the "param_product_name" extra.
 * initSavedState looks that symbol up in TradeDataManager's product list and finishes the Activity
 * when no match is found. initData then builds the tab pager, header and favorite icon from
 * viewModel.data. The header buttons share one gate: a guest is sent to LoginActivity, and
 * otherwise loginChecker may take over the action. KLineConfig.isNewVersion() picks between two
 * chart paths; the new one adds chartViewModel as a lifecycle observer, a landscape fragment on
 * rotation and its own settings save, while KLineConfig.init in initSavedState pairs with
 * KLineConfig.release and the KLineGlobal resets in onDestroy.
 */
package cn.com.torrovo.trade.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.AttchKLineSymbolPopup
import cn.com.torrovo.common.view.popup.BottomKLineNewGuideDialog
import cn.com.torrovo.common.view.share.ShareHelper
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.page.setting.viewmodel.KLineChartNewViewModel
import cn.com.torrovo.page.user.login.LoginActivity
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlterListActivity
import com.quavalor.vau.trade.dialog.BottomSymbolSearchDialog
import cn.com.torrovo.trade.model.KLineViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityCallbacks
import com.quavalor.vau.trade.databinding.ActivityKlineBinding
import unnamed.AnalysisTabFragment
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.AppUtils
import unnamed.BackPressedCallback
import unnamed.ChartTabFragment
import unnamed.CopyTabFragment
import unnamed.DensityUtil
import unnamed.EventBus2
import org.greenrobot.eventbus.EventBus
import unnamed.IndicatorType
import unnamed.InfoTabFragment
import unnamed.KLineChartFragment
import unnamed.KLineConfig
import unnamed.KLineDialogHelper
import unnamed.KLineGlobal
import unnamed.KLineLandscapeFragment
import unnamed.LoginChecker
import unnamed.NumberUtils2
import unnamed.OrdersTabFragment
import unnamed.PopupAnimation
import unnamed.PopupHelper
import unnamed.PopupPosition
import unnamed.ProductFormatter
import unnamed.ScreenshotUtil
import unnamed.TradeDataManager
import unnamed.TradeTypeProvider
import unnamed.UserManager
import unnamed.addFragment
import unnamed.bindTabLayout
import unnamed.formatSymbol
import unnamed.initFragments
import unnamed.orDefault
import unnamed.removeFragment
import unnamed.setOnSafeClickListener
import unnamed.toDisplayText

class KLineActivity: BaseMvvmActivity<ActivityKlineBinding, KLineViewModel> (), ActivityCallbacks {

    /**
     * Colors for falling and rising prices in updatePriceText. They are resolved lazily because
     * resources can only be read once the Activity context is attached.
     */
    val redColor: Int by lazy { ContextCompat.getColor(this@KLineActivity, R.color.cf44040) }
    val greenColor: Int by lazy { ContextCompat.getColor(this@KLineActivity, R.color.c00c79c) }
    /**
     * Kept so that the back callback and dismissDialog can close the search sheet. Each
     * showSymbolSearch call replaces it.
     */
    private var symbolSearchDialog: BottomSymbolSearchDialog? = null
    /**
     * Mirrors showTitleLiveData. updatePriceText does nothing while this is false, so the price
     * only renders when the title row is meant to show.
     */
    private var priceVisible = false
    /**
     * Scoped to this Activity through ViewModelProvider. Every use in this class sits behind a
     * KLineConfig.isNewVersion() check.
     */
    val chartViewModel: KLineChartNewViewModel by lazy {
        ViewModelProvider(this@KLineActivity).get(KLineChartNewViewModel::class.java)
    }

    /**
     * Must stay index-aligned with tabFragments, since both add Orders only for a logged-in user.
     * A logged-in user gets Chart, Analysis, Orders and Info (4 tabs); a guest gets 3. Login state
     * is read only when the list is first built, so logging in later does not change this
     * instance's tabs.
     */
    val tabTitles: List<String> by lazy {
        ArrayList<String>().apply {
            add(getString(R.string.chart))
            add(getString(R.string.analysis))
            if (UserManager.isLoggedIn()) {
                add(getString(R.string.orders))
            }
            add(getString(R.string.info))
        }
    }
    val tabFragments: List<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            // The new chart path reuses primaryFragment, the same instance that
            // onConfigurationChanged caps with setMaxLifecycle. The old path creates a
            // ChartTabFragment instead.
            add(if (KLineConfig.isNewVersion()) primaryFragment else ChartTabFragment.newInstance())
            add(AnalysisTabFragment.newInstance())
            if (UserManager.isLoggedIn()) {
                add(OrdersTabFragment.newInstance())
            }
            add(InfoTabFragment.newInstance())
        }
    }
    val primaryFragment: KLineChartFragment by lazy { KLineChartFragment.newInstance() }
    /**
     * Created once and placed into flLandKLineContainer each time the device turns to landscape.
     */
    val landscapeFragment: KLineLandscapeFragment by lazy { KLineLandscapeFragment.newInstance() }

    private val dialogHelper: KLineDialogHelper by lazy { KLineDialogHelper(this@KLineActivity) }
    private val loginChecker: LoginChecker by lazy { LoginChecker(this@KLineActivity) }

    /**
     * Undoes setLandscapeSystemUi step by step. It shows the status bar, returns the cutout mode
     * to default, and clears the fullscreen and keep-screen-on flags.
     */
    fun setPortraitSystemUi() {
        window.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(true)
                val controller = insetsController
                controller?.run {
                    // 显示刘海屏之外的已应用状态栏
                    show(WindowInsets.Type.statusBars())
                    // 重置系统栏 Behavior
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
                }
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            // 清除刘海屏全屏适配模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The layout params are read, changed and assigned back, because the window
                // applies attribute changes through the setter.
                val lp = attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                attributes = lp
            }
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Builds a fresh bottom search sheet on each call, opening on tab 0. Picking a symbol
     * relaunches this Activity with that symbol, while watchlist edits made in the sheet refresh
     * the favorite icon in place.
     */
    fun showSymbolSearch() {
        symbolSearchDialog = BottomSymbolSearchDialog.Builder(this@KLineActivity)
            .setCancelable(false)
            .setDimBehind(true)
            .setDismissOnTouchOutside(true)
            .setTabIndex(0)
            .setOnSymbolClick { symbolData ->
                // 延迟后以新品种重新打开K线页
                lifecycleScope.launch {
                    // The 500 ms pause runs in lifecycleScope. The isDestroyed check skips the
                    // launch if the Activity went away during the wait.
                    delay(500)
                    if (isDestroyed) {
                        return@launch
                    }
                    val bundle = Bundle()
                    bundle.putString("param_product_name", symbolData.symbol)
                    // Passes the new product under the same extra key that initSavedState and
                    // onNewIntent read.
                    openActivity(KLineActivity::class.java, bundle)
                }
            }
            .setOnSymbolsChanged { _, _ ->
                viewModel.isAddOptional = TradeDataManager.getOptionalList()
                    .any { it.symbol == viewModel.symbol }
                // The flag is recomputed from the optional list before the redraw, since the sheet
                // may have added or removed the current symbol.
                updateFavoriteIcon()
            }
            .build()
        symbolSearchDialog?.showPopup()
    }

    /**
     * Wires the header clicks and back handling after base setup. On the new chart path,
     * chartViewModel is added as a lifecycle observer here and removed in onDestroy.
     */
    override fun initFinished() {
        super.initFinished()
        if (KLineConfig.isNewVersion()) {
            lifecycle.addObserver(chartViewModel)
        }

        // 返回
        binding.ivBack.setOnClickListener { view  ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // 品种切换
        binding.tvSymbol.setOnSafeClickListener {
            // Switching symbols requires login: a guest is sent to LoginActivity and no sheet
            // opens.
            if (!UserManager.isLoggedIn()) {
                openActivity(LoginActivity::class.java)
                return@setOnSafeClickListener
            }
            if (KLineConfig.isNewVersion()) {
                chartViewModel.resetLineLiveData.n(false)
            }
            showSymbolSearch()
        }
        // 分享
        binding.ivShare.setOnSafeClickListener {
            // Captures the whole root view as a bitmap and hands it, with the product names, to
            // ShareHelper. shareLiveData is posted true after the share call and false from
            // ShareHelper's callback.
            fun share() {
                val bitmap = ScreenshotUtil.getBitmap(binding.root)
                ShareHelper.share(this, bitmap, viewModel.data?.symbol, viewModel.data?.baseSymbol) {
                    viewModel.shareLiveData.postValue(false)
                }
                viewModel.shareLiveData.postValue(true)
                val bundle = Bundle()
                bundle.putString("Position", "K-line")
                // The analytics event records K-line as the share position.
                AnalyticsTracker.logEvent("general_share_button_click", bundle)
            }
            if (!UserManager.isLoggedIn()) {
                openActivity(LoginActivity::class.java)
                return@setOnSafeClickListener
            }
            if (KLineConfig.isNewVersion()) {
                chartViewModel.resetLineLiveData.n(false)
            }
            // share is handed to loginChecker.intercept, and it runs directly here only when
            // intercept returns false.
            if (loginChecker.intercept { share() }) {
                return@setOnSafeClickListener
            }
            share()
        }
        // 告警
        binding.ivAlert.setOnSafeClickListener {
            fun openPriceAlerts() {
                val bundle = Bundle()
                bundle.putString("param_product_name", viewModel.symbol)
                openActivity(PriceAlterListActivity::class.java, bundle)
            }
            // On the new chart path, initData hides the alert button and its click does nothing.
            if (KLineConfig.isNewVersion()) {
                return@setOnSafeClickListener
            }
            if (!UserManager.isLoggedIn()) {
                openActivity(LoginActivity::class.java)
                return@setOnSafeClickListener
            }
            // Same pattern as share: openPriceAlerts runs directly only when intercept returns
            // false.
            if (loginChecker.intercept { openPriceAlerts() }) {
                return@setOnSafeClickListener
            }
            openPriceAlerts()
        }
        // 收藏
        binding.ivFavorite.setOnClickListener {
            fun toggleFavorite() {
                // A true flag means the symbol is already a favorite, so 0 is sent to remove it
                // and 1 to add it. The icon is not redrawn here; the eventFlow collector in
                // initObservers redraws it when the refresh tag arrives.
                if (viewModel.isAddOptional) {
                    viewModel.updOptionalProd(0)
                } else {
                    viewModel.updOptionalProd(1)
                }
                trackProductDetail(true, "Wishlist")
            }
            // Unlike the other buttons, this click reaches the click tracker below even when the
            // user is sent to login.
            if (!UserManager.isLoggedIn()) {
                openActivity(LoginActivity::class.java)
            } else if (!loginChecker.intercept { toggleFavorite() }) {
                toggleFavorite()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 注册返回键处理
        onBackPressedDispatcher.addCallback(this, object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                symbolSearchDialog?.let {
                    if (it.isShow()) {
                        dismissDialog()
                        return
                    }
                }
                finish()
            }
        })
    }

    /**
     * Refreshes the header after a product switch: title, favorite state and a new top-trader
     * request. Callers must set viewModel.symbol first, because the favorite check compares
     * against it rather than against symbolData.
     */
    fun updateSymbolInfo(symbolData: ShareProductData) {
        binding.tvSymbol.text = symbolData.baseSymbol.formatSymbol()
        // 判断当前品种是否已在自选中
        val isAddOptional = TradeDataManager.getOptionalList()
            .any { it.symbol == viewModel.symbol }
        viewModel.isAddOptional = isAddOptional
        updateFavoriteIcon()
        viewModel.getTopTraderData()
    }

    /**
     * Builds the colored bid and change text for the collapsed title. It returns without changes
     * when there is no product data or the price row is hidden.
     */
    fun updatePriceText() {
        val symbolData = viewModel.data
        if (symbolData == null || !priceVisible) return
        // For example, rose 1.5 gets a + prefix and rose 0 gets none.
        val sign = if (symbolData.rose > 0f) "+" else ""
        // price 收起时显示
        val priceColor = if (symbolData.diff < 0f) redColor else greenColor
        val priceView = binding.tvPrice
        val priceText = buildSpannedString {
            color(priceColor) {
                // A bidUI of - shows as --, and any other non-empty bidUI is shown as is. An empty
                // bidUI falls back to formatting bid with the product's digits, passing -- as the
                // formatter's fallback.
                append(if (symbolData.bidUI == "-") "--" else symbolData.bidUI.takeIf { it.isNotEmpty() } ?: NumberUtils2.formatDecimal(symbolData.bid, symbolData.digits, true, "--"))
                append(" "+(sign+ProductFormatter.formatRose(symbolData)+"%").toDisplayText())
            }
        }
        priceView.text = priceText
    }

    fun showTutorialPopup() {
        // Shows a hint anchored 8 dp below the symbol title, only when the tutorial flag is unset
        // and the version name equals one fixed string. Nothing in this method sets that flag.
        if (!SpManager.isTutorialShown() && AppUtils.getVersionName() == "3.61.0") {
            PopupHelper.Builder(this@KLineActivity)
                .setHasShadow(false)
                // 弹框挂载的View
                .atView(binding.tvSymbol)
                .setDestroyOnDismiss(false)
                // 设置依附Popup的策略
                .setPopupPosition(PopupPosition.Bottom)
                .setPopupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .setOffset(DensityUtil.dp(8f).toFloat())
                .asCustom(AttchKLineSymbolPopup(this@KLineActivity)).show()
        }
    }

    /**
     * Posts a refresh signal to refreshCallBack observers and redraws the price text from the
     * current data.
     */
    override fun onRefresh() {
        viewModel.refreshCallBack.postValue(true)
        updatePriceText()
    }

    fun dismissDialog() {
        symbolSearchDialog?.run { dismissPopup() }
    }

    /**
     * Returns null when tab 0 is not a ChartTabFragment, which is always the case on the new chart
     * path because tab 0 is primaryFragment there.
     */
    fun getCurrentKLineFragment(): ChartTabFragment? =
        tabFragments.getOrNull(0)?.let { it as? ChartTabFragment }

    /**
     * Runs before initData, which together with updatePriceText reads viewModel.data resolved
     * here. The Activity finishes before registering on either event bus when the product is
     * unknown, or when it was opened with is_fcm for a product whose enable field is "0".
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        KLineConfig.init()
        viewModel.symbol = intent.extras?.getString("param_product_name","").orEmpty()
        viewModel.selectedOrderNo = intent.extras?.getString("param_order_number","").orEmpty()
        viewModel.isFcm = intent.extras?.getBoolean("is_fcm", false) == true
        viewModel.typeFrom = intent.extras?.getString("is_from","").orEmpty()
        viewModel.data = TradeDataManager.getProductList()
            .firstOrNull { it.symbol == viewModel.symbol }
        if (viewModel.data == null) {
            finish()
            return
        }
        if (viewModel.isFcm && "0" == viewModel.data?.enable){
            finish()
            return
        }
        EventBus2.instance.register(this)
        // 判断当前品种是否已在自选中
        viewModel.isAddOptional = TradeDataManager.getOptionalList()
            .any { it.symbol == viewModel.symbol }
        // Guarded by isRegistered because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Picks one of two drawables based on viewModel.isAddOptional, so callers must update that
     * flag before calling.
     */
    fun updateFavoriteIcon() {
        binding.ivFavorite.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (viewModel.isAddOptional) {
                    R.drawable.bitmap1_favorite_cf44040
                } else {
                    R.drawable.draw_bitmap1_favorite_c1e1e1e_cebffffff
                }
            )
        )
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.recommendRequestLiveData.observe(this) {
            // Any emission hides the recommendation view, whatever its value.
            binding.viewRecommend.visibility = View.GONE
        }

        viewModel.showTitleLiveData.observe(this) {
            // Stored so that updatePriceText knows whether the row is visible.
            priceVisible = it
            binding.tvPrice.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.recommendLiveData.observe(this) {
            if (it) {
                // The copy tab is inserted at position 1, right after Chart, which shifts later
                // tabs by one. It is removed by matching its title.
                binding.viewPager.addFragment(CopyTabFragment.newInstance(), getString(R.string.copy), 1)
            } else {
                binding.viewPager.removeFragment(getString(R.string.copy))
            }
        }

        if (KLineConfig.isNewVersion()) {
            chartViewModel.screenChangeNewGuideLiveData.observe(this) {
                BottomKLineNewGuideDialog.Builder(this).build().showDialog()
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the Activity is at least RESUMED and restarts on resume.
            // collectLatest cancels an unfinished handler when a new value arrives.
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                if (it == "send_event_tag_kline_refresh_optional") {
                    updateFavoriteIcon()
                }
            }
        }
    }

    override fun initData() {
        binding.ivAlert.visibility = if (KLineConfig.isNewVersion()) View.GONE else View.VISIBLE
        binding.tvSymbol.text = viewModel.data?.baseSymbol.formatSymbol()

        binding.viewPager.initFragments(tabFragments, tabTitles, supportFragmentManager, this)
        // The limit equals the tab count, for example 4 for a logged-in user, so every created
        // page is kept. Swiping is off, so pages change only through the tab layout.
        binding.viewPager.offscreenPageLimit = tabFragments.size
        binding.viewPager.isUserInputEnabled = false

        binding.tabLayout.bindTabLayout(binding.viewPager, tabTitles, IndicatorType.LINE_INDICATOR) { position ->
            if (position != 0) {
                viewModel.showTitleLiveData.postValue(true)
            } else {
                viewModel.showTitleLiveData.postValue(getCurrentKLineFragment()?.isTitleVisible().orDefault())
            }
            // The label is read back from the tab view, because inserting the copy tab shifts
            // positions. It is mapped to a fixed English name, and an unknown label sends an empty
            // string.
            val tabName = binding.tabLayout.getChildAt(position)?.findViewById<TextView>(R.id.tvTab)?.text
            val tabValue = when (tabName) {
                getString(R.string.chart) -> "Chart"
                getString(R.string.copy) -> "Copy"
                getString(R.string.analysis) -> "Analysis"
                getString(R.string.orders) -> "Orders"
                getString(R.string.info) -> "Info"
                else -> ""
            }
            val properties = JSONObject().apply {
                put("tab_name", tabValue)
            }
            AnalyticsTracker2.track("CandlestickchartPage_PageTab_Click", properties)
        }

        updateFavoriteIcon()
        bindDialogHelper()
        viewModel.getTopTraderData()
        showTutorialPopup()
    }

    private fun bindDialogHelper() {
        // Links the dialog helper to the same loginChecker that the header buttons use.
        dialogHelper.attach(loginChecker)
    }

    /**
     * A RESULT_OK result carrying showNewGuide=true opens the new-guide bottom dialog; any other
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val showNewGuide = data.getBooleanExtra("showNewGuide", false)
            if (showNewGuide) {
                BottomKLineNewGuideDialog.Builder(this).build().showDialog()
            }
        }
    }

    /**
     * Only the new chart path reacts to rotation. Portrait restores the system bars, hides the
     * landscape container, passes LANDSCAPE_TAG with the inclusive flag to the fragment manager
     * and lets primaryFragment reach RESUMED again. Landscape does the reverse: a full-screen
     * window, with landscapeFragment added under that same back stack name.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!KLineConfig.isNewVersion()) {
            return
        }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.V0()) {
            return
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏：显示状态栏，退出全屏
                setPortraitSystemUi()
                chartViewModel.screenPortrait = true
                binding.flLandContainer.visibility = View.GONE
                fragmentManager.k1("LANDSCAPE_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // 让 primary 回到 RESUMED
                if (primaryFragment.isAdded) {
                    fragmentManager.p()
                        .setMaxLifecycle(primaryFragment, Lifecycle.State.RESUMED)
                        .i()
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏：隐藏状态栏，进入全屏
                setLandscapeSystemUi()
                // Tells the chart view model which orientation is active.
                chartViewModel.screenPortrait = false
                binding.flLandContainer.visibility = View.VISIBLE
                fragmentManager.p()
                    .p(R.id.flLandKLineContainer, landscapeFragment)
                    .addToBackStack("LANDSCAPE_TAG")
                    .g()

                // 将 primary 降级到 STARTED
                if (primaryFragment.isAdded && primaryFragment.isResumed) {
                    fragmentManager.p()
                        .setMaxLifecycle(primaryFragment, Lifecycle.State.STARTED)
                        .i()
                }
            }
        }
    }

    /**
     * Teardown runs in this order: the lifecycle observer and bus registrations are removed, and
     * the static KLineGlobal flags are reset so the next K-line screen starts with defaults. Then
     * the pager adapter is cleared and chart settings are saved by the active path.
     * KLineConfig.release comes after the last isNewVersion check and before super.onDestroy.
     */
    override fun onDestroy() {
        if (KLineConfig.isNewVersion()) {
            lifecycle.removeObserver(chartViewModel)
        }
        EventBus2.instance.unregister(this)
        KLineGlobal.isIndicatorOperated = false
        KLineGlobal.isAverageLineReset = false
        KLineGlobal.isSubIndicatorReset = false
        KLineGlobal.selectedValue = "0"
        binding.viewPager.run {
            adapter = null
        }
        EventBus.getDefault().unregister(this)
        if (KLineConfig.isNewVersion()) {
            chartViewModel.updateAndSaveKLineSettingData()
        } else {
            KLineGlobal.settingData?.save()
        }
        KLineConfig.release()
        super.onDestroy()
    }

    /**
     * Switches product in place. The switching flag of the active path is raised first; if the new
     * product equals viewModel.data, the flag is cleared and nothing else changes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (KLineConfig.isNewVersion()) {
            //切换品种用
            chartViewModel.switching = true
        } else {
            viewModel.switching = true
        }
        val symbol = intent?.extras?.getString("param_product_name","").orEmpty()
        viewModel.selectedOrderNo = intent?.extras?.getString("param_order_number","").orEmpty()
        viewModel.isFcm = intent?.extras?.getBoolean("is_fcm", false) == true
        // An unknown symbol returns here, leaving the current product on screen.
        val target = TradeDataManager.getProductList().firstOrNull { it.symbol == symbol } ?: return
        if (viewModel.data == target) {
            if (KLineConfig.isNewVersion()) {
                chartViewModel.switching = false
            } else {
                viewModel.switching = false
            }
            return
        }
        viewModel.data = target
        // symbol is set before updateSymbolInfo because its favorite check reads viewModel.symbol.
        // The string event tells other EventBus subscribers that the product changed.
        viewModel.symbol = symbol
        EventBus.getDefault().post("event_kline_switch_product")
        updateSymbolInfo(target)
    }

    /**
     * Re-reads favorite state when the Activity comes back to the foreground; any exception is
     * printed and ignored.
     */
    override fun onRestart() {
        super.onRestart()
        try {
            val isAddOptional = TradeDataManager.getOptionalList()
                .any { it.symbol == viewModel.symbol }
            viewModel.isAddOptional = isAddOptional
            updateFavoriteIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends ProductDetailPage_Click, with button_name plus empty module and market fields, when
     * isClickBtnTrack is true; otherwise it sends ProductDetailPage_View with only the four base
     * fields. is_optional is 1 or 0 taken from isAddOptional. Any exception while building or
     * sending is printed and swallowed.
     */
    fun trackProductDetail(isClickBtnTrack: Boolean, buttonName: String) = try {
            val properties = JSONObject().apply {
                put("trade_type", TradeTypeProvider.getTradeType())
                put("is_optional", if (viewModel.isAddOptional) 1 else 0)
                put("product_group", "")
                put("product_symbol", viewModel.data?.symbol)
                if (isClickBtnTrack) {
                    put("button_name", buttonName)
                    put("module_id", "")
                    put("module_name", "")
                    put("mkt_id", "")
                    put("mkt_name", "")
                    put("mkt_rank", "")
                    put("target_url", "")
                }
            }
        if (isClickBtnTrack) {
            AnalyticsTracker2.track("ProductDetailPage_Click", properties)
        } else {
            AnalyticsTracker2.track("ProductDetailPage_View", properties)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Mirror of setPortraitSystemUi. It hides the status bar with swipe-to-reveal on API 30+ and
     * uses fullscreen layout flags below that. It lets content extend into short-edge cutouts on
     * API 28+ and sets the fullscreen and keep-screen-on flags.
     */
    fun setLandscapeSystemUi() {
        window.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(true)
                // 隐藏刘海屏之外的已应用状态栏
                insetsController?.hide(WindowInsets.Type.statusBars())
                insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                        )
            }
            // 兼容刘海屏全屏  Android 9.0+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
            // 设置全屏状态
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // 屏幕常亮
            setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    companion object {
        @JvmStatic
        fun getAccountLabel(): String {
            return when {
                !UserManager.isLoggedIn() -> "-"
                UserManager.isDemoAccount() -> "Demo"
                else -> "Live"
            }
        }
    }
}
