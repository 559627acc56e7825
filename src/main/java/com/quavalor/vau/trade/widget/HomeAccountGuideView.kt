/*
 * A home header card that guides the user through opening an account. setData picks one of two
 * paths: the legacy audit status when isV1V2 is true, otherwise the login state and then the guide
 * type. Either path ends in one show* method, which sets the button label, title, subtitle, icon
 * and visibility. On a click, handleButtonClick reads the button's current label to decide which
 * analytics events fire, so the label each show* sets and the strings compared there must come
 * from the same getLocalizedString resources.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutHomeHeadAccountGuideBinding
import com.torrovo.ui.component.AuButton
import unnamed.AnalyticsTracker
import unnamed.HomeHeadState
import unnamed.ifNull
import unnamed.resolveResourceId
import unnamed.safeText
import unnamed.setVisibilityIfChanged

@StabilityInferred(parameters = 0)
class HomeAccountGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderBlockView(context, attrs, defStyleAttr) {

    /**
     * Invoked with the card's visibility on every show* call, even when the visibility did not
     * change; the default does nothing.
     */
    var visibilityChangeListener: (visibility: Int) -> Unit = {}

    // 资源ID缓存
    private val mImageOpenAccountDef by lazy { context.resolveOpenAccountImage() }
    /**
     * Both image ids are resolved from theme attributes on first use and then reused for the
     * view's lifetime.
     */
    private val mImageOpenAccountRefuse by lazy { context.resolveOpenAccountRefuseImage() }

    private val binding = LayoutHomeHeadAccountGuideBinding.inflate(
        LayoutInflater.from(context),
        this
    ).apply {
        // A click first asks the home page, if one is injected, to refresh its title state, and
        // only then runs the label-based analytics.
        mButton.setOnClickListener {
            iHomePage()?.refreshTitleState()
            handleButtonClick()
        }
        mButton.buttonVariant = AuButton.AuButtonVariant.PRIMARY
    }

    // --- Business Logic ---

    private fun setSelfVisibilityDiff(visibility: Int) {
        // Visibility is applied only when it changes, but the listener below is always called.
        setVisibilityIfChanged(visibility)
        visibilityChangeListener.invoke(visibility)
    }

    override fun setData(it: HomeHeadState) {
        if (isV1V2) {
            applyLegacyStatus(it)
        } else {
            applyLoginStatus(it)
        }
    }

    fun applyLegacyStatus(it: HomeHeadState) {
        val status = it.accountAuditStatus
        // Statuses "1" and "2" take the same branch as the default, so only "3" differs; for
        // example null, "0" and "4" all show open-account.
        when (status) {
            "1",
            "2" -> showOpenAccount()

            "3" -> showUnderReview()
            else -> showOpenAccount()
        }
    }

    fun applyLoginStatus(it: HomeHeadState) {
        // Only the three logged-in states look at the guide object; any other state shows
        // open-account.
        when (it.state) {
            EnumLoginStatus.LOGIN_DEMO,
            EnumLoginStatus.LOGIN_LIVE,
            EnumLoginStatus.LOGIN_COPY_TRADING_ACCOUNT -> {
                applyGuideType(it.guideObj)
            }

            else -> showOpenAccount()
        }
    }

    private fun applyGuideType(obj: AccountOpeningGuideObj?) {
        // A null guide object or a null homeGuideType gives null, which falls to the else branch
        // just like types 1 and 8.
        val guideType = obj?.homeGuideType

        when (guideType) {
            1, 8 -> showOpenAccount()
            2 -> showVerification()
            3 -> showResubmit()
            4 -> showAlmostThere()
            5 -> showUnderReview()
            6 -> showUploadRetry()
            else -> showOpenAccount()
        }
    }

    fun handleButtonClick() {
        // Matching relies on the label the last show* call set; in the under-review state the
        // button is hidden and keeps its previous label.
        val text = binding.mButton.buttonText

        // 埋点逻辑：只在特定状态（如 Verification）下触发，与页面跳转分开
        if (text == getLocalizedString(R.string.verification)) {
            AnalyticsTracker.trackEvent(
                "register_live_lvl2_button_click",
                mutableMapOf(
                    "Position" to "Trades"
                )
            )
        }

        // The branches are tried in order, and text that matches none of them records nothing;
        // both upload states share the upload_2 label, so they report the same "Upload".
        when (text) {
            getLocalizedString(R.string.open_account) -> {
                iHomePage()?.delegate?.trackAccountClick("Open Account")
            }

            getLocalizedString(R.string.verification) -> {
                iHomePage()?.delegate?.trackAccountClick("Verification")
            }

            getLocalizedString(R.string.re_submit) -> {
                iHomePage()?.delegate?.trackAccountClick("Re-submit")
            }

            getLocalizedString(R.string.upload_2) -> {
                iHomePage()?.delegate?.trackAccountClick("Upload")
            }
        }
    }

    // --- UI States Helpers ---

    fun showOpenAccount() {
        binding.mButton.buttonText = getLocalizedString(R.string.open_account)
        binding.titleTop.safeText = context.getString(R.string.open_account_in_2min)
        binding.vrAccountStatus.safeText = getLocalizedString(R.string.open_to_start_smart_trading)
        binding.ivIcon.setImageResource(mImageOpenAccountDef)

        binding.mButton.setVisibilityIfChanged(VISIBLE)
        setSelfVisibilityDiff(VISIBLE)
    }

    fun showVerification() {
        binding.mButton.buttonText = getLocalizedString(R.string.verification)
        binding.titleTop.safeText = context.getString(R.string.open_account_in_2min)
        binding.vrAccountStatus.safeText = getLocalizedString(R.string.open_to_start_smart_trading)
        binding.ivIcon.setImageResource(mImageOpenAccountDef)

        binding.mButton.setVisibilityIfChanged(VISIBLE)
        setSelfVisibilityDiff(VISIBLE)
    }

    fun showResubmit() {
        binding.mButton.buttonText = getLocalizedString(R.string.re_submit)
        binding.titleTop.safeText = getLocalizedString(R.string.incomplete_application)
        binding.vrAccountStatus.safeText = getLocalizedString(R.string.update_your_information)
        binding.ivIcon.setImageResource(mImageOpenAccountRefuse)

        binding.mButton.setVisibilityIfChanged(VISIBLE)
        setSelfVisibilityDiff(VISIBLE)
    }

    /**
     * Unlike the other states, this hides the button and leaves its text as it was.
     */
    fun showUnderReview() {
        binding.titleTop.safeText = getLocalizedString(R.string.old_account_under_review)
        binding.vrAccountStatus.safeText =
            getLocalizedString(R.string.application_submitted_please_wait)
        binding.mButton.setVisibilityIfChanged(GONE)
        binding.ivIcon.setImageResource(mImageOpenAccountDef)

        setSelfVisibilityDiff(VISIBLE)
    }

    /**
     * This state and showUploadRetry share the upload_2 button label, so click tracking cannot
     * tell them apart.
     */
    fun showAlmostThere() {
        binding.mButton.buttonText = getLocalizedString(R.string.upload_2)
        binding.titleTop.safeText = getLocalizedString(R.string.you_re_almost_there)
        binding.vrAccountStatus.safeText = getLocalizedString(R.string.open_to_start_smart_trading)
        binding.ivIcon.setImageResource(mImageOpenAccountRefuse)

        binding.mButton.setVisibilityIfChanged(VISIBLE)
        setSelfVisibilityDiff(VISIBLE)
    }

    fun showUploadRetry() {
        binding.mButton.buttonText = getLocalizedString(R.string.upload_2)
        binding.titleTop.safeText = getLocalizedString(R.string.unsuccessful_application)
        binding.vrAccountStatus.safeText = getLocalizedString(R.string.re_upload_documents)
        binding.ivIcon.setImageResource(mImageOpenAccountRefuse)

        binding.mButton.setVisibilityIfChanged(VISIBLE)
        setSelfVisibilityDiff(VISIBLE)
    }

    // --- Private Utilities & Resource Resolving ---

    fun getLocalizedString(@StringRes resId: Int, formatArg: String? = null): String {
        // Uses the plain getString overload when formatArg is null and the formatting overload
        // otherwise; in both cases the nullable result goes through ifNull to give a non-null
        // String.
        return if (formatArg == null) {
            context?.getString(resId).ifNull()
        } else {
            context?.getString(resId, formatArg).ifNull()
        }
    }

    /**
     * These extensions turn theme attributes into resource ids that the lazy fields above pass to
     * setImageResource.
     */
    companion object {
        /**
         * @usage "开户"
         */
        private fun Context.resolveOpenAccountImage(): Int {
            return resolveResourceId(attr.imgOpenAccount)
        }

        /**
         * @usage  "开户被拒"
         */
        private fun Context.resolveOpenAccountRefuseImage(): Int {
            return resolveResourceId(attr.imgHomeOpenAccountRefusePlaceholder)
        }
    }
}
