package com.quavalor.vau.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.wallet.databinding.FragmentKycInProgressBinding
import com.quavalor.vau.wallet.vm.WalletMainBgViewModel
import com.torrovo.ui.R

/**
 * Fragment presenting the KYC review progress state to the user.
 *
 * Behavior:
 * - Updates shared background state via [WalletMainBgViewModel] to indicate in-progress status.
 * - Provides a simple, read-only screen.
 */
class KycInProgressFragment : Fragment() {
    private var binding: FragmentKycInProgressBinding? = null
    /**
     * Throws outside the view lifetime, because binding is null before onCreateView and after
     * onDestroyView.
     */
    val viewBinding: FragmentKycInProgressBinding
        get() = binding!!
    /**
     * Shared with the activity so the background update reaches the host screen.
     */
    private val mainViewModel by activityViewModels<WalletMainBgViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Switch wallet background to information state for the review screen.
        mainViewModel.updateState(R.drawable.au_dialog_bg_information)
        binding = FragmentKycInProgressBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}
