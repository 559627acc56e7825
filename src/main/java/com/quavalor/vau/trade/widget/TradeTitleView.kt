/*
 * A title bar that shows account status and id, a connecting message, a risk icon, a rotatable
 * triangle and a current-info line with auto-sized text. The fields connecting and
 * accountIdVisible together decide whether the account id shows. setAccountInfo records the
 * requested id visibility, and setConnectingVisible hides status and id while connecting and
 * restores that recorded value when it ends. setVisibility forces GONE while UserSession reports
 * no login and passes the applied value to the listener. setUserInfo captures the info text size
 * once and reapplies it through setTextWithAutoSize.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.quavalor.vau.trade.databinding.ViewTradeTitleBinding
import unnamed.TitleBar
import unnamed.UserSession
import unnamed.postRunnable
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.setVisibleOrGone

class TradeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), TitleBar {

    private val binding = ViewTradeTitleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * -1f means the size has not been captured yet; the first setUserInfo call fills it from
     * tvCurrentInfo's size at that moment.
     */
    private var defaultTextSize = -1f
    /**
     * Because this starts at 0, a first setRiskImgResource(0) on a fresh view sets no image.
     */
    private var riskResId = 0
    private var visibilityChangeListener :VisibilityChangeListener? = null

    private var connecting = false
    private var accountIdVisible = true

    override fun setAccountContainerClickListener(onClick: (View) -> Unit) {
        binding.accountContainer.setDebouncedClickListener(onClick = onClick)
    }

    override fun setAccountInfo(
        accountId: String,
        name: String,
        status: String,
        statusColor: Int,
        showAccountId: Boolean,
        showAccountInfo: Boolean,
    ) {
        // Kept so setConnectingVisible can restore the caller's choice once connecting ends.
        accountIdVisible = showAccountId
        with(binding) {
            tvAccountStatus.setTextIfChanged(status)
            tvAccountStatus.setTextColorIfChanged(statusColor)
            tvAccountId.setTextIfChanged(accountId)
            // While connecting, the id stays hidden even when showAccountId is true, because
            // setAccountInfoVisible also checks connecting.
            setAccountInfoVisible(showAccountId)
        }
        binding.clAccountInfo.setVisibleOrGone(showAccountInfo)
    }

    override fun setVisibility(visibility: Int) {
        // When logged out, every request, VISIBLE included, becomes GONE, and the listener below
        // is told GONE rather than the requested value.
        val targetVisibility = if (UserSession.isLoggedIn()) visibility else View.GONE
        super.setVisibility(targetVisibility)
        visibilityChangeListener?.onVisibilityChanged(targetVisibility)
    }

    override fun setAccountInfoClickListener(onClick: (View) -> Unit) {
        binding.clAccountInfo.setDebouncedClickListener(onClick = onClick)
    }

    override fun setConnectingText(text: String) {
        binding.tvConnecting.setTextIfChanged(text)
    }

    override fun setConnectingVisible(visibility: Int) {
        // Only VISIBLE counts as connecting; INVISIBLE and GONE both clear the flag before the id
        // visibility is recomputed.
        connecting = visibility == VISIBLE
        binding.tvConnecting.setVisibilityIfChanged(visibility)
        if (visibility == VISIBLE) {
            binding.tvAccountStatus.setVisibleOrGone(false)
            setAccountInfoVisible(false)
        } else {
            binding.tvAccountStatus.setVisibleOrGone(true)
            // Restores the last showAccountId; connecting is already false here, so this shows the
            // id exactly when that value was true.
            setAccountInfoVisible(accountIdVisible)
        }
    }

    /**
     * Reads the view itself rather than the connecting field.
     */
    override fun isConnectingVisible(): Boolean = binding.tvConnecting.isVisible

    override fun setRiskImgResource(resId: Int) {
        if (riskResId != resId) {
            riskResId = resId
            binding.ivRisk.setImageResource(riskResId)
        }
    }

    override fun setTriangleRotation(rotation: Float) {
        if (rotation != binding.ivTriangleDown.rotation) {
            binding.ivTriangleDown.rotation = rotation
        }
    }

    override fun setUserInfo(title: String, info: String, infoColor: Int, riskVisibility: Boolean) {
        binding.tvCurrentInfoTitle.setTextIfChanged(title)
        // Captured only once, so later calls keep restoring the first size rather than whatever
        // size auto-sizing has since produced.
        if (defaultTextSize == -1f) {
            defaultTextSize = binding.tvCurrentInfo.textSize
        }
        binding.tvCurrentInfo.setTextWithAutoSize(info, defaultTextSize)
        binding.tvCurrentInfo.setTextColorIfChanged(infoColor)
        binding.ivRisk.setVisibleOrGone(riskVisibility)
    }

    override fun setVisible(isVisible: Boolean) {
        setVisibleOrGone(isVisible)
    }

    private fun setAccountInfoVisible(visible: Boolean) {
        // Example: showAccountId true while connecting gives GONE; the same call after connecting
        // ends gives visible.
        binding.tvAccountId.setVisibleOrGone(visible && !connecting)
    }

    // Auto-size is switched off while the fixed px size is applied, and switched back on afterwards
    fun TextView.setTextWithAutoSize(text: String, textSize: Float) {
        // True when the view already has the target size; then auto-size is neither disabled nor
        // re-enabled.
        val originalSize = this.textSize == textSize
        if (!originalSize) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        try {
            // Returning here still runs the finally block, so auto-size is re-enabled even when
            // the text is unchanged.
            if (TextUtils.equals(text, this.text)) {
                return
            }
            setText(text)
        } finally {
            if (!originalSize) {
                // Queued through postRunnable instead of being run inline, so the fixed size stays
                // in effect for the setText call above.
                postRunnable(AutoSizeEnableRunnable(this, this))
            }
        }
    }

    /**
     * Turns uniform auto-size with default settings back on for textView when run.
     */
    private class AutoSizeEnableRunnable(val view: View, val textView: TextView) : Runnable {
        override fun run() {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
    }

    override fun setVisibilityChangeListener(listener: VisibilityChangeListener?) {
        this.visibilityChangeListener = listener
    }

    /**
     * Receives the visibility that setVisibility actually applied, after the login check.
     */
    interface VisibilityChangeListener {
        fun onVisibilityChanged(visibility: Int)
    }

}
