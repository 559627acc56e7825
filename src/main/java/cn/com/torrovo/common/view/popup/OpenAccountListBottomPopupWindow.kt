/*
 * Shows a bottom sheet with a title and a single-choice list, backed by PopListBottomRcyAdapter.
 * The setters replace the list contents in place, push the selection and item type to the adapter,
 * and then call initData again. That call refreshes the title and, after layout, resizes the
 * RecyclerView so that every row fits. Tapping an item reports its position to the optional
 * listener and closes the sheet. The Done button only closes it.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.page.common.BaseListBean

class OpenAccountListBottomPopupWindow(val context: Context) : PopupWindow() {

    private val popView =
        LayoutInflater.from(context).inflate(R.layout.popup_open_account_list_bottom, null)
    /**
     * Nullable because it is only created in initView, which runs during init.
     */
    private var adapter: PopListBottomRcyAdapter? = null
    private var currentSelectIndex = 0
    /**
     * This ArrayList instance is never reassigned. The setters clear it and refill it, and it is
     * the same object handed to the adapter's constructor.
     */
    private var dataList = ArrayList<String>()
    private var popTitle = ""
    private var isShowDoneBtn = true

    /**
     * initView must run before initListener, because initListener attaches to the adapter that
     * initView creates. With the order reversed, adapter?.apply would skip silently and leave
     * items without a click handler.
     */
    init {
        initParam()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        adapter = PopListBottomRcyAdapter(context, dataList)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            it.adapter = adapter
        }
    }

    /**
     * Public and called again by each setter, so the title and list height follow the latest data.
     */
    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = popTitle
        }
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            // The work is posted so it runs after the RecyclerView has laid out its children.
            // Before that, getChildAt(0) could be null or have zero height.
            it.post {
                if (dataList.size > 0) {
                    // Size the list to fit every item, based on the first item's height
                    val childView = popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.getChildAt(0)
                    if (childView != null) {
                        // This assumes every row has the first row's height. For example, a 48 px
                        // row with 5 items sets the list height to 240 px. With no items, or no
                        // laid-out child, the height is left unchanged.
                        val height = childView.height * dataList.size
                        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutParams?.height =
                            height
                        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)
                            ?.setLayoutParams(popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutParams)
                    }
                }
            }
        }
    }

    private fun initParam() {
        contentView = popView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private var mOnPopClickListener: OnPopClickListener? = null

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): OpenAccountListBottomPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    private fun initListener() {
        adapter?.apply {
            setOnItemClickListener(object : PopListBottomRcyAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, itemType: Int) {
                    // Both branches report the tapped position and dismiss the sheet. Only a non-1
                    // item type also records the position as currentSelectIndex.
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
        }
        popView?.findViewById<TextView>(R.id.tvDone)?.setOnClickListener {
            dismiss()
        }
    }

    @JvmOverloads
    fun setBaseListData(
        dataList: List<BaseListBean>,
        selectIndex: Int,
        popTitle: String,
        itemType: Int = 0
    ): OpenAccountListBottomPopupWindow {
        this.dataList.clear()
        // Each bean contributes only its showItemValue string to the list.
        dataList.forEach {
            this.dataList.add(it.showItemValue)
        }
        this.currentSelectIndex = selectIndex
        adapter?.setItemType(itemType)
        adapter?.setSelectIndex(selectIndex)
        adapter?.notifyDataSetChanged()
        // The flag is true only for item type 0.
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
        return this
    }

    /**
     * This overload leaves the adapter's item type as it was, changing only the items and the
     * selected index.
     */
    fun setData(
        dataList: List<String>,
        selectIndex: Int,
        popTitle: String
    ): OpenAccountListBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        adapter?.setSelectIndex(selectIndex)
        adapter?.notifyDataSetChanged()
        this.popTitle = popTitle
        initData()
        return this
    }

    fun setData(
        dataList: List<String>,
        popTitle: String,
        itemType: Int
    ): OpenAccountListBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // An index of -1 clears any highlighted selection before the new item type is applied.
        adapter?.setSelectIndex(-1)
        adapter?.setItemType(itemType)
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
        return this
    }

}
