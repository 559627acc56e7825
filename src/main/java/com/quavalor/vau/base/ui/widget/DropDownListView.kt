/*
 * Shows a read-only field that opens a single-choice list of strings. With popMode 0 the list is a
 * popup anchored under the field; any other mode uses a bottom dialog. setData fills the list and
 * may preselect an entry. Choosing an item calls the onSelected listener with its position, then
 * writes the item text through setText, which reports non-empty state to the InputCallback used
 * for form verification. A default selection made before onSelected is registered is kept as a
 * pending index and replayed when the listener arrives.
 */
package com.quavalor.vau.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.ViewDropDownListBinding
import com.quavalor.vau.common.widget.dialog.base.AttachListPopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DensityUtils
import unnamed.InputCallback
import unnamed.PopupAnimation
import unnamed.PopupItemAdapter
import unnamed.PopupPosition
import unnamed.SelectAccountAdapter
import unnamed.VerifiableInput

@SuppressLint("CustomViewStyleable")
class DropDownListView : ConstraintLayout, VerifiableInput {

    /**
     * Inflated on first access and attached to this view; loadAttributes triggers that through
     * initView.
     */
    private val binding: ViewDropDownListBinding by lazy {
        ViewDropDownListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val items = mutableListOf<String>()

    private var hintText: String = ""
    private var pendingSelectedIndex: Int = -1
    private var onItemSelected: ((Int) -> Unit)? = null

    /**
     * 根据popMode选择不同的弹出方式
     * 0：popupwindow
     * 其他：dialog
     */
    private var popMode: Int = 0

    // dialog所需：标题
    private var pupTitle: String? = null
    private var showArrow: Boolean = false
    private var selectedBorder: Boolean = false

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    /**
     * Runs from every constructor; with null attrs the styled-attribute lookup yields the defaults
     * below. The arrow shows unless the attribute turns it off.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.OpenAccount_Option_Text,
        )

        hintText = ta.getString(R.styleable.OpenAccount_Option_Text_hint_text)
            ?: ""

        popMode = ta.getInt(R.styleable.OpenAccount_Option_Text_popMode, 0)

        showArrow = ta.getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, true)
        selectedBorder =
            ta.getBoolean(R.styleable.OpenAccount_Option_Text_selected_border, false)

        initView()
        initListener()

        ta.recycle()
    }

    private fun initView() {
        binding.mImageArrow.visibility = if (showArrow) VISIBLE else GONE
        binding.mTextView.hint = hintText
    }

    private fun initListener() {
        // Gaining focus opens the list, just as a click does. When selectedBorder is set, the
        // background swaps between a stroked shape while focused and the plain shape otherwise.
        binding.mTextView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) showPopup()
            if (selectedBorder) v.setBackgroundResource(
                if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10 else R.drawable.draw_shape_c0a1e1e1e_c262930_r10
            )
        }

        binding.mTextView.setOnClickListener {
            showPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private var callback: InputCallback? = null
    fun getCallback(): InputCallback? = callback

    override fun getVerify(): Boolean = binding.mTextView.text.toString().orEmpty().isNotEmpty()

    /**
     * 弹出选择列表（popupwindow 或 dialog）
     */
    fun showPopup() {
        // Does nothing when there are no items or when the context is not an AppCompatActivity,
        // for example a wrapped context.
        if (items.isNotEmpty()) {
            when (popMode) {
                0 -> {
                    // 如果在 Activity 中使用，确保传入的是 Activity 上下文
                    val activity = context as? AppCompatActivity

                    activity?.let { ctx ->
                        val listPopupAdapter = PopupItemAdapter()

                        val popWindow =
                            AttachListPopupWindow.Builder(ctx)
                                .setFocusable(false)
                                .setTouchable(false)
                                .setPosition(PopupPosition.Bottom)
                                .setAnimation(PopupAnimation.ScrollAlphaFromTop)
                                .setCornerRadius(DensityUtils.dp(10f))
                                .setAdapter(listPopupAdapter)
                                .setAnchor(binding.mTextView)
                                .setWidth(binding.mTextView.width)
                                .setOffsetY(DensityUtils.dpInt(8))
                                .build()

                        // The current text is passed so the adapter can mark the matching entry.
                        listPopupAdapter.setSelected(binding.mTextView.text.toString())
                        listPopupAdapter.setItems(items)
                        // The listener runs before the text is written, so during the callback
                        // text() still returns the previous value.
                        listPopupAdapter.setOnItemClickListener { _, _, position ->
                            onItemSelected?.invoke(position)
                            setText(items.getOrNull(position).orEmpty())
                            popWindow.dismiss()
                        }

                        popWindow.showDialog()
                    }

                }

                else -> {
                    val adapter = SelectAccountAdapter(isMultiSelect = false)

                    // 如果在 Activity 中使用，确保传入的是 Activity 上下文
                    val activity = context as? AppCompatActivity

                    activity?.let { ctx ->
                        val dialog =
                            BottomListDialog
                                .Builder(ctx)
                                .setTitle(pupTitle)
                                .setAdapter(adapter)
                                .create()

                        // Items are wrapped as SelectBean for the dialog's adapter, and the
                        // current text is passed as the selected value.
                        adapter.setItems(items.map {
                            SelectBean(it)
                        })
                        adapter.selectedValue = binding.mTextView.text.toString()
                        adapter.setOnItemClickListener { _, _, position ->
                            onItemSelected?.invoke(position)
                            setText(items.getOrNull(position).orEmpty())
                            dialog.dismissDialog()
                        }

                        dialog.showDialog()
                    }
                }
            }
        }
    }

    fun onSelected(listener: ((Int) -> Unit)) {
        onItemSelected = listener
        // -1 means no pending selection; the replay clears it, so it fires only once.
        if (pendingSelectedIndex != -1) {
            onItemSelected?.invoke(pendingSelectedIndex)
            pendingSelectedIndex = -1
        }
    }

    override fun setCallback(callback: InputCallback?) {
        this.callback = callback
    }

    fun setData(
        data: List<String>,
        defaultSelectedIndex: Int? = null,
        pupTitle: String? = null,
    ): DropDownListView {
        // Replaces the whole list; the title is used only by the dialog mode.
        this.items.clear()
        this.pupTitle = pupTitle
        this.items.addAll(data)
        defaultSelectedIndex?.let {
            // The bound admits an index equal to the size: with 3 items, index 3 passes, the
            // listener receives 3, getOrNull yields null and the text becomes empty.
            if (it <= this.items.size) {
                if (onItemSelected != null) {
                    onItemSelected?.invoke(it)
                } else {
                    // Only the latest index is kept; a later setData before onSelected overwrites
                    // it.
                    pendingSelectedIndex = it
                }
                setText(this.items.getOrNull(it).orEmpty())
            }
        }
        return this
    }

    fun setHintText(text: String) {
        this.hintText = text
        initView()
    }

    fun setText(text: String) {
        binding.mTextView.setText(text)
        // Reports to the form callback whether a value is now chosen; nothing is reported while no
        // callback is set.
        getCallback()?.onVerifyChanged(text.isNotEmpty())
    }

    fun text(): String = binding.mTextView.text.toString()
}
