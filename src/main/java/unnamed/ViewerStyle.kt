/*
 * Reads the PDF viewer's background color and progress drawable from the theme's PdfRendererView
 * attributes, falling back to library defaults. It then applies them to the viewer activity's
 * binding. The values are copied out of the TypedArray, so the array can be recycled before
 * applyStyle runs.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rajat.pdfviewer.R
import com.rajat.pdfviewer.databinding.ActivityPdfViewerBinding

data class ViewerStyle(
    @ColorInt val backgroundColor: Int,
    @DrawableRes val progressBarDrawableResId: Int,
) {
    companion object {
        fun fromContext(context: Context): ViewerStyle {
            // No AttributeSet is passed, so the values come only from the current theme. Both
            // reads must finish before recycle().
            val ta = context.theme.obtainStyledAttributes(R.styleable.PdfRendererView)
            val bgColor = TypedArrayHelper.getColor(
                ta,
                R.styleable.PdfRendererView_pdfView_backgroundColor,
                ContextCompat.getColor(context, R.color.pdf_viewer_surface)
            )
            val progressDrawable = TypedArrayHelper.getResourceId(
                ta,
                R.styleable.PdfRendererView_pdfView_progressBar,
                R.drawable.pdf_viewer_progress_circle
            )
            ta.recycle()

            return ViewerStyle(
                backgroundColor = bgColor,
                progressBarDrawableResId = progressDrawable
            )
        }
    }

    fun applyStyle(binding: ActivityPdfViewerBinding) {
        // Any exception is swallowed. If setting the background throws, the progress drawable is
        // not set either, and the view keeps its previous look.
        try {
            binding.parentLayout.setBackgroundColor(backgroundColor)
            binding.progressBar.indeterminateDrawable = ContextCompat.getDrawable(binding.root.context, progressBarDrawableResId)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }
}
