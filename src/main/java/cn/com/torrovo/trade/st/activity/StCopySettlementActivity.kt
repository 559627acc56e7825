/*
 * Shows the profit settlement for the current copy-trading account: a summary of net, shared,
 * sharable and pending profit, plus two tabs of breakdown entries. loadSettlementData asks the
 * presenter for data using the account id and the chosen date. A date picked in the popup is
 * stored and the request is sent again. The view callbacks then either fill the summary and both
 * tab fragments, or hide them and show an empty state. The two fragments are built once in
 * initTabs and filled later by position.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceActivity
import cn.com.torrovo.trade.st.bean.SettlementFollowerBean
import cn.com.torrovo.trade.st.model.StCopySettlementModel
import cn.com.torrovo.trade.st.presenter.StCopySettlementPresenter
import unnamed.ActivityStCopySettlementBinding
import unnamed.DateRangePopup
import unnamed.StCopySettlementFragment
import unnamed.StSettlementView
import unnamed.TabLayoutHelper
import unnamed.TabPagerAdapter
import unnamed.AccountManager
import unnamed.DateUtils
import unnamed.NumberFormatUtils

class StCopySettlementActivity : BaseFrameActivity<StCopySettlementPresenter, StCopySettlementModel>(),
    StSettlementView {

    private val binding by lazy { ActivityStCopySettlementBinding.inflate(layoutInflater) }
    /**
     * Index 0 gets the SCHEDULED breakdowns and index 1 all others. showFollowerSettlement casts
     * both to StCopySettlementFragment, so only that type may be added here.
     */
    private val weekFragments = ArrayList<Fragment>()
    private val tabList = ArrayList<String>()
    private val dateRangePopup by lazy { DateRangePopup(this, true) }
    /**
     * Null until the popup returns a non-empty start date; requests send an empty string instead.
     */
    private var selectedDate: String? = null
    /**
     * Filled in loadSettlementData and reused as-is by the date popup listener.
     */
    private var accountIndex: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun loadSettlementData() {
        super.loadSettlementData()
        // A null account id becomes an empty string, so the presenter always gets a non-null
        // value.
        accountIndex = AccountManager.getInstance().getCurrentAccount().getAccountId() ?: ""
        mPresenter.profitSettlementFollower(accountIndex, selectedDate ?: "")
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.layoutTitle.ivLeft.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvContactUs.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.tvLeft.text = getString(R.string.back)
        initTabs()
        dateRangePopup.setOnPopClickListener(object : DateRangePopup.DateRangeListener {
            override fun onDateRangeSelected(startDate: String, endDate: String) {
                // An empty start date is ignored, which leaves the shown date and the data
                // unchanged. The request passes only the start date, and endDate is not read.
                if(startDate.isNotEmpty()) {
                    binding.tvDate.text = startDate
                    selectedDate = startDate
                    // selectedDate was just set to startDate, so the fallback never applies here.
                    mPresenter.profitSettlementFollower(accountIndex, selectedDate?:startDate)
                }
            }
        })
    }

    private fun initTabs() {
        // Clearing first means a second call rebuilds exactly two fragments and two titles instead
        // of appending more.
        if (weekFragments.isNotEmpty()) weekFragments.clear()
        if (tabList.isNotEmpty()) tabList.clear()
        weekFragments.add(StCopySettlementFragment.newInstance())
        weekFragments.add(StCopySettlementFragment.newInstance())
        tabList.add(getString(R.string.weekly_settlement))
        tabList.add(getString(R.string.other_settlement))
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter and the tab helper match fragments to titles by position, so both lists must
        // keep the same length and order.
        val adapter = TabPagerAdapter(supportFragmentManager, weekFragments)
        adapter.setTitles(tabList)
        binding.mViewPager.adapter = adapter
        TabLayoutHelper().apply {
            setTabLayout(binding.tabLayout).setTitleList(tabList).setViewPager(binding.mViewPager).setDefaultSelect(0)
            build()
        }
    }

    override fun showFollowerSettlement(data: SettlementFollowerBean.Data) {
        binding.layoutSummary.visibility = View.VISIBLE
        binding.layoutTab.visibility = View.VISIBLE
        binding.layoutDetail.visibility = View.VISIBLE
        binding.layoutNoData.root.visibility = View.GONE
        val accountBean = AccountManager.getInstance().getCurrentAccount()
        val currency = accountBean.getCurrencyType() ?: ""
        // The shown date becomes the settlement start and end joined by a hyphen, replacing any
        // date picked in the popup.
        binding.tvDate.text = "${data.settlementStart}-${data.settlementEnd}"
        // Each amount is formatted and followed by a space and the account's currency type, which
        // is empty when that is null.
        binding.tvNetProfit.text = "${data.netProfit?.let { NumberFormatUtils.formatNumber(it) }} $currency"
        binding.tvTotalSharedProfit.text = "${data.totalSharedProfit?.let { NumberFormatUtils.formatNumber(it) }} $currency"
        binding.tvSharableProfit.text = "${data.sharableProfit?.let { NumberFormatUtils.formatNumber(it) }} $currency"
        binding.tvPendingProfit.text = "${data.pendingProfit?.let { NumberFormatUtils.formatNumber(it) }} $currency"
        // Scheduled settlements go to the weekly tab, all others to the second tab
        val week = ArrayList<SettlementFollowerBean.Data.Breakdown>()
        val other = ArrayList<SettlementFollowerBean.Data.Breakdown>()
        data.breakdown?.forEach {
            // The match is exact and case-sensitive. A null breakdown leaves both lists empty, and
            // both tabs are still reset to them.
            if(it.settleReason=="SCHEDULED") week.add(it) else other.add(it)
        }
        weekFragments[0].apply { (this as StCopySettlementFragment).setBreakdownList(week) }
        weekFragments[1].apply { (this as StCopySettlementFragment).setBreakdownList(other) }

    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ivLeft -> finish()
            // Opens the date popup at the bottom centre of the parent layout, with no offset.
            R.id.tv_date -> dateRangePopup.showAtLocation(binding.clParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            R.id.tv_contact_us -> openActivity(CustomServiceActivity::class.java)
        }
    }

    override fun showSettlementDate(date: String) {
        // Hides the summary, tabs and detail and shows the no-data tip without its button. This is
        // the reverse of showFollowerSettlement.
        binding.layoutNoData.root.visibility = View.VISIBLE
        binding.layoutNoData.tvNoDataButton.visibility = View.GONE
        binding.layoutSummary.visibility = View.GONE
        binding.layoutTab.visibility = View.GONE
        binding.layoutDetail.visibility = View.GONE
        binding.layoutNoData.tvNoDataTip.text=getString(R.string.no_records_found_for_the_selected_period)
        val current = DateUtils.getCurrentDate("dd/MM/yyyy")
        // Without a selected date, show the range from 1 January of the current year to today
        binding.tvDate.text = if (date.isEmpty()) {
            // The year is the last four characters of the dd/MM/yyyy string, so today shown as
            // DD/MM/YYYY gives 01/01/YYYY-DD/MM/YYYY.
            val year = current!!.substring(current.length - 4, current.length)
            "01/01/$year-$current"
        } else {
            "$date-$date"
        }
    }
}
