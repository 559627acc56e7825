/*
 * Shows a refreshable, paginated list of web TV videos whose state comes from an activity-scoped
 * WebTvViewModel. The fragment observes uiListLiveData, and each list state updates the adapter,
 * the refresh layout and the empty view, then hides the skeleton. The refresh layout sits inside a
 * ViewStub: the first access to refreshLayout makes the stub visible, and the inflate listener
 * registered in initView then wires the RecyclerView and the refresh and load-more callbacks.
 * Clicking an item opens VideoDetailsActivity with a copy of the whole list, and a RESULT_OK reply
 * replaces the list through the same LiveData.
 */
package com.quavalor.vau.home.reach.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.discover.bean.WebTVObj
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ReachFragmentFxTvBinding
import com.quavalor.vau.home.reach.activity.VideoDetailsActivity
import com.quavalor.vau.home.reach.viewmodel.WebTvViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.Dimens
import unnamed.EmptyStateHelper
import unnamed.ExploreInsets
import unnamed.ListUiState
import unnamed.PassThroughResultContract
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.TempDataStore
import unnamed.WebTvAdapter
import unnamed.itemClickListener
import unnamed.stringOrDefault

class WebTVFragment : BaseMvvmBindingFragment<ReachFragmentFxTvBinding>() {
    
    /**
     * The owner is the activity, so this state is shared with anything else that requests
     * WebTvViewModel from the same activity.
     */
    private val viewModel by viewModels<WebTvViewModel>(ownerProducer = {
        requireActivity()
    })
    private val adapter by lazy { WebTvAdapter() }
    /**
     * Invoked only when a SuccessState brings a non-empty list.
     */
    private var retryCallback: (() -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Every caller uses safe calls here, because findViewById may return null if the layout id is
     * missing.
     */
    private val refreshLayout by lazy { initRefreshLayout() }
    /**
     * Stays null until onViewReady registers it, and item clicks skip the launch while it is null.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    fun setRetryCallback(callback: (() -> Unit)?) {
        retryCallback = callback
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and every
        // branch ends by hiding the skeleton.
        viewModel.uiListLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ListUiState.SuccessState -> {
                    adapter.setData(state.data)
                    refreshLayout?.visibility = View.VISIBLE
                    refreshLayout?.finishRefresh()
                    // Re-enables load-more after a refresh, in case an earlier page had reported
                    // no more data.
                    refreshLayout?.resetNoMoreData()
                    // A null or empty SuccessState shows the empty view but keeps the refresh
                    // layout visible, and the retry callback is not called.
                    if (state.data.isNullOrEmpty()) {
                        EmptyStateHelper.showEmpty(mBinding.mEmptyView)
                    } else {
                        EmptyStateHelper.hide(mBinding.mEmptyView)
                        retryCallback?.invoke()
                    }
                }
                is ListUiState.LoadMoreSuccessState -> {
                    // A null page is appended as an empty list, so only the load-more spinner
                    // finishes.
                    adapter.addData(state.data ?: emptyList())
                    refreshLayout?.finishLoadMore()
                }
                is ListUiState.LoadMoreNoMoreState -> {
                    adapter.addData(state.data ?: emptyList())
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
                is ListUiState.EmptyState -> {
                    // Clears the list and blocks further refresh and load-more until the "no more
                    // data" flag is reset.
                    adapter.setData(null)
                    refreshLayout?.visibility = View.VISIBLE
                    refreshLayout?.finishRefreshWithNoMoreData()
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    EmptyStateHelper.showEmpty(mBinding.mEmptyView)
                }
                is ListUiState.ErrorState -> {
                    // Passing false marks the refresh and load-more as failed, and the adapter's
                    // current items stay unchanged.
                    refreshLayout?.finishRefresh(false)
                    refreshLayout?.finishLoadMore(false)
                    EmptyStateHelper.showError(mBinding.mEmptyView)
                }
            }
            mBinding.mSkeletonView.hideSkeleton()
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        activityResultLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Data from TempDataStore takes priority over the intent extra. Posting a
                // SuccessState reruns the observer, which can invoke retryCallback.
                val dataList: List<WebTVObj>? = (TempDataStore.get("web_tv_list") as List<WebTVObj>?)
                    ?: result.data?.getParcelableArrayListExtra<WebTVObj>("web_tv_list")
                viewModel.uiListLiveData.value = ListUiState.SuccessState(dataList)
            }
        }
        
        //列表项点击
        adapter.itemClickListener { _, _, position ->
            val tvData = adapter.data.getOrNull(position)
            activityResultLauncher?.run {
                // The adapter's list is copied into an ArrayList so that it can be passed through
                // the Intent.
                val data = ArrayList<WebTVObj>()
                data.addAll(adapter.data)
                launch(VideoDetailsActivity.createIntent(requireContext(), tvData, data))
            }
            (Bundle()).apply {
                // For example, a videoName of "News" gives "tv+News".
                putString("categroy_title", "tv+${tvData?.videoName ?: ""}")
                AnalyticsTracker.logEvent("signals", this)
            }
            trackClick(tvData?.videoId.stringOrDefault(), position, tvData?.url.stringOrDefault())
        }
    }

    private fun trackClick(mktId: String, position: Int, targetUrl: String) {
            val props = JSONObject().apply {
                put("belong_tab_name", "")
                put("module_id", "")
                put("module_name", "")
                put("module_rank", "")
                put("mkt_id", mktId)
                put("mkt_name", "")
                // The rank starts at 1, so position 0 is reported as 1.
                put("mkt_rank", position + 1)
                put("target_url", targetUrl)
            }
            SensorsTracker.track("News_FXTV_Click", props)
        }

    /**
     * 在视图已创建时重新加载数据。
     */
    fun reloadIfAttached() {
        // mBinding is only usable while the view exists, so calls made before the view is created
        // or after it is destroyed do nothing.
        if (isAdded && view != null) {
            mBinding.mSkeletonView.showSkeleton()
            viewModel.refresh()
        }
    }

    override fun initView() {
        mBinding.mSkeletonView.showSkeleton()
        // The retry action on the empty or error view shows the skeleton again and reloads the
        // list.
        EmptyStateHelper.bind(this, mBinding.mEmptyView) {
            mBinding.mSkeletonView.showSkeleton()
            viewModel.refresh()
        }
        // The stub inflates only once, so this wiring runs a single time.
        mBinding.mRefreshLayoutVs.setOnInflateListener { stub, inflated ->
            setupRecyclerView(stub, inflated)
        }
    }

    private fun setupRecyclerView(stub: ViewStub, inflated: View) {
        recyclerView = inflated.findViewById<RecyclerView>(R.id.mRecyclerView)
        refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(Dimens.spacing())
        )
        recyclerView?.let {
            ExploreInsets.bindRecyclerInsets(this, mBinding.root, it, refreshLayout)
        }
    }

    // 显示 ViewStub 并取出其中的刷新布局
    private fun initRefreshLayout() = mBinding.mRefreshLayoutVs.run {
        visibility = View.VISIBLE
        mBinding.root.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This request-code-10 path is separate from activityResultLauncher and reads a
        // Serializable extra instead.
        if (requestCode == 10) {
            // The as? cast yields null when the extra is missing or has another type.
            val videoDataList = data?.extras?.getSerializable("web_tv_list") as? ArrayList<WebTVObj>
            if ((videoDataList?.size ?: 0) > 0) {
                adapter.setData(videoDataList)
                // A null createTime becomes the string "null" through toString.
                viewModel.date = videoDataList?.firstOrNull()?.createTime.toString()
            }
        }
    }
}
