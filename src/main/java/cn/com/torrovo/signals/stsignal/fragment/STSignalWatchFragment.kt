/*
 * Shows the watch list for one signal and routes taps on its rows to copy, deposit, detail and
 * watch/unwatch actions. The list is fetched through the presenter and arrives in
 * getWatchFansListSuccess, which replaces objList and refreshes the adapter. Each action handler
 * checks openAccountType and the copy-trading login flag, both read from DbManager. Types 0–2 go
 * through queryMT4AccountType, type 3 (or type 4 with copy-trading login) performs the action, and
 * any other case without copy-trading login opens the account-manager prompt. Watch/unwatch
 * results return through getFanSuccess, which patches one row and posts a refresh event. EventBus
 * is registered in initParam and unregistered in onDestroy, and it reloads the list on
 * REQUEST_ST_COPY_TRADING_ORDERS.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.databinding.FragmentStFollowSignalBinding
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.signals.stSignal.adapter.STSignalWatchAdapter
import cn.com.torrovo.signals.stSignal.model.SignalInfo
import cn.com.torrovo.signals.stSignal.model.SignalWatchFans
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StWatchFansPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StFollowOrderBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class STSignalWatchFragment :
    BaseFrameFragment<StWatchFansPresenter, StSignalModel>, StSignalContract.WatchFansView {

    private val signalId: String
    private var _binding: ViewBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView has
     * assigned _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var watchListAdapter: STSignalWatchAdapter

    /**
     * The whole list is swapped on every successful fetch, and updateWatchFans indexes it with
     * adapter positions, so it must hold the same items the adapter was last given.
     */
    private var objList = arrayListOf<SignalInfo>()

    var fragment: STSignalWatchFragment? = null
        private set
    /**
     * Both stay empty unless the user was logged into copy trading when the view was created;
     * stAccId is passed on to the detail screen.
     */
    private var stToken = ""
    private var stAccId = ""

    /**
     * Stays -1 until onCreateView reads it, and -1 matches neither of the first two branches in
     * the click handlers.
     */
    private var openAccountType = -1

    constructor(signalId: String) {
        this.signalId = signalId
    }

    private fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentStFollowSignalBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateViewBinding(inflater, container)

        mRecyclerView = binding.root.findViewById(R.id.mRecyclerView)
        // Token and account id are read once per view creation, so a later copy-trading login is
        // not seen here until the view is rebuilt.
        if (DbManager.getInstance().getUserInfo().isStLogin) {
            DbManager.getInstance().getStAccountInfo().stToken
                .let { stToken = it }
            DbManager.getInstance().getStAccountInfo().accountId
                .let { stAccId = it }
        }
        openAccountType = DbManager.getInstance().getUserInfo().openAccountType
        initLayout()
        return binding.root
    }

    override fun initParam() {
        super.initParam()
        // Registration here is paired with the unregister in onDestroy; registering twice without
        // that pairing would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收EventBus传递的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Any other tag is ignored.
        when (tag) {
            Constants.REQUEST_ST_COPY_TRADING_ORDERS ->{
                getWatchFans()
            }
        }
    }

    private fun initLayout() {
        // The list request goes out before the adapter is assigned below, and
        // getWatchFansListSuccess dereferences watchListAdapter, so the reply must arrive after
        // this method finishes.
        getWatchFans()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        watchListAdapter =
            STSignalWatchAdapter(
                this@STSignalWatchFragment.requireContext(),
                objList,
                this
            )
        mRecyclerView.adapter = watchListAdapter
    }

    fun onFollowBtnClicked(
        nickname: String,
        signalID: String,
        portfolioId: String,
        profileUrl: String?,
        followed: Boolean,
        accountLevel: Int,
        faceStatus: String
    ) {
        // Example: type 4 without copy-trading login fails the second test and reaches the last
        // branch, which shows the switch prompt. Type 3 copies even without that login. A value
        // such as 5 with copy-trading login matches no branch, so nothing happens.
        if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            queryMT4AccountType()
        } else if ((openAccountType == 4 && DbManager.getInstance()
                .getUserInfo().isStLogin) || openAccountType == 3
        ) {
            // Copying is blocked with a toast when the current copy-trading account is itself a
            // star signal.
            val isStarSignal = DbManager.getInstance().getStAccountInfo().isStarSignal
            if (isStarSignal) {
                ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))
            } else {
                val bundle = Bundle()
                val copySignalData = CopySignalData(
                    nickname,
                    signalID,
                    100.0,
                    profileUrl,
                    accountLevel,
                    faceStatus
                )
                // The copy data travels to StCopyFollowActivity as a Serializable under the
                // "COPY_SIGNAL" key.
                bundle.putSerializable("COPY_SIGNAL", copySignalData)
                openActivity(StCopyFollowActivity::class.java, bundle)
            }
        } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
            BaseDialog(requireContext()).setMsg(
                resources.getString(
                    R.string.please_switch_to_your_copy_trading_to_proceed
                )
            )
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    fun onDepositBtnClicked(portfolioId: String) {
        // Stays -1 when portfolioId is empty or matches no shared follow order. Because
        // forEachIndexed does not stop early, the last match wins: matches at indices 1 and 4 give
        // 4.
        var targetIndex = -1
        if (!TextUtils.isEmpty(portfolioId)) {
            VAUSdkUtils.getInstance().getStShareFollowOrderList().forEachIndexed { index, stFollowOrderBean ->
                if (stFollowOrderBean.portfolioId == portfolioId) {
                    targetIndex = index
                }
            }
        }

        // Unlike the follow button, this shows an explanatory dialog first and queries the account
        // type only when it is confirmed.
        if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            BaseDialog(requireContext())
                .setMsg(
                    resources.getString(
                        R.string.you_can_copy_only_after_opening_a_copy_trading_account
                    )
                )
                .setConfirmStr(resources.getString(R.string.confirm))
                .singleButton(true)
                .setButtonListener {
                    queryMT4AccountType()
                }.show()
        } else if ((openAccountType == 4 && DbManager.getInstance()
                .getUserInfo().isStLogin) || openAccountType == 3
        ) {
            // With no matching follow order the tap does nothing and gives no feedback.
            if (targetIndex != -1) {
                val bundle = Bundle()
                bundle.putInt("COPY_POSITION_POSITION", targetIndex)
                openActivity(StAddFollowActivity::class.java, bundle)
            }

        } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
            BaseDialog(requireContext()).setMsg(
                resources.getString(
                    R.string.please_switch_to_your_copy_trading_to_proceed
                )
            )
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    fun onItemClicked(
        name: String,
        signalId: String,
        portfolioId: String,
        followPortFolioId: String,
        followed: Boolean,
        accountLevel: Int,
        watched: Boolean,
        signalCreateTime: Long,
        faceStatus: String
    ) {
        // This gate uses only the general login state, not openAccountType, so any logged-in user
        // can open the detail screen.
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
        } else {
            val bundle = Bundle()
            // stAccId may be empty here if the user was not logged into copy trading when the view
            // was created.
            val addFollowData = SignalDetailData(signalId, stAccId, faceStatus)
            bundle.putSerializable(
                "ADD_FOLLOW_DATA",
                addFollowData
            )
            // Opened for a result with request code 1003.
            openActivity(STSignalDetailActivity::class.java, bundle, 1003)
        }
    }

    fun onWatchFansBtnClicked(childData: SignalInfo, position: Int) {
        if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            BaseDialog(requireContext())
                .setMsg(
                    resources.getString(
                        R.string.you_can_copy_only_after_opening_a_copy_trading_account
                    )
                )
                .setConfirmStr(resources.getString(R.string.confirm))
                .singleButton(true)
                .setButtonListener {
                    queryMT4AccountType()
                }.show()
        } else if ((openAccountType == 4 && DbManager.getInstance()
                .getUserInfo().isStLogin) || openAccountType == 3
        ) {
            // A row whose signalId is null sends no request. The position is carried to the
            // presenter so getFanSuccess can update the same row.
            childData.signalId?.let { mPresenter.addWatchFans(it, position) }

        } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
            BaseDialog(requireContext()).setMsg(
                resources.getString(
                    R.string.please_switch_to_your_copy_trading_to_proceed
                )
            )
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }
    }

    fun onRemoveWatchFansBtnClicked(childData: SignalInfo, position: Int) {
        if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
            BaseDialog(requireContext())
                .setMsg(
                    resources.getString(
                        R.string.you_can_copy_only_after_opening_a_copy_trading_account
                    )
                )
                .setConfirmStr(resources.getString(R.string.confirm))
                .singleButton(true)
                .setButtonListener {
                    queryMT4AccountType()
                }.show()
        } else if ((openAccountType == 4 && DbManager.getInstance()
                .getUserInfo().isStLogin) || openAccountType == 3
        ) {
            // Mirrors the watch branch: a null signalId sends nothing, and the reply comes back
            // through getFanSuccess with this position.
            childData.signalId?.let { mPresenter.removeWatchFans(it, position) }

        } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
            BaseDialog(requireContext()).setMsg(
                resources.getString(
                    R.string.please_switch_to_your_copy_trading_to_proceed
                )
            )
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    openActivity(AccountManagerActivity::class.java, bundle)
                }
                .show()
        }

    }

    override fun getFanSuccess(watchOrFans: Boolean, position: Int) {
        // watchOrFans is true after a watch and false after a removal, and the same flag is
        // written into the row.
        ToastUtils.showToast(if (watchOrFans) getString(R.string.followed) else getString(R.string.unfollow))
        updateWatchFans(watchOrFans, position)
        // The loading dialog is hidden only on success; getError only shows the message.
        hideNetDialog()
    }

    private fun getWatchFans() {
        // Asks for watch type "W", page 1 with up to 10000 entries, so the whole list is expected
        // in one response with no further paging.
        mPresenter.getWatchFansList(signalId, "W", 1, 10000)
    }


    override fun getWatchFansListSuccess(objList: SignalWatchFans?) {
        // A null response leaves the current list and adapter unchanged.
        objList?.let { it ->
            this.objList = it.listOfSignals
            watchListAdapter.updateData(it.listOfSignals)
        }

    }

    private fun updateWatchFans(watchOrFans: Boolean, position: Int) {
        // position must be within the current objList, so a reload that shrinks the list before
        // this reply arrives would throw IndexOutOfBoundsException.
        objList!![position].watched = watchOrFans
        watchListAdapter.updateDataByPosition(objList, position)
        // The refresh event lets other subscribers reload their fan lists after the change.
        EventBus.getDefault().post(Constants.REFRESH_FANS_LIST)
    }

    override fun getError(msg: String?) {
        ToastUtils.showToast(msg)
    }

    private fun queryMT4AccountType() {
        // The query proceeds only when ClickUtil.isFastClick() returns true, and otherwise this
        // call is dropped.
        if (!ClickUtil.isFastClick()) {
            return
        }

        mPresenter.queryStAccountType()
    }
}
