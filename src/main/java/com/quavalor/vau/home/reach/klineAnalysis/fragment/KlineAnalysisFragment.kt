/*
 * Shows a K-line analysis page with three sections (AI summary, indicators and strategy), each
 * loaded through the view model and delivered as a Resource to its own handler. Each handler
 * updates its lazily inflated view and caches data that other views combine, such as permission
 * plus summary text or permission plus questions. It then records its section in loadedSections or
 * failedSections. Once all three sections have reported, the skeleton is hidden and either the
 * content or an error view is shown. Title exposure is tracked with a scroll listener that reports
 * the strategy and AI Q&A titles once each per visit or symbol.
 */
package com.quavalor.vau.home.reach.klineAnalysis.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineAiSummaryBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.business.trade.bean.KlineStrategyBean
import com.quavalor.vau.business.trade.bean.KlineStrategyQuestionBean
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.databinding.ReachFragmentKlineAnalysisBinding
import com.quavalor.vau.home.reach.klineAnalysis.activity.KlineAnalysisAiQaActivity
import com.quavalor.vau.home.reach.klineAnalysis.view.AiQaView
import com.quavalor.vau.home.reach.klineAnalysis.view.AiTradeView
import com.quavalor.vau.home.reach.klineAnalysis.view.DisclaimerView
import com.quavalor.vau.home.reach.klineAnalysis.view.IndicatorsView
import com.quavalor.vau.home.reach.klineAnalysis.view.StrategyView
import com.quavalor.vau.home.reach.klineAnalysis.viewmodel.KlineAnalysisViewModel
import com.quavalor.vau.language.R
import unnamed.AiAllowedState
import unnamed.AppContainer
import unnamed.DefaultAction
import unnamed.EventTracker
import unnamed.FlowCache
import unnamed.PageKey
import unnamed.PassThroughResultContract
import unnamed.RefreshEvent
import unnamed.Resource
import unnamed.SymbolSwitchEvent
import unnamed.launchCollectIn
import unnamed.stringOrDefault

/**
 * K 线分析
 */
class KlineAnalysisFragment :
    BaseMvvmFragment<ReachFragmentKlineAnalysisBinding, KlineAnalysisViewModel>() {

    companion object {
        /**
         * Section names that must each report through checkAllSectionsLoaded before the skeleton
         * is hidden; during a full reload the error view appears only when all three are also in
         * failedSections.
         */
        val SECTION_KEYS = setOf("summary", "indicators", "strategy")
    }

    /**
     * Quote looked up for viewModel.symbol when state is restored and on every symbol switch; it
     * is passed to the section views and to every EventTracker call.
     */
    private var product: ShareProductData? = null

    // region 埋点标记
    private var directionReported = false
    /**
     * Set once the strategy title has been reported by checkExposure; reset together with
     * aiQaTitleSeen and directionReported on every resume and symbol switch, so each visit reports
     * again.
     */
    private var strategyTitleSeen = false
    private var aiQaTitleSeen = false
    /**
     * Non-null only while registered on the scroll view's tree observer; startScrollListener
     * relies on this to avoid adding a second listener.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * While true, checkExposure does nothing. Symbol switches and DefaultAction reloads set it,
     * and only handleStrategy clears it, so titles showing stale data are not reported.
     */
    private var skipExposure = false
    // endregion

    // region AI 权限 & 数据缓存
    private var aiAllowed = false
    /**
     * Cleared on summary error, so the summary block hides even if earlier text existed.
     */
    private var aiSummaryText: String? = null
    private var questions: List<KlineStrategyQuestionBean>? = null

    // indicators 缓存（供 AI 摘要展示）
    private var bearishPct: String? = null
    /**
     * Kept here because updateAiSummary needs both these values and the summary text, and the
     * summary and indicators responses can arrive in either order.
     */
    private var bullishPct: String? = null

    /**
     * Serialized to JSON for the AI Q&A screen in openAiQa; it is null there until that section
     * has returned data.
     */
    private var strategyBean: KlineStrategyBean? = null
    private var indicatorsBean: KlineIndicatorsBean? = null
    // endregion

    // region View 引用
    private var indicatorsView: IndicatorsView? = null
    /**
     * Each view field stays null until its ViewStub inflates and the matching bind method runs,
     * which is why every use goes through a safe call.
     */
    private var strategyView: StrategyView? = null
    private var aiQaView: AiQaView? = null
    private var disclaimerView: DisclaimerView? = null
    private var aiTradeView: AiTradeView? = null
    // endregion

    private var firstResume = true

    /**
     * AI 问答页返回结果（resultCode == 1 → 打开 AI 下单弹窗）。
     */
    private val orderSheetLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == 1) aiTradeView?.openOrderSheetByStrategy()
    }

    // region 加载控制
    private val loadedSections = mutableSetOf<String>()
    /**
     * Sections whose latest response was an error; an entry is removed when that section later
     * succeeds.
     */
    private val failedSections = mutableSetOf<String>()
    /**
     * True for first load, retry, pull-to-refresh and reloads; a period switch sets it false, so
     * three failures after a period change do not replace the page with the error view.
     */
    private var fullReload = true
    // endregion

    override fun onPreInit() {
        with(binding) {
            // A ViewStub inflates on its first change to VISIBLE, and these listeners run during
            // that call, so a handler can set the stub visible and use the stored view on the next
            // line.
            mVsIndicators.setOnInflateListener { _, view -> bindIndicatorsStub(view) }
            mVsStrategy.setOnInflateListener { _, view -> bindStrategyStub(view) }
            mVsAiQa.setOnInflateListener { _, view -> bindAiQaStub(view) }
            mVsDisclaimer.setOnInflateListener { _, view -> bindDisclaimerStub(view) }
            mVsAiTrade.setOnInflateListener { _, view -> bindAiTradeStub(view) }
        }
    }

    override fun initData() {
        // Requests the AI summary early; the first reloadAll happens only in the first onResume.
        viewModel.fetchAiSummary()
    }

    override fun initView() {
        // The skeleton stays until checkAllSectionsLoaded has seen every section key.
        binding.mSkeletonView.showSkeleton()
        binding.mRefreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    override fun initObserver() {
        viewModel.aiSummaryLiveData.observe(viewLifecycleOwner, ::handleAiSummary)
        viewModel.indicatorsLiveData.observe(viewLifecycleOwner, ::handleIndicators)
        viewModel.strategyLiveData.observe(viewLifecycleOwner, ::handleStrategy)
        viewModel.refreshFinishedLiveData.observe(viewLifecycleOwner, ::handleRefreshFinished)

        // A switch to the symbol already shown is ignored; otherwise section and exposure state is
        // reset as for a first load, the quote and AI trade feed are refreshed, and entry is
        // reported again.
        FlowCache.subscribe(SymbolSwitchEvent::class)
            .launchCollectIn(this, Lifecycle.State.CREATED, null) { event ->
                if (product?.symbol == event.symbol) return@launchCollectIn
                binding.mSkeletonView.showSkeleton()
                loadedSections.clear()
                failedSections.clear()
                fullReload = true
                viewModel.symbol = event.symbol.stringOrDefault()
                product = AppContainer.dataCenter().shareMarket().getQuote(viewModel.symbol)
                viewModel.reloadAll()
                requestAiTradeProduct()
                EventTracker.reportEnter(product)
                directionReported = false
                strategyTitleSeen = false
                aiQaTitleSeen = false
                skipExposure = true
                startScrollListener()
            }

        // Reloads the current symbol behind the skeleton; unlike a symbol switch it leaves the
        // exposure flags and scroll listener as they are.
        FlowCache.subscribe(DefaultAction::class)
            .launchCollectIn(this, Lifecycle.State.CREATED, null) {
                binding.mSkeletonView.showSkeleton()
                loadedSections.clear()
                failedSections.clear()
                fullReload = true
                viewModel.reloadAll()
                skipExposure = true
            }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // requestAiTradeProduct later skips the trade feed if this symbol turns out blank.
        viewModel.symbol = arguments?.getString("symbol").stringOrDefault()
        product = AppContainer.dataCenter().shareMarket().getQuote(viewModel.symbol)
    }

    // region ViewStub 懒加载 Bind
    private fun bindIndicatorsStub(view: View) {
        (view as? IndicatorsView)?.setOnPeriodSelectedListener { period, _ ->
            onPeriodSelected(period)
        }
        indicatorsView = view as? IndicatorsView
    }
    // endregion

    // region 周期切换
    private fun onPeriodSelected(period: String) {
        fullReload = false
        // Only the period-dependent data is requested; loadedSections is not cleared, so the
        // skeleton is not shown again.
        viewModel.refreshByPeriod(period.lowercase())
    }
    // endregion

    private fun bindStrategyStub(view: View) {
        strategyView = view as? StrategyView
    }

    private fun bindAiQaStub(view: View) {
        (view as? AiQaView)?.setOnQuestionClick { question ->
            openAiQa(question)
        }
        aiQaView = view as? AiQaView
    }

    private fun bindDisclaimerStub(view: View) {
        disclaimerView = view as? DisclaimerView
    }

    private fun bindAiTradeStub(view: View) {
        (view as? AiTradeView)?.apply {
            bindLifecycle(requireActivity(), viewLifecycleOwner)
            setupBlur(binding.blurTarget)
            // Pushes the current permission because the summary response may have arrived before
            // this stub inflated; later changes come from handleAiSummary.
            setAiAllowed(aiAllowed)
        }
        aiTradeView = view as? AiTradeView
        // Requested now that a view exists to receive product updates.
        requestAiTradeProduct()
        bindAiTradeInsets()
    }

    private fun adjustBottomHolderHeight(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Mirrors the AI trade bar's height onto viewBottomHolder. For example, top 1800 and
        // bottom 2000 give 200. Layout params are reassigned only when the height changes, to
        // avoid a new layout request on every pass.
        val h = bottom - top
        val lp = binding.viewBottomHolder.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.height != h) {
            lp.height = h
            binding.viewBottomHolder.layoutParams = lp
        }
    }

    private fun bindAiTradeInsets() {
        val aiTrade = aiTradeView ?: return
        // The bottom system-bar inset goes to the trade bar; the layout change that follows then
        // resizes viewBottomHolder through the listener below.
        Insetter.builder()
            .setApplyCallback { _, insets, _ ->
                aiTrade.applyBottomInset(
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            }
            .install(aiTrade)
        aiTrade.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            adjustBottomHolderHeight(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    // region 加载控制
    private fun checkAllSectionsLoaded(section: String) {
        loadedSections.add(section)
        // Sections stay in loadedSections across pull-to-refresh and period switches, so after the
        // first full load every later response passes this check by itself.
        if (loadedSections.containsAll(SECTION_KEYS)) {
            binding.mSkeletonView.hideSkeleton()

            // Partial failure still shows content; each failed section view receives null data
            // from its handler.
            if (fullReload && failedSections.containsAll(SECTION_KEYS)) {
                showError()
                return
            }
            showContent()
            aiTradeView?.playEnterAnimation()
            // One-shot listener that removes itself, so exposure is checked once after the new
            // content has been laid out.
            binding.mScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    checkExposure()
                }
            })
        }
    }
    // endregion

    // region 事件
    private fun onRefresh(it: RefreshEvent) {
        // Keeps the current content and hides no skeleton, since loadedSections is left intact;
        // the spinner ends in handleRefreshFinished.
        fullReload = true
        viewModel.reloadAll()
    }

    private fun onRetry() {
        // Resets everything as for a first load so the all-failed check can apply again.
        binding.mErrorView.visibility = View.GONE
        binding.mSkeletonView.showSkeleton()
        loadedSections.clear()
        failedSections.clear()
        fullReload = true
        viewModel.reloadAll()
    }
    // endregion

    // region 刷新方法
    private fun handleAiSummary(it: Resource<KlineAiSummaryBean>) {
        when (it) {
            is Resource.Loading -> return
            is Resource.Success -> {
                // Any other status, or missing data, means AI is not allowed.
                aiAllowed = it.data?.complianceStatus == "AI_ALLOWED"
                aiSummaryText = it.data?.text
                // 广播 AI 权限状态
                FlowCache.tryEmit(AiAllowedState(aiAllowed))
                // Only this branch broadcasts AiAllowedState; an error changes the local flag
                // without emitting.
                failedSections.remove("summary")
            }
            is Resource.Error -> {
                aiAllowed = false
                aiSummaryText = null
                failedSections.add("summary")
            }
        }
        // These run for success and error alike, so every view that depends on permission follows
        // the latest value.
        updateAiSummary()
        updateAiQaVisibility()
        updateDisclaimerVisibility()
        aiTradeView?.setAiAllowed(aiAllowed)
        checkAllSectionsLoaded("summary")
    }

    private fun handleIndicators(it: Resource<KlineIndicatorsBean>) {
        when (it) {
            is Resource.Loading -> return
            is Resource.Success -> {}
            is Resource.Error -> {}
        }
        // On error the view receives null data and the cached values below are cleared.
        val data = (it as? Resource.Success)?.data
        // Inflates the stub on the first response, which stores indicatorsView before setData is
        // called.
        binding.mVsIndicators.visibility = View.VISIBLE
        indicatorsView?.setData(data, product)

        // 缓存
        indicatorsBean = data
        bearishPct = data?.bearishPct
        bullishPct = data?.bullishPct

        updateAiSummary()

        if (it is Resource.Error) {
            failedSections.add("indicators")
        } else {
            failedSections.remove("indicators")
        }
        checkAllSectionsLoaded("indicators")

        // Reported once per resume or symbol switch, for the first response even if it was an
        // error with a null direction.
        if (!directionReported) {
            directionReported = true
            EventTracker.reportDirection(product, data?.direction)
        }
    }

    private fun handleStrategy(it: Resource<KlineStrategyBean>) {
        when (it) {
            is Resource.Loading -> return
            is Resource.Success -> {}
            is Resource.Error -> {}
        }
        val data = (it as? Resource.Success)?.data
        binding.mVsStrategy.visibility = View.VISIBLE
        strategyView?.setData(data, product)

        // 缓存
        strategyBean = data
        questions = data?.questions

        // The trade bar gets the same strategy, or null on error.
        aiTradeView?.setData(data, product)

        // Re-evaluated here because the question list may have changed while permission stayed the
        // same.
        updateAiQaVisibility()

        if (it is Resource.Error) {
            failedSections.add("strategy")
        } else {
            failedSections.remove("strategy")
        }
        checkAllSectionsLoaded("strategy")
        // Cleared even on error so exposure tracking resumes after a reload.
        skipExposure = false
        binding.mScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                binding.mScrollView.removeOnLayoutChangeListener(this)
                checkExposure()
            }
        })
    }

    private fun handleRefreshFinished(it: Boolean?) {
        // Ends the pull-to-refresh animation whatever value arrives.
        binding.mRefreshLayout.finishRefresh()
    }
    // endregion

    // region UI 更新
    private fun showContent() {
        binding.mErrorView.visibility = View.GONE
        binding.blurTarget.visibility = View.VISIBLE
        aiTradeView?.visibility = View.VISIBLE
    }

    private fun showError() {
        binding.blurTarget.visibility = View.GONE
        aiTradeView?.visibility = View.GONE
        binding.mErrorView.visibility = View.VISIBLE
        // The reload button runs onRetry, which hides this view and shows the skeleton again.
        binding.mErrorView.setSecondaryButton(getString(R.string.reload)) {
            onRetry()
        }
    }

    private fun updateDisclaimerVisibility() {
        // Setting VISIBLE inflates the stub on first use; it stays hidden while AI is not allowed.
        binding.mVsDisclaimer.visibility = if (aiAllowed) View.VISIBLE else View.GONE
    }

    private fun updateAiQaVisibility() {
        // Example: allowed with an empty list, or a non-empty list without permission, both keep
        // the Q&A block hidden.
        val show = aiAllowed && questions?.isNotEmpty() == true
        binding.mVsAiQa.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            aiQaView?.bindQuestions(questions, product)
            // The Q&A title may now be on screen without scrolling, so exposure is checked after
            // the next layout.
            binding.mScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    checkExposure()
                }
            })
        }
    }

    private fun updateAiSummary() {
        // The summary is shown only if permission is granted and the text is not blank; the
        // percentages come from the latest indicators response.
        indicatorsView?.bindAiSummary(
            aiAllowed && !aiSummaryText.isNullOrBlank(),
            aiSummaryText,
            bearishPct,
            bullishPct
        )
    }
    // endregion

    private fun openAiQa(bean: KlineStrategyQuestionBean) {
        val intent = Intent(requireContext(), KlineAnalysisAiQaActivity::class.java).apply {
            putExtra("symbol", viewModel.symbol)
            putExtra("period", viewModel.period)
            putExtra("question", bean.question)
            putExtra("questionId", bean.questionId)
            // Both JSON extras are null when their section has not returned data.
            putExtra("strategyJson", strategyBean?.let { GsonUtil.toJson(it) })
            putExtra("indicatorsJson", indicatorsBean?.let { GsonUtil.toJson(it) })
        }
        // The result comes back to orderSheetLauncher, where code 1 opens the order sheet.
        orderSheetLauncher.launch(intent)
    }

    // --------------------------------------------------------
    //  埋点上报
    // --------------------------------------------------------
    override fun onResume() {
        super.onResume()
        // The initial full load runs here, and making the AI trade stub visible inflates it, which
        // runs bindAiTradeStub and requests the product feed.
        if (firstResume) {
            fullReload = true
            binding.mVsAiTrade.visibility = View.VISIBLE
            viewModel.reloadAll()
            firstResume = false
            EventTracker.reportEnter(product)
        }
        // Reset on every resume so the direction and both titles are reported again for each
        // visit.
        directionReported = false
        strategyTitleSeen = false
        aiQaTitleSeen = false
        startScrollListener()
    }

    private fun startScrollListener() {
        if (scrollListener != null) return
        scrollListener = ViewTreeObserver.OnScrollChangedListener { checkExposure() }
        // The post that follows runs one check after layout, so titles visible without scrolling
        // are still reported.
        binding.mScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // 兜底
        binding.mScrollView.post { checkExposure() }
    }

    private fun checkExposure() {
        // Scroll or post callbacks can arrive after the view is destroyed.
        if (view == null) return
        if (binding.mSkeletonView.visibility == View.VISIBLE) return
        if (skipExposure) return
        // Both titles are already reported, so the listener is no longer needed.
        if (strategyTitleSeen && aiQaTitleSeen) {
            stopScrollListener()
            return
        }
        val scrollRect = Rect()
        if (!binding.mScrollView.getGlobalVisibleRect(scrollRect) || scrollRect.isEmpty) return
        // 有效可视区域底部 = ScrollView 可视底部 - 底部固定栏高度
        val deadZone = binding.viewBottomHolder.height
        // Titles hidden behind the fixed bottom bar do not count. For example, a visible bottom of
        // 2000 with a 200 bar gives 1800.
        val effectiveVisibleBottom = scrollRect.bottom - deadZone

        if (!strategyTitleSeen) {
            val titleView = strategyView?.getTitleView()
            if (titleView != null && titleView.isVisible(effectiveVisibleBottom)) {
                strategyTitleSeen = true
                EventTracker.reportStrategy(product, strategyBean?.primary?.direction)
            }
        }
        if (!aiQaTitleSeen) {
            val titleView = aiQaView?.getTitleView()
            if (titleView != null && titleView.isVisible(effectiveVisibleBottom)) {
                aiQaTitleSeen = true
                EventTracker.reportAiQa(product)
            }
        }
        // Stops listening as soon as the second title is reported in this pass.
        if (strategyTitleSeen && aiQaTitleSeen) stopScrollListener()
    }

    private fun stopScrollListener() {
        scrollListener?.let {
            binding.mScrollView.viewTreeObserver.removeOnScrollChangedListener(it)
            scrollListener = null
        }
    }

    override fun onDestroyView() {
        // Removed while binding is still usable, because the listener is attached to the scroll
        // view's tree observer.
        stopScrollListener()
        super.onDestroyView()
    }
    // --------------------------------------------------------
    //  获取 AI 交易产品信息
    // --------------------------------------------------------

    private fun requestAiTradeProduct() {
        val symbol = viewModel.symbol
        if (symbol.isBlank()) return
        // The feed is keyed by this page and symbol and bound to the view lifecycle, so updates
        // stop when the view is destroyed.
        AppContainer.get().productRepository.aiTradeFeed().observe(
            PageKey.KlineAnalysisAiTrade,
            symbol,
            viewLifecycleOwner,
            ::updateAiTradeProduct
        )
    }

    private fun updateAiTradeProduct(product: ShareProductData?) {
        // Product updates are dropped while the trade stub has not yet inflated.
        aiTradeView?.updateProduct(product)
    }
}
