/*
 * A RecyclerView, built on MyRecyclerView, that measures itself at its full content height and
 * runs without item animations.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import kotlin.jvm.JvmOverloads

class NoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MyRecyclerView(context, attrs, defStyleAttr) {

    init {
        // A null item animator turns off the add, remove, move and change animations.
        itemAnimator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This uses the same large AT_MOST height as the nested scroll view, small enough to fit
        // the MeasureSpec size bits.
        val expandSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
