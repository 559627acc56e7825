/*
 * Turns the shared input layout into a drop-down field: typing is disabled and a tap builds a list
 * popup, anchored to the input, from the items given through setItems. The init block reads the
 * must-fill flag, hint and title from layout attributes before initView sets the padding and title
 * text. Picking an entry passes its index to the item-select listener, writes the item's text
 * through setText and dismisses the popup. setText also reports to the VerifyCallback whether the
 * text is non-empty, and getVerify checks the same thing on demand.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.widget.dialog.base.AttachListPopupWindow
import unnamed.ListPopup
import unnamed.OpenAccountInputBinding
import unnamed.PopupAnimation
import unnamed.PopupPosition
import unnamed.RtlUtil
import unnamed.VerifyCallback
import unnamed.dpToPx

@SuppressLint("CustomViewStyleable")
class OpenAccountDropDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    OpenAccountInputView {

    /**
     * These three values are read from attributes in init and used only by initView, so setting
     * them afterwards does not change the displayed title or hint.
     */
    var mustFill: Boolean = false
    var hintText: String = ""
    var titleText: String = ""
    /**
     * Owned by this view; setItems copies into it, and taps are ignored while it is empty.
     */
    private val items = mutableListOf<String>()
    private var itemSelectListener: ((Int) -> Unit)? = null

    override var callback: VerifyCallback? = null

    private lateinit var binding: OpenAccountInputBinding

    init {
        binding = OpenAccountInputBinding.inflate(LayoutInflater.from(context), this, true)
        // initView must run after the three attributes are read, because it builds the title from
        // them; recycle comes last so the TypedArray is not used after release.
        with(context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)) {
            mustFill = getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
            hintText = getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
            titleText = getString(R.styleable.OpenAccount_Option_Text_title_text) ?: ""
            initView()
            initClick()
            recycle()
        }
    }

    private fun initClick() {
        // Without a key listener the text cannot be typed, so it changes only through setText.
        binding.input.keyListener = null
        binding.input.setOnClickListener {
            if (items.isEmpty()) return@setOnClickListener
            // The popup builder needs an AppCompatActivity; with any other Context the tap does
            // nothing.
            val activity = context as? AppCompatActivity ?: return@setOnClickListener
            val attachListPopupWindow = AttachListPopupWindow.AttachListBuilder(activity)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .popupPosition(PopupPosition.Bottom)
                .setAnimation(PopupAnimation.ScrollAlphaFromTop)
                .setCornerRadius(dpToPx(10f).toFloat())
                .adapter(mAdapter)
                .anchorView(it)
                .setWidth(binding.input.width)
                .setOffsetY(dpToPx(8).toInt())
                .build()

            // The adapter is created once and shared across taps, so its selected value, data and
            // click listener are reset each time to the current text and items.
            mAdapter.setSelectedValue(binding.input.text.toString())
            mAdapter.setDataList(items)
            mAdapter.setOnItemClickListener { adapter, view, position ->
                itemSelectListener?.invoke(position)
                // An out-of-range position falls back to an empty string, which setText reports as
                // not verified.
                setText(items.getOrNull(position) ?: "")
                attachListPopupWindow.dismiss()
            }
            attachListPopupWindow.dismissIfAttached()
        }
    }

    private val mAdapter by lazy { ListPopup() }

    private fun initView() {
        binding.apply {
            arrow.visibility = View.VISIBLE
            input.isFocusable = false
            // Left and right insets are swapped under RTL so the wider 42dp inset stays on the end
            // side.
            if (RtlUtil.isRtl()) {
                input.setPadding(
                    dpToPx(42).toInt(),
                    dpToPx(16).toInt(),
                    dpToPx(12).toInt(),
                    dpToPx(16).toInt()
                )
            } else {
                input.setPadding(
                    dpToPx(12).toInt(),
                    dpToPx(16).toInt(),
                    dpToPx(42).toInt(),
                    dpToPx(16).toInt()
                )
            }
            // The title falls back to the hint when no title is set; e.g. empty title, hint
            // "Country" and mustFill true give "Country*".
            title.text = titleText.ifEmpty { hintText } + if (mustFill) "*" else ""
            input.hint = hintText
        }
    }

    override fun getVerify(): Boolean {
        return binding.input.text.toString().isNotEmpty()
    }

    fun setItemSelectListener(l: ((Int) -> Unit)?) {
        itemSelectListener = l
    }

    fun setItems(data: List<String>): OpenAccountDropDown {
        items.clear()
        items.addAll(data)
        return this
    }

    /**
     * This is the only place in the class that notifies callback.
     */
    fun setText(text: String) {
        binding.input.setText(text)
        callback?.onVerifyChanged(text.isNotEmpty())
    }

}
