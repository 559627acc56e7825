/*
 * Runs a funds screen that pairs two ViewPagers, each holding a "Manual" and a "Copy" page, under
 * one top indicator, with deposit and withdraw actions below. The user and account records come
 * from DbManager in initParam, and every onResume asks the presenter for fund data. The presenter
 * answers through refreshManageFunds, which stores the profit and only then builds the account
 * pager. A chart path also runs through the presenter: refreshMyData sets the week limit and calls
 * queryChart, then refreshChart fills seven daily points. The EventBus registration in onCreate is
 * paired with the unregister in onDestroy.
 */
package cn.com.torrovo.profile.stProfile.activity.manageFunds

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.StAccountInfoDetail
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsContract
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsModel
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsPresenter
import cn.com.torrovo.profile.activity.manageFundsDetails.ManageFundsDetailsActivity
import cn.com.torrovo.profile.adapter.ManageFundsAdapter
import cn.com.torrovo.profile.bean.MineChartsBean
import cn.com.torrovo.profile.bean.MyChartBean
import cn.com.torrovo.profile.bean.main.MineFragmentNetBean
import cn.com.torrovo.profile.bean.main.ProfileObjData
import cn.com.torrovo.profile.bean.main.ProfileSortData
import cn.com.torrovo.profile.bean.manageFunds.ManageFundsObj
import com.quavalor.vau.business.trade.bean.ManageFundsObjFundFlows
import cn.com.torrovo.profile.stProfile.fragment.STAccountFundFragment
import cn.com.torrovo.profile.stProfile.fragment.STFundDetailFragment

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_manage_st_funds.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ManageFundsContract.View, so the presenter delivers its results through the refresh
 * methods below.
 */
class ManageStFundsActivity : BaseFrameActivity<ManageFundsPresenter, ManageFundsModel>(), ManageFundsContract.View {

    var userInfo: UserInfoDetail? = null
    /**
     * Read once in initParam. onResume and initData reach it through safe calls, so a missing
     * record yields a null account id and an empty currency label.
     */
    var stAccountInfo: StAccountInfoDetail? = null
    /**
     * The adapter click handler indexes into this list by row position, so the list order must
     * match the adapter's rows.
     */
    private val objFundFlowsList: MutableList<ManageFundsObjFundFlows> = ArrayList()
    private var manageFundsAdapter: ManageFundsAdapter? = null
    /**
     * Stays "0.0" until refreshManageFunds sets it. Each STAccountFundFragment receives the value
     * when it is built, so later changes reach only fragments built afterwards.
     */
    private var profit: String = "0.0"

    //近7日的走势图
    private val netBean = MineFragmentNetBean()
    //  用于存储动态变化数据
    private val dataList: MutableList<MineChartsBean> = ArrayList()
    //    查询历史日净值的日期
    private val worthQueryDateList: MutableList<String> = ArrayList()
    /**
     * Reloaded from serverAccountId on every resume and passed to both queryManageFunds and
     * queryChart.
     */
    var accountId: String? = ""
    private val accountFundFragmentList = ArrayList<Fragment>()
    private val fundDetailFragmentList = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_st_funds)
        // Registering here lets onRefresh receive String events until onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun initParam() {
        super.initParam()
        userInfo = DbManager.getInstance().userInfo
        stAccountInfo = DbManager.getInstance().stAccountInfo
    }

    override fun initView() {
        super.initView()
        // The detail pager is built at once, while the account pager waits until profit is known.
        initFundDetailViewPager()
        ivLeft.setOnClickListener(this)
        tvWithdraw.setOnClickListener(this)
        tvDeposit.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        tvLeft.text = getString(R.string.funds)
        tvCurrencyType.text = stAccountInfo?.currencyType ?: ""
    }

    override fun initListener() {
        super.initListener()
        // Mirrors each selection onto the other pager and the indicator so both always show the
        // same tab. Position 1 (the "Copy" page in both lists) hides ctlBottom, and any other
        // position shows it.
        accountFundViewPager.setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTopIndicator.changeIndicator(position)
                fundDetailViewPager.setCurrentItem(position,true)
                if (position == 1){
                    ctlBottom.visibility = View.GONE
                }else{
                    ctlBottom.visibility = View.VISIBLE
                }
            }
        })
        // Same mirroring in the opposite direction, with the same ctlBottom rule.
        fundDetailViewPager.setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTopIndicator.changeIndicator(position)
                accountFundViewPager.setCurrentItem(position,true)
                if (position == 1){
                    ctlBottom.visibility = View.GONE
                }else{
                    ctlBottom.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        accountId = stAccountInfo?.serverAccountId
        // This runs on every resume, so the fund data reloads after the user returns from a pushed
        // screen.
        mPresenter?.queryManageFunds(userInfo?.loginToken, accountId, "1", true)
    }

    private fun initAccountFundViewPager() {
        // Clearing first keeps the list at two pages when a refresh rebuilds it.
        accountFundFragmentList.clear()
        accountFundFragmentList.add(STAccountFundFragment("Manual",profit))
        accountFundFragmentList.add(STAccountFundFragment("Copy",profit))
        // Each refresh sets a new adapter, so the fragments built with the latest profit replace
        // the old ones.
        accountFundViewPager.adapter = BasePagerAdapter(supportFragmentManager, accountFundFragmentList)
    }

    private fun initFundDetailViewPager() {
        fundDetailFragmentList.clear()
        fundDetailFragmentList.add(STFundDetailFragment("Manual"))
        fundDetailFragmentList.add(STFundDetailFragment("Copy"))
        fundDetailViewPager.adapter = BasePagerAdapter(supportFragmentManager, fundDetailFragmentList)
        // Sets the limit on the account pager from the detail list's size, which is 2.
        accountFundViewPager.offscreenPageLimit = fundDetailFragmentList.size
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvWithdraw -> {
                // The presenter call happens only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    mPresenter?.needUploadAddressProof()
                }
            }

            R.id.tvDeposit -> {
                LogEventUtil.getInstance().setLogEvent("deposit_button_click")
                openActivity(DepositActivity::class.java)
            }
        }
    }

    override fun refreshManageFunds(bean: ManageFundsObj) {
        // Profit must be stored before initAccountFundViewPager, because the new fragments copy it
        // at construction.
        profit = bean.profit
        initAccountFundViewPager()
        // A count of 2 matches the two pages in each pager.
        mTopIndicator.initIndicatorCount(2)
    }

    override fun refreshMyData(objData: ProfileObjData) {
        val sort = objData.sort
        val accountType = userInfo!!.accountType
        // The count sets how many sort entries are read. For example, mt4State "1" with
        // accountType "V10017" gives 3 and reads sort[0] to sort[2]. An mt4State of "3", or any
        // other account type, gives 0 and skips the loop. The sort list needs at least count
        // entries.
        var count = 0
        if (userInfo!!.mt4State != "3") {
            if (accountType == "V10017") {
                count = 3
            } else if (accountType == "V10016") {
                count = 2
            }
        }

        // Each pass overwrites dataList[0].maxIndex, so only the last entry read decides it. A
        // null start date gives 99. Otherwise integer division applies: 20 days gives 20 / 7 + 1 =
        // 3.
        for (i in 0 until count) {
            val data: ProfileSortData = sort!![i]
            if (data.dataStartDate == null) {
                dataList[0].maxIndex = 99
            } else {
                dataList[0].maxIndex = DateUtils.getBeforeToTodayDay(data.dataStartDate) / 7 + 1
            }
        }
        mPresenter?.queryChart(accountId, dataList[0].queryFrom, dataList[0].queryTo)
    }

    override fun refreshChart(objBean: MyChartBean.DataBean.ObjBean) {
        // Only when currentChart is 1: a leftRightSwitch of 0 raises weekIndex, 1 lowers it, and
        // any other value leaves it unchanged.
        if (netBean.currentChart == 1) {
            if (netBean.leftRightSwitch == 0) {
                dataList[0].weekIndex = dataList[0].weekIndex + 1
            } else if (netBean.leftRightSwitch == 1) {
                dataList[0].weekIndex = dataList[0].weekIndex - 1
            }
        }
        // With no netWorth list, the chart still gets seven labelled points, each set to 0.0.
        if (objBean.netWorth == null) {
            val emptyData: MutableList<MineChartsBean.DataBean> = ArrayList()
            for (i in 0..6) {
                val bean: MineChartsBean.DataBean = MineChartsBean.DataBean()
                val dateStr = worthQueryDateList[i]
                // Drops the first five characters for the label, so each entry in
                // worthQueryDateList must be at least five characters long.
                val substringDate = dateStr?.substring(5, dateStr.length)
                bean.dateStr = substringDate
                bean.point = 0.0
                emptyData.add(bean)
            }
            dataList[0].datas = emptyData
        } else {
            val datas = objBean.netWorth
            val data: MutableList<MineChartsBean.DataBean> = ArrayList()
            // For each of the seven dates, the first netWorth whose clearingDate equals the full
            // date string supplies the point. If none matches, the point keeps the DataBean
            // default.
            for (i in 0..6) {
                val bean: MineChartsBean.DataBean = MineChartsBean.DataBean()
                val dateStr = worthQueryDateList[i]
                val substringDate = dateStr?.substring(5, dateStr.length)
                bean.dateStr = substringDate
                for (j in datas!!.indices) {
                    val netWorth = datas[j]
                    if (netWorth.clearingDate == dateStr) {
                        bean.point = netWorth.netWorth
                        break
                    }
                }
                data.add(bean)
            }
            dataList[0].datas = data
        }
        // Hides ivLeft once weekIndex reaches the last week. For example, maxIndex 3 hides it at
        // weekIndex 2.
        ivLeft.visibility = if (dataList[0].weekIndex + 1 == dataList[0].maxIndex) View.GONE else View.VISIBLE
    }

    /**
     * Attaches the click handler only if an adapter exists. A click opens the details screen and
     * passes the row's orderNo, plus its actionCode as "orderType".
     */
    private fun manageFundsAdapterListener() {
        if (manageFundsAdapter != null) {
            manageFundsAdapter?.setOnItemClickListener(object : ManageFundsAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val bundle: Bundle = Bundle()
                    bundle.putString("orderNo", objFundFlowsList[position].orderNo)
                    bundle.putString("orderType", objFundFlowsList[position].actionCode)
                    openActivity(ManageFundsDetailsActivity::class.java, bundle)
                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for String events. Both constants share one branch with an empty
     * body, and other tags match no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        when (tag) {
            Constants.APPLICATION_INIT_DATA,
            Constants.APPLICATION_DISCONNECTED_DATA -> {
            }
        }
    }
}
