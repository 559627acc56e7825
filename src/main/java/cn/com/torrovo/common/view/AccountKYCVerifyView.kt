/*
 * A compound view that inflates its own binding into this LinearLayout and sends taps on either
 * the verify text or the verify icon to one optional callback. setKycVerifyState fills the title
 * and description from a KycVerifyLevelGuidance, with getLevelTitle turning the numeric level into
 * a prompt.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.com.torrovo.R
import cn.com.torrovo.data.account.KycVerifyLevelGuidance
import unnamed.AccountKycVerifyBinding
import unnamed.click
import unnamed.orDefault
import unnamed.toIntOrDefault

class AccountKYCVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: AccountKycVerifyBinding? = null

    private var onVerifyCallback: (() -> Unit)? = null

    init {
        binding = AccountKycVerifyBinding.inflate(LayoutInflater.from(context), this)
        // Both listeners read onVerifyCallback when the tap happens, so a callback set after
        // construction still takes effect, and taps do nothing while it is null.
        binding?.tvVerify?.click { invokeVerifyCallback() }
        binding?.ivVerify?.click { invokeVerifyCallbackFromIcon() }
    }

    private fun invokeVerifyCallback() {
        onVerifyCallback?.invoke()
    }

    private fun invokeVerifyCallbackFromIcon() {
        onVerifyCallback?.invoke()
    }

    // Maps a KYC level status to its "complete ..." prompt; unknown levels fall back to personal details
    private fun getLevelTitle(levelStatus: Int): String {
        val title = when (levelStatus) {
            2 -> context.getString(R.string.identity_verification)
            3 -> context.getString(R.string.residency_address_verification)
            11 -> context.getString(R.string.bank_transfer_verification)
            12 -> context.getString(R.string.face_verification)
            else -> context.getString(R.string.personal_details_verification)
        }
        // The level name is placed into the complete_x format string, so level 12 gives the
        // face_verification text wrapped in that prompt.
        return context.getString(R.string.complete_x, title)
    }

    @SuppressLint("SetTextI18n")
    fun setKycVerifyState(guidance: KycVerifyLevelGuidance?) {
        // A null guidance or level passes null to toIntOrDefault, and the resulting number picks
        // the title through getLevelTitle; the description falls back through orDefault.
        binding?.tvTitle?.text = getLevelTitle(guidance?.level.toIntOrDefault())
        binding?.tvDesc?.text = guidance?.i18nLevelDesc.orDefault()
    }

    fun setOnVerifyCallback(callback: (() -> Unit)?) {
        onVerifyCallback = callback
    }

}
