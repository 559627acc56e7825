/*
 * Draws a divider drawable just below each attached child of a RecyclerView, spanning the list's
 * width inside its horizontal padding. The drawable is resolved once in the constructor and reused
 * for every draw.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class SimpleDividerItemDecoration : RecyclerView.ItemDecoration {
    private var mDivider: Drawable
    /**
     * A resource id that resolves to no drawable makes the !! throw here, at construction.
     */
    constructor(context: Context, dividerRes: Int) {
        mDivider = ContextCompat.getDrawable(
            context,
            dividerRes
        )!!
    }

    /**
     * Runs after the items are drawn, so dividers paint over them, and it visits only the children
     * that are currently attached.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params =
                child.layoutParams as RecyclerView.LayoutParams
            // For example, a child bottom of 300, a bottom margin of 20 and an intrinsic height of
            // 2 give a divider from 320 to 322.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
