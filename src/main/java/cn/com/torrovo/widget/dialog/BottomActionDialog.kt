/*
 * Shows a bottom dialog with optional content, subtitle and sub-content text, one or two action
 * buttons and an optional underlined link. The Builder gathers the values, and createDialog passes
 * them to the private constructor. onCreateContent then fills mContentBinding from those fields,
 * one section at a time. Each button and the link runs its listener, if one is set, and then
 * dismisses the dialog.
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.databinding.DialogBottomActionBinding
import cn.com.torrovo.widget.dialog.base.BottomDialog
import unnamed.BaseDialogBuilder
import unnamed.DensityUtil
import unnamed.Dialog2

@SuppressLint("ViewConstructor")
class BottomActionDialog private constructor(
    context: Context,
    title: CharSequence?,
    private var content: CharSequence?,
    private var subTitle: CharSequence?,
    private var subContent: CharSequence?,
    private var onStartListener: ((TextView) -> Unit)?,
    private var onEndListener: ((TextView) -> Unit)?,
    private var isSingleButton: Boolean,
    private var onSingleButtonListener: ((TextView) -> Unit)?,
    private var singleButtonText: CharSequence?,
    private var startText: CharSequence?,
    private var endText: CharSequence?,
    private var linkText: CharSequence?,
    private var onLinkListener: ((TextView) -> Unit)?,
    onCreateListener: ((DialogBottomActionBinding) -> Unit)?,
    onDismissListener: (() -> Unit)?
) : BottomDialog<DialogBottomActionBinding>(
    context, DialogBottomActionBinding::inflate, title, onCreateListener, onDismissListener
) {

    /**
     * Calls the base version first, then binds each section from the values held since
     * construction.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        bindContentText()
        bindSubTitle()
        bindSubContent()
        bindButtons()
        bindLinkSection()
    }

    private fun bindContentText() {
        // GONE removes the view from layout, so null or empty content leaves no blank gap.
        mContentBinding.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.text = content
    }

    fun bindSubTitle() {
        mContentBinding.tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubTitle.text = subTitle
    }

    fun bindSubContent() {
        mContentBinding.tvSubContent.visibility = if (subContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubContent.text = subContent
    }

    /**
     * Single mode is chosen when isSingleButton is true or a single-button listener is set. For
     * example, isSingleButton false with a listener still hides tvStart, puts singleButtonText on
     * tvEnd and sets the top margin from 24 instead of 16.
     */
    fun bindButtons() {
        val singleVisible = isSingleButton || onSingleButtonListener != null
        setButtonVisible(singleVisible)
        if (singleVisible) {
            setEndButtonInterval(24)
            bindButton(mContentBinding.tvEnd, singleButtonText, onSingleButtonListener)
        } else {
            setEndButtonInterval(16)
            bindButton(mContentBinding.tvEnd, endText, onEndListener)
            setStartText(startText)
            bindStartClick()
        }
    }

    private fun bindLinkSection() {
        bindLinkText()
        bindLinkButton()
    }

    private fun bindLinkButton() {
        // The handler is attached even while the link is hidden. It dismisses whether or not
        // onLinkListener is set.
        mContentBinding.tvLink.setOnClickListener {
            onLinkListener?.invoke(mContentBinding.tvLink)
            dismiss()
        }
    }

    private fun bindLinkText() {
        mContentBinding.tvLink.visibility = if (linkText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvLink.text = linkText
        if (!linkText.isNullOrEmpty()) {
            // The flag is OR-ed in, so the view's other paint flags are kept.
            mContentBinding.tvLink.paintFlags = mContentBinding.tvLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Null or empty text leaves the button's current label in place. Clicking always dismisses,
     * with or without a listener.
     */
    fun bindButton(tvButton: TextView, text: CharSequence?, listener: ((TextView) -> Unit)?) {
        text?.let {
            if (it.isNotEmpty()) tvButton.text = it
        }
        tvButton.setOnClickListener {
            listener?.invoke(tvButton)
            dismiss()
        }
    }

    /**
     * The parameter shadows the field of the same name. tvEnd is always shown, and tvStart only in
     * two-button mode.
     */
    private fun setButtonVisible(isSingleButton: Boolean) {
        mContentBinding.tvEnd.visibility = View.VISIBLE
        mContentBinding.tvStart.visibility = if (isSingleButton) View.GONE else View.VISIBLE
    }

    private fun setEndButtonInterval(interval: Int) {
        // The margin changes only when tvEnd has ConstraintLayout params; any other params are
        // left alone. Reassigning layoutParams applies the new margin.
        val params = mContentBinding.tvEnd.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.topMargin = DensityUtil.dp2px(interval).toInt()
            mContentBinding.tvEnd.layoutParams = params
        }
    }

    fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            onStartListener?.invoke(mContentBinding.tvStart)
            dismiss()
        }
    }

    /**
     * Ignores null or empty input and keeps the previous startText and label. Returns the dialog
     * so calls can be chained.
     */
    fun setStartText(startText2: CharSequence?): BottomActionDialog {
        startText2?.let {
            if (it.isNotEmpty()) {
                startText = it
                mContentBinding.tvStart.text = startText
            }
        }
        return this
    }
    /**
     * build() casts the Dialog2 returned by create(), so a ClassCastException is thrown if that
     * object is not a BottomActionDialog.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        fun build(): BottomActionDialog {
            return super.create() as BottomActionDialog
        }

        /**
         * Passes the builder values in constructor order. The create and dismiss listeners come
         * from params() and go to the base class.
         */
        override fun createDialog(context: Context): Dialog2 {
            return BottomActionDialog(
                context,
                getTitle(),
                getContent(),
                getSubTitle(),
                getSubContent(),
                getOnStartListener(),
                getOnEndListener(),
                isSingleButton(),
                getOnSingleButtonListener(),
                getSingleButtonText(),
                getStartText(),
                getEndText(),
                getLinkText(),
                getOnLinkListener(),
                params().onCreateListener(),
                params().onDismissListener()
            )
        }

    }

}
