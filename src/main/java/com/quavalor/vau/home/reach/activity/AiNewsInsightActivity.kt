/*
 * Shows an AI news insight detail page. It reads a news id from the launching intent, asks the
 * view model for the detail and renders it into sections held in view stubs. Each stub's inflate
 * listener stores its custom view in a field, so making a stub visible fills that field just
 * before the section's setData call. A skeleton covers the page until a Success or Error state
 * arrives, and Error offers a reload that repeats the request. When a product matches the base
 * symbol, its live updates go to the bottom view.
 */
package com.quavalor.vau.home.reach.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.home.databinding.ReachAiNewsActivityInsightBinding
import com.quavalor.vau.home.reach.view.insight.InsightBottomView
import com.quavalor.vau.home.reach.view.insight.InsightCommentView
import com.quavalor.vau.home.reach.view.insight.InsightHeaderView
import com.quavalor.vau.home.reach.view.insight.InsightImageView
import com.quavalor.vau.home.reach.view.insight.InsightMainStrategyView
import com.quavalor.vau.home.reach.view.insight.InsightSubStrategyView
import com.quavalor.vau.home.reach.viewmodel.AiNewsInsightViewModel
import com.quavalor.vau.language.R
import unnamed.AnalyticsEvents
import unnamed.Analytics
import unnamed.CurrencyPairCollector
import unnamed.MarginManager
import unnamed.MarketChannelSubscription
import unnamed.OrderCacheHolder
import unnamed.PageKey
import unnamed.PageType
import unnamed.Resource
import unnamed.toIntOrDefault

class AiNewsInsightActivity : BaseMvvmActivity<ReachAiNewsActivityInsightBinding, AiNewsInsightViewModel>() {

    /**
     * Each section view stays null until its stub is first made visible in renderDetail, so the
     * null-safe calls skip sections that were never shown.
     */
    private var headerView: InsightHeaderView? = null
    private var imageView: InsightImageView? = null
    private var mainStrategyView: InsightMainStrategyView? = null
    private var subStrategyView: InsightSubStrategyView? = null
    private var commentView: InsightCommentView? = null
    private var bottomView: InsightBottomView? = null

    /**
     * Null when the intent has no "newsId" extra, and passed unchanged to every detail request,
     * including reloads.
     */
    private var newsId: String? = null
    /**
     * Set from the detail's base symbol, then replaced by each live product update; logSymbolEvent
     * reads it for commission currencies.
     */
    private var shareProduct: ShareProductData? = null

    override fun createObserver() {
        mViewModel.insightDetailLiveData.observe(this, ::handleInsightState)
    }

    override fun initData() {
        mViewModel.getInsightDetailApi(newsId)
        AnalyticsEvents.trackDetailView()
    }

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        newsId = intent.getStringExtra("newsId")
    }

    override fun initView() {
        // The skeleton stays until handleInsightState receives a Success or Error state.
        mBinding.mSkeletonView.showSkeleton()
    }

    override fun initViewStub() {
        // These listeners must be registered before renderDetail makes any stub visible, or the
        // section fields would stay null and the data would never be set.
        with(mBinding) {
            mVsHeader.setOnInflateListener { _, inflated -> bindHeaderView(inflated) }
            mVsImage.setOnInflateListener { _, inflated -> bindImageView(inflated) }
            mVsMainStrategy.setOnInflateListener { _, inflated -> bindMainStrategyView(inflated) }
            mVsSubStrategy.setOnInflateListener { _, inflated -> bindSubStrategyView(inflated) }
            mVsComment.setOnInflateListener { _, inflated -> bindCommentView(inflated) }
            mVsBottom.setOnInflateListener { _, inflated -> bindBottomView(inflated) }
        }
    }

    private fun handleInsightState(state: Resource) {
        // Any other state is ignored, so the skeleton keeps showing.
        when (state) {
            is Resource.Success -> {
                // A null payload still hides the skeleton and error view, but renderDetail returns
                // early and no section is shown.
                renderDetail(state.data as AiNewsInsightDetailBean?)
                mBinding.mSkeletonView.hideSkeleton()
                mBinding.mErrorView.setVisibility(View.GONE)
            }

            is Resource.Error -> {
                mBinding.mSkeletonView.hideSkeleton()
                mBinding.mErrorView.setVisibility(View.VISIBLE)
                // Reload returns the page to its loading look and requests the same newsId again.
                mBinding.mErrorView.setSecondaryButton(getString(R.string.old_reload)) {
                    mBinding.mErrorView.setVisibility(View.GONE)
                    mBinding.mSkeletonView.showSkeleton()
                    mViewModel.getInsightDetailApi(newsId)
                }
            }

            else -> {}
        }
    }

    private fun renderDetail(data: AiNewsInsightDetailBean?) {
        val detail = data ?: return
        shareProduct = mViewModel.findProduct(detail.baseSymbol)
        val product = shareProduct

        mBinding.mVsHeader.setVisibility(View.VISIBLE)
        headerView?.setData(detail, product)
        // Analytics are logged only when the matched product has a symbol.
        product?.symbol?.let(::logSymbolEvent)

        // A null or blank URL hides the image section, so its stub is never inflated.
        val imageUrl = detail.newsImg?.takeIf { it.isNotBlank() }
        mBinding.mVsImage.setVisibility(if (imageUrl != null) View.VISIBLE else View.GONE)
        imageUrl?.let { imageView?.setData(it) }

        val positive = detail.tradePair?.bullish
        val negative = detail.tradePair?.bearish
        val trend = detail.trend
        // trend 1 puts the bullish strategy first, anything else the bearish one
        val showPositiveAsMain = if (trend == 1) positive != null else negative != null
        val showNegativeAsSub = if (trend == 1) negative != null else positive != null
        // When there is no product or its digits can't be read, the value comes from
        // toIntOrDefault's fallback.
        val digits = (product?.digits).toIntOrDefault()

        if (showPositiveAsMain) {
            mBinding.mVsMainStrategy.setVisibility(View.VISIBLE)
            mainStrategyView?.setData(detail, digits)
        }
        if (showNegativeAsSub) {
            mBinding.mVsSubStrategy.setVisibility(View.VISIBLE)
            subStrategyView?.setData(detail, digits)
        }

        mBinding.mVsComment.setVisibility(View.VISIBLE)
        commentView?.setData(detail)

        mBinding.mVsBottom.setVisibility(View.VISIBLE)
        bottomView?.setData(detail, product)

        val symbol = product?.symbol
        if (symbol != null) {
            // The subscription is keyed by PageKey.AiNewsInsightView and tied to this activity.
            // Each update replaces shareProduct and refreshes the bottom view. Without a symbol,
            // any earlier subscription under that key is dropped.
            OrderCacheHolder.getInstance().getRepository().getProductUpdates().subscribe(PageKey.AiNewsInsightView, symbol, this) { liveData ->
                shareProduct = liveData
                bottomView?.updateProduct(liveData)
            }
        } else {
            OrderCacheHolder.getInstance().getRepository().getProductUpdates().unsubscribe(PageKey.AiNewsInsightView)
        }
    }

    private fun logSymbolEvent(symbol: String) {
        Analytics.logPageEvent(this, PageType.TradeAiNewsDetail, MarketChannelSubscription.ofSymbols(listOf(symbol)))
        // This reads shareProduct, which renderDetail assigns before it calls this method.
        val currencies = MarginManager.getCommissionCurrencies(shareProduct)
        CurrencyPairCollector.buildCurrencyList(this, PageType.TradeAiNewsDetailCurrency, symbol, currencies)
    }

    private fun bindHeaderView(inflated: android.view.View) {
        headerView = inflated as? InsightHeaderView
    }

    private fun bindImageView(inflated: android.view.View) {
        imageView = inflated as? InsightImageView
    }

    private fun bindMainStrategyView(inflated: android.view.View) {
        mainStrategyView = inflated as? InsightMainStrategyView
    }

    private fun bindSubStrategyView(inflated: android.view.View) {
        subStrategyView = inflated as? InsightSubStrategyView
    }

    private fun bindCommentView(inflated: android.view.View) {
        commentView = inflated as? InsightCommentView
    }

    private fun bindBottomView(inflated: android.view.View) {
        // The bottom view is bound to this activity's lifecycle, and its loading callback shows or
        // hides the activity's load dialog.
        bottomView = (inflated as? InsightBottomView)?.apply {
            bindLifecycle(this@AiNewsInsightActivity, this@AiNewsInsightActivity)
            setOptionalLoadingListener { loading ->
                if (loading) showLoadDialog() else hideLoadDialog()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the header and image sections are told about configuration changes.
        headerView?.onFoldChanged()
        imageView?.onFoldChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
