/*
 * Shows the symbols from VAUSdkUtils' optionalList in a RecyclerView, with a footer "add symbol"
 * entry and an empty-state view. The first load is deferred until the presenter reports both that
 * the view exists and that the page is visible. While the page is visible, it does one full
 * refresh and then starts a Handler loop that re-binds every row every 350 ms. EventBus string
 * tags trigger reloads from outside. Tapping a row opens product details, and the buy and sell
 * buttons open the order screen only for logged-in users whose mt4State is not "4".
 */
package cn.com.torrovo.trade.fragment.deal

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.ManageSymbolsActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.DealItemRecyclerAdapter
import cn.com.torrovo.trade.model.DealItemOptionalModel
import cn.com.torrovo.trade.presenter.DealItemOptionalPresenter
import cn.com.torrovo.trade.presenter.DealOptionalContract

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter's list is the data source for the adapter and is refilled from VAUSdkUtils
 * whenever initAdapterData runs.
 */
class DealItemOptionalFragment :BaseFrameFragment<DealItemOptionalPresenter, DealItemOptionalModel>(),DealOptionalContract.View {

    private var adapter: DealItemRecyclerAdapter? = null
    /**
     * The Handler is created with the fragment and keeps it only through a WeakReference, so a
     * pending delayed message does not hold a destroyed fragment.
     */
    private val mHandler = MyHandler(this)
    /**
     * Null until initView inflates it, so the earlier footer lookups written with ?. do nothing
     * before then.
     */
    private var footView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before lazyInitData so the load runs right here if visibility was already reported;
        // otherwise it waits for onVisibleToUserChanged. lazyInitData does not touch the view, so
        // calling it before inflation is fine.
        mPresenter.setViewCreated(true)
        lazyInitData()
        return inflater.inflate(R.layout.fragment_deal_item_optional, container, false)
    }

    override fun initParam() {
        super.initParam()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<TextView>(R.id.tvNoData).text = getString(R.string.tap_to_add_symbol)
        requireView().findViewById<TextView>(R.id.tvRefresh).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivNoData).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTryAgain)
        )

        // 创建自选列表的页脚视图
        footView = View.inflate(context, R.layout.foot_recycler_deal_optional, null)

        // 创建自定义的线性布局管理器，并设置列表的方向为纵向
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = (linearLayoutManager)
        // The adapter gets the list returned by getDataList(); initAdapterData clears and refills
        // that list in place instead of giving the adapter a new one.
        adapter = DealItemRecyclerAdapter(requireContext(), mPresenter.getDataList())
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).addFooterView(footView)

        // 根据 optionalList 列表的大小，设置“添加品种”按钮的可见性
        footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE
        // The footer was hidden just above, so with an empty optionalList only the no-data block
        // shows, and otherwise only the footer's add button shows.
        if (VAUSdkUtils.getInstance().optionalList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.VISIBLE
        } else {
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
        }
    }

    /**
     * 视图已创建且对用户可见时才加载数据，在onCreateView和可见性变化时各判断一次
     */
    private fun lazyInitData() {
        // Both flags are reset after one load. A later visibility change sets isUIVisible again
        // but finds isViewCreated false, so it does not reload. Further reloads only come from the
        // EventBus tags.
        if (mPresenter.isViewCreated && mPresenter.isUIVisible) {
            mPresenter.getOptionalProdList()
            mPresenter.setViewCreated(false)
            mPresenter.setUIVisible(false)
        }
    }

    override fun initListener() {
        super.initListener()

        footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.setOnClickListener {
            showManageSymbolsActivity()
        }
        requireView().findViewById<LinearLayout>(R.id.noDataBtn).setOnClickListener(this)

        adapter?.setOnItemClickListener(object : DealItemRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // account_type is derived in order: logged out gives "not_registered", mt4State
                // "2" gives "live", "4" gives "Rebate", and anything else (including null) gives
                // "demo". An out-of-range position logs an empty instrument_name.
                LogEventUtil.getInstance().setLogEvent(
                    "trade_instruments",
                    bundleOf(
                        "instrument_name" to (mPresenter.getDataList().getOrNull(position)?.symbol ?: ""),
                        "account_type" to when {
                                            !DbManager.getInstance().isLogin() -> "not_registered"
                                            DbManager.getInstance().getUserInfo().mt4State == "2" -> "live"
                                            DbManager.getInstance().getUserInfo().mt4State == "4" -> "Rebate"
                                            else -> "demo"
                                        }
                    )
                )
                val bundle = Bundle()
                // The symbol is read from VAUSdkUtils' optionalList, not from the presenter's
                // list. An out-of-range position falls back to the symbol of a fresh
                // ShareSymbolData().
                bundle.putString("product_name_en", VAUSdkUtils.getInstance().optionalList.getOrElse(position) { ShareSymbolData() }.symbol)
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onItemSellClick(position: Int) {
                // Type 1 means sell, matching the contract documented on tartNewOrderActivity.
                tartNewOrderActivity(position, 1)
            }

            override fun onItemBuyClick(position: Int) {
                tartNewOrderActivity(position, 0)
            }
        })
    }

    /**
     * 跳转到交易新页面，用于下单交易。
     *
     *
     * @param position 品种在自选品种列表中的位置。
     * @param type     交易类型，0表示买入，1表示卖出。
     */
    private fun tartNewOrderActivity(position: Int, type: Int) {

        // 检查用户是否已登录，如果未登录则跳转到登录页面
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }

        // 检查用户的账户状态，如果为Rebate账户则弹窗提示，确认后跳转到账户管理页面
        val mt4State = DbManager.getInstance().userInfo.mt4State
        // A null mt4State is compared as "", so only the exact value "4" blocks ordering. The
        // return after show() keeps the order screen from opening behind the dialog.
        if ("4" == if (null == mt4State) "" else mt4State) {
            BaseDialog((ac as Context))
                .setConfirmStr(getString(R.string.login))
                .setMsg(getString(R.string.you_must_be_trade))
                .showDeleteButton()
                .singleButton(true)
                .setButtonListener(object : BaseDialog.CancelButtonListener() {
                    // Confirming sends the user to account management with is_from = 2. Cancelling
                    // only closes the dialog.
                    override fun onConfirmButtonListener() {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }

                    override fun onCancelButtonListener() {}
                }).show()
            return
        }

        // 构造传递给交易页面的数据
        val bundle = Bundle()
        // 0 or 1 as passed by the buy and sell callbacks.
        bundle.putInt("trade_type", type)

        // 获取选中品种的名称，并传递给交易页面
        bundle.putString("product_name", VAUSdkUtils.getInstance().optionalList.getOrElse(position) { ShareSymbolData() }.symbol)
        openActivity(NewOrderActivity::class.java, bundle)
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // Only the no-data button routes through here; the footer button calls
        // showManageSymbolsActivity through its own lambda.
        when (v?.id) {
            R.id.noDataBtn -> {
                // 打开管理符号界面
                showManageSymbolsActivity()
            }
        }
    }

    private fun showManageSymbolsActivity() {
        // 检查用户是否已经登录
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }

        // 检查用户的MT4状态，如果为Rebate账户则弹窗提示，确认后跳转到账户管理页面
        val mt4State = DbManager.getInstance().userInfo.mt4State
        // This is the same gate as in tartNewOrderActivity, differing only in the dialog message.
        if ((if (null == mt4State) "" else mt4State) == "4") {
            BaseDialog((ac as Context))
                .setConfirmStr(getString(R.string.login))
                .setMsg(getString(R.string.you_are_unable_please_again))
                .showDeleteButton()
                .singleButton(true)
                .setButtonListener(object : BaseDialog.CancelButtonListener() {
                    override fun onConfirmButtonListener() {
                        val bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }

                    override fun onCancelButtonListener() {}
                }).show()
            return
        }

        // 如果商品列表不为空，则打开管理符号界面
        if (VAUSdkUtils.getInstance().shareGoodList.size > 0) {
            // When shareGoodList is empty, the tap does nothing and shows no feedback.
            openActivity(ManageSymbolsActivity::class.java)
        }
    }

    /**
     * Copies optionalList into the presenter's list, then refreshes. state true forces a full
     * notifyDataSetChanged. The no-data block and the footer button are then toggled so that
     * exactly one of them shows.
     */
    override fun initAdapterData(state: Boolean) {
        // 更新数据列表
        mPresenter.getDataList().clear()
        mPresenter.getDataList().addAll(VAUSdkUtils.getInstance().optionalList)
        // 刷新适配器
        refreshAdapter(state)

        // 根据数据列表的大小来显示或者隐藏“无数据”布局
        if (VAUSdkUtils.getInstance().optionalList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.includeNoData)?.visibility = View.VISIBLE
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.includeNoData)?.visibility = View.GONE
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
        }
    }

    /**
     * With state true, the whole list is redrawn. With false, each index of optionalList gets
     * notifyItemChanged with the payload "vau", so the adapter receives a non-empty payload list
     * for a partial bind. Any exception from the loop is printed and swallowed, so one bad tick
     * does not stop the Handler loop.
     */
    override fun refreshAdapter(state: Boolean) {
        if (state) {
            adapter?.notifyDataSetChanged()
        } else {
            try {
                // 遍历数据列表，并通知适配器更新指定位置的数据项
                for (i in VAUSdkUtils.getInstance().optionalList.indices) {
                    adapter?.notifyItemChanged(i, "vau")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        // Showing the page: the UI is marked visible, the deferred load gets a chance to run, and
        // a full refresh is done. The 350 ms partial-refresh loop is then (re)started.
        if (isVisibleToUser) {
            mPresenter.setUIVisible(true)
            lazyInitData()// 初始化数据

            // 刷新适配器数据
            initAdapterData(true)
            // Clearing pending messages first keeps only one loop chain alive, even if visibility
            // is reported true several times.
            mHandler.removeCallbacksAndMessages(null)
            // For example, if the page is shown at t = 0, partial refreshes follow at 350, 700,
            // 1050 ms and so on, until the page is hidden or destroyed.
            mHandler.sendEmptyMessageDelayed(9, 350)

            if (VAUSdkUtils.getInstance().optionalList.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.VISIBLE
                footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.GONE
                footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
            }
        } else {
            // Hiding the page stops the refresh loop.
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Delivered on the main thread, so adapter and presenter calls are made there.
     * APPLICATION_INIT_DATA only redraws. "refresh_data_goods" and USER_GROUP_CHANGE reset the
     * request count to 1 and reload. Any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // 当数据初始化完成时，刷新适配器
        if (Constants.APPLICATION_INIT_DATA == tag) {
            refreshAdapter(true)
        } else if ("refresh_data_goods" == tag) {
            /**
             * 刷新商品列表
             */
            mPresenter.setRequestNum(1)
            mPresenter.getOptionalProdList()
        } else if (Constants.USER_GROUP_CHANGE == tag) {
            /**
             * 用户组变更
             */
            mPresenter.setRequestNum(1)
            mPresenter.getOptionalProdList()
        }
    }

    /**
     * Each message 9 refreshes the rows and posts the next message 9, so the loop keeps itself
     * going until removeCallbacksAndMessages(null) runs.
     */
    class MyHandler(fragment: DealItemOptionalFragment) : Handler() {
        // 弱引用持有fragment对象
        private var mFragmentReference: WeakReference<DealItemOptionalFragment>

        init {
            this.mFragmentReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            // 获取弱引用持有的fragment对象
            val fragment: DealItemOptionalFragment? = mFragmentReference.get()

            // If the fragment has been collected, both calls are skipped, so no new message is
            // posted and the loop ends on its own.
            if (msg.what == 9) {
                // 更新适配器中的数据
                fragment?.refreshAdapter(false)
                // 发送一个延迟消息，延迟350毫秒后执行
                fragment?.mHandler?.sendEmptyMessageDelayed(9, 350)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initParam. The handler is also cleared so no delayed tick
        // runs after destruction.
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }
}
