/*
 * Shows a refreshable list of web TV videos whose data lives in the presenter's dataList, which
 * the adapter shares by reference. Setup runs through initView (status bar spacer, list and
 * adapter), initData (first query) and initListener (refresh, load-more and taps), and the
 * presenter reports changes back through refreshAdapter. Tapping an item sends the whole list to
 * VideoDetailsActivity, and the list it returns replaces the contents in place.
 */
package cn.com.torrovo.webtv

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.user.accountManager.WebTVContract
import cn.com.torrovo.webtv.activity.VideoDetailsActivity
import cn.com.torrovo.webtv.adapter.WebTvRecyclerAdapter
import com.quavalor.vau.business.discover.bean.WebTVObj
import cn.com.torrovo.webtv.model.WebTVModel
import cn.com.torrovo.webtv.presenter.WebTVPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.Serializable

class WebTVFragment : BaseFrameFragment<WebTVPresenter, WebTVModel>(), WebTVContract.View {


    var adapter: WebTvRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(context, R.layout.fragment_web_tv, null)
    }

    override fun initView() {
        super.initView()

        var statusHeight = ScreenUtil.getStatusHeight(context)
        // The spacer gets a fixed height equal to the status bar height, so if getStatusHeight
        // returns 24 px the content below starts 24 px lower.
        requireView().findViewById<View>(R.id.mStatusBarView).layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusHeight
            )

        var context = requireContext()
        // The adapter keeps this same list object, so in-place changes to mPresenter.dataList
        // appear after notifyDataSetChanged without building a new adapter.
        adapter = WebTvRecyclerAdapter(context, mPresenter.dataList)

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }


    override fun initData() {
        super.initData()
        mPresenter.queryWebTVList(true)
    }


    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.refreshTVList()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            mPresenter.loadMoreTVList()
        }

        // With the safe call, no click handler is attached if adapter is still null here, so
        // initView must run before this.
        adapter?.setOnItemClickListener(object : WebTvRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                LogEventUtil.getInstance().setLogEvent("signals", Bundle().apply {
                    putString(
                        "categroy_title",
                        "tv+" + (mPresenter.dataList.getOrNull(position)?.videoName ?: "")
                    )
                })

                // Exactly one entry ends with playing set: tapping position 2 in a list of 5 sets
                // index 2 to true and the other four to false.
                mPresenter.dataList.indices.forEach { index ->
                    mPresenter.dataList[index].playing = index == position
                }

                // Request code 0 is the code onActivityResult checks before reading the list back.
                startActivityForResult(
                    Intent(
                        this@WebTVFragment.context,
                        VideoDetailsActivity::class.java
                    ).apply {
                        putExtra("web_tv_list", mPresenter.dataList as Serializable)
                    }, 0
                )
            }
        })
    }


    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
        // Both indicators end after a 100 ms delay, because this one method serves refresh,
        // load-more and returned results alike.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh(100)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            val webTVList =
                data?.extras?.getSerializable("web_tv_list") as ArrayList<WebTVObj>
            if (webTVList.size > 0) {
                // Clearing and refilling keeps the list object the adapter holds, and an empty
                // returned list leaves the current data as it was.
                mPresenter.dataList.clear()
                mPresenter.dataList.addAll(webTVList)
                // The last entry's createTime is read from the newly copied list and passed to the
                // presenter as a string.
                val lastCreateTime = mPresenter.dataList.last().createTime
                mPresenter.updateDateStr(lastCreateTime.toString())
                refreshAdapter()
            }
        }
    }

}
