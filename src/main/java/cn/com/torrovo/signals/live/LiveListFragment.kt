/*
 * Lists live and upcoming streams in a refreshable list and opens the player screen for the row a
 * user picks. The presenter holds the rows and does the loading; it calls back refreshAdapter on
 * success and onError on failure, and this fragment only redraws and ends the refresh animations.
 * EventBus events fired while the fragment exists can reload the list, refresh it after leaving a
 * room, or jump straight into a stream. After each successful load, a stream link saved under the
 * "Livestream" preference key is used once and then cleared.
 */
package cn.com.torrovo.signals.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ToastUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.signals.adapter.live.LiveListFragmentRecyclerAdapter
import cn.com.torrovo.signals.bean.live.LiveExitData
import cn.com.torrovo.signals.bean.live.Row
import cn.com.torrovo.signals.model.LiveListModel
import cn.com.torrovo.signals.presenter.LiveListContract
import cn.com.torrovo.signals.presenter.LiveListPresenter
import cn.com.torrovo.signals.stSignal.bean.LiveJumpData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveListFragment : BaseFrameFragment<LiveListPresenter, LiveListModel>(), LiveListContract.View {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent, so the layout's root layout parameters are not applied from a
        // container.
        return View.inflate(context, R.layout.fragment_live_list, null)
    }

    /**
     * Assigned only in initLayout, so refreshAdapter must not run before initView has called it.
     */
    private lateinit var liveListFragmentRecyclerAdapter: LiveListFragmentRecyclerAdapter

    /**
     * Registering here, paired with unregistering in onDestroy, keeps the subscriber methods below
     * receiving events for the whole life of the fragment, even while its view is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册eventBus
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        initLayout()
    }

    /**
     * Reads the saved link text with a default, and a missing or non-string value counts as no
     * link.
     */
    private fun hasFirebaseLink(): Boolean {
        return (SPUtil.getData(context, "Livestream", "") as? String)?.contains("firebase") == true
    }

    private fun initLayout() {
        //Adapter
        liveListFragmentRecyclerAdapter = LiveListFragmentRecyclerAdapter(requireContext(), mPresenter.dataListTotal)
        //RecyclerView
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.adapter = liveListFragmentRecyclerAdapter
        // Nested scrolling is turned off, so the refresh layout handles pull-to-refresh and
        // load-more gestures.
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.isNestedScrollingEnabled = false

        liveListFragmentRecyclerAdapter.setOnItemClickListener(object : LiveListFragmentRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The clicked position indexes the presenter's dataTotal, and getOrNull gives null
                // rather than throwing when the position is out of range.
                val liveData = mPresenter.dataTotal.getOrNull(position)
                // Status 0 marks a stream that has not started yet, which gets only a toast; any
                // other status is passed to openAuLive.
                if (liveData?.liveStatus != 0) {
                    openAuLive(liveData)
                }
                if (liveData?.liveStatus == 0) {
                    ToastUtils.showToast(resources.getString(R.string.starting_soon))
                }
            }
        })

        // Tapping the empty-state view, or the retry text below, reruns the same first query that
        // initLayout issues.
        requireView().findViewById<View>(R.id.noDataLive).setOnClickListener {
            mPresenter.queryLiveAndUpcomingList()
        }

        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.refreshLiveList(false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            mPresenter.loadMoreLiveList()
        }

        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener {
            mPresenter.queryLiveAndUpcomingList()
        }

        mPresenter.queryLiveAndUpcomingList()
    }

    override fun updateNoData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Only this one string tag triggers a reload; every other string posted on the bus is
        // ignored.
        if (tag == "whether_live") {
            mPresenter.queryLiveAndUpcomingList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEventBus(liveExitData: LiveExitData) {
        //退出直播房间，刷新列表
        mPresenter.refreshLiveList(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToLive(liveJumpData: LiveJumpData) {
        //跳转到直播
        if (liveJumpData.type == 2) {
            if (mPresenter.dataTotal.size > 0) {
                // A nonzero isInner opens the first row that is live (status 1), without using the
                // requested id.
                if (liveJumpData.isInner != 0) {
                    for (i in mPresenter.dataTotal.indices) {
                        // Rows with itemType 3 are never opened from a jump.
                        if (mPresenter.dataTotal[i].itemType != 3 && mPresenter.dataTotal[i].liveStatus == 1) {
                            openAuLive(mPresenter.dataTotal[i])
                            return
                        }
                    }
                } else {
                    var isFound = false
                    for (i in mPresenter.dataTotal.indices) {
                        // Matches the requested liveId. For example, a matching row with status 0
                        // shows the "starting soon" toast and stops, a status 1 row opens the live
                        // player, and no matching row shows the "stream is over" toast.
                        if (mPresenter.dataTotal[i].itemType != 3 && mPresenter.dataTotal[i].id == liveJumpData.liveId) {
                            if (mPresenter.dataTotal[i].liveStatus == 0) {
                                ToastUtils.showToast(resources.getString(R.string.live_streaming_will_start_soon))
                                return
                            } else {
                                openAuLive(mPresenter.dataTotal[i])
                                isFound = true
                            }
                        }
                    }
                    if (!isFound) {
                        ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs after each successful load. The jump checks come after notifyDataSetChanged, so they
     * work on the freshly loaded rows.
     */
    override fun refreshAdapter() {
        hideNetDialog()
        liveListFragmentRecyclerAdapter.notifyDataSetChanged()
        // The 500 ms delay leaves the refresh and load-more indicators visible briefly. onError
        // closes them right away with 0.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh(500)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore(500)
        // fireBaseJump runs first and clears the key when the saved value contains "firebase", so
        // appsFlyerJump then finds nothing to parse.
        fireBaseJump()
        appsFlyerJump()
    }

    private fun fireBaseJump(){
        // The saved value is cleared before the jump, so the link is used only once, whether or
        // not the first row is live.
        if (hasFirebaseLink()) {
            //清空firebase标识
            SPUtil.saveData(context, "Livestream", "")
            val firstItem = mPresenter.dataTotal.getOrNull(0)
            // Only the first row is opened, and only when it is live; otherwise the cleared link
            // is dropped.
            if (firstItem?.liveStatus == 1) {
                openAuLive(firstItem)
            }
        }
    }

    private fun appsFlyerJump() {
        // Only a value that parses as a whole number posts a jump event. The event is delivered to
        // this fragment's jumpToLive, because it is registered on the default bus.
        val liveId = (SPUtil.getData(context, "Livestream", "") as? String)?.toLongOrNull()
        if (liveId != null) {
            EventBus.getDefault()
                .post(LiveJumpData(liveId, 2, 0))
        }
        // Cleared whether or not an id was parsed, so a saved id triggers at most one jump.
        SPUtil.saveData(context, "Livestream", "")
    }

    override fun onError() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore(0)
    }

    private fun openAuLive(mLiveData: Row?) {
        // Status 1 opens the live player with playbackUrl, status 0 opens nothing, and any other
        // status opens the replay screen with recRoadcastUrl. Both screens receive the same keys.
        when (mLiveData?.liveStatus) {
            1 -> {  //直播中    观看直播
                val bundle = Bundle()
                if (mLiveData != null) {
                    bundle.putLong("channelId", mLiveData.id)
                }
                if (mLiveData != null) {
                    bundle.putLong("roomId", mLiveData.roomId)
                }
                bundle.putString("roomArn", mLiveData?.roomArn)
                bundle.putString("messageNode", mLiveData?.messageNode)
                if (mLiveData?.liveStatus == 1) {
                    bundle.putString("playbackUrl", mLiveData.playbackUrl)
                    LogEventUtil.getInstance().setLogEvent("livestream_spotlight_click_button")
                } else {
                    bundle.putString("playbackUrl", mLiveData?.recRoadcastUrl)
                }
                if (mLiveData != null) {
                    bundle.putInt("liveStatus", mLiveData.liveStatus)
                }
                // shareContent is put in the bundle only when it is non-null, so the receiving
                // screen sees the key absent rather than null.
                mLiveData?.shareContent?.let {
                    bundle.putString("shareContent", it)
                }
                if (mLiveData != null) {
                    bundle.putLong("virtualCount", mLiveData.virtualCount)
                }
                if (mLiveData != null) {
                    bundle.putLong("virtualLikeCount", mLiveData.virtualLikeCount)
                }
                bundle.putString("channel", mLiveData?.channel)
                if (mLiveData != null) {
                    bundle.putDouble("width", mLiveData.width)
                }
                if (mLiveData != null) {
                    bundle.putDouble("height", mLiveData.height)
                }
                openActivity(LivingPLayerActivity::class.java, bundle)
            }
            0 -> {  //未开始
            }
            else -> {
                val bundle = Bundle()
                if (mLiveData != null) {
                    bundle.putLong("channelId", mLiveData.id)
                }
                if (mLiveData != null) {
                    bundle.putLong("roomId", mLiveData.roomId)
                }
                bundle.putString("roomArn", mLiveData?.roomArn)
                bundle.putString("messageNode", mLiveData?.messageNode)
                if (mLiveData?.liveStatus == 1) {
                    bundle.putString("playbackUrl", mLiveData?.playbackUrl)
                    LogEventUtil.getInstance().setLogEvent("livestream_spotlight_click_button")
                } else {
                    bundle.putString("playbackUrl", mLiveData?.recRoadcastUrl)
                }
                if (mLiveData != null) {
                    bundle.putInt("liveStatus", mLiveData.liveStatus)
                }
                if (mLiveData != null) {
                    bundle.putLong("virtualCount", mLiveData.virtualCount)
                }
                mLiveData?.shareContent?.let {
                    bundle.putString("shareContent", it)
                }
                if (mLiveData != null) {
                    bundle.putLong("virtualLikeCount", mLiveData.virtualLikeCount)
                }
                bundle.putString("channel", mLiveData?.channel)
                if (mLiveData != null) {
                    bundle.putDouble("width", mLiveData.width)
                }
                if (mLiveData != null) {
                    bundle.putDouble("height", mLiveData.height)
                }
                // Replay screen.
                openActivity(HistoryPlayerActivity::class.java, bundle) //  进回放界面
            }
        }
    }
}
