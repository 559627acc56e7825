/*
 * Builds the alert's views in code. The init block puts the icon and a vertical text column side
 * by side in a horizontal row, and styles them from the shared spacing, color and text-size
 * instances. After that, callers change only the icon, title and content, through three setters
 * that can be called in any order.
 */
package com.quavalor.vau.common.widget.alert

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quavalor.vau.common.R

/**
 * An inline alert: a state icon beside a title and a content line, on a rounded floating panel.
 * Colors and sizes come from AlertThemeUtils.
 */
class LegacyAlert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each theme carries only an icon resource, so changing the theme leaves the panel and text
     * colors as they are.
     */
    enum class AlertTheme(@DrawableRes val iconRes: Int) {
        Success(R.drawable.au_alert_success_fill_icon_20),
        Error(R.drawable.au_alert_error_fill_icon_20)
    }

    private val iconView = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)
    private val contentView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val spacing = AlertThemeUtils.AlertSpacing.INSTANCE
        val colors = AlertThemeUtils.AlertColors.INSTANCE
        val textSize = AlertThemeUtils.AlertTextSize.INSTANCE.textSize14
        // The spacing values are floats. Padding and margins truncate them with toInt, while
        // cornerRadius uses space12 as a float.
        setPadding(spacing.space16.toInt(), spacing.space12.toInt(), spacing.space16.toInt(), spacing.space12.toInt())
        background = GradientDrawable().apply {
            setColor(colors.othersFloatPanel)
            cornerRadius = spacing.space12
        }

        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = spacing.space8.toInt()
        })

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        // The unit is COMPLEX_UNIT_PX, so textSize14 is applied as a pixel value, not as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        titleView.setTextColor(colors.contentPrimary)
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        contentView.setTextColor(colors.contentTertiaryAlpha)
        texts.addView(titleView)
        texts.addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = spacing.space4.toInt()
        })
        // Zero width with weight 1 gives the text column whatever width is left after the icon and
        // its margin, so long text wraps inside the panel.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        // A new alert shows the Success icon until setAlertTheme is called.
        setAlertTheme(AlertTheme.Success)
    }

    /**
     * An empty title hides the title line.
     */
    fun setAlertTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * An empty content hides the content line.
     */
    fun setAlertContent(content: CharSequence?) {
        contentView.text = content
        contentView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setAlertTheme(theme: AlertTheme) {
        iconView.setImageResource(theme.iconRes)
    }
}
