/*
 * Builds a toolbar look from the PdfRendererView_toolbar theme attributes, with an optional intent
 * override for the title behavior, and applies it to a Toolbar and its title TextView. fromIntent
 * reads each attribute with a fallback default and recycles the TypedArray once all reads are
 * done. applyTo then sets the background, navigation icon, visibility, text appearance and line
 * behavior.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.rajat.pdfviewer.R

/**
 * 工具栏样式配置 - 封装 toolbar 的所有样式属性
 */
data class ToolbarStyle(
    val showToolbar: Boolean,
    val toolbarColor: Int,
    val backIcon: Drawable?,
    val titleTextStyle: Int,
    val titleBehavior: TitleBehavior,
    val downloadIconTint: Int
) {
    companion object {
        fun fromIntent(context: Context, intent: Intent): ToolbarStyle {
            val typedArray = context.theme.obtainStyledAttributes(R.styleable.PdfRendererView_toolbar)
            val showToolbar = TypedArrayHelper.getBoolean(typedArray, R.styleable.PdfRendererView_toolbar_pdfView_showToolbar, true)
            // A missing back icon attribute falls back to the bundled arrow drawable.
            val backIcon = typedArray.getDrawable(R.styleable.PdfRendererView_toolbar_pdfView_backIcon)
                ?: ContextCompat.getDrawable(context, R.drawable.pdf_viewer_ic_arrow_back)
            val toolbarColor = TypedArrayHelper.getColor(
                typedArray,
                R.styleable.PdfRendererView_toolbar_pdfView_toolbarColor,
                ContextCompat.getColor(context, R.color.pdf_viewer_primary)
            )
            val titleTextStyle = TypedArrayHelper.getResourceId(
                typedArray,
                R.styleable.PdfRendererView_toolbar_pdfView_titleTextStyle,
                R.style.pdfView_titleTextAppearance
            )
            // 优先从Intent读取titleBehavior，如果没有则从属性读取
            val titleBehavior = intent.getIntExtra("title_behavior", -1).takeIf { it != -1 } ?: typedArray.getInt(
                R.styleable.PdfRendererView_toolbar_pdfView_titleBehavior,
                TitleBehavior.MULTI_LINE_WRAP.ordinal
            )
            val downloadIconTint = TypedArrayHelper.getColor(
                typedArray,
                R.styleable.PdfRendererView_toolbar_pdfView_downloadIconTint,
                ContextCompat.getColor(context, android.R.color.white)
            )
            // Recycled only after every read, since a TypedArray cannot be read once recycled.
            typedArray.recycle()
            // titleBehavior is still a raw int here. An extra of 2 wins over the attribute, while
            // a missing extra, or one equal to -1, uses the attribute or the MULTI_LINE_WRAP
            // ordinal.
            return ToolbarStyle(showToolbar, toolbarColor, backIcon, titleTextStyle, TitleBehavior.fromValue(titleBehavior), downloadIconTint)
        }
    }
    /**
     * 应用样式到工具栏视图
     */
    fun applyTo(toolbar: Toolbar, titleTextView: TextView) {
        toolbar.setBackgroundColor(toolbarColor)
        toolbar.navigationIcon = backIcon
        // GONE rather than INVISIBLE, so a hidden toolbar takes no space.
        toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
        // If the style resource cannot be applied, the library's default title appearance is used
        // instead.
        try {
            TextViewCompat.setTextAppearance(titleTextView, titleTextStyle)
        } catch (e: Exception) {
            TextViewCompat.setTextAppearance(
                titleTextView,
                R.style.pdfView_titleTextAppearance
            )
        }
        //长文本 装饰 start--
        // 根据标题行为设置TextView属性
        titleTextView.isSingleLine = titleBehavior.isSingleLine
        titleTextView.maxLines = titleBehavior.maxLines
        titleTextView.ellipsize = titleBehavior.ellipsize
        // 对于跑马灯模式，需要特殊处理
        if (titleBehavior.ellipsize == TextUtils.TruncateAt.MARQUEE) {
            // Marquee text only scrolls while the view is focused or selected, so the title is
            // made focusable and requests focus.
            titleTextView.isFocusable = true
            titleTextView.isFocusableInTouchMode = true
            titleTextView.requestFocus()
        }
        //长文本 装饰 end
    }
}
