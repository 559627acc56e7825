/*
 * Shows a full-width popup with one banner image for a newcomer gift, which the caller fills
 * through setData. During construction the banner loads with no data yet, so setData stores the
 * bean and loads its bottomPicUrl again with the given context. Tapping the banner notifies the
 * listener and closes the popup, while the delete icon only closes it.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.com.torrovo.R
import cn.com.torrovo.home.bean.NewerGiftActivityBean
import com.bumptech.glide.Glide

class MainNewComerEventPopupWindow(context: Context) : PopupWindow() {

    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.popup_main_event_new_comer, null)

    /**
     * Stays null until setData is called, so it is always null while init runs.
     */
    private var dataBean: NewerGiftActivityBean? = null
    private var mOnPopClickListener: OnPopClickListener? = null

    init {
        initParam()
        initView(context)
        initData(context)
        initListener()
    }

    fun initData(context: Context) {
        popView?.findViewById<ImageFilterView>(R.id.mImageFilterView)
            ?.let { Glide.with(context).load(dataBean?.bottomPicUrl ?: "").into(it) }
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initView(context: Context) {

    }

    private fun initListener() {
        popView?.findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener {
            dismiss()
        }

        popView?.findViewById<ImageFilterView>(R.id.mImageFilterView)?.setOnClickListener {
            mOnPopClickListener?.onItemClick()
            dismiss()
        }
    }

    interface OnPopClickListener {
        fun onItemClick()
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }


    /**
     * Takes a context on each call because the constructor's context is not kept as a field.
     */
    fun setData(dataBean: NewerGiftActivityBean, context: Context) {
        this.dataBean = dataBean
        initData(context)
    }
}
