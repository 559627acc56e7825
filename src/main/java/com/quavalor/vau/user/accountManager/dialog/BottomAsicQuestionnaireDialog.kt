/*
 * Shows a bottom questionnaire dialog with two actions. The guide action calls guideListener and
 * leaves the dialog open. The submit action calls submitListener and then dismisses. The nested
 * builder collects the title and both callbacks through chainable setters and passes them to the
 * constructor in createDialog. build() casts the result of create() back to this dialog type.
 */
package com.quavalor.vau.user.accountManager.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.user.databinding.DialogBottomAsicQuestionnaireBinding
import unnamed.BaseDialogBuilder

/**
 * 问卷调查
 * */
@SuppressLint("ViewConstructor")
class BottomAsicQuestionnaireDialog(
    context: Context,
    title: CharSequence?,
    private val guideListener: (() -> Unit)?,
    private val submitListener: (() -> Unit)?
) : BottomDialog<DialogBottomAsicQuestionnaireBinding>(
    context,
    DialogBottomAsicQuestionnaireBinding::inflate,
    title
) {

    private fun initListener() {
        // Unlike submit, this handler does not dismiss, so the user can open the guide and then
        // return to the dialog.
        mContentBinding.tvGuide.setOnClickListener {
            guideListener?.invoke()
        }

        mContentBinding.tvSubmit.setOnClickListener {
            submitListener?.invoke()
            dismissDialog()
        }
    }
    override fun setContentView() {
        super.setContentView()
        initListener()
    }

    /**
     * 使用建造者模式创建 BottomAsicQuestionnaireDialog
     * */
    class QuestionnaireBuilder(act: Activity) : BaseDialogBuilder(act) {
        var title: CharSequence? = null
        var submitListener: (() -> Unit)? = null
        var guideListener: (() -> Unit)? = null
        override fun createDialog(context: Context): BottomDialog<*> {
            // Both callbacks are () -> Unit, so swapping their order here would still compile.
            // Guide must come before submit to match the constructor, even though the fields are
            // declared in the other order.
            return BottomAsicQuestionnaireDialog(
                context,
                title,
                guideListener,
                submitListener
            )
        }

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setSubmitListener(listener: (() -> Unit)?) = apply { this.submitListener = listener }
        fun setGuideListener(listener: (() -> Unit)?) = apply { this.guideListener = listener }

        fun build(): BottomAsicQuestionnaireDialog = create() as BottomAsicQuestionnaireDialog
    }
}
