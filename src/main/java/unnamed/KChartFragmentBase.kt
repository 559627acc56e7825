/*
 * Presenter that drives a mini K-line chart view from a fragment's lifecycle callbacks. onCreate
 * subscribes to chart-refresh and indicator events, gets the fragment-scoped MiniKChartViewModel,
 * then has the subclass set up views, binds its KChartHelper and mirrors loading state. onStart
 * refreshes interval and price type, and onResume resyncs main indicators, reruns setupObservers
 * and restores the selected interval when expanded. onPause drops chart push, and chartViewModel
 * is the shared state read throughout, null before onCreate.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.performance.ProductTitleViewModel
import com.quavalor.vau.trade.viewmodel.MiniKChartViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.MiniKChartView

abstract class KChartFragmentBase(
    val fragment: Fragment
) : BasePresenter() {

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity.
     */
    val tradeViewModel by fragment.activityViewModels<TradeViewModel>()

    val productTitleViewModel by fragment.viewModels<ProductTitleViewModel>()
    /**
     * Stays null until onCreate assigns it, and every use goes through ?., so earlier calls do
     * nothing or fall back to defaults.
     */
    var chartViewModel: MiniKChartViewModel? = null
        private set

    var timestamp = 0L

    /**
     * 抽象方法：子类必须实现，返回具体展示的View
     */
    abstract fun getKChartView(): MiniKChartView

    /**
     * 抽象方法：子类必须实现，以便初始化具体的配置
     */
    abstract fun getKChartHelper(): KChartHelper

    /**
     * 抽象方法：初始化 View 的图表配置
     */
    abstract fun initChartViews()

    /**
     * 订阅加载状态并显示/隐藏 loading，子类可覆盖
     */
    open fun observeLoadingState(owner: LifecycleOwner) {
        // onCreate calls this after chartViewModel is set, because before that the ?. chain would
        // register no observer.
        chartViewModel?.loadingChange?.liveData?.observe(owner) { isLoading ->
            getKChartView().showLoading(isLoading)
        }
    }

    // 请求类型为 2 或 5 时不显示无数据状态
    fun showNoData2(requestType: Int) {
        // For example, requestType 5 skips the no-data view but still ends load-more below.
        if (requestType != 2 && requestType != 5) {
            getKChartView().showNoData(true, false)
        }
        getKChartView().finishLoadMoreOld(false) // 停止加载更多
    }

    /**
     * 同 showNoData2，但无数据状态的第二个参数为 true
     */
    fun showNoDataWithRetry(requestType: Int) {
        if (requestType != 2 && requestType != 5) {
            getKChartView().showNoData(true, true)
        }
        getKChartView().finishLoadMoreOld(false) // 停止加载更多
    }

    /**
     * 子类只需要把准备好的 Helper 传进来，逻辑复用！
     */
    fun bindKChartHelper(helper: KChartHelper) {
        // 1. 应用配置源
        getKChartView().applyKChartHelper(helper)

        // 2. 绑定展开状态联动
        getKChartView().setExpandStateListener { isExpand ->
            chartViewModel?.refreshExpandStatus(isExpand)
            // Selection is restored only when expanding, and collapsing just updates the
            // ViewModel.
            if (isExpand) {
                // 视图（UI）：确保选中态与 ViewModel 一致
                val targetId = chartViewModel?.selectedKlineInterval ?: ""
                getKChartView().selectInterval(targetId)
                // 然后再滚动定位到选中的周期
                getKChartView().scrollToPosition(chartViewModel?.selectedKlineInterval ?: "")
            }
        }
        // Seeds the ViewModel with the view's current expand state right after binding, without
        // waiting for the listener.
        chartViewModel?.refreshExpandStatus(getKChartView().isExpand)
    }

    fun initKChartHelper(){
        // 拿出子类准备好的 Helper 并绑定
        bindKChartHelper(getKChartHelper())
    }

    // 将主图样式数据初始化的逻辑抽离为成员函数
    private fun syncMainIndicators() {
        chartViewModel?.initMainIndicatorList()
        getKChartView().syncKChartViewMainIndicator(chartViewModel?.mainIndicatorList)
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)

        // Each refresh event first reloads option data into the ViewModel, so the view gets the
        // new style, vibration and colour pair.
        bindLifecycle(
            flow = FlowCache.asReadOnlyFlow(ChartRefreshTask::class),
            lifecycleOwner = lifecycleOwner,
            minActiveState = Lifecycle.State.CREATED
        ) { _ ->
            // 收到刷新事件 -> 读取最新样式 -> 立即应用
            // 1. 更新 ViewModel 缓存
            chartViewModel?.initKlineOptionData()

            // 2. 通知 View 层更新
            getKChartView().applyKlineOptionSetting(
                chartViewModel?.klineStyle,
                chartViewModel?.isVibrate,
                chartViewModel?.currentColorStylePair
            )
        }

        bindLifecycle(
            flow = FlowCache.asReadOnlyFlow(KlineIndicatorEvent::class),
            lifecycleOwner,
            Lifecycle.State.CREATED
        ) { _ ->
            chartViewModel?.initKlineIndicatorData()
            getKChartView().applyKlineIndicatorSetting(chartViewModel?.klineIndicatorData)
        }

        // A ViewModelProvider keyed to the fragment returns the MiniKChartViewModel already held
        // for that fragment, if one exists.
        chartViewModel = ViewModelProvider(fragment)[MiniKChartViewModel::class.java]

        // Views are configured before the helper is bound, and loading observation starts only
        // once chartViewModel exists.
        initChartViews()
        initKChartHelper()
        observeLoadingState(lifecycleOwner)
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
        super.onPause(lifecycleOwner)

        chartViewModel?.unSubscribeKlineChartPush()
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        super.onResume(lifecycleOwner)

        syncMainIndicators()
        // Runs on every resume rather than once, so subclass observer setup must tolerate repeated
        // calls.
        this.setupObservers()

        getKChartView().cleanHighLighting()
        // When expanded, the interval falls back to 15m if none is selected, unlike the empty
        // string the expand listener uses.
        if (chartViewModel?.isExpand?.value == true) {
            // 确保 View 内部高亮索引和 ViewModel 一致
            val currentInterval = chartViewModel?.selectedKlineInterval ?: "15m"

            // 先选中周期
            getKChartView().selectInterval(currentInterval)
            // 再执行 UI 跳转
            getKChartView().scrollToPosition(currentInterval)
        }

    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        super.onStart(lifecycleOwner)

        // Runs on each start, before onResume re-applies the interval to the view.
        chartViewModel?.updateSelectedKlineInterval()
        // 每次回到页面，都刷新 PriceType
        chartViewModel?.updatePriceType()
    }
    /**
     * 每个子类必须实现的抽象方法：设置观察者
     */
    abstract fun setupObservers()
    /**
     * Inner class, so each method reads the outer chartViewModel at call time, and subclasses
     * complete the KChartHelper implementation.
     */
    abstract inner class ChartHelperImpl : KChartHelper {

        // 精度：直接透传 ViewModel，默认 2
        override fun digits(): Int = chartViewModel?.digits ?: 2

        override fun applyKlineOptionSetting() {
            getKChartView().applyKlineOptionSetting(
                chartViewModel?.klineStyle,
                chartViewModel?.isVibrate,
                chartViewModel?.currentColorStylePair
            )
        }

        // 样式：直接透传 ViewModel
        override fun klineIndicatorData(): KLineOptionData? = chartViewModel?.klineIndicatorData

        override fun secondaryColor(): Int? {
            return chartViewModel?.currentColorStylePair?.second
        }

        override fun mainIndicatorList(): List<MainIndicatorKind> {
            // Empty list when there is no ViewModel or list.
            return chartViewModel?.mainIndicatorList ?: ArrayList()
        }

        override fun applyKlineIndicatorSetting() {
            getKChartView().applyKlineIndicatorSetting(chartViewModel?.klineIndicatorData)
        }

        /**
         * 颜色：直接透传 ViewModel
         */
        override fun primaryColor(): Int? = chartViewModel?.currentColorStylePair?.first
    }
}
