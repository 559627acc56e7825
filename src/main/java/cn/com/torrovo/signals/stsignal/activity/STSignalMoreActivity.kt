/*
 * Shows a paged list of signals matching one criteria string passed in by the launching screen,
 * and routes taps on each row to the detail, copy, deposit and watch actions. Pages are requested
 * through the presenter with moreSignalOnCriteria, and the presenter answers through
 * refreshMoreView or getError, both of which hide the network dialog shown at request time. The
 * adapter holds the current page and last-page state that pull-to-refresh and load-more read. The
 * user's ST account id and open-account type are read once in onCreate and then decide each
 * follow, deposit and watch action: types 0 to 2 trigger an account-type query, type 3 or type 4
 * with ST login act directly, and the remaining cases without ST login show a switch-account
 * dialog.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.databinding.ActivityStSignalMoreBinding
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.adapter.STSignalChildAdapterActivity
import cn.com.torrovo.signals.stSignal.model.ListOfSignalsObject
import cn.com.torrovo.signals.stSignal.model.StMoreSignalDataList
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.model.StSignalParentItemBean
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalMorePresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class STSignalMoreActivity : BaseFrameActivity<StSignalMorePresenter, StSignalModel>(),
    StSignalContract.MoreView {

    private lateinit var binding: ActivityStSignalMoreBinding

    /**
     * Created in initView and holding both the rows and the paging state (currentPage,
     * isLastPage), so refreshMoreView and the load-more listener must not run before initView has
     * assigned it.
     */
    private lateinit var mAdapter: STSignalChildAdapterActivity

    /**
     * Assigned only when the launching intent carries FOLLOW_SIGNAL_PARENT_DATA; otherwise it
     * stays uninitialised and any read would throw. In this class it is read only to set the
     * title.
     */
    private lateinit var mData: StSignalParentItemBean

    // true:已关注  false:未关注， null:未更新
    private var watchOrFans: Boolean? = null

    /**
     * Filled only when the user has an ST login at creation; otherwise it stays empty, and that
     * empty value goes into SignalDetailData and getAccId.
     */
    private var stAccId: String = ""

    private var stToken: String = ""

    /**
     * Sent with every page request and passed to the adapter with each page; it stays empty when
     * the intent has no such extra.
     */
    private var followSignalListCriteria: String = ""

    // 账户类型
    private var openAccountType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStSignalMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ST account record is fetched every time, but its fields are copied only under an ST
        // login.
        var dbStAccInfo = DbManager.getInstance().getStAccountInfo()
        if (DbManager.getInstance().getUserInfo().isStLogin()) {
            stAccId = dbStAccInfo.accountId
            stToken = dbStAccInfo.stToken
        }

        openAccountType = DbManager.getInstance().getUserInfo().openAccountType

        if (intent.getSerializableExtra("FOLLOW_SIGNAL_PARENT_DATA") != null) {
            mData =
                intent.getSerializableExtra("FOLLOW_SIGNAL_PARENT_DATA") as StSignalParentItemBean
            binding.layoutCommonTitle.tvLeft.text = mData.title
        }

        if (intent.getSerializableExtra("FOLLOW_SIGNAL_LIST_CRITERIA") != null) {
            followSignalListCriteria =
                intent.getStringExtra("FOLLOW_SIGNAL_LIST_CRITERIA").toString()
        }

        // Only the title bar's back icon is wired here, and onClick closes the screen for it.
        binding.layoutCommonTitle.ivLeft.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.iv_left) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        mAdapter = STSignalChildAdapterActivity(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // Always starts at page 1, so refreshMoreView clears any existing rows before adding new
        // ones.
        moreSignalOnCriteria(1)
    }


    override fun initListener() {
        super.initListener()
        binding.mRefreshLayout.setOnRefreshListener {
            moreSignalOnCriteria(1)
        }
        // On the last page no request is sent, so load-more is finished here directly; otherwise
        // the next page is requested and finished in refreshMoreView. Example: with currentPage 2,
        // page 3 is requested.
        binding.mRefreshLayout.setOnLoadMoreListener {
            if (!mAdapter.isLastPage()) {
                moreSignalOnCriteria(mAdapter.currentPage + 1)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
            }
        }
    }


    /**
     *  func: 按关注信号条件搜索更多的信号
     */
    fun moreSignalOnCriteria(pageNum: Long) {
        // The dialog shown here is hidden when the presenter reports back through refreshMoreView
        // or getError.
        showNetDialog()
        mPresenter.run {
            getMoreSignalByCriteria(followSignalListCriteria, pageNum)
        }
    }

    // 点击item后查看信号详情
    fun onItemClicked(signalID: String, signalFaceStatus: String) {
        // Only the general login is checked, so stAccId may still be empty. Request code 1003 lets
        // a RESULT_OK from the detail screen also close this screen through onActivityResult.
        if (DbManager.getInstance().isLogin()){
            val bundle = Bundle()
            bundle.putSerializable(
                "ADD_FOLLOW_DATA",
                SignalDetailData(signalID, stAccId, signalFaceStatus)
            )
            openActivity(STSignalDetailActivity::class.java, bundle, 1003)
        }else{
            openActivity(LoginActivity::class.java)
        }
    }

    // 点击item中的follow btn后copy follow
    fun onFollowBtnClicked(
        nickname: String,
        signalID: String,
        profilePictureUrl: String,
        accountLevel: Int,
        faceStatus: String
    ) {
        // The login screen opens only when both the general and the ST login are missing; either
        // one is enough to continue.
        if (!DbManager.getInstance().isLogin() &&
            !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 ||
                openAccountType == 1 ||
                openAccountType == 2) {
                queryMT4AccountType()

            }else if (openAccountType == 4 &&
                DbManager.getInstance().getUserInfo().isStLogin() ||
                openAccountType == 3) {

                var isStarSignal = DbManager.getInstance().getStAccountInfo().isStarSignal
                // Comparing with true makes a null isStarSignal count as not a star signal, so
                // copying goes ahead.
                if(isStarSignal == true) {
                    ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))
                    return
                }

                // The third argument is always 100.0 for copies started from this screen.
                var data = CopySignalData(
                    nickname,
                    signalID,
                    100.0,
                    profilePictureUrl,
                    accountLevel,
                    faceStatus
                )
                var bundle = Bundle()
                bundle.putSerializable("COPY_SIGNAL", data as java.io.Serializable)
                openActivity(StCopyFollowActivity::class.java, bundle)
            } else if (!DbManager.getInstance().getUserInfo().isStLogin()) {
                BaseDialog(this).run {
                    setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))!!
                        .setConfirmStr(resources.getString(R.string.confirm))!!
                        .setButtonListener {
                            val bundle = Bundle()
                            // is_from 2 is the value every switch-account dialog in this screen
                            // sends to the account manager.
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }.show()
                }
            }
        }
    }

    // 点击item中的deposit btn后增资
    fun onDepositBtnClicked(portfolioId: String) {
        // Stays -1 when portfolioId is empty or matches no shared follow order, and the ST branch
        // then returns without opening anything. The loop does not stop early, so with duplicate
        // ids the last match wins.
        var index = -1

        if (!TextUtils.isEmpty(portfolioId)) {
            var allStDetailList = VAUSdkUtils.getInstance().getStShareFollowOrderList()

            allStDetailList.forEachIndexed { i, bean ->
                if (bean.portfolioId == portfolioId) index = i
            }

        }

        if (!DbManager.getInstance().isLogin() &&
            !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 ||
                openAccountType == 1 ||
                openAccountType == 2) {
                queryMT4AccountType()
            }else if (openAccountType == 4 &&
                DbManager.getInstance().getUserInfo().isStLogin() ||
                openAccountType == 3) {
                if (index == -1) {
                    return
                }
                var bundle = Bundle()
                // The index is a position in the list read from VAUSdkUtils and only points at the
                // same order while that list is unchanged.
                bundle.putInt("COPY_POSITION_POSITION", index)
                openActivity(StAddFollowActivity::class.java, bundle)
            } else if (!DbManager.getInstance().getUserInfo().isStLogin()) {
                BaseDialog(this).run {
                    setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))!!
                        .setConfirmStr(resources.getString(R.string.confirm))!!
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }.show()
                }
            }
        }
    }

    /**
     * Returns the ST account id to code that holds this activity; it is empty without an ST login.
     */
    fun getAccId(): String {
        return stAccId
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three request codes act the same: on RESULT_OK the MSG string is forwarded to this
        // screen's caller and the screen closes, and other result codes are ignored.
        when (requestCode) {
            1001 -> {

                // 返回成功后，回传结果并finish当前页
                if (resultCode == RESULT_OK) {
                    val intent = Intent()
                    // When data is null, MSG is put as null.
                    intent.putExtra("MSG", data?.getStringExtra("MSG"))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            1002 -> {
                if (resultCode == RESULT_OK) {
                    val intent = Intent()
                    intent.putExtra("MSG", data?.getStringExtra("MSG"))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            1003 -> {
                if (resultCode == RESULT_OK) {
                    val intent = Intent()
                    intent.putExtra("MSG", data?.getStringExtra("MSG"))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    // 更新View
    override fun refreshMoreView(stAllSignalDataList: StMoreSignalDataList) {
        // Only non-null currentPage and totalPage overwrite the fields, so missing values keep
        // Paging's defaults.
        var paging = STSignalChildAdapterActivity.Paging()

        // 1, 获取当前页
        stAllSignalDataList.currentPage?.let {
            paging.page = it
        }

        // 2, 获取总页面数
        stAllSignalDataList.totalPage?.let {
            paging.totalPages = it
        }

        // 3, 当前页的信号列表
        val signalList = stAllSignalDataList.listOfSignals
        // 4, 如果是第一页先清空数据
        if (paging.page.toInt() == 1) mAdapter.clearData()

        // 5, 更新信号数据
        mAdapter.addData(signalList, paging, followSignalListCriteria)

        hideNetDialog()

        // Both finish calls run on every response, which ends whichever of refresh or load-more
        // started the request.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
    }

    // 追随-关注操作成功
    override fun getFanSuccess(watchOrFans: Boolean) {
        val msg = if (watchOrFans) getString(R.string.followed) else getString(
            R.string.unfollow
        )
        ToastUtils.showToast(msg)
        // The new state is stored first, then the page currently shown is requested again so the
        // rows reflect the change.
        this.watchOrFans = watchOrFans
        updateWatchFans()
        hideNetDialog()
    }


    override fun getError(error: String?) {
        ToastUtils.showToast(error)
        hideNetDialog()
    }


    /**
     *  func: 关注方面的操作--重新加载当前页
     */
    private fun updateWatchFans() {
        // 整体刷新
        moreSignalOnCriteria(mAdapter.currentPage)
    }


    // 点击关注btn
    fun onAddWatchFansBtnClicked(signal: ListOfSignalsObject) {
        if (!DbManager.getInstance().isLogin() &&
            !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 ||
                openAccountType == 1 ||
                openAccountType == 2
            ) {
                queryMT4AccountType()

            } else if (openAccountType == 4 &&
                DbManager.getInstance().getUserInfo().isStLogin() ||
                openAccountType == 3
            ) {
                // A null signalId sends no request and shows nothing to the user.
                signal.signalId?.let {
                    mPresenter.addWatchFans(it)
                }

            }else if (!DbManager.getInstance().getUserInfo().isStLogin()) {
                BaseDialog(this).run {
                    setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))!!
                        .setConfirmStr(resources.getString(R.string.confirm))!!
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }.show()
                }
            }
        }
    }

    // 点击取消关注btn
    fun onRemoveWatchFansBtnClicked(signal: ListOfSignalsObject) {
        if (!DbManager.getInstance().isLogin() &&
            !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 ||
                openAccountType == 1 ||
                openAccountType == 2) {
                queryMT4AccountType()

            }else if (openAccountType == 4 &&
                DbManager.getInstance().getUserInfo().isStLogin() ||
                openAccountType == 3) {
                // A null signalId sends no request, as in onAddWatchFansBtnClicked.
                signal.signalId?.let {
                    mPresenter.removeWatchFans(it)
                }

            } else if (!DbManager.getInstance().getUserInfo().isStLogin()) {
                BaseDialog(this).run {
                    setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))!!
                        .setConfirmStr(resources.getString(R.string.confirm))!!
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }.show()
                }
            }
        }
    }

    private fun queryMT4AccountType() {
        // The presenter query is sent only when ClickUtil.isFastClick returns true; otherwise the
        // method returns with no feedback.
        if (!ClickUtil.isFastClick()) {
            return
        }
        mPresenter.queryStAccountType()
    }

}
