/*
 * Shows a signal's fans in a RecyclerView and sends each row button to a branch chosen by the
 * stored open-account type. onCreateView inflates the binding, caches the copy-trading token and
 * account id, reads openAccountType, and then initLayout requests the list and attaches the
 * adapter. Presenter callbacks either replace objList and the adapter data, or flip one row's
 * watched flag and post a refresh tag over EventBus. The fragment registers with EventBus in
 * initParam and unregisters in onDestroy, and a posted copy-trading-orders tag reloads the list.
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
import cn.com.torrovo.signals.stSignal.adapter.STSignalFansAdapter
import cn.com.torrovo.signals.stSignal.model.SignalInfo
import cn.com.torrovo.signals.stSignal.model.SignalWatchFans
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StWatchFansPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class STSignalFansFragment(
    /**
     * 信号源ID
     */
    private var signalId: String
) : BaseFrameFragment<StWatchFansPresenter, StSignalModel>(),StSignalContract.WatchFansView{

    private fun getBinding(): ViewBinding {
        return _binding!!
    }

    val fragment: STSignalFansFragment? = null

    private var _binding: ViewBinding? = null

    /**
     * Current rows. updateWatchFans indexes it by the position the presenter hands back, so it
     * must stay in step with what the adapter shows.
     */
    private var objList = ArrayList<SignalInfo>()

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var fansListAdapter: STSignalFansAdapter

    private var STtoken: String = ""

    private var STAccId: String = ""

    /**
     * Stays -1 until onCreateView reads it, so a click before then falls into the else branches.
     */
    private var openAccountType: Int = -1

    /**
     * Recorded by the follow and deposit clicks.
     */
    private var selectPosition: Int = -1

    private fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentStFollowSignalBinding.inflate(inflater, container, false)
    }
    override fun initParam() {
        super.initParam()
        // Subscribing here pairs with the unsubscribe in onDestroy; without that pair, events
        // would keep reaching a destroyed fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for every String posted on the default bus, but only the
     * copy-trading-orders tag leads to a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun  onEventBus(eventTag : String) {
        //收到刷新订单列表消息
        if (eventTag == Constants.REQUEST_ST_COPY_TRADING_ORDERS) {
            getWatchFans()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // getBinding() uses !!, so it may only be called after this assignment.
        _binding = inflateViewBinding(inflater, container)
        mRecyclerView = getBinding().root.findViewById(R.id.mRecyclerView)
        // Token and account id are filled only for a copy-trading login; otherwise they stay empty
        // strings, and onItemClicked then passes "" as the account id.
        if (DbManager.getInstance().userInfo.isStLogin){
            STtoken = DbManager.getInstance().stAccountInfo.stToken
            STAccId = DbManager.getInstance().stAccountInfo.accountId
        }
        // Read once per view creation, so a later change of account type is not seen until the
        // view is rebuilt.
        openAccountType = DbManager.getInstance().userInfo.openAccountType
        initLayout();
        return getBinding().root
    }

    private fun initLayout(){
        //创建RecyclerView所需的数据源
        getWatchFans()
        //创建RecyclerView的布局管理器
        val layoutManager = LinearLayoutManager(getActivity())
        mRecyclerView.layoutManager = layoutManager
        //实例化Adapter
        fansListAdapter = STSignalFansAdapter(requireContext(), objList, this)
        mRecyclerView.adapter = fansListAdapter
    }

    private fun getWatchFans(){
        // Every reload sends this same request: the signal id with the fixed arguments "F", 1 and
        // 10000.
        mPresenter.getWatchFansList(signalId, "F", 1, 10000)
    }

    /**
     * Account types 0–2 only run the throttled account-type query. Type 4 needs a copy-trading
     * login and otherwise offers the account-manager dialog. Type 3 skips the login check. Any
     * other type shows the dialog only when not logged in, and does nothing when logged in.
     * Example: type 4, logged in and not a star signal, builds CopySignalData with a fixed 100.00
     * and opens StCopyFollowActivity under "COPY_SIGNAL".
     */
    fun onFollowBtnClicked(nickname: String, signalID: String, portfolioId: String, profileUrl: String?, followed: Boolean, accountLevel: Int, position: Int,faceStatus : String) {
        selectPosition = position
        when (openAccountType) {
            0, 1, 2 -> {
                queryMT4AccountType()
            }
            4 -> {
                if (DbManager.getInstance().userInfo.isStLogin) {
                    val stSTSignalDetailAuth =
                        DbManager.getInstance().stAccountInfo.isStarSignal
                    if (stSTSignalDetailAuth){
                        // A star-signal account cannot copy, so only a toast is shown and nothing
                        // opens.
                        ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))

                    }else{
                        var copySignalData = CopySignalData(nickname, signalID, 100.00, profileUrl, accountLevel,faceStatus)
                        val bundle = Bundle()
                        bundle.putSerializable("COPY_SIGNAL", copySignalData)
                        openActivity(StCopyFollowActivity::class.java, bundle)
                    }
                }else if (!DbManager.getInstance().userInfo.isStLogin) {
                    // Confirming opens AccountManagerActivity with is_from = 2; cancelling leaves
                    // the user on this screen.
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
            3 -> {
                val stSTSignalDetailAuth =
                    DbManager.getInstance().stAccountInfo.isStarSignal
                if (stSTSignalDetailAuth){
                    ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))
                }else{
                    var copySignalData = CopySignalData(nickname, signalID, 100.00, profileUrl, accountLevel,faceStatus)
                    val bundle = Bundle()
                    bundle.putSerializable("COPY_SIGNAL", copySignalData)
                    openActivity(StCopyFollowActivity::class.java, bundle)
                }

            }
            else -> {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
        }
    }

    /**
     * Finds this portfolio's index in the shared follow-order list and opens StAddFollowActivity
     * with that index. This happens only for type 3, or for type 4 with a copy-trading login, and
     * only when a match exists.
     */
    fun onDepositBtnClicked(portfolioId: String,  position: Int) {
        selectPosition = position
        //是否已經跟單過
        var isFollow = -1
        // An empty portfolioId skips the scan, so isFollow stays -1 and no screen opens.
        if (!TextUtils.isEmpty(portfolioId)) {
            // A later match overwrites an earlier one, so the last match wins. Example: ids [a, b,
            // a] with portfolioId a give isFollow = 2.
            VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { index, orderVo ->
                if (orderVo.portfolioId == portfolioId) {
                    isFollow = index
                }
            }
        }
        when (openAccountType) {
            0, 1, 2 -> {
                queryMT4AccountType()
            }
            4 -> {
                if (DbManager.getInstance().userInfo.isStLogin){
                    // When no matching order is found, the click does nothing and shows no
                    // message.
                    if (isFollow!=-1){
                        val bundle: Bundle = Bundle()
                        bundle.putInt("COPY_POSITION_POSITION", isFollow)
                        openActivity(StAddFollowActivity::class.java, bundle)
                    }
                }else if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
            3 -> {
                if (isFollow!=-1){
                    val bundle: Bundle = Bundle()
                    bundle.putInt("COPY_POSITION_POSITION", isFollow)
                    openActivity(StAddFollowActivity::class.java, bundle)
                }
            }
            else -> {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
        }

    }

    /**
     * The detail screen is built from the fragment's own signalId and cached STAccId rather than
     * from the tapped row's data. It opens with request code 1003.
     */
    fun onItemClicked(name: String,faceStatus: String) {
        // Users who are not logged in go to the login screen instead, and the method returns
        // early.
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }
        val bundle: Bundle = Bundle()
        val signalDetailData = SignalDetailData(this.signalId, STAccId,faceStatus)
        bundle.putSerializable("ADD_FOLLOW_DATA", signalDetailData)
        openActivity(STSignalDetailActivity::class.java, bundle, 1003)
    }

    /**
     * Uses the tapped row's signalId as the portfolio id and passes position through. The
     * presenter returns that position in getFanSuccess so the same row can be updated.
     */
    fun onWatchFansBtnClicked(childData: SignalInfo, position: Int) {
        when (openAccountType) {
            0, 1, 2 -> {
                queryMT4AccountType()
            }
            4 -> {
                if (DbManager.getInstance().userInfo.isStLogin) {
                    val portfolioId = childData.signalId
                    // A row with a null signalId sends no request.
                    portfolioId?.let {
                        mPresenter.addWatchFans(it, position)
                    }
                }else if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
            3 -> {
                val portfolioId = childData.signalId
                portfolioId?.let {
                    mPresenter.addWatchFans(it, position)
                }
            }
            else -> {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
        }
    }

    /**
     * Mirrors onWatchFansBtnClicked with the same account-type branches, but calls
     * removeWatchFans.
     */
    fun onRemoveWatchFansBtnClicked(childData: SignalInfo, position: Int) {
        when (openAccountType) {
            0, 1, 2 -> {
                queryMT4AccountType()
            }
            4 -> {
                if (DbManager.getInstance().userInfo.isStLogin) {
                    val portfolioId = childData.signalId
                    portfolioId?.let {
                        mPresenter.removeWatchFans(it, position)
                    }
                }else if (!DbManager.getInstance().userInfo.isStLogin) {
                         BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
            3 -> {
                val portfolioId = childData.signalId
                portfolioId?.let {
                    mPresenter.removeWatchFans(it, position)
                }
            }
            else -> {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    BaseDialog(requireContext()).setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                            override fun onConfirmButtonListener() {
                                val bundle: Bundle = Bundle()
                                bundle.putInt("is_from", 2)
                                openActivity(AccountManagerActivity::class.java, bundle)
                            }
                        }).show()
                }
            }
        }
    }

    /**
     * 关注/取消关注信号源成功回调
     */
    override fun getFanSuccess(watchOrFans: Boolean, position: Int) {
        // true means the row is now followed and false means it was unfollowed. The flag also
        // decides the value written into the row.
        if (watchOrFans){
            ToastUtils.showToast(this@STSignalFansFragment.getString(R.string.followed))

        }else{
            ToastUtils.showToast(this@STSignalFansFragment.getString(R.string.unfollow))
        }
        updateWatchFans(watchOrFans, position)
        hideNetDialog()
    }

    /**
     * 获取粉丝列表成功回调
     */
    override fun getWatchFansListSuccess(objList: SignalWatchFans?) {
        // A null response is ignored and leaves the current rows in place.
        objList?.let {
            // The field is replaced so later position lookups in updateWatchFans use the same list
            // the adapter was just given.
            this@STSignalFansFragment.objList = objList.listOfSignals
            fansListAdapter.updateData(objList.listOfSignals)
        }

    }

    /**
     * 更新收藏信号源
     */
    private fun updateWatchFans(watch: Boolean, position: Int){
        // The position must still be inside objList. A list reload between the request and this
        // callback can shift or shorten it.
        objList[position].watched = watch
        fansListAdapter.updateDataByPosition(objList, position)
        // Other screens can listen for this tag. This fragment's own subscriber reacts only to the
        // copy-trading-orders tag, so it does not reload itself here.
        EventBus.getDefault().post(Constants.REFRESH_FANS_LIST)
    }

    /**
     * 获取数据错误信息回调
     */
    override fun getError(msg: String?) {
        ToastUtils.showToast(msg)
        // Hiding the network dialog here as well as on success means a failed request also clears
        // the dialog.
        hideNetDialog()
    }

    private fun queryMT4AccountType(){
        // The query runs only when ClickUtil.isFastClick() returns true; otherwise the tap is
        // dropped without feedback.
        if (!ClickUtil.isFastClick()) {
            return
        }
        mPresenter.queryStAccountType()

    }
}
