/*
 * Shows a refreshable, pageable list of live streams and sends taps and bus events to either a
 * live player or a replay player. The view model comes from the host activity's store and
 * publishes a pair of a success flag and the row list. The observer set up in onInitDataFinished
 * feeds that list to the adapter, finishes the refresh layout, and switches between skeleton,
 * list, empty and error views. Click and event handlers index the view model's latest list, not
 * the adapter, so positions and ids are resolved against that list. A stored livestream channel
 * string, when it mentions firebase, makes the first live row open once after a load.
 */
package com.quavalor.vau.home.reach.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.discover.bean.Row
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ReachFragmentLiveBinding
import com.quavalor.vau.home.reach.activity.NewHistoryPlayerActivity
import com.quavalor.vau.home.reach.activity.NewLivingPlayerActivity
import com.quavalor.vau.home.reach.viewmodel.LiveListViewModel
import com.quavalor.vau.language.R
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.EmptyStateHelper
import unnamed.ExploreInsets
import unnamed.FlowCache
import unnamed.LiveEventEnvelope
import unnamed.Logger4
import unnamed.RefreshEvent
import unnamed.ReachLiveListAdapter
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.bindLifecycle
import unnamed.longOrDefault
import unnamed.stringOrDefault

class LiveListFragment : BaseMvvmBindingFragment<ReachFragmentLiveBinding>() {

    /**
     * Resolved on first use because requireActivity throws while the fragment is detached; it
     * supplies the store, extras and factory for the view model below.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity()
    }
    /**
     * Scopes the view model to the host activity, so any fragment of that activity that asks for
     * LiveListViewModel this way shares one instance and its list. Extras and factory come from
     * the activity when it offers defaults, else empty extras and this fragment's own factory.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = LiveListViewModel::class,
        storeProducer = { ownerLazy.value.viewModelStore },
        extrasProducer = {
            (ownerLazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
        },
        factoryProducer = {
            (ownerLazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * Held by the fragment rather than the view, so one adapter instance outlives view recreation
     * and is attached again in setupRecyclerView.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ReachLiveListAdapter(requireContext())
    }

    private val viewModel: LiveListViewModel get() = viewModelLazy.value
    private val adapter: ReachLiveListAdapter get() = adapterLazy.value

    /**
     * The skeleton covers the list until the first result arrives; retry shows it again because
     * the observer hides it after every result.
     */
    override fun initView() {
        binding.mSkeletonView.showSkeleton()
        EmptyStateHelper.bindRetryAction(this, binding.mEmptyView) {
            binding.mSkeletonView.showSkeleton()
            viewModel.refreshLiveList()
        }
        setupRecyclerView()
    }

    override fun initData() {
        viewModel.refreshLiveList()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        //监听直播列表数据
        viewModel.dataListTotalLiveData.observe(viewLifecycleOwner) { it ->
            Logger4.logDebugWithTag("LiveListFragment","dataListTotalLiveData 接收数据:${it.second.size}")
            // True whenever the delivered list has no rows, in both the success and failure
            // branches.
            val isFailEmpty = it.second.isEmpty()

            if (it.first) {
                // The list is submitted before autoPlayFirstLive reads the view model value, and
                // the auto play check runs before clearSpCache empties the stored channel, so
                // swapping those two calls would stop auto play.
                adapter.submitList(it.second)
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                // Load more stays enabled only while the view model reports further pages.
                binding.mRefreshLayout.setEnableLoadMore(viewModel.canLoadMore())
                //自动播放第一条直播
                autoPlayFirstLive()
                //清除sp缓存
                clearSpCache()
                binding.mRecyclerView.visibility = if (isFailEmpty) View.GONE else View.VISIBLE
                if(!isFailEmpty)
                    EmptyStateHelper.hideEmptyView(binding.mEmptyView)
                else
                    EmptyStateHelper.showEmptyView(binding.mEmptyView)
            } else {
                // Passing false ends the refresh and load-more animations as failed; rows already
                // in the list stay visible, and the error view appears only when the list is
                // empty.
                binding.mRefreshLayout.finishRefresh(false)
                binding.mRefreshLayout.finishLoadMore(false)
                binding.mRecyclerView.visibility = if (isFailEmpty) View.GONE else View.VISIBLE
                if(!isFailEmpty)
                    EmptyStateHelper.hideEmptyView(binding.mEmptyView)
                else
                    EmptyStateHelper.showErrorView(binding.mEmptyView)
            }
            // Runs for every result, success or failure, so the skeleton never stays up after a
            // load completes.
            binding.mSkeletonView.hideSkeleton()
        }

        observeLiveEvents()
    }

    private fun observeLiveEvents() {
        // Events are handled while this fragment is at least CREATED.
        bindLifecycle(FlowCache.getFlow(LiveEventEnvelope::class), this, Lifecycle.State.CREATED, null) { event ->
            val eventData = event.data
            when (eventData.type) {
                // Only type 2 is acted on; any other type is ignored.
                2 -> {
                    val dataList = viewModel.dataListTotalLiveData.value?.second ?: arrayListOf()
                    if (dataList.isEmpty()) return@bindLifecycle
                    // A nonzero isInner opens the first row whose itemType is not 3 and whose
                    // liveStatus is 1; if no row matches, nothing happens.
                    if (eventData.isInner != 0) {
                        dataList.find {
                            it.itemType != 3 && it.liveStatus == 1
                        }?.let {
                            openPlayerActivity(it)
                        }
                    } else {
                        // Otherwise rows are matched by liveId, skipping itemType 3. Example: a
                        // match with liveStatus 0 shows the stay tuned toast and leaves the whole
                        // handler; a match with another status opens the player; no match shows
                        // the see next time toast.
                        var isFindJump = false
                        dataList.forEachIndexed { index, live ->
                            if (live.itemType != 3 && live.id == eventData.liveId) {
                                isFindJump = true
                                if (live.liveStatus == 0) {
                                    ToastHelper.show(
                                        getString(R.string.the_live_streaming_please_stay_tuned)
                                    )
                                    return@bindLifecycle
                                }
                                openPlayerActivity(dataList[index])
                            }
                        }
                        if (!isFindJump) {
                            ToastHelper.show(getString(R.string.the_live_streaming_see_next_time))
                        }
                    }
                }
            }
        }

        // Any RefreshEvent reloads the first page.
        bindLifecycle(FlowCache.getFlow(RefreshEvent::class), this, Lifecycle.State.CREATED, null) {
            viewModel.refreshLiveList()
        }
    }

    private fun setupRecyclerView() {
        // Detaching first means the adapter kept by the fragment is attached cleanly to each new
        // RecyclerView.
        if (binding.mRecyclerView.adapter != null) {
            binding.mRecyclerView.adapter = null
        }
        binding.mRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(activity)
            adapter = this@LiveListFragment.adapter
        }
        ExploreInsets.bindRecyclerInsets(
            this,
            binding.root,
            binding.mRecyclerView,
            binding.mRefreshLayout
        )
        // The position is looked up in the view model's current list; an out-of-range position
        // yields a null row.
        adapter.setOnItemClickListener(object : ReachLiveListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val dataList = viewModel.dataListTotalLiveData.value?.second
                val live = dataList?.getOrNull(position)

                // A null row or any status except 0 goes to openPlayerActivity; status 0 only
                // shows the coming soon toast.
                if (live == null || live.liveStatus != 0) {
                    openPlayerActivity(live)
                }
                if (live?.liveStatus == 0) {
                    ToastHelper.show(getString(R.string.coming_soon))
                }
                // Tracking sends playbackUrl for status 1 and recRoadcastUrl for every other case,
                // with the id defaulted through longOrDefault.
                if (live?.liveStatus == 1) {
                    trackWebinarClick(
                        live.id.longOrDefault().toString(),
                        position,
                        live.playbackUrl.stringOrDefault()
                    )
                } else {
                    trackWebinarClick(
                        live?.id.longOrDefault().toString(),
                        position,
                        live?.recRoadcastUrl.stringOrDefault()
                    )
                }
            }
        })
        binding.mRefreshLayout.setOnRefreshListener {
            viewModel.refreshLiveList()
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreLiveList()
        }
    }

    /**
     * 打开播放页面
     */
    private fun openPlayerActivity(live: Row?) {
        // Status 1 opens the live player with the room, channel, counts and size fields; the
        // spotlight analytics event is sent while the bundle is built.
        if (live?.liveStatus == 1) {
            val bundle = Bundle().apply {
                live.id?.let { putLong("channelId", it) }
                live.roomId?.let { putLong("roomId", it) }
                putString("roomArn", live.roomArn)
                putString("messageNode", live.messageNode)
                putString("playbackUrl", live.playbackUrl)
                AnalyticsTracker.trackEvent("livestream_spotlight_click_button")
                live.liveStatus?.let { putInt("liveStatus", it) }
                putString("shareContent", live.shareContent)
                live.virtualCount?.let { putLong("virtualCount", it) }
                live.virtualLikeCount?.let { putLong("virtualLikeCount", it) }
                putString("channel", live.channel)
                live.width?.let { putDouble("width", it) }
                live.height?.let { putDouble("height", it) }
            }
            openActivity(NewLivingPlayerActivity::class.java, bundle)
        } else if (live?.liveStatus != 0){
            val bundle = Bundle().apply {
                live?.id?.let { putLong("channelId", it) }
                live?.roomId?.let { putLong("roomId", it) }
                putString("roomArn", live?.roomArn)
                putString("messageNode", live?.messageNode)
                if(live?.liveStatus == 1){
                    putString("playbackUrl", live.playbackUrl)
                    AnalyticsTracker.trackEvent("livestream_spotlight_click_button")
                }else{
                    putString("playbackUrl", live?.recRoadcastUrl)
                }
                live?.liveStatus?.let { putInt("liveStatus", it) }
                live?.virtualCount?.let { putLong("virtualCount", it) }
                live?.shareContent?.let { putString("shareContent", it) }
                live?.virtualLikeCount?.let { putLong("virtualLikeCount", it) }
                putString("channel", live?.channel)
                live?.width?.let { putDouble("width", it) }
                live?.height?.let { putDouble("height", it) }
            }
            openActivity(NewHistoryPlayerActivity::class.java, bundle)
        }
    }

    /**
     * 是否是firebase的渠道
     */
    private fun isFirebaseChannel(): Boolean {
        // Reads the stored channel string with an empty default and reports whether it contains
        // firebase.
        return SpManager.getLivestream("").contains("firebase")
    }

    /**
     * 刷新整个fragment数据
     */
    fun refreshIfVisible() {
        // The binding is touched only while the fragment is attached and has a view, so calls from
        // outside before creation or after destruction do nothing.
        if (isAdded && view != null) {
            binding.mSkeletonView.showSkeleton()
            viewModel.refreshLiveList()
        }
    }

    /**
     * 清除sp缓存
     */
    private fun clearSpCache() {
        // Emptying the stored channel makes later loads skip auto play until a channel value is
        // saved again.
        SpManager.saveLivestream("")
    }

    /**
     * 自动播放第一条直播
     */
    private fun autoPlayFirstLive() {
        // The channel is cleared before opening, so one stored value triggers at most one auto
        // play; the first row opens only when its liveStatus is 1.
        if (isFirebaseChannel()) {
            SpManager.saveLivestream("")
            val dataList = viewModel.dataListTotalLiveData.value?.second
            val live = dataList?.getOrNull(0)
            if (live?.liveStatus == 1) {
                openPlayerActivity(live = live)
            }
        }
    }

    /**
     * 埋点
     */
    private fun trackWebinarClick(mktId: String, position: Int, targetUrl: String){
        // Tab and module fields and mkt_name are sent as empty strings; only the id, rank and
        // target url carry values.
        val properties = JSONObject()
        properties.put("belong_tab_name", "")
        properties.put("module_id", "")
        properties.put("module_name", "")
        properties.put("module_rank", "")
        properties.put("mkt_id", mktId)
        properties.put("mkt_name", "")
        // Rank is 1-based, so adapter position 0 is reported as 1.
        properties.put("mkt_rank", position + 1)
        properties.put("target_url", targetUrl)
        SensorsTracker.trackWithProperties("New_Webinar_Click", properties)
    }

}
