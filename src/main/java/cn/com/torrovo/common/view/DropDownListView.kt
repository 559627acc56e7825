/*
 * Shows a read-only text field that opens a list of string options and reports the index the user
 * picks. setData stores the options and may preselect one. Each tap builds a fresh popup, either a
 * list attached below the field or a bottom dialog with a title, chosen by popMode. Picking an
 * item calls the select listener with the index, writes the option into the field and closes the
 * popup. Through OpenAccountInputView the view also reports whether the field holds text, via the
 * verify callback on each setText and via getVerify.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.profile.adapter.SelectBean
import cn.com.torrovo.widget.dialog.base.AttachListPopupWindow
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DropDownListViewBinding
import unnamed.ListPopup
import unnamed.PopupAnimation
import unnamed.PopupPosition
import unnamed.SelectListPopup
import unnamed.VerifyCallback
import unnamed.dp

@SuppressLint("CustomViewStyleable")
class DropDownListView : ConstraintLayout, OpenAccountInputView {

    /**
     * Each constructor reads the attributes, which also inflates the layout and wires the click
     * handler.
     */
    constructor(context: Context) : super(context) { initAttributes(null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initAttributes(attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { initAttributes(attrs) }

    private var selectListener: ((Int) ->Unit)? = null
    private var hint: String = ""
    /**
     * 0 shows the attached list; any other value shows the bottom dialog.
     */
    private var popMode: Int = 0
    /**
     * Used as the bottom dialog's title only; the attached list shows no title.
     */
    private var pupTitle: String? = null
    private var showArrow: Boolean = false
    private var verifyCallback: VerifyCallback? = null
    /**
     * Holds an index chosen in setData before any listener exists; -1 means none is waiting.
     */
    private var pendingIndex: Int = -1
    private val options: MutableList<String> = mutableListOf()
    private val mBinding by lazy { inflateBinding(this) }

    private fun initAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)
        hint = ta.getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
        popMode = ta.getInt(R.styleable.OpenAccount_Option_Text_popMode, 0)
        // The arrow shows unless the attribute turns it off.
        showArrow = ta.getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, true)
        refreshView()
        initListeners()
        // Recycled only after every attribute has been read.
        ta.recycle()
    }

    private fun initListeners() {
        // With no key listener and no focus, the field cannot be typed into, so picking from the
        // popup is the only way to change it.
        mBinding.etSelect.keyListener = null
        mBinding.etSelect.setOnClickListener {
            showPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 更新UI
     */
    private fun refreshView() {
        mBinding.etSelect.isFocusable = false
        mBinding.ivArrow.visibility = if (!showArrow) View.GONE else View.VISIBLE
        mBinding.etSelect.hint = hint
    }

    /**
     * 选择监听
     */
    fun setSelectListener(listener: (Int.() -> Unit)?) {
        selectListener = listener
        // Delivers a preselection that setData made earlier, once, and then clears it.
        if (pendingIndex != -1) {
            listener?.invoke(pendingIndex)
            pendingIndex = -1
        }
    }

    /**
     * 设置数据
     * @param defaultIndex 默认选中下标
     */
    fun setData(options: List<String>, defaultIndex: Int?, pupTitle: String?):DropDownListView {
        this.options.clear()
        this.pupTitle = pupTitle
        this.options.addAll(options)
        // Without a listener the index waits in pendingIndex until setSelectListener runs.
        if (defaultIndex != null && defaultIndex <= this.options.size) {
            if (selectListener != null) selectListener?.invoke(defaultIndex)
            else pendingIndex = defaultIndex
            // An index with no matching option leaves the field empty.
            setText(this.options.getOrNull(defaultIndex) ?: "")
        }
        // Returns this so calls can be chained.
        return this
    }

    /**
     * 设置文字
     */
    fun setText(text: String) {
        mBinding.etSelect.setText(text)
        // Tells the verify callback whether the field now holds text.
        callback?.onVerifyChanged(text.length > 0)
    }


    override var callback: VerifyCallback?
        get() = verifyCallback
        set(value) {
            verifyCallback = value
        }

    override fun setCallbacks(jf: VerifyCallback?) {
        super.setCallbacks(jf)
    }
    override fun getVerify(): Boolean {
        // The field is valid when it is non-empty, the same test that setText reports.
        return mBinding.etSelect.text.toString().length > 0
    }

    companion object {

        @JvmStatic
        fun DropDownListView.showPopup() {

            // With no options, no popup opens.
            if (options.isEmpty()) return

            if (popMode == 0) {

                // Both popup builders need an AppCompatActivity; with any other context the popup
                // is silently skipped.
                val ctx = context as? AppCompatActivity ?: return

                val adapter = ListPopup()

                // The popup matches the field's width and sits 8dp below it, with no shadow or
                // blur.
                val popup = AttachListPopupWindow.AttachListBuilder(ctx)
                    .hasShadowBackground(false)
                    .hasBlurBackground(false)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .cornerRadius(8f.dp)
                    .adapter(adapter)
                    .anchorView(mBinding.etSelect)
                    .popupWidth(mBinding.etSelect.width)
                    .offsetY(8.dp)
                    .build()

                // Passing the current text lets the adapter mark the present choice.
                adapter.setSelectedText(mBinding.etSelect.text.toString())
                adapter.setList(options)
                // The listener runs before setText, so it still sees the old field text; dismiss
                // comes last.
                adapter.setOnItemClickListener { _, _, position ->
                    selectListener?.invoke(position)
                    setText(options.getOrNull(position) ?: "")
                    popup.dismiss()
                }
                popup.show()
            } else {

                val adapter = SelectListPopup(showCheckIcon = false)

                val ctx = context as? AppCompatActivity ?: return

                // The bottom dialog branch is titled with pupTitle from setData.
                val dialog = BottomListDialog.Builder(ctx)
                    .setTitle2(pupTitle)
                    .setAdapter2(adapter)
                    .build()

                // Each option is wrapped in a SelectBean for this adapter.
                adapter.setData(options.map { SelectBean(it) })
                adapter.setSelectedText(mBinding.etSelect.text.toString())
                adapter.setOnItemClickListener { _, _, position ->
                    selectListener?.invoke(position)
                    setText(options.getOrNull(position) ?: "")
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

        /**
         * Inflates with the receiver's context and attaches the layout to view.
         */
        @JvmStatic
        private fun DropDownListView.inflateBinding(view: ViewGroup): DropDownListViewBinding {
            return DropDownListViewBinding.inflate(
                LayoutInflater.from(context), view, true
            )
        }
    }
}
