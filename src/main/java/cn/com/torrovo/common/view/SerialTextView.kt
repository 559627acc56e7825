/*
 * Shows a serial marker next to a content line, both taken from XML attributes and adjustable in
 * code. The constructor reads the attributes and calls applyStyle, whose first access to the lazy
 * binding inflates the layout into this view. After that, the setters write straight into the
 * bound text views.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import unnamed.SerialTextBinding
import unnamed.ThemeColorResolver

@SuppressLint("CustomViewStyleable")
open class SerialTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var maxLines: Int = -1

    /**
     * Default used when the marker attribute is absent; contentText's "·" is replaced in init by
     * "" when its attribute is absent.
     */
    private var serialText: String = "·"
    private var contentText: CharSequence = "·"
    private var serialTextColor: Int = -1

    private val parentBinding: SerialTextBinding? by lazy {
        SerialTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Returns a plain String, so any spans on the content are dropped.
     */
    fun getContentText() = contentText.toString()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.view_text_serial)
        maxLines = typedArray.getInteger(R.styleable.view_text_serial_content_max_lines, -1)
        serialText = typedArray.getString(R.styleable.view_text_serial_serial_text) ?: "·"
        contentText = typedArray.getString(R.styleable.view_text_serial_content_text) ?: ""
        serialTextColor = typedArray.getColor(R.styleable.view_text_serial_serial_text_color, -1)
        // Open and called from the constructor, so an override runs before the subclass's own
        // properties are initialized.
        applyStyle()
        typedArray.recycle()
    }

    open fun applyStyle() {
        parentBinding?.tvSerial?.text = serialText
        // Only an ASCII period is bolded, not the default middle dot.
        if (serialText == ".") {
            parentBinding?.tvSerial?.setTypeface(null, Typeface.BOLD)
        }
        parentBinding?.tvContent?.text = contentText
        // -1 means no line limit; any other value caps the lines and ellipsizes at the end.
        if (maxLines != -1) {
            parentBinding?.tvContent?.maxLines = maxLines
            parentBinding?.tvContent?.ellipsize = TextUtils.TruncateAt.END
        }
        if (serialTextColor != -1) {
            parentBinding?.tvSerial?.setTextColor(serialTextColor)
            parentBinding?.tvContent?.setTextColor(serialTextColor)
        }
    }

    fun getContentTextView(): TextView? {
        return parentBinding?.tvContent
    }

    fun setSerialNum(serialNum: String) {
        // Writes only the view; serialText keeps its old value.
        parentBinding?.tvSerial?.text = serialNum
    }

    fun setContentText(text: CharSequence) {
        contentText = text
        parentBinding?.tvContent?.text = contentText
    }

    fun setTextColor(textColor: Int) {
        if (textColor != -1) {
            parentBinding?.tvSerial?.setTextColor(ThemeColorResolver.resolveColor(context, textColor))
            parentBinding?.tvContent?.setTextColor(ThemeColorResolver.resolveColor(context, textColor))
        }
    }
}
