/*
 * Shows the screen that follows registration, with texts and actions chosen by an integer fromType
 * that only initData assigns, from the host activity's "from_type" extra. initView and onClick
 * both read fromType to set the title, subtitle and visibility, and to pick where a tap leads:
 * account opening, deposit, coupon details or leaving the page. loadData starts two independent
 * requests. The home-data response fills eventList and imageUrls, which drive the banner and its
 * indicator. The coupon response stores coupon and fills the coupon card. Banner autoplay follows
 * visibility and onStop, and the banner is released in onDestroy.
 */
package cn.com.torrovo.page.user.register

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.home.bean.home.HomeData
import cn.com.torrovo.home.bean.home.HomeEventData
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.page.depositNew.DepositStep1Activity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.register.bean.RegisterRequestBean
import cn.com.torrovo.ui.common.EventsTicketData
import cn.com.torrovo.ui.common.activity.UseCouponsDetailsActivity

import unnamed.AccountManager
import unnamed.ActivityStack
import unnamed.ApiClient
import unnamed.BannerImageLoader
import unnamed.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import unnamed.MT4AccountNavigator
import unnamed.PageChangeAdapter
import unnamed.RegisterResultBinding
import unnamed.RequestHelper
import unnamed.ToastUtil
import unnamed.WindowUtils
import unnamed.ZoneTimeUtils
import unnamed.toBundle

class RegisterResultFragment : BaseFragment() {

    /**
     * Assigned from the fragment arguments in initData; nothing in this class reads it afterwards.
     */
    var registerRequestBean: RegisterRequestBean? = null
    /**
     * 1, 2 and 3 select the live, read-only and submitted texts, and every other value gets the
     * demo texts. Only 0 gets the demo hint and demo click behaviour, so a value such as 4 shows
     * the demo title but still takes the deposit path on tap.
     */
    private var fromType: Int = 0
    /**
     * Inflated once, on first access. onCreateView returns this same root, so every view reference
     * points into one tree.
     */
    private val binding: RegisterResultBinding by lazy { RegisterResultBinding.inflate(layoutInflater) }
    /**
     * Set only when the coupon response carries a non-empty couponDes. onCouponInfoClick reads its
     * infoUrl.
     */
    var coupon: EventsTicketData.Obj? = null
    private var statusText = ""
    /**
     * Kept index-aligned with imageUrls, so banner position i maps to eventList[i] in
     * onBannerItemClick.
     */
    var eventList = ArrayList<HomeEventData>()
    val imageUrls = ArrayList<String>()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        //设置状态栏高度
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            WindowUtils.getStatusBarHeight(VauApplication.getContext())
        )
        // Gives the spacer view the system status bar height.
        binding.viewStatusBar.layoutParams = layoutParams
        binding.tvDemoHint.visibility = if (fromType == 0) View.VISIBLE else View.GONE
        binding.tvHyperlink.paint.flags =Paint.UNDERLINE_TEXT_FLAG //设置下划线
        binding.tvHyperlink.paint.isAntiAlias = true //消除锯齿
        statusText = getString(
            when(fromType) {
                1 -> {
                    R.string.live_account_opened
                }
                2 -> {
                    R.string.read_only_account_opened
                }
                3 -> {
                    R.string.your_application_has_beensubmitted
                }
                else -> {
                    R.string.you_have_successfully_to_open_now
                }
            }
        )
        binding.tvTitle.text = statusText
        // Matches the title for fromType 1 to 3 and differs only in the fallback branch.
        binding.tvSubtitle.text = getString(
            when(fromType) {
                1 -> {
                    R.string.live_account_opened
                }
                2 -> {
                    R.string.read_only_account_opened
                }
                3 -> {
                    R.string.your_application_has_beensubmitted
                }
                else -> {
                    R.string.you_can_now_demo_account
                }
            }
        )
        // The submitted-application case (3) hides the open-live/deposit button altogether.
        binding.ctlOpenLiveAccount.visibility = if (fromType == 3) View.GONE else View.VISIBLE
        // The demo result shows a promotion line with an "open live account" button, and any other
        // result shows the promotions area with a "deposit now" button. loadCouponData can later
        // override these visibilities.
        if (fromType == 0) {
            binding.viewPromotions.visibility = View.GONE
            binding.tvPromotion.visibility = View.VISIBLE
            binding.tvPromotion.text = getString(R.string.continue_to_open_exclusive_promotions)
            binding.tvOpenLiveAccount.text = getString(R.string.open_live_account)
        } else {
            binding.viewPromotions.visibility = View.VISIBLE
            binding.tvPromotion.visibility = View.GONE
            binding.tvPromotion.text = getString(R.string.more_app_exclusive_promotions)
            binding.tvOpenLiveAccount.text = getString(R.string.deposit_now)
        }
        binding.banner.setImageLoader(BannerImageLoader())
        binding.banner.setPageStyle(6)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ctlOpenLiveAccount -> {
                // Demo users go to account opening with "souce_open_acount" set to 3. Others open
                // the deposit flow and have RegisterFirstActivity removed from the activity stack.
                // The host activity finishes in both cases.
                if (fromType == 0) {
                    MT4AccountNavigator.openAccount(
                        activity,
                        ("souce_open_acount" to 3).toBundle()
                    )
                } else {
                    openActivity(DepositStep1Activity::class.java)
                    //关闭开户页面
                    ActivityStack.getInstance()
                        .finishActivity(RegisterFirstActivity::class.java)
                }
                activity?.finish()
            }

            R.id.tvHyperlink -> {
                // 跳转优惠券介绍
                openActivity(UseCouponsDetailsActivity::class.java)
            }

            // Back and the demo-account button both leave through exitPage.
            R.id.ctlOpenDemoAccount, R.id.ivBack -> {
                exitPage()
            }
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvHyperlink.setOnClickListener(this)
        binding.ctlOpenLiveAccount.setOnClickListener(this)
        binding.ctlOpenDemoAccount.setOnClickListener(this)
        binding.banner.setOnItemClickListener { position ->
            onBannerItemClick(position)
        }
        // Moves the indicator to the selected page so the dots track the banner.
        binding.banner.setOnPageChangeListener(object : PageChangeAdapter() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.setSelectedPosition(position)
            }
        })
        binding.couponLayout.tvCouponInfo.setOnClickListener {
            onCouponInfoClick(it)
        }
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean, isInit: Boolean) {
        super.onVisibleChanged(isVisibleToUser, isInit)
        // Plays the banner only while the fragment is visible to the user.
        if (isVisibleToUser) {
            binding.banner.startAutoPlay()
        } else {
            binding.banner.stopAutoPlay()
        }
    }

    /**
     * Both requests run independently, and each calls showLoading. hideLoading is called on home
     * success and in both error handlers, but not on coupon success.
     */
    override fun loadData() {
        super.loadData()
        loadHomeData()
        loadCouponData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Releases the banner's resources along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.banner.release()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stopAutoPlay()
    }

    override fun initData() {
        super.initData()
        // Reads the activity intent, not the arguments. A missing extra or a missing activity both
        // give 0.
        fromType = activity?.intent?.getIntExtra("from_type", 0) ?: 0
        arguments?.run {
            registerRequestBean = getSerializable("registerRequestBean") as RegisterRequestBean
        }
    }

    private fun onBannerItemClick(position: Int) {
        // Banner taps do nothing on the demo result.
        if (fromType == 0) {
            return
        }
        // An out-of-range position or a null appJumpDefModel falls back to an empty PushBean.
        MT4AccountNavigator.jump(VauApplication.getContext(), eventList.getOrNull(position)?.appJumpDefModel?:PushBean())
    }

    private fun onCouponInfoClick(view: View) {
        val bundle = Bundle()
        // Opens HtmlActivity with tradeType 3, the coupon title, and the coupon's infoUrl, or an
        // empty URL when no coupon has loaded.
        bundle.putInt("tradeType", 3)
        bundle.putString("title",getString(R.string.deposit_coupon))
        bundle.putString("url", coupon?.infoUrl ?: "")
        startActivity(Intent(requireContext(), HtmlActivity::class.java).putExtras(bundle))
    }

    @SuppressLint("SetTextI18n")
    fun loadHomeData() {
        showLoading()
        val parmasMap = java.util.HashMap<String, Any>()
        val kk = AccountManager.getInstance().getUserInfo()
        // Token, login and serverId are sent only for a logged-in user whose accountType is not
        // "4", with null fields sent as "". timeZone is always sent.
        if (AccountManager.getInstance().isLogin() && kk.accountType != "4") {
            parmasMap["token"] = kk.token ?: ""
            parmasMap["login"] = kk.login ?: ""
            parmasMap["serverId"] = kk.serverId ?: ""
        }
        parmasMap["timeZone"] = ZoneTimeUtils.getTimeZone()
        RequestHelper.subscribe(
            ApiClient.getInstance().getHomeData(parmasMap),
            object : BaseObserver<HomeData>() {
                override fun onHandleSubscribe(fw: Disposable) {
                    // Registers the subscription in compositeDisposable so it can be disposed
                    // together with the fragment's other subscriptions.
                    compositeDisposable.add(fw)
                }

                override fun onSuccess(obj: HomeData?) {
                    hideLoading()
                    // The home call succeeds only with code "00000000". Both lists are cleared
                    // before refilling, so a repeated load doesn't duplicate entries.
                    if ("00000000" == obj?.resultCode) {
                        eventList.clear()
                        imageUrls.clear()
                        eventList.addAll(obj?.data?.obj?.events ?: ArrayList())
                        for (i in eventList.indices) {
                            // A null imgUrl becomes "" to keep the index alignment. For example,
                            // three events whose second has no image give imageUrls of size 3 and
                            // an indicator with 3 points.
                            imageUrls.add(eventList.getOrNull(i)?.imgUrl ?: "")
                        }
                        //设置banner的指示器
                        if (imageUrls.size == 0) {
                            binding.banner.visibility = View.GONE
                            binding.indicator.visibility = View.GONE
                        } else {
                            binding.banner.visibility = View.VISIBLE
                            binding.banner.setImageUrls(imageUrls)
                            binding.indicator.visibility = View.VISIBLE
                            binding.indicator.setPointCount(imageUrls.size)
                            //开启轮播
                            binding.banner.startBanner()
                        }
                    } else {
                        // Any other result code shows the server's msgInfo as a toast.
                        ToastUtil.show(obj?.msgInfo)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                    hideLoading()
                }

            })
    }

    fun loadCouponData() {
        showLoading()
        val parmasMap = java.util.HashMap<String, Any>()
        val kk = AccountManager.getInstance().getUserInfo()
        if (AccountManager.getInstance().isLogin()) {
            parmasMap["userId"] = kk.userId ?: ""
        }
        RequestHelper.subscribe(
            ApiClient.getInstance().getEventsTicket(parmasMap),
            object : BaseObserver<EventsTicketData>() {
                override fun onHandleSubscribe(fw: Disposable) {
                    compositeDisposable.add(fw)
                }

                override fun onSuccess(obj: EventsTicketData?) {
                    // Any code other than "V00000" leaves the coupon UI as initView set it.
                    if (obj?.resultCode != "V00000") return
                    val obj = obj?.data?.obj
                    // With no coupon, the promotions area replaces the promotion line, even on the
                    // demo result where initView chose the opposite.
                    if (obj == null || TextUtils.isEmpty(obj.couponDes)) {
                        binding.ctlCoupon.visibility = View.GONE
                        binding.viewPromotions.visibility = View.VISIBLE
                        binding.tvPromotion.visibility = View.GONE
                    } else {
                        // With a coupon, the card appears and the subtitle is hidden to make room
                        // for it.
                        binding.ctlCoupon.visibility = View.VISIBLE
                        binding.tvSubtitle.visibility = View.GONE
                        coupon = obj
                        showCoupon(obj)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.printStackTrace()
                    hideLoading()
                }

            })
    }

    @SuppressLint("SetTextI18n")
    private fun showCoupon(obj: EventsTicketData.Obj?) {
        // couponType "3", "4" and "5" get specific labels, while any other value, including null,
        // gets the generic discount label.
        binding.couponLayout.tvCouponType.text = getString(when (obj?.couponType) {
            "3" -> R.string.balance_voucher
            "4" -> R.string.credit_voucher
            "5" -> R.string.trade_loss_voucher
            else -> R.string.discount_coupon2
        })
        binding.couponLayout.tvAmount.text = obj?.amountDes ?: ""
        // remainDays fills the format argument, and null is shown as an empty string.
        binding.couponLayout.tvRemainDays.text = getString(R.string.x_days_remaining, obj?.remainDays ?: "")
        // Only aimUser 1 means all users. Any other value, including null, shows the new-users
        // label.
        binding.couponLayout.tvAimUser.text = getString(if (obj?.aimUser == 1) R.string.all_users else R.string.new_users)
        binding.couponLayout.tvCouponDes.text = obj?.couponDes ?: ""
    }

    fun exitPage() {
        // Non-demo results open AccountManagerActivity before finishing, while the demo result
        // simply finishes the host activity.
        if (fromType != 0) {
            openActivity(AccountManagerActivity::class.java)
        }
        activity?.finish()
    }

    companion object

}
