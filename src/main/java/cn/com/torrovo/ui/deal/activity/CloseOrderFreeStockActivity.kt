/*
 * Shows the open stock positions for one product and lets the user close one of them. The product
 * name comes from the launching intent, and loadDataOnce asks the view model for the list. Two
 * LiveData observers turn each result into list contents, or into a toast when it fails. A close
 * click stores the row position in the view model before calling closeStock, so the close observer
 * knows which row to drop. While registered with SDKIntervalUtils, each onCallback recomputes
 * every row's profit from the SDK symbol list and refreshes the rows in place.
 */
package cn.com.torrovo.ui.deal.activity

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.ui.base.BaseNActivity
import cn.com.torrovo.ui.deal.adapter.CloseOrderFreeStockRcyAdapter
import cn.com.torrovo.ui.deal.viewmodel.CloseOrderFreeStockViewModel
import org.greenrobot.eventbus.EventBus

class CloseOrderFreeStockActivity : BaseNActivity() , SDKIntervalCallback{
    private val viewModel: CloseOrderFreeStockViewModel by lazy {
        ViewModelProvider(this).get(CloseOrderFreeStockViewModel::class.java)
    }
    /**
     * Built in setupViews over the same list object as viewModel.dataList. initListener and the
     * observers can only use it after setupViews has run.
     */
    private lateinit var adapter: CloseOrderFreeStockRcyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_order_free_stock)
    }

    override fun initParam() {
        super.initParam()
        // A missing extra or a missing intent leaves the name as an empty string.
        viewModel.symbolName = intent?.extras?.getString("product_name") ?: ""
        // Removing before adding means a repeated initParam call re-registers this activity rather
        // than adding it a second time.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.close)
        findViewById<TextView>(R.id.tvProductName).text = viewModel.symbolName
        findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        // Passing the view model's list itself means the later clear, addAll and removeAt calls
        // change what the adapter shows, once it is notified.
        adapter = CloseOrderFreeStockRcyAdapter(getActivity() ?: this, viewModel.dataList)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Observers are attached here because both of them call the adapter, which exists only
        // from the line above.
        observe()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener(object :CloseOrderFreeStockRcyAdapter.OnItemClickListener{
            // position is the holder's adapterPosition at the moment of the tap.
            override fun onCloseOrderClick(position: Int) {
                startLoading()
                // Read back by the closeStockLiveData observer to remove the matching row once the
                // close succeeds.
                viewModel.closeStockPosition = position
                viewModel.closeStock()
            }
        })
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        viewModel.initStockList()
    }

    private fun observe(){
        viewModel.stockListLiveData.observe(this, androidx.lifecycle.Observer {
            // The loading state ends on every result, including failures, before any early return.
            loadFinished()
            val data = it.getOrNull() ?: return@Observer
            // Only "V00000" counts as success. Otherwise the server message is toasted, or an
            // empty string if it is null.
            if(data.resultCode != "V00000"){
                ToastUtils.showToast(data.msgInfo ?: "")
                return@Observer
            }
            // Clearing and refilling keeps the same list instance the adapter holds. A null obj
            // leaves the list empty.
            viewModel.dataList.clear()
            viewModel.dataList.addAll(data.data?.obj ?: arrayListOf())
            adapter.notifyDataSetChanged()
        })

        viewModel.closeStockLiveData.observe(this, androidx.lifecycle.Observer {
            loadFinished()
            val data = it.getOrNull() ?: return@Observer
            if(data.resultCode != "V00000"){
                ToastUtils.showToast(data.msgInfo ?: "")
                return@Observer
            }
            // Removes by the index stored at click time, not by looking up the order.
            viewModel.dataList.removeAt(viewModel.closeStockPosition)
            adapter.notifyDataSetChanged()
            val closeDialog = CloseConfirmedDialog(this)
            closeDialog.setShareButtonListener(object : CloseConfirmedDialog.ShareButtonListener{
                override fun onShareButtonListener() {

                }

                // Dismissing the confirmation dialog also closes this screen.
                override fun onDismiss() {
                    finish()
                }
            }).show()
            // Broadcasts a plain string event so other EventBus subscribers can react to the order
            // change.
            EventBus.getDefault().post("order_change_socket")
        })
    }

    override fun onCallback() {
        var list = VAUSdkUtils.getInstance().symbolList
        for (dataBean in viewModel.dataList) {
            for (mDataBean in list) {
                // Rows are matched to SDK quotes by symbol. A row with no matching quote keeps its
                // previous profit.
                if (dataBean.symbol.equals(mDataBean.symbol)) {
                    // Profit comes from a temporary ShareOrderBean carrying the row's symbol and
                    // volume, with openPrice and cmd set to "0", evaluated against the matched
                    // quote.
                    dataBean.profit = VAUSdkUtils.getInstance().getProfitLoss(
                        ShareOrderBean().apply {
                            symbol = dataBean.symbol
                            openPrice = "0"
                            cmd = "0"
                            volume = dataBean.volume
                        },
                        mDataBean
                    )
                        .toDouble()
                }
            }
        }
        // Every row is notified, changed or not. The adapter has no payload-aware
        // onBindViewHolder, so each row is fully rebound despite the "vau" payload.
        for (i in viewModel.dataList.indices) {
            adapter.notifyItemChanged(i, "vau")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops interval callbacks from reaching a destroyed activity.
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
