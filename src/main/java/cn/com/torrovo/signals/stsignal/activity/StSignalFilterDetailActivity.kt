/*
 * Shows a list of filtered signals passed in through the Intent, and lets the user follow, copy,
 * watch or unwatch each row or open its detail page. onCreate reads the account's copy-trading
 * flag and followType, then readIntentExtras fills the list, the four summary labels and the eight
 * numeric bounds, and only then does initView bind them, so that order must hold. The public row
 * actions check login and followType, then ask the presenter for the account type, open another
 * page, call the presenter, or show a dialog to switch accounts. Presenter results come back
 * through c, C, z and P, and EventBus events either rerun the filter with the stored bounds or
 * replace the list.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.model.SignalSearchData
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalFilterDetailPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StFollowOrderBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountManager
import unnamed.ConfirmDialog
import unnamed.EventTags
import unnamed.LoginChecker
import unnamed.ShareDataManager
import unnamed.SignalSearchAdapter
import unnamed.StSignalFilterDetailBinding
import unnamed.StSignalFilterDetailView
import unnamed.ToastUtil

/**
 * 交易信号搜索页
 */
class StSignalFilterDetailActivity :
    BaseFrameActivity<StSignalFilterDetailPresenter, StSignalModel>(), StSignalFilterDetailView {
    lateinit var binding: StSignalFilterDetailBinding
    lateinit var mAdapter: SignalSearchAdapter

    /**
     * The Intent must supply each of these labels, because initView reads all four and reading an
     * unassigned lateinit throws.
     */
    private lateinit var returnScreenData: String
    private lateinit var copiersScreenData: String
    private lateinit var aumScreenData: String
    private lateinit var profitOrderScreenData: String
    /**
     * The eight bounds fall back to 0 when their extras are absent, and each filter refresh passes
     * them unchanged, in this order, to getFilterSignal.
     */
    private var returnAmtFrom: Int = 0
    private var returnAmtTo: Int = 0
    private var aumAmtFrom = 0
    private var aumAmtTo: Int = 0
    private var copiersAmtFrom: Int = 0
    private var copiersAmtTo: Int = 0
    private var profitOrderFrom: Int = 0
    private var profitOrderTo: Int = 0

    /**
     * The adapter is built around this reference, and updateWatchState indexes it by position, so
     * it must stay in step with the rows shown.
     */
    private var signalSearchDataList = arrayListOf<SignalSearchData>()

    /**
     * Name and avatar are filled only for copy-trading accounts and stay empty otherwise; only the
     * avatar is passed on, to the detail page.
     */
    private var userName: String = ""
    private var userAvatarUrl: String = ""
    /**
     * Stays -1 until onCreate reads it; 0, 1 and 2 trigger an account-type query, while 3, or 4 on
     * a copy-trading account, let row actions proceed.
     */
    private var followType = -1 //账户交易类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StSignalFilterDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (AccountManager.getInstance().accountData.isCopyTrading) {
            userName = AccountManager.getInstance().userInfo.userName ?: ""
            userAvatarUrl = AccountManager.getInstance().userInfo.avatarUrl ?: ""
        }
        followType = AccountManager.getInstance().accountData.followType

        // Has to run before initView, which reads the list and the labels set here.
        readIntentExtras()

        //初始化标题栏
        binding.b.f.text = getString(R.string.filters)
        binding.b.c.setOnClickListener(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initParams, so events stop arriving once the page is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(tag: String) {
        // Any other String event is ignored; a match reruns the filter with the bounds read from
        // the Intent.
        if (tag == EventTags.filterSignalTag) {
            presenter.getFilterSignal(
                returnAmtFrom,
                returnAmtTo,
                aumAmtFrom,
                aumAmtTo,
                copiersAmtFrom,
                copiersAmtTo,
                profitOrderFrom,
                profitOrderTo
            )
        }
    }

    override fun initParams() {
        super.initParams()
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // The adapter gets the list already read from the Intent, since initView runs after
        // readIntentExtras.
        mAdapter = SignalSearchAdapter(this@StSignalFilterDetailActivity, signalSearchDataList)
        binding.d.apply {
            layoutManager = LinearLayoutManager(this@StSignalFilterDetailActivity)
            adapter = mAdapter
        }

        binding.h.text = returnScreenData
        binding.e.text = copiersScreenData
        binding.f.text = aumScreenData
        binding.g.text = profitOrderScreenData
    }

    /**
     * 跳转到账户管理页(跟随弹窗)
     */
    fun openAddFollowOrCopy(mData: MutableList<SignalSearchData>,position: Int) {
        // The user is sent to login only when both checks fail, so a copy-trading account passes
        // even when isLogin is false.
        if (!AccountManager.getInstance().isLogin && !AccountManager.getInstance().accountData.isCopyTrading) {
            //未登录 且 不是跟单账户
            startPage(LoginActivity::class.java)
            return
        }

        // Worked cases: followType 4 with copy trading proceeds; followType 4 without copy trading
        // shows the switch dialog; followType 5 on a copy-trading account matches neither branch
        // and does nothing.
        when (followType) {
            0, 1, 2 -> queryAccountType()

            else -> {
                // && binds tighter than ||, so this reads (followType == 4 && isCopyTrading) ||
                // followType == 3.
                if (followType == 4 && AccountManager.getInstance().accountData.isCopyTrading || followType == 3)
                {
                    //登录后 当前账户 为跟单账户
                    val followOrderBean: StFollowOrderBean? =
                        ShareDataManager.getInstance().stFollowOrders.find {
                            // The first follow order whose portfolioId equals the row's
                            // followPortFolioId wins; a position out of range gives null, which
                            // can match only an order whose portfolioId is also null.
                            it.portfolioId == mData.getOrNull(position)?.followPortFolioId
                        }
                    // Nothing opens if no order matches or its signalAccountId is null.
                    followOrderBean?.let { it.signalAccountId?.let { it1 ->
                        val bundle = Bundle()
                        bundle.putString("signal_id", it1)
                        startPageWithBundle(StAddFollowActivity::class.java, bundle)
                    } }
                }
                else if (!AccountManager.getInstance().accountData.isCopyTrading) {
                    //弹窗：您当前不是跟单交易账户。您需要切换到跟单账户，才可以跟随交易信号进行跟单交易
                    //确认键：前往交易账户管理页
                    ConfirmDialog(this@StSignalFilterDetailActivity).setMessage(
                        getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                    ).setConfirmText(getString(R.string.confirm)).setOnConfirmListener {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        startPageWithBundle(AccountManagerActivity::class.java, bundle)
                    }
                        .show()
                }
            }
        }
    }

    /**
     * 跳转到账户管理页(点击一键复制)
     */
    fun openCopyFollow(
        mData: MutableList<SignalSearchData>, position: Int
    ) {
        if (!AccountManager.getInstance().isLogin && !AccountManager.getInstance().accountData.isCopyTrading) {
            //未登录 且 不是跟单账户
            startPage(LoginActivity::class.java)
            return
        }

        when (followType) {
            0, 1, 2 -> queryAccountType()

            else -> {
                if (followType == 4 && AccountManager.getInstance().accountData.isCopyTrading || followType == 3)
                {
                    //登录后 当前账户 为跟单账户
                    val copySignal = CopySignalData(
                        mData.getOrNull(position)?.signalName,
                        mData.getOrNull(position)?.signalId,
                        100.0,
                        mData.getOrNull(position)?.profilePictureUrl,
                        mData.getOrNull(position)?.accountLevel ?: 0
                    )
                    val bundle = Bundle()
                    bundle.putSerializable("COPY_SIGNAL", copySignal)
                    //打开 st 一键复制页
                    startPageWithBundle(StCopyFollowActivity::class.java, bundle)
                }
                else if (!AccountManager.getInstance().accountData.isCopyTrading) {
                    //弹窗：您当前不是跟单交易账户。您需要切换到跟单账户，才可以跟随交易信号进行跟单交易
                    //确认键：前往交易账户管理页
                    ConfirmDialog(this@StSignalFilterDetailActivity).setMessage(
                        getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                    ).setConfirmText(getString(R.string.confirm)).setOnConfirmListener {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        startPageWithBundle(AccountManagerActivity::class.java, bundle)
                    }.show()
                }
            }
        }
    }

    /**
     * 打开信号源详情页
     */
    fun openSignalSourceDetail(
        mList: MutableList<SignalSearchData>, position: Int
    ) {
        // Unlike the other actions, only isLogin is checked here, so a copy-trading account that
        // is not logged in is still sent to login.
        if (!AccountManager.getInstance().isLogin) {
            //未登录
            startPage(LoginActivity::class.java)
            return
        }

        val bundle = Bundle()
        bundle.putSerializable(
            "ADD_FOLLOW_DATA", SignalDetailData(
                mList.getOrNull(position)?.signalId ?: "", userAvatarUrl
            )
        )
        // The result comes back under request code 1003.
        startPageForResult(StSignalSourceDetailActivity::class.java, bundle, 1003)
    }

    /**
     * 取消收藏 Follow
     */
    fun removeWatchFans2(childData: SignalSearchData, position: Int) {
        if (!AccountManager.getInstance().isLogin && !AccountManager.getInstance().accountData.isCopyTrading) {
            startPage(LoginActivity::class.java)
            return
        }

        when (followType) {
            0, 1, 2 -> queryAccountType()

            else -> {
                // Same account rule as the follow and copy actions.
                if (followType == 4 && AccountManager.getInstance().accountData.isCopyTrading || followType == 3)
                {
                    // st 取消收藏 Follow
                    childData.signalId?.let { presenter.removeWatchFans(it, position) }
                }
                else if (!AccountManager.getInstance().accountData.isCopyTrading) {
                    //弹窗：您当前不是跟单交易账户。您需要切换到跟单账户，才可以跟随交易信号进行跟单交易
                    //确认键：前往交易账户管理页
                    ConfirmDialog(this@StSignalFilterDetailActivity).setMessage(
                        getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                    ).setConfirmText(getString(R.string.confirm)).setOnConfirmListener {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        startPageWithBundle(AccountManagerActivity::class.java, bundle)
                    }.show()
                }
            }
        }
    }

    /**
     * 收藏 Follow
     */
    fun addWatchFans2(childData: SignalSearchData, position: Int) {
        if (!AccountManager.getInstance().isLogin && !AccountManager.getInstance().accountData.isCopyTrading) {
            startPage(LoginActivity::class.java)
            return
        }

        when (followType) {
            0, 1, 2 -> queryAccountType()

            else -> {
                if (followType == 4 && AccountManager.getInstance().accountData.isCopyTrading || followType == 3) {
                    //st 收藏 Follow
                    childData.signalId?.let { presenter.addWatchFans(it, position) }
                } else if (!AccountManager.getInstance().accountData.isCopyTrading) {
                    //弹窗：您当前不是跟单交易账户。您需要切换到跟单账户，才可以跟随交易信号进行跟单交易
                    //确认键：前往交易账户管理页
                    ConfirmDialog(this).setMessage(
                        getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                    ).setConfirmText(getString(R.string.confirm)).setOnConfirmListener {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        startPageWithBundle(AccountManagerActivity::class.java, bundle)
                    }.show()
                }
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }
        }
    }

    /**
     * 读取Intent传递的数据
     */
    private fun readIntentExtras() {
        // The extra is read twice, and its content is cast to ArrayList<SignalSearchData> without
        // a type check.
        if (intent.getSerializableExtra("SIGNAL_SEARCH_DATA") != null) {
            signalSearchDataList =
                intent.getSerializableExtra("SIGNAL_SEARCH_DATA") as ArrayList<SignalSearchData>
        }

        if (intent.getStringExtra("RETURN") != null) {
            returnScreenData = intent.getStringExtra("RETURN")!!
        }

        if (intent.getStringExtra("COPIERS") != null) {
            copiersScreenData = intent.getStringExtra("COPIERS")!!
        }

        if (intent.getStringExtra("AUM") != null) {
            aumScreenData = intent.getStringExtra("AUM")!!
        }

        if (intent.getStringExtra("PROFITORDER") != null) {
            profitOrderScreenData = intent.getStringExtra("PROFITORDER")!!
        }

        // Missing extras give 0 for both ends of each range.
        returnAmtFrom = intent.getIntExtra("RETURN_AMT_FROM", 0)
        returnAmtTo = intent.getIntExtra("RETURN_AMT_TO", 0)

        aumAmtFrom = intent.getIntExtra("AUM_AMT_FROM", 0)
        aumAmtTo = intent.getIntExtra("AUM_AMT_TO", 0)

        copiersAmtFrom = intent.getIntExtra("COPIERS_AMT_FROM",0)
        copiersAmtTo = intent.getIntExtra("COPIERS_AMT_TO", 0)

        profitOrderFrom = intent.getIntExtra("PROFITORDER_FROM", 0)
        profitOrderTo = intent.getIntExtra("PROFITORDER_TO", 0)
    }

    /**
     * 查询当前的账户类型
     */
    private fun queryAccountType() {
        // When not logged in, this returns without any message, so the row action has no visible
        // effect.
        if (!LoginChecker.isLoggedIn()) return
        presenter.queryStAccountType()
    }

    /**
     * 收藏状态变更
     */
    private fun updateWatchState(isWatch: Boolean, mPosition: Int) {
        // The position comes from the presenter callback and must still be a valid index into
        // signalSearchDataList, or this throws.
        signalSearchDataList[mPosition].apply {
            watched = isWatch
        }
        // The adapter receives the whole list along with the changed position.
        mAdapter.updateItem(signalSearchDataList, mPosition)
    }

    /**
     * Shows the presenter's message and clears the loading state.
     */
    override fun c(msg: String?) {
        ToastUtil.show(msg)
        hideLoading()
    }

    /**
     * 关闭页面
     */
    override fun C(resCode: Int, responseMsg: String) {
        // The caller receives resCode as the result code, with responseMsg under "MSG", before
        // this page finishes.
        val intent = Intent().apply {
            putExtra("MSG", responseMsg)
        }
        setResult(resCode, intent)
        finish()
        hideLoading()
    }

    /**
     * Only the adapter receives arrayList; the signalSearchDataList field keeps its earlier
     * reference.
     */
    override fun z(arrayList: ArrayList<SignalSearchData>) {
        mAdapter.setData(arrayList)
        hideLoading()
    }

    /**
     * Shows the followed or unfollow toast, then marks the row's watched state and redraws it.
     */
    override fun P(isWatch: Boolean, mPosition: Int) {
        ToastUtil.show(
            if (isWatch) {
                getString(R.string.followed)
            } else {
                getString(R.string.unfollow)
            }
        )
        updateWatchState(isWatch, mPosition)
        hideLoading()
    }

    /**
     * Replaces both the field and the adapter data, so later watch updates index into this new
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mEventBus(SignalSearchData : ArrayList<SignalSearchData>)
    {
        this.signalSearchDataList = SignalSearchData
        mAdapter.setData(this.signalSearchDataList)
    }
}
