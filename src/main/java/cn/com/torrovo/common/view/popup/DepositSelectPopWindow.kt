/*
 * Shows a full-screen list of deposit methods from the given dataList using DepositAdapter.
 * Choosing a method forwards its position to the registered OnPopClickListener and closes the
 * popup. Expanding a method updates isSpread on the shared list items so that at most one stays
 * expanded, then the adapter redraws. The setters return this so they can be chained after
 * construction.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.deposit.DepositAdapter
import cn.com.torrovo.page.deposit.data.DepositMethodObj

/**
 * dataList is the caller's list, so the isSpread changes made here are visible to the caller.
 */
class DepositSelectPopWindow(val context: Context, val dataList:ArrayList<DepositMethodObj>):PopupWindow() {
    private var popView: View? = null
    var adapter: DepositAdapter? = null
    private var mOnPopClickListener: OnPopClickListener? = null

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_deposit_select, null)
        initParam()
        initView()
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // SOFT_INPUT_ADJUST_RESIZE lets the window resize when the keyboard appears.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun initView() {
        popView?.findViewById<View>(R.id.mStatusBarView)?.layoutParams =
            ConstraintLayout.LayoutParams(-1, ScreenUtil.getStatusHeight(context))
        popView?.findViewById<TextView>(R.id.tvLeft)?.text = context.resources.getString(R.string.payment_method)
        popView?.findViewById<ImageFilterView>(R.id.ivLeft)?.setOnClickListener {
            LogEventUtil.getInstance().setLogEvent("deposit_payment_method_click_close")
            dismiss()
        }
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = LinearLayoutManager(context)
        adapter = DepositAdapter(context, 1, dataList, object : DepositAdapter.OnDepositMethodSelectListener {
            override fun onSelectDeposit(position: Int) {
                // The listener is called before dismiss; if none is set, the popup just closes.
                mOnPopClickListener?.onItemClick(position)
                dismiss()
            }

            //展开收起-支付方式
            override fun onSpreadDeposit(position: Int) {
                // An expanded item collapses, and the tapped item expands only if it was
                // collapsed. With item 2 open, tapping item 0 opens 0 and closes 2, while tapping
                // item 2 closes it and leaves all collapsed. A null isSpread counts as collapsed.
                var index = 0
                dataList.forEach {
                    if (it.isSpread == true) it.isSpread = false else it.isSpread = index == position//点选
                    index++
                }
                adapter?.notifyDataSetChanged()
            }
        })
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = adapter

    }

    /**
     * Returns this for chaining and replaces any earlier listener.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener):DepositSelectPopWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }
    fun setType(type:Int):DepositSelectPopWindow{
        return this
    }

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }
}
