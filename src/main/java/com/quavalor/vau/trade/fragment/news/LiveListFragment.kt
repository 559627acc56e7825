/*
 * Shows a paged list of live broadcasts and opens the live or replay player when a row is tapped
 * or when an app event asks for one. The data comes from a ViewModel shared with the host
 * activity. initView shows a skeleton and wires the RecyclerView, initData starts the first
 * refresh, and createObserver reacts to the ViewModel's (success, rows) pair by filling the
 * adapter, ending the refresh and load-more states and switching to the empty view. The click
 * handler and the event handler both read rows from that LiveData rather than from the adapter. A
 * stored entry channel in SpManager decides whether the first live row opens on its own after a
 * successful load, and it is cleared after that load.
 */
package com.quavalor.vau.trade.fragment.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.discover.bean.Row
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.live.activity.NewHistoryPlayerActivity
import com.quavalor.vau.live.activity.NewLivingPlayerActivity
import com.quavalor.vau.live.data.LiveEventData
import com.quavalor.vau.home.reach.viewmodel.LiveListViewModel
import com.quavalor.vau.trade.databinding.FragmentLiveBinding
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AppEventBus
import unnamed.DimenUtil
import unnamed.EventLogger
import unnamed.LinearSpaceItemDecoration
import unnamed.LiveAppEvent
import unnamed.LiveListAdapter
import unnamed.LiveRefreshEvent
import unnamed.LogUtil
import unnamed.ToastUtil
import unnamed.observeEvent
import unnamed.orDefaultLong
import unnamed.orDefaultString

class LiveListFragment : BaseMvvmBindingFragment<FragmentLiveBinding>() {

    /**
     * ViewModel（与宿主 Activity 共享）
     * LazyThreadSafetyMode.NONE - 单线程环境，无需线程安全开销
     */
    private val viewModel by viewModels<LiveListViewModel>(
        { requireActivity() }
    )

    /**
     * 直播列表适配器
     */
    private val adapter by lazy {
        // Built on first access; requireContext means it must not be touched before the fragment
        // is attached, and setupRecyclerView in initView is its first use here.
        LiveListAdapter(requireContext())
    }

    /**
     * Sends one "New_Webinar_Click" analytics event; only the id, rank and target URL carry row
     * data, while the tab, module and name fields are sent empty.
     */
    private fun reportWebinarClick(
        mktId: String,
        itemPosition: Int,
        contentUrl: String
    ) {
        AnalyticsTracker.track(
            "New_Webinar_Click",
            JSONObject().also {
                it.put("belong_tab_name", "")
                it.put("module_id", "")
                it.put("module_name", "")
                it.put("module_rank", "")
                it.put("mkt_id", mktId)
                it.put("mkt_name", "")
                // The rank is 1-based, so the row at adapter position 0 is reported as rank 1.
                it.put("mkt_rank", itemPosition + 1)
                it.put("target_url", contentUrl)
            }
        )
    }


    override fun initView() {
        // The skeleton stays up until the first result arrives in createObserver, which hides it
        // whether the load succeeded or failed.
        mBinding.mSkeletonView.showSkeleton()

        setupRecyclerView()

        // 设置空数据提示信息
        mBinding.mNoDataScroll.setHintMessage(getString(R.string.no_live_broadcast))
    }

    /**
     * 初始化 RecyclerView
     * 职责：设置适配器、布局管理器、点击监听器、刷新和加载更多监听器
     */
    private fun setupRecyclerView() {
        // 先移除已有适配器
        if (mBinding.mRecyclerView.adapter != null) {
            // Any previous adapter is detached before the lazy adapter is set again.
            mBinding.mRecyclerView.adapter = null
        }
        // 设置布局管理器（包装内容的线性布局管理器）
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        mBinding.mRecyclerView.adapter = this.adapter
        // 添加间距装饰
        mBinding.mRecyclerView.addItemDecoration(
            LinearSpaceItemDecoration(DimenUtil.listItemSpacing(), endSpace = DimenUtil.listItemSpacing())
        )

        mBinding.mRecyclerView.isNestedScrollingEnabled = false

        // 设置列表项点击监听器
        this.adapter.setOnItemClickListener(object : LiveListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The row is looked up in the ViewModel's current list, so a position outside that
                // list gives null instead of throwing.
                val currentData = viewModel.dataListTotalLiveData.value?.second?.getOrNull(position)

                // A null row also reaches openLivePlayer, where it falls into the replay branch;
                // status 0 opens nothing and only shows the toast below.
                if (currentData == null || currentData.liveStatus != 0) {
                    openLivePlayer(currentData)
                }
                if (currentData?.liveStatus == 0) {
                    ToastUtil.show(getString(R.string.coming_soon))
                }
                // The reported URL follows the status: 1 reports playbackUrl, and every other
                // value, including 0 and null, reports recRoadcastUrl.
                when (currentData?.liveStatus) {
                    1 -> {
                        reportWebinarClick(
                            mktId = (currentData?.id).orDefaultLong().toString(),
                            itemPosition = position,
                            contentUrl = (currentData?.playbackUrl).orDefaultString()
                        )
                    }
                    else -> {
                        reportWebinarClick(
                            mktId = (currentData?.id).orDefaultLong().toString(),
                            itemPosition = position,
                            contentUrl = (currentData?.recRoadcastUrl).orDefaultString()
                        )
                    }
                }
            }
        })

        // 设置下拉刷新监听器
        mBinding.mRefreshLayout.setOnRefreshListener {
            // The result is not handled here; it comes back through dataListTotalLiveData, whose
            // observer ends the refresh animation.
            viewModel.refreshLiveList()
        }

        // 设置上拉加载更多监听器（加载下一页数据）
        mBinding.mRefreshLayout.setOnLoadMoreListener {
            // As with refresh, the observer ends the load-more animation and decides whether more
            // pages may be requested.
            viewModel.loadMoreLiveList()
        }
    }
    /**
     * Chooses the player by liveStatus: 1 opens the living player, 0 opens nothing, and any other
     * value, null included, opens the history player with the row's fields as extras.
     */
    private fun openLivePlayer(mLiveData : Row?) {
        // 直播中
        if (mLiveData?.liveStatus == 1) {
            val bundle = Bundle().apply {
                mLiveData.id?.let { putLong("channelId", it.toLong()) }
                mLiveData.roomId?.let { putLong("roomId", it.toLong()) }
                putString("roomArn", mLiveData.roomArn)
                putString("messageNode", mLiveData.messageNode)

                // This branch is only reached with status 1, so playbackUrl is what gets stored
                // and the spotlight click event is logged.
                if (mLiveData.liveStatus == 1) {
                    putString("playbackUrl", mLiveData.playbackUrl)
                    EventLogger.logEvent("livestream_spotlight_click_button")
                } else {
                    putString("playbackUrl", mLiveData.recRoadcastUrl)
                }

                mLiveData.liveStatus?.let { putInt("liveStatus", it.toInt()) }
                putString("shareContent", mLiveData.shareContent)
                mLiveData.virtualCount?.let { putLong("virtualCount", it.toLong()) }
                mLiveData.virtualLikeCount?.let { putLong("virtualLikeCount", it.toLong()) }
                putString("channel", mLiveData.channel)
                putDouble("width", mLiveData.width.toDouble())
                putDouble("height", mLiveData.height.toDouble())
            }
            openActivity(
                NewLivingPlayerActivity::class.java,
                bundle
            )
        }else if (mLiveData?.liveStatus == 0 ) {
            // 即将播放
        } else{
            // 回放
            val bundle = Bundle().apply {
                // The row may be null here, so each field is read through a safe call; with a null
                // row the string keys are put with null values and the numeric keys are left out.
                mLiveData?.id?.let { putLong("channelId", it.toLong()) }
                mLiveData?.roomId?.let { putLong("roomId", it.toLong()) }
                putString("roomArn", mLiveData?.roomArn)
                putString("messageNode", mLiveData?.messageNode)

                if (mLiveData?.liveStatus == 1) {
                    putString("playbackUrl", mLiveData.playbackUrl)
                    EventLogger.logEvent("livestream_spotlight_click_button")
                } else {
                    putString("playbackUrl", mLiveData?.recRoadcastUrl)
                }

                mLiveData?.liveStatus?.let { putInt("liveStatus", it.toInt()) }
                mLiveData?.virtualCount?.let { putLong("virtualCount", it.toLong()) }
                // Unlike the live branch, shareContent is only added when it is non-null.
                mLiveData?.shareContent?.let { putString("shareContent", it) }
                mLiveData?.virtualLikeCount?.let { putLong("virtualLikeCount", it.toLong()) }
                putString("channel", mLiveData?.channel)
                if (mLiveData != null) {
                    putDouble("width", mLiveData.width.toDouble())
                }
                if (mLiveData != null) {
                    putDouble("height", mLiveData.height.toDouble())
                }
            }
            openActivity(
                NewHistoryPlayerActivity::class.java,
                bundle
            )
        }
    }

    /**
     * 初始化数据
     * 职责：启动第一次数据加载
     */
    override fun initData() {
        // 执行第一次加载数据
        viewModel.refreshLiveList()
    }

    /**
     * 创建并订阅数据观察者
     * 职责：观察 ViewModel 的数据变化并更新 UI
     */
    override fun createObserver() {
        // The base observers are set up before the list observer and the event subscriptions.
        super.createObserver()
        // 订阅所有直播列表数据
        viewModel.dataListTotalLiveData.observe(viewLifecycleOwner) {
            LogUtil.info(
                "LiveListFragment",
                "dataListTotalLiveData 接收数据:" + it.second.size
            )
            // Emptiness is taken from the delivered rows, so a failed load that still carries an
            // earlier list keeps that list visible.
            val isDataEmpty = it.second.isEmpty()
            // first is the success flag and second is the full list so far, not just the newest
            // page.
            if (it.first) {
                // 数据加载成功，提交到适配器
                this.adapter.submitList(it.second)
                mBinding.mRefreshLayout.finishRefresh()
                // Both animations are ended because the same observer answers refresh and
                // load-more. In the steps that follow, the Firebase auto-open must run before
                // clearSpCache, since clearing the channel first would make isFirebaseChannel
                // return false.
                mBinding.mRefreshLayout.finishLoadMore()
                // 根据是否还有更多数据决定是否启用加载更多功能
                mBinding.mRefreshLayout.setEnableLoadMore(viewModel.canLoadMore())
                // Firebase 渠道：第一条数据正在直播时自动打开
                openFirstLiveIfFirebase()
                // 加载成功后清空 SP 缓存
                clearSpCache()
                // 根据是否有数据显示对应 UI
                mBinding.mRecyclerView.visibility = if (isDataEmpty) View.GONE else View.VISIBLE
                mBinding.mNoDataScroll.visibility = if (isDataEmpty) View.VISIBLE else View.GONE
            } else {
                // 数据加载失败，结束刷新和加载动画
                mBinding.mRefreshLayout.finishRefresh(false)
                // On failure the refresh and load-more states end as unsuccessful, and the adapter
                // is not resubmitted.
                mBinding.mRefreshLayout.finishLoadMore(false)
                mBinding.mRecyclerView.visibility = if (isDataEmpty) View.GONE else View.VISIBLE
                mBinding.mNoDataScroll.visibility = if (isDataEmpty) View.VISIBLE else View.GONE
            }
            // 隐藏骨架屏，显示真实数据
            mBinding.mSkeletonView.hideSkeleton()
        }
        // 观察 App 内部事件
        observeAppEvent()
    }

    /** 观察 App 内部事件 */
    private fun observeAppEvent() {
        // Collected with this fragment as the lifecycle owner while it is at least CREATED; no
        // third argument is passed.
        observeEvent(AppEventBus.eventFlow(LiveAppEvent::class), this, Lifecycle.State.CREATED, null) { event ->
            val data: LiveEventData = event.data
            // Only type 2 events are handled here, and they act only on rows that are already
            // loaded.
            if (data.type != 2) return@observeEvent
            val rows = viewModel.dataListTotalLiveData.value?.second ?: arrayListOf()
            if (rows.isEmpty()) return@observeEvent
            // A non-zero isInner opens the first suitable live row; zero looks up the event's
            // liveId.
            if (data.isInner != 0) {
                // 打开第一个 itemType 不为 3 且正在直播的项
                rows.forEach rows@{ row ->
                    if (row.itemType?.toInt() == 3) return@rows
                    // For example, with rows [A itemType 3 status 1, B status 1], A is skipped and
                    // B is opened. If no row qualifies, nothing is shown.
                    if (row.liveStatus?.toInt() != 1) return@rows
                    openLivePlayer(row)
                    return@observeEvent
                }
            } else {
                // 按 liveId 查找并打开
                var foundLiveing = false
                // itemType 3 rows are skipped, and each row whose id matches liveId is handled in
                // list order.
                rows.forEachIndexed { index, row ->
                    if (row.itemType?.toInt() == 3) return@forEachIndexed
                    if (row.id?.toLong() != data.liveId) return@forEachIndexed
                    // A matching row with status 0 shows a stay-tuned toast and ends the handler
                    // before anything is opened.
                    if (row.liveStatus?.toInt() == 0) {
                        ToastUtil.show(getString(R.string.the_live_streaming_please_stay_tuned))
                        return@observeEvent
                    }
                    foundLiveing = true
                    openLivePlayer(rows[index])
                }
                // The live-over toast appears only when no row with a matching id was opened.
                if (!foundLiveing) {
                    ToastUtil.show(getString(R.string.live_streaming_is_over))
                }
            }
        }
        // Any refresh event reloads the list from the first page through the same path as
        // pull-to-refresh.
        observeEvent(AppEventBus.eventFlow(LiveRefreshEvent::class), this, Lifecycle.State.CREATED, null) {
            viewModel.refreshLiveList()
        }
    }

    /**
     * 清空 SP 缓存
     */
    private fun clearSpCache() {
        // Clearing the channel stops later successful loads from auto-opening again until
        // something stores a new value.
        SpManager.setLiveEntryChannel("")
    }

    /**
     * Firebase 渠道：第一条数据正在直播时自动打开
     */
    private fun openFirstLiveIfFirebase() {
        // When the check passes, the channel is cleared right away, so the auto-open happens at
        // most once per stored value even if the first row is not live.
        if (!isFirebaseChannel()) return
        // 清空 SP 缓存
        SpManager.setLiveEntryChannel("")
        // Only the first row is checked; a live row further down is not opened.
        val firstLiveing = viewModel.dataListTotalLiveData.value?.second?.getOrNull(0)
        if (firstLiveing?.liveStatus?.toInt() == 1) {
            openLivePlayer(firstLiveing)
        }
    }

    private fun isFirebaseChannel(): Boolean {
        val channel = SpManager.getLiveEntryChannel("")
        // The prefix test is case-sensitive: "firebase_push" passes and "Firebase_push" does not.
        return channel.startsWith("firebase")
    }

}
