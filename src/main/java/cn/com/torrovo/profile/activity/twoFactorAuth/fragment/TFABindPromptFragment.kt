/*
 * Shows the prompt inviting the user to turn on two-factor authentication, sharing the
 * activity-scoped TFAViewModel with the other steps of the flow. The page the flow was opened
 * from, read from pageFromLiveData, decides whether pageDependentView shows. Tapping enable moves
 * the nav graph on to the link step and logs an analytics event, while closing finishes the host
 * activity. Two inline link spans open the Authenticator listing in the Play Store, with a
 * fallback intent, or the disclaimer screen.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewBindingFragment
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.DisclaimerActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel.TFAViewModel
import unnamed.onSingleClick
import com.google.android.gms.common.GoogleApiAvailability
import unnamed.AnalyticsTracker
import unnamed.ThemeColorResolver
import unnamed.FontUtils
import unnamed.TfaBindPromptBinding

class TFABindPromptFragment : BaseViewBindingFragment<TfaBindPromptBinding>() {
    private val viewModel: TFAViewModel by activityViewModels()

    override fun initObservers() {
        super.initObservers()
        // Observed with the fragment itself as lifecycle owner, so each new page value reapplies
        // the visibility rule.
        viewModel.pageFromLiveData.observe(this) { page ->
            applyPageVisibility(page)

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.currentPageLiveData.p(11)
    }

    private fun applyPageVisibility(page: String?) {
        // Only the four known origins change visibility; null or any other string leaves
        // pageDependentView in whatever state it already had.
        when (page) {
            "login" -> {
                binding.pageDependentView.visibility = View.VISIBLE
            }

            "withdrawals" -> {
                binding.pageDependentView.visibility = View.GONE
            }

            "telegram_login","telegram_bind" -> {
                binding.pageDependentView.visibility = View.VISIBLE
            }

            "setting" -> {
                binding.pageDependentView.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        binding.closeView.onSingleClick { closeActivity() }
        binding.enableView.onSingleClick { openBindLinkPage() }
        binding.tvAuthenticatorLink.setLinkSpan(
            "Google Authenticator",
            ContextCompat.getColor(requireContext(), R.color.ce35728)
        ) {
            onGoogleAuthenticatorClick()
        }
        binding.tvAuthenticatorLink.typeface = FontUtils.getFont(requireContext(), R.font.gilroy_regular)
        binding.tvAuthenticatorLink.isFocusableInTouchMode = false
        binding.tvAuthenticatorLink.isFocusable = false

        binding.tvDisclaimer.setLinkSpan(
            getString(R.string.disclaimer),
            ThemeColorResolver.resolveAttrColor(requireContext(), R.attr.color_ca61e1e1e_c99ffffff)
        ) {
            openDisclaimer()
        }
        binding.tvDisclaimer.typeface = FontUtils.getFont(requireContext(), R.font.gilroy_regular)
    }

    private fun closeActivity() {
        // Finishing the activity ends the whole two-factor flow, not just this step.
        requireActivity().finish()
    }

    private fun openBindLinkPage() {
        // The event is logged only after navigate returns, so a navigation that throws is never
        // recorded.
        findNavController().navigate(R.id.action_global_bind_TFALinkFragment)
        AnalyticsTracker.logEvent("profile_account_security_2FA_enable_button_click")
    }

    private fun onGoogleAuthenticatorClick() {
        try {
            // Open the Play Store app directly when Google Play services are available
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == 0) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2&pli=1")
                // Pinning the package to the Play Store app makes startActivity throw when that
                // app is missing; the catch below then falls back to the unpinned intent.
                intent.`package` = "com.android.vending"
                startActivity(intent)
            } else {
                openAuthenticatorStore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            openAuthenticatorStore()
        }
    }

    private fun openDisclaimer() {
        startActivityWithBundle(DisclaimerActivity::class.java)
    }

    private fun openAuthenticatorStore() {
        // Same listing URL with no package set, so any app that handles the link, such as a
        // browser, may open it.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2&pli=1")
        startActivity(intent)
    }
}
