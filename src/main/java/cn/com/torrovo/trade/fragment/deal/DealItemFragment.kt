/*
 * Shows one tab of trading symbols as a vertical recycler list, filled from the symbol group at
 * the tab's index in the shared goods list from VAUSdkUtils. Loading is lazy: it runs only when
 * the view-created and visible flags are both set, and it clears them once a load completes. The
 * event-bus tag "refresh_data_goods" sets both flags again and forces a reload. While the tab is
 * visible, a handler loop redraws only the rows flagged for refresh every 350 ms. Row taps check
 * the symbol's enable code, log an analytics event, and then open the details, login, account or
 * order screen.
 */
package cn.com.torrovo.trade.fragment.deal

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.DealItemRecyclerAdapter
import cn.com.torrovo.trade.model.DealItemModel
import cn.com.torrovo.trade.presenter.DealItemContract
import cn.com.torrovo.trade.presenter.DealItemPresenter

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DealItemFragment : BaseFrameFragment<DealItemPresenter, DealItemModel>(), DealItemContract.View {

    companion object {
        const val ARG_PARAM1 = "typeParam"
        /**
         * The index stored here is read back in onCreate into dealIndex and selects which entry of
         * shareGoodList this tab shows.
         */
        fun newInstance(typeParam: Int): DealItemFragment {
            val fragment = DealItemFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, typeParam)
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: DealItemRecyclerAdapter? = null
    /**
     * This list is only changed in place (clear, addAll, sort) and never reassigned, because
     * initView hands this same object to the adapter.
     */
    private var dataList = ArrayList<ShareSymbolData>()
    private lateinit var layoutManager: WrapContentLinearLayoutManager

    private val mHandler = MyHandler(this)

    /**
     * The fragment is held weakly, so queued messages do not keep a destroyed fragment reachable.
     */
    class MyHandler(fragment: DealItemFragment) : Handler() {
        private var mFragmentReference: WeakReference<DealItemFragment>? = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            val fragment = mFragmentReference?.get()
            val what = msg.what
            // Message 9 redraws the flagged rows and then queues itself again, so it forms a 350
            // ms loop. If the fragment has been collected, nothing is re-sent and the loop ends.
            if (what == 9) {
                fragment?.refreshAdapter(false)
                fragment?.mHandler?.sendEmptyMessageDelayed(9, 350L)
            }
        }
    }

    /**
     * Defaults to 0 when no arguments were set.
     */
    private var dealIndex : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dealIndex = it.getInt(ARG_PARAM1)
        }
    }

    private var isViewCreated = false
    private var isUIVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flag is set before inflating. lazyInitData only loads here if the tab is already
        // visible. At this point adapter may still be null, so its refreshAdapter calls do
        // nothing.
        isViewCreated = true
        lazyInitData()
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deal_item, container, false)
    }

    override fun initParam() {
        super.initParam()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        super.initView()
        layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        adapter = DealItemRecyclerAdapter(requireContext(), dataList)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Both flags must be true. A tab that becomes visible before its view exists loads when the
     * later call arrives, whichever comes last.
     */
    private fun lazyInitData() {
        if (isViewCreated && isUIVisible) {
            dataList.clear()
            // Notifies right after clearing, so the list is drawn empty while the new rows are
            // gathered.
            refreshAdapter(true)
            val list = VAUSdkUtils.getInstance().shareGoodList
            // An out-of-range index returns with the list empty and both flags still set, so the
            // next call tries again.
            if (dealIndex >= list.size) return
            val dataBean = list.getOrNull(dealIndex)
            val symbolList = dataBean?.symbolList ?: arrayListOf<ShareSymbolData>()
            dataList.addAll(symbolList)
            // sortBy is stable, so after the second sort enable is the main key (descending) and
            // marketClose only orders symbols with equal enable.
            if (dataList.size > 1) dataList.sortBy { it.marketClose }
            if (dataList.size > 1) dataList.sortByDescending { it.enable }
            refreshAdapter(true)
            // Flags are cleared only after a successful load. Visibility alone then does not
            // reload; onCreateView or the refresh tag must set isViewCreated again.
            isViewCreated = false
            isUIVisible = false
        }
    }

    override fun initListener() {
        super.initListener()
        adapter?.setOnItemClickListener(object : DealItemRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                adapterOnItemClick(position)
            }

            override fun onItemSellClick(position: Int) {
                adapterOnItemSellClick(position)
            }

            override fun onItemBuyClick(position: Int) {
                adapterOnItemBuyClick(position)
            }

        })
    }

    /**
     * Enable "0" blocks trading and "1" allows closing only. Any other value, including null for a
     * position outside the list, goes on to the buy order (type 0).
     */
    private fun adapterOnItemBuyClick(position: Int) {
        //不能交易或只能平仓
        val enable = dataList.getOrNull(position)?.enable
        if ("0" == enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_is_untradable))
            return
        } else if ("1" == enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_can_only_be_closed))
            return
        }
        startNewOrderActivity(position, 0)
    }
    /**
     * Same enable check as buy, but opens the order screen with type 1.
     */
    private fun adapterOnItemSellClick(position: Int) {
        //不能交易或只能平仓
        val enable = dataList.getOrNull(position)?.enable
        if ("0" == enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_is_untradable))
            return
        } else if ("1" == enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_can_only_be_closed))
            return
        }
        startNewOrderActivity(position, 1)
    }

    /**
     * Only "0" is blocked here, so close-only symbols still open their details.
     */
    private fun adapterOnItemClick(position: Int) {
        //不能交易
        val enable = dataList.getOrNull(position)?.enable
        if ("0" == enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_is_untradable))
            return
        }
        //记录点击事件
        LogEventUtil.getInstance().setLogEvent("trade_instruments",Bundle().apply {
            putString("instrument_name",dataList.getOrNull(position)?.symbol ?: "")
            // Account type is "not_registered" when logged out. When logged in, mt4State "2" gives
            // "live", "4" gives "Rebate", and anything else gives "demo".
            putString("account_type",if(!DbManager.getInstance().isLogin()){"not_registered"}else{
                if("2" == DbManager.getInstance().userInfo.mt4State){
                    "live"
                }else if("4" == DbManager.getInstance().userInfo.mt4State){
                    "Rebate"
                }else{
                    "demo"
                }
            })
        })
        openActivity(ProductDetailsActivity::class.java, Bundle().apply {
            // A position outside the list falls back to the symbol of a new ShareSymbolData.
            putString("product_name_en",(if (position in dataList.indices) dataList[position] else ShareSymbolData()).symbol)
        })
    }

    /**
     * The analytics event is logged before the login check, so taps from logged-out users are
     * recorded too.
     */
    private fun startNewOrderActivity(position: Int, type: Int) {
        // ga看板打点
        LogEventUtil.getInstance().setLogEvent("trade_instruments", Bundle().apply {
            putString("instrument_name", dataList.getOrNull(position)?.symbol ?: "")
            putString(
                "account_type", if (!DbManager.getInstance().isLogin()) {
                    "not_registered"
                } else {
                    if ("2" == DbManager.getInstance().userInfo.mt4State) {
                        "live"
                    } else if ("4" == DbManager.getInstance().userInfo.mt4State) {
                        "Rebate"
                    } else {
                        "demo"
                    }
                }
            )
        })
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
            return
        }
        // Accounts with mt4State "4" get a dialog instead of an order screen. Confirming opens
        // account management with is_from 2, and cancelling does nothing.
        if ("4" == DbManager.getInstance().userInfo.mt4State ?: "") {
            BaseDialog(requireActivity())
                .setConfirmStr(getString(R.string.login))
                .setMsg(getString(R.string.you_must_be_trade))
                .showDeleteButton()
                .singleButton(true)
                .setButtonListener(object : BaseDialog.CancelButtonListener {
                    override fun onConfirmButtonListener() {
                        openActivity(AccountManagerActivity::class.java, Bundle().apply { putInt("is_from", 2) })
                    }

                    override fun onCancelButtonListener() {

                    }
                })
                .show()
            return
        }
        openActivity(NewOrderActivity::class.java, Bundle().apply {
            putInt("trade_type", type)
            // Uses the same out-of-range fallback as the details screen.
            putString("product_name", (if (position in dataList.indices) dataList[position] else ShareSymbolData()).symbol)
        })
    }

    /**
     * true redraws every row. false notifies only rows whose refresh flag is set, passing the
     * payload "vau", and clears each flag so a change is notified once. For example, with flags
     * set on rows 0 and 3, only those two rows are notified.
     */
    override fun refreshAdapter(refreshState: Boolean, ) {

        if (refreshState) {
            adapter?.notifyDataSetChanged()
        } else {
            try {
                dataList.forEachIndexed { index, shareSymbolData ->
                    if (shareSymbolData.refresh) {
                        adapter?.notifyItemChanged(index, "vau")
                        shareSymbolData.refresh = false
                    }
                }
            } catch (e: Exception) {
                // An exception stops this pass and the remaining flagged rows wait for the next
                // tick.
                e.printStackTrace()
            }

        }

    }

    /**
     * Runs on the main thread, the same thread that mutates dataList and drives the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        // An app-data init tag only redraws. "refresh_data_goods" rebuilds the list from
        // shareGoodList.
        if (Constants.APPLICATION_INIT_DATA == tag ) {
            refreshAdapter(true)
        } else if ("refresh_data_goods" == tag) {
            isViewCreated = true
            isUIVisible = true
            lazyInitData()
        }
    }
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            isUIVisible = true
            lazyInitData()
            //启动循环
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9,350L)
        } else {
            //移除循环
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initParam. Clearing the handler stops the loop from
        // touching the fragment after destroy.
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

}
