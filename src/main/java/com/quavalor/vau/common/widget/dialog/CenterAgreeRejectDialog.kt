/*
 * Shows a centered confirmation dialog with optional detail text, a tappable agree row with a
 * checked or unchecked circle icon, and start and end buttons. setContentView fills the inflated
 * binding in a fixed order: detail, then the agree row, then button texts and clicks. Every later
 * setter writes straight into mContentBinding. The isAgree flag is shared state: taps on the agree
 * row flip it and redraw the icon, and the end button passes its current value, with the dialog
 * itself, to onSelectListener. The start button dismisses first and then calls
 * onStartClickListener.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogCenterAutoRejectBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DialogContract

@SuppressLint("ViewConstructor")
class CenterAgreeRejectDialog(
    context: Context,
    private var content: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var isAgree: Boolean = false,
    private var agreeText: CharSequence? = null,
    private var onStartClickListener: (() -> Unit)? = null,
    private var onSelectListener: ((DialogContract, Boolean) -> Unit)? = null,
    onCreateListener: ((DialogContract) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : CenterDialog<DialogCenterAutoRejectBinding>(
    context,
    DialogCenterAutoRejectBinding::inflate,
    onCreateListener,
    onDismissListener
) {

    /**
     * Runs the base setup before any binding access, then binds from the constructor values;
     * bindButtonTexts runs last, so its tvEnd handler is the one installed at creation until
     * setOnSelectListener replaces it.
     */
    override fun setContentView() {
        super.setContentView()
        bindDetail()
        setupAgree()
        bindButtonTexts()
    }

    /**
     * 为什么调用：绑定详情文本。
     * 做了什么：空文案隐藏详情并设置具体内容。
     */
    private fun bindDetail() {
        // Null or empty content hides tvDetail with GONE so it takes no layout space; the text is
        // still assigned either way.
        mContentBinding.tvDetail.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvDetail.text = content
    }

    /**
     * 为什么调用：设置同意区域的文案、状态与点击事件。
     * 做了什么：分步骤绑定文本、图标与点击。
     */
    private fun setupAgree() {
        bindAgreeText()
        refreshAgreeIcon()
        bindAgreeClick()
    }

    /**
     * 为什么调用：绑定底部按钮文案与点击事件。
     * 做了什么：设置按钮文本并绑定点击行为。
     */
    private fun bindButtonTexts() {
        setTextIfPresent(mContentBinding.tvStart, startText)
        setTextIfPresent(mContentBinding.tvEnd, endText)
        bindStartEndClicks()
    }

    /**
     * 为什么调用：同意文案可能变更，需要更新 UI。
     * 做了什么：空文案隐藏并设置文本。
     */
    private fun bindAgreeText() {
        // Null or empty agreeText hides tvAgree. The check icon is a compound drawable on this
        // same view, so the icon and the tap target disappear with it.
        mContentBinding.tvAgree.visibility = if (agreeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvAgree.text = agreeText
    }

    /**
     * 为什么调用：勾选状态变化时统一刷新图标显示。
     * 做了什么：根据同意状态应用选中/未选中图标。
     */
    fun refreshAgreeIcon() {
        // setCompoundDrawables draws with each drawable's own bounds, which is why both icons get
        // intrinsic bounds when created; the icon always sits in the start slot, and the other
        // slots are cleared.
        if (isAgree) {
            mContentBinding.tvAgree.setCompoundDrawables(selectDrawable, null, null, null)
        } else {
            mContentBinding.tvAgree.setCompoundDrawables(unSelectDrawable, null, null, null)
        }
    }

    /**
     * 为什么调用：点击同意区域时切换勾选状态。
     * 做了什么：绑定点击切换并刷新图标。
     */
    private fun bindAgreeClick() {
        // Each tap flips the flag and redraws, e.g. false becomes true and the tick icon replaces
        // the empty circle; that new value is what a later end-button click reports.
        mContentBinding.tvAgree.setOnClickListener { view ->
            isAgree = !isAgree
            refreshAgreeIcon()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 为什么调用：可根据业务动态调整左侧按钮文案。
     * 做了什么：有效文案才覆盖原值并刷新控件。
     */
    fun setStartText(startText: CharSequence?): CenterAgreeRejectDialog {
        // Null or empty input is ignored, and the previous text stays; the dialog is returned for
        // chaining in both cases.
        if (startText.isNullOrEmpty().not()) {
            this.startText = startText
            mContentBinding.tvStart.text = this.startText
        }
        return this
    }

    /**
     * 为什么调用：可根据业务动态调整右侧按钮文案。
     * 做了什么：有效文案才覆盖原值并刷新控件。
     */
    fun setEndText(endText: CharSequence?): CenterAgreeRejectDialog {
        if (endText.isNullOrEmpty().not()) {
            this.endText = endText
            mContentBinding.tvEnd.text = this.endText
        }
        return this
    }

    /**
     * 为什么调用：允许动态替换同意按钮文案。
     * 做了什么：更新文案并重新绑定显示。
     */
    fun setAgreeText(agreeText: CharSequence?): CenterAgreeRejectDialog {
        // Unlike the button text setters, null or empty is stored here and hides the agree row.
        this.agreeText = agreeText
        bindAgreeText()
        return this
    }

    /**
     * 为什么调用：允许动态切换同意状态并同步图标。
     * 做了什么：更新状态并刷新图标显示。
     */
    fun setAgree(isAgree: Boolean): CenterAgreeRejectDialog {
        this.isAgree = isAgree
        refreshAgreeIcon()
        return this
    }

    /**
     * 为什么调用：外部需要动态绑定右侧确认逻辑。
     * 做了什么：保存回调并绑定右侧按钮点击。
     */
    fun setOnSelectListener(onSelectListener: ((DialogContract, Boolean) -> Unit)?): CenterAgreeRejectDialog {
        this.onSelectListener = onSelectListener
        // Replaces the tvEnd handler from bindStartEndClicks; isAgree is read at click time, not
        // when the listener is set, and the dialog is not dismissed, so the callback must close it
        // through DialogContract if needed.
        mContentBinding.tvEnd.setOnClickListener { view ->
            onSelectListener?.invoke(this@CenterAgreeRejectDialog, isAgree)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return this
    }

    /**
     * 为什么调用：绑定左右按钮的点击事件。
     * 做了什么：左侧关闭弹窗并回调，右侧回调当前勾选状态。
     */
    private fun bindStartEndClicks() {
        // Dismisses before running the callback, so onStartClickListener runs while the dialog is
        // already closing.
        mContentBinding.tvStart.setOnClickListener { view ->
            dismissDialog()
            onStartClickListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mContentBinding.tvEnd.setOnClickListener { view ->
            onSelectListener?.invoke(this@CenterAgreeRejectDialog, isAgree)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 为什么调用：复用按钮文案设置。
     * 做了什么：根据条件更新文本。
     */
    fun setTextIfPresent(target: TextView, value: CharSequence?) {
        // Null or empty values leave the view's existing text, e.g. the layout default.
        if (value.isNullOrEmpty().not()) {
            target.text = value
        }
    }

    /**
     * Created on the first refreshAgreeIcon call and then reused for every toggle, so the resource
     * is loaded once.
     */
    private val unSelectDrawable: Drawable? by lazy {
        createUnSelectDrawable(context)
    }

    private val selectDrawable: Drawable? by lazy {
        createSelectDrawable(context)
    }

    /**
     * 为什么调用：统一创建未选中图标。
     * 做了什么：加载资源并设置边界。
     */
    private fun createUnSelectDrawable(context: Context): Drawable? {
        // Bounds are set to intrinsic width and height because setCompoundDrawables does not size
        // the drawable itself.
        val drawable = ContextCompat.getDrawable(context, R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14)
        return drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    /**
     * 为什么调用：统一创建选中图标。
     * 做了什么：加载资源并设置边界。
     */
    private fun createSelectDrawable(context: Context): Drawable? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon2_cb_tick_circle_c15b374)
        return drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }
}
