/*
 * A read-only field that shows a popup list of strings attached below it and writes the chosen
 * entry back as its text. The init block reads must_fill, hint_text, title_text and
 * selected_border, then sets padding, title and hint, and wires both focus and click to showPopup.
 * setData must supply entries before the popup can appear. showPopup builds a new popup on every
 * opening, marks the current text as selected and, on a pick, passes the index to the onSelected
 * listener before calling setText. setText reports to callback whether the text is non-empty, and
 * getVerify accepts any non-empty text.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R
import com.quavalor.vau.common.widget.dialog.base.AttachListPopupWindow
import com.quavalor.vau.user.databinding.LayoutDisableEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DensityUtils
import unnamed.DropDownAdapter
import unnamed.InputStateCallback
import unnamed.LayoutDirectionUtil
import unnamed.PopupAnimation
import unnamed.PopupPosition
import unnamed.VerifiableInput

@SuppressLint("CustomViewStyleable")
class OpenAccountDropDown constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), VerifiableInput {
    override var callback: InputStateCallback? = null

    private var mustFill: Boolean = false
    private var title: String = ""
    private var hintText: String = ""
    /**
     * When true, focus changes swap the field background between the stroked shape and the plain
     * one.
     */
    private var selectedBorder: Boolean = false
    /**
     * Filled only by setData. The positions reported to onSelected index into this list.
     */
    private val dataList = mutableListOf<String>()
    private var itemSelectListener: ((index: Int) -> Unit)? = null

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun onSelected(listener: (index: Int) -> Unit) {
        this.itemSelectListener = listener
    }


    private val binding: LayoutDisableEditTextOpenAccountBinding =
        LayoutDisableEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text).apply {
            this@OpenAccountDropDown.mustFill = getBoolean(
                R.styleable.OpenAccount_Option_Text_must_fill, false
            )
            this@OpenAccountDropDown.hintText =
                getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
            this@OpenAccountDropDown.title =
                getString(R.styleable.OpenAccount_Option_Text_title_text) ?: ""
            this@OpenAccountDropDown.selectedBorder = getBoolean(
                R.styleable.OpenAccount_Option_Text_selected_border, false
            )
            initView()
            initListener()
            recycle()
        }
    }

    /**
     * Created on the first showPopup and then shared by every popup built afterwards.
     */
    private val adapter by lazy { DropDownAdapter() }

    private fun initListener() {
        // Gaining focus opens the popup just as a click does. The border swap runs on both gaining
        // and losing focus.
        binding.mTextView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showPopup()
            }
            if (selectedBorder) {
                v.setBackgroundResource(if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10 else R.drawable.draw_shape_c0a1e1e1e_c262930_r10)
            }
        }
        binding.mTextView.setOnClickListener {
            showPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        binding.mIfvArrow.isVisible = true
        // The 42dp side sits opposite the 12dp side and flips with layout direction, so the wide
        // gap stays on the same logical end in both RTL and LTR.
        if (LayoutDirectionUtil.isRtl()) {
            binding.mTextView.setPadding(
                DensityUtils.dp2px(42), DensityUtils.dp2px(16), DensityUtils.dp2px(12), DensityUtils.dp2px(16)
            )
        } else {
            binding.mTextView.setPadding(
                DensityUtils.dp2px(12), DensityUtils.dp2px(16), DensityUtils.dp2px(42), DensityUtils.dp2px(16)
            )
        }

        // The title falls back to hintText when title_text is empty. For example, an empty title,
        // hint Country and mustFill true give Country*.
        binding.tvHint.text = "${title.ifEmpty { hintText }}${if (mustFill) "*" else ""}"
        binding.mTextView.hint = hintText
    }

    private fun showPopup() {
        // Nothing opens until setData has supplied entries. The popup also needs the context to be
        // an AppCompatActivity; otherwise the method returns without any feedback.
        if (dataList.isNullOrEmpty()) return
        val popup = context as? AppCompatActivity ?: return
        // Sized to the field's width at the moment of opening and offset 8dp from it.
        val popupDialog = AttachListPopupWindow.Builder(popup).setDestroyOnDismiss(false)
            .hasShadowBg(false)
            .setPopupPosition(PopupPosition.Bottom).setPopupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .borderRadius(DensityUtils.dp2pxF(10f)).setAdapter(listAdapter)
            .setTargetView(binding.mTextView).setWidth(binding.mTextView.width)
            .setOffsetY(DensityUtils.dp2px(8)).build()
        // The current text is handed to the adapter as the selected entry before the list is set.
        listAdapter.setSelectedText(binding.mTextView.text.toString())
        listAdapter.setList(dataList)
        // The listener is reattached on each opening so that it dismisses the popup built in this
        // call. onSelected runs before setText, so a text() call inside it still returns the
        // previous value.
        listAdapter.setOnItemClickListener { _, _, position ->
            itemSelectListener?.invoke(position)
            // getOrNull turns a position outside dataList into empty text instead of throwing.
            val contentText = dataList.getOrNull(position)
            setText(contentText ?: "")
            popupDialog.dismiss()
        }
        popupDialog.showDialog()
    }

    private val listAdapter: DropDownAdapter
        get() {
            return adapter
        }


    /**
     * Replaces the list rather than appending to it and returns this for chaining. The current
     * text is left as it is.
     */
    fun setData(data: List<String>): OpenAccountDropDown {
        dataList.clear()
        dataList.addAll(data)
        return this
    }

    /**
     * Notifies callback with true for non-empty text, whether the text came from a popup pick or
     * from a direct call.
     */
    fun setText(text: String) {
        binding.mTextView.text = text
        callback?.onStateChanged(text.isNotEmpty())
    }

    fun text() = binding.mTextView.text.toString()

    /**
     * Any non-empty text passes, even text that is not in dataList.
     */
    override fun getVerify(): Boolean {
        return binding.mTextView.text.toString().isNotEmpty()
    }
}
