/*
 * Shows a funds screen with two tab pagers, top and bottom, that stay in step and share one
 * fragment list. Each onResume reads the current account and asks StFundsViewModel for funds data,
 * and each emission stores the profit and rebuilds the top tabs. A withdraw click only starts a
 * debounced check in the view model. The view model answers through one of several LiveData, which
 * open the address-proof screen, a SumSub level 2 or 3 flow with an analytics event, or the
 * withdraw web page. A deposit click opens the deposit web page directly and logs an event.
 */
package cn.com.torrovo.profile.stfund

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.openAccountFifth.OpenFifthAddressSelectActivity
import com.quavalor.vau.user.sumsub.SumSubJumpHelper
import cn.com.torrovo.profile.viewmodel.StFundsViewModel
import unnamed.AnalyticsTracker
import unnamed.BottomTabTitles
import unnamed.ClickDebouncer
import unnamed.StFundsBinding
import unnamed.TabLayoutUtil
import unnamed.TopTabTitles
import unnamed.UrlConfig
import unnamed.UserManager

/**
 * 功能说明：用于展示资金管理相关信息
 *          依赖于 StFundsViewModel 进行数据获取
 *          会在 onResume 中请求基金信息
 *          支持跳转入金和出金页面
 *          支持上传地址证明
 *          支持 SumSub 验证流程
 */
class StFundsActivity : BaseMvvmActivity<StFundsBinding, StFundsViewModel>() {
    /**
     * 方法说明：初始化观察者
     * 业务调用：用于设置 LiveData 监听
     */
    override fun initObservers() {
        // 监听基金信息数据变化
        mViewModel.fundsObjLiveData.observe(this) {
            // A null response or null profit gives an empty string here, not the initial "0.0".
            // Every emission rebuilds the top tabs and then sets the tab count to 2, which matches
            // the two titles setupTopTabs adds.
            profit = it?.profit ?: ""
            // 设置顶部标签页
            setupTopTabs()
            // 设置标签数量
            mBinding.tabLayout.setTabCount(2)
        }
        // 监听地址证明上传跳转
        mViewModel.jumpAddressProofLiveData.observe(this) {
            val bundle = Bundle()
            // The target activity reads this key, so the name must match there.
            bundle.putInt("is_from", 1)
            navigateWithBundle(OpenFifthAddressSelectActivity::class.java, bundle)
        }
        // 监听 SumSub 第二级认证跳转
        mViewModel.jumpSumSubLiveData.observe(this) {
            // The emitted value is not used for the jump; it is only sent as the analytics
            // parameters.
            SumSubJumpHelper.jump(
                this,
                "2"
            )
            // 上报注册二级认证按钮点击事件
            AnalyticsTracker.trackEventWithParams("register_live_lvl2_button_click", it)
        }
        // 监听 SumSub 第三级认证跳转
        mViewModel.jumpAccoGuideLv3LiveData.observe(this) {
            // This is the same pattern as the level-2 observer, with level "3" and its own event
            // name.
            SumSubJumpHelper.jump(
                this,
                "3"
            )
            // 上报注册三级认证按钮点击事件
            AnalyticsTracker.trackEventWithParams("register_live_lvl3_button_click", it)
        }
        // 监听 HTML URL 变化
        mViewModel.htmlUrlLiveData.observe(this) { it1 ->
            val bundle = Bundle()
            // The extras keys must match what HtmlActivity reads; the URL comes from the view
            // model, not from UrlConfig.
            bundle.putString("url", it1)
            bundle.putString("title", getString(R.string.withdraw))
            bundle.putInt("tradeType", 3)
            bundle.putBoolean("isNoTitleCanBack", true)
            navigateWithBundle(HtmlActivity::class.java, bundle)
        }
    }

    /**
     * 方法说明：初始化底部标签页和点击监听器
     */
    override fun initData() {
        // 设置底部标签页
        setupBottomTabs()
        // 设置点击监听器
        mBinding.tvWithdraw.setOnClickListener(this)
        // Both buttons use this activity as their listener, so onClick below tells them apart by
        // view id.
        mBinding.tvDeposit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The base class handles the click first, then the id switch runs.
        super.onClick(v)
        // A null view gives a null id, so no branch matches and nothing happens.
        when (v?.id) {
            // Withdraw does not navigate itself; the observers in initObservers navigate after the
            // view model posts its result.
            R.id.tvWithdraw -> {
                // 点击出金按钮，防止重复点击
                ClickDebouncer.noRepeat {
                    // 检查是否需要上传地址证明
                    mViewModel.needUploadAddressProof()
                }
            }

            // Unlike withdraw, deposit is not debounced and does not consult the view model.
            R.id.tvDeposit -> {
                // 点击入金按钮
                NewHtmlActivity.openActivity(this, UrlConfig.getDepositUrl())
                // 上报入金按钮点击事件
                AnalyticsTracker.trackEvent("deposit_traffic_button_click", bundleOf("Position" to "Funds"))
            }
        }
    }

    /**
     * Holds the last profit from the funds response; it is "0.0" until the first emission.
     */
    var profit = "0.0"
    var currentAccount = ""
    /**
     * 方法说明：当活动恢复时调用，用于更新账户和资金信息
     * 业务调用：在 Activity 恢复时调用，用于更新账户和资金信息
     */
    override fun onResume() {
        super.onResume()
        // The account is re-read on every resume, so a changed account is used for the next funds
        // query.
        currentAccount = UserManager.getCurrentAccount()
        // 请求基金信息
        mViewModel.queryManageFunds(UserManager.getUserId(), currentAccount, "1", false)
    }
    var tabTitles = arrayListOf<String>()
    var secondaryTabTitles = arrayListOf<String>()
    /**
     * The same list instance is passed to both pagers in setupTopTabs and setupBottomTabs.
     */
    val fragments = arrayListOf<Fragment>()
    /**
     * 方法说明：设置顶部标签页
     * 业务调用：在基金信息返回后调用，用于设置顶部标签页
     */
    fun setupTopTabs() {

        // Clearing first keeps repeated funds emissions from appending titles again: after two
        // emissions the list still has 2 entries, not 4.
        tabTitles.clear()

        //手动交易
        tabTitles.add(TopTabTitles.title("Manual"))

        //跟单交易
        tabTitles.add(TopTabTitles.title("Copy"))

        // 使用封装工具类设置 ViewPager
        TabLayoutUtil.setupTabs(
            mBinding.viewPagerTop,
            tabTitles,
            fragments,
            supportFragmentManager,
            this
        ) { position ->
            mBinding.tabLayout.selectTab(position)
            // 同步另一个 ViewPager 的当前页
            mBinding.viewPagerBottom.setCurrentItem(position, true)
            // 跟单页隐藏
            mBinding.layoutManualOnly.isVisible = position != 1
        }
    }
    /**
     * 方法说明：设置底部标签页
     * 业务调用：在 initData 方法中调用，用于设置底部标签页
     */
    fun setupBottomTabs() {

        // Selecting position 1 (Copy) in either pager hides layoutManualOnly, and position 0 shows
        // it. The other pager is then moved to the same position with a smooth scroll.
        secondaryTabTitles.clear()

        //手动交易
        secondaryTabTitles.add(BottomTabTitles.title("Manual"))

        //跟单交易
        secondaryTabTitles.add(BottomTabTitles.title("Copy"))

        // 使用封装工具类设置 ViewPager
        TabLayoutUtil.setupTabs(
            mBinding.viewPagerBottom,
            secondaryTabTitles,
            fragments,
            supportFragmentManager,
            this
        ) { position ->
            mBinding.tabLayout.selectTab(position)
            // 同步另一个 ViewPager 的当前页
            mBinding.viewPagerTop.setCurrentItem(position, true)
            // 跟单页隐藏
            mBinding.layoutManualOnly.isVisible = position != 1
        }
    }
    /**
     * 方法说明：设置用户名
     */
    override fun initListeners() {
        // The user name is set after the base listeners are initialised.
        super.initListeners()
        // 设置用户名
        mBinding.tvUserName.text = UserManager.getUserName()
    }
}
