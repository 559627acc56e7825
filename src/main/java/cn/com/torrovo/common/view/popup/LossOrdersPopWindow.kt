/*
 * Shows a full-screen, non-focusable overlay built from three images of a stop-loss coupon, and
 * closes when its root layout is tapped. The view is inflated as a property, so init can set it as
 * the content, load the images with Glide and attach the tap handler, in that order.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.home.bean.mainpopwindow.StopLossCoupon
import com.bumptech.glide.Glide

class LossOrdersPopWindow(
    val context: Context,
    val dataBean: StopLossCoupon
) : PopupWindow() {
    /**
     * Kept above the init block so that the view is inflated before init uses it.
     */
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.pop_wipe_loss_event, null)
    private var mOnPopClickListener: OnPopClickListener? = null

    init {
        initParam()
        initView()
        initListener()
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
    }

    private fun initView() {
        // Images map by index: 1 goes to the top view, 0 to the bottom and 2 to the middle, and a
        // missing index or a null list loads an empty string instead.
        val imgs = dataBean.imgs
        popView?.findViewById<ImageFilterView>(R.id.ifvTop)
            ?.let { Glide.with(context).load(imgs?.getOrNull(1) ?: "").into(it) }
        popView?.findViewById<ImageFilterView>(R.id.ifvBottom)
            ?.let { Glide.with(context).load(imgs?.getOrNull(0) ?: "").into(it) }
        popView?.findViewById<ImageFilterView>(R.id.ifvMiddle)
            ?.let { Glide.with(context).load(imgs?.getOrNull(2) ?: "").into(it) }
    }

    private fun initListener() {
        popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setOnClickListener {
            mOnPopClickListener?.onConfirmListener()
            dismiss()
        }
    }

    /**
     * Returns the window, so the listener can be set in the same expression that creates it.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): LossOrdersPopWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    interface OnPopClickListener {
        fun onConfirmListener()
    }
}
