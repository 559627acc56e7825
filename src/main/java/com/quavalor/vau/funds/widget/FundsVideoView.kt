/*
 * Video view built on BaseVideoView that supplies the funds video layout and its surface_container
 * frame as the rendering surface, and ignores titles and state changes.
 */
package com.quavalor.vau.funds.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quavalor.vau.live.widget.BaseVideoView
import com.quavalor.vau.wallet.R

class FundsVideoView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView(mContext, attrs, defStyleAttr) {

    /**
     * Resolved on first access rather than at construction.
     */
    private val surfaceView: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.surface_container)
    }

    override fun getLayoutId(): Int = R.layout.view_funds_video

    override fun replay() {
        super.replay()

    }

    override fun setTitle(titleText: String?) {

    }

    override fun onStateChange(state: Int) {

    }

    override fun getSurfaceContainer(): ViewGroup = surfaceView

    /**
     * Returning false leaves the back key unconsumed.
     */
    override fun onBackKeyPressed(): Boolean = false
}
