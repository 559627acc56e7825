/*
 * Builds a full-width list popup that slides from the bottom, shows one string per row under a
 * title, and reports the tapped row index to an optional listener before closing itself.
 * Construction inflates the layout, installs it as the content view, creates the RecyclerView
 * adapter and then registers the adapter's click callback, in that order. Callers fill the popup
 * through one of the chainable setters. Each setter clears and refills the string list, pushes the
 * selection and item type to the adapter, refreshes it and rewrites the title. The setters that
 * take SignalScreenData turn the desc items of one chosen entry into row text.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.model.SignalScreenData

class StSignalBottomPopupWindow(val context: Context) : PopupWindow() {
    private var mOnPopClickListener: OnPopClickListener? = null
    private var dataList = ArrayList<String>()

    private var adapter: PopListBottomRcyAdapter? = null
    private var popTitle = ""
    private var currentSelectIndex = 0
    private var isShowDoneBtn = true
    /**
     * Inflated without a parent as a property initializer, so it exists before the init block
     * runs; every later view lookup goes through it.
     */
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.popup_base_list_bottom, null)

    /**
     * initView must run before initListener: the listener is attached through adapter with a safe
     * call, so registering first would silently attach nothing.
     */
    init {
        initParam()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        adapter = PopListBottomRcyAdapter(context, dataList)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = LinearLayoutManager(context)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = adapter
    }

    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.text = popTitle
    }
    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        adapter?.setOnItemClickListener(object : PopListBottomRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemType: Int) {
                // Type 1 rows only report the tapped position. Other types first record it as the
                // current selection and refresh the adapter. Both paths close the popup.
                if (itemType == 1) {
                    mOnPopClickListener?.onItemClick(position)
                    dismiss()
                } else {
                    currentSelectIndex = position
                    adapter?.selectIndex = currentSelectIndex
                    adapter?.notifyDataSetChanged()
                    mOnPopClickListener?.onItemClick(currentSelectIndex)
                    dismiss()
                }
            }

        })
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): StSignalBottomPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }

    fun setBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemPosition: Int): StSignalBottomPopupWindow {
        return setBaseListData(dataList, selectIndex, 0, itemPosition)
    }

    fun setCommunityBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemPosition: Int): StSignalBottomPopupWindow {
        return setCommunityBaseListData(dataList, selectIndex, 0, itemPosition)
    }

    /**
     * Takes the desc items of dataList[selectIndex], so selectIndex must be a valid index or the
     * lookup throws. An itemPosition of -1 means no prior choice and falls back to row 0; for
     * example, -1 gives 0 and 2 stays 2.
     */
    fun setBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemType: Int, itemPosition: Int): StSignalBottomPopupWindow {
        // The list is cleared and refilled in place, never reassigned, so it stays the same object
        // that was handed to the adapter in initView.
        this.dataList.clear()
        // Items whose desc is null are skipped, so the rows are renumbered: desc values A, null, B
        // yield two rows, with A at 0 and B at 1.
        dataList[selectIndex].desc.forEach {
            if (it.desc != null) {
                this.dataList.add(it.desc ?: "")
            }
        }
        currentSelectIndex = if (itemPosition == -1) 0 else itemPosition
        adapter?.itemType = itemType
        adapter?.selectIndex = currentSelectIndex
        adapter?.notifyDataSetChanged()
        // Records the done button as shown only for item type 0.
        isShowDoneBtn = itemType == 0
        // A null title becomes an empty string instead of failing.
        popTitle = dataList.getOrNull(selectIndex)?.title ?: ""
        initData()
        return this
    }

    fun setCommunityBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemType: Int, itemPosition: Int): StSignalBottomPopupWindow {
        this.dataList.clear()
        dataList[selectIndex].desc.forEach {
            if (it.desc != null) {
                this.dataList.add(it.desc ?: "")
            }
        }
        currentSelectIndex = if (itemPosition == -1) 0 else itemPosition
        adapter?.itemType = itemType
        adapter?.selectIndex = currentSelectIndex
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        popTitle = dataList.getOrNull(selectIndex)?.title ?: ""
        initData()
        return this
    }

    /**
     * Sets the rows and the highlighted index directly; the adapter's itemType and isShowDoneBtn
     * keep whatever an earlier setter left.
     */
    fun setData(dataList: List<String>, selectIndex: Int, popTitle: String): StSignalBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        this.popTitle = popTitle
        initData()
        return this
    }

    /**
     * Passing -1 as the selected index clears any highlight.
     */
    fun setData(dataList: List<String>, popTitle: String, itemType: Int): StSignalBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        adapter?.selectIndex = -1
        adapter?.itemType = itemType
        adapter?.notifyDataSetChanged()
        isShowDoneBtn = itemType == 0
        this.popTitle = popTitle
        initData()
        return this
    }

    /**
     * Changes only the label of the done view and returns this, so it chains like the other
     * setters.
     */
    fun setCancelText(string: String): StSignalBottomPopupWindow {
        popView?.findViewById<TextView>(R.id.tvDone)?.text = string
        return this
    }
}
