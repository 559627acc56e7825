/*
 * A scrollable view that shows a title, content and time from a fixed layout. The constructor
 * reads the three strings from XML attributes, inflates the layout into itself and copies the
 * strings into its text views. The setters later replace each text through setTextDebouncer.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import cn.com.torrovo.R
import unnamed.setTextDebouncer

class HintMaintenanceView: NestedScrollView {
    /**
     * These are assigned in initViews during construction.
     */
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var timeView: TextView
    /**
     * A missing attribute leaves its string null, which shows as empty text.
     */
    private var titleText: String? = null
    private var contentText: String? = null
    private var timeText: String? = null

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HintMaintenanceView)
        titleText = a.getString(R.styleable.HintMaintenanceView_maintenance_view_title)
        contentText = a.getString(R.styleable.HintMaintenanceView_maintenance_view_content)
        timeText = a.getString(R.styleable.HintMaintenanceView_maintenance_view_time)
        initViews()
        // Recycled once all three strings have been read.
        a.recycle()
    }

    private fun initViews() {
        // Inflates into this view, so the findViewById calls below search the new layout.
        View.inflate(context, R.layout.layout_hint_maintenance, this)

        titleView = findViewById(R.id.tvTitle)
        titleView.text = titleText

        contentView = findViewById(R.id.tvContent)
        contentView.text = contentText

        timeView = findViewById(R.id.tvMaintenanceTime)
        timeView.text = timeText
    }

    fun setContentText(contentStr: String) {
        contentView.setTextDebouncer(contentStr)
    }

    fun setTimeText(timeStr: String) {
        timeView.setTextDebouncer(timeStr)
    }

    fun setTitleText(titleStr: String) {
        titleView.setTextDebouncer(titleStr)
    }
}
