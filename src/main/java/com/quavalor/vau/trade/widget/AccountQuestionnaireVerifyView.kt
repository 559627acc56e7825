/*
 * A LinearLayout card with a title, a subtitle and a button. Its texts switch between an upload
 * prompt and a questionnaire prompt, and a debounced button click is forwarded to a callback
 * supplied by the host. It starts in the questionnaire state, and bindType can switch it later.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutHomeAccountQuestionnaireBinding
import com.torrovo.ui.component.AuButton.AuButtonVariant
import unnamed.GuideType2
import unnamed.ViewUtils

class AccountQuestionnaireVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent adds the layout's views as children of this LinearLayout.
     */
    private val binding = LayoutHomeAccountQuestionnaireBinding.inflate(LayoutInflater.from(context), this)

    private var onVerifyCallback: (() -> Unit)? = null

    init {
        // Lifts the line limit so the whole subtitle wraps.
        binding.tvSubTitle.setMaxLines(Int.MAX_VALUE)
        binding.tvVerifyNow.setButtonVariant(AuButtonVariant.PRIMARY)
        // 添加点击事件处理
        ViewUtils.setDebouncedClickListener(binding.tvVerifyNow ){
            // The callback is read at click time, so setting it after construction still works.
            // While it is null a click does nothing.
            onVerifyCallback?.invoke()
        }
        bindType(GuideType2.SCA_QUESTIONNAIRE)
    }

    fun bindType(type: GuideType2){
        // EDD_UPLOAD is the only case with its own texts. Every other GuideType2 value shows the
        // questionnaire texts.
        when (type) {
            GuideType2.EDD_UPLOAD -> {
                binding.tvTitle.text = context.getString(R.string.additional_verification_required_2)
                binding.tvSubTitle.text = context.getString(R.string.please_upload_the_withdrawal_accomplishment_2)
                binding.tvVerifyNow.setButtonText(context.getString(R.string.upload_now))
            }
            else -> {
                binding.tvTitle.text = context.getString(com.torbedex.config.R.string.complete_the_questionnaire)
                binding.tvSubTitle.text = context.getString(R.string.you_should_complete_suitability_questionnaire)
                binding.tvVerifyNow.setButtonText(context.getString(R.string.start))
            }
        }
    }

    /**
     * 设置验证点击回调
     */
    fun setOnVerifyCallback(callback: (() -> Unit)?) {
        // Passing null clears the callback.
        this.onVerifyCallback = callback
    }
}
