/*
 * A card that prompts the user to complete a KYC verification level. setKycVerifyState writes the
 * title and subtitle and keeps the raw level on the title's tag. A debounced click anywhere on the
 * card reads that tag back and calls the registered callback with the level. Until a guidance with
 * a usable level has been set, clicks do nothing.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.account.bean.KycVerifyLevelGuidance
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutHomeKycGuideBinding
import kotlin.jvm.JvmOverloads
import unnamed.intOrDefault
import unnamed.parseIntOrDefault
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class HomeKycGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutHomeKycGuideBinding.inflate(LayoutInflater.from(context), this)
    private var verifyCallback: ((Int) -> Unit)? = null

    init {
        setDebouncedClickListener {
            // The title tag holds the KYC level as set in setKycVerifyState
            val level = binding.tvTitle.tag as? String
            // Ignores the click when the tag is null, is not a String, or parses to -1. This
            // covers a click before setKycVerifyState runs and a click after it was given null
            // guidance.
            if (level.parseIntOrDefault(-1) != -1) {
                verifyCallback?.invoke(level.intOrDefault())
            }
        }
    }

    /**
     * Levels 1, 2 and 3 pick their own section name, and any other value falls back to the
     * personal-details name. The name is then inserted into the complete_x format. For example,
     * level 2 yields complete_x filled with the identity-verification text.
     */
    fun buildTitle(level: Int): String {
        val levelStr = when (level) {
            1 -> context.getString(R.string.personal_details_verification)
            2 -> context.getString(R.string.identity_verification)
            3 -> context.getString(R.string.residency_address_verification)
            else -> context.getString(R.string.personal_details_verification)
        }
        return context.getString(R.string.complete_x, levelStr)
    }

    @SuppressLint("SetTextI18n")
    fun setKycVerifyState(kycVerifyLevelGuidance: KycVerifyLevelGuidance?) {
        // Whatever intOrDefault yields for a missing level goes through buildTitle, where any
        // value outside 1 to 3 shows the personal-details title.
        val level = kycVerifyLevelGuidance?.level.intOrDefault()
        binding.tvTitle.text = buildTitle(level)
        // Stores the raw level rather than the defaulted int, so null guidance leaves a null tag
        // and the click handler ignores it.
        binding.tvTitle.tag = kycVerifyLevelGuidance?.level
        binding.tvSubTitle.text = kycVerifyLevelGuidance?.i18nLevelDesc.stringOrDefault()
    }

    /**
     * Passing null removes the callback, and clicks then have no effect.
     */
    fun setOnVerifyCallback(callback: ((Int) -> Unit)?) {
        verifyCallback = callback
    }
}
