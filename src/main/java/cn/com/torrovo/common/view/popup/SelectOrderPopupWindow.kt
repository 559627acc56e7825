/*
 * Shows a full-width popup, animated with a bottom style, that lists ShareOrderBean orders in a
 * RecyclerView and has a Done button that dismisses it. The layout is inflated once; construction
 * sizes the window, builds a PositionOrderAdapter over an empty list and routes item clicks to an
 * OnPopClickListener. Callers then pass the list, selected index and title through setData, which
 * rebuilds the adapter.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.view.kchart.adapter.PositionOrderAdapter
import java.util.concurrent.CopyOnWriteArrayList

class SelectOrderPopupWindow(popContext: Context) : PopupWindow() {
    private var popTitle = ""
    val context: Context = popContext
    private var dataList: CopyOnWriteArrayList<ShareOrderBean> = CopyOnWriteArrayList()
    private var adapter: PositionOrderAdapter? = null
    /**
     * Inflated before the init block runs, since initializers execute in declaration order; it
     * needs context, declared above.
     */
    private var popView = LayoutInflater.from(context).inflate(R.layout.popup_order_select, null)
    private var currentSelectIndex: String = "0"
    private var isShowDoneBtn = true

    /**
     * Order matters: initParam installs popView, initData creates the adapter, and only then can
     * initListener attach to it.
     */
    init {
        initParam()
        initView()
        initData()
        initListener()
    }
    /**
     * Each call makes a new adapter from the current dataList and currentSelectIndex and puts it
     * on the RecyclerView.
     */
    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.setText(popTitle)
        popView?.findViewById<TextView>(R.id.tvDone)?.visibility = View.VISIBLE

        adapter = PositionOrderAdapter(context, dataList, currentSelectIndex)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = LinearLayoutManager(context)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = adapter
    }

    private fun initParam() {
        contentView = popView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // 能够获取焦点
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }
    private fun initListener() {

        /** 给item添加监听事件 */
        adapter?.setOnItemClickListener(object : PositionOrderAdapter.OnItemClickListener {
            // Forwards the tapped position to the popup listener, then redraws every row.
            override fun onItemClick(position: Int) {
                mOnPopClickListener?.onItemClick(position)
                adapter?.notifyDataSetChanged()
            }
        })

        //完成退出逻辑。
        popView?.findViewById<TextView>(R.id.tvDone)?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    /**
     * Acts on the adapter that exists now; setData later replaces it with a new instance.
     */
    fun setOnItemClickListener(onItemClickListener: PositionOrderAdapter.OnItemClickListener?) {
        adapter?.setOnItemClickListener(onItemClickListener)
    }

    private var mOnPopClickListener: OnPopClickListener? = null
    /**
     * Returns this so it can be chained with setData.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): SelectOrderPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    interface OnPopClickListener{
        fun onItemClick(position: Int)
    }

    private fun initView() {
    }
    fun setData(
        list: CopyOnWriteArrayList<ShareOrderBean>,
        selectIndex: String,
        popTitle: String
    ): SelectOrderPopupWindow {
        dataList = list
        // For example, "-1" becomes "0", while "3" stays "3".
        currentSelectIndex = if (selectIndex == "-1") "0" else selectIndex
        adapter?.notifyDataSetChanged()
        // Set before initData, which reads it for the title view.
        this.popTitle = popTitle
        initData()
        return this
    }
}
