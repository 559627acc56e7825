/*
 * Bottom sheet that lists string options in a RecyclerView under a title, with a Done action;
 * tapping an item reports its position to an OnPopClickListener and closes the popup. Callers fill
 * it with setBaseListData, which takes each BaseListBean's showItemValue, or with setData for
 * plain strings. Every setter clears and refills the same dataList given to the adapter at
 * construction, then calls notifyDataSetChanged. Each setter also runs initData again, so the
 * title updates and the list height is capped at six rows once the rows are laid out.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.page.common.BaseListBean

class LeverageBottomPopupWindow(val context: Context) : PopupWindow() {

    private var popView: View? = null
    private var mOnPopClickListener: OnPopClickListener? = null
    // 适配器
    private var adapter: LeveragePopListBottomRcyAdapter? = null
    /**
     * Given to the adapter in initView and only ever cleared and refilled, never reassigned.
     */
    private val dataList: ArrayList<String> = ArrayList()
    /**
     * Set from selectIndex by setBaseListData, and from item taps when the item type is not 1.
     */
    private var currentSelectIndex = 0
    private var isShowDoneBtn = true
    private var popTitle = ""

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.leverage_popup_base_list_bottom, null)
        initParam()
        // initView must run before initListener because it creates the adapter that initListener
        // attaches the click callback to; in the other order the ?. call would do nothing and taps
        // would go unreported.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        adapter = LeveragePopListBottomRcyAdapter(context, dataList)
        // 设置布局管理器
        val layoutManager = LinearLayoutManager(context)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.setLayoutManager(layoutManager)
        // 设置适配器
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.setAdapter(adapter)
    }

    /**
     * 设置标题，超过 6 项时将列表高度限制为 6 项
     */
    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.apply {
            text = popTitle
        }
        // Posted so it runs after the RecyclerView has laid out its rows; before that,
        // getChildAt(0) has no height to read. Example: 10 items with a first row 120 px tall give
        // a height of 720 px, which shows six rows and scrolls the rest. Lists of six or fewer
        // items, or a list with no laid-out child, keep their current height.
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.post {
            if (dataList.size > 6) {
                val itemHeight =
                    popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.getChildAt(0)?.height
                if (itemHeight != null) {
                    val maxHeight = itemHeight * 6
                    val layoutParams =
                        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutParams
                    layoutParams?.let {
                        it.height = maxHeight
                        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)
                            ?.setLayoutParams(it)
                    }
                }
            }
        }
    }

    private fun initParam() {
        contentView = popView
        //设置弹出窗体的宽
        width = FrameLayout.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        //设置此参数获得焦点
        isFocusable = true
        //设置弹出窗体动画效果
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        adapter?.setOnItemClickListener(object : LeveragePopListBottomRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemType: Int) {
                if (itemType == 1){ // 仅在选择时修改 currentSelectIndex
                    mOnPopClickListener?.onItemClick(position)
                    dismiss()
                } else {
                    // Any item type other than 1 records the tapped position as the current
                    // selection before reporting it; both paths close the popup after notifying
                    // the listener.
                    currentSelectIndex = position
                    mOnPopClickListener?.onItemClick(position)
                    dismiss()
                }

            }
        })
        popView?.findViewById<TextView>(R.id.tvDone)?.let { view ->
            view.setOnClickListener {
                // Done only closes the popup and does not call the listener.
                dismiss()
            }
        }
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) = apply {
        this.mOnPopClickListener = mOnPopClickListener
    }

    /**
     * Shortcut for item type 0, which also marks the Done button as shown.
     */
    fun setBaseListData(dataList: List<BaseListBean>, selectIndex: Int, popTitle: String): LeverageBottomPopupWindow = setBaseListData(dataList, selectIndex, popTitle, 0)

    /**
     * Copies only showItemValue from each bean, and an empty list clears the sheet; isShowDoneBtn
     * becomes true only for item type 0.
     */
    fun setBaseListData(dataList: List<BaseListBean>, selectIndex: Int, popTitle: String,itemType: Int): LeverageBottomPopupWindow = apply {
        this.dataList.clear()
        dataList.forEach {
            this.dataList.add(it.showItemValue)
        }
        currentSelectIndex = selectIndex
        adapter?.itemType = itemType
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
    }

    /**
     * Sets only the highlighted index and the title; the adapter's itemType, currentSelectIndex
     * and isShowDoneBtn keep whatever an earlier call left.
     */
    fun setData(dataList: List<String>, selectIndex: Int, popTitle: String): LeverageBottomPopupWindow = apply {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        this.popTitle = popTitle
        initData()
    }

    fun setData(dataList: List<String>, popTitle: String,itemType: Int): LeverageBottomPopupWindow = apply {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // -1 lies outside every list index, so it cannot match any row's position.
        adapter?.selectIndex = -1
        adapter?.itemType = itemType
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
    }

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }
}
