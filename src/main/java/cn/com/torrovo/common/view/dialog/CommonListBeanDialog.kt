/*
 * Bottom-sheet picker over either a plain string list or a BaseListBean list. The bean list wins
 * when both are set. Data and listeners are set through chained setters before the dialog is
 * shown, because onCreate loads the picker once. The picker reports the chosen text into
 * sekectStr. Finish maps that text back to an index and an item, notifies both listeners and
 * dismisses. Cancel, the back key or an outside tap closes it without any callback.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.page.common.BaseListBean
import kotlinx.android.synthetic.main.dialog_common_list_bean.*

class CommonListBeanDialog(
    val mContext: Context,
    val commonStyle: Int = 1 // 1-原主题  2-白色主题
) : Dialog(mContext, R.style.commonDialog) {
    private var indexListener: OnSelectIndexListener? = null
    private var listener: OnSelectListener? = null
    private var data: List<String>? = null
    private var commonData: List<BaseListBean>? = null //和data二选一
    // Text of the current picker row. Finish matches it back to the list by text, so duplicate
    // labels always resolve to their first occurrence.
    private var sekectStr: String? = null
    private var mCurrentSelected = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_list_bean)

        initView()
        initListener()
    }


    private fun initView() {
        window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }

        // Only style 2 recolours the views to the white theme. Any other value keeps the layout's
        // own colours.
        if (commonStyle == 2) {
            mPickerView.setCommonStyle(commonStyle)
            tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.black_10171f))
            tvFinish.setTextColor(ContextCompat.getColor(mContext, R.color.black_10171f))
            view1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_c3))
            clRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // In bean mode the picker shows each bean's showItemValue. The starting selection is the
        // first label, or an empty string when the list is null or empty.
        if (commonData == null) {
            mPickerView.setData(data)
            sekectStr = data?.getOrNull(0).orEmpty()
        } else {
            val temp = mutableListOf<String>()
            commonData?.forEach {
                temp.add(it.showItemValue)
            }
            mPickerView.setData(temp)
            sekectStr = temp.getOrNull(0).orEmpty()
        }

        // The picker starts on row 0, which keeps it consistent with the sekectStr chosen just
        // above.
        mPickerView.setSelected(0)
    }

    private fun initListener() {
        mPickerView.setOnSelectListener { text, selectedId ->
            sekectStr = text
            mCurrentSelected = selectedId
        }

        tvFinish.setOnClickListener {
            //commonData 优先
            var selectIndex = -1
            // With no list at all the reported index is 0. Otherwise it stays -1 when no label
            // matches, for example after an empty list left sekectStr empty.
            if (commonData == null) {
                if (data == null) {
                    selectIndex = 0
                } else {
                    // Keeps only the first match. With ["A","B","A"] and the third row picked, the
                    // index reported is 0.
                    data?.forEachIndexed { index, s ->
                        if (selectIndex == -1 && s == sekectStr) {
                            selectIndex = index
                        }
                    }
                }
            } else {
                commonData?.forEachIndexed { index, data ->
                    if (selectIndex == -1 && TextUtils.equals(sekectStr, data.showItemValue)) {
                        selectIndex = index
                    }
                }
            }

            // The item listener receives a String in plain mode and the first matching
            // BaseListBean in bean mode. If no bean matches, the item listener is skipped.
            val selectItemData = if (commonData == null) {
                sekectStr
            } else {
                commonData?.filter {
                    TextUtils.equals(sekectStr, it.showItemValue)
                }?.getOrNull(0)
            }

            selectItemData?.let {
                listener?.onSelect(it)
            }

            // The index listener is called on every finish, even when the index is -1.
            indexListener?.onSelect(selectIndex)
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置选择子项
     */
    fun setData(data: List<String>): CommonListBeanDialog {
        // This takes effect only before the first show, because onCreate copies the list into the
        // picker.
        this.data = data
        return this
    }

    /**
     * 设置选择子项
     */
    fun setCommonData(data: List<BaseListBean>): CommonListBeanDialog {
        // When this is set, it takes priority over any list given to setData.
        this.commonData = data
        return this
    }

    /**
     * 设置选择回调-返回选择索引
     */
    fun setOnSelectIndexListener(indexListener: OnSelectIndexListener): CommonListBeanDialog {
        this.indexListener = indexListener
        return this
    }

    /**
     * 设置选择回调
     */
    fun setOnSelectListener(listener: OnSelectListener): CommonListBeanDialog {
        this.listener = listener
        return this
    }

    /**
     * 声明监听器接口 ，用于回调选择之后的数据
     */
    interface OnSelectListener {
        fun onSelect(select: Any)
    }

    interface OnSelectIndexListener {
        fun onSelect(select: Int)
    }
}
