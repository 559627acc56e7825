/*
 * Shows a card payment order that the user either approves with a password or rejects. The view
 * model is shared with the host activity. Button taps call its submit and reject methods. Three
 * coroutines, running only while the fragment is resumed, draw the order details, the countdown
 * and password errors from its flows. A keyboard animation callback hides the footer while the
 * keyboard is open and fades it back in when the keyboard closes.
 */
package com.quavalor.vau.home.ui.card.auth

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.quavalor.vau.wallet.databinding.FragmentCardPayPwdBinding
import com.quavalor.vau.wallet.databinding.LayoutCardPayPwdFooterBinding
import com.quavalor.vau.wallet.databinding.LayoutCardPayPwdTransactionDetailsBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.LogUtils
import unnamed.StringUtils
import unnamed.TimeUtils
import unnamed.orDefault
import unnamed.setOnSingleClickListener

@Suppress("NAME_SHADOWING")
class CardPayPwdFragment :
    BaseMvvmBindingFragment<FragmentCardPayPwdBinding>() {

    companion object {
        /**
         * An empty Bundle is set so that arguments is never null.
         */
        fun newInstance() = CardPayPwdFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with
     * anything else in that activity that uses the same view model.
     */
    private val viewModel by activityViewModels<CardPayPwdViewModel>()

    /**
     * Finds the details layout's views under the fragment's root view. Because it is lazy, the
     * first use must come after mBinding is set.
     */
    private val detailsBinding by lazy {
        LayoutCardPayPwdTransactionDetailsBinding.bind(mBinding.root)
    }

    private val footerBinding by lazy {
        LayoutCardPayPwdFooterBinding.bind(mBinding.root)
    }

    /**
     * Rebuilt from two resources, joined by a space, on each read. It is the field's hint and also
     * the error shown for a wrong length.
     */
    private val hintString: String
        get() = getString(R.string.password) + " " + getString(R.string._8_16_characters)

    override fun initView() {
        // DISPATCH_MODE_STOP keeps this keyboard animation from being passed on to child views.
        ViewCompat.setWindowInsetsAnimationCallback(mBinding.root, object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        ) {
            // Returns the insets unchanged, so nothing moves frame by frame; only onStart reacts.
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                return insets
            }

            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat
            ): WindowInsetsAnimationCompat.BoundsCompat {
                // Hide the footer while the keyboard is shown, fade it back in once it is hidden
                if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                    // The root insets are read at the start of the animation. If there are no
                    // insets, the keyboard counts as hidden.
                    val isImeVisible =
                        ViewCompat.getRootWindowInsets(mBinding.root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                    LogUtils.d("CardPayPwdFragment", "isImeVisible: $isImeVisible")
                    if (isImeVisible) {
                        mBinding.clFooter.root.visibility = View.GONE
                        mBinding.clFooter.root.alpha = 1f
                    } else {
                        // Alpha is set to 0 before the footer becomes visible so it does not flash
                        // at full opacity. The fade then lasts as long as the keyboard animation.
                        mBinding.clFooter.root.alpha = 0f
                        mBinding.clFooter.root.visibility = View.VISIBLE
                        mBinding.clFooter.root.animate().alpha(1f).setDuration(animation.durationMillis).start()
                    }
                }
                return super.onStart(animation, bounds)
            }
        })
        mBinding.passwordInputView.hint = hintString
    }

    override fun initListener() {
        super.initListener()
        footerBinding.tvReject.setOnSingleClickListener {
            viewModel.orderRejectApi()
        }
        footerBinding.tvNext.setOnSingleClickListener {
            // Taps are ignored while a submit is in progress, so one order is not submitted twice.
            if (viewModel.uiState.value.submitting) return@setOnSingleClickListener

            val editable = mBinding.passwordInputView.text
            if (editable.isNullOrEmpty()) {
                mBinding.passwordInputView.showError(getString(R.string.please_enter_the_password))
                return@setOnSingleClickListener
            }

            // Example: a 7-character password shows the hint as an error, while 8 or 16 characters
            // go on to submit.
            val length = editable.length
            if (length < 8 || length > 16) {
                mBinding.passwordInputView.showError(hintString)
                return@setOnSingleClickListener
            }

            viewModel.orderSubmitApi(editable.toString())
        }
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // The collectors are cancelled on pause and started again on resume. Each restart
            // draws the current state again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // The order is mapped and deduplicated, so the details are redrawn only when
                    // the order changes, not on every uiState update. A null order leaves the old
                    // text in place.
                    viewModel.uiState.map { it.order }
                        .distinctUntilChanged()
                        .collect { order ->
                            if (order == null) return@collect
                            detailsBinding.tvTotalAmount.text =
                                order.originalAmount.orDefault() + " " + order.originalCurrency.orDefault()
                            detailsBinding.tvMerchant.text = order.merchantName.orDefault()
                            detailsBinding.tvAmount.text =
                                order.estimatedFrozenAmount.orDefault() + " USD"
                            detailsBinding.tvAmountEquivalent.text =
                                "≈ " + order.estimatedFrozenAmount.orDefault() + " " + order.estimatedFrozenCurrency.orDefault()
                            detailsBinding.tvPayWith.text = order.cardNumber.orDefault()
                            // The time label is set only when a transaction time is present, so it
                            // keeps its old text otherwise.
                            order.transactionTime?.let {
                                detailsBinding.tvTime.text =
                                    TimeUtils.formatTime(it.toLong(), "yyyy-MM-dd HH:mm:ss")
                            }
                            // The builder starts empty, so length is 0 and the underline spans the
                            // whole reject text, for example 0 to 6 for a six-letter word.
                            footerBinding.tvReject.text = SpannedString(SpannableStringBuilder().apply {
                                val underlineSpan = UnderlineSpan()
                                val length = length
                                append(getString(R.string.reject))
                                setSpan(
                                    underlineSpan,
                                    length,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            })
                        }
                }
                launch {
                    // There is no deduplication here, so every emitted value rewrites the
                    // countdown label.
                    viewModel.countdownTime.collect { countdownTime ->
                        detailsBinding.tvPayWithin.text =
                            StringUtils.getString(R.string.pay_within_x_s, countdownTime)
                    }
                }
                launch {
                    // The error shows only when verifyError turns true. It can show again after it
                    // goes back to false, or when collection restarts on resume while it is still
                    // true.
                    viewModel.uiState.map { it.verifyError }
                        .distinctUntilChanged()
                        .collect { verifyError ->
                            if (verifyError) {
                                // errorMsg is read from the state at the time of the emission, not
                                // taken from the mapped flow.
                                mBinding.passwordInputView.showError(viewModel.uiState.value.errorMsg)
                            }
                        }
                }
            }
        }
    }
}
