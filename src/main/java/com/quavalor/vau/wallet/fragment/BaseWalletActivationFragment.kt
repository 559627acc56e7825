/*
 * Gives subclasses one shared flow for a service activation screen: a title, a terms line whose
 * link opens an agreements dialog, an activate button that checks the agreement checkbox, and an
 * intro block chosen from the fragment arguments. initView runs the four setup steps. The flags
 * read in onRestoreState must be set before inflateIntroStub so that the right intro layout is
 * picked. The subclass supplies every view. Its requireCrypto and requireFiat flags decide which
 * sections the agreements dialog shows and which boxes the dialog's button demands. Checking the
 * dialog's boxes feeds back into the screen's main agreement checkbox.
 */
package com.quavalor.vau.wallet.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.R as WalletR
import com.quavalor.vau.wallet.databinding.DialogServiceAgreementsContentBinding
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuCheckBox
import unnamed.ActivationHost
import unnamed.ActivationViewModel
import unnamed.AgreementSpanHelper
import unnamed.AgreementTextSource
import unnamed.ToastHelper
import unnamed.WalletSensorTracker
import androidx.viewbinding.ViewBinding
import unnamed.setSafeOnClickListener

/**
 * Base activation fragment that centralizes shared UI wiring for service activation screens.
 */
abstract class BaseWalletActivationFragment<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmFragment<VB, VM>() {

    val host by lazy {
        parentFragment as? ActivationHost
    }
    /**
     * Built lazily, so each fragment instance gets one object that is reused by both privacy text
     * builders.
     */
    val introHelper: AgreementTextSource by lazy { ActivationViewModel() }

    /**
     * hasCard and hasEarn are filled from the arguments in onRestoreState and choose the intro
     * layout; fromTab is only passed on to tracking.
     */
    private var hasCard = false
    private var hasEarn = false
    private var fromTab: String? = null

    /** Flags configured by each child fragment indicating whether crypto/fiat agreements are required. */
    var requireCrypto: Boolean = false
    /**
     * Read each time showAgreementsDialog runs, so changes made before the dialog opens take
     * effect on the next opening.
     */
    var requireFiat: Boolean = false

    /** Subclasses provide the screen title resource. */
    abstract fun getTitleRes(): Int

    /** Subclasses provide the big title TextView. */
    abstract fun getTitleView(): TextView

    /** Subclasses provide service-specific agreement checkbox. */
    abstract fun getAgreementCheckBox(): AuCheckBox

    /** Subclasses provide service-specific privacy/agreement TextView. */
    abstract fun getPrivacyTextView(): TextView

    /** Subclasses provide button to activate service. */
    abstract fun getActivateButton(): AuButton

    /** Subclasses provide the ViewStub used for intro copy. */
    abstract fun getIntroStub(): ViewStub

    /** Callback after user tapped activate and passed validation. */
    abstract fun onActivationConfirmed()

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The comparison with true turns a missing arguments bundle into false rather than null.
        hasCard = arguments?.getBoolean(KEY_HAS_CARD, false) == true
        hasEarn = arguments?.getBoolean(KEY_HAS_EARN, false) == true
        fromTab = arguments?.getString(KEY_FROM_TAB)
    }

    override fun onPreInit() {
        // no-op
    }

    override fun initView() {
        setupTitle()
        setupPrivacyText()
        setupActionButton()
        inflateIntroStub()
    }

    override fun initData() {
        // no-op
    }

    fun setupTitle() {
        val titleView = getTitleView()
        titleView.text = getString(getTitleRes())
    }

    fun setupPrivacyText() {
        val privacyTextView = getPrivacyTextView()
        val termsText = getString(R.string.term_and_conditions)
        val fullText = getString(R.string.i_have_read_agree_to_the, termsText)
        val spannable = SpannableString(fullText)
        // The callback opens the agreements dialog; the LinkMovementMethod set below is what lets
        // the TextView pass taps to clickable spans.
        AgreementSpanHelper.add(spannable, fullText, termsText) {
            showAgreementsDialog()
        }
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the link from showing a coloured box while it is pressed.
        privacyTextView.highlightColor = Color.TRANSPARENT
        privacyTextView.text = spannable
    }

    fun setupActionButton() {
        // Tracking runs after both branches, so taps rejected for a missing agreement are recorded
        // too.
        getActivateButton().setSafeOnClickListener {
            if (getAgreementCheckBox().isChecked) {
                onActivationConfirmed()
            } else {
                showAgreementsError()
            }
            trackActivation()
        }
    }

    fun inflateIntroStub() {
        val stub = getIntroStub()
        // A ViewStub leaves its parent once inflated, and inflating it again would throw; a null
        // parent therefore means the intro is already in place.
        if (stub.parent == null) return

        // Earn takes priority over card alone. For example, hasEarn=true and hasCard=false gives
        // the earn layout, and both false gives the default.
        val layoutId = when {
            hasEarn && hasCard -> WalletR.layout.vs_wallet_activation_service_intro_earn_card
            hasEarn -> WalletR.layout.vs_wallet_activation_service_intro_earn
            hasCard -> WalletR.layout.vs_wallet_activation_service_intro_card
            else -> WalletR.layout.vs_wallet_activation_service_intro_default
        }
        stub.layoutResource = layoutId
        stub.inflate()
    }

    fun showAgreementsError() {
        ToastHelper.show(getString(R.string.please_agree_to_the_agreements))
    }

    fun showAgreementsDialog() {
        val agreementBinding = DialogServiceAgreementsContentBinding.inflate(layoutInflater)
        if (requireCrypto) {
            agreementBinding.run {
                tvPrivacyCrypto.visibility = View.VISIBLE
                cbAgreementCrypto.visibility = View.VISIBLE
                // The box is pre-checked before its listener is attached, so this sync does not
                // write back to the main checkbox.
                if (getAgreementCheckBox().isChecked) {
                    cbAgreementCrypto.isChecked = true
                }
                tvPrivacyCrypto.text = buildCryptoPrivacyText()
                tvPrivacyCrypto.movementMethod = LinkMovementMethod.getInstance()
                tvPrivacyCrypto.highlightColor = Color.TRANSPARENT
                // The main checkbox ends up checked only if crypto is checked and fiat is either
                // hidden or checked. Unchecking either box clears it; with both required, checking
                // crypto while fiat is unchecked leaves the main box off.
                agreementBinding.cbAgreementCrypto.setOnCheckedChangeListener { isChecked ->
                    getAgreementCheckBox().isChecked =
                        isChecked && (agreementBinding.cbAgreementFiat.visibility != View.VISIBLE || agreementBinding.cbAgreementFiat.isChecked)
                }
            }
        }

        if (requireFiat) {
            agreementBinding.run {
                tvPrivacyFiat.visibility = View.VISIBLE
                cbAgreementFiat.visibility = View.VISIBLE
                if (getAgreementCheckBox().isChecked) {
                    cbAgreementFiat.isChecked = true
                }
                tvPrivacyFiat.text = buildFiatPrivacyText()
                cbAgreementFiat.setOnCheckedChangeListener { isChecked ->
                    getAgreementCheckBox().isChecked =
                        isChecked && (agreementBinding.cbAgreementCrypto.visibility != View.VISIBLE || agreementBinding.cbAgreementCrypto.isChecked)
                }
                tvPrivacyFiat.movementMethod = LinkMovementMethod.getInstance()
                tvPrivacyFiat.highlightColor = Color.TRANSPARENT
            }
        }

        // The variable is declared first so the button lambda can refer to the dialog that is
        // still being built.
        var dialog: BottomActionDialog? = null
        dialog = BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(R.string.service_agreements))
            .setSingleButtonText(getString(R.string.activate_now))
            .setCustomView3(agreementBinding.root)
            .setDismissOnClick(false)
            .setSingleButtonClickListener {
                // Only the required sections are checked. A failure returns early without
                // dismissing, so the dialog stays open for another try; only a full pass dismisses
                // it and confirms activation.
                if (requireCrypto && !agreementBinding.cbAgreementCrypto.isChecked) {
                    showAgreementsError()
                    return@setSingleButtonClickListener
                }
                if (requireFiat && !agreementBinding.cbAgreementFiat.isChecked) {
                    showAgreementsError()
                    return@setSingleButtonClickListener
                }
                dialog?.dismissDialog()
                onActivationConfirmed()
            }
            .build()
        dialog.showDialog()
    }

    fun buildCryptoPrivacyText() = AgreementSpanHelper.buildCryptoPrivatePoint(requireContext(), introHelper)

    fun buildFiatPrivacyText() = AgreementSpanHelper.buildFiatPrivatePoint(requireContext(), introHelper)

    fun trackActivation() {
        // fromTab is null when the argument was not given.
        WalletSensorTracker.trackFundsActiveFundingClick(fromTab)
    }

    /**
     * Keys that callers must put into the fragment arguments; onRestoreState reads them back.
     */
    companion object {
        const val KEY_HAS_EARN = "arg_has_earn"
        const val KEY_HAS_CARD = "arg_has_card"
        const val KEY_FROM_TAB = "arg_from_tab"
    }
}
