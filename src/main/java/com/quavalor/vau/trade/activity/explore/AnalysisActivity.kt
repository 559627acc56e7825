/*
 * Shows a pageable list of analysis articles and opens the tapped one in a web page. The view
 * model's list flow reaches the adapter through ListBinder, which also decides between content and
 * the empty view and hides the skeleton. Pull-to-refresh, load-more and the empty view's reload
 * button all call back into the view model. A tap on an item opens the article's URL in
 * NewHtmlActivity, then logs one BundleTracker event and one Analytics event.
 */
package com.quavalor.vau.trade.activity.explore

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.discover.bean.AnalysisArticleData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ActivityAnalysisBinding
import com.quavalor.vau.trade.viewmodel.AnalysesViewModel

import org.json.JSONObject

import unnamed.AppConfig
import unnamed.Analytics
import unnamed.ArticleAdapter
import unnamed.BundleTracker
import unnamed.DensityUtils
import unnamed.ListBinder
import unnamed.ResourceHelper
import unnamed.SpaceItemDecoration
import unnamed.StringUtils
import unnamed.setOnItemSingleClickListener

class AnalysisActivity : BaseMvvmBindingActivity<ActivityAnalysisBinding>() {

    val viewModel: AnalysesViewModel by viewModels()
    val adapter: ArticleAdapter by lazy { ArticleAdapter() }
    override fun createObserver() {
        super.createObserver()
        // ListBinder receives the refresh layout along with the adapter; the three callbacks are
        // its hooks for switching between content, the empty state and the skeleton.
        ListBinder.bindListData<AnalysisArticleData, AnalysisArticleData>(
            flow = viewModel.uiListLiveData,
            lifecycleOwner = this,
            adapter = adapter,
            refreshLayout = mBinding.mRefreshLayout,
            onShowContent = {
                hideEmptyView()
            },
            onShowEmpty = {
                showEmptyView()
            },
            onHideSkeleton = {
                mBinding.mSkeletonView.hideSkeleton()
            },
        )
    }

    override fun initView() {
        // The skeleton shows until ListBinder's onHideSkeleton callback hides it.
        mBinding.mSkeletonView.showSkeleton()

        mBinding.mRecyclerView.adapter = adapter

        mBinding.mRecyclerView.addItemDecoration(SpaceItemDecoration(divider = DensityUtils.dpToPx(32)))
    }

    override fun initListener() {
        super.initListener()
        mBinding.mRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        mBinding.mRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        // getOrNull gives null for a position past the end, and the code still opens and logs; the
        // title and date then print as the text "null" in the bundle string.
        adapter.setOnItemSingleClickListener(onClick = { _, _, position ->
            val selectData = adapter.data.getOrNull(position)
            openArticle(selectData, position)
            val bundle = Bundle()
            bundle.putString("categroy_title", "ns+${selectData?.title}+${selectData?.date}")
            BundleTracker.logEvent(
                pageName = "signals",
                bundle = bundle
            )
        })
        mBinding.emptyView.setSecondaryButton(
            text = ResourceHelper.getString(R.string.reload),
            onClick = { viewModel.refresh() },
        )
    }

    private fun showEmptyView() {
        // The empty view appears only when the adapter has no items, so it never covers articles
        // that are already listed.
        if (adapter.data.isEmpty()) {
            mBinding.emptyView.setVisibility(View.VISIBLE)
        }
    }

    fun hideEmptyView() {
        mBinding.emptyView.setVisibility(View.GONE)
    }

    fun openArticle(selectData: AnalysisArticleData?, position: Int) {
        // Only sourceType 1 uses the newsletter path, and every other value, null included, uses
        // the analysis path; for example, sourceType 2 with id "42" gives the base URL plus
        // "h5/feature/nativeTitle/analysisSA/42".
        val h5Url =
            if (selectData?.sourceType == 1) {
                val uid = StringUtils.safeString(selectData?.id)
                "${AppConfig.getBaseUrl()}h5/feature/nativeTitle/newsletterSA/${uid}"
            } else {
                val uid = StringUtils.safeString(selectData?.id)
                "${AppConfig.getBaseUrl()}h5/feature/nativeTitle/analysisSA/${uid}"
            }
        NewHtmlActivity.start(
            activity = this,
            url = h5Url,
            type = getSourceTypeLabel(selectData),
        )
        //埋点
        trackArticleClick(
            mktId = StringUtils.safeString(selectData?.id),
            mktPos = position,
            targetUrl = h5Url,
            articleType = when (selectData?.sourceType) {
                // A sourceType other than 1 or 2 still opens the analysis page, but it is logged
                // with an empty article_type.
                1 -> "newsletter"
                2 -> "technicalview"
                else -> ""
            },
        )
    }

    fun trackArticleClick(
        mktId: String?,
        mktPos: Int,
        targetUrl: String,
        articleType: String,
    ) {
        // The module and tab fields are always sent as empty strings; in org.json, a null mktId
        // removes the mkt_id key instead of storing it.
        val map = JSONObject().apply {
            put("belong_tab_name", "")
            put("module_id", "")
            put("module_name", "")
            put("module_rank", "")
            put("mkt_id", mktId)
            put("mkt_name", "")
            // mkt_rank is one-based, so adapter position 0 is logged as 1.
            put("mkt_rank", mktPos + 1)
            put("target_url", targetUrl)
            put("article_type", articleType)
        }
        Analytics.trackEvent("News_Analysis_Click", map)
    }

    fun getSourceTypeLabel(selectData: AnalysisArticleData?): String {
        // This mapping matches the article_type mapping in openArticle, and it gives an empty
        // label for any other type.
        return when (selectData?.sourceType) {
            1 -> getString(R.string.newsletter)
            2 -> getString(R.string.analysis)
            else -> ""
        }
    }
}
