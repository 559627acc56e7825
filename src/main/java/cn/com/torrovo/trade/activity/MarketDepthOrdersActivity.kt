/*
 * Shows the order list for one product, lets the user pick one of those orders and hands the
 * picked order id back to the calling screen as the result. The presenter holds the product name,
 * the current order id, the selected index and the data list, and the adapter is built over that
 * same list. A periodic SDK interval callback redraws rows with a partial payload. Deleting an
 * order removes it from the shared SDK order list and the local list, posts an event and moves the
 * selection to the first remaining order.
 */
package cn.com.torrovo.trade.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.trade.adapter.MarketDepthOrdersRecyclerAdapter
import cn.com.torrovo.trade.model.MarketDepthOrdersModel
import cn.com.torrovo.trade.presenter.MarketDepthOrdersContract
import cn.com.torrovo.trade.presenter.MarketDepthOrdersPresenter

import org.greenrobot.eventbus.EventBus

class MarketDepthOrdersActivity : BaseFrameActivity<MarketDepthOrdersPresenter, MarketDepthOrdersModel>(), MarketDepthOrdersContract.View, SDKIntervalCallback {

    /**
     * Created in initView from the presenter's list, so it stays null until then and every use
     * goes through a safe call.
     */
    private var adapter: MarketDepthOrdersRecyclerAdapter? = null;

    /**
     * Invoked on each SDK interval tick; it refreshes rows through refreshAdapter(false) instead
     * of a full rebind.
     */
    override fun onCallback() {
        refreshAdapter(false);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_depth_orders)
    }

    override fun initParam() {
        super.initParam()
        // Removing before adding keeps a repeated initParam from registering this activity twice.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
        // Missing extras become empty strings, so the presenter never gets null for the product
        // name or order id.
        mPresenter.setProductName(intent?.getStringExtra("product_name_en") ?: "")
        mPresenter.setOrderId(intent?.getStringExtra("order_id") ?: "")
    }
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.select_position)
        findViewById<TextView>(R.id.tvProductName).text = mPresenter.getProductName()
        // An id "123" is shown as "#123", and an empty id leaves the header blank.
        findViewById<TextView>(R.id.tvOrderId).text = if (TextUtils.isEmpty(mPresenter.getOrderId())) "" else "#${mPresenter.getOrderId()}"
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager
        adapter = MarketDepthOrdersRecyclerAdapter(context, mPresenter.getDataList())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    override fun initData() {
        super.initData()
        mPresenter.filterOrders()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        adapter?.setOnItemClickListener(object : MarketDepthOrdersRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping the row that is already selected only redraws the list; a new row
                // updates the stored id and the header, and an out-of-range position stores "".
                if (mPresenter.getSelectOrderIndex() != position){
                    mPresenter.setSelectOrderIndex(position)
                    mPresenter.setOrderId(mPresenter.getDataList().getOrNull(position)?.order ?: "")
                    findViewById<TextView>(R.id.tvOrderId).text = if (TextUtils.isEmpty(mPresenter.getOrderId())) "" else "#${mPresenter.getOrderId()}"
                }
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * The back arrow returns the current order id with RESULT_OK, the same result onBackPressed
     * sends.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> {
                val intent = Intent()
                intent.putExtra("order_id", mPresenter.getOrderId())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Removes the selected order everywhere it is held and then falls back to the first remaining
     * order.
     */
    override fun deletePastOrder(){
        //删除之前已经点击过的单
        val shareOrderList = VAUSdkUtils.getInstance().shareOrderList
        // removeIf needs API 24 (N); below it the loop finds the first entry with a matching id
        // and removes only that one, while removeIf removes every match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val iterator = shareOrderList.iterator()
            var index = -1
            var i = 0
            while (iterator.hasNext()) {
                val order = iterator.next();
                if (order.order == mPresenter.getOrderId()) {
                    index = i
                    break;
                }
                i++
            }
            shareOrderList.removeAt(index)
        } else {
            shareOrderList.removeIf({ it.order == mPresenter.getOrderId() })
        }
        // Tells event subscribers that the shared order list changed.
        EventBus.getDefault().post("refresh_order_data_share")

        // Removal goes by the selected index, not by order id, so the selection must point at the
        // deleted order.
        mPresenter.getDataList().removeAt(mPresenter.getSelectOrderIndex())
        adapter?.setSelectOrderIndex(0)
        // With orders A and B left, index 0 and id A become current; with none left, the index is
        // -1 and the id is "".
        if (mPresenter.getDataList().size != 0){//将订单修改为index-0
            mPresenter.setSelectOrderIndex(0)
            mPresenter.setOrderId(mPresenter.getDataList().getOrNull(0)?.order ?: "")
        }else{
            mPresenter.setSelectOrderIndex(-1)
            mPresenter.setOrderId("")
        }
        findViewById<TextView>(R.id.tvOrderId).text = if (!TextUtils.isEmpty(mPresenter.getOrderId())) "#${mPresenter.getOrderId()}" else ""
        refreshAdapter(true)
    }

    /**
     * true pushes the presenter's selected index into the adapter and rebinds everything; false
     * notifies each row with payload "vau" so rows can update without a full rebind.
     */
    override fun refreshAdapter(state: Boolean) {
        if (state){
            adapter?.setSelectOrderIndex(mPresenter.getSelectOrderIndex())
            adapter?.notifyDataSetChanged()
        }else{
            for (i in 0 until mPresenter.getDataList().size){
                adapter?.notifyItemChanged(i, "vau")
            }
        }
    }


    /**
     * Returns the same order-id result as the back arrow before the normal back handling closes
     * the screen.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("order_id", mPresenter.getOrderId())
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the interval utility from calling back into a destroyed activity.
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
