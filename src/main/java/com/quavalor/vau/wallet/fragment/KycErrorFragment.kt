/*
 * Shows a screen saying activation cannot proceed and picks its wording from an error type passed
 * in the arguments. The type is read once in onCreate. onCreateView switches the activity-scoped
 * background model to the warning drawable and inflates the layout. onViewCreated then fills in
 * the title and prompt. The binding exists only between onCreateView and onDestroyView.
 */
package com.quavalor.vau.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentKycErrorBinding
import com.quavalor.vau.wallet.model.WalletErrorType
import com.quavalor.vau.wallet.vm.WalletMainBgViewModel
import com.torrovo.ui.R as AuR

/**
 * Error fragment shown when KYC cannot proceed.
 *
 * Behavior:
 * - Binds title/prompt based on [errorType] passed through arguments.
 * - Switches background to warning state through [WalletMainBgViewModel].
 *
 * Extension:
 * - Add new [WalletErrorType] and map copy in [bindErrorText].
 */
class KycErrorFragment : Fragment() {
    /**
     * Holds the views only while they exist; viewBinding's forced unwrap throws if it is used
     * before onCreateView or after onDestroyView.
     */
    private var binding: FragmentKycErrorBinding? = null
    val viewBinding: FragmentKycErrorBinding
        get() = binding!!
    private val mainViewModel by activityViewModels<WalletMainBgViewModel>()
    private lateinit var errorType: WalletErrorType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or a value of another type, falls back to UNKNOWN.
        errorType = (arguments?.getSerializable(ARG_ERROR_TYPE) as? WalletErrorType)
            ?: WalletErrorType.UNKNOWN
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Provide warning background asset for error content.
        mainViewModel.updateState(AuR.drawable.au_dialog_bg_warning)
        binding = FragmentKycErrorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment, which can outlive its view, from holding
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Render current error copy once view is ready.
        bindErrorText()
    }

    private fun bindErrorText() {
        // Every branch shows the same title; only the prompt text differs by error type.
        when (errorType) {
            WalletErrorType.INFO_SUBMITTED -> {
                viewBinding.tvActivateTitle.setText(R.string.you_cannot_activate_now)
                viewBinding.tvActivatePrompt.setText(R.string.your_information_has_you_please_further_information)
            }

            WalletErrorType.ACCOUNT_DELETED -> {
                viewBinding.tvActivateTitle.setText(R.string.you_cannot_activate_now)
                viewBinding.tvActivatePrompt.setText(R.string.you_cannot_activate_trading_account)
            }

            WalletErrorType.UNKNOWN -> {
                viewBinding.tvActivateTitle.setText(R.string.you_cannot_activate_now)
                viewBinding.tvActivatePrompt.text = getString(R.string.oops_something_please_try_again)
            }
        }
    }

    companion object {
        /**
         * The value stored under this key must be a Serializable WalletErrorType, or the screen
         * shows the UNKNOWN copy.
         */
        const val ARG_ERROR_TYPE = "error_type"
    }
}
