/*
 * Shows a full-width, focusable bottom popup with a titled, single-column list of strings, using
 * the bottom animation style. The init block inflates the layout, sizes the window and creates the
 * adapter, then fills the title and wires the clicks; initListener relies on that adapter. The
 * setter methods return this so they can be chained: each replaces the list contents, updates the
 * adapter's selection and item type, stores the title and reruns initData to apply the title and
 * cap the height. Tapping a row reports its position to the listener and dismisses the popup. The
 * Done button only dismisses it.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.page.common.BaseListBean

class BaseListBottomPopupWindow(val context: Context) : PopupWindow() {

    private var adapter: PopListBottomRcyAdapter? = null
    private var mOnPopClickListener: OnPopClickListener? = null
    /**
     * This list object is passed to the adapter once in initView and is only cleared and refilled
     * afterwards, never reassigned.
     */
    private val dataList = ArrayList<String>()
    private var popTitle = ""
    private var currentSelectIndex = 0
    private var isShowDoneBtn = true

    private var popView: View? = null

    /**
     * At construction the title is still empty and the list holds no rows, so initData only takes
     * full effect when a setter calls it again.
     */
    init {
        this.popView = LayoutInflater.from(context).inflate(R.layout.popup_base_list_bottom, null)
        initParam()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        adapter = PopListBottomRcyAdapter(context, dataList)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
        }
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            adapter = this@BaseListBottomPopupWindow.adapter
        }
    }

    /**
     * The height cap is measured from the first laid-out row. For example, with 8 items and a 120
     * px first row, the list is set to 720 px, so six rows are visible and the rest scroll; lists
     * of six or fewer items keep their layout height.
     */
    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.text = popTitle
        // Limit the list height to six rows
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.post {
            if (dataList.size > 6) {
                // If no row has been laid out yet, childAt is null and the height is left
                // unchanged.
                val childAt = popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.getChildAt(0)
                childAt?.let { it ->
                    val maxScrollViewHeight = it.height * 6
                    popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutParams?.apply {
                        height = maxScrollViewHeight
                    }?.let { lp ->
                        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
                            // Assigning layoutParams back to the view makes it request a new
                            // layout with the capped height.
                            layoutParams = lp
                        }
                    }

                }
            }
        }
    }

    private fun initParam() {
        contentView = popView
        //设置窗口宽度
        width = WindowManager.LayoutParams.MATCH_PARENT
        //设置窗口的高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        //设置可以聚焦
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        adapter?.setOnItemClickListener(object : PopListBottomRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemType: Int) {
                // Both branches report the position and dismiss the popup; only item types other
                // than 1 also record it as currentSelectIndex.
                if (itemType == 1) {
                    mOnPopClickListener?.onItemClick(position)
                    dismiss()
                } else {
                    currentSelectIndex = position
                    mOnPopClickListener?.onItemClick(position)
                    dismiss()
                }
            }
        })

        // Done closes the popup without notifying the listener.
        popView?.findViewById<TextView>(R.id.tvDone)?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): BaseListBottomPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }


    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }

    fun setBaseListData(
        dataList: List<BaseListBean>,
        selectIndex: Int,
        popTitle: String
    ): BaseListBottomPopupWindow {
        // Uses item type 0, which also sets isShowDoneBtn to true.
        return setBaseListData(dataList, selectIndex, popTitle, 0)
    }

    fun setBaseListData(
        dataList: List<BaseListBean>,
        selectIndex: Int,
        popTitle: String,
        itemType: Int
    ): BaseListBottomPopupWindow {
        this.dataList.clear()
        for (bean in dataList) {
            // Only each bean's showItemValue is kept as the displayed text.
            this.dataList.add(bean.showItemValue)
        }
        currentSelectIndex = selectIndex
        adapter?.itemType = itemType
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        // isShowDoneBtn is true only for item type 0.
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
        return this
    }

    fun setData(
        dataList: List<String>,
        selectIndex: Int,
        popTitle: String
    ): BaseListBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // This overload leaves the adapter's item type and currentSelectIndex unchanged.
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        this.popTitle = popTitle
        initData()
        return this
    }

    fun setData(
        dataList: List<String>,
        popTitle: String,
        itemType: Int
    ): BaseListBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // The selection index is set to -1, which matches no list position.
        adapter?.selectIndex = -1
        adapter?.itemType = itemType
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
        return this
    }
}
