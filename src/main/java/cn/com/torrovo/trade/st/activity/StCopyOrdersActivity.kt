/*
 * Shows one copy-trading subscription, chosen by the COPY_POSITION_POSITION index into the shared
 * follow-order list held by VAUSdkUtils. The screen has header figures, a two-page
 * open-trades/history pager and a settings menu. initParam must run first: it resolves dataBean,
 * fills the menu and tab titles, and builds the two fragments that initView later gives to the
 * pager. initAccountInfo recomputes the money figures from dataBean; the SDK interval callback and
 * the disconnected-data event re-run it, and the event first re-reads dataBean from the shared
 * list. Pause, resume and stop requests go through Retrofit, write start, success and failure
 * entries through DealLogUtil with one shared timestamp, and on success update local state;
 * onDestroy undoes the EventBus and SDKIntervalUtils registrations made in initParam.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.SuccessfulDialog
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.trade.st.fragment.copy.StHistoryCopyOrderFragment
import cn.com.torrovo.trade.st.fragment.order.StFollowerOpenTradesOrderFragment
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StFollowOrderBean

import com.bumptech.glide.Glide
import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StCopyOrdersActivity : BaseActivity(), SDKIntervalCallback {

    /**
     * Stays -1 unless the intent carries the extra; getOrNull(-1) returns null, so dataBean then
     * falls back to an empty StFollowOrderBean. The same index is forwarded to every child screen
     * opened from here.
     */
    var copyPosition = -1
    /**
     * Assigned in initParam before initView and initAccountInfo read it, replaced in onRefresh,
     * and its followingStatus is changed in place after a successful pause or resume.
     */
    private lateinit var dataBean: StFollowOrderBean
    /**
     * Created on first use and reused each time settings is tapped; its dismiss listener is
     * attached once, in initListener.
     */
    private val switchAccountPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(this)
    }

    private val titleList: ArrayList<String> = arrayListOf()

    var fragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * The order must match the positions handled in onItemClick: 0 add funds, 1 remove funds, 2
     * copy SL/TP, 3 pause or resume, 4 stop copying. Only index 3 is ever rewritten.
     */
    var popTitles = arrayListOf<String>()

    /**
     * SDKIntervalUtils invokes this for each registered callback; it only redraws the figures from
     * the current dataBean and does not re-read the shared list.
     */
    override fun onCallback() {
        initAccountInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_copy_orders)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)

        popTitles.add(getString(R.string.add_funds))
        popTitles.add(getString(R.string.remove_funds))
        popTitles.add(getString(R.string.set_copy_sl_tp))
        popTitles.add(getString(R.string.pause_copy))
        popTitles.add(getString(R.string.stop_copying))

        if (intent?.extras?.containsKey("COPY_POSITION_POSITION") == true) {
            copyPosition = intent?.getIntExtra("COPY_POSITION_POSITION", -1) ?: -1
        }

        dataBean = VAUSdkUtils.getInstance().stShareFollowOrderList?.getOrNull(copyPosition) ?: StFollowOrderBean()

        // Only the exact status "ACTIVE_FOLLOWING" offers pause; any other status, including the
        // empty fallback bean, offers resume.
        popTitles[3] =
            getString(if (dataBean.followingStatus == "ACTIVE_FOLLOWING") R.string.pause_copy else R.string.resume_copy)

        // Removing before adding keeps the callback from being registered twice if initParam runs
        // again on the same instance.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)

        titleList.add(getString(R.string.open_trades))
        titleList.add(getString(R.string.history))

        // This local shadows the field and is null when no entry exists at copyPosition, so the
        // history fragment then receives empty strings rather than the fallback bean's values.
        val dataBean = VAUSdkUtils.getInstance().stShareFollowOrderList?.getOrNull(copyPosition)
        // The open-trades fragment receives only the position and looks the entry up itself.
        fragmentList.add(StFollowerOpenTradesOrderFragment.newInstance(1,copyPosition))
        fragmentList.add(
            StHistoryCopyOrderFragment.newInstance(dataBean?.accountId ?: "",dataBean?.portfolioId ?: "",dataBean?.signalName ?: "")
        )
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.copy_orders)

        // For PENDING_CLOSE both the add-funds button and the settings icon are hidden, so none of
        // the menu actions can be reached.
        if(dataBean?.followingStatus == "PENDING_CLOSE"){
            findViewById<LinearLayout>(R.id.llAdd).visibility = View.GONE
            findViewById<ImageView>(R.id.ivSetting).visibility = View.GONE

        }

        Glide.with(context).load(dataBean?.profilePictureUrl).placeholder(R.mipmap.ic_launcher).into(findViewById<ImageView>(R.id.ivAvatar))
        findViewById<TextView>(R.id.tvNickname).text = "${dataBean?.signalName ?: ""}"
        findViewById<TextView>(R.id.tvInvestedValue).text = "$" + dataBean?.balance?.numCurrencyFormat()

        // Levels 1 to 4 each have their own badge, and any other parsed value falls to the fifth;
        // for example "2" gives st_level_second, and "7" gives st_level_five.
        val levelDraw = when(StringToNumberUtil.StringToInt(dataBean?.accountLevel)){
            1 -> R.mipmap.st_level_first
            2 -> R.mipmap.st_level_second
            3 -> R.mipmap.st_level_three
            4 -> R.mipmap.st_level_four
            else -> R.mipmap.st_level_five
        }

        // The face badge is shown only when signalFaceStatus is exactly "3".
        val gmSignal = dataBean?.signalFaceStatus == "3"

        if (gmSignal) {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.ivLevel).setImageResource(levelDraw)
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to the
        // drawable's own minimum size before it is attached to the right side of the nickname.
        val levelDrawable = resources.getDrawable(levelDraw)
        levelDrawable.setBounds(0, 0, levelDrawable.minimumWidth, levelDrawable.minimumHeight) //指定Drawable的宽度和高度
        findViewById<TextView>(R.id.tvNickname).setCompoundDrawables(null, null, levelDrawable, null)

        initAccountInfo()

        // An offscreen limit equal to the fragment count (2) keeps both pages alive while the user
        // swipes between them.
        findViewById<CustomGestureViewPager>(R.id.mViewPager).adapter = BasePagerAdapter(supportFragmentManager, fragmentList as MutableList<Fragment?>)
        findViewById<CustomGestureViewPager>(R.id.mViewPager).offscreenPageLimit = fragmentList.size
        for (title in titleList) {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(title))
        }
        findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<CustomGestureViewPager>(R.id.mViewPager))
        // Every tab gets the same custom layout with its title in tvTab. The selection listener in
        // initListener changes the background of that same tvTab view, so a tab without this
        // custom view would not change.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.setCustomView(R.layout.new_order_table_layout)
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTab)?.text =
            titleList.getOrNull(0) ?: "VAU"

        titleList.forEachIndexed { index, s ->
            if (index != 0) {
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.setCustomView(R.layout.new_order_table_layout)
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tvTab)?.text =
                    s

            }
        }
    }

    /**
     * Worked example: totalHistoryProfit 30, profit 20 and totalAmount 1000 give a total profit of
     * 50 and a rate of 0.05, shown as 50 with 5 in brackets. Balance 900 and marginUsed 100 give
     * equity 920 and free margin 820. A total profit of exactly 0 takes the non-negative colour.
     */
    private fun initAccountInfo() {
        //余额
        findViewById<TextView>(R.id.tvInvestedValue).text = "$" + dataBean?.balance?.numCurrencyFormat()

        // A totalAmount of 0.0 is treated as a 0 rate instead of being divided by.
        val profitRate =
            if (dataBean?.totalAmount == 0.0) 0.0 else (dataBean?.totalHistoryProfit!! + dataBean?.profit!!) / dataBean?.totalAmount!!

        findViewById<TextView>(R.id.tvProfitValue).text =
            "$" + "${(dataBean?.totalHistoryProfit!! + dataBean?.profit!!).numCurrencyFormat()}" + "(${(profitRate * 100).numCurrencyFormat()}" + "%)"
        findViewById<TextView>(R.id.tvEquityValue).text = "$" + "${(dataBean?.balance!! + dataBean?.profit!!).numCurrencyFormat()}"
        findViewById<TextView>(R.id.tvFreeMarginValue).text = "$" + ((dataBean?.balance!! + dataBean?.profit!!) - dataBean?.marginUsed!!).numCurrencyFormat()
        findViewById<TextView>(R.id.tvProfitValue).setTextColor(
            ContextCompat.getColor(
                context,
                if ((dataBean?.totalHistoryProfit!! + dataBean?.profit!!) < 0.0) R.color.ce35728 else R.color.c00c79c
            )
        )
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAdd).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSetting).setOnClickListener(this)
        // Selection only swaps the tvTab background between the rounded shape and transparent;
        // page switching is left to the pager link made in initView.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabAt = findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)
                val textView: TextView? = tabAt?.customView?.findViewById(R.id.tvTab)
                textView?.setBackgroundResource(R.drawable.shape_c034854_r10)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabAt = findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)
                val textView: TextView? = tabAt?.customView?.findViewById(R.id.tvTab)
                textView?.setBackgroundResource(R.color.transparent)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Restores the full window alpha that showPopUpMenuDialog dims to 0.2 while the menu is
        // open.
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1f)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> {
                finish()
            }
            R.id.llAdd -> {
                // This does the same as menu item 0: it opens the add-funds screen with the same
                // position.
                openActivity(StAddFollowActivity::class.java, Bundle().apply {
                    putInt("COPY_POSITION_POSITION", copyPosition)
                })
            }
            R.id.ivSetting -> {
                showPopUpMenuDialog()
            }
        }

    }

    /**
     * The positions handled below follow the order in which initParam filled popTitles.
     */
    private fun showPopUpMenuDialog() {
        switchAccountPopupWindow
            .setData(popTitles, getString(R.string.settings),1)
            .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
                override fun onItemClick(position: Int) {
                    when (position) {
                        0 -> {
                            openActivity(StAddFollowActivity::class.java, Bundle().apply {
                                putInt("COPY_POSITION_POSITION", copyPosition)
                            })
                        }
                        1 -> {
                            openActivity(StRemoveFollowActivity::class.java, Bundle().apply {
                                putInt("COPY_POSITION_POSITION", copyPosition)
                            })
                        }
                        2 -> {
                            openActivity(
                                StStopLossTakeProfitFollowActivity::class.java,
                                Bundle().apply {
                                    putInt("COPY_POSITION_POSITION", copyPosition)
                                })
                        }
                        3 -> {
                            showPauseCopyDialog()
                        }
                        4 -> {
                            // Stop copying sends its request at once, with no confirmation dialog,
                            // unlike pause and resume.
                            stAccountRemoveFollower()

                        }
                    }
                }
            })
            .showAtLocation(findViewById<ConstraintLayout>(R.id.clParent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // The window is dimmed after the popup is shown; the dismiss listener set in initListener
        // restores it.
        ScreenUtil.setAlpha(this, 0.2f)
    }

    /**
     * The message follows the current status, and confirming calls initPauseCopy, which reads the
     * status again itself.
     */
    private fun showPauseCopyDialog() {
        val isPause = dataBean?.followingStatus == "ACTIVE_FOLLOWING"
        val baseDialog = BaseDialog(context)
        baseDialog
            .setMsg(getString(if (isPause) R.string.pause_copy else R.string.resume_copy))
            .setConfirmStr(getString(R.string.yes))
            .setCancelStr(getString(R.string.no))
            .setButtonListener {
                initPauseCopy()
            }.show()
    }

    private fun initPauseCopy() {
        showNetDialog()

        // The status at request time decides which endpoint is called. The callbacks capture this
        // value, so on success the state is flipped to its opposite.
        val isPause = dataBean?.followingStatus == "ACTIVE_FOLLOWING"

        val param = JsonObject().apply {
            // The account id comes from the stored ST account info, not from dataBean; a null
            // value is sent as an empty string.
            addProperty("accountId",  DbManager.getInstance().stAccountInfo.accountId ?: "")
            addProperty("portfolioId", dataBean?.portfolioId ?: "")
        }

        val body = param.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val observable = if(isPause){
            RetrofitHelper.getStHttpService().stAccountPauseFollowing(
                body
            )
        }else{
            RetrofitHelper.getStHttpService().stAccountResumeFollowing(
                body
            )
        }

        // The same label and checkTime are passed to the start entry and to the result entry so
        // the two can be matched.
        val dealLog = "copy trader:${dataBean?.signalName}"
        val checkTime = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog(dealLog,if(isPause)"pause copy" else "resume copy",checkTime)
        HttpUtils.loadData(observable, object : BaseObserver<StBaseData>() {
            override fun onNext(data: StBaseData?) {
                hideNetDialog()
                // Only code "200" counts as success. Any other code shows the server message and
                // logs a failure with that code, while transport errors go to onError and log
                // "-1".
                if (data?.code == "200") {
                    DealLogUtil.getInstance().saveSuccessDealLog(dealLog,if(!isPause)"resume copy" else "pause copy",checkTime)
                    // Updating the local bean and menu title means the next menu and dialog offer
                    // the opposite action without reloading the list.
                    dataBean?.followingStatus = if(isPause) "PAUSED_FOLLOWING" else "ACTIVE_FOLLOWING"
                    popTitles[3] = getString(if (isPause) R.string.resume_copy else R.string.pause_copy)
                    val successfulDialog = SuccessfulDialog(context)
                    // A successful pause swaps in its own image; a resume shows the dialog
                    // unchanged.
                    if (isPause) {
                        successfulDialog
                            .setImageResource(R.mipmap.successful_stop_small)
                    }
                    successfulDialog.show()

                } else {
                    ToastUtils.showToast(data?.msg)
                    DealLogUtil.getInstance().saveFailedDealLog(dealLog,data?.code ?: "",if(isPause)"pause copy" else "resume copy",checkTime)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                // Each subscription is handed to the activity's rxManager instead of being kept
                // here.
                rxManager.add(d)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                hideNetDialog()
                DealLogUtil.getInstance().saveFailedDealLog(dealLog,"-1",if(isPause)"pause copy" else "resume copy",checkTime)
            }

        })
    }

    private fun stAccountRemoveFollower() {
        showNetDialog()


        val dealLog = "copy trader:${dataBean?.signalName}"
        val checkTime = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog(dealLog,"stop copy",checkTime)

        // Unlike pause and resume, the portfolio id is passed directly rather than in a JSON body.
        val observable = RetrofitHelper.getStHttpService().stAccountRemoveFollower(
            dataBean?.portfolioId
        )

        HttpUtils.loadData(observable, object : BaseObserver<StBaseData>() {
            override fun onNext(data: StBaseData?) {
                hideNetDialog()
                if (data?.code == "200") {
                    DealLogUtil.getInstance().saveSuccessDealLog(dealLog,"stop copy",checkTime)
                    // The broadcast lets subscribers reload the copy-order list; this activity's
                    // own onRefresh reacts to the same tag by showing the loading dialog.
                    EventBus.getDefault().post(Constants.REQUEST_ST_COPY_TRADING_ORDERS)
                    SuccessfulDialog(context)
                        .setImageResource(R.mipmap.successful_pause_small)
                        .setButtonListener(object : SuccessfulDialog.DeleteButtonListener{
                            // The screen closes once the success dialog is dismissed.
                            override fun onDismiss() {
                                  finish()
                            }

                        })
                        .show()
                } else {
                    ToastUtils.showToast(data?.msg)
                    DealLogUtil.getInstance().saveFailedDealLog(dealLog,data?.code ?: "","stop copy",checkTime)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                rxManager.add(d)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                hideNetDialog()
                DealLogUtil.getInstance().saveFailedDealLog(dealLog,"-1","stop copy",checkTime)
            }

        })
    }

    /**
     * Receives String events on the main thread. The disconnected-data tag re-reads the entry at
     * the same position, redraws the figures and hides the loading dialog that the copy-orders
     * request tag shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (tag == Constants.APPLICATION_DISCONNECTED_DATA) {
            dataBean = VAUSdkUtils.getInstance().stShareFollowOrderList?.getOrNull(copyPosition) ?: StFollowOrderBean()
            initAccountInfo()
            hideNetDialog()
        } else if (tag == Constants.REQUEST_ST_COPY_TRADING_ORDERS) {
            showNetDialog()
        } else if (tag == "gold_change") {
            VauApplication().tradeRecords()
        }
    }

    /**
     * Undoes both registrations made in initParam, so no events or interval callbacks reach the
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
