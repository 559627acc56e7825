/*
 * Shows one text-styling tool icon as an ImageView that fills a FrameLayout. init adds the view
 * and loads the drawable for iconType, setIcon swaps the drawable by type, and setColor tints
 * whatever drawable is shown. The tint list is held by the ImageView, so a colour set once also
 * applies to drawables loaded by later setIcon calls.
 */
package com.torrovo.kline.biz.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torrovo.kline.R
import unnamed.DrawableTintUtil
import unnamed.TextIconType

class ToolsTextIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 默认类型：文字颜色
    @JvmField
    val iconType: TextIconType = TextIconType.TYPE_TEXT_COLOR

    /**
     * Built on first access, which is the addView call in init.
     */
    private val iconView: ImageView by lazy {
        ImageView(context)
    }

    init {
        // 先加视图，再设置 icon
        addView(
            iconView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        )
        setIcon(iconType)
    }

    /**
     * A null colour clears the tint so the drawable shows its own colours. Otherwise every state
     * is tinted that one colour, for example 0xFFFF0000.
     */
    fun setColor(@ColorInt color : Int?) {
        if (iconType == TextIconType.TYPE_TEXT_BACKGROUND_TRANSPARENT) {
            iconView.imageTintList = null
        }else{
            if(color == null){
                iconView.imageTintList = null
            }else{
                iconView.imageTintList = ColorStateList.valueOf(color)
            }

        }
    }

    fun setIcon(showType : TextIconType){
        // Each branch wraps and mutates the loaded drawable so tinting changes only this copy, not
        // the resource's shared state. A missing resource yields null and clears the image.
        val drawable: Drawable? = when(showType){
            TextIconType.TYPE_TEXT_COLOR -> ContextCompat.getDrawable(context, R.drawable.vt_kline_ic_chart_tool_text)?.let { DrawableTintUtil.wrap(it).mutate() }
            TextIconType.TYPE_TEXT_BOLD -> ContextCompat.getDrawable(context, R.drawable.vt_kline_ic_chart_text_bold)?.let { DrawableTintUtil.wrap(it).mutate() }
            TextIconType.TYPE_TEXT_BOLD_SELECT -> ContextCompat.getDrawable(context, R.drawable.vt_kline_ic_chart_text_bold_selected)?.let { DrawableTintUtil.wrap(it).mutate() }
            TextIconType.TYPE_TEXT_ITALIC -> ContextCompat.getDrawable(context, R.drawable.vt_kline_ic_chart_text_italic)?.let { DrawableTintUtil.wrap(it).mutate() }
            TextIconType.TYPE_TEXT_BACKGROUND_TRANSPARENT -> ContextCompat.getDrawable(context, R.drawable.vt_chart_drawing_bg_transparent)?.let { DrawableTintUtil.wrap(it).mutate() }
            TextIconType.TYPE_TEXT_BACKGROUND -> ContextCompat.getDrawable(context, R.drawable.vt_chart_text_background_transparent)?.let { DrawableTintUtil.wrap(it).mutate() }
        }
        iconView.setImageDrawable(drawable)
    }
}
