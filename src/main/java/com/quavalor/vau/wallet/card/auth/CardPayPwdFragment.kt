/*
 * Shows a pending card payment's details, a payment countdown and a password field, and passes the
 * reject and submit actions to a view model shared with the host activity. While the fragment is
 * RESUMED, three coroutines collect that view model: the order fills the detail and footer texts,
 * the countdown fills the pay-within line, and a change of verifyError to true shows the stored
 * error on the password field. The Next button checks that the password is 8 to 16 characters long
 * before calling orderSubmitApi. initView also watches keyboard inset animations so that the
 * footer is hidden while the keyboard is open.
 */
package com.quavalor.vau.wallet.card.auth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentCardPayPwdBinding
import com.quavalor.vau.wallet.databinding.LayoutCardPayPwdFooterBinding
import com.quavalor.vau.wallet.databinding.LayoutCardPayPwdTransactionDetailsBinding
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.Logger
import unnamed.StringResolver
import unnamed.numberToStringOrDefault
import unnamed.setDebouncedClickListener
import kotlinx.coroutines.flow.distinctUntilChanged

class CardPayPwdFragment :
    BaseMvvmBindingFragment<FragmentCardPayPwdBinding>() {

    companion object {

        /**
         * Arguments are set to an empty Bundle, so the fragment reads all of its data from the
         * shared view model.
         */
        fun newInstance() = CardPayPwdFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment and the
     * activity read the same uiState and countdown.
     */
    private val viewModel: CardPayPwdViewModel by activityViewModels()

    /**
     * Both helper bindings bind the same root view, and lazy delays that until first use in the
     * collectors or click setup, after binding exists.
     */
    private val transactionDetailsBinding: LayoutCardPayPwdTransactionDetailsBinding by lazy {
        LayoutCardPayPwdTransactionDetailsBinding.bind(binding.root)
    }

    private val footerBinding: LayoutCardPayPwdFooterBinding by lazy {
        LayoutCardPayPwdFooterBinding.bind(binding.root)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the three child collectors when the fragment drops below
            // RESUMED and starts them again on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Mapping to the order and then calling distinctUntilChanged skips a re-render
                    // when only other uiState fields change. A null order leaves the texts that
                    // are already shown.
                    viewModel.uiState.map { it.order }.distinctUntilChanged()
                        .collect { order ->
                            order ?: return@collect

                            transactionDetailsBinding.apply {
                                tvTotalAmount.text =
                                    order.originalAmount.numberToStringOrDefault() + " " + order.originalCurrency.numberToStringOrDefault()
                                tvMerchant.text = order.merchantName.numberToStringOrDefault()
                                // The estimated frozen amount always gets a fixed USD suffix here,
                                // while the next line repeats the same amount with the order's own
                                // frozen currency after a ≈ sign.
                                tvAmount.text =
                                    order.estimatedFrozenAmount.numberToStringOrDefault() + " USD"
                                tvAmountEquivalent.text =
                                    "≈ " + order.estimatedFrozenAmount.numberToStringOrDefault() + " " + order.estimatedFrozenCurrency.numberToStringOrDefault()
                                tvPayWith.text = order.cardNumber.numberToStringOrDefault()
                                // The time text is set only when transactionTime is non-null, and
                                // is formatted as a millisecond value with toLong.
                                order.transactionTime?.let {
                                    tvTime.text = DateUtils.formatSafe(it.toLong(), "yyyy-MM-dd HH:mm:ss")
                                }
                            }

                            footerBinding.tvReject.apply {
                                val spannableBuilder = SpannableStringBuilder()
                                val underlineSpan = UnderlineSpan()
                                // The builder is still empty here, so startIndex is 0 and the
                                // underline covers the whole reject label.
                                val startIndex = spannableBuilder.length
                                spannableBuilder.append(getString(R.string.reject))
                                spannableBuilder.setSpan(
                                    underlineSpan,
                                    startIndex,
                                    spannableBuilder.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                text = SpannedString(spannableBuilder)
                            }
                        }
                }

                launch {
                    // Each countdown emission is formatted again into the pay-within string, with
                    // no deduplication in this collector.
                    viewModel.countdownTime.collect { countdown ->
                        transactionDetailsBinding.tvPayWithin.text =
                            StringResolver.getString(R.string.pay_within_x_s, countdown)
                    }
                }

                launch {
                    viewModel.uiState.map { it.verifyError }.distinctUntilChanged()
                        .collect {
                            // Because of distinctUntilChanged, the error shows only when
                            // verifyError changes from false to true. A second failure shows again
                            // only if the view model sets the flag back to false in between. The
                            // message comes from uiState.value at that moment.
                            if (it) {
                                val errorMsg = viewModel.uiState.value.errorMsg
                                binding.passwordInputView.showError(errorMsg)
                            }
                        }
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        footerBinding.tvReject.setDebouncedClickListener {
            viewModel.orderRejectApi()
        }
        footerBinding.tvNext.setDebouncedClickListener {
            // While a submit is in progress, taps on Next are ignored, so the same password is not
            // sent twice.
            if (viewModel.uiState.value.submitting) return@setDebouncedClickListener

            val text = binding.passwordInputView.text
            // Empty or null input asks for a password. A length from 8 to 16 inclusive is
            // submitted. A 7- or 17-character entry shows the length hint as the error.
            if (text.isNullOrEmpty()) {
                binding.passwordInputView.showError(getString(R.string.please_input_your_password))
            } else if (text.length in 8..16) {
                viewModel.orderSubmitApi(text.toString())
            } else {
                binding.passwordInputView.showError(passwordHint)
            }
        }
    }

    override fun initView() {
        // Hide the footer while the keyboard is shown and fade it back in when it closes
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.root,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    list: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat = insets

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    // Only animations whose type mask includes the IME are handled. The root
                    // insets read here decide whether the footer is hidden or faded in.
                    if (animation.getTypeMask() and WindowInsetsCompat.Type.ime() != 0) {
                        val insets = ViewCompat.getRootWindowInsets(binding.root)
                        val isImeVisible =
                            insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
                        Logger.logDebugWithTag("CardPayPwdFragment", "isImeVisible: $isImeVisible")
                        if (isImeVisible) {
                            // Alpha is set back to 1 while the footer is hidden, so a fade that
                            // was cut off does not leave it partly transparent.
                            binding.clFooter.root.visibility = View.GONE
                            binding.clFooter.root.alpha = 1F
                        } else {
                            // The footer starts fully transparent and fades to opaque over the
                            // same duration as the keyboard animation.
                            binding.clFooter.root.alpha = 0F
                            binding.clFooter.root.visibility = View.VISIBLE
                            binding.clFooter.root.animate()
                                .alpha(1f)
                                .setDuration(animation.getDurationMillis())
                                .start()
                        }
                    }
                    return super.onStart(animation, bounds)
                }
            }
        )


        // The hint uses the same text that the Next button shows as the error for a wrong length.
        binding.passwordInputView.setHint(passwordHint)
    }

    private val passwordHint: String
        get() {
            // The getter is called again on each access and resolves strings through the fragment,
            // so the fragment must be attached to a context.
            return getString(R.string.password) + " " + getString(R.string._8_16_characters)
        }

}
