/*
 * Shows a screen with a banner header of recommended signals above a grouped list of signals, and
 * sends taps on either one to login, detail, copy, deposit or watch flows. StSignalPresenter holds
 * bannerList, bannerPicList and parentData and calls back refreshRecommendedSignalData,
 * refreshAdapterData, getFanSuccess and getError. Every action button passes the same gate in the
 * same order: the login state, then openAccountType, then the copy-trading login. Watch toggles
 * leave a trail in bannerPosition, childSignalId and watchOrFans, and getFanSuccess reads it to
 * keep the banner entry and every matching list row in step. onCreateView must run before
 * initLayout, and headerView must exist before initListener attaches any banner listener.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.CustomBanner
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalFilterActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalMoreActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalSearchActivity
import cn.com.torrovo.signals.stSignal.adapter.STSignalParentAdapterNew
import cn.com.torrovo.signals.stSignal.model.StAllSignalData
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.model.StSignalParentItemBean
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements StSignalContract.View, so the presenter pushes results back into this fragment
 * through the overridden refresh, success and error methods.
 */
class StSignalFragmentNew : BaseFrameFragment<StSignalPresenter, StSignalModel>(),
    StSignalContract.View {

    /**
     * The header inflated in initLayout and added to the recycler; every banner widget is found
     * through it, and while it is null the safe calls skip those lookups entirely.
     */
    private var headerView: View? = null
    /**
     * Assigned only in initLayout; any refreshAdapterData or updateWatchFans call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: STSignalParentAdapterNew
    /**
     * Holds a watch result only while getFanSuccess runs, and is reset to null at its end;
     * updateRecommendedWatchFans and setSignalPositionItem read it there.
     */
    private var watchOrFans: Boolean? = null
    private var stToken = ""
    /**
     * Read once at view creation and passed as the second argument of every SignalDetailData; it
     * stays empty if the user was not logged in to copy trading at that moment.
     */
    private var stAccId = ""
    /**
     * Cached at view creation, so a change to the stored account type is only seen after the view
     * is created again; -1 matches none of the gate branches.
     */
    private var openAccountType: Int = -1
    /**
     * The banner index whose watch state the next getFanSuccess updates; -1 means no banner entry
     * applies.
     */
    private var bannerPosition: Int = -1
    /**
     * The signalId of the list row whose watch button was last tapped; it is matched against the
     * banner and against every list group, and an empty value matches nothing in
     * checkIfRecommendedHasSignal.
     */
    private var childSignalId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Account state is read before inflation because the click gates later compare against
        // these cached values.
        openAccountType = DbManager.getInstance().userInfo.openAccountType
        // The copy-trading token and account id are only taken when the user is logged in to copy
        // trading; otherwise both keep their empty defaults.
        if (DbManager.getInstance().userInfo.isStLogin) {
            stToken = DbManager.getInstance().stAccountInfo.stToken
            stAccId = DbManager.getInstance().stAccountInfo.accountId
        }
        // View.inflate with a null parent returns the unattached layout root, which the framework
        // then attaches as the fragment's view.
        return View.inflate(context, R.layout.fragment_st_signal_new, null)
    }

    override fun initParam() {
        super.initParam()
        // Registration here is paired with unregister in onDestroy; onEventBus receives nothing
        // without it.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // initLayout uses requireView(), so it only works once onCreateView has returned the
        // inflated layout.
        initLayout()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so coming back from the detail, search or copy
        // screens reloads the banner and the list.
        mPresenter.getRecommendedSignal()
        mPresenter.getAllSignal()
    }

    private fun initLayout() {
        // Load-more is switched off; the only gesture left is pull-to-refresh, which initListener
        // wires to the same two requests as onResume.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.apply {
            setEnableLoadMore(false)
        }

        // Inflated once here; initListener looks up the search, filter and banner views through
        // this reference.
        headerView = View.inflate(context, R.layout.fragment_st_signal_new_header, null)

        requireView().findViewById<MyRecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            mAdapter  = STSignalParentAdapterNew(this@StSignalFragmentNew)
            // The banner header becomes part of the recycler's content rather than a fixed view
            // above it.
            addHeaderView(headerView)
            adapter = mAdapter
            // With nested scrolling off, the recycler does not dispatch nested scroll events to
            // its parents.
            isNestedScrollingEnabled = false
        }


        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            // The image loader is set once at layout time, before any banner data has arrived from
            // the presenter.
            setImageLoader(GlideImageLoader())
        }

        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            setIndicatorGravity(6)
        }
    }

    /**
     * Copies the pending watchOrFans into bannerList[position].isWatched and redraws the header
     * watch button; the parameter is the presenter itself. It does nothing when the banner list is
     * empty or when no result is pending. An out-of-range position skips the write but still
     * redraws the button.
     */
    private fun updateRecommendedWatchFans(data: StSignalPresenter, position: Int) {
        if (data.bannerList.isEmpty()) {
            return
        }

        watchOrFans?.let {
            data.bannerList.getOrNull(position)?.apply {
                data.bannerList.getOrNull(position)?.isWatched = it
            }

            updateFansBtn(it, position)
        }
    }

    override fun initListener() {
        super.initListener()
        headerView?.findViewById<TextView>(R.id.tvSearch)?.apply {
            setOnClickListener {
                // The search screen opens with 1005 as the third argument, distinct from the 1003
                // used for detail and the 1004 used for the more screen.
                openActivity(STSignalSearchActivity::class.java, null, 1005)
            }
        }

        headerView?.findViewById<TextView>(R.id.tvFilter)?.apply {
            setOnClickListener {
                openActivity(STSignalFilterActivity::class.java)
            }
        }

        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            // A banner tap checks only isLogin, not the copy-trading login; a logged-in user goes
            // to the detail screen for that banner entry.
            setOnBannerListener { position ->
                if(!DbManager.getInstance().isLogin){
                    openActivity(LoginActivity::class.java)
                }else{
                    val data = mPresenter.bannerList[position]
                    val bundle = Bundle()
                    // Built from the entry's signalId, the cached stAccId and the face status
                    // turned to text; the same key and the argument 1003 are used by
                    // onItemClicked, so a banner tap and a list-row tap open the detail screen in
                    // the same way.
                    val signalDetailData = SignalDetailData(
                        data.signalId!!,
                        stAccId,
                        data.signalFaceStatus.toString()
                    )
                    bundle.putSerializable("ADD_FOLLOW_DATA", signalDetailData)
                    openActivity(STSignalDetailActivity::class.java, bundle, 1003)
                }
            }
        }


        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            // Each page selection rebuilds the whole header for that page: nickname, rank, face
            // badge, return rate, copy/add button, owner check, watch button and the copy-button
            // listener.
            setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // If the reference is null, a new header is inflated here, and the lookups
                    // below then work on that new instance.
                    if (null == headerView) {
                        headerView =
                            View.inflate(this@StSignalFragmentNew.context, R.layout.fragment_st_signal_new_header, null)
                    }
                    headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.apply {
                        changeIndicator(position)
                    }
                    headerView?.findViewById<TextView>(R.id.tvNickname)?.apply {
                        val data = mPresenter.bannerList.getOrNull(position)
                        // A position with no entry shows an empty nickname rather than failing.
                        text = data?.signalName ?: ""
                    }

                    // Remembered so that a later watch toggle from the header updates this banner
                    // entry in getFanSuccess.
                    bannerPosition = position

                    // Levels 1 to 5 each pick a rank image; any other value, including null,
                    // leaves whatever image the previous page set.
                    val accountLevel = mPresenter.bannerList.getOrNull(position)?.accountLevel
                    when (accountLevel) {
                        1 -> {
                            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                                setImageResource(R.mipmap.st_level_first)
                            }
                        }

                        2 -> {
                            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                                setImageResource(R.mipmap.st_level_second)
                            }
                        }

                        3 -> {
                            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                                setImageResource(R.mipmap.st_level_three)
                            }
                        }

                        4 -> {
                            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                                setImageResource(R.mipmap.st_level_four)
                            }
                        }

                        5 -> {
                            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                                setImageResource(R.mipmap.st_level_five)
                            }
                        }
                    }

                    // The face status is compared as text with "3"; every other value, including a
                    // missing entry, hides both the badge and the spacer beside it.
                    if (mPresenter.bannerList.getOrNull(position)?.signalFaceStatus == "3") {
                        headerView?.findViewById<ImageView>(R.id.ivHeaderFaceStatus)?.apply {
                            visibility = View.VISIBLE
                        }
                        headerView?.findViewById<Space>(R.id.space)?.apply {
                            visibility = View.VISIBLE
                        }
                    } else{
                        headerView?.findViewById<ImageView>(R.id.ivHeaderFaceStatus)?.apply {
                            visibility = View.GONE
                        }
                        headerView?.findViewById<Space>(R.id.space)?.apply {
                            visibility = View.GONE
                        }
                    }

                    val returnRateNum =
                        mPresenter.bannerList.getOrNull(position)?.returnRate?.toDouble()
                    val returnRate = returnRateNum?.times(100)
                    headerView?.findViewById<TextView>(R.id.tvReturnRate)
                        ?.apply {
                            text = StringBuilder()
                                .append(if (returnRate == null) null else DataUtil.format(
                                    returnRate,
                                    2,
                                    false
                                ))
                                .append(" %")
                                .toString()
                        }

                    // isFollowed picks the add icon and label or the copy icon and label; the same
                    // flag below picks which click handler the button gets.
                    if (mPresenter.bannerList.getOrNull(position)?.isFollowed == true) {
                        headerView?.findViewById<ImageView>(R.id.ivSignalCopy)?.apply {
                            setImageResource(R.mipmap.add_signal_icon)
                        }
                        headerView?.findViewById<AppCompatTextView>(R.id.tvSignalCopy)
                            ?.apply { text = getString(R.string.add) }
                    } else {
                        headerView?.findViewById<ImageView>(R.id.ivSignalCopy)?.apply {
                            setImageResource(R.mipmap.copy_signal_icon)
                        }
                        headerView?.findViewById<AppCompatTextView>(R.id.tvSignalCopy)
                            ?.apply { text = getString(R.string.copy) }
                    }

                    // The owner check runs only for a copy-trading login: the user's own signal
                    // hides both the copy and watch buttons, and any other signal shows them.
                    // Without that login, the visibility set by refreshRecommendedSignalData
                    // stays.
                    if (DbManager.getInstance().userInfo.isStLogin){
                        if (mPresenter.bannerList.getOrNull(position)?.signalId == DbManager.getInstance().stAccountInfo.accountId) {
                            headerView?.findViewById<LinearLayout>(R.id.ll_copy_btn)?.apply {
                                visibility = View.GONE
                            }
                            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                                visibility = View.GONE
                            }
                        } else {
                            headerView?.findViewById<LinearLayout>(R.id.ll_copy_btn)?.apply {
                                visibility = View.VISIBLE
                            }
                            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    // A missing entry or a null isWatched is treated as not watched.
                    val watchFans = mPresenter.bannerList.getOrNull(position)?.isWatched ?: false
                    updateFansBtn(watchFans, position)

                    // The listener is replaced on every page selection and captures this position,
                    // so a tap acts on the page selected most recently.
                    if (mPresenter.bannerList.getOrNull(position)?.isFollowed == true) {
                        headerView?.findViewById<LinearLayout>(R.id.ll_copy_btn)?.apply {
                            setOnClickListener {

                                // Stays -1 when no follow order matches, and then the add-follow
                                // screen is not opened.
                                var history: Int = -1

                                // Index of the follow order that belongs to this signal's portfolio
                                if(!TextUtils.isEmpty(mPresenter.bannerList.getOrNull(position)?.followPortFolioId)){
                                    // The loop does not stop early, so if several orders share the
                                    // portfolio id the last matching index wins.
                                    VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { index, order ->
                                        if (order.portfolioId == mPresenter.bannerList.getOrNull(position)?.followPortFolioId) {
                                            history = index
                                        }
                                    }
                                }

                                // The login screen opens only when both the app login and the
                                // copy-trading login are absent.
                                if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
                                    openActivity(LoginActivity::class.java)
                                } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                                    queryMT4AccountType()
                                } else {
                                    if (DbManager.getInstance().userInfo.isStLogin) {
                                        // Opens the add-follow screen with the index of the
                                        // matching follow order; with no match the tap does
                                        // nothing.
                                        if (history != -1) {
                                            val bundle = Bundle()
                                            bundle.putInt("COPY_POSITION_POSITION", history)
                                            openActivity(StAddFollowActivity::class.java, bundle)
                                        }
                                    } else {
                                        // Without a copy-trading login, a dialog asks the user to
                                        // switch, and its confirm button opens account management
                                        // with is_from set to 2.
                                        BaseDialog(requireContext())
                                            .setMsg(this@StSignalFragmentNew.resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                                            .setConfirmStr(this@StSignalFragmentNew.resources.getString(R.string.confirm))
                                            .setButtonListener {
                                                val bundle = Bundle()
                                                bundle.putInt("is_from", 2)
                                                openActivity(
                                                    AccountManagerActivity::class.java,
                                                    bundle
                                                )
                                            }
                                            .show()
                                    }
                                }
                            }
                        }
                    } else {
                        headerView?.findViewById<LinearLayout>(R.id.ll_copy_btn)?.apply {
                            setOnClickListener {
                                if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
                                    openActivity(LoginActivity::class.java)
                                } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                                    queryMT4AccountType()
                                } else {
                                    if (DbManager.getInstance().userInfo.isStLogin) {
                                        // A user whose own account is a star signal gets a toast
                                        // instead of the copy screen.
                                        if (!DbManager.getInstance().stAccountInfo.isStarSignal) {
                                            // Any follow of this signal with status PENDING_CLOSE
                                            // blocks copying; return@setOnClickListener leaves the
                                            // whole click handler, not just this loop step.
                                            VAUSdkUtils.getInstance().stShareFollowOrderList.forEach {
                                                if (it.signalAccountId == mPresenter.bannerList.getOrNull(
                                                        position
                                                    )?.signalId && it.followingStatus == "PENDING_CLOSE"
                                                ) {
                                                    ToastUtils.showToast(
                                                        this@StSignalFragmentNew.resources.getString(
                                                            R.string.being_stopped_copying_cannot_copy_now
                                                        )
                                                    )
                                                    return@setOnClickListener
                                                }
                                            }

                                            val data = mPresenter.bannerList.getOrNull(position)
                                            // The copy data uses a fixed 100.0 as its third value;
                                            // data?.accountLevel!! throws if the entry or its
                                            // level is missing.
                                            val copySignalData = CopySignalData(
                                                data?.signalName,
                                                data?.signalId,
                                                100.0,
                                                data?.profilePictureUrl,
                                                data?.accountLevel!!,
                                                data.signalFaceStatus.toString()
                                            )
                                            val bundle = Bundle()
                                            bundle.putSerializable(
                                                "COPY_SIGNAL",
                                                copySignalData
                                            )
                                            openActivity(StCopyFollowActivity::class.java, bundle)

                                            // The analytics event is logged after the copy screen
                                            // is opened, using an empty name when signalName is
                                            // null.
                                            LogEventUtil.getInstance().setLogEvent(
                                                "discover_page_top_traders_copy_click",
                                                Bundle().apply {
                                                    putString(
                                                        "top_traders_name",
                                                        data.signalName ?: ""
                                                    )
                                                })
                                        } else {
                                            ToastUtils.showToast(this@StSignalFragmentNew.resources.getString(R.string.star_signal_cannot_copy_note))
                                        }
                                    } else {
                                        BaseDialog(requireContext())
                                            .setMsg(this@StSignalFragmentNew.resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                                            .setConfirmStr(this@StSignalFragmentNew.resources.getString(R.string.confirm))
                                            .setButtonListener {
                                                val bundle = Bundle()
                                                bundle.putInt("is_from", 2)
                                                openActivity(
                                                    AccountManagerActivity::class.java,
                                                    bundle
                                                )
                                            }
                                            .show()
                                    }
                                }

                            }
                        }
                    }
                }
            })

        }

        // Pull-to-refresh reloads both data sets; the spinner is stopped later in
        // refreshAdapterData or updateWatchFans.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener {
                mPresenter.getRecommendedSignal()
                mPresenter.getAllSignal()
            }
    }

    /**
     * Sets the header watch icon and its listener from isWatched: a watched signal gets the
     * "complete" icon and a remove request, an unwatched one the "add" icon and an add request.
     * Both requests pass true with -1 positions, so getFanSuccess takes its recommended branch.
     * The listener captures position and records it in bannerPosition.
     */
    private fun updateFansBtn(isWatched: Boolean, position: Int) {
        if (isWatched) {
            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconCompletePerson))
            }

            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                setOnClickListener {
                    if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
                        openActivity(LoginActivity::class.java)
                    }else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                        queryMT4AccountType()
                    }else {
                        if (DbManager.getInstance().userInfo.isStLogin) {
                            // Auto play stops so the banner stays on this page until the result
                            // arrives; the one-second timers in refreshAdapterData and
                            // updateWatchFans start it again.
                            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                                stopAutoPlay()
                            }
                            bannerPosition = position
                            // signalId!! throws if the banner entry at this position is missing or
                            // has no id.
                            mPresenter.removeWatchFans(
                                mPresenter.bannerList.getOrNull(position)?.signalId!!,
                                true,
                                -1,
                                -1
                            )
                        } else {
                            BaseDialog(requireContext())
                                .setMsg(this@StSignalFragmentNew.resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                                .setConfirmStr(this@StSignalFragmentNew.resources.getString(R.string.confirm))
                                .setButtonListener {
                                    val bundle = Bundle()
                                    bundle.putInt("is_from", 2)
                                    openActivity(AccountManagerActivity::class.java, bundle)
                                }
                                .show()
                        }
                    }
                }
            }
        } else {
            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconAddPerson))
            }

            headerView?.findViewById<ImageView>(R.id.ivAddSignal)?.apply {
                setOnClickListener {
                    if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
                        openActivity(LoginActivity::class.java)
                    } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                        queryMT4AccountType()
                    } else {
                        if (DbManager.getInstance().userInfo.isStLogin){
                            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                                stopAutoPlay()
                            }
                            bannerPosition = position
                            mPresenter.addWatchFans(
                                mPresenter.bannerList.getOrNull(position)?.signalId!!,
                                true,
                                -1,
                                -1
                            )
                        }else{
                            BaseDialog(requireContext())
                                .setMsg(this@StSignalFragmentNew.resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                                .setConfirmStr(this@StSignalFragmentNew.resources.getString(R.string.confirm))
                                .setButtonListener {
                                    val bundle = Bundle()
                                    bundle.putInt("is_from", 2)
                                    openActivity(AccountManagerActivity::class.java, bundle)
                                }
                                .show()
                        }

                    }
                }
            }
        }
    }

    /**
     * Sends the account-type query only when ClickUtil.isFastClick() returns true; otherwise the
     * tap is dropped.
     */
    private fun queryMT4AccountType() {
        if (!ClickUtil.isFastClick()) {
            return
        }

        mPresenter.queryStAccountType()
    }


    /**
     * With an empty banner list, the banner card and indicator are hidden. Otherwise auto play
     * stops, the header views are shown, the indicator gets one dot per entry, the images are
     * replaced and the banner restarts. The network dialog is hidden in both cases.
     */
    override fun refreshRecommendedSignalData() {
        if (mPresenter.bannerList.size == 0) {
            headerView?.findViewById<CardView>(R.id.bannerCardView)?.apply {
                visibility = View.GONE
            }
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.apply {
                visibility = View.GONE
            }
        } else {
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                stopAutoPlay()
            }
            headerView?.findViewById<ImageView>(R.id.ivRank)?.apply {
                visibility = View.VISIBLE
            }
            headerView?.findViewById<LinearLayout>(R.id.ll_copy_btn)?.apply {
                visibility = View.VISIBLE
            }
            headerView?.findViewById<CardView>(R.id.bannerCardView)?.apply {
                visibility = View.VISIBLE
            }
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.apply {
                visibility = View.VISIBLE
            }
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.apply {
                initIndicatorCount(mPresenter.bannerList.size)
            }
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                setImages(mPresenter.bannerPicList)
            }
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                start()
            }

        }

        hideNetDialog()
    }


    /**
     * Hands the presenter's grouped data to the adapter and ends the refresh animation after
     * Constants.finishRefreshTime. One second later a Timer task hides the network dialog and
     * restarts banner auto play; java.util.Timer runs that task on its own non-daemon thread, not
     * on the main thread.
     */
    override fun refreshAdapterData() {
        mAdapter.updateChildListData(mPresenter.parentData)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .finishRefresh(Constants.finishRefreshTime)
        Timer("Hide net dialog", false).schedule(object : TimerTask() {
            override fun run() {
                hideNetDialog()
                headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                    startAutoPlay()
                }
            }
        }, 1000)
    }

    /**
     * Runs after an add or remove watch request succeeds. A header toggle writes the result into
     * the banner entry at bannerPosition and reloads the whole list. A list toggle patches the
     * banner only if the signal appears there. Example: watching signal X at row 2 of group 1,
     * where X is banner page 0, sets bannerPosition to 0, marks that entry watched, redraws the
     * header button, then patches row 2 and every other row with id X.
     */
    override fun getFanSuccess(
        watchOrFans: Boolean,
        isRecommended: Boolean,
        position: Int,
        parentPosition: Int
    ) {
        ToastUtils.showToast( if (watchOrFans) getString(R.string.followed) else getString(R.string.unfollow))

        // Stashed in the field so updateRecommendedWatchFans and setSignalPositionItem can read
        // it; it is cleared again at the end of this method.
        this.watchOrFans = watchOrFans
        if (isRecommended) {
            if (bannerPosition != -1) {
                updateRecommendedWatchFans(mPresenter, bannerPosition)
            }
            updateWatchFans()
        } else {
            if (checkIfRecommendedHasSignal()) { //检查推荐信号列表是否有这个信号
                bannerPosition = getSignalPosition()
                if (bannerPosition != -1) {
                    updateRecommendedWatchFans(mPresenter, bannerPosition)
                }
            }
            updateWatchFans(position, parentPosition, watchOrFans)
        }

        this.watchOrFans = null
    }

    /**
     * Returns the first banner index whose signalId equals childSignalId, or -1 when there is
     * none.
     */
    private fun getSignalPosition(): Int {
        for (i in mPresenter.bannerList.indices) {
            if (mPresenter.bannerList.getOrNull(i)?.signalId == childSignalId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns false at once for an empty banner list or an empty childSignalId; otherwise it
     * returns true on the first matching entry.
     */
    private fun checkIfRecommendedHasSignal(): Boolean {
        if (mPresenter.bannerList.isEmpty() || childSignalId.isEmpty()) {
            return false
        } else {
            mPresenter.bannerList.forEach {
                if (it.signalId == childSignalId) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Sets isWatched from watchOrFans on every list row across all groups whose signalId equals
     * childSignalId, so a signal listed in several groups stays consistent. childData!! throws for
     * a group without child data, and watchOrFans!! requires a pending result, which only holds
     * inside getFanSuccess. The adapter is refreshed after each match.
     */
    private fun setSignalPositionItem() {
        for (j in mPresenter.parentData.indices) {
            val childData = mPresenter.parentData.getOrNull(j)?.childData!!
            for (i in childData.indices) {
                if (mPresenter.parentData.getOrNull(j)?.childData?.getOrNull(i)?.signalId == childSignalId) {
                    mPresenter.parentData.getOrNull(j)?.childData?.getOrNull(i)
                        ?.apply { isWatched = watchOrFans!! }
                    mAdapter.updateChildListData(mPresenter.parentData)
                }
            }
        }
    }

    /**
     * Returns true as soon as any group contains a row with childSignalId.
     */
    private fun checkIfOthersHasSignal(): Boolean {
        mPresenter.parentData.forEach {
            it.childData.forEach { childData ->
                if (childData.signalId == childSignalId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows the presenter's message and hides the network dialog; the pull-to-refresh spinner is
     * not ended here.
     */
    override fun getError(msg: String) {
        ToastUtils.showToast(msg)
        hideNetDialog()
    }

    /**
     * Banner auto play follows visibility, so a hidden fragment does not keep cycling pages.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                startAutoPlay()
            }
        } else {
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                stopAutoPlay()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopped here as well, because onStop can happen without a visibility change being
        // reported.
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            stopAutoPlay()
        }
    }

    /**
     * Opens the more screen for one group, passing a copy of its title and rows together with a
     * criterion code. The code is found by comparing the title with localised strings: a title
     * equal to the most-copied string gives "COPIED". Any unmatched title, or a null group, gives
     * "", and a null group or null childData stores null as the group data.
     */
    fun onMoreClicked(position: Int) {
        val data = mPresenter.parentData.getOrNull(position)
        val bundle = Bundle()
        bundle.putSerializable(
            "FOLLOW_SIGNAL_PARENT_DATA",
            if (data == null || data.childData == null) null else StSignalParentItemBean(
                data.title,
                data.childData
            )
        )

        val listCriterion = when (data?.title) {
            resources.getString(R.string.highest_return_1year) -> {
                "HIGHESTRETURN"
            }

            resources.getString(R.string.most_copied_aum) -> {
                "COPIEDAUM"
            }

            resources.getString(R.string.most_copied) -> {
                "COPIED"
            }

            resources.getString(R.string.most_traded) -> {
                "TRADED"
            }

            else -> {
                ""
            }
        }
        bundle.putSerializable("FOLLOW_SIGNAL_LIST_CRITERIA", listCriterion)
        openActivity(STSignalMoreActivity::class.java, bundle, 1004)
    }

    /**
     * Only signalID and ifFaceCert, plus the cached stAccId, go into the detail data; logged-out
     * users are sent to login first.
     */
    fun onItemClicked(
        nickname: String, signalID: String,
        portfolioId: String,
        followPortfolioId: String,
        isFollowed: Boolean,
        accountLevel: Int,
        watched: Boolean,
        signalCreateTime: Long,
        ifFaceCert: String
    ) {

        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }

        val bundle = Bundle()
        val signalDetailData = SignalDetailData(
            signalID,
            stAccId,
            ifFaceCert
        )
        bundle.putSerializable("ADD_FOLLOW_DATA", signalDetailData)
        openActivity(STSignalDetailActivity::class.java, bundle, 1003)
    }

    /**
     * Walks the shared gate. Types 3, or 4 with a copy-trading login, open the copy screen unless
     * the user's own account is a star signal. Without a copy-trading login the switch dialog
     * appears. A copy-trading login with any other type, such as the initial -1, does nothing. &&
     * binds tighter than ||, so the third condition reads (type 4 and copy-trading login) or type
     * 3.
     */
    fun onFollowBtnClicked(selectedData: StAllSignalData) {
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            queryMT4AccountType()
        } else if (openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin || openAccountType == 3) {
            if (DbManager.getInstance().stAccountInfo.isStarSignal){
                ToastUtils.showToast(requireContext().resources.getString(R.string.star_signal_cannot_copy_note))
                return
            }

            // accountLevel!! throws when the selected row has no account level.
            val data = CopySignalData(
                selectedData.signalName,
                selectedData.signalId,
                100.0,
                selectedData.profilePictureUrl,
                selectedData.accountLevel!!,
                selectedData.signalFaceStatus.toString()
            )
            LogEventUtil.getInstance().setLogEvent(
                "discover_page_top_traders_copy_click",
                Bundle().apply {
                    putString(
                        "top_traders_name",
                        selectedData.signalName ?: ""
                    )
                })
            val bundle = Bundle()
            bundle.putSerializable("COPY_SIGNAL", data)
            openActivity(StCopyFollowActivity::class.java, bundle)
        } else if (!DbManager.getInstance().userInfo.isStLogin) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    /**
     * The same deposit flow as the followed-banner copy button: find the follow order index for
     * this portfolio, then pass the gate and open add-follow only when an index was found.
     */
    fun onDepositBtnClicked(followPortFolioId: String) {
        var history: Int = -1

        // Index of the follow order that belongs to this portfolio
        if(!TextUtils.isEmpty(followPortFolioId)){
            VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { index, order ->
                if (order.portfolioId == followPortFolioId) {
                    history = index
                }
            }
        }

        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            queryMT4AccountType()
        } else if (openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin || openAccountType == 3) {
            if (history != -1) {
                val bundle = Bundle()
                bundle.putInt("COPY_POSITION_POSITION", history)
                openActivity(StAddFollowActivity::class.java, bundle)
            }
        } else if (!DbManager.getInstance().userInfo.isStLogin) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    /**
     * Records childSignalId before the request so getFanSuccess can find the same signal in the
     * banner and in other groups. isRecommended is false and both positions are passed through for
     * the row patch. A null signalId sends no request, and childSignalId becomes the text "null".
     */
    fun onWatchFansBtnClicked(childData: StAllSignalData, position: Int, parentPosition: Int) {
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            queryMT4AccountType()
        } else if (openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin || openAccountType == 3) {
            childSignalId = childData.signalId.toString()
            childData.signalId?.let {
                mPresenter.addWatchFans(
                    it,
                    false,
                    parentPosition,
                    position
                )
            }
        } else if (!DbManager.getInstance().userInfo.isStLogin) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    /**
     * The mirror of onWatchFansBtnClicked for removing a watch, with the same gate, the same
     * recorded childSignalId and the same passed positions.
     */
    fun onRemoveWatchFansBtnClicked(childData: StAllSignalData, position: Int, parentPosition: Int) {
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().userInfo.isStLogin) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            queryMT4AccountType()
        } else if (openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin || openAccountType == 3) {
            childSignalId = childData.signalId.toString()
            childData.signalId?.let {
                mPresenter.removeWatchFans(
                    it,
                    false,
                    parentPosition,
                    position
                )
            }
        } else if (!DbManager.getInstance().userInfo.isStLogin) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    /**
     * After a header toggle the whole list is fetched again instead of patching single rows,
     * because the signal's position in the list is not known there.
     */
    private fun updateWatchFans() {
        mPresenter.getAllSignal()
    }

    /**
     * Patches the tapped row, refreshes the adapter and then syncs every other row with the same
     * signal. It then ends the refresh spinner and uses the same one-second Timer as
     * refreshAdapterData to hide the dialog and restart auto play. An out-of-range position or
     * parentPosition skips only the patch of the tapped row.
     */
    private fun updateWatchFans(position: Int, parentPosition: Int, watchOrFans: Boolean) {
        mPresenter.parentData.getOrNull(parentPosition)?.childData?.getOrNull(position)?.apply {
            mPresenter.parentData.getOrNull(parentPosition)?.childData?.getOrNull(position)?.isWatched = watchOrFans
        }
        mAdapter.updateChildListData(mPresenter.parentData)
        if (checkIfOthersHasSignal()) {
            setSignalPositionItem()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .finishRefresh(Constants.finishRefreshTime)
        Timer("Hide net dialog", false).schedule(object : TimerTask() {
            override fun run() {
                hideNetDialog()
                headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
                    startAutoPlay()
                }
            }
        }, 1000)
    }


    /**
     * Delivered on the main thread; only REQUEST_ST_COPY_TRADING_ORDERS triggers a reload of both
     * data sets, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            Constants.REQUEST_ST_COPY_TRADING_ORDERS -> {
                mPresenter.getRecommendedSignal()
                mPresenter.getAllSignal()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends event delivery for the rest of the fragment's life, and
        // releaseBanner then frees the banner.
        EventBus.getDefault().unregister(this)
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.apply {
            releaseBanner()
        }
    }

}
