/*
 * Shows a full-width list popup that slides from the bottom, lists strings under a title, and
 * reports the tapped row index to an optional listener before closing. The init block inflates and
 * installs the layout and builds the RecyclerView adapter. Only then does it register the
 * adapter's click callback, because that callback is attached through the possibly null adapter.
 * Chainable setters clear and refill the string list in place, pass the selection and item type to
 * the adapter, refresh it and reapply the title through initData. The title and done-label lookups
 * use non-null assertions, so a layout without those views throws an exception instead of being
 * skipped.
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

class StSignalCommunityBottomPopupWindow(val context: Context) : PopupWindow() {
    private var mOnPopClickListener: OnPopClickListener? = null
    private var dataList = ArrayList<String>()

    private var adapter: PopListBottomRcyAdapter? = null
    private var popTitle = ""
    private var currentSelectIndex = 0
    private var isShowDoneBtn = true
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.popup_base_list_bottom, null)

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
        popView!!.findViewById<TextView>(R.id.tvTitle).text = popTitle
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
                // Item type 1 forwards the raw position without storing it. Any other type stores
                // it as currentSelectIndex and highlights it before forwarding. Both paths dismiss
                // the popup.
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

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): StSignalCommunityBottomPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }

    fun setBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemPosition: Int): StSignalCommunityBottomPopupWindow {
        return setBaseListData(dataList, selectIndex, 0, itemPosition)
    }

    /**
     * selectIndex picks the SignalScreenData entry whose non-null desc values become rows, and it
     * must be in range. An itemPosition of -1 maps to row 0; any other value is used as is.
     */
    fun setBaseListData(dataList: ArrayList<SignalScreenData>, selectIndex: Int, itemType: Int, itemPosition: Int): StSignalCommunityBottomPopupWindow {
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
        // Throws if the chosen entry has a null title.
        popTitle = dataList[selectIndex].title!!
        initData()
        return this
    }

    /**
     * Sets the rows and the highlighted index directly; the adapter's itemType and isShowDoneBtn
     * keep whatever an earlier setter left.
     */
    fun setData(dataList: List<String>, selectIndex: Int, popTitle: String): StSignalCommunityBottomPopupWindow {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        adapter?.selectIndex = selectIndex
        adapter?.notifyDataSetChanged()
        this.popTitle = popTitle
        initData()
        return this
    }

    /**
     * Passing -1 as the selected index clears any highlight, and isShowDoneBtn is recorded as true
     * only for item type 0.
     */
    fun setData(dataList: List<String>, popTitle: String, itemType: Int): StSignalCommunityBottomPopupWindow {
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
     * Changes only the done view's label and returns this for chaining.
     */
    fun setCancelText(string: String): StSignalCommunityBottomPopupWindow {
        popView!!.findViewById<TextView>(R.id.tvDone).text = string
        return this
    }
}
