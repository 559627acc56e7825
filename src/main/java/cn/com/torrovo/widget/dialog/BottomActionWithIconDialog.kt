/*
 * Shows a bottom dialog with an optional title, an animated icon, content text, one or two buttons
 * and an optional underlined link. The Builder, based on ActionDialogBuilder, sets a default raw
 * icon resource, and createDialog hands every value to the private constructor. The base class
 * gets null as its title, while title2 is bound here. Each button and the link runs its listener,
 * if set, and then dismisses.
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import cn.com.torrovo.R
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding
import cn.com.torrovo.widget.dialog.base.BottomDialog
import unnamed.ActionDialogBuilder
import unnamed.Dialog2
import unnamed.LottieUtil

@SuppressLint("ViewConstructor")
class BottomActionWithIconDialog private constructor(
    context: Context,
    private var title2: CharSequence?,
    private var iconRes: Int,
    private var content: CharSequence?,
    private var onStartListener: ((TextView) -> Unit)?,
    private var onEndListener: ((TextView) -> Unit)?,
    private var onSingleButtonListener: ((TextView) -> Unit)?,
    private var singleButtonText: CharSequence?,
    private var isSingleButton: Boolean,
    private var startText: CharSequence?,
    private var endText: CharSequence?,
    private var linkText: CharSequence?,
    private var onLinkListener: ((TextView) -> Unit)?,
    onCreateListener: ((DialogBottomActionIconBinding) -> Unit)?,
    onDismissListener: (() -> Unit)?,
) : BottomDialog<DialogBottomActionIconBinding>(
    context, DialogBottomActionIconBinding::inflate, null, onCreateListener, onDismissListener
) {

    override fun onCreateContent() {
        super.onCreateContent()
        bindTitle()
        bindIconView()
        bindContentText()
        bindButtons()
        bindLinkSection()
    }

    private fun bindTitle() {
        // Null or empty title2 hides tvTitle.
        mContentBinding.tvTitle.visibility = if (title2.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvTitle.text = title2
    }

    /**
     * 纯icon
     */
    fun bindIconView() {
        // An iconRes of 0 means no icon, so the view is hidden. Otherwise the resource is set
        // through LottieUtil between the calls j() and v(), and the view is shown.
        if (iconRes == 0) {
            mContentBinding.ivIcon.visibility = View.GONE
        } else {
            mContentBinding.ivIcon.j()
            LottieUtil.setAnimationRes(mContentBinding.ivIcon, iconRes)
            mContentBinding.ivIcon.v()
            mContentBinding.ivIcon.visibility = View.VISIBLE
        }
    }

    private fun bindContentText() {
        mContentBinding.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.text = content
    }

    private fun bindButtons() {
        // A set onSingleButtonListener forces single mode even when isSingleButton is false.
        // Unlike the plain bottom dialog, the tvEnd margin is not changed here.
        val singleVisible = isSingleButton || onSingleButtonListener != null
        setButtonVisible(singleVisible)
        if (singleVisible) {
            bindButton(mContentBinding.tvEnd, singleButtonText, onSingleButtonListener)
        } else {
            bindButton(mContentBinding.tvEnd, endText, onEndListener)
            setStartText(startText)
            bindStartClick()
        }
    }

    private fun setButtonVisible(isSingleButton: Boolean) {
        mContentBinding.tvStart.visibility = if (!isSingleButton) View.VISIBLE else View.GONE
        mContentBinding.tvEnd.visibility = View.VISIBLE
    }

    /**
     * Null or empty text keeps the existing label. The click dismisses whether or not a listener
     * is given.
     */
    private fun bindButton(tvButton: TextView, text: CharSequence?, listener: ((TextView) -> Unit)?) {
        text?.let {
            if (it.isNotEmpty()) tvButton.text = it
        }
        tvButton.setOnClickListener {
            listener?.invoke(tvButton)
            dismiss()
        }
    }

    /**
     * Ignores null or empty input and returns this dialog so calls can be chained.
     */
    fun setStartText(startText2: CharSequence?): BottomActionWithIconDialog {
        startText2?.let {
            if (it.isNotEmpty()) {
                startText = it
                mContentBinding.tvStart.text = startText
            }
        }
        return this
    }

    private fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            onStartListener?.invoke(mContentBinding.tvStart)
            dismiss()
        }
    }

    private fun bindLinkSection() {
        bindLinkText()
        bindLinkButton()
    }

    private fun bindLinkText() {
        // A hidden link still gets its click handler in bindLinkButton.
        mContentBinding.tvLink.visibility = if (linkText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvLink.text = linkText
        if (!linkText.isNullOrEmpty()) {
            // The underline is added only when there is text, and other paint flags are kept.
            mContentBinding.tvLink.paintFlags = mContentBinding.tvLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun bindLinkButton() {
        mContentBinding.tvLink.setOnClickListener {
            onLinkListener?.invoke(mContentBinding.tvLink)
            dismiss()
        }
    }

    class Builder(activity: Activity) : ActionDialogBuilder(activity) {

        /**
         * Every dialog built here starts with this icon, so setting the resource to 0 afterwards
         * makes bindIconView hide the icon.
         */
        init {
            setIconRes(R.raw.lottie_dialog_ok)
        }

        /**
         * Casts the parent build() result, which throws if it is another Dialog2 type.
         */
        override fun build(): BottomActionWithIconDialog {
            return super.build() as BottomActionWithIconDialog
        }

        /**
         * The create and dismiss listeners are read from getConfig(). The title goes to title2 and
         * not to the base class.
         */
        override fun createDialog(context: Context): Dialog2 {
            return BottomActionWithIconDialog(
                context,
                getTitle(),
                getIconRes(),
                getContent(),
                getOnStartListener(),
                getOnEndListener(),
                getOnSingleButtonListener(),
                getSingleButtonText(),
                isSingleButton(),
                getStartText(),
                getEndText(),
                getLinkText(),
                getOnLinkListener(),
                getConfig().getOnCreateListener(),
                getConfig().getOnDismissListener()
            )
        }

    }

}
