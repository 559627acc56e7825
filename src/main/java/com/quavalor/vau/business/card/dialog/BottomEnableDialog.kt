/*
 * Fills a bottom dialog with a title, body text that may have a bold part, an agreement checkbox
 * with a highlighted clickable phrase, a button area, an underlined link and a prompt.
 * BottomEnableDialogBuilder collects the values, and createDialog passes them to the private
 * constructor together with the create and dismiss listeners taken from the base builder's
 * params(). All view setup happens in the setContentView override through mContentBinding, after
 * the base implementation has run. The checkbox's change listener keeps tvEnd's background and
 * text color in step with the checked state, and tvEnd reads that same state before calling
 * onEndListener. Checkbox changes and link clicks are reported to Sensors Data analytics.
 */
package com.quavalor.vau.business.card.dialog

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomEnableBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DialogContract
import unnamed.setDebouncedClickListener

/**
 * 底部启用弹窗
 *
 * 该对话框包含标题、内容、协议复选框、按钮区（`tvStart` 可选 / `tvEnd`）、链接与提示。
 *
 * - `startText` 为空白时隐藏 `tvStart`
 * - 勾选协议后点击 `tvEnd` 才会回调 `onEndListener`
 *
 * @param context                     上下文
 * @param title                       标题文本
 * @param content                     内容正文
 * @param contentBoldText             内容中加粗的文字
 * @param link                        链接文字
 * @param agreeText                   同意复选框文字
 * @param agreeBoldText               协议中高亮的文字
 * @param startText                   开始按钮文字（可选）
 * @param endText                     结束按钮文字
 * @param isAgree                     是否默认同意
 * @param onStartListener             开始按钮监听(可选)
 * @param onEndListener               结束按钮点击监听
 * @param isNeedAgreeOnEndClick       点击结束按钮是否需要同意
 * @param prompt                      提示文字
 * @param onAgreementHighlightListener 协议高亮点击监听
 * @param onLinkListener              链接点击监听 (可选)
 * @param onCreateListener            Dialog 创建后回调
 * @param onDismissListener           Dialog 关闭回调
 */
class BottomEnableDialog private constructor(
    context: Context,
    title: CharSequence? = null,
    private var content: CharSequence? = null,
    private var contentBoldText: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var isAgree: Boolean = false,
    private var agreeText: CharSequence? = null,
    private var link: CharSequence? = null,
    private var agreeBoldText: CharSequence? = null,
    private var onStartListener: ((View) -> Unit)? = null,
    private var onEndListener: ((BottomEnableDialog, Boolean) -> Unit)? = null,
    private var isNeedAgreeOnEndClick: Boolean = false,
    private var prompt: CharSequence? = null,
    private var onAgreementHighlightListener: (() -> Unit)? = null,
    private var onLinkListener: ((TextView) -> Unit)? = null,
    onCreateListener: ((DialogContract) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
) : BottomDialog<DialogBottomEnableBinding>(
    context, DialogBottomEnableBinding::inflate, title, onCreateListener, onDismissListener
) {

    /**
     * Looked up on first access and then cached. The view with id tvContent must be a
     * LinkSpanTextView, or the first access throws ClassCastException.
     */
    private val tvContentLink: LinkSpanTextView by lazy {
        mContentBinding.root.findViewById(R.id.tvContent)
    }

    /**
     * Same lazy lookup for tvAgreement, with the same type requirement.
     */
    private val tvAgreementLink: LinkSpanTextView by lazy {
        mContentBinding.root.findViewById(R.id.tvAgreement)
    }

    override fun setContentView() {
        // The base setContentView runs before any content view is touched below.
        super.setContentView()

        // The full content is assigned before the bold substring is handed to set. toString()
        // passes set a plain String, so any spans on contentBoldText are dropped.
        tvContentLink.text = content

        if (!contentBoldText.isNullOrBlank()) {
            tvContentLink.set(contentBoldText.toString(), needUnderLine = false, needBold = true)
        }

        // Registered before isChecked is assigned below, so that assignment can style tvEnd too. A
        // CompoundButton fires only on an actual change, so with isAgree false and the box already
        // unchecked, tvEnd keeps its layout styling. Checked and unchecked each set a matching
        // background drawable and text color. The programmatic assignment also reaches
        // trackViewOnClick.
        mContentBinding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mContentBinding.cbAgreement.isChecked) {
                mContentBinding.tvEnd.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
                mContentBinding.tvEnd.setTextColor(ColorResolver.getAttrColor(context, R.attr.color_cebffffff_c1e1e1e))
            } else {
                mContentBinding.tvEnd.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
                mContentBinding.tvEnd.setTextColor(ColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // 设置协议复选框状态
        mContentBinding.cbAgreement.isChecked = isAgree

        tvAgreementLink.text = agreeText

        // A null or blank agreeBoldText skips the highlight, and onAgreementHighlightListener is
        // then never wired. Otherwise the phrase is colored from the theme attribute, and tapping
        // it invokes the listener.
        if (!agreeBoldText.isNullOrBlank()) {
            tvAgreementLink.set(
                agreeBoldText.toString(),
                ColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff)
            ) {
                onAgreementHighlightListener?.invoke()
            }
        }

        // 开始按钮文字为空白时隐藏开始按钮
        if (!startText.isNullOrBlank()) {
            mContentBinding.tvStart.text = startText
        } else {
            mContentBinding.tvStart.visibility = View.GONE
        }

        mContentBinding.tvEnd.text = endText
        // The second argument is always true, and the dialog does not close itself here; the
        // listener receives the dialog so it can do that. The debounced listener comes from
        // setDebouncedClickListener.
        mContentBinding.tvEnd.setDebouncedClickListener {
            if (mContentBinding.cbAgreement.isChecked) {
                onEndListener?.invoke(this, true)
            }
        }

        // start is read from the empty builder, so it is 0. Example: a link of "Terms" gives start
        // 0 and end 5, and the underline covers all five characters. SpannedString then makes an
        // unmodifiable copy for tvLink.
        val spanLink = SpannableStringBuilder().apply {
            val underlineSpan = UnderlineSpan()
            val start = length
            append(link)
            val end = length
            setSpan(underlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mContentBinding.tvLink.text = SpannedString(spanLink)
        // Tapping the link does not close the dialog, and the listener receives tvLink itself.
        mContentBinding.tvLink.setOnClickListener {
            onLinkListener?.invoke(mContentBinding.tvLink)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mContentBinding.tvPrompt.text = prompt
    }

    /**
     * Values are passed to the constructor by position, and agreeText, link and agreeBoldText sit
     * between other text parameters. Keep the argument order in createDialog matched to the
     * constructor, or these texts swap silently.
     */
    class BottomEnableDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var contentBoldText: CharSequence? = null
        private var prompt: CharSequence? = null
        /**
         * The String fields here are accepted where the constructor expects CharSequence.
         */
        private var startText: String? = null
        private var endText: String? = null
        private var agreeText: String? = null
        private var agreeBoldText: String? = null
        private var link: String? = null
        private var isAgree = false
        private var isNeedAgreeOnEndClick: Boolean = false
        private var onEndListener: ((BottomEnableDialog, Boolean) -> Unit)? = null
        private var onStartListener: ((View) -> Unit)? = null
        private var onLinkListener: ((TextView) -> Unit)? = null
        private var onAgreementHighlightListener: (() -> Unit)? = null

        fun setOnAgreementHighlightListener(listener: (() -> Unit)?): BottomEnableDialogBuilder {
            onAgreementHighlightListener = listener
            return this
        }

        fun setAgreeText(text: String?): BottomEnableDialogBuilder {
            agreeText = text
            return this
        }

        fun setAgreeBoldText(text: String?): BottomEnableDialogBuilder {
            agreeBoldText = text
            return this
        }

        fun setContent(text: CharSequence?): BottomEnableDialogBuilder {
            content = text
            return this
        }

        fun setContentBoldText(text: CharSequence?): BottomEnableDialogBuilder {
            contentBoldText = text
            return this
        }

        fun setOnEndListener(onEndListener: ((BottomEnableDialog, Boolean) -> Unit)?): BottomEnableDialogBuilder {
            this.onEndListener = onEndListener
            return this
        }

        fun setEndText(text: String?): BottomEnableDialogBuilder {
            endText = text
            return this
        }

        fun setLink(text: String?): BottomEnableDialogBuilder {
            this.link = text
            return this
        }

        fun setOnLinkListener(onLinkListener: ((TextView) -> Unit)?): BottomEnableDialogBuilder {
            this.onLinkListener = onLinkListener
            return this
        }

        fun setPrompt(text: CharSequence?): BottomEnableDialogBuilder {
            this.prompt = text
            return this
        }

        fun setTitle(text: CharSequence?): BottomEnableDialogBuilder {
            title = text
            return this
        }

        /**
         * onCreateListener and onDismissListener come from the base builder's params(), not from
         * fields of this class.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomEnableDialog(
                context,
                title,
                content,
                contentBoldText,
                startText,
                endText,
                isAgree,
                agreeText,
                link,
                agreeBoldText,
                onStartListener,
                onEndListener,
                isNeedAgreeOnEndClick,
                prompt,
                onAgreementHighlightListener,
                onLinkListener,
                params().onCreateListener(),
                params().onDismissListener()
            )
        }
    }
}
