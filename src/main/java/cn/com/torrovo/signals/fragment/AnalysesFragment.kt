/*
 * Shows analyses as a pull-to-refresh list under a banner carousel of top items, with the
 * presenter holding all of the data. The fragment reads the presenter's list, top list and banner
 * picture list by position. refreshAdapter and updateBannerData are the view callbacks that redraw
 * the list and the banner. Banner taps, banner page changes and list taps each look up the item at
 * that position, then either open HtmlActivity or fill the header labels.
 */
package cn.com.torrovo.signals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.AnalysesContract
import cn.com.torrovo.signals.adapter.AnalysesRecyclerAdapter
import cn.com.torrovo.signals.model.AnalysesModel
import cn.com.torrovo.signals.presenter.AnalysesPersenter
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.fragment_analyses.*

class AnalysesFragment : BaseFrameFragment<AnalysesPersenter, AnalysesModel>(),
    AnalysesContract.View {
    // Null until initView builds it, so the ?. calls on it do nothing before then.
    var adapter: AnalysesRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_analyses, container, false)
    }

    override fun initView() {
        super.initView()
        mBanner.setImageLoader(GlideImageLoader())
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
        mBanner.setViewPagerIsScroll(true)
        // Rows come from the presenter's list, and refreshAdapter redraws them with
        // notifyDataSetChanged.
        adapter = AnalysesRecyclerAdapter(requireContext(), mPresenter.getDataList())
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        mPresenter.analysesList(true)
    }

    override fun initListener() {
        super.initListener()
        this.apply {
            // Both gestures only ask the presenter for data; refreshAdapter ends both spinners
            // afterwards.
            mRefreshLayout.setOnRefreshListener {
                mPresenter.refreshAnalysesList()
            }
            mRefreshLayout.setOnLoadMoreListener {
                mPresenter.loadMoreAnalysesList()
            }
        }
        mBanner?.setOnBannerListener {
            // getOrNull returns null for a position outside the top list, and HtmlActivity is then
            // still opened with a null id.
            val analysesObjData = mPresenter.getTopDataList().getOrNull(it)
            val bundle = Bundle()
            bundle.putInt("tradeType", 11)
            bundle.putString("id", analysesObjData?.id)
            openActivity(HtmlActivity::class.java, bundle)
        }
        mBanner?.setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The time label changes only when the top list is non-empty and the entry has a
                // createTime; otherwise it keeps the previous page's text.
                if (mPresenter?.getTopDataList()?.size?:0 >0){
                    val createTime = mPresenter?.getTopDataList()?.getOrNull(position)?.createTime
                    createTime?.let {
                        tvTime?.apply {
                            // An empty string is shown when formatDate returns null.
                            text = DateUtils.formatDate(createTime.toString(), "dd/MM/yyyy HH:mm")?:""
                        }
                    }
                }

                // Unlike the time label, the symbol and title labels are cleared to empty text
                // when no entry exists at this position.
                tvSymbol?.apply {
                    text = mPresenter.getTopDataList().getOrNull(position)?.let { it.product.toString() }?:""
                }

                tvContentTitle?.apply {
                    text = mPresenter.getTopDataList().getOrNull(position)?.let { it.title.toString() }?:""
                }

                // Moves the dots, whose count updateBannerData sets, to the selected page.
                mIndicator.changeIndicator(position)
            }
        })
        //adapter 条目监听
        this.adapter?.setOnItemClickListener(object : AnalysesRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                val analysesObjData = mPresenter.getDataList().getOrNull(position)
                LogEventUtil.getInstance().setLogEvent("signals", Bundle().apply {
                    // With title Gold and intro Weekly the logged value is "as+Gold+Weekly"; a
                    // missing entry logs "null" in both places.
                    putString("categroy_title", "as+${analysesObjData?.title}+${analysesObjData?.intro}")
                })
                // Uses the same extras as the banner tap, so both routes open the page the same
                // way.
                val bundle = Bundle()
                bundle.putInt("tradeType", 11)
                bundle.putString("id", analysesObjData?.id)
                openActivity(HtmlActivity::class.java, bundle)
            }
        })
    }

    override fun refreshAdapter() {
        // Ends both the refresh and the load-more animation, whichever one started the load.
        adapter?.notifyDataSetChanged()
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun updateBannerData() {
        // An empty top list hides the banner and its dots. For three top items, three dots are
        // created and pages 0 to 2 index the top list, while the images come from
        // getBannerPicList.
        if (mPresenter.getTopDataList().size == 0) {
            mBanner.visibility = View.GONE
            mIndicator.visibility = View.GONE
        } else {
            mIndicator.visibility = View.VISIBLE
            mIndicator.initIndicatorCount(mPresenter.getTopDataList().size)
            mBanner.visibility = View.VISIBLE
            mBanner.setImages(mPresenter.getBannerPicList())
            mBanner.start()
        }

    }

    /**
     * 判断界面是否是显示
     * 显示时自动轮播
     * 不显示时不自动轮播
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Autoplay follows visibility, so the carousel stops rotating while the fragment is
        // hidden.
        if (isVisibleToUser) {
            mBanner.startAutoPlay()
        } else {
            mBanner.stopAutoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        // Also stops autoplay on stop, apart from the visibility callback.
        mBanner.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner once the fragment is destroyed.
        if (mBanner != null) mBanner.releaseBanner()
    }
}
