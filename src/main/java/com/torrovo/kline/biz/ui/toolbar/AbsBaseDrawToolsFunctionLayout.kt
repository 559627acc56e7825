/*
 * Abstract LinearLayout base for drawing-tool toolbars. The host assigns the nullable function
 * slots, and subclasses call them to report user actions or, through currentType, to read the
 * active tool type. Subclasses must implement the selection, enable, refresh and reset methods,
 * while the trend and wave line setters do nothing unless overridden.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torrovo.kline.biz.common.DrawToolsType
import unnamed.ShowDialogListener

abstract class AbsBaseDrawToolsFunctionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {


    companion object {

        const val DEFAULT_INT = 0
    }

    var setType: ((type: com.torrovo.kline.biz.common.DrawToolsType) -> Unit)? = null
    var drawToolMagnet: (() -> Unit)? = null
    var drawToolContinuation: (() -> Unit)? = null

    /**
     * Supplies the current type on demand instead of storing a copy here.
     */
    var currentType: (() -> DrawToolsType)? = null

    var drawToolDelete: (() -> Unit)? = null
    var showAllDraws: ((show: Boolean) -> Unit)? = null
    var drawToolOpenOrClose: ((open: Boolean) -> Unit)? = null

    var onShowDialog: ShowDialogListener? = null

    open fun setTrendLineSelected(selected : Boolean){}
    open fun setWaveLineSelected(selected : Boolean){}


    abstract fun setDrawingEnabled(enabled : Boolean,  click : Boolean)


    abstract fun setSelectedState(single : Boolean, selected : Boolean, click : Boolean)

    abstract fun clearSelection()

    abstract fun refreshState()

    abstract fun reset()
}
