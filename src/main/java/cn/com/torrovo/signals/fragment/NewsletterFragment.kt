/*
 * Shows a newsletter screen: a banner carousel of top entries with a time and title under it, and
 * a refreshable, pageable list below. The presenter holds the data. initView builds the adapter
 * from the presenter's list, initData asks for the first load, and the presenter answers through
 * updateBannerData and refreshAdapter. Banner taps and list taps both open HtmlActivity with the
 * entry's id, then report that id through newsLetterAddrecord. Banner auto-play follows
 * visibility, is stopped in onStop and is released in onDestroy.
 */
package cn.com.torrovo.signals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.view.CustomBanner
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import cn.com.torrovo.home.adapter.DailyStrategyRecyclerAdapter
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.signals.model.NewsLetterModel
import cn.com.torrovo.signals.presenter.NewsLetterPresenter
import cn.com.torrovo.signals.presenter.NewsletterContract
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NewsletterFragment :
    BaseFrameFragment<NewsLetterPresenter, NewsLetterModel>(), NewsletterContract.View {

    /**
     * Stays null until initView creates it, so the item-click listener in initListener is only
     * attached if initView has already run.
     */
    var adapter: DailyStrategyRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_newsletter, container, false)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<CustomBanner>(R.id.mBanner).setImageLoader(GlideImageLoader())
        requireView().findViewById<CustomBanner>(R.id.mBanner)
            .setIndicatorGravity(6)
        // Built from the presenter's list; refreshAdapter later only notifies this adapter and
        // never hands it a new list.
        adapter = DailyStrategyRecyclerAdapter(requireContext(), mPresenter.getDataList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    override fun initData() {
        super.initData()
        mPresenter.newsLetterList(true)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener {
                mPresenter.refreshNewsLetterList()
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnLoadMoreListener {
                mPresenter.loadMoreNewsLetterList()
            }

        // The banner reports a page index. getOrNull means an index past the end of the top list
        // gives a null bean instead of throwing, and in that case the activity still opens and the
        // record call still runs with an empty id.
        requireView().findViewById<CustomBanner>(R.id.mBanner)?.setOnBannerListener {
            val bean = mPresenter.getTopDataList().getOrNull(it)
            val bundle1 = Bundle()
            bundle1.putInt("tradeType", 4)
            bundle1.putString("id", bean?.id ?: "")
            openActivity(HtmlActivity::class.java, bundle1)

            mPresenter.newsLetterAddrecord(bean?.id ?: "")
        }

        requireView().findViewById<CustomBanner>(R.id.mBanner)?.setOnPageChangeListener(object :
            CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The size check skips every update when the top list is empty, so the time, title
                // and indicator keep their last values.
                val size = mPresenter?.getTopDataList()?.size ?: 0
                if (size > 0) {
                    // The time label is only rewritten when the entry has a createTime, while the
                    // title falls back to an empty string instead.
                    mPresenter?.getTopDataList()?.getOrNull(position)?.createTime?.let {
                        requireView().findViewById<TextView>(R.id.tvTime)?.text =
                            DateUtils.formatDate(it.toString(), "dd/MM/yyyy HH:mm")
                    }
                    requireView().findViewById<TextView>(R.id.tvContentTitle).text =
                        mPresenter.getTopDataList().getOrNull(position)?.title ?: ""
                    requireView().findViewById<BannerIndicatorView>(R.id.mIndicator)
                        .changeIndicator(position)
                }
            }
        })

        adapter?.setOnItemClickListener(object :
            DailyStrategyRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                // With no entry at this position, the logged value becomes the literal text
                // ns+null+null, because string templates print a null as null.
                val data = mPresenter.getDataList().getOrNull(position)
                LogEventUtil.getInstance().setLogEvent(
                    "signals", Bundle().apply {
                        putString(
                            "categroy_title",
                            "ns+${data?.title}+${data?.date}"
                        )
                    }
                )
                val bundle = Bundle()
                bundle.putInt("tradeType", 4)
                bundle.putString("id", data?.id ?: "")
                openActivity(HtmlActivity::class.java, bundle)
                // Runs after openActivity and, like the banner path, sends an empty id when no
                // entry exists.
                mPresenter.newsLetterAddrecord(data?.id ?: "")
            }
        })
    }

    override fun updateBannerData() {
        // An empty top list hides both banner and indicator. Otherwise the indicator count is set
        // to the list size (for example 3 for three entries) before the banner is shown, fed the
        // picture list and started.
        if (mPresenter.getTopDataList().size == 0) {
            requireView().findViewById<CustomBanner>(R.id.mBanner).visibility = View.GONE
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).visibility = View.GONE
        } else {
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).visibility =
                View.VISIBLE
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator)
                .initIndicatorCount(mPresenter.getTopDataList().size)
            requireView().findViewById<CustomBanner>(R.id.mBanner).visibility = View.VISIBLE
            requireView().findViewById<CustomBanner>(R.id.mBanner)
                .setImages(mPresenter.getBannerPicList())
            requireView().findViewById<CustomBanner>(R.id.mBanner).start()
        }
    }

    override fun refreshAdapter() {
        // finishRefresh and finishLoadMore are both called whichever one started the load, so
        // either spinner ends once the presenter reports new data.
        adapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Auto-play runs only while the fragment is visible to the user and is paused whenever it
        // is hidden.
        if (isVisibleToUser) {
            requireView().findViewById<CustomBanner>(R.id.mBanner)?.startAutoPlay()
        } else {
            requireView().findViewById<CustomBanner>(R.id.mBanner)?.stopAutoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<CustomBanner>(R.id.mBanner)?.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone once the fragment is destroyed
        view?.findViewById<CustomBanner>(R.id.mBanner)?.releaseBanner()
    }
}
