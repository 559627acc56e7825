/*
 * Shows the market depth for one product and lets the user open, close or place pending orders
 * from that screen. The product name from the intent selects the depth stream, the current order
 * from the shared order list, and the volume step and limits from the symbol list. Each depth
 * update arrives through a LiveData observer, which refills the presenter's top and bottom lists,
 * tags price levels that hold pending orders, and refreshes the two adapters built on those lists.
 * Buttons set the presenter's trade order type before calling its trade methods, and the View
 * methods show dialogs, a timed message, or a replacement order.
 */
package cn.com.torrovo.trade.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.MarketDepthData
import cn.com.torrovo.common.socket.data.WsManager
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.CustomTextWatcher
import cn.com.torrovo.common.view.IntegerInputFilter
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.trade.adapter.MarketDepthRecyclerAdapter
import cn.com.torrovo.trade.model.MarketDepthModel
import cn.com.torrovo.trade.presenter.MarketDepthContract
import cn.com.torrovo.trade.presenter.MarketDepthPresenter
import kotlinx.android.synthetic.main.activity_market_depth.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 市场深度
 */
class MarketDepthActivity : BaseFrameActivity<MarketDepthPresenter, MarketDepthModel>(), MarketDepthContract.View {

    /**
     * Built on mPresenter.topDataList. The depth observer clears and refills that list, then calls
     * notifyDataSetChanged on this adapter; bottomAdapter works the same way with bottomDataList.
     */
    private var topAdapter: MarketDepthRecyclerAdapter? = null
    private var bottomAdapter: MarketDepthRecyclerAdapter? = null
    /**
     * Created in onCreate and used when the order id or end icon is tapped. Its result may replace
     * mPresenter.orderData.
     */
    private var ordersActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_depth)

        // The Activity Result API requires registration before the activity is started, so this
        // call stays in onCreate.
        registerForActivityResult()
    }

    override fun initParam() {
        super.initParam()
        // A missing extra leaves the name empty. Every later match on symbol then compares against
        // that empty name.
        mPresenter.productName = intent?.getStringExtra("product_name_en") ?: ""

        // onDestroy sends the "13" message with the same product name, so productName must not
        // change while the screen is open.
        WsManager.getInstance().subMarketDepthMsg("12", mPresenter.productName)
    }

    override fun initView() {
        super.initView()

        tvProductName.text = mPresenter.productName
        edSl.hint = "SL(${getString(R.string.points)})"
        edTp.hint = "TP(${getString(R.string.points)})"

        edSl.filters = arrayOf(IntegerInputFilter(9))
        edTp.filters = arrayOf(IntegerInputFilter(9))

        val linearLayoutManager = LinearLayoutManager(this)
        // With reverseLayout, item 0 is drawn at the bottom of the top list, so its first entry
        // sits next to the bottom list.
        linearLayoutManager.reverseLayout = true
        topRecyclerView.layoutManager = linearLayoutManager
        topAdapter = MarketDepthRecyclerAdapter(
            context,
            1,
            mPresenter.topDataList
        )
        topRecyclerView.adapter = topAdapter

        bottomRecyclerView.layoutManager = LinearLayoutManager(this)
        bottomAdapter = MarketDepthRecyclerAdapter(
            context,
            2,
            mPresenter.bottomDataList
        )
        bottomRecyclerView.adapter = bottomAdapter

        // post defers this until measureView has been laid out, because its height is still 0
        // during initView.
        measureView.post {
            // Integer division splits the rows that fit between the two lists. Example: a 600 px
            // view with 30 dp rows at 90 px gives 600 / 90 = 6, then 6 / 2 = 3 rows per list.
            mPresenter.dataSize =
                measureView.height / ScreenUtil.dip2px(context, 30f) / 2
            topAdapter?.dataSize = mPresenter.dataSize
            bottomAdapter?.dataSize = mPresenter.dataSize

            topAdapter?.notifyDataSetChanged()
            bottomAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()

        mPresenter.getPendingOrder()

        // Uses the first shared order for this symbol. With none, orderData stays null and
        // resetOrderView hides the end icon and clears the id.
        mPresenter.orderData =
            VAUSdkUtils.instance.shareOrderList.firstOrNull { it.symbol == mPresenter.productName }

        resetOrderView()
        resetProductParam()

        // The observer is registered last, after the order and product parameters are set, so the
        // first depth update already sees them.
        observe()
    }

    override fun initListener() {
        super.initListener()

        ivLeft.setOnClickListener(this)
        tvOrderId.setOnClickListener(this)

        ivSlSub.setOnClickListener(this)
        ivSlAdd.setOnClickListener(this)
        ivVolumeSub.setOnClickListener(this)
        ivVolumeAdd.setOnClickListener(this)
        ivTpSub.setOnClickListener(this)
        ivTpAdd.setOnClickListener(this)

        ivEnd.setOnClickListener(this)
        tvBuy.setOnClickListener(this)
        tvClose.setOnClickListener(this)
        tvSell.setOnClickListener(this)

        // Keeps at most three digits before the dot and two after it by deleting one character per
        // call. Editing the Editable here fires this callback again, so longer input is trimmed
        // step by step. Examples: "1.234" becomes "1.23", "1234" becomes "123", and "1234.5"
        // becomes "123.5". Text that starts with a dot is left alone.
        edVolume.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(edt: Editable) {
                val temp = edt.toString()
                val posDot = temp.indexOf(".")
                if (temp.contains(".")) {
                    if (posDot <= 0) return
                    if (temp.length - posDot - 1 > 2) {
                        edt.delete(posDot + 3, posDot + 4)
                    }
                    if (posDot > 3) {
                        edt.delete(posDot - 1, posDot)
                    }
                } else {
                    if (temp.length > 3) {
                        edt.delete(temp.length - 1, temp.length)
                    }
                }
            }
        })

        // Top rows map to pending types 1 and 2 and bottom rows to 3 and 4. tradeOrdersPending
        // relies on 1 and 2 to choose the top list.
        topAdapter?.setOnItemClickListener(object : MarketDepthRecyclerAdapter.OnItemClickListener {
            override fun onItemSellClick(position: Int) {
                tradeOrdersPending(1, position)
            }

            override fun onItemBuyClick(position: Int) {
                tradeOrdersPending(2, position)
            }
        })

        bottomAdapter?.setOnItemClickListener(object : MarketDepthRecyclerAdapter.OnItemClickListener {
            override fun onItemSellClick(position: Int) {
                tradeOrdersPending(3, position)
            }

            override fun onItemBuyClick(position: Int) {
                tradeOrdersPending(4, position)
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.ivLeft -> {
                finish()
            }
            R.id.tvOrderId, R.id.ivEnd -> {
                // With no current order there is nothing to browse, so the tap is ignored.
                if (mPresenter.orderData == null) return

                val intent = Intent(this, MarketDepthOrdersActivity::class.java)
                intent.putExtra("product_name_en", mPresenter.productName)
                intent.putExtra("order_id", mPresenter.orderData?.order ?: "")
                // The result comes back in the callback set up by registerForActivityResult.
                ordersActivityResultLauncher?.launch(intent)
            }
            // 止损点
            R.id.ivSlSub -> {
                editStopLossPoints(0)
            }
            R.id.ivSlAdd -> {
                editStopLossPoints(1)
            }
            // 交易量
            R.id.ivVolumeSub -> {
                volumeChange(0)
            }
            R.id.ivVolumeAdd -> {
                volumeChange(1)
            }
            // 止盈
            R.id.ivTpSub -> {
                editTakeProfitPoints(0)
            }
            R.id.ivTpAdd -> {
                editTakeProfitPoints(1)
            }

            // 买入 close 卖出
            R.id.tvBuy -> {
                // tradeOrderType is 0 for buy, 1 for sell, -1 for close and 2 for pending.
                // showCheckDelayDialog reads it to repeat the same action.
                mPresenter.tradeOrderType = 0
                mPresenter.tradeOrdersOpen(
                    edVolume.text.toString(),
                    edTp.text.toString(),
                    edSl.text.toString()
                )
            }
            R.id.tvClose -> {
                mPresenter.tradeOrderType = -1
                mPresenter.tradeOrdersClose()
            }
            R.id.tvSell -> {
                mPresenter.tradeOrderType = 1
                mPresenter.tradeOrdersOpen(
                    edVolume.text.toString(),
                    edTp.text.toString(),
                    edSl.text.toString()
                )
            }
            else -> {}
        }
    }

    private fun observe() {
        // 市场深度 市场数据监听
        VAUSdkUtils.instance.marketDepthLiveData.observe(this) {
            // The LiveData is shared across symbols, so updates for other products are dropped.
            if (it.symbol != mPresenter.productName) return@observe

            mPresenter.topDataList.clear()
            // Items with type "1" fill the top list and type "2" the bottom. Null items leave both
            // lists empty.
            mPresenter.topDataList.addAll(it.items?.filter { item -> item.type == "1" } ?: listOf())

            mPresenter.bottomDataList.clear()
            mPresenter.bottomDataList.addAll(
                it.items?.filter { item -> item.type == "2" } ?: listOf()
            )

            // Labels must be set after the lists are refilled and before the adapters are
            // notified, or the rows show without them.
            updateMarketDepthPendingOrderData()

            topAdapter?.notifyDataSetChanged()
            bottomAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Picks another order for the same symbol whose id differs from the previous one. Example: if
     * orders #5 and #7 exist and #5 was shown, #7 becomes current; if only #5 exists, orderData
     * becomes null.
     */
    override fun deletePastOrder() {
        val lastOrderId = mPresenter.orderData?.order
        mPresenter.orderData = null
        mPresenter.orderData = VAUSdkUtils.instance.shareOrderList.firstOrNull {
            it.symbol == mPresenter.productName && it.order != lastOrderId
        }
        resetOrderView()
    }

    /**
     * Syncs the order id text, the end icon and the close button background with whether an order
     * is present.
     */
    private fun resetOrderView() {
        if (mPresenter.orderData == null) {
            tvOrderId.text = ""
            ivEnd.visibility = View.GONE
            tvClose.setBackgroundResource(R.drawable.shape_cc6c6c6_r14)
        } else {
            tvOrderId.text = "#${mPresenter.orderData?.order}"
            ivEnd.visibility = View.VISIBLE
            tvClose.setBackgroundResource(R.drawable.shape_c034854_r14)
        }
    }

    private fun resetProductParam() {
        val products = VAUSdkUtils.instance.symbolList
        // Tries three matches in turn, each requiring enable "2": an exact symbol, then a symbol
        // that contains the name, then a name that contains the symbol. Example: for name
        // "EURUSD", a symbol "EURUSD.x" is found by the second match if no exact "EURUSD" exists.
        mPresenter.productData =
            products.firstOrNull { it.symbol == mPresenter.productName && it.enable == "2" }
                ?: products.firstOrNull {
                    it.symbol.contains(mPresenter.productName) && it.enable == "2"
                }
                        ?: products.firstOrNull {
                    mPresenter.productName.contains(it.symbol) && it.enable == "2"
                }

        // If nothing matches, the volume field and the step, min and max values are left as they
        // were.
        mPresenter.productData?.let {
            edVolume.setText(it.stepvolume)
            mPresenter.stepVolume = StringToNumberUtil.StringToDouble(it.stepvolume)
            mPresenter.minVolume = StringToNumberUtil.StringToDouble(it.minvolume)
            mPresenter.maxVolume = StringToNumberUtil.StringToDouble(it.maxvolume)
        }
    }

    private fun tradeOrdersPending(pendingOrderType: Int, position: Int) {
        mPresenter.tradeOrderType = 2
        mPresenter.pendingOrderType = pendingOrderType

        // position comes from the clicked adapter. getOrNull returns null when it is out of range,
        // and the price parameter then becomes an empty string.
        val itemData: MarketDepthData.Item? = if (pendingOrderType == 1 || pendingOrderType == 2) {
            mPresenter.topDataList.getOrNull(position)
        } else {
            mPresenter.bottomDataList.getOrNull(position)
        }

        mPresenter.atPriceParam = itemData?.price ?: ""
        mPresenter.tradeOrdersPending(edVolume.text.toString(), edTp.text.toString(), edSl.text.toString())
    }

    override fun showHintDataDialog(hintMsg: String) {
        BaseDialog(getAc())
            .setMsg(hintMsg)
            .singleButton(true)
            .show()
    }

    /**
     * Tags each depth level whose price string equals a pending order's open price. cmd "3" and
     * "5" tag top levels as "SL" and "SS", and cmd "2" and "4" tag bottom levels as "BL" and "BS".
     * Several orders at one price are joined by commas, for example "SL 0.1,SS 0.2". Tags are
     * appended to any text already on the item.
     */
    override fun updateMarketDepthPendingOrderData() {
        for (orderItem in mPresenter.pendingOrderList) {
            if (orderItem.cmd == "3" || orderItem.cmd == "5") {
                for (topItem in mPresenter.topDataList) {
                    if (topItem.price == orderItem.openPrice) {
                        val flagStr = if (orderItem.cmd == "3") "SL" else "SS"
                        if (TextUtils.isEmpty(topItem.pendingOrderStr)) {
                            topItem.pendingOrderStr = "$flagStr ${orderItem.volume}"
                        } else {
                            topItem.pendingOrderStr += ",$flagStr ${orderItem.volume}"
                        }
                    }
                }
            }

            if (orderItem.cmd == "2" || orderItem.cmd == "4") {
                for (bottomItem in mPresenter.bottomDataList) {
                    if (bottomItem.price == orderItem.openPrice) {
                        val flagStr = if (orderItem.cmd == "2") "BL" else "BS"
                        if (TextUtils.isEmpty(bottomItem.pendingOrderStr)) {
                            bottomItem.pendingOrderStr = "$flagStr ${orderItem.volume}"
                        } else {
                            bottomItem.pendingOrderStr += ",$flagStr ${orderItem.volume}"
                        }
                    }
                }
            }
        }
    }

    override fun showFundLackDialog() {
        // A null state counts as empty, which takes the single-button branch.
        val mt4State = DbManager.getInstance().userInfo.mt4State ?: ""
        // When the state is "2", the confirm button reads deposit and opens DepositActivity.
        // Otherwise the dialog shows one OK button that does nothing.
        BaseDialog(context).setConfirmStr(
            getString(
                if (mt4State == "2") {
                    R.string.deposit
                } else {
                    R.string.ok
                }
            )
        )
            .setMsg(
                getString(
                    if (mt4State == "2") {
                        R.string.insufficient_funds_to_deposit
                    } else {
                        R.string.insufficient_funds
                    }
                )
            )
            .setButtonListener(object : BaseDialog.CancelButtonListener {

                override fun onConfirmButtonListener() {
                    if (mt4State == "2") {
                        openActivity(DepositActivity::class.java)
                    }
                }

                override fun onCancelButtonListener() {

                }

            }).apply {
                if (mt4State != "2") {
                    singleButton(true)
                }
            }
            .show()
    }

    /**
     * The title shows the ask price for a buy (type 0) and the bid price otherwise. Confirm
     * repeats the action chosen by tradeOrderType, passing an extra 0. Cancel disconnects and
     * reconnects the socket.
     */
    override fun showCheckDelayDialog() {
        BaseDialog(getAc()).setTitle(
            String.format(
                getString(R.string.do_you_wish_order),
                if (mPresenter.tradeOrderType == 0) mPresenter.productData?.ask else mPresenter.productData?.bid
            )
        )
            .setMsg(getString(R.string.price_misquote_by_incurred))
            .setButtonListener(object : BaseDialog.CancelButtonListener {
                override fun onConfirmButtonListener() {
                    when (mPresenter.tradeOrderType) {
                        -1 -> {
                            mPresenter.tradeOrdersClose(0)
                        }
                        2 -> {
                            mPresenter.tradeOrdersPending(
                                findViewById<EditText>(R.id.tvOrderVolumeValue).text.toString(),
                                findViewById<EditText>(R.id.etTakeProfitValue).text.toString(),
                                findViewById<EditText>(R.id.etStopLossValue).text.toString(),
                                0
                            )
                        }
                        else -> {
                            mPresenter.tradeOrdersOpen(
                                findViewById<EditText>(R.id.tvOrderVolumeValue).text.toString(),
                                findViewById<EditText>(R.id.etTakeProfitValue).text.toString(),
                                findViewById<EditText>(R.id.etStopLossValue).text.toString(),
                                0
                            )
                        }
                    }
                }

                override fun onCancelButtonListener() {
                    WsManager.getInstance().disconnect()
                    WsManager.getInstance().reconnect()
                }
            }).show()
    }

    override fun showDealSuccessDialog(msgContent: String) {
        tvSnackBar.text = msgContent
        tvSnackBar.visibility = View.VISIBLE
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the hide step
        // never runs on a destroyed screen.
        lifecycleScope.launch {
            delay(2000L)
            tvSnackBar.visibility = View.GONE
        }
    }

    /**
     * flag 0 decreases the value and any other flag increases it. Results of 0 or less clear the
     * field, so "1" minus one gives an empty field.
     */
    private fun editTakeProfitPoints(flag: Int) {
        var curVal = StringToNumberUtil.StringToInt(edTp.text.toString())

        if (flag == 0) {
            curVal--
        } else {
            curVal++
        }

        edTp.setText(if (curVal <= 0) "" else "$curVal")
    }

    /**
     * Same stepping as take profit, applied to the stop loss field.
     */
    private fun editStopLossPoints(flag: Int) {
        var curVal = StringToNumberUtil.StringToInt(edSl.text.toString())

        if (flag == 0) {
            curVal--
        } else {
            curVal++
        }

        edSl.setText(if (curVal <= 0) "" else "$curVal")
    }

    /**
     * A change is ignored if it would cross the bounds. Example: with step 0.01 and min 0.01,
     * decreasing "0.01" gives 0.0, which is below the min, so the field stays unchanged.
     */
    private fun volumeChange(flag: Int) {
        val curVal = StringToNumberUtil.StringToDouble(edVolume.text.toString())
        val finalVal: Double

        if (flag == 0) {
            finalVal = curVal - mPresenter.stepVolume
            if (finalVal < mPresenter.minVolume) return
        } else {
            finalVal = curVal + mPresenter.stepVolume
            if (finalVal > mPresenter.maxVolume) return
        }

        // The Double is written with Kotlin's default formatting. The volume text watcher then
        // trims any extra decimals to two.
        edVolume.setText("$finalVal")
    }

    /**
     * Ignores results that have no data or are not RESULT_OK. A different order id is looked up in
     * the shared list; if it is not found, orderData becomes null and the order view is cleared.
     */
    private fun registerForActivityResult() {
        ordersActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.data == null) return@registerForActivityResult
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

                val orderId: String =
                    result.data?.getStringExtra("order_id") ?: ""

                if (orderId != mPresenter.orderData?.order) {
                    mPresenter.orderData =
                        VAUSdkUtils.instance.shareOrderList.firstOrNull { it.order == orderId }
                    resetOrderView()
                }
            }
    }

    /**
     * Event bus callbacks run on the main thread and are ignored while logged out.
     * "pending_order_change" refetches pending orders, and "refresh_order_data" moves to another
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (!DbManager.getInstance().isLogin()) return

        if (tag == "pending_order_change") {
            mPresenter.getPendingOrder()
        } else if (tag == "refresh_order_data") {
            deletePastOrder()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Sends the "13" message with the same product name used by the "12" call in initParam.
        WsManager.getInstance().subMarketDepthMsg("13", mPresenter.productName)
        VAUSdkUtils.instance.marketDepthLiveData.removeObservers(this)
    }
}
