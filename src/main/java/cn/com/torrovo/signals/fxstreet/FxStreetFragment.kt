/*
 * Shows a refreshable, pageable list of FxStreet entries and polls for newer ones while the
 * fragment is resumed. MyHandler, on the main looper, posts message 1 to itself: each message asks
 * the presenter for the latest list and schedules the next one 120000 ms later. onResume clears
 * and restarts this chain, while onPause and onDestroy clear it. When the presenter calls showTip,
 * a new-message bar appears; tapping it, pulling to refresh, or the scroll listener reporting
 * position 1 reloads the list and hides the bar. Tapping an item opens HtmlActivity with that
 * item's id.
 */
package cn.com.torrovo.signals.fxstreet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.signals.adapter.FxStreetRecyclerAdapter
import cn.com.torrovo.signals.fxstreet.listener.RecycleScrollListener
import cn.com.torrovo.signals.model.FxStreetModel
import cn.com.torrovo.signals.presenter.FxStreetContract
import cn.com.torrovo.signals.presenter.FxStreetPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference

class FxStreetFragment : BaseFrameFragment<FxStreetPresenter, FxStreetModel>(), FxStreetContract.View {

    var adapter: FxStreetRecyclerAdapter? = null

    // Polls for the latest entries every two minutes while the fragment is resumed
    private class MyHandler(val wrFragment: WeakReference<FxStreetFragment>) : Handler(Looper.getMainLooper()) {

        /**
         * The fragment is held weakly, so once it has been collected the message is dropped and no
         * further poll is scheduled.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = wrFragment.get()
            if (fragment == null) {
                return
            }
            when (msg.what) {
                1 -> {
                    fragment.mPresenter.queryFxStreetLatestList()
                    // Re-posting from inside the handler keeps the chain going; only
                    // removeCallbacksAndMessages stops it.
                    fragment.mHandler.sendEmptyMessageDelayed(1, 120 * 1000L)
                }
            }
        }

    }

    private val mHandler = MyHandler(WeakReference(this@FxStreetFragment))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(context, R.layout.fragment_fx_street, null)
    }

    override fun initView() {
        super.initView()
        adapter = FxStreetRecyclerAdapter(requireContext(), mPresenter.getDataList())
        val scrollListener = RecycleScrollListener()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.let { view ->
            view.layoutManager = LinearLayoutManager(context)
            view.adapter = adapter
            view.addOnScrollListener(scrollListener)
        }
        // Only position 1 is acted on; any other reported value is ignored.
        scrollListener.setOnScrollPositionListener(object : OnScrollPositionListener {
            override fun scrollPosition(position: Int) {
                when (position) {
                    1 -> {
                        topNotice()
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        mPresenter.queryFxStreetHistoryList(1, false)
    }

    override fun initListener() {
        super.initListener()
        // Hides the bar, reloads the list and scrolls to the top so the new entries come into
        // view.
        requireView().findViewById<ConstraintLayout>(R.id.clNewMessage).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clNewMessage).visibility = View.GONE
            mPresenter.refreshStreetList()
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(0)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.refreshStreetList()
            requireView().findViewById<ConstraintLayout>(R.id.clNewMessage).visibility = View.GONE
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            mPresenter.loadMoreStreetList()
        }

        adapter?.setOnItemClickListener(object : FxStreetRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                val data = mPresenter.getDataList()?.getOrNull(position)
                val bundle = Bundle()
                bundle.putInt("tradeType", 20)
                // The id is null here when no entry exists at the position, and it goes into the
                // bundle as is.
                bundle.putString("id", data?.id)
                openActivity(HtmlActivity::class.java, bundle)
            }
        })
    }

    override fun refreshAdapter() {
        // Ends both the refresh and load-more indicators, whichever one was running.
        adapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
    }

    override fun showTip() {
        requireView().findViewById<ConstraintLayout>(R.id.clNewMessage)?.visibility = View.VISIBLE
    }

    fun topNotice() {
        mPresenter.refreshStreetList()
        requireView().findViewById<ConstraintLayout>(R.id.clNewMessage)?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Clearing first means a resume never leaves two chains running. The first poll comes two
        // minutes after resume, not at once.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.sendEmptyMessageDelayed(1, 120 * 1000L)
    }

    override fun onPause() {
        super.onPause()
        mHandler?.removeCallbacksAndMessages(null)
    }
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
    }

}
