/*
 * Shows the top signal traders for one trading product and turns taps on that list into login,
 * account-opening, copy, deposit and watch actions. The product name comes from the fragment
 * arguments and is sent to the presenter, and refreshAdapter pushes the presenter's list into a
 * RecyclerView that has a title-and-tooltip header and a "more" footer. Each action handler checks
 * login, then branches on the openAccountType cached in initData: 0–2 query the MT4 account type,
 * 3 (or 4 with the copy-trading login flag) goes ahead, and a dialog offers switching accounts
 * when that flag is off. An EventBus string event and successful watch changes both trigger a
 * refetch of the list.
 */
package cn.com.torrovo.trade.fragment.kchart

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.trade.adapter.StTopTraderAdapter
import cn.com.torrovo.trade.bean.STTopTraderData
import cn.com.torrovo.trade.model.StTopTraderModel
import cn.com.torrovo.trade.presenter.StTopTraderContract
import cn.com.torrovo.trade.presenter.StTopTraderPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StTopTraderFragment: BaseFrameFragment<StTopTraderPresenter, StTopTraderModel>(), StTopTraderContract.View {

    private lateinit var mAdapter: StTopTraderAdapter
    private var headerView: View? = null
    private var footView: View? = null

    /**
     * Set in initParam and used both as the presenter query key and as the instrument value in
     * analytics events.
     */
    private var prodName: String? = null


    /**
     * Read once in initData; every click handler uses this cached value, so a change to the stored
     * user info is not seen until initData runs again.
     */
    private var openAccountType = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // the container.
        return View.inflate(context, R.layout.fragment_st_top_trader, null)
    }

    override fun initParam() {
        super.initParam()
        // The guard keeps a second call from registering twice; onDestroy is the matching
        // unregister.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // A missing argument becomes "", so prodName is non-null after this and every later
        // prodName?.let block still runs with that value.
        prodName = arguments?.getString("product_name_en") ?: ""
    }

    override fun initView() {
        super.initView()
        headerView = View.inflate(context,R.layout.item_recycler_fragment_top_trader_top,null)
        footView = View.inflate(context,R.layout.item_recycler_fragment_top_trader_bottom,null)

        //设置标题， 多语言
        headerView?.findViewById<TextView>(R.id.tvTopTraderTitle)?.let { tv ->
            tv.text = "${getString(R.string.highest_returns)} (${String.format(getString(R.string.last_x_months),"1")})"
        }


        // requireView() throws unless onCreateView has already returned a view, so this must run
        // after inflation.
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            mAdapter = StTopTraderAdapter(requireContext(),this@StTopTraderFragment)
            adapter = mAdapter
        }
        // The header and footer are attached after the adapter is set, and their listeners are
        // wired in initListener against these same view instances.
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).addHeaderView(headerView)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).addFooterView(footView)

    }

    override fun initData() {
        super.initData()
        // Snapshot of the account type used by the follow, deposit and watch handlers below.
        openAccountType = DbManager.getInstance().getUserInfo().openAccountType
        prodName?.let {
            mPresenter.getTopTraderData(it)
        }
    }

    override fun initListener() {
        super.initListener()

        //点击气泡提示
        headerView?.findViewById<ImageView>(R.id.ivTradeQuestion)?.setOnClickListener {
            //描述
            val description = resources.getString(R.string.monthly_rate_tooltip_1) + "\n" + resources.getString(R.string.monthly_rate_tooltip_2)

            // A new tooltip is built on every tap, anchored to the same question icon, with the
            // two tooltip strings joined by a newline.
            val tooltip = SimpleTooltip.Builder(requireContext())
                .anchorView(headerView?.findViewById<ImageView>(R.id.ivTradeQuestion))
                .backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854))
                .arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854))
                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                .text(description)
                .gravity(Gravity.BOTTOM)
                .transparentOverlay(true)
                .build()

            tooltip.show()
        }

        footView?.findViewById<ConstraintLayout>(R.id.clMore)?.setOnClickListener {
            // The activity is opened first and the "view_more_to_community" string is posted
            // afterwards on the default EventBus.
            openActivity(MainActivity:: class.java)
            EventBus.getDefault().post("view_more_to_community")
        }

    }

    override fun refreshAdapter() {
        mAdapter.updateAdapter(mPresenter.getDataList())
    }

    /**
     * With either login flag set, this opens the signal detail screen for result with request code
     * 1003 and logs a profile-view event; with neither set, it opens login.
     */
    fun onItemClicked( mListData : STTopTraderData){
        val bundle = Bundle()
        // A null stored account id is passed on as "" so the SignalDetailData never receives null.
        val accountId: String = if (DbManager.getInstance().stAccountInfo.accountId == null) {
            ""
        } else {
            DbManager.getInstance().stAccountInfo.accountId
        }
        if (DbManager.getInstance().isLogin||DbManager.getInstance().getUserInfo().isStLogin) {
            bundle.putSerializable(
                "ADD_FOLLOW_DATA", SignalDetailData(
                    mListData.signalId.toString(),
                    accountId,
                    mListData.signalFaceStatus.toString()
                )
            )
            bundle.putInt("index", 6)
            LogEventUtil.getInstance().setLogEvent("trade_instruments_social_trader_profile_view",Bundle().apply {
                putString("social_trader_name",mListData.signalName.toString())
                putString("trade_instrument",prodName)
            })
            openActivity(STSignalDetailActivity::class.java, bundle, 1003)
        } else {
            openActivity(LoginActivity:: class.java)
        }
    }

    /**
     * Login is required when both flags are false. For example, openAccountType 4 with the
     * copy-trading login flag false skips the middle branch and shows the switch dialog, while a
     * value above 4 with that flag true matches no branch and does nothing.
     */
    fun onFollowBtnClicked( selectedData: STTopTraderData){
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().getUserInfo().isStLogin){
            openActivity(LoginActivity:: class.java)
            return
        }
        if(openAccountType == 0 || openAccountType == 1 || openAccountType == 2){
            queryMT4AccountType()
        }else if((openAccountType == 4 &&  DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3 ){

            // Star-signal accounts are stopped here with a toast before any copy data is built.
            val isStarSignal = DbManager.getInstance().stAccountInfo.isStarSignal
            if (isStarSignal){
                val msg = requireContext().resources.getString(R.string.star_signal_cannot_copy_note)
                ToastUtils.showToast(msg)
                return
            }

            // The third argument is passed as a fixed 100.0, and the face status is converted to a
            // string just as in onItemClicked.
            val data = CopySignalData(
                selectedData.signalName,
                selectedData.signalId,
                100.0,
                selectedData.profilePictureUrl,
                selectedData.accountLevel,
                selectedData.signalFaceStatus.toString()
            )

            LogEventUtil.getInstance().setLogEvent("trade_instruments_copy_click", Bundle().apply {
                putString("instrument_name",prodName)
            })

            openActivity(StCopyFollowActivity:: class.java, Bundle().apply {
                putSerializable("COPY_SIGNAL", data)
            })
        }else if (!DbManager.getInstance().getUserInfo().isStLogin){
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity:: class.java, Bundle().apply { putInt("is_from", 2) })
                }
                .show()
        }
    }


    /**
     * The matching order is looked up before the login check, so the search runs even when the
     * user is then sent to login.
     */
    fun onDepositBtnClicked( followPortFolioId: String){
        //获取要跟随的orderBean
        var copyPosition = -1
        if (!TextUtils.isEmpty(followPortFolioId)){
            // The loop does not break, so the last match wins. For example, portfolio ids [A, B,
            // A] searched for A give copyPosition 2.
            VAUSdkUtils.getInstance().getStShareFollowOrderList().forEachIndexed { index, stFollowOrderBean ->
                if (stFollowOrderBean.portfolioId == followPortFolioId){
                    copyPosition = index
                }
            }
        }
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().getUserInfo().isStLogin){
            openActivity(LoginActivity:: class.java)
            return
        }

        if(openAccountType == 0 || openAccountType == 1 || openAccountType == 2){
            queryMT4AccountType()

        }else if((openAccountType == 4 &&  DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3 ){
            // With no match, or an empty followPortFolioId, copyPosition stays -1 and nothing is
            // opened even on an eligible account.
            if (copyPosition != -1){
                openActivity(StAddFollowActivity:: class.java, Bundle().apply {
                    putInt("COPY_POSITION_POSITION", copyPosition)
                })
            }
        }else if(!DbManager.getInstance().getUserInfo().isStLogin){
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity:: class.java, Bundle().apply { putInt("is_from", 2) })
                }
                .show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus( event : String) {
        // Only REQUEST_ST_COPY_TRADING_ORDERS refetches the list; any other string posted on the
        // bus is ignored here.
        when (event) {
            Constants.REQUEST_ST_COPY_TRADING_ORDERS -> {
                prodName?.let {
                    mPresenter.getTopTraderData(it)
                }
            }
        }
    }

    /**
     * Follows the same login and account-type gate as onFollowBtnClicked, but on an eligible
     * account it asks the presenter to remove the watch.
     */
    fun onRemoveWatchFansBtnClicked( data: STTopTraderData){
        //取消关注 STTopTraderData
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().getUserInfo().isStLogin){
            openActivity(LoginActivity:: class.java)
            return
        }

        if(openAccountType == 0 || openAccountType == 1 || openAccountType == 2){
            queryMT4AccountType()

        }else if((openAccountType == 4 &&  DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3 ){

            // A null signalId sends no request and gives no feedback.
            data.signalId?.let {
                mPresenter.removeWatchFans(it)
            }

        }else if(!DbManager.getInstance().getUserInfo().isStLogin){
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity:: class.java, Bundle().apply { putInt("is_from", 2) })
                }
                .show()
        }
    }

    /**
     * Mirror of onRemoveWatchFansBtnClicked that adds the watch instead; the presenter reports
     * back through addWatchFansSucceed.
     */
    fun onAddWatchFansBtnClicked( data: STTopTraderData){
        if (!DbManager.getInstance().isLogin && !DbManager.getInstance().getUserInfo().isStLogin){
            openActivity(LoginActivity:: class.java)
            return
        }

        if(openAccountType == 0 || openAccountType == 1 || openAccountType == 2){
            queryMT4AccountType()

        }else if((openAccountType == 4 &&  DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3 ){
            data.signalId?.let {
                mPresenter.addWatchFans(it)
            }

        }else if(!DbManager.getInstance().getUserInfo().isStLogin){
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity:: class.java, Bundle().apply { putInt("is_from", 2) })
                }
                .show()
        }
    }

    /**
     * Shared success path for both watch directions: true shows the added message and false the
     * removed one, then the list is refetched so the rows reflect the change.
     */
    private fun getFanSuccess( watchOrFans: Boolean) {
        val msg = if (watchOrFans) getString(R.string.added_to_favourite) else getString(R.string.removed)
        ToastUtils.showToast(msg)
        prodName?.let {
            mPresenter.getTopTraderData(it)
        }
        hideNetDialog()
    }

    private fun queryMT4AccountType() {
        // The presenter query runs only when ClickUtil.isFastClick() returns true; otherwise the
        // tap is dropped with no message.
        if (!ClickUtil.isFastClick()) {
            return
        }
        mPresenter.queryMT4AccountType()
    }

    override fun addWatchFansSucceed() {
        getFanSuccess(true)
    }

    override fun removeWatchFansSucceed() {
        getFanSuccess(false)
    }

    /**
     * An apply type of 2 offers a registration page in HtmlActivity with tradeType 17; any other
     * type, or a null obj, goes to the else branch.
     */
    override fun resMT4AccountSucceed( resMT4AccountTypeModel: MT4AccountTypeBean) {
        val accountTypeObj = resMT4AccountTypeModel.getData()?.getObj()
        if (accountTypeObj != null && accountTypeObj.getApplyTpe() == 2) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.you_need_to_do_to_open))
                .setConfirmStr(resources.getString(R.string.yes_register))
                .setCancelStr(resources.getString(R.string.no))
                .setButtonListener {
                    val bundle = Bundle()
                    bundle.putInt("tradeType", 17)
                    openActivity(HtmlActivity::class.java, bundle)
                }
                .show()
        } else {
            // When obj is null, the !! here throws NullPointerException instead of opening the
            // guide.
            VAUStartUtils.openAccountGuide(requireActivity(), accountTypeObj!!, 0)
        }
    }

    override fun resMT4AccountFailed(resMT4AccountTypeModel : MT4AccountTypeBean) {
        // Shows the message carried in the failed response itself.
        ToastUtils.showToast(resMT4AccountTypeModel.getMsgInfo())
    }

    override fun getError( msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This balances the register in initParam; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

}
