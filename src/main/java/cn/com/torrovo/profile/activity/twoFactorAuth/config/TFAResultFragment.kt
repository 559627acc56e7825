/*
 * Shows the last screen of a two-factor authentication flow, picking one of three layouts from the
 * type held in a view model shared with the host activity. initData marks step 5 and, for "bind"
 * and "unbind", fills in the success layout at once, saves the unbind flag and logs a tracking
 * event. "unbind" and "reset" also observe LiveData results and add the server message when it
 * arrives. A reset result may instead show a support notice whose email address, when tapped,
 * opens a mail app and copies the address.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.LinkSpanTextView
import cn.com.torrovo.data.account.TFADisableBeanData

import unnamed.AccountDefaults
import unnamed.ConfigSwitches
import unnamed.BaseFragment
import unnamed.SpUtils
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.TwoFactorAuthViewModel
import unnamed.FragmentTfaResultBinding

class TFAResultFragment : BaseFragment() {
    /**
     * Lazy, so the binding is inflated once per fragment instance on first access, and
     * onCreateView hands back that same root each time it is called.
     */
    private val binding by lazy { inflateBinding() }

    /**
     * Scoped to the activity, so the type, step and results set by earlier steps of the flow are
     * read here.
     */
    private val viewModel: TwoFactorAuthViewModel by activityViewModels()

    private fun inflateBinding(): FragmentTfaResultBinding {
        return FragmentTfaResultBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Done finishes the whole host activity rather than popping just this fragment.
     */
    override fun initListener() {
        super.initListener()
        binding.tvDone.setOnClickListener { closeOnClick(it) }
    }

    private fun closeOnClick(view: View) {
        requireActivity().finish()
    }

    override fun initData() {
        super.initData()
        // Step 5 is written to the shared model so the activity can follow progress; a type other
        // than the three below changes nothing else.
        viewModel.step.value = 5
        if (viewModel.type == "bind") {
            binding.groupSuccess.visibility = View.VISIBLE
            binding.tvResultMessage.visibility = View.GONE
            binding.tvResultTitle.text = getString(R.string.two_factor_authentication_2fa_successfully_enabled)
            val bundle = Bundle()
            bundle.putString("Status","Successful")
            Tracker.getInstance().trackEvent("profile_account_security_2FA_enable_status_page_view", bundle)
            
        } else if (viewModel.type == "unbind") {
            binding.groupSuccess.visibility = View.VISIBLE
            binding.tvResultTitle.text = getString(R.string.two_factor_authentication_disabled_successfully)
            binding.tvHeaderTitle.text = getString(R.string._2fa_disabled)
            // The message stays hidden until a non-null result is emitted; observation is bound to
            // this fragment's lifecycle.
            viewModel.disableResult.observe(this) { result ->

                onDisableResult(result)

            }
            // The key is the current user id plus a suffix, e.g. user "42" gives
            // "42_user_2fa_binded", stored as false once 2FA is disabled.
            SpUtils.putBoolean(AccountDefaults.currentUserId() + "_user_2fa_binded", false)
            val bundle = Bundle()
            bundle.putString("Status","Successful")
            Tracker.getInstance().trackEvent("profile_account_security_2FA_disable_status_page_view", bundle)
        } else if (viewModel.type == "reset") {
            // Nothing is shown for a reset until a result arrives; what appears depends on its
            // resultCode.
            viewModel.resetResult.observe(this) { result ->

                onResetResult(result)

            }
        }
    }

    /**
     * A null emission is ignored; the text comes from the LiveData's current value, not from the
     * argument.
     */
    private fun onDisableResult(it: TFADisableBeanData?) {
        it?.let {
            binding.tvResultMessage.text = (viewModel.disableResult.value)?.data?.obj?.disableSuccessMsg
            binding.tvResultMessage.visibility = View.VISIBLE
        }
    }


    private fun onResetResult(it: TFADisableBeanData?) {
        it?.let {
            // Codes other than the two below leave the screen unchanged and log no event.
            when (it.resultCode) {
                "V00000" -> {
                    binding.tvResultMessage.text = (viewModel.resetResult.value)?.data?.obj?.disableSuccessMsg
                    binding.tvResultMessage.visibility = View.VISIBLE
                    binding.tvResultTitle.text =
                        getString(R.string.two_factor_authentication_successfully_reset)
                    binding.groupSuccess.visibility = View.VISIBLE
                    val bundle = Bundle()
                    bundle.putString("Status","Successful")
                    Tracker.getInstance().trackEvent("profile_account_security_2FA_reset_status_page_view", bundle)
                }

                "V50004" -> {

                    binding.layoutContactSupport.visibility = View.VISIBLE
                    // The address is picked by ConfigSwitches.isOverseas() and is also used as the
                    // link text below.
                    var email = if (ConfigSwitches.isOverseas()) "support@broker-alpha.example" else "support@broker-beta.example"
                    binding.tvContactSupport.text = getString(
                        R.string.dear_valued_customer_an_as_please_x_your_2fa,
                        email
                    )

                    val colorEmailSpan = ContextCompat.getColor(requireContext(), R.color.ce35728)
                    // The email substring inside the formatted notice becomes a clickable span in
                    // that colour without underline; tapping it calls sendSupportEmail.
                    LinkSpanTextView.setLinkSpan(
                        binding.tvContactSupport,
                        email,
                        colorEmailSpan,
                        underline = false
                    ) {
                        sendSupportEmail( email)
                    }

                    val bundle = Bundle()
                    bundle.putString("Status","Contact_OP")
                    Tracker.getInstance().trackEvent("profile_account_security_2FA_reset_status_page_view", bundle)
                }
            }
        }

    }

    private fun sendSupportEmail(  email:String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        // The mail app is opened only when some activity resolves the mailto ACTION_SENDTO intent.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
        // The address is always copied, whether or not a mail app was found
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("label", email)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.show(getString(R.string.success))
    }

}
