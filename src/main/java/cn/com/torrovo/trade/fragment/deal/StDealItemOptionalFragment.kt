/*
 * Shows the user's optional (watch-list) symbols in a RecyclerView and routes taps to product
 * details, new orders or symbol management. The presenter owns the list the adapter renders, and
 * initAdapterData refills that list in place from VAUSdkUtils.optionalList before refreshing.
 * Loading is lazy: the presenter fetches only once both its view-created and UI-visible flags are
 * set. While the page is visible, a handler redraws every row every 350 ms. EventBus string tags
 * trigger a full redraw or a refetch.
 */
package cn.com.torrovo.trade.fragment.deal

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.activity.StManageSymbolsActivity
import cn.com.torrovo.trade.adapter.DealItemRecyclerAdapter
import cn.com.torrovo.trade.model.StDealItemOptionalModel
import cn.com.torrovo.trade.presenter.StDealItemOptionalPresenter
import cn.com.torrovo.trade.presenter.StDealOptionalContract

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StDealItemOptionalFragment :
    BaseFrameFragment<StDealItemOptionalPresenter, StDealItemOptionalModel>(),
    StDealOptionalContract.View{

    /**
     * Built in initView around the presenter's own list object, so the list must be changed in
     * place, never replaced, for rows to update.
     */
    private var adapter: DealItemRecyclerAdapter? = null
    /**
     * Footer row holding the "add symbol" button; it is shown only when the optional list is
     * non-empty, opposite to the includeNoData view.
     */
    private var footView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before lazyInitData so the fetch runs here if visibility was already reported, or
        // later from onVisibleToUserChanged otherwise.
        mPresenter.setViewCreated(true)
        lazyInitData()
        return inflater.inflate(R.layout.fragment_deal_item_st_optional, container,false)
    }

    override fun initParam() {
        super.initParam()
        // The guard avoids a double registration if initParam runs again; onDestroy is the
        // matching unregister.
        if (!EventBus.getDefault ().isRegistered(this)) {
            EventBus.getDefault ().register(this)
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tvNoData).text =
            getString(R.string.tap_to_add_symbol)
        requireView().findViewById<TextView>(R.id.tvRefresh).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivNoData)
            .setImageResource(
                AttrResourceUtil.getInstance().getDrawable(
                    requireContext(),
                    R.attr.iconTryAgain
                )
            )
        // init recycler view and set adapter
        footView = View.inflate(context, R.layout.foot_recycler_deal_optional, null)
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager
        // Rows are indexed against VAUSdkUtils.optionalList in the click handlers, which matches
        // this list only after initAdapterData has copied it.
        adapter = DealItemRecyclerAdapter(requireContext(), mPresenter.getDataList())
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).addFooterView(footView)

        // Hidden by default and revealed below only when there is at least one symbol.
        footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE

        if (VAUSdkUtils.getInstance().optionalList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.VISIBLE
        } else {
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
        }
    }

    private fun lazyInitData() {
        // Both flags are needed, so the fetch fires on whichever of view creation or visibility
        // comes second. Clearing both afterwards makes it run once until the flags are set again.
        if(mPresenter.isViewCreated && mPresenter.isUIVisible){
            mPresenter.getOptionalProdList()
            mPresenter.setViewCreated(false)
            mPresenter.setUIVisible(false)
        }
    }

    override fun initListener() {
        super.initListener()
        //点击添加品种
        footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.setOnClickListener {
            showManageSymbolsActivity()
        }
        requireView().findViewById<LinearLayout>(R.id.noDataBtn).setOnClickListener (this)
        //设置点击事件
        adapter?.setOnItemClickListener(object : DealItemRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bundle = Bundle()
                val optionList = VAUSdkUtils.getInstance().optionalList
                // An out-of-range position falls back to a fresh ShareSymbolData instead of
                // throwing, so the detail page still opens.
                val symbolData = if (position in optionList.indices)  optionList[position]  else ShareSymbolData()
                bundle.putString("product_name_en",symbolData.symbol)
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onItemSellClick(position: Int) {
                tartNewOrderActivity(position, 1)
            }

            override fun onItemBuyClick(position: Int) {
                tartNewOrderActivity(position, 0)
            }
        })
    }

    /**
     * Shared by the sell (type 1) and buy (type 0) taps. It sends a logged-out user to login, and
     * a user whose mt4State is "4" to the dialog; otherwise it opens NewOrderActivity with
     * trade_type and the row's symbol.
     */
    private fun tartNewOrderActivity ( position: Int, type: Int) {
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }
        val data = DbManager.getInstance().userInfo
        // mt4State "4": the user is sent to the account manager first
        if("4"==(data.mt4State?:"")){
            // The confirm button opens AccountManagerActivity with is_from = 2; cancel does
            // nothing.
            BaseDialog(ac).setConfirmStr(getString(R.string.login)).setMsg(getString(R.string.you_must_be_trade)).showDeleteButton()
                .singleButton(true).setButtonListener(object : BaseDialog.CancelButtonListener(){
                    override fun onConfirmButtonListener() {
                        val bundle = Bundle()
                        bundle.putInt("is_from",2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }

                    override fun onCancelButtonListener() {}
                }).show()
            return
        }
        val bundle = Bundle()
        bundle.putInt("trade_type", type)
        val optionList = VAUSdkUtils.getInstance().optionalList
        val symbolData = if (position in optionList.indices) optionList[position] else ShareSymbolData()

        bundle.putString("product_name", symbolData.symbol)
        openActivity(NewOrderActivity::class.java, bundle)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.noDataBtn -> {
                showManageSymbolsActivity()
            }
        }
    }

    /**
     * Runs the same login and mt4State checks as tartNewOrderActivity, with a different dialog
     * message, before opening symbol management.
     */
    private fun showManageSymbolsActivity(){
        if (!DbManager.getInstance().isLogin) {
            openActivity(LoginActivity::class.java)
            return
        }
        val data = DbManager.getInstance().userInfo
        // mt4State "4": the user is sent to the account manager first
        if((data.mt4State?:"")=="4"){
            BaseDialog(ac).setConfirmStr(getString(R.string.login)).setMsg(getString(R.string.you_are_unable_please_again)).showDeleteButton()
                .singleButton(true).setButtonListener(object : BaseDialog.CancelButtonListener(){
                    override fun onConfirmButtonListener() {
                        val bundle = Bundle()
                        bundle.putInt("is_from",2)
                        openActivity(AccountManagerActivity::class.java,bundle)
                    }

                    override fun onCancelButtonListener() {}
                }).show()
            return
        }

        // When shareGoodList is empty, the tap does nothing and no message is shown.
        if(VAUSdkUtils.getInstance().shareGoodList!!.size>0){
            openActivity(StManageSymbolsActivity::class.java)
        }
    }

    /**
     * Copies the current optional list into the adapter's backing list, refreshes it (full redraw
     * when state is true), then switches between the empty view and the footer.
     */
    override fun initAdapterData(state: Boolean) {
        mPresenter.getDataList().clear()
        mPresenter.getDataList().addAll(VAUSdkUtils.getInstance().optionalList)
        refreshAdapter(state)

        if (VAUSdkUtils.getInstance().optionalList!!.size == 0) {
            // The null check keeps a layout without includeNoData from throwing here.
            if(requireView().findViewById<LinearLayout>(R.id.includeNoData)!=null){
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.VISIBLE
            }
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE
        } else {
            if(requireView().findViewById<LinearLayout>(R.id.includeNoData)!=null) {
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.GONE
            }
            footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
        }
    }

    override fun refreshAdapter(state: Boolean) {
        // True means a full notifyDataSetChanged. False sends each row a non-null payload, so the
        // adapter can rebind it partially without rebuilding the whole list.
        if (state) {
            if (adapter != null) adapter?.notifyDataSetChanged()
        } else {
            try {
                // The count comes from VAUSdkUtils.optionalList, not the adapter's copy; any
                // exception thrown while notifying is caught and only printed.
                val size: Int = VAUSdkUtils.getInstance().optionalList!!.size
                for (i in 0 until size) {
                    adapter?.notifyItemChanged(
                        i,
                        "vau"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On becoming visible, it marks the UI visible, may start the lazy fetch, redraws in full and
     * starts the periodic refresh. On becoming hidden, it only stops that refresh.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            mPresenter.setUIVisible(true)
            lazyInitData()
            initAdapterData(true)
            // Clearing first keeps only one refresh message pending. For example, two quick
            // visibility changes still leave a single 350 ms cycle.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(9, 350)
            if (VAUSdkUtils.getInstance().optionalList.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.VISIBLE
                footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.includeNoData).visibility = View.GONE
                footView?.findViewById<LinearLayout>(R.id.llAddSymbolFoot)?.visibility = View.VISIBLE
            }
        } else {
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Created when the fragment is constructed; the Handler() constructor binds it to that
     * thread's looper.
     */
    private val mHandler = MyHandler(this)

    /**
     * Holds the fragment weakly, so a pending delayed message does not keep a destroyed fragment
     * in memory.
     */
    class MyHandler(fragment: StDealItemOptionalFragment) : Handler() {
        private var mFragmentReference: WeakReference<StDealItemOptionalFragment>

        init {
            mFragmentReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment = mFragmentReference.get()
            when (msg.what) {
                // Each message redraws rows in place and schedules the next one. Once the fragment
                // has been collected, the reference is null, nothing is re-sent and the loop ends.
                9 -> {
                    fragment?.refreshAdapter(false)
                    fragment?.mHandler?.sendEmptyMessageDelayed(9, 350)
                }
                else -> {}
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the adapter. Unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when(tag){
            "switch_type_product" -> {
                adapter?.notifyDataSetChanged()
            }

            "refresh_data_goods" -> {
                // "refresh_data_goods" and USER_GROUP_CHANGE both reset the presenter's request
                // count to 1 and then refetch the list.
                mPresenter.setRequestNum(1)
                mPresenter.getOptionalProdList()
            }
            Constants.USER_GROUP_CHANGE ->{
                mPresenter.setRequestNum(1)
                mPresenter.getOptionalProdList()
            }
        }
    }

    /**
     * Unregistering and clearing pending messages here stops bus events and the refresh loop from
     * reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault ().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

}
