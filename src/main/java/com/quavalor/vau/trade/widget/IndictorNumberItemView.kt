/*
 * Hides the colour checkbox, the colour card and the arrow of the shared indicator item layout
 * inherited from IndictorAllItemView, so those controls never show.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint

/**
 * 指标数字类型按钮
 */
@SuppressLint("NotifyDataSetChanged")
class IndictorNumberItemView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndictorAllItemView(context, attrs, defStyleAttr) {

    init {
        mBinding.cbColor.visibility = android.view.View.GONE
        mBinding.cvColor.visibility = android.view.View.GONE
        mBinding.ivArrow.visibility = android.view.View.GONE
    }
}
