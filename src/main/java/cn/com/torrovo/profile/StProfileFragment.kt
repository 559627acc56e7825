/*
 * Runs the copy-trading profile screen: it fills one inflated layout with account, level, banner,
 * open-account and IB sections and routes taps to other screens or to the presenter. initData and
 * pull-to-refresh ask StProfilePresenter for data, and results are applied through the
 * StProfileContract.View overrides such as refreshViewData, initAccountLevel and refreshStProfile,
 * which also read stored user and account records through DbManager. String events posted on
 * EventBus trigger the same reloads from elsewhere in the app. A MyHandler loop repaints the
 * balance figures once a second, gated by the initState flag and Constants.MARKET_MAINTAINING, and
 * EventBus registration in initParam is paired with unregistering in onDestroy.
 */
package cn.com.torrovo.profile

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import cn.com.torrovo.common.view.ObservableScrollView
import cn.com.torrovo.common.view.VerticalTextView
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.coupon.CouponManagerActivity
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.setting.activity.SettingActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.transfer.TransferActivity
import cn.com.torrovo.profile.activity.commissionManage.CommissionManageActivity
import cn.com.torrovo.profile.activity.iBCommission.IBCommissionActivity
import cn.com.torrovo.profile.activity.iBLevel.IBLevelActivity
import cn.com.torrovo.profile.activity.invitations.InvitationsActivity
import cn.com.torrovo.profile.bean.AccountHomeData
import cn.com.torrovo.profile.bean.StSignalInfoBean
import cn.com.torrovo.profile.model.StProfileModel
import cn.com.torrovo.profile.presenter.StProfilePresenter
import cn.com.torrovo.profile.stProfile.activity.StProfileAchievementsActivity
import cn.com.torrovo.profile.stProfile.activity.StProfileCommissionsActivity
import cn.com.torrovo.profile.stProfile.activity.StProfileRankActivity
import cn.com.torrovo.profile.stProfile.activity.manageFunds.ManageStFundsActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivityNew
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.util.MMKVUtil
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountLevelBean
import unnamed.StProfileContract

/**
 * Every view access goes through the private findViewById helper, so each method here needs the
 * fragment's view to exist when it runs.
 */
class StProfileFragment : BaseFrameFragment<StProfilePresenter, StProfileModel>(), StProfileContract.View {

    /**
     * Drives the one-second refresh of the balance figures; every site that sends message 9 first
     * clears the queue, so at most one tick is pending at a time.
     */
    private val mHandler: MyHandler = MyHandler(this)
    /**
     * Set true by the Constants.APPLICATION_INIT_DATA event and false by
     * Constants.APPLICATION_DISCONNECTED_DATA; while true, updateOrderInfo shows "- -"
     * placeholders instead of account figures but keeps rescheduling itself. Starts false.
     */
    private var initState = false
    /**
     * Filled from the home data in refreshViewData; the referrals button does nothing while it is
     * empty, which it is until the first home response is applied.
     */
    private var referFriendUrl = ""

    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep the
     * fragment reachable; if it has been collected the message is dropped. The no-argument
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    class MyHandler(fragment: StProfileFragment) : Handler() {
        private var mFragmentReference: WeakReference<StProfileFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = mFragmentReference.get()
            // Message code 9 is the only one handled; it runs updateOrderInfo, which queues the
            // next code 9 itself in all but its maintenance branch, so one delayed send starts a
            // repeating loop.
            if (msg.what == 9) {
                if (fragment != null) {
                    fragment.updateOrderInfo()
                }
            }
        }
    }

    // Looks up a view inside the fragment's root view
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent; every later lookup goes through requireView, which throws if
        // it runs before this view is created or after it is destroyed.
        return View.inflate(context, R.layout.fragment_st_profile, null)
    }

    override fun initParam() {
        super.initParam()
        // Subscribes onEventBus; the matching unregister is in onDestroy, and EventBus throws when
        // the same subscriber registers twice, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    /**
     * Sets up the static parts of the screen from locally stored records before any network data
     * arrives; refreshViewData later overwrites the nickname and other header fields.
     */
    override fun initView() {
        super.initView()

        // Fills the in_x_mins format string with "5"; initOpenAccountView makes this view visible
        // only for status "5".
        findViewById<VerticalTextView>(R.id.tvOpenAccountTime).setText(
            String.format(
                getString(R.string.in_x_mins),
                "5"
            )
        )
        // Read only with ?. below, so a missing stored account leaves the nickname blank here.
        val stAccountInfoBean = DbManager.getInstance().getStAccountInfo()

        // Sizes the top spacer to the status bar height so the header content sits below the
        // system bar.
        ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.getStatusHeight(VauApplication.context)
        ).also {
            findViewById<View>(R.id.parentStatusBarView).layoutParams = it
        }

        findViewById<ImageFilterView>(R.id.ivLeft).visibility = View.GONE
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.profile)
        findViewById<ImageFilterView>(R.id.ivRight).visibility = View.VISIBLE

        initUserStateView()
        findViewById<ConstraintLayout>(R.id.ctlLeverage).visibility = View.GONE

        // Pull-to-refresh only; this screen has no load-more paging.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)

        //  设置图片加载器
        findViewById<Banner>(R.id.mBanner)!!.setImageLoader(GlideImageLoader())
        findViewById<Banner>(R.id.mBanner)!!
            .setIndicatorGravity(BannerConfig.CENTER)

        findViewById<TextView>(R.id.tvNickName).text = stAccountInfoBean?.nickName
        findViewById<TextView>(R.id.tvAccount).text = getString(R.string.copy_trading_account)
        findViewById<TextView>(R.id.tvAccount).textSize = 13f
        findViewById<TextView>(R.id.tvFloatingPnLTitle).text = getString(R.string.manual_trading)
        findViewById<TextView>(R.id.tvMarginLevelTitle).text = getString(R.string.copy_trading)

        val userInfo = DbManager.getInstance().getUserInfo()

        // Ticks cbQuick only when isFastClose is "1"; any other value leaves the box at its layout
        // default, and the only other write is changeFastCloseState.
        if (TextUtils.equals("1", userInfo.isFastClose)) {
            findViewById<CheckBox>(R.id.cbQuick).isChecked = true
        }

        // Each of these three checks swaps a label only when its current text equals the given
        // string exactly, e.g. a label reading "Trades" becomes "Trade"; any other text is left as
        // it is.
        if (findViewById<AppCompatCheckBox>(R.id.acbTrade).text == "Trades") {
            findViewById<AppCompatCheckBox>(R.id.acbTrade).text = "Trade"
        }
        if (findViewById<TextView>(R.id.tvQuickClose).text == "快速关闭") {
            findViewById<TextView>(R.id.tvQuickClose).text = "快速平仓"
        }
        if (findViewById<TextView>(R.id.tvLeverageType).text == "杠杆") {
            findViewById<TextView>(R.id.tvLeverageType).text = "账户杠杆"
        }
    }

    /**
     * Fires three presenter requests on first load; nothing here waits for one answer before
     * sending the next request.
     */
    override fun initData() {
        super.initData()
        mPresenter.queryMyHome(true)
        mPresenter.getAccountLevel()
        mPresenter.getSignalInfo()
    }

    override fun finishRefresh(success: Boolean) {
        // Closes the pull-to-refresh spinner after an 800 ms delay, marking it as success or
        // failure.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(800, success)
    }

    /**
     * Most taps are routed to onClick through the fragment as the shared listener; the banner, the
     * section toggles, settings and referrals get their own lambdas below.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivRight).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.headerContainer).setOnClickListener(this)
        findViewById<AppCompatCheckBox>(R.id.acbCoupon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOpenAccountNext).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlScrollTop).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlTransfer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlWithdraw).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlFunds).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.llGearRank).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPerformance).setOnClickListener(this)

        findViewById<TextView>(R.id.tvCommission).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.ctlQuickClose).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlPublicTrades).setOnClickListener(this)

        findViewById<TextView>(R.id.tvBecomeCopyTrader).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBecomeCopyTrader).setOnClickListener(this)

        findViewById<TextView>(R.id.clIbEquity).setOnClickListener(this)
        findViewById<TextView>(R.id.clIbCommissions).setOnClickListener(this)
        findViewById<TextView>(R.id.clIbManagement).setOnClickListener(this)
        findViewById<TextView>(R.id.clIbLink).setOnClickListener(this)

        // A pull reloads the home data and level but not the signal info; posting "gold_change"
        // also reaches this fragment's own onEventBus, which calls queryMyHome(false) a second
        // time and restarts the balance loop.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            initUserStateView()
            mPresenter.queryMyHome(false)
            mPresenter.getAccountLevel()
            // 余额更新
            EventBus.getDefault().post("gold_change")
        }
        // Looks the banner up by position with getOrNull, so a position outside the presenter's
        // list passes a null jump model and counts the click under an empty event id instead of
        // throwing.
        findViewById<Banner>(R.id.mBanner)?.setOnBannerListener { position ->
            val bannerBean = mPresenter.getBannerList().getOrNull(position)
            val bean = bannerBean?.appJumpDefModel
            VAUStartUtils.openActivity(VauApplication.context, bean)
            mPresenter.eventsAddClicksCount(mPresenter.getBannerList().getOrNull(position)?.eventId ?: "")
        }
        findViewById<Banner>(R.id.mBanner).apply {
            // Keeps the separate indicator view in step with the banner's selected page.
            setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (this@StProfileFragment.findViewById<BannerIndicatorView>(R.id.mIndicator) != null) {
                        this@StProfileFragment.findViewById<BannerIndicatorView>(R.id.mIndicator).changeIndicator(position)
                    }
                }
            })
        }
        // Expanding shows the panel, switches the label to the colorCodeCheckText attribute and
        // scrolls to the bottom; collapsing hides the panel and restores colorTextMain. The
        // acbTrade listener below does the same for ctlTrade.
        findViewById<AppCompatCheckBox>(R.id.acbIbManagement).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ConstraintLayout>(R.id.ctlIbManagement).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.ctlIbManagement).visibility = View.GONE
            }
            findViewById<AppCompatCheckBox>(R.id.acbIbManagement).setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    requireContext(),
                    if (isChecked) R.attr.colorCodeCheckText else R.attr.colorTextMain
                )
            )
            if (isChecked) {
                // Launching on Dispatchers.Main defers the scroll to a later main-thread turn
                // instead of running it inside the check callback, giving the panel just made
                // visible a chance to be laid out so FOCUS_DOWN reaches its new bottom.
                lifecycleScope.launch(Dispatchers.Main) {
                    findViewById<ObservableScrollView>(R.id.mScrollView).fullScroll(
                        View.FOCUS_DOWN
                    )
                }
            }
        }
        findViewById<AppCompatCheckBox>(R.id.acbTrade).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ConstraintLayout>(R.id.ctlTrade).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.ctlTrade).visibility = View.GONE
            }
            findViewById<AppCompatCheckBox>(R.id.acbTrade).setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    requireContext(),
                    if (isChecked) R.attr.colorCodeCheckText else R.attr.colorTextMain
                )
            )
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    findViewById<ObservableScrollView>(R.id.mScrollView).fullScroll(
                        View.FOCUS_DOWN
                    )
                }
            }
        }
        findViewById<AppCompatCheckBox>(R.id.acbSetting).setOnClickListener {
            openActivity(SettingActivity::class.java)
        }
        // Opens the referral page in HtmlActivity with tradeType 3; the tap is ignored while
        // referFriendUrl is still empty.
        findViewById<AppCompatCheckBox>(R.id.acbReferrals).setOnClickListener {
            //邀请好友
            if (TextUtils.isEmpty(referFriendUrl)) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("url", referFriendUrl)
            bundle.putInt("tradeType", 3)
            openActivity(HtmlActivity::class.java, bundle)
        }
    }

    /**
     * Applies one home-data response to the header, banner, coupon, leverage and referral views,
     * sets the presenter's openType, redraws the open-account guide and restarts the balance loop;
     * fields are read through ?., so a null myHome mostly hides or blanks views.
     */
    override fun refreshViewData(objData: AccountHomeData.Obj) {
        val myHome = objData.myHome

        // The IB section shows only when isIB() is true; false or a null myHome hides it.
        findViewById<ConstraintLayout>(R.id.ctlIb).setVisibility(if (myHome?.isIB() == true) View.VISIBLE else View.GONE)

        val userInfo = DbManager.getInstance().getUserInfo()

        // refreshStProfile loads profilePictureUrl into the same civHeader, so the later of the
        // two Glide calls decides which picture ends up shown.
        Glide.with(requireContext()) .load(myHome?.pic) .into(findViewById<ShapeableImageView>(R.id.civHeader))

        //  Facebook认证
        if (myHome?.getFacebookStatus() == 1) {
            findViewById<ImageView>(R.id.ivFaceBook).setImageResource(R.mipmap.logo_facebook_state_un)
        } else {
            findViewById<ImageView>(R.id.ivFaceBook).setImageResource(R.mipmap.logo_facebook_state_in)
        }

        //  IF认证
        if (myHome?.ifFaceCert == "3") {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        // A non-empty real name is shown wrapped in parentheses; an empty or null one hides
        // tvName.
        if (TextUtils.isEmpty(myHome?.userRealName)) {
            findViewById<TextView>(R.id.tvName).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tvName).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tvName).text =  "(" + myHome?.userRealName + ")"
        }

        findViewById<TextView>(R.id.tvNickName).text = myHome?.userNickName

        // An empty list hides the banner card and indicator; otherwise the banner gets the images,
        // the indicator count is set to the list size and playback starts. A null list skips both
        // branches and leaves the banner as it was.
        mPresenter.getBannerPicList()?.let {
            if (it.size == 0) {
                findViewById<CardView>(R.id.mBannerCardView).visibility = View.GONE
                findViewById<BannerIndicatorView>(R.id.mIndicator).visibility = View.GONE
            } else {
                findViewById<CardView>(R.id.mBannerCardView).visibility = View.VISIBLE
                findViewById<Banner>(R.id.mBanner).setImages(mPresenter.getBannerPicList())
                findViewById<BannerIndicatorView>(R.id.mIndicator).visibility = View.VISIBLE
                findViewById<BannerIndicatorView>(R.id.mIndicator)
                    .initIndicatorCount(mPresenter.getBannerPicList().size)
                findViewById<Banner>(R.id.mBanner).start()
            }
        }
        // openType is 2 when mt4State is "3" and the account type is 2, 1 when mt4State is "3"
        // with any other type, and 0 otherwise; e.g. mt4State "2" gives 0 whatever the account
        // type.
        if ("3" == userInfo.mt4State) {
            if (myHome?.getAccountType() == 2) {
                mPresenter.getNetBean().openType = 2
            } else {
                mPresenter.getNetBean().openType = 1
            }
        } else {
            mPresenter.getNetBean().openType = 0
        }

        val aviableCouponCount = myHome?.aviableCouponCount
        // A count of 0 hides the badge with INVISIBLE, so it keeps its space in the layout; e.g.
        // "4" shows 4.
        val couponCount = StringToNumberUtil.StringToInt(aviableCouponCount)
        findViewById<TextView>(R.id.tvCouponCount).text = couponCount.toString()
        findViewById<TextView>(R.id.tvCouponCount).visibility =
            if (couponCount == 0) View.INVISIBLE else View.VISIBLE

        // Written as "<leverage>:1", e.g. 500 gives "500:1"; a null or zero leverage becomes "0:1"
        // and the view is hidden. The LEVERAGE_TRADE_CHANGE event later overwrites this text from
        // MMKV.
        findViewById<TextView>(R.id.tvLeverageValue).text = "${myHome?.leverage ?: 0}:1"
        findViewById<TextView>(R.id.tvLeverageValue).visibility =
            if (myHome?.leverage ?: 0 == 0) View.GONE else View.VISIBLE

        referFriendUrl = myHome?.referFriendUrl.toString()
        if (myHome?.isShowReferFriend() == true) {
            //邀请好友显示
            findViewById<AppCompatCheckBox>(R.id.acbReferrals).visibility = View.VISIBLE
            findViewById<View>(R.id.referralsView).visibility = View.VISIBLE
        } else {
            //邀请好友不显示
            findViewById<AppCompatCheckBox>(R.id.acbReferrals).visibility = View.GONE
            findViewById<View>(R.id.referralsView).visibility = View.GONE
        }

        // Redraws the guide from the presenter's stored apply-status bean each time home data
        // arrives.
        initOpenAccountView()

        // Clears any pending tick and schedules a balance update one second after data arrives,
        // then closes the loading dialog.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(9, 1000)
        hideNetDialog()
    }

    /**
     * levelPosition 0 to 4 picks one of five level images; any other or null value falls back to
     * resource id 0 instead of a level image. The level image and name are made visible whatever
     * the value.
     */
    override fun initAccountLevel(accountLevelBean: AccountLevelBean) {
        findViewById<ImageView>(R.id.ivAccountLv).setImageResource(
            when (accountLevelBean.data?.levelPosition) {
                0 -> R.mipmap.st_level_first
                1 -> R.mipmap.st_level_second
                2 -> R.mipmap.st_level_three
                3 -> R.mipmap.st_level_four
                4 -> R.mipmap.st_level_five
                else -> 0
            }
        )

        findViewById<TextView>(R.id.tvGear).text = accountLevelBean.data?.levelName

        findViewById<ImageView>(R.id.ivAccountLv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvGear).visibility = View.VISIBLE

        // The become-copy-trader prompt is shown only when isStarSignal() returns "0"; any other
        // value, including a null data object, hides it.
        if (accountLevelBean.data?.isStarSignal() == "0") {
            findViewById<TextView>(R.id.tvBecomeCopyTrader).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBecomeCopyTrader).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBecomeCopyTrader).visibility = View.GONE
            findViewById<ImageView>(R.id.ivBecomeCopyTrader).visibility = View.GONE
        }
    }

    /**
     * Updates the public-trades switch only when signal data is present, then loads the profile
     * picture with the launcher icon as placeholder while the image loads.
     */
    override fun refreshStProfile(dataBean: StSignalInfoBean) {
        super.refreshStProfile(dataBean)
        dataBean.data?.let {
            setPublicTradesStatus(it.signalStatus)
        }
        Glide.with(requireContext())
            .load(dataBean.data?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(findViewById<ShapeableImageView>(R.id.civHeader))
    }

    override fun showCouponManagement(showCoupon: Boolean) {
        if (showCoupon) {
            findViewById<ConstraintLayout>(R.id.ctlCoupon).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.ctlCoupon).visibility = View.GONE
        }
    }

    /**
     * Shows the open-account guide only for status "1", "2", "3", "5", "6", "7", "8" or "10"; any
     * other status, including the "-1" used when the presenter has no apply bean, hides it and
     * returns. Texts start from the defaults and are replaced per status; e.g. status "1" matches
     * no case, keeps the default texts and hides the timer and progress image.
     */
    override fun initOpenAccountView() {

        val status = mPresenter.getAccountApplyPushBean()?.getStatus() ?: "-1"
        if (status == "1" || status == "2" || status == "3" || status == "5" || status == "6" || status == "7" || status == "8" || status == "10") {
            findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOpenAccountNext).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
            return
        }
        var content1 = getString(R.string.finalise_account_details)
        var content2 = getString(R.string.finalise_account_details_enjoy)
        var openAccountGuideBtn = getString(R.string.modify_profile)

        // Each branch sets the timer, its background and the progress image together, so switching
        // status never leaves a view from the previous status showing.
        when (status) {
            "5" -> {    //  Open Live Account
                findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.VISIBLE
                findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE
                content1 = getString(R.string.open_live_account)
                content2 = getString(R.string.trade_with_real_funds)
                openAccountGuideBtn = getString(R.string.go_live)
            }

            "10" -> {
                findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE
                content1 = getString(R.string.incorrect_id)
                content2 = getString(R.string.you_are_almost_to_trade)
                openAccountGuideBtn = getString(R.string.modify_profile)
            }

            "3" -> {      //未通过地址认证
                findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE
                content1 = getString(R.string.finalise_address_details)
                content2 = getString(R.string.proof_of_address_not_approved)
                openAccountGuideBtn = getString(R.string.tv_continue)
            }

            "2", "6", "7", "8" -> {
                findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.VISIBLE
                content1 = getString(R.string.complete_your_account)
                content2 = getString(R.string.you_are_almost_to_trade)
                openAccountGuideBtn =
                    getString(R.string.tv_continue)
            }

            else -> {
                findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE
            }
        }

        // Progress drawable chosen by the current account step
        val drawProgress = when (mPresenter.getAccountApplyPushBean()?.accountStep ?: "") {
            "1-2" -> R.attr.drawProgress50
            "2-1" -> R.attr.drawProgress60
            "2" -> R.attr.drawProgress70
            "2-2" -> R.attr.drawProgress70
            "3" -> R.attr.drawProgress80
            "4" -> R.attr.drawProgress85
            "5", "5-1", "5-2", "5-4" -> R.attr.drawProgress90
            else -> R.attr.drawProgress90
        }

        // Repeats the "2", "6", "7", "8" branch and also sets the progress image from accountStep;
        // e.g. status "6" with step "2-1" shows drawProgress60, while an unlisted or missing step
        // shows drawProgress90.
        if (status == "2" || status == "6" || status == "7" || status == "8") {
            findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
            findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
            findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.VISIBLE
            findViewById<ImageFilterView>(R.id.pbOpenAccount).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(
                    requireContext(),
                    drawProgress
                )
            )
            content1 = getString(R.string.complete_your_account)
            content2 = getString(R.string.you_are_almost_to_trade)
            openAccountGuideBtn = getString(R.string.tv_continue)
        }
        // Applied once at the end, so the branches above only pick strings.
        findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = (content1)
        findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = (content2)
        findViewById<TextView>(R.id.tvOpenAccountNext).text = (openAccountGuideBtn)

    }

    /**
     * Hides only the guide's action button; the guide card stays, unlike hideOpenAccountGuide
     * below.
     */
    override fun hideOpenAccountConsView() {
        findViewById<TextView>(R.id.tvOpenAccountNext).visibility = View.GONE
    }

    /**
     * The quick-close tap in onClick reads cbQuick but never writes it; the box changes only here
     * and in initView.
     */
    override fun changeFastCloseState(checked: Boolean) {
        findViewById<CheckBox>(R.id.cbQuick).isChecked = checked
    }

    override fun hideOpenAccountGuide() {
        findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
    }

    //  设置用户界面显示
    private fun initUserStateView() {
        // Fixed copy-trading look for the account header that ignores account state; it is rerun
        // on pull-to-refresh and on "switch_account".
        findViewById<TextView>(R.id.tvAccountType).text = "Copy Trading"
        findViewById<TextView>(R.id.tvAccountType).setBackgroundResource(R.drawable.shape_cff3c70_r4)
        findViewById<ConstraintLayout>(R.id.ctlAccountDemoHide).visibility = View.VISIBLE
    }

    /**
     * Routes taps on the views registered with this fragment in initListener; several entries need
     * a logged-in user or an opened account and open login or show a toast instead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.headerContainer -> {
                // A logged-out user is sent to login; otherwise the stored copy-trading account is
                // packed into a STSignalFollowItemBean, with accountId and masterPortfolioId each
                // passed twice in positional order, and the signal detail screen opens with
                // IS_PROFILE set and request code 1003.
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }

                val bundle = Bundle()
                bundle.putSerializable(
                    "ADD_FOLLOW_DATA",
                    STSignalFollowItemBean(
                        DbManager.getInstance().getStAccountInfo().nickName,
                        DbManager.getInstance().getStAccountInfo().accountId,
                        DbManager.getInstance().getStAccountInfo().masterPortfolioId,
                        DbManager.getInstance().getStAccountInfo().masterPortfolioId,
                        DbManager.getInstance().getStAccountInfo().accountId,
                        isStFollow = false,
                        followSource = 1,
                        isMySiganl = false,
                        createdTime = DbManager.getInstance().getStAccountInfo().createdTime,
                        symbol = ""
                    )
                )
                bundle.putBoolean("IS_PROFILE", true)
                openActivity(STSignalDetailActivityNew::class.java, bundle, 1003)
            }

            R.id.acbCoupon -> {
                openActivity(CouponManagerActivity::class.java)
            }

            R.id.tvOpenAccountNext -> {
                // Any status other than "3", including "-1" when no apply bean exists, takes the
                // MT4 account-state path; only "3" takes the address-proof path with argument 1.
                val status = mPresenter.getAccountApplyPushBean()?.getStatus() ?: "-1"
                if (status != "3") {
                    //  验证是否Mt4没有开户
                    mPresenter.queryMT4AccountState()
                } else {
                    // 地址认证
                    mPresenter.needUploadAddressProof(1)
                }
            }

            R.id.ctlScrollTop -> {
                // Passes is_from 2 to the account manager screen.
                openActivity(AccountManagerActivity::class.java, Bundle().apply {
                    putInt("is_from", 2)
                })
            }

            R.id.ctlTransfer -> {
                val isStLogin = DbManager.getInstance().getUserInfo().isStLogin
                // Transfer, withdraw and funds share this gate: the tap goes through when mt4State
                // is "2" or the user has a copy-trading login, and otherwise only shows a toast.
                if ("2" != DbManager.getInstance().getUserInfo().mt4State && !isStLogin) {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }

                // A copy-trading login transfers with the copy-trading account's serverAccountId,
                // otherwise with the user's accountCd; a null id is sent as an empty string.
                if (isStLogin) {
                    openActivity(TransferActivity::class.java, Bundle().apply {
                        putString(
                            "accountCd",
                            DbManager.getInstance().getStAccountInfo().serverAccountId ?: ""
                        )
                    })
                } else {
                    openActivity(TransferActivity::class.java, Bundle().apply {
                        putString(
                            "accountCd",
                            DbManager.getInstance().getUserInfo().accountCd ?: ""
                        )
                    })
                }

            }

            R.id.ctlWithdraw -> {
                if ("2" != DbManager.getInstance().getUserInfo().mt4State && !DbManager.getInstance().getUserInfo().isStLogin) {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                openActivity(DepositActivity::class.java)
            }

            R.id.ctlFunds -> {
                if ("2" != DbManager.getInstance().getUserInfo().mt4State && !DbManager.getInstance().getUserInfo().isStLogin) {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                openActivity(ManageStFundsActivity::class.java)
            }

            R.id.tvPerformance -> {
                openActivity(StProfileAchievementsActivity::class.java)
            }

            R.id.tvCommission -> {
                openActivity(StProfileCommissionsActivity::class.java)
            }

            R.id.ctlQuickClose -> {
                // Asks the presenter for the opposite of the box's current state, e.g. a checked
                // box requests false; the box itself is only updated through changeFastCloseState.
                mPresenter.setFastClose(!findViewById<CheckBox>(R.id.cbQuick).isChecked)
            }

            //公开交易
            R.id.ctlPublicTrades -> {
                // Sends cbPublicTrades' current state unchanged; the box is written here only by
                // setPublicTradesStatus.
                mPresenter.setPublicTrades(findViewById<CheckBox>(R.id.cbPublicTrades).isChecked)
            }

            // Opens invitations with fixed string flags inviteStatus "0", ibStatus "1" and
            // isIBLink "2".
            R.id.clIbLink -> openActivity(InvitationsActivity::class.java, Bundle().apply {
                putString("inviteStatus", "0")
                putString("ibStatus", "1")
                putString("isIBLink", "2")
            })

            R.id.clIbManagement -> {
                openActivity(IBLevelActivity::class.java)
            }

            R.id.clIbEquity -> {
                openActivity(CommissionManageActivity::class.java)
            }

            R.id.clIbCommissions -> {
                openActivity(IBCommissionActivity::class.java)
            }

            // Three views open the same rank screen and log the same analytics event.
            R.id.ivBecomeCopyTrader, R.id.llGearRank, R.id.tvBecomeCopyTrader -> {
                openActivity(StProfileRankActivity::class.java)
                LogEventUtil.getInstance().setLogEvent("social_trading_status_click")
            }

            R.id.ivRight -> {
                openActivity(CustomServiceKt::class.java)
            }
        }
    }

    /**
     * Repaints floating PnL, margin level, amount and currency from the shared account snapshot in
     * VAUSdkUtils and queues the next tick one second later; it is called only from MyHandler.
     */
    private fun updateOrderInfo() {
        // During market maintenance every figure shows "..." and the method returns without
        // rescheduling, so the loop stays stopped until refreshViewData, a visibility change or a
        // "gold_change" or "commission_ib_change" event schedules it again.
        if (Constants.MARKET_MAINTAINING) {
            findViewById<TextView>(R.id.tvFloatingPnL).text = "..."
            findViewById<TextView>(R.id.tvAmount).text = "..."
            findViewById<TextView>(R.id.tvCurrency).text = ""
            findViewById<TextView>(R.id.tvMarginLevel).text = "..."
            return
        }
        // While initState is true all four figures show "- -" and the tick is rescheduled, so real
        // values reappear on the first tick after APPLICATION_DISCONNECTED_DATA clears the flag.
        if (initState) {
            findViewById<TextView>(R.id.tvFloatingPnL).text = "- -"
            findViewById<TextView>(R.id.tvAmount).text = "- -"
            findViewById<TextView>(R.id.tvCurrency).text = "- -"
            findViewById<TextView>(R.id.tvMarginLevel).text = "- -"
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 1000)
            return
        }
        // tvFloatingPnL shows the equity value and tvMarginLevel the followEquity value, both
        // through numCurrencyFormat.
        val stShareAccountBean = VAUSdkUtils.getInstance().getStShareAccountBean()
        findViewById<TextView>(R.id.tvFloatingPnL).text = stShareAccountBean.equity
            .numCurrencyFormat()
        findViewById<TextView>(R.id.tvMarginLevel).text = stShareAccountBean.followEquity
            .numCurrencyFormat()
        // The total and currency are filled only when Constants.initState is 0; any other value
        // shows "---" with an empty currency while the two separate figures above still update.
        if (Constants.initState == 0) {
            findViewById<TextView>(R.id.tvCurrency).text = this.mPresenter.getCurrency()
            findViewById<TextView>(R.id.tvAmount).text =  (stShareAccountBean.equity + stShareAccountBean.followEquity).numCurrencyFormat()
        } else {
            findViewById<TextView>(R.id.tvAmount).text = "---"
            findViewById<TextView>(R.id.tvCurrency).text = ""
        }
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(9, 1000)
    }

    /**
     * Mirrors the signal status into cbPublicTrades and writes it to the stored copy-trading
     * account record as the string "true" or "false" through its DAO update.
     */
    override fun setPublicTradesStatus(signalStatus: Boolean) {
        super.setPublicTradesStatus(signalStatus)
        findViewById<CheckBox>(R.id.cbPublicTrades).isChecked = signalStatus
        val stAccountInfo = DbManager.getInstance().getStAccountInfo()
        val stAccountInfoDetailDao =
            DbManager.getInstance().getDao().stAccountInfoDetailDao
        stAccountInfoDetailDao.update(stAccountInfo.apply {
            isSignal = signalStatus.toString()
        })
    }

    /**
     * Delivered on the main thread, so these view updates run where Android requires; a post made
     * from the main thread, such as the one in the refresh listener, is delivered before post
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Switching account hides the guide, blanks the amount and currency, reapplies the header
        // look and reloads home data; a later balance tick can refill the amount.
        if (tag == "switch_account") {
            findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
            //金额、货币
            findViewById<TextView>(R.id.tvAmount).text = "- -"
            findViewById<TextView>(R.id.tvCurrency).text = "- -"

            initUserStateView()
            mPresenter.queryMyHome(true)
        } else if (tag == "refresh_personal_info_data" || tag == "refresh_acount_manager") {
            mPresenter.queryMyHome(true)
        } else if (tag == "gold_change" || tag == "commission_ib_change") {
            // Balance or commission changes reload home data and restart the balance loop at once,
            // even if it had stopped during maintenance.
            if (mPresenter != null) {
                mPresenter.queryMyHome(false)
            }
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 1000)
        } else if (tag == Constants.APPLICATION_INIT_DATA) {
            // Only flips the flag read by updateOrderInfo; nothing is repainted here, the next
            // tick applies it.
            initState = true
        } else if (tag == Constants.APPLICATION_DISCONNECTED_DATA) {
            initState = false
        } else if (tag == "hide_open_account_view") {
            hideOpenAccountConsView()
        } else if (tag == Constants.USER_GROUP_CHANGE || tag == "refresh_open_account_guide") {
            //  用户组别修改了
            mPresenter.accountHome()
        } else if (tag == Constants.CHANGE_NAME) {
            if (mPresenter != null) {
                mPresenter.queryMyHome(true)
            }
        } else if (tag == Constants.CHANGE_PHOTO) {
            if (mPresenter != null) {
                mPresenter.queryMyHome(true)
            }
        } else if (tag == Constants.LINK_THIRD_PARTY) {
            if (mPresenter != null) {
                mPresenter.queryMyHome(true)
            }
        } else if (tag == Constants.CHANGE_PB_STATE) {
            if (mPresenter != null) {
                mPresenter.getSignalInfo()
            }
        } else if (tag == Constants.REFRESH_ACCOUNT_LEVEL) {
            mPresenter.getAccountLevel()
        } else if (tag == Constants.LEVERAGE_TRADE_CHANGE) {
            // Shows the leverage saved under "leverage_trade" in MMKV, e.g. "200" gives "200:1",
            // and "1:1" when nothing is stored; visibility stays as refreshViewData left it.
            findViewById<TextView>(R.id.tvLeverageValue).text =
                MMKVUtil.getInstance().getString("leverage_trade", "1") + ":1"
        }
    }

    /**
     * Becoming visible restarts banner autoplay and the balance loop and reloads the account
     * level; becoming hidden stops autoplay and drops any queued tick.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            findViewById<Banner>(R.id.mBanner)?.startAutoPlay()
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 1000)
            mPresenter.getAccountLevel()
        } else {
            findViewById<Banner>(R.id.mBanner)?.stopAutoPlay()
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Calls BaseFrameFragment's onDestroy, then unregisters from EventBus and clears the handler
     * queue so no pending tick runs against the destroyed fragment.
     */
    override fun onDestroy() {
        super<BaseFrameFragment>.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }
}
