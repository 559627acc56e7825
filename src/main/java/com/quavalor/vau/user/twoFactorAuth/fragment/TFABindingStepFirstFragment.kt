/*
 * First step of binding an authenticator app: the user can open an authenticator's store listing,
 * read a disclaimer, and press Next to request a secret. Next does not change the page itself; it
 * starts the view-model request, and the page advances only when that request's result arrives
 * through loadQrLiveData. The view model is activity-scoped and shared with the following step,
 * which shows the same secret. Store links go to the Play Store app when Google Play services
 * report success, and otherwise, or on any exception, to whatever app can view the link.
 */
package com.quavalor.vau.user.twoFactorAuth.fragment

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.account.data.GoogleSecretGetBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentTfaBindingStepFirstBinding
import com.quavalor.vau.user.twoFactorAuth.activity.DisclaimerActivity
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFABindingViewModel
import unnamed.logThrowable
import unnamed.setDebouncedClickListener

class TFABindingStepFirstFragment : BaseMvvmBindingFragment<FragmentTfaBindingStepFirstBinding>() {

    /**
     * Activity-scoped, so this fragment and the second step read one instance and the secret
     * loaded here reaches the next page.
     */
    val viewModel by activityViewModels<TFABindingViewModel>()

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Tied to the view lifecycle, so emissions arriving after the view is destroyed are not
        // delivered here.
        viewModel.loadQrLiveData.observe(viewLifecycleOwner, ::onQrLoaded)
    }

    override fun initView() {
        binding.tvGoogleAuthenticator.setDebouncedClickListener(onClick = ::onGoogleAuthenticatorClicked)
        binding.tvMicrosoftAuthenticator.setDebouncedClickListener(onClick = ::onMicrosoftAuthenticatorClicked)
        binding.tvNext.setDebouncedClickListener(onClick = ::onNextClicked)
        binding.tvDisclaimer.set(
            getString(R.string.old_disclaimer),
            onKnowMoreClicked = ::onDisclaimerClicked,
            isBind = true
        )
    }

    private fun onQrLoaded(bean: GoogleSecretGetBean?) {
        // Advances on every emission, including a null bean; the second step leaves its fields
        // unchanged for null.
        viewModel.nextPage()
    }

    private fun onGoogleAuthenticatorClicked(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2&pli=1")
    }

    private fun onMicrosoftAuthenticatorClicked(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.azure.authenticator")
    }

    private fun onNextClicked(view: View) {
        // Only starts the request; the page change follows in onQrLoaded once loadQrLiveData
        // emits.
        viewModel.businessGoogleSecretGetApi()
    }

    private fun onDisclaimerClicked() {
        launchActivity(DisclaimerActivity::class.java)
    }

    // Opens the link in the Play Store when Google Play services are available, else in any viewer
    fun openStoreLink(link: String) {
        try {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val googleAvailabilityCheck = googleApiAvailability.isGooglePlayServicesAvailable(requireContext())
            // Any status other than SUCCESS, such as missing or disabled services, takes the
            // browser path.
            if (googleAvailabilityCheck == ConnectionResult.SUCCESS) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = link.toUri()
                    // Restricts the intent to the Play Store app; if it cannot be resolved,
                    // startActivity throws and the catch below retries without the package.
                    `package` = "com.android.vending"
                }
                startActivity(intent)

            } else {
                openBrowserLink(link)
            }

        } catch (e: Exception) {
            logThrowable(e)
            openBrowserLink(link)
        }
    }

    fun openBrowserLink(link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(link.toUri())
            startActivity(intent)

        } catch (e: Exception) {
            // When no app can view the link, the error is only logged and the user sees nothing.
            logThrowable(e)
        }
    }

}
