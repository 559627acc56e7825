/*
 * Bottom-sheet menu that fills a vertical RecyclerView with CommonListMenuAdapter. The adapter
 * receives the items, the selection listener, the last-item highlight flag, this dialog and the
 * style id. All of these must be set through the chained setters before the first show, because
 * onCreate reads them once.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.page.common.CommonListMenuAdapter
import kotlinx.android.synthetic.main.dialog_common_list_menu.*

class CommonListMenuDialog(
    val mContext: Context,
    val listener: CommonListMenuAdapter.OnSelectListener
) : Dialog(mContext, R.style.commonDialog) {
    private var data: List<Any>? = null
    private var isShow: Boolean = false //isLastItemShowLight
    // This public var is the same value set by setStyleId. Changing it after the first show has no
    // effect on the adapter.
    var styleType: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_list_menu)

        initView()
    }


    private fun initView() {
        window!!.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Without data the dialog shows a toast, dismisses itself and builds no list.
        if(data == null) {
            ToastUtils.showToast("!data is empty!")
            dismiss()
            return
        }

        rcyCommonList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter gets this dialog itself as well as the listener.
        rcyCommonList.adapter = CommonListMenuAdapter(context, data!!, listener, isShow, this, styleType)
    }

    /**
     * 设置选择子项
     */
    fun setData(data: List<Any>): CommonListMenuDialog {
        this.data = data
        return this
    }

    fun setLastItemShowLight(isShow: Boolean): CommonListMenuDialog {
        this.isShow = isShow
        return this
    }

    fun setStyleId(styleType: Int): CommonListMenuDialog {
        this.styleType = styleType
        return this
    }
}
