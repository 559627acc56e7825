/*
 * Shows a marker string beside a block of content text, both read from the view_text_serial XML
 * attributes at construction. The binding is lazy, but initView first touches it during init, so
 * the layout is inflated before any setter runs. After that, setters write straight to the bound
 * text views, and the content setter also keeps a copy.
 */
package com.quavalor.vau.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutSerialTextBinding
import unnamed.ColorResolver

@SuppressLint("CustomViewStyleable")
open class SerialTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var contentText: CharSequence
    private var serialNumText: String
    private var serialTextColor: Int
    private var maxLines: Int = -1

    private val binding: LayoutSerialTextBinding? by lazy {
        LayoutSerialTextBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Reads the shown text, which can differ from getContentText after a change made through
     * textView().
     */
    fun text(): String {
        return binding?.tvContent?.text.toString()
    }

    fun textView(): TextView? {
        return binding?.tvContent
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.view_text_serial)
        maxLines =
            typedArray.getInteger(R.styleable.view_text_serial_content_max_lines, -1)
        // If an attribute is missing, the marker falls back to a bullet and the content to empty
        // text.
        serialNumText = typedArray.getString(R.styleable.view_text_serial_serial_text) ?: "•"
        contentText = typedArray.getString(R.styleable.view_text_serial_content_text) ?: ""
        // Here -1 stands for no color given, and initView then keeps the layout's own colors.
        serialTextColor = typedArray.getColor(R.styleable.view_text_serial_serial_text_color, -1)
        initView()
        typedArray.recycle()
    }

    /**
     * This is called from init, so an override runs before the subclass's own property
     * initializers.
     */
    open fun initView() {
        binding?.tvSerialNum?.text = serialNumText
        binding?.tvContent?.text = contentText
        // A value other than -1 caps the line count and also turns on end ellipsizing.
        if (maxLines != -1) {
            binding?.tvContent?.maxLines = maxLines
            binding?.tvContent?.ellipsize = TextUtils.TruncateAt.END
        }
        if (serialTextColor != -1) {
            // One attribute colors both the marker and the content.
            binding?.tvSerialNum?.setTextColor(serialTextColor)
            binding?.tvContent?.setTextColor(serialTextColor)
        }
    }

    fun updateSerialNum(serialNum: String) {
        binding?.tvSerialNum?.text = serialNum
    }

    fun setContentText(text: CharSequence) {
        contentText = text
        binding?.tvContent?.text = contentText
    }

    /**
     * Returns the last stored text, whether it came from XML or from setContentText.
     */
    fun getContentText(): String {
        return this.contentText.toString()
    }

    /**
     * Takes a color resource ID, not a color value, and resolves it against this view's context
     * before applying it to both texts.
     */
    fun setTextColor(@ColorRes textColor: Int) {
        if (textColor != -1) {
            binding?.tvSerialNum?.setTextColor(ColorResolver.resolve(context, textColor))
            binding?.tvContent?.setTextColor(ColorResolver.resolve(context, textColor))
        }
    }
}
