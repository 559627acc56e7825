/*
 * Hides the value input of the shared indicator item layout inherited from IndictorAllItemView, so
 * only its other controls show.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint

/**
 * 指标颜色按钮
 */
@SuppressLint("NotifyDataSetChanged")
class IndictorColorItemView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndictorAllItemView(context, attrs, defStyleAttr) {

    init {
        mBinding.etValue.visibility = android.view.View.GONE
    }
}
