/*
 * Shows a pull-to-refresh, pageable list of web TV videos. The list data lives in an
 * activity-scoped WebTvViewModel and reaches the adapter through uiListLiveData. Refresh and
 * load-more gestures call the view model. The observer turns each ViewState into an adapter update
 * plus the matching refresh-layout finish call. Tapping an item opens VideoDetailsActivity with
 * the whole list, and a list returned from it is pushed back through the same LiveData.
 */
package com.quavalor.vau.trade.fragment.news

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.NoDataScrollView
import com.quavalor.vau.business.discover.bean.WebTVObj
import com.quavalor.vau.trade.R
import com.quavalor.vau.language.R as RLang
import com.quavalor.vau.trade.activity.VideoDetailsActivity
import com.quavalor.vau.trade.databinding.FragmentFxTvBinding
import com.quavalor.vau.trade.viewmodel.WebTvViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import unnamed.Analytics
import unnamed.DataHolder
import unnamed.DensityUtils
import unnamed.EventLogger
import unnamed.ListItemDecoration
import unnamed.ViewState
import unnamed.WebTvAdapter
import unnamed.mb
import unnamed.ob
import unnamed.onItemWithParamClick
import unnamed.orDef
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WebTVFragment : BaseMvvmBindingFragment<FragmentFxTvBinding>() {

    private var resultLauncher: ob<Intent>? = null

    // Shared with the host activity
    private val viewModel by viewModels<WebTvViewModel>(ownerProducer = {
        getHostActivity()
    })

    /**
     * Built on first use. requireContext() in createAdapter therefore runs only once the fragment
     * is attached.
     */
    private val adapter: WebTvAdapter by lazy {
        createAdapter()
    }

    private var recyclerView: RecyclerView? = null

    /**
     * The first read of this property makes the stub visible, which inflates it and runs the
     * inflate listener set in initView. Every later read returns the cached view, or null if the
     * id is missing.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        findRefreshLayout()
    }

    override fun initView() {
        mBinding.mSkeletonView.showSkeleton()

        // This listener must be set before anything reads refreshLayout. Otherwise inflation would
        // happen without the recycler view and gesture listeners being wired.
        mBinding.mRefreshLayoutVs.setOnInflateListener { _, it ->
            recyclerView = it.findViewById(R.id.mRecyclerView)

            refreshLayout?.setOnRefreshListener(::onRefresh)
            refreshLayout?.setOnLoadMoreListener(::onLoadMore)

            recyclerView?.run {
                setHasFixedSize(true)
                adapter = this@WebTVFragment.adapter
                addItemDecoration(
                    ListItemDecoration(
                        DensityUtils.dp2px(24)
                    )
                )
            }
        }
    }

    override fun initListener() {
        super.initListener()

        resultLauncher = registerForActivityResult(mb()) {
            // -1 is Activity.RESULT_OK. Any other result leaves the current list untouched.
            if (it.resultCode == -1) {
                // Posting Success reuses the observer path. The adapter is replaced and the
                // no-more-data flag is reset, just as after a refresh.
                viewModel.uiListLiveData.value = ViewState.Success(getParcelableList(it))
            }
        }

        adapter.onItemWithParamClick { _, _, position ->
            val webTVObj = adapter.data.getOrNull(position)
            // A copy of the adapter data is passed, so the details screen works on its own list.
            resultLauncher?.b(
                VideoDetailsActivity.newIntent(
                    requireContext(),
                    webTVObj,
                    ArrayList<WebTVObj>().apply { addAll(adapter.data) }
                )
            )

            EventLogger.logEvent(
                "signals",
                Bundle().apply {
                    putString("categroy_title", "tv+" + (webTVObj?.videoName ?: ""))
                }
            )

            reportClick(
                mktId = webTVObj?.videoId.orDef(),
                mktPos = position,
                targetUrl = webTVObj?.url.orDef()
            )
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Success and NoData replace the whole list. Loading appends a page. LoadingError appends
        // a final page and blocks further load-more. Error ends both gestures as failed and keeps
        // the current items.
        viewModel.uiListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    adapter.setList(it.data)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.resetNoMoreData()
                }

                is ViewState.Loading -> {
                    adapter.addData(it.data.orEmpty())
                    refreshLayout?.finishLoadMore()
                }

                is ViewState.LoadingError -> {
                    adapter.addData(it.data.orEmpty())
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }

                is ViewState.NoData -> {
                    adapter.setList(null)
                    refreshLayout?.finishRefreshWithNoMoreData()
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }

                is ViewState.Error -> {
                    refreshLayout?.finishRefresh(false)
                    refreshLayout?.finishLoadMore(false)
                }
            }
            // Runs for every state, so the skeleton is hidden after the first emission whatever
            // its outcome.
            mBinding.mSkeletonView.hideSkeleton()
        }
    }

    private fun reportClick(
        mktId: String,
        mktPos: Int,
        targetUrl: String
    ) {
        Analytics.track(
            "News_FXTV_Click",
            JSONObject().apply {
                put("belong_tab_name", "")
                put("module_id", "")
                put("module_name", "")
                put("module_rank", "")
                put("mkt_id", mktId)
                put("mkt_name", "")
                // The adapter position is zero-based, so the item at position 0 is reported as
                // rank 1.
                put("mkt_rank", mktPos + 1)
                put("target_url", targetUrl)
            }
        )
    }

    private fun getParcelableList(result: ActivityResult): List<WebTVObj>? {
        // Prefer the list kept in memory, fall back to the intent extra
        var parcelableList = DataHolder.get("web_tv_list") as List<WebTVObj>?
        if (parcelableList == null) {
            // Used only when nothing was held in memory. If neither source is present, null is
            // passed on into ViewState.Success.
            parcelableList = result.data?.getParcelableArrayListExtra("web_tv_list")
        }
        return parcelableList
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    private fun findRefreshLayout(): SmartRefreshLayout? {
        mBinding.mRefreshLayoutVs.isVisible = true
        return mBinding.root.findViewById(R.id.mRefreshLayout)
    }

    private fun getHostActivity() = requireActivity()

    private fun createAdapter(): WebTvAdapter {
        return WebTvAdapter().apply {
            setEmptyView(NoDataScrollView(requireContext()).apply {
                setHintMessage(this@WebTVFragment.getString(RLang.string.no_records_found))
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replace the list with the one returned for request code 10
        if (requestCode == 10) {
            val wtvObjs =
                data?.extras?.getSerializable("web_tv_list") as? ArrayList<WebTVObj>
            // A missing extra, or one that is not an ArrayList, counts as size 0, so the list is
            // left unchanged.
            val size = wtvObjs?.size ?: 0
            if (size > 0) {
                adapter.setList(wtvObjs)
                // The view model is given the last item's createTime. For example, with three
                // returned items it gets the third item's createTime, converted with toString.
                viewModel.setDate(wtvObjs?.lastOrNull()?.createTime.toString())
            }
        }
    }
}
