/*
 * Builds a filter screen for signals from four fixed groups of range options: yearly return,
 * copied AUM, number of copiers and share of profitable orders. Each group gets one choice through
 * a bottom popup, and the choice is kept in a per-group index field. On confirm, the chosen bounds
 * are parsed to Ints and sent to the presenter while a loading dialog shows. On success, the
 * bounds and labels go to the detail activity in a Bundle, and 120 ms later the result list is
 * posted on EventBus; on failure, the error code and message are set as the activity result and
 * the screen closes.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.view.popup.StSignalBottomPopupWindow
import cn.com.torrovo.databinding.ActivityStSignalScreenBinding
import cn.com.torrovo.signals.stSignal.adapter.STSignalScreenAdapter
import cn.com.torrovo.signals.stSignal.adapter.SimpleDividerItemDecoration
import cn.com.torrovo.signals.stSignal.model.STSignalScreenItemBean
import cn.com.torrovo.signals.stSignal.model.SignalScreenData
import cn.com.torrovo.signals.stSignal.model.SignalScreenDescList
import cn.com.torrovo.signals.stSignal.model.SignalSearchData
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalFilterPresenter
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the FilterView for StSignalFilterPresenter. The presenter answers through
 * getFilterSignalSuccess or getFilterSignalFailed.
 */
class STSignalFilterActivity : BaseFrameActivity<StSignalFilterPresenter, StSignalModel>(),
    StSignalContract.FilterView {

    private lateinit var binding: ActivityStSignalScreenBinding

    var mAdapter: STSignalScreenAdapter? = null
    /**
     * Each index points into the desc list of the group with the same number in data. The value -1
     * means the user has not chosen yet, and every reader below turns it into 0, so the first
     * option of a group is its default.
     */
    var selectProfitIndex = -1  // -1未选择 利润回报
    var selectCopyIndex = -1 //-1未选择  copy规模
    var selectFollowerIndex = -1 // -1未选择 追随者
    var selectTradeIndex = -1 // -1未选择  盈利订单
    /**
     * Holds the four option groups in the order 0 to 3, the same numbering used by every when
     * block in this class.
     */
    val data = STSignalScreenItemBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStSignalScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration is paired with unregister in onDestroy. The @Subscribe method at the end
        // gives EventBus a subscriber method to find for this class.
        EventBus.getDefault().register(this)
        // stToken and accId are filled only for an ST login; otherwise they keep their empty
        // initial values.
        if (DbManager.getInstance().getUserInfo().isStLogin) {
            stToken = DbManager.getInstance().getStAccountInfo().stToken;
            accId = DbManager.getInstance().getStAccountInfo().accountId;
        }
        binding.layoutCommonTitle.tvLeft.text = resources.getString(R.string.filters)
        // The back icon and the confirm button both go through onClick.
        binding.layoutCommonTitle.ivLeft.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        initView()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                // 返回
                finish()
            }
            R.id.btnConfirm -> {
                // 确定
                filterSignal()
            }
        }
    }


    /**
     * Builds each option as a label plus amtFrom and amtTo strings. These strings are later parsed
     * with toInt, so they must stay integer text. For example, choosing "10%-50%" in group 0 sends
     * 10 and 50. The last option of each group carries a negative amtTo instead of a real upper
     * bound, and that value is passed on unchanged.
     */
    override fun initView() {
        super.initView()
        val dateBean = ArrayList<SignalScreenData>()
        dateBean.add(
            0,
            SignalScreenData(
                getString(R.string.return_last_1_year), arrayListOf(
                    SignalScreenDescList("0%-10%", "0", "10"),
                    SignalScreenDescList("10%-50%", "10", "50"),
                    SignalScreenDescList("50%-80%", "50", "80"),
                    SignalScreenDescList(">80%", "80", "-100"),
                )
            )
        )
        dateBean.add(
            1,
            SignalScreenData(
                getString(R.string.copied_aum), arrayListOf(
                    SignalScreenDescList("<$50K", "0", "50000"),
                    SignalScreenDescList("$50K-$100K", "50000", "100000"),
                    SignalScreenDescList("$100K-$300K", "100000", "300000"),
                    SignalScreenDescList("$300K-$1M", "300000", "1000000"),
                    SignalScreenDescList("$1M-$2M", "1000000", "2000000"),
                    SignalScreenDescList("$2M-$5M", "2000000", "5000000"),
                    SignalScreenDescList(">5M", "5000000", "-1"),
                )
            )
        )
        dateBean.add(
            2,
            SignalScreenData(
                getString(R.string.number_of_copiers), arrayListOf(
                    SignalScreenDescList("0-100", "0", "100"),
                    SignalScreenDescList("100-500", "100", "500"),
                    SignalScreenDescList("500-800", "500", "800"),
                    SignalScreenDescList(">800", "800", "-1"),
                )
            )
        )
        dateBean.add(
            3,
            SignalScreenData(
                getString(R.string.profitable_orders_x), arrayListOf(
                    SignalScreenDescList("<50%", "0", "50"),
                    SignalScreenDescList("50%-70%", "50", "70"),
                    SignalScreenDescList("70%-90%", "70", "90"),
                    SignalScreenDescList("90%-100%", "90", "100"),
                )
            )
        )
        // Set before the adapter is built so the adapter receives the filled groups.
        data.data = dateBean
        mAdapter = STSignalScreenAdapter(this, data)
        binding.recyclerview.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerview.addItemDecoration(
            SimpleDividerItemDecoration(
                context,
                R.drawable.line_divider
            )
        )
        binding.recyclerview.adapter = mAdapter
        // Undoes the 0.2 window dimming that showPopupDialog applies, whether the popup closes by
        // a pick or by cancel.
        selectionPopWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1.0f)
        }

    }

    /**
     * The Handler keeps only a weak reference, so a delayed message still in its queue does not
     * hold the activity strongly.
     */
    private val mHandler = MyHandler(WeakReference(this))

    private var stToken = ""
    private var accId = ""

    /**
     * Reads the from and to bounds of all four groups in order. With nothing chosen, every group
     * falls back to its first option, so the request is return 0..10, AUM 0..50000, copiers 0..100
     * and profitable orders 0..50. The loading dialog is shown after the request call and is
     * hidden in either callback.
     */
    private fun filterSignal() {
        val returnPegAmtFrom = getScreenDataAmt(0, true)?.toInt()!!
        val returnPegAmtTo = getScreenDataAmt(0, false)?.toInt()!!
        val copyAmtFrom = getScreenDataAmt(1, true)?.toInt()!!
        val copyAmtTo = getScreenDataAmt(1, false)?.toInt()!!
        val copyUserCountFrom = getScreenDataAmt(2, true)?.toInt()!!
        val copyUserCountTo = getScreenDataAmt(2, false)?.toInt()!!
        val profitOrderFrom = getScreenDataAmt(3, true)?.toInt()!!
        val profitOrderTo = getScreenDataAmt(3, false)?.toInt()!!

        mPresenter.getFilterSignal(returnPegAmtFrom, returnPegAmtTo, copyAmtFrom, copyAmtTo,
            copyUserCountFrom, copyUserCountTo, profitOrderFrom, profitOrderTo)

        // 展示转圈动画
        showNetDialog()
    }

    /**
     * Assigned in getFilterSignalSuccess before the delayed message that posts it is sent.
     */
    private lateinit var mData: ArrayList<SignalSearchData>

    /**
     * Returns amtFrom or amtTo of the current choice in group index. As a side effect, it writes 0
     * into an index that is still -1. An index outside 0..3 matches no branch and returns the
     * initial empty string.
     */
    private fun getScreenDataAmt(index: Int, isAmtFrom: Boolean): String? {
        var desc: String? = ""
        when (index) {
            0 -> {
                if (selectProfitIndex == -1) selectProfitIndex = 0
                desc = if (isAmtFrom)
                    data.data!![index].desc[selectProfitIndex].amtFrom
                else
                    data.data!![index].desc[selectProfitIndex].amtTo
            }
            1 -> {
                if (selectCopyIndex == -1) selectCopyIndex = 0
                desc = if (isAmtFrom)
                    data.data!![index].desc[selectCopyIndex].amtFrom
                else
                    data.data!![index].desc[selectCopyIndex].amtTo
            }
            2 -> {
                if (selectFollowerIndex == -1) selectFollowerIndex = 0
                desc = if (isAmtFrom)
                    data.data!![index].desc[selectFollowerIndex].amtFrom
                else
                    data.data!![index].desc[selectFollowerIndex].amtTo
            }
            3 -> {
                if (selectTradeIndex == -1) selectTradeIndex = 0
                desc = if (isAmtFrom)
                    data.data!![index].desc[selectTradeIndex].amtFrom
                else
                    data.data!![index].desc[selectTradeIndex].amtTo
            }
        }
        return desc
    }

    /**
     * Works like getScreenDataAmt but returns the option's display label, such as "$50K-$100K",
     * with the same -1 to 0 rule.
     */
    private fun getScreenDataDesc(index: Int): String? {
        var desc: String? = ""
        when (index) {
            0 -> {
                if (selectProfitIndex == -1) selectProfitIndex = 0
                desc = data.data!![index].desc[selectProfitIndex].desc
            }
            1 -> {
                if (selectCopyIndex == -1) selectCopyIndex = 0
                desc = data.data!![index].desc[selectCopyIndex].desc
            }
            2 -> {
                if (selectFollowerIndex == -1) selectFollowerIndex = 0
                desc = data.data!![index].desc[selectFollowerIndex].desc
            }
            3 -> {
                if (selectTradeIndex == -1) selectTradeIndex = 0
                desc = data.data!![index].desc[selectTradeIndex].desc
            }
        }
        return desc
    }


    /**
     * Reads the bounds again from the current indices, so they match the request unless a choice
     * changed while it was pending. The result list itself is not put in the Bundle. It travels
     * only through the EventBus post that the handler makes 120 ms after the detail activity is
     * opened.
     */
    override fun getFilterSignalSuccess(arrayList: ArrayList<SignalSearchData>) {
        mData = arrayList
        val bundle = Bundle()
        bundle.putInt("RETURN_AMT_FROM", getScreenDataAmt(0, true)?.toInt()!!)
        bundle.putInt("RETURN_AMT_TO", getScreenDataAmt(0, false)?.toInt()!!)
        bundle.putInt("AUM_AMT_FROM", getScreenDataAmt(1, true)?.toInt()!!)
        bundle.putInt("AUM_AMT_TO", getScreenDataAmt(1, false)?.toInt()!!)
        bundle.putInt("COPIERS_AMT_FROM", getScreenDataAmt(2, true)?.toInt()!!)
        bundle.putInt("COPIERS_AMT_TO", getScreenDataAmt(2, false)?.toInt()!!)
        bundle.putInt("PROFITORDER_FROM", getScreenDataAmt(3, true)?.toInt()!!)
        bundle.putInt("PROFITORDER_TO", getScreenDataAmt(3, false)?.toInt()!!)
        bundle.putString("RETURN", getScreenDataDesc(0))
        bundle.putString("AUM", getScreenDataDesc(1))
        bundle.putString("COPIERS", getScreenDataDesc(2))
        bundle.putString("PROFITORDER", getScreenDataDesc(3))
        openActivity(STSignalFilterDetailActivity::class.java, bundle)
        mHandler.sendEmptyMessageDelayed(0, 120)

        // 隐藏转圈动画
        hideNetDialog()
    }

    /**
     * The server error code is used directly as the result code, and the message goes in the "MSG"
     * extra for the caller.
     */
    override fun getFilterSignalFailed(errorCode: Int, responseMsg: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("MSG", responseMsg)
        setResult(errorCode, returnIntent)
        finish()

        // 隐藏转圈动画
        hideNetDialog()
    }

    /**
     * Runs on the main looper. Only what == 0 is handled, and if the activity has already been
     * collected, nothing is posted.
     */
    private class MyHandler(val wrFragment: WeakReference<STSignalFilterActivity>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = wrFragment.get()
            if (fragment != null) {
                when (msg.what) {
                    0 -> {
                        // 发送广播
                        EventBus.getDefault().post(fragment.mData)
                    }
                }
            }
        }
    }


    /**
     * pos selects the group. Its current index, after the -1 to 0 rule, is passed to the popup as
     * the selected row. A row click stores the new position in that group's field only, then gives
     * the adapter all four indices plus pos so it can refresh its rows. The window is dimmed to
     * 0.2 alpha until the dismiss listener restores it.
     */
    private fun showPopupDialog(list: ArrayList<SignalScreenData>, pos: Int) {
        var index = 0
        when (pos) {
            // 利润回报
            0 -> {
                if (selectProfitIndex == -1) selectProfitIndex = 0
                index = selectProfitIndex
            }
            // copy 规模
            1 -> {
                if (selectCopyIndex == -1) selectCopyIndex = 0
                index = selectCopyIndex
            }
            // 追随者
            2 -> {
                if (selectFollowerIndex == -1) selectFollowerIndex = 0
                index = selectFollowerIndex
            }
            // 盈利订单
            3 -> {
                if (selectTradeIndex == -1) selectTradeIndex = 0
                index = selectTradeIndex
            }
        }
        selectionPopWindow
            .setBaseListData(list, pos, index)
            .setOnPopClickListener(object : StSignalBottomPopupWindow.OnPopClickListener {
                override fun onItemClick(position: Int) {
                    when (pos) {
                        // 利润回报
                        0 -> {
                            selectProfitIndex = position
                        }
                        // copy 规模
                        1 -> {
                            selectCopyIndex = position
                        }
                        // 追随者
                        2 -> {
                            selectFollowerIndex = position
                        }
                        // 盈利订单
                        3 -> {
                            selectTradeIndex = position
                        }
                    }

                    mAdapter?.updateData(
                        selectProfitIndex,
                        selectCopyIndex,
                        selectFollowerIndex,
                        selectTradeIndex,
                        pos
                    )
                }
            })
            .setCancelText(getString(R.string.ok)).showAtLocation(
                binding.signalContainer, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
            )
        ScreenUtil.setAlpha(this, 0.2f)
    }

    /**
     * Created lazily on first access, which happens in initView when the dismiss listener is
     * attached, and the same popup is reused for every group.
     */
    private val selectionPopWindow: StSignalBottomPopupWindow by lazy {
        StSignalBottomPopupWindow(this)
    }

    /**
     * Public entry that opens the picker for group pos using the given list.
     */
    fun onItemSelection(mList: ArrayList<SignalScreenData>, pos: Int) {
        showPopupDialog(mList, pos)
    }

    /**
     * Unregisters the EventBus subscriber registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives String events on the main thread; the body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {

    }
}
