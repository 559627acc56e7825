/*
 * Shows one tab of tradable symbols, picked by an index into the shared goods list, as a vertical
 * list, and sends taps to product details or order entry. Loading is lazy: lazyInitData runs only
 * when both the view-created and visible flags are set. It copies and sorts that tab's symbols,
 * then clears both flags, so it runs again only after the next visibility change or a
 * "refresh_data_goods" event. While the tab is visible, a handler loop redraws only flagged rows
 * every 350 ms; hiding or destroying the fragment stops it.
 */
package cn.com.torrovo.trade.fragment.deal

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.DealItemRecyclerAdapter
import cn.com.torrovo.trade.model.StDealItemModel
import cn.com.torrovo.trade.presenter.StDealItemContract
import cn.com.torrovo.trade.presenter.StDealItemPresenter

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StDealItemFragment : BaseFrameFragment<StDealItemPresenter, StDealItemModel>(), StDealItemContract.View {

    /**
     * Position in shareGoodList whose symbolList this tab shows; it is read from the arguments in
     * onCreate and stays 0 when there are none.
     */
    private var dealIndex: Int = 0
    //recyclerView适配器
    private var adapter: DealItemRecyclerAdapter? = null
    //recyclerView的布局管理器
    private lateinit var layoutManager: WrapContentLinearLayoutManager
    //recyclerView的数据源
    private val dataList = ArrayList<ShareSymbolData>()

    /**
     * This flag and isUIVisible are both required before lazyInitData loads; a completed load sets
     * both back to false.
     */
    private var isViewCreated = false
    private var isUIVisible = false
    /**
     * The handler only keeps a weak reference to this fragment, so its delayed messages do not
     * keep a destroyed fragment reachable.
     */
    private val mHandler = MyHandler(this)

    companion object {
        const val ARG_PARAM1 = "typeParam"
        // The index is passed through the arguments bundle rather than a constructor, because
        // Android restores fragment arguments when it recreates the fragment.
        fun newInstance(typeParam: Int): StDealItemFragment {
            val fragment = StDealItemFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, typeParam)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dealIndex = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The flag is set before calling lazyInitData, so if the tab is already marked visible the
        // load happens here.
        isViewCreated = true
        lazyInitData()
        return inflater.inflate(R.layout.fragment_deal_item_st, container, false);

    }

    override fun initParam() {
        super.initParam()
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun initView() {
        super.initView()
        //recyclerView的布局管理器，线性布局
        layoutManager = WrapContentLinearLayoutManager(requireContext());
        layoutManager.orientation = LinearLayoutManager.VERTICAL;
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        //初始化adapter
        adapter = DealItemRecyclerAdapter(requireContext(), dataList)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter;
    }

    override fun initData() {
        super.initData()
    }

    private fun lazyInitData() {
        if (isViewCreated && isUIVisible) {
            // The list is emptied and redrawn first, so an index with no matching entry ends with
            // an empty list rather than stale rows.
            dataList.clear()
            refreshAdapter(true)

            // For example, with three goods groups and dealIndex 3, the load stops here and the
            // list stays empty.
            if (dealIndex >= VAUSdkUtils.getInstance().shareGoodList.size) {
                return
            }

            // Both a missing group and a null symbolList fall back to an empty list.
            val symbolList =
                VAUSdkUtils.getInstance().shareGoodList.getOrNull(dealIndex)?.symbolList
                    ?: arrayListOf<ShareSymbolData>()
            dataList.addAll(symbolList)

            //根据marketClose进行升序排序
            if (dataList.size > 1) {
                dataList.sortBy { it.marketClose }
            }
            //根据enable进行降序排序
            if (dataList.size > 1) {
                // Kotlin's sorts are stable, so rows with equal enable keep the marketClose order
                // from the previous sort. For example, A(high enable, close 5), B(low, 1) and
                // C(high, 2) become C, A, B.
                dataList.sortByDescending { it.enable }
            }

            refreshAdapter(true)
            isViewCreated = false
            isUIVisible = false
        }
    }

    override fun initListener() {
        super.initListener()
        adapter?.setOnItemClickListener(object : DealItemRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Sends an analytics event. Its account_type is "not_registered" when logged out,
                // "live" for mt4State "2", "Rebate" for "4", and "demo" for anything else.
                LogEventUtil.getInstance().setLogEvent("trade_instruments", Bundle().apply {
                    putString("instrument_name", dataList.getOrNull(position)?.symbol ?: "")
                    putString(
                        "account_type", if (!DbManager.getInstance().isLogin) {
                            "not_registered"
                        } else if (DbManager.getInstance().userInfo.mt4State == "2") {
                            "live"
                        } else if (DbManager.getInstance().userInfo.mt4State == "4") {
                            "Rebate"
                        } else {
                            "demo"
                        }
                    )
                })
                // getOrElse falls back to an empty ShareSymbolData when the position is out of
                // range, so the detail screen still opens.
                val bundle = Bundle()
                bundle.putString("product_name_en", dataList.getOrElse(position) {
                    ShareSymbolData()
                }.symbol)
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onItemSellClick(position: Int) {
                //进入NewOrderActivity，Sell
                startNewOrderActivity(position, 1)
            }

            override fun onItemBuyClick(position: Int) {
                //进入NewOrderActivity，Buy
                startNewOrderActivity(position, 0)
            }

        })
    }


    /**
     * Logs the same event as a row click, then sends logged-out users to login and shows a dialog
     * for mt4State "4". Only other states reach NewOrderActivity, with the trade type and symbol.
     */
    private fun startNewOrderActivity(position: Int, type: Int) {
        LogEventUtil.getInstance().setLogEvent("trade_instruments", Bundle().apply {
            putString("instrument_name", dataList.getOrNull(position)?.symbol ?: "")
            putString(
                "account_type", if (!DbManager.getInstance().isLogin) {
                    "not_registered"
                } else if (DbManager.getInstance().userInfo.mt4State == "2") {
                    "live"
                } else if (DbManager.getInstance().userInfo.mt4State == "4") {
                    "Rebate"
                } else {
                    "demo"
                }
            )
        })
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }
        // The elvis fallback makes a null state compare as not equal to "4".
        if ("4" == DbManager.getInstance().userInfo.mt4State ?: "") {
            BaseDialog(requireActivity())
                .setConfirmStr(getString(R.string.login))
                .setMsg(getString(R.string.you_must_be_trade))
                .showDeleteButton()
                .singleButton(true)
                .setButtonListener(object : BaseDialog.CancelButtonListener() {
                    override fun onConfirmButtonListener() {
                        openActivity(AccountManagerActivity::class.java, Bundle().also {
                            it.putInt("is_from", 2)
                        })
                    }

                    override fun onCancelButtonListener() {
                    }
                })
                .show()
            return
        }
        val bundle = Bundle()
        bundle.putInt("trade_type", type)
        bundle.putString(
            "product_name",
            dataList.getOrElse(position) { ShareSymbolData() }.symbol
        )
        openActivity(NewOrderActivity::class.java, bundle);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    class MyHandler(fragment: StDealItemFragment) : Handler() {
        private val mFragmentReference: WeakReference<StDealItemFragment> =
            WeakReference<StDealItemFragment>(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = mFragmentReference.get()
            when (msg.what) {
                // Message 9 reschedules itself after each partial refresh, giving a loop that runs
                // until its messages are removed.
                9 -> {
                    fragment?.refreshAdapter(false)
                    // Once the fragment has been collected, the null reference skips both calls
                    // and the loop ends.
                    fragment?.mHandler?.sendEmptyMessageDelayed(9, 350)
                }
            }
        }
    }

    /**
     * true redraws the whole list. false redraws only rows whose refresh flag is set, passing the
     * "vau" payload, and clears each flag so a row is redrawn once per change.
     */
    override fun refreshAdapter(refreshState: Boolean) {
        if (refreshState) {
            adapter?.notifyDataSetChanged();
        } else {
            try {
                var i = 0
                for (item in dataList) {
                    if (item.refresh) {
                        //局部刷新那个位置的i条目
                        adapter?.notifyItemChanged(i, "vau");
                        item.refresh = false
                    }
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The handler is delivered on the main thread, so it can rebuild the list and notify the
     * adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (tag == "refresh_data_goods") {
            // Both flags are forced on, so this event reloads the list even while the tab is
            // hidden.
            isViewCreated = true
            isUIVisible = true
            lazyInitData()
        }
    }

    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            isUIVisible = true
            lazyInitData()
            // Pending messages are cleared before a new one is posted, so repeated visibility
            // calls leave a single refresh loop running.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 350)
        } else {
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initParam; the handler is also cleared so no delayed
        // refresh runs after destruction.
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }
}
