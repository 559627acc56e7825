/*
 * A scrollable maintenance notice that reads title, content and time strings from XML attributes,
 * inflates a fixed layout into itself and fills three text views with them. Afterwards, callers
 * can replace each text or push the icon down at runtime. The init block must read the attributes
 * before initViews() runs, because initViews() copies those strings straight into the views.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import com.quavalor.vau.trade.R
import unnamed.dp
import unnamed.safeText

@StabilityInferred(parameters = 0)
class HintMaintenanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private lateinit var titleView: TextView

    private lateinit var contentView: TextView

    private lateinit var timeView: TextView
    private lateinit var iconView: ImageView


    /**
     * These hold the XML values only until initViews() applies them; the later setters write to
     * the views directly and leave these fields unchanged.
     */
    private var titleString: String? = null
    private var contentString: String? = null
    private var timeString: String? = null

    /**
     * Each string is null when its attribute is absent, and setText then receives null.
     */
    init {
        // 解析布局文件中定义的属性
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HintMaintenanceView)

        titleString = a.getString(R.styleable.HintMaintenanceView_maintenance_view_title)
        contentString = a.getString(R.styleable.HintMaintenanceView_maintenance_view_content)
        timeString = a.getString(R.styleable.HintMaintenanceView_maintenance_view_time)

        // 初始化内部 View 并填充默认文本
        initViews()

        // 释放 TypedArray
        a.recycle()
    }

    // 初始化内部 View 并应用默认值（如果有）
    private fun initViews() {
        // Inflating with this as the root makes the layout the scroll view's child, which the
        // findViewById calls below depend on.
        View.inflate(context, R.layout.layout_hint_maintenance, this)

        titleView = findViewById(R.id.tvTitle)
        titleView.setText(titleString)

        contentView = findViewById(R.id.tvContent)
        contentView.setText(contentString)

        timeView = findViewById(R.id.tvMaintenanceTime)
        timeView.setText(timeString)

        iconView = findViewById(R.id.ivMaintenance)
    }

    /**
     * 动态设置内容文本
     */
    fun setContentText(contentStr: String) {
        this.contentView.safeText = contentStr
    }

    /**
     * 动态设置时间文本
     */
    fun setTimeText(timeStr: String) {
        this.timeView.safeText = timeStr
    }

    /**
     * 如果需要，提供动态设置标题的方法
     */
    fun setTitleText(titleStr: String) {
        this.titleView.safeText = titleStr
    }

    /**
     * 设置图片距上距离
     */
    fun setTopMargin(topMargin: Int = dp(60)) {
        // Returns without doing anything if iconView was never assigned, instead of throwing the
        // lateinit exception.
        if (::iconView.isInitialized) {
            // The cast requires the icon's parent to give it margin-capable layout params; with
            // the default argument the top margin becomes dp(60).
            val layoutParams = iconView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin

            // Assigning layoutParams again is what requests a new layout; changing the field alone
            // would not be applied until something else triggers a layout.
            iconView.layoutParams = layoutParams
        }
    }
}
