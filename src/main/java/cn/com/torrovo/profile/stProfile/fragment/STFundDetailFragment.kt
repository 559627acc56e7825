/*
 * Shows the fund history of the account stored in DbManager's stAccountInfo as a pull-to-refresh
 * list, narrowed by the account type the fragment is built with. initView builds the adapter and
 * its empty-state view. initData, each pull-to-refresh and three EventBus string tags all call
 * queryStFundsDetail, whose response replaces the adapter rows and ends the refresh animation. The
 * last successful list is kept in fundDetailList so item clicks can look up the tapped row. The
 * fragment registers with EventBus in initParam and unregisters in onDestroy.
 */
package cn.com.torrovo.profile.stProfile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.profile.activity.manageFundsDetails.ManageFundsDetailsActivity
import cn.com.torrovo.profile.stProfile.adapter.ManageStFundsAdapter
import cn.com.torrovo.profile.stProfile.model.FundHistoryBean
import cn.com.torrovo.profile.stProfile.model.FundHistoryData

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.disposables.Disposable

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * accType is sent to the server as a type code by queryStFundsDetail and is also passed to the
 * adapter.
 */
class STFundDetailFragment(private val accType: String) :
    BaseFragment() {

    val stShareAccountBean: StShareAccountInfoBean? = VAUSdkUtils.getInstance().stShareAccountBean

    /**
     * Stays null until the first reply with code "200" that carries data, so the adapter is first
     * built with a null list.
     */
    private var fundDetailList: List<FundHistoryData>? = null
    private var manageStFundsAdapter: ManageStFundsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(context, R.layout.fragment_st_fund_detail, null)
    }

    override fun initParam() {
        super.initParam()
        // The guard is needed because EventBus throws if the same subscriber is registered twice,
        // for example when initParam runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        super.initView()

        initFundDetailAdapter()
        // Load-more is turned off because one request returns the whole history, and
        // pull-to-refresh repeats that full query.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            queryStFundsDetail()
        }
    }

    override fun initData() {
        super.initData()

        queryStFundsDetail()
    }

    private fun queryStFundsDetail() {
        // The dialog shown here is hidden on every path of the observer below, both in onNext and
        // in onError.
        showNetDialog()
        val map = HashMap<String, String>()
        val accountId = DbManager.getInstance().stAccountInfo.accountId
        map.put("accountId", accountId)
        // "Manual" maps to type "0" and "Copy" to type "1". Any other accType sends only
        // accountId, with no type filter.
        if (accType.equals("Manual")) {
            map.put("type", "0")
        } else if (accType.equals("Copy")) {
            map.put("type", "1")
        }
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().stTradeListFundHistory(map),
            object : BaseObserver<FundHistoryBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                }

                override fun onNext(dataBean: FundHistoryBean?) {
                    hideNetDialog()
                    // The code is compared as a string. On "200" the rows are replaced only when
                    // data is non-null, so a reply with null data keeps the rows already shown
                    // while the refresh still finishes as a success after the shared delay.
                    if (dataBean?.code == "200") {
                        fundDetailList = dataBean?.data
                        fundDetailList?.let { list ->
                            manageStFundsAdapter?.updateData(list)
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                            .finishRefresh(Constants.finishRefreshTime)
                    } else {
                        // For any other code the server message is toasted and the refresh ends in
                        // its failed state, leaving the current rows in place.
                        ToastUtils.showToast(dataBean?.msg)
                        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                            .finishRefresh(false)
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer handles the error first, then the dialog and refresh
                    // animation are cleared the same way as in a failed reply.
                    super.onError(e)
                    hideNetDialog()
                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                        .finishRefresh(false)
                }
            }
        )

    }

    private fun initFundDetailAdapter() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.layoutManager = manager
        manageStFundsAdapter = ManageStFundsAdapter(requireContext(), fundDetailList, accType)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.adapter = manageStFundsAdapter
        // MyRecyclerView switches to the slNoDataTheme scroll view when the adapter has no rows.
        // The lines below fill that view's icon and texts from theme attributes.
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)
            .setEmptyView(requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon)
            .setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoRecordsFound))
        val tvNoDataTitle = requireView().findViewById<TextView>(R.id.tvNoDataTitle)
        tvNoDataTitle.text = getString(R.string.no_records_found)
        tvNoDataTitle.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorIsTaxUnClick))
        val tvNoDataMsg = requireView().findViewById<TextView>(R.id.tvNoDataMsg)
        tvNoDataMsg.visibility = View.VISIBLE
        tvNoDataMsg.text = "Make a deposit now and start trading today."
        tvNoDataMsg.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorEditTextCheckText))
        // The empty state shows only the icon, title and message, and its action button is hidden.
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initParam so EventBus stops holding this fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        super.initListener()

        // The click listener is set only if initView has already created the adapter. Otherwise
        // this call does nothing.
        manageStFundsAdapter?.setOnItemClickListener(object :
            ManageStFundsAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Clicks are ignored when the stored list is empty. The position indexes
                // fundDetailList, which is the same list last given to the adapter.
                if (fundDetailList?.isEmpty() == true) {
                    return
                }

                val mBundle = Bundle()
                mBundle.putString("orderNo", fundDetailList!![position].orderNo)
                // actionCode is passed to the details screen under the key "orderType", together
                // with the row's orderNo.
                mBundle.putString("orderType", fundDetailList!![position].actionCode)
                openActivity(ManageFundsDetailsActivity::class.java, mBundle)
            }

        })
    }

    /**
     * Runs on the main thread. Each of the three tags starts a full reload, including the progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "gold_change",
            "refresh_order_data_follower",
            "commission_ib_change" -> {
                queryStFundsDetail()
            }
        }
    }

}
