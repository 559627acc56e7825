/*
 * Shows the profile tab: the user header, account equity and floating profit, an open-account
 * guide, a promo banner, an IB section and shortcut rows to other screens. initData asks the
 * presenter for home data through queryMyHome, and the contract callbacks refreshBaseViewData and
 * refreshOtherViewData fill the views from the presenter's base and other data.
 * refreshBaseViewData also starts a one-second loop: mHandler posts message 9, and updateOrderInfo
 * reads the shared order list and account bean from VAUSdkUtils and usually posts the next tick.
 * EventBus strings registered in initParam change the flags initState and isRefresh or refresh
 * parts of the screen, and visibility changes start or stop the banner and the tick loop.
 */
package cn.com.torrovo.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.utils.addComma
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
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.setting.activity.SettingActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.leverage.LeverageActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.transfer.TransferActivity
import cn.com.torrovo.profile.activity.commissionManage.CommissionManageActivity
import cn.com.torrovo.profile.activity.iBCommission.IBCommissionActivity
import cn.com.torrovo.profile.activity.iBLevel.IBLevelActivity
import cn.com.torrovo.profile.activity.invitations.InvitationsActivity
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsActivity
import cn.com.torrovo.profile.model.ProfileModel
import cn.com.torrovo.profile.presenter.ProfileContract
import cn.com.torrovo.profile.presenter.ProfilePresenter
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivityNew
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.util.MMKVUtil
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Each widget is looked up through requireView().findViewById at the moment it is used, so every
 * method here that touches a widget needs the fragment's view to exist and throws once it is gone.
 */
class ProfileFragment : BaseFrameFragment<ProfilePresenter, ProfileModel>(), ProfileContract.View {

    /**
     * Set true by Constants.APPLICATION_INIT_DATA and false by
     * Constants.APPLICATION_DISCONNECTED_DATA. While it is true, updateOrderInfo shows "- -"
     * placeholders instead of figures and keeps ticking.
     */
    private var initState = false
    /**
     * Raised by profile-related events and consumed in onVisibleToUserChanged. This defers the
     * queryMyHome(false) reload until the tab is shown again.
     */
    private var isRefresh = false
    /**
     * Filled in refreshOtherViewData from myHome.referFriendUrl. The referrals click does nothing
     * while this is empty.
     */
    private var referFriendUrl = ""

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the fragment. Every removeCallbacksAndMessages(null) call in this class clears
     * all of its pending ticks at once.
     */
    private val mHandler = MyHandler(this)
    /**
     * Holds the fragment only through a WeakReference, so a delayed message waiting in the queue
     * does not keep the fragment reachable. Only what == 9 is handled. Any other message is
     * ignored.
     */
    class MyHandler(fragment: ProfileFragment) : Handler() {
        private var mFragmentReference: WeakReference<ProfileFragment>

        init {
            mFragmentReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            // The reference can be null once the fragment has been collected, and the ?. call then
            // skips the update.
            val profileFragment: ProfileFragment? = mFragmentReference.get()
            when (msg.what) {
                9 -> {
                    profileFragment?.updateOrderInfo()
                }
            }
        }
    }

    /**
     * Inflates with a null parent, so the layout params on the root element of fragment_profile
     * are not applied here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, R.layout.fragment_profile, null)
    }

    override fun initParam() {
        super.initParam()
        // Registers this fragment for the @Subscribe method onEventBus. The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        //更改本控件背景自带泡时间泡，所以在这里设置时间
        val openAccountTime = requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime)
        // The in_x_mins format receives "5" as its argument. The same bubble is later shown or
        // hidden by initOpenAccountView depending on the account status.
        val openAccountTimeString  =getString(R.string.in_x_mins)
        openAccountTime.text = String.format(openAccountTimeString, "5")
        // Local login data from DbManager. It lets the avatar load from the stored picture before
        // the server data arrives. A null userPic loads an empty string.
        val mLoginMsg = DbManager.getInstance().userInfo
        //全面屏幕适配
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(VauApplication.context))
        requireView().findViewById<View>(R.id.parentStatusBarView).layoutParams = params
        requireView().findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvLeft).text = getString(R.string.profile)
        requireView().findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
        requireView().findViewById<CheckBox>(R.id.acbOthers).visibility = View.GONE
        val ivEnd = requireView().findViewById<ImageView>(R.id.ivEnd)
        // The red-dot flag read from SPUtil defaults to false. The "show_red_point" and
        // "hidder_red_point" events later swap this same icon.
        val hasMsg = SPUtil.getData(VauApplication.context, "red_point_state", false) as Boolean
        // Both icon choices are theme attributes resolved through AttrResourceUtil, so the
        // drawable follows the current theme.
        ivEnd.setImageResource(if (hasMsg) AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive) else AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd))
        //更新账户类型
        initUserStateView()
        //禁止加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<Banner>(R.id.mBanner).setImageLoader(GlideImageLoader())
        requireView().findViewById<Banner>(R.id.mBanner).setIndicatorGravity(6)
        Glide.with(requireContext()).load(mLoginMsg?.userPic ?: "").into(requireView().findViewById<ShapeableImageView>(R.id.civHeader))
        // The box is checked only when isFastClose is exactly "1". TextUtils.equals treats a null
        // value as not equal.
        requireView().findViewById<CheckBox>(R.id.cbQuick).isChecked = TextUtils.equals("1", DbManager.getInstance().userInfo.isFastClose)
//------兼容防止忘记修改语言包
        if (requireView().findViewById<CheckBox>(R.id.acbTrade).text == "Trades") {
            requireView().findViewById<CheckBox>(R.id.acbTrade).text = "Trade"
        }
        if (requireView().findViewById<CheckBox>(R.id.acbOthers).text == "Other") {
            requireView().findViewById<CheckBox>(R.id.acbOthers).text = "Others"
        }
        if (requireView().findViewById<TextView>(R.id.tvQuickClose).text == "快速关闭") {
            requireView().findViewById<TextView>(R.id.tvQuickClose).text = "快速平仓"
        }
        if (requireView().findViewById<TextView>(R.id.tvLeverageType).text == "杠杆") {
            requireView().findViewById<TextView>(R.id.tvLeverageType).text = "账户杠杆"
        }
//------end
    }

    override fun initData() {
        super.initData()
        // This is the first load and passes two true flags. Pull-to-refresh and the events call
        // queryMyHome(false) instead.
        mPresenter.queryMyHome(true, true)
    }

    override fun showCouponManagement(isShowCoupon: Boolean) {
        // The coupon row is fully removed (GONE) when the presenter reports that coupons should
        // not be shown.
        requireView().findViewById<ConstraintLayout>(R.id.ctlCoupons).visibility = if (isShowCoupon) View.VISIBLE else View.GONE

    }

    override fun finishRefresh() {
        // Ends the pull-to-refresh animation after Constants.finishRefreshTime and also hides any
        // loading dialog left open by the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(Constants.finishRefreshTime)
        hideNetDialog()
    }

    override fun initListener() {
        super.initListener()
        // Every view registered with `this` is dispatched by the when block in onClick. acbSetting
        // and acbReferrals below use their own lambdas instead.
        requireView().findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivEnd).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.headerContainer).setOnClickListener(this)
        requireView().findViewById<ShapeableImageView>(R.id.civHeader).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivFaceBook).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvNickName).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvName).setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.acbCoupon).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvOpenAccountNext).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.ctlScrollTop).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlTransfer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlWithdraw).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlFunds).setOnClickListener(this)

        requireView().findViewById<TextView>( R.id.clIbEquity).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.clIbCommissions).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.clIbManagement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.clIbLink).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.ctlQuickClose).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlLeverage).setOnClickListener(this)

        requireView().findViewById<CheckBox>(R.id.acbSetting).setOnClickListener {
            openActivity(SettingActivity::class.java)
        }
        requireView().findViewById<CheckBox>(R.id.acbReferrals).setOnClickListener {
            // With no URL yet, for example before refreshOtherViewData has run, the tap is
            // ignored.
            if (!TextUtils.isEmpty(referFriendUrl)) {
                val bundle = Bundle()
                bundle.putString("url", referFriendUrl)
                bundle.putInt("tradeType", 3)
                openActivity(HtmlActivity::class.java, bundle)
            }
        }
        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // The account type label is re-read from the local DB before the server query, so a
            // switch stored in the DB shows at once.
            initUserStateView()
            mPresenter.queryMyHome(false)
        }
        //banner监听
        requireView().findViewById<Banner>(R.id.mBanner).setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The indicator is moved to the same position as the banner page so both stay in
                // step.
                if (requireView().findViewById<BannerIndicatorView>(R.id.mIndicator) != null) {
                    requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).changeIndicator(position)
                }
            }
        })

        // The click position indexes getBannerList, while the images came from getBannerPicList in
        // refreshOtherViewData. Both lists must therefore keep the same order and length, or the
        // wrong target opens or the index goes out of range.
        requireView().findViewById<Banner>(R.id.mBanner)?.setOnBannerListener { position ->
            val appJumpDefModel = (mPresenter as ProfilePresenter).getBannerList()[position].appJumpDefModel
            VAUStartUtils.openActivity(VauApplication.context, appJumpDefModel)
            (mPresenter as ProfilePresenter).getBannerList().get(position).eventId.let {
                mPresenter.eventsAddClicksCount(it)
            }
        }
        //管理
        requireView().findViewById<CheckBox>(R.id.acbIbManagement).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<ConstraintLayout>(R.id.ctlIbManagement).visibility = if (isChecked) View.VISIBLE else View.GONE
            requireView().findViewById<CheckBox>(R.id.acbIbManagement).setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), if (isChecked) R.attr.colorCodeCheckText else R.attr.colorTextMain))
            // The scroll is launched on Dispatchers.Main, which dispatches rather than running
            // inline, so fullScroll runs after this listener returns and the expanded panel can
            // take part in layout.
            if (isChecked) lifecycleScope.launch(Dispatchers.Main) { requireView().findViewById<ObservableScrollView>(R.id.mScrollView).fullScroll(View.FOCUS_DOWN) }
        }
        requireView().findViewById<CheckBox>(R.id.acbTrade).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<ConstraintLayout>(R.id.ctlTrade).visibility = if (isChecked) View.VISIBLE else View.GONE
            requireView().findViewById<CheckBox>(R.id.acbTrade).setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), if (isChecked) R.attr.colorCodeCheckText else R.attr.colorTextMain))
            if (isChecked) lifecycleScope.launch(Dispatchers.Main) { requireView().findViewById<ObservableScrollView>(R.id.mScrollView).fullScroll(View.FOCUS_DOWN) }
        }
        // Unlike the other two toggles, this one only recolours and scrolls. It has no panel of
        // its own to show.
        requireView().findViewById<CheckBox>(R.id.acbOthers).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<CheckBox>(R.id.acbOthers).setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), if (isChecked) R.attr.colorCodeCheckText else R.attr.colorTextMain))
            if (isChecked) lifecycleScope.launch(Dispatchers.Main) { requireView().findViewById<ObservableScrollView>(R.id.mScrollView).fullScroll(View.FOCUS_DOWN) }
        }
    }

    /**
     * Fills the header from the presenter's base data. A null baseData leaves the IB section
     * hidden, shows an empty nickname and picks the second Facebook icon.
     */
    override fun refreshBaseViewData() {
        val baseData = mPresenter.getHomeBaseData()
        // The IB section is shown only when isIB is exactly true.
        requireView().findViewById<ConstraintLayout>(R.id.ctlIb).visibility = if (baseData?.isIB == true) View.VISIBLE else View.GONE
        Glide.with(requireContext()).load(baseData?.pic).into(requireView().findViewById<ShapeableImageView>(R.id.civHeader))
        // facebookStatus 1 selects logo_facebook_state_un. Every other value, including null,
        // selects logo_facebook_state_in.
        requireView().findViewById<ImageView>(R.id.ivFaceBook).setImageResource(if (baseData?.facebookStatus == 1) R.mipmap.logo_facebook_state_un else R.mipmap.logo_facebook_state_in)

        if (TextUtils.isEmpty(baseData?.userRealName)) {
            requireView().findViewById<TextView>(R.id.tvName).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvName).visibility = View.VISIBLE
            // The real name is wrapped in parentheses, so a name X appears as "(X)" beside the
            // nickname.
            requireView().findViewById<TextView>(R.id.tvName).text = "(" + baseData?.userRealName + ")"
        }
        // The face icon appears only when ifFaceCert equals "3".
        requireView().findViewById<ImageView>(R.id.ivFaceStatus).visibility = if (baseData?.ifFaceCert == "3") View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvNickName).text = baseData?.userNickName ?: ""
        requireView().findViewById<TextView>(R.id.tvAccount).text = baseData?.mt4AccountId.toString()

        // Clearing all pending messages before posting one new tick keeps exactly one tick chain
        // running, even if this callback fires several times.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(9, 1000)
    }

    //刷新第二模块
    override fun refreshOtherViewData() {

        // Fills the second block from the presenter's other data: banner, coupon badge, leverage
        // and referrals. It ends by rebuilding the open-account guide.
        val otherData = mPresenter.getHomeOtherData()
        val myHome = otherData?.myHome
        // With no banner pictures, the card and indicator are hidden. Otherwise images are set,
        // the indicator gets one dot per picture, and the banner starts.
        if ((mPresenter as ProfilePresenter).getBannerPicList().isEmpty()) {
            requireView().findViewById<CardView>(R.id.mBannerCardView).visibility = View.GONE
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.mBannerCardView).visibility = View.VISIBLE
            requireView().findViewById<Banner>(R.id.mBanner).setImages((mPresenter as ProfilePresenter).getBannerPicList())
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).visibility = View.VISIBLE
            requireView().findViewById<BannerIndicatorView>(R.id.mIndicator).initIndicatorCount((mPresenter as ProfilePresenter).getBannerPicList().size)
            requireView().findViewById<Banner>(R.id.mBanner).start()
        }
        // The coupon count is parsed from a string. A count of 0 makes the badge INVISIBLE, which
        // keeps its layout space, instead of GONE.
        val couponsCount = StringToNumberUtil.StringToInt(myHome?.aviableCouponCount)
        requireView().findViewById<TextView>(R.id.tvCouponCount).text = couponsCount.toString()
        requireView().findViewById<TextView>(R.id.tvCouponCount).visibility = if (couponsCount == 0) View.INVISIBLE else View.VISIBLE
        // A leverage of 100 gives "100:1". A null or 0 leverage hides the value.
        // Constants.LEVERAGE_TRADE_CHANGE later overwrites this text from MMKV.
        requireView().findViewById<TextView>(R.id.tvLeverageValue).text = (myHome?.leverage ?: 0).toString() + ":1"
        requireView().findViewById<TextView>(R.id.tvLeverageValue).visibility = if ((myHome?.leverage ?: 0) == 0) View.GONE else View.VISIBLE
        referFriendUrl = myHome?.referFriendUrl.toString()
        // The referrals entry and its divider view are both shown only when isShowReferFriend is
        // exactly true.
        if (myHome?.isShowReferFriend == true) {
            requireView().findViewById<CheckBox>(R.id.acbReferrals).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.referralsView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CheckBox>(R.id.acbReferrals).visibility = View.GONE
            requireView().findViewById<View>(R.id.referralsView).visibility = View.GONE
        }
        // The guide depends on the same other data, so it is rebuilt right after this data is
        // refreshed.
        this.initOpenAccountView()
    }

    /**
     * Decides whether and how the open-account guide shows. A missing accountApply or status
     * becomes "-1", which falls outside the accepted list and hides the guide.
     */
    override fun initOpenAccountView() {
        val otherData = mPresenter.getHomeOtherData()

        val status = otherData?.accountApply?.status ?: "-1"
        // Only these eight status strings show the guide. Every other value takes the else branch
        // at the end and hides it.
        if (status == "1" || status == "2" || status == "3" || status == "5" || status == "6" || status == "7" || status == "8" || status == "10") {
            requireView().findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvOpenAccountNext).visibility = View.VISIBLE

            // These defaults are reassigned in every branch of the when below, and each branch
            // writes title, content and button text itself.
            var title = getString(R.string.finalise_account_details)
            var content = getString(R.string.finalise_account_details_enjoy)
            var btnText = getString(R.string.modify_profile)
            when (status) {
                //时间泡泡
                "5" -> {
                    requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.VISIBLE
                    //进度条
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

                    title = getString(R.string.open_live_account)
                    content = getString(R.string.trade_with_real_funds)
                    btnText = getString(R.string.go_live)
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = title
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = content
                    requireView().findViewById<TextView>(R.id.tvOpenAccountNext).text = btnText
                }
                //进度条
                "2", "6", "7", "8" -> {
                    requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.VISIBLE

                    // The step is re-read from the presenter here rather than from otherData, so
                    // it reflects the presenter's data at the time of this call.
                    val drawable = when (mPresenter.getHomeOtherData()?.accountApply?.accountStep) {
                        "1-2" -> R.attr.drawProgress50
                        "2-1" -> R.attr.drawProgress60
                        "2", "2-2" -> R.attr.drawProgress70
                        "3" -> R.attr.drawProgress80
                        "4" -> R.attr.drawProgress85
                        "5", "5-1", "5-2", "5-4" -> R.attr.drawProgress90
                        else -> R.attr.drawProgress90
                    }
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), drawable))
                    title = getString(R.string.complete_your_account)
                    content = getString(R.string.you_are_almost_to_trade)
                    btnText = getString(R.string.tv_continue)
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = title
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = content
                    requireView().findViewById<TextView>(R.id.tvOpenAccountNext).text = btnText
                }
                //没有时间泡泡
                "3" -> {
                    requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                    //没有进度条
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

                    title = getString(R.string.finalise_address_details)
                    content = getString(R.string.proof_of_address_not_approved)
                    btnText = getString(R.string.tv_continue)
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = title
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = content
                    requireView().findViewById<TextView>(R.id.tvOpenAccountNext).text = btnText
                }
                //没有进度条
                "10" -> {
                    requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                    //没有进度条
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

                    title = getString(R.string.incorrect_id)
                    content = getString(R.string.you_are_almost_to_trade)
                    btnText = getString(R.string.modify_profile)
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = title
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = content
                    requireView().findViewById<TextView>(R.id.tvOpenAccountNext).text = btnText
                }
                else -> {
                    requireView().findViewById<VerticalTextView>(R.id.tvOpenAccountTime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvOpenAccountTimeBg).visibility = View.GONE
                    //没有进度条
                    requireView().findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

                    title = getString(R.string.finalise_account_details)
                    content = getString(R.string.finalise_account_details_enjoy)
                    btnText = getString(R.string.modify_profile)
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideTitle).text = title
                    requireView().findViewById<TextView>(R.id.tvOpenAccountGuideContent).text = content
                    requireView().findViewById<TextView>(R.id.tvOpenAccountNext).text = btnText
                }
            }
        } else {
            // Any status outside the list hides the whole guide, including the time bubble and
            // progress image inside it.
            requireView().findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
        }
    }

    override fun hideOpenAccountConsView() {
        // Hides only the guide's button. The guide itself stays visible.
        requireView().findViewById<TextView>(R.id.tvOpenAccountNext).visibility = View.GONE
    }

    override fun changeFastCloseState(checked: Boolean) {
        // The quick-close click in onClick never flips this box directly. The box keeps its old
        // state until this is called.
        requireView().findViewById<CheckBox>(R.id.cbQuick).isChecked = checked
    }

    override fun hideOpenAccountGuide() {
        requireView().findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
    }

    /**
     * 账户不同类型UI
     */

    private fun initUserStateView() {
        // Only mt4State equal to "2" gets the live label, its background and the
        // ctlAccountDemoHide block. Any other value, including null, is shown as demo.
        if (DbManager.getInstance().userInfo.mt4State == "2") {
            requireView().findViewById<TextView>(R.id.tvAccountType).text = getString(R.string.live)
            requireView().findViewById<TextView>(R.id.tvAccountType).setBackgroundResource(R.drawable.shape_c00c79c_r4)
            requireView().findViewById<ConstraintLayout>(R.id.ctlAccountDemoHide).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvAccountType).text = getString(R.string.demo)
            requireView().findViewById<TextView>(R.id.tvAccountType).setBackgroundResource(R.drawable.shape_ce35728_r4)
            requireView().findViewById<ConstraintLayout>(R.id.ctlAccountDemoHide).visibility = View.GONE
        }
    }


    //监听
    override fun onClick(v: View) {
        // The base class handles the click first. The when below then routes by view id, and
        // unmatched ids do nothing here.
        super.onClick(v)
        when (v.id) {
            R.id.ivRight -> {
                LogEventUtil.getInstance().setLogEvent("cs_button", Bundle().apply {
                    putString("process_name", "Registered")
                })
                openActivity(CustomServiceKt::class.java)
            }

            //开通账号
            R.id.tvOpenAccountNext -> {
                // Status "3" goes to needUploadAddressProof. Every other status, including the
                // default "-1", goes to queryMT4AccountState.
                val status = mPresenter.getHomeOtherData()?.accountApply?.status ?: "-1"
                if (status != "3") {
                    mPresenter.queryMT4AccountState()
                } else {
                    mPresenter.needUploadAddressProof()
                }
            }

            R.id.ctlWithdraw -> {
                // The event is logged before the account check, so it is recorded even when the
                // toast blocks the screen from opening.
                LogEventUtil.getInstance().setLogEvent("deposit_button_click")
                // Withdraw, transfer, funds and leverage share this rule: unless mt4State is "2",
                // a toast appears and the handler returns without opening anything.
                if (DbManager.getInstance().userInfo.mt4State != "2") {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                openActivity(DepositActivity::class.java)
            }

            R.id.ctlTransfer -> {
                if (DbManager.getInstance().userInfo.mt4State != "2") {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                val bundle = Bundle()
                // A null accountCd is passed as an empty string.
                bundle.putString("accountCd", DbManager.getInstance().userInfo.accountCd ?: "")
                openActivity(TransferActivity::class.java, bundle)
            }

            R.id.ctlFunds -> {
                if (DbManager.getInstance().userInfo.mt4State != "2") {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                openActivity(ManageFundsActivity::class.java)
            }

            R.id.acbCoupon -> {
                openActivity(CouponManagerActivity::class.java)
            }

            //杠杆
            R.id.ctlLeverage -> {
                if (DbManager.getInstance().userInfo.mt4State != "2") {
                    ToastUtils.showToast(getString(R.string.this_function_is_accounts))
                    return
                }
                val mLoginMsg = DbManager.getInstance().userInfo

                val bundle = Bundle()
                // The leverage screen receives the account code and server id from the local login
                // data through an explicit Intent with these extras.
                bundle.putString("accountCd", mLoginMsg.accountCd)
                bundle.putString("accountServer", mLoginMsg.serverId)
                startActivity(Intent(activity, LeverageActivity::class.java).putExtras(bundle))

            }

            //消息
            R.id.ivEnd -> {
                openActivity(MsgActivity::class.java)
            }

            R.id.clIbLink -> {
                val bundle = Bundle()
                // The invitations screen receives fixed string values for inviteStatus, ibStatus
                // and isIBLink.
                bundle.putString("inviteStatus", "0")
                bundle.putString("ibStatus", "1")
                bundle.putString("isIBLink", "2")
                openActivity(InvitationsActivity::class.java, bundle)
            }

            R.id.clIbEquity -> {
                openActivity(CommissionManageActivity::class.java)
            }

            R.id.clIbCommissions -> {
                openActivity(IBCommissionActivity::class.java)
            }

            R.id.clIbManagement -> {
                openActivity(IBLevelActivity::class.java)
            }

            R.id.ctlQuickClose -> {
                //快速关闭
                mPresenter.setFastClose(!requireView().findViewById<CheckBox>(R.id.cbQuick).isChecked)
            }

            R.id.ctlScrollTop -> {
                val bundle = Bundle()
                // The account manager screen receives is_from = 2.
                bundle.putInt("is_from", 2)
                openActivity(AccountManagerActivity::class.java, bundle)
            }

            //个人主页
            R.id.headerContainer -> {
                // A logged-in user opens the profile detail screen with request code 1003, using a
                // follow bean built from the stored nickname and blank fields. Otherwise the login
                // screen opens.
                if (DbManager.getInstance().isLogin) {
                    val bundle = Bundle()
                    val addFollowData = STSignalFollowItemBean(DbManager.getInstance().userInfo.userNick ?: "", "", "", "", "", false, 1, false, "", "")
                    bundle.putSerializable("ADD_FOLLOW_DATA", addFollowData)
                    bundle.putBoolean("ST_PROFILE", false)
                    bundle.putBoolean("IS_PROFILE", true)
                    openActivity(STSignalDetailActivityNew::class.java, bundle, 1003)
                } else {
                    openActivity(LoginActivity::class.java)
                }
            }
        }
    }


    /**
     * 每秒刷新一次账户数据
     */
    private fun updateOrderInfo() {
        // This method has three modes. Maintenance shows "..." and posts no next tick, so the loop
        // stops until refreshBaseViewData, an event or becoming visible posts message 9 again.
        if (Constants.MARKET_MAINTAINING) {
            requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = "..."
            requireView().findViewById<TextView>(R.id.tvAmount).text = "..."
            requireView().findViewById<TextView>(R.id.tvCurrency).text = ""
            requireView().findViewById<TextView>(R.id.tvMarginLevel).text = "..."
        } else {
            // While initState is true, placeholders are shown and the tick re-posts every second
            // until the disconnect event clears the flag.
            if (initState) {
                requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = "- -"
                requireView().findViewById<TextView>(R.id.tvAmount).text = "- -"
                requireView().findViewById<TextView>(R.id.tvCurrency).text = "- -"
                requireView().findViewById<TextView>(R.id.tvMarginLevel).text = "- -"
                requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                mHandler.sendEmptyMessageDelayed(9, 1000)
            } else {
                // With no orders, the floating P/L shows a formatted zero, equity comes from the
                // account bean, and the margin level is "---". This branch posts no next tick.
                if (VAUSdkUtils.getInstance().shareOrderList.size == 0) {
                    requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = numCurrencyFormat("0")
                    requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    requireView().findViewById<TextView>(R.id.tvAmount).text = addComma(numCurrencyFormat(VAUSdkUtils.getInstance().shareAccountBean().equity))
                    requireView().findViewById<TextView>(R.id.tvCurrency).text = mPresenter.getCurrency()
                    requireView().findViewById<TextView>(R.id.tvMarginLevel).text = "---"
                } else {
                    val list = VAUSdkUtils.getInstance().shareOrderList
                    val accountBean = VAUSdkUtils.getInstance().shareAccountBean()
                    // Sums totalProfit over orders with a non-empty order id. For example, orders
                    // with 12.5 and -3.0 give 9.5. Items with an empty id are skipped.
                    var allProfit = 0.0
                    for (item in list) {
                        if (!TextUtils.isEmpty(item.order)) {
                            DataUtil.parseString2Float(item.volume)
                            allProfit += item.totalProfit
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = addComma(numCurrencyFormat(allProfit))
                    requireView().findViewById<TextView>(R.id.tvAmount).text = addComma(numCurrencyFormat(accountBean.equity))
                    requireView().findViewById<TextView>(R.id.tvCurrency).text = mPresenter.getCurrency()
                    // A margin level of exactly 0.0 shows "---". Any other value is formatted to
                    // two decimals, with commas and a trailing "%".
                    requireView().findViewById<TextView>(R.id.tvMarginLevel).text = if (accountBean.marginLevel == 0.0) "---" else addComma(DataUtil.format(accountBean.marginLevel, 2, false), 2) + "%"
                    // The arrow and colour follow accountBean.profit, not allProfit. No orders
                    // with zero profit gives white and no icon, a positive profit gives the up
                    // arrow, and anything else, such as zero profit with open orders, gives the
                    // down arrow.
                    if ((accountBean.orders?.size ?: 0) <= 0 && accountBean.profit == 0.0) {
                        requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    } else if (accountBean.profit > 0) {
                        requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).setImageResource(R.mipmap.floating_pnl_up)
                        requireView().findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(requireContext(), R.color.c00c79c))
                    } else {
                        requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ifvFloatingPnL).setImageResource(R.mipmap.floating_pnl_down)
                        requireView().findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
                    }
                    // Only this branch and the initState branch schedule the next one-second tick
                    // from inside the loop.
                    mHandler.sendEmptyMessageDelayed(9, 1000)
                }
            }
        }
    }

    /**
     * EventBus 消息处理
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(msg: String) {
        // Events arrive on the main thread because of ThreadMode.MAIN. Strings with no matching
        // branch are ignored.
        when (msg) {
            //切换账号
            "switch_account" -> {
                // After an account switch, the quick-close box and account type are re-read from
                // the DB, stale figures are blanked, the guide is hidden until the new data
                // redraws it, and the home data is reloaded.
                requireView().findViewById<CheckBox>(R.id.cbQuick).isChecked = TextUtils.equals("1", DbManager.getInstance().userInfo.isFastClose)
                requireView().findViewById<ConstraintLayout>(R.id.ctlOpenAccountGuide).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAmount).text = "- -"
                requireView().findViewById<TextView>(R.id.tvCurrency).text = "- -"
                initUserStateView()
                mPresenter.queryMyHome(true)

            }

            "show_red_point" -> {
                requireView().findViewById<ImageView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive))
            }

            "hidder_red_point" -> {
                requireView().findViewById<ImageView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd))
            }

            "gold_change", "commission_ib_change" -> {
                // Reloads the data and restarts the tick chain, clearing pending ticks first so
                // only one chain remains.
                mPresenter?.queryMyHome(false)
                mHandler.removeCallbacksAndMessages(null)
                mHandler.sendEmptyMessageDelayed(9, 1000)

            }

            Constants.APPLICATION_INIT_DATA -> {
                initState = true
            }

            Constants.APPLICATION_DISCONNECTED_DATA -> {
                initState = false
            }

            "hide_open_account_view" -> {
                hideOpenAccountConsView()
            }

            "refresh_personal_info_data", "refresh_acount_manager", Constants.USER_GROUP_CHANGE, "refresh_open_account_guide", Constants.CHANGE_NAME, Constants.CHANGE_PHOTO,Constants.LINK_THIRD_PARTY -> {
                // These events only mark the data as stale. The reload happens the next time the
                // tab becomes visible.
                isRefresh = true
            }

            Constants.LEVERAGE_TRADE_CHANGE -> {
                // Shows the value stored under "leverage_trade", defaulting to "1", which gives
                // "1:1".
                requireView().findViewById<TextView>(R.id.tvLeverageValue).text = MMKVUtil.getInstance().getString("leverage_trade", "1") + ":1"
            }


        }
    }


    /**
     * 可见时刷新数据并启动轮播和定时刷新，不可见时停止
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        // Showing the tab runs any deferred reload, resumes banner autoplay and restarts the tick
        // chain. Hiding it stops autoplay and drops all pending ticks.
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // isRefresh is cleared right after the reload is requested, so one batch of events
            // causes one reload.
            if (isRefresh) {
                mPresenter?.queryMyHome(false)
                isRefresh = false
            }
            requireView().findViewById<Banner>(R.id.mBanner)?.startAutoPlay()
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 1000)
        } else {
            requireView().findViewById<Banner>(R.id.mBanner)?.stopAutoPlay()
            // Without this, ticks would keep updating the hidden views every second.
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and clearing the handler stops both EventBus deliveries and delayed ticks
        // from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

}
