/*
 * Shows two opportunity lists, long and short, in one RecyclerView and swaps the adapter when the
 * tab index changes. setData first attaches product image URLs from the shared product list to the
 * beans, then hands each list to its own adapter. Tapping an item opens the analysis detail route
 * and records an analytics event. onFinishInflate wires the tabs, the list and the listeners.
 * While the view is attached it observes a connection state, and on Success it reattaches image
 * URLs to the items already shown and resets both lists. The more icon gets a larger touch area
 * through a TouchDelegate on its parent and, when clicked, emits a shared event carrying
 * HomeTab.Analysis.
 */
package com.quavalor.vau.home.reach.marketpreview.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.OpportunityItemBean
import com.quavalor.vau.business.trade.bean.OpportunityResBean
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ReachAiNewsMergePanelOpportunityBinding
import com.quavalor.vau.language.R.string
import unnamed.AnalyticsEvents
import unnamed.AppContainer
import unnamed.ConnectionState
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.EventWrapper
import unnamed.FlowCache
import unnamed.HomeTab
import unnamed.LifecycleHost
import unnamed.OpportunityItemProvider
import unnamed.RouterLauncher
import unnamed.SpaceItemDecoration
import unnamed.ThemeColors
import unnamed.ValueObserver
import unnamed.ViewRectUtils
import unnamed.ViewTreeLifecycleUtils
import unnamed.setDebouncedClickListener
import unnamed.setThrottledItemClickListener

/**
 * 市场机会面板视图
 *
 * 职责：
 * - 展示市场机会列表（上涨/下跌）
 * - 处理 Tab 切换
 * - 处理用户交互事件
 *
 * @see OpportunityItemProvider
 */
class PanelOpportunityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Non-null only between an attach that found an owner and the next detach; it decides whether
     * stateObserver is removed.
     */
    private var lifecycleOwner: LifecycleHost? = null

    // ════════════════════════════════════════════════════════════════════════
    // 1️⃣ View Binding
    // ════════════════════════════════════════════════════════════════════════
    private val binding: ReachAiNewsMergePanelOpportunityBinding by lazy {
        // The two-argument inflate attaches the layout's views directly to this view.
        ReachAiNewsMergePanelOpportunityBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    // ════════════════════════════════════════════════════════════════════════
    // 2️⃣ Adapters (Lazy Initialization)
    // ════════════════════════════════════════════════════════════════════════
    private val adapterUp: OpportunityItemProvider by lazy {
        // Each list keeps its own adapter, so switching tabs only swaps adapters and does not
        // rebuild any data.
        OpportunityItemProvider()
    }
    private val adapterDown: OpportunityItemProvider by lazy {
        OpportunityItemProvider()
    }

    // ════════════════════════════════════════════════════════════════════════
    // 3️⃣ Data & Event Handling
    // ════════════════════════════════════════════════════════════════════════


    /**
     * 初始化事件监听器
     */
    private fun initListener() {
        // Tapping the title opens an explanatory bottom dialog.
        binding.tvTitle.setDebouncedClickListener { showInfoDialog() }

        // ivMore is nullable in this binding; when it is absent, neither the enlarged touch area
        // nor the click listener is set up.
        binding.ivMore?.run {
            // 扩大 ivMore 的触控区域（上下左右扩展 10dp）
            post {
                // Posted so the icon is laid out first. Its bounds are mapped into the parent's
                // coordinates, and the negative inset grows them by 10dp on each side, so a 24dp
                // icon becomes a 44dp target.
                val rect = Rect().apply {
                    ViewRectUtils.getDescendantRect(parent as ViewGroup, this@run, this)
                    inset(
                        DensityUtils.dpToPx(-10),
                        DensityUtils.dpToPx(-10)
                    ) // 扩大 10dp
                }
                (parent as ViewGroup).setTouchDelegate(TouchDelegate(rect, this))
            }

            // 设置点击监听器
            setDebouncedClickListener {
                // Emits a shared event carrying HomeTab.Analysis.
                FlowCache.tryEmitShared(EventWrapper(HomeTab.Analysis()))
            }
        }

        // 列表子项点击事件
        adapterUp.setThrottledItemClickListener { _, _, position ->
            adapterUp.data.getOrNull(position)?.let { openAnalysisDetail(it) }
        }

        // getOrNull ignores a position that no longer exists after the list changed.
        adapterDown.setThrottledItemClickListener { _, _, position ->
            adapterDown.data.getOrNull(position)?.let { openAnalysisDetail(it) }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // 4️⃣ RecyclerView Initialization
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        binding.mRecyclerView.run {
            // The long list is shown first, which matches the branch used for any tab index other
            // than 1.
            adapter = adapterUp
            // The decoration is added once to the RecyclerView, so it applies to whichever adapter
            // is set.
            addItemDecoration(SpaceItemDecoration(this@PanelOpportunityView.context))
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // 5️⃣ TabLayout Initialization
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 初始化 Tab 布局
     */
    private fun initTabLayout() {
        // 配置 Tab 标签
        binding.mAuTabLayout.configTabLayoutConfig {
            // 指定每个 Tab 中用于显示标题的 TextView
            setTabTextViewGetter { itemView, _ ->
                itemView.findViewById<TextView>(R.id.tvTabUp)
            }
        }

        // 监听索引发生改变（便于可在此统一配置所有 Tab 属性）
        binding.mAuTabLayout.observeIndexChange { _, newIndex, _, _ ->
            if (newIndex == 1) {
                // Index 1 is the short tab. The up label and icon are dimmed, and the down icon
                // takes the down border color.
                binding.tvTabUp.setTextColor(ThemeColors.contentTertiaryColor())
                binding.tvTabDown.setTextColor(ThemeColors.contentPrimaryColor())
                TextViewCompat.setCompoundDrawableTintList(
                    binding.tvTabUp,
                    ColorStateList.valueOf(ThemeColors.contentTertiaryColor())
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.tvTabDown,
                    ColorStateList.valueOf(ThemeColors.updownDownBorderPrimaryColor())
                )
                binding.mRecyclerView.adapter = adapterDown
            } else {
                // Any index other than 1, including 0, shows the long list with the up icon
                // highlighted.
                binding.tvTabUp.setTextColor(ThemeColors.contentPrimaryColor())
                binding.tvTabDown.setTextColor(ThemeColors.contentTertiaryColor())
                TextViewCompat.setCompoundDrawableTintList(
                    binding.tvTabUp,
                    ColorStateList.valueOf(ThemeColors.updownUpBorderPrimaryColor())
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.tvTabDown,
                    ColorStateList.valueOf(ThemeColors.contentTertiaryColor())
                )
                binding.mRecyclerView.adapter = adapterUp
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // 6️⃣ Helper Functions
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 显示信息对话框
     */
    private fun showInfoDialog() {
        // The dialog builder needs an Activity; if the context is some other Context, nothing is
        // shown.
        val activity = context as? Activity ?: return
        BottomContentDialog.Builder(activity)
            .setTitleText(context.getString(string.opportunity))
            .setContent(context.getString(string.selected_major_instruments_based_analyst_insights))
            .create()
            .showDialog()
    }

    /**
     * 打开分析详情页
     * @param bean 机会条目
     */
    fun openAnalysisDetail(bean: OpportunityItemBean) {
        // The article id is passed under the "newsId" key, and the click is then tracked by
        // baseSymbol.
        val analysisArticleId = bean.analysisArticleId
        RouterLauncher.postOpenWithParam(
            "/home/analysis_detail",
            "newsId",
            analysisArticleId
        )
        AnalyticsEvents.trackOpportunityClick(bean.baseSymbol)
    }

    // ════════════════════════════════════════════════════════════════════════
    // 7️⃣ Lifecycle Methods
    // ════════════════════════════════════════════════════════════════════════

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an owner nothing is observed, and lifecycleOwner stays null, so detach skips the
        // removal.
        val lifecycleOwner = ViewTreeLifecycleUtils.findLifecycleOwner(this) ?: return
        this.lifecycleOwner = lifecycleOwner
        // The observer is bound to the owner's lifecycle; the explicit removal in
        // onDetachedFromWindow also stops updates while the view is detached but the owner is
        // still alive.
        AppContainer.container().perpetualManager().opportunityState().observe(lifecycleOwner, stateObserver)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this.lifecycleOwner != null) {
            AppContainer.container().perpetualManager().opportunityState().removeObserver(stateObserver)
            this.lifecycleOwner = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only when the view is inflated from XML; a view built in code gets no tab, list or
        // listener setup.
        initView()
        initListener()
    }

    // ════════════════════════════════════════════════════════════════════════
    // 8️⃣ Initialization Methods
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 初始化视图组件
     */
    private fun initView() {
        initTabLayout()
        initRecyclerView()
    }


    /**
     * 填充图片 URL
     */
    fun fillImageUrls(data: List<OpportunityItemBean>) {
        // Mutates the beans in place. A bean with no matching product gets a null imgUrl, which
        // replaces any earlier URL.
        data.forEach { bean ->
            val productInfo = findShareProduct(bean.baseSymbol)
            bean.imgUrl = productInfo?.imgUrl

        }
    }

    /**
     * 设置机会数据
     * @param data 包含上涨/下跌机会列表的数据对象
     */
    fun setData(data: OpportunityResBean) {
        // The concatenation is a new list, but it holds the same beans that are then set into the
        // adapters, so they carry the URLs. Null lists count as empty for filling but are passed
        // unchanged to setList.
        fillImageUrls(data.longList.orEmpty() + data.shortList.orEmpty())
        adapterUp.setList(data.longList)
        adapterDown.setList(data.shortList)

    }

    fun updateTitleTopMargin(isSummaryVisible: Boolean) {
        // Reassigning layoutParams after the change makes the title lay out again with the new top
        // margin.
        val topMarginDp = if (isSummaryVisible) Dimens.summaryTopMargin() else Dimens.defaultTopMargin()
        val params = binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = topMarginDp
            binding.tvTitle.layoutParams = params
        }
    }


    private fun findShareProduct(baseSymbol: String?): ShareProductData? {
        // A null or blank symbol never matches, so that bean gets no image.
        if (baseSymbol.isNullOrBlank()) return null
        // The first product with the same baseSymbol that canShow allows is used; later duplicates
        // are ignored.
        return AppContainer.container().perpetualManager().shareProducts()
            .firstOrNull { it.baseSymbol == baseSymbol && it.canShow() }
    }

    // 状态成功后重新填充图片 URL 并刷新列表
    private val stateObserver = ValueObserver<ConnectionState> { connectionState ->
        if (connectionState != ConnectionState.Success) return@ValueObserver
        // Uses the beans already shown, so a state change refreshes images without new data.
        val upItems = adapterUp.data
        val downItems = adapterDown.data
        fillImageUrls(upItems + downItems)
        // An empty list is skipped, so that adapter keeps its current state.
        if (upItems.isNotEmpty()) {
            adapterUp.setList(upItems)
        }
        if (downItems.isNotEmpty()) {
            adapterDown.setList(downItems)
        }
    }
}
