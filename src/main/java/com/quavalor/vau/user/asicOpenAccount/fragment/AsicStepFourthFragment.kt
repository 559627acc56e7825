/*
 * Runs the fourth step of the ASIC account-opening flow, a declarations page whose next button
 * works only while the agreement box is ticked. The fragment shares OpenAccoAsicViewModel with its
 * host activity. onDelayedCallback asks that model for data when the current step is STEP_4, and
 * the loadDataNotifyFourth observer then restores the checkbox and builds the document links.
 * Pressing next saves step 4 through saveDataApi. The model's result notifications then lead to an
 * error dialog, the success screen, a web verification page or the fifth step, and each path ends
 * by closing the activity.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.language.R
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepFourthBinding
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import unnamed.CheckGroupBinder
import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.FragmentEvent
import unnamed.HelpUrlProvider
import unnamed.Logger4
import unnamed.OpenAccountEvents
import unnamed.QuizEvents
import unnamed.ServerUrlConfig
import unnamed.UserSession
import unnamed.EmploymentStep
import unnamed.stringOrDefault

class AsicStepFourthFragment : BaseMvvmBindingFragment<FragmentAsicStepFourthBinding>() {
    /**
     * activityViewModels scopes the model to the host activity, so step data and notifications are
     * shared with any other fragment there that asks for the same class.
     */
    private val accountViewModel by activityViewModels<OpenAccoAsicViewModel>()
    /**
     * Lazy because requireContext fails before the fragment is attached; the first read happens in
     * initLinkSpans, after data has loaded.
     */
    val linkColor by lazy { ColorResolver.resolve(requireContext(), attr.color_c1e1e1e_cebffffff) }

    /**
     * Must be set from the cached data before initLinkSpans runs, since it decides whether the
     * extra copy-trading declaration is shown.
     */
    var isStAccount = false
    var nextButtonBinder = CheckGroupBinder()

    override fun initView() {
        // Starts the button in step with the checkbox's state at this moment; the listener added
        // in onViewReady keeps it in step afterwards.
        nextButtonBinder
            .withEnabled(binding.cbAgreement.isChecked)
            .setView(binding.tvNext)
            .setAction {
                // readingProtocol 1 records that the declarations were accepted; the step is sent
                // as the string "4".
                accountViewModel.saveDataApi(mapOf("apiVersion" to 1, "step" to "4", "readingProtocol" to 1))
                accountViewModel.sensorsTrackClick()//神策埋点
            }

        accountViewModel.sensorsOpenIdentityPageView()//神策埋点
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        accountViewModel.loadDataNotifyFourth.observe(viewLifecycleOwner) {
            val cacheDataFourth = accountViewModel.cacheDataFourth
            // A null cache counts as a non-ST account.
            isStAccount = cacheDataFourth?.isStAccountType == true
            // Runs on every load notification, so the links are rebuilt each time the data is
            // reloaded.
            initLinkSpans()

            // Only readingProtocol == 1 ticks the box; any other value, or a null cache, leaves it
            // unticked. If the onViewReady listener is already attached, this also updates the
            // next button.
            binding.cbAgreement.isChecked = if (cacheDataFourth?.readingProtocol == 1) {
                true
            } else {
                false
            }

            Logger4.logDebugWithTag("dev", "反显4: ")
        }

        accountViewModel.questionResultLiveData.observe(viewLifecycleOwner) {
            // first is treated as the isOk flag; a null message is replaced by stringOrDefault.
            showErrorDialog(it.first, it.second.stringOrDefault())
        }

        accountViewModel.openSuccessNotify.observe(viewLifecycleOwner) {
            navigateToOpenSuccess()
        }

        accountViewModel.greenIdVerifyNotify.observe(viewLifecycleOwner) {
            // The session token goes in the query string, and the open type travels as an extra to
            // the page.
            NewHtmlActivity.start(
                requireContext(),
                ServerUrlConfig.h5Url + "h5/feature/noTitle/greenId?token=" + UserSession.token,
                app = mapOf("key_asic_open_fifth_open_type" to accountViewModel.openType)
            )
            accountViewModel.closeActivity()
        }

        accountViewModel.gotoStepFifthNotify.observe(viewLifecycleOwner) {
            // Quiz listeners are told to refresh before the fifth step opens and this activity
            // closes.
            FlowCache.emit(QuizEvents.Update)
            OpenAccoAsicFifthActivity.start(context, 0, true, accountViewModel.openType)
            accountViewModel.closeActivity()
        }
    }

    fun initLinkSpans() {
        binding.tvDeclaration2.set(
            "Acme Capital Co's Financial Services Guide",
            linkColor
        ) {
            openWebPage("https://www.acme.example/au-resources/pdf/Acme_Capital_Financial_Services_Guide.pdf?v=20220104")
        }.set(
            "Product Disclosure Statement",
            linkColor
        ) {
            openWebPage("https://www.acme.example/au-resources/pdf/Acme_Capital_Co_Product_Disclosure_Statement_Retail_Client.pdf")
        }.set(
            "Terms and Conditions",
            linkColor
        ) {
            openWebPage("https://www.acme.example/au-resources/pdf/Acme_Capital_Co_Retail_Client_Terms_and_Conditions.pdf")
        }.set(
            "Privacy Policy",
            linkColor
        ) {
            openWebPage("https://www.acme.example/au-resources/pdf/Acme_Capital_Co_Privacy_Policy.pdf?v=20220104")
        }.set(
            "Acme Markets Co's Privacy Policy",
            linkColor
        ) {
            openWebPage("https://www.acme.example/au-resources/pdf/Acme_Markets_Co_Privacy_Policy.pdf?v=20220104")
        }

        binding.tvDeclaration8.set(
            "Acme's deposits and withdrawals policy",
            linkColor
        ) {
            openWebPage("https://www.acme.example/en-au/deposit-withdrawals-policy/")
        }

        binding.tvDeclaration9.isVisible = isStAccount
        if (isStAccount) {
            // The text is replaced first, so the link span is applied to the new text and not
            // added on top of an earlier one.
            binding.tvDeclaration9.text =
                "8." + getString(R.string.read_and_agree_and_conditions)
            binding.tvDeclaration9.set(
                getString(R.string.copy_trading_terms_and_conditions),
                linkColor
            ) {
                NewHtmlActivity.start(
                    requireActivity(),
                    HelpUrlProvider.copyTradingTermsUrl
                )
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            nextButtonBinder.setEnabled(isChecked)
        }
    }

    override fun onDelayedCallback() {
        super.onDelayedCallback()
        // Loads only when the shared model is on STEP_4, so this fragment does not fetch data
        // while another step is current.
        if (accountViewModel.currentStep == EmploymentStep.STEP_4) {
            accountViewModel.getDataApi()
        }
    }

    /**
     * No delay: onDelayedCallback fires as soon as the base class allows.
     */
    override fun delayTime(): Long = 0L

    private fun openWebPage(url: String) {
        NewHtmlActivity.start(requireContext(), url)
    }

    fun showErrorDialog(isOk: Boolean, result: String) {
        val activity = activity
        if (activity != null) {
            CenterActionWithIconDialog
                .Builder(requireActivity())
                .setTitle(activity.getString(R.string.application_status))
                .setContent(result)
                .setIcon(if (isOk) raw.lottie_dialog_error else raw.lottie_dialog_warning)
                .setDismissOnTouchOutside(false)
                .setSingleButton(true)
                .setSingleButtonText(requireActivity().getString(R.string.ok))
                .setOnSingleButtonListener {
                    // Success tells listeners through a FragmentEvent named after this class, and
                    // any other result sends QuizEvents.Update. Both cases then close the
                    // activity.
                    if (isOk) {
                        FlowCache.emit(FragmentEvent(AsicStepFourthFragment::class.java.simpleName))
                    } else {
                        FlowCache.emit(QuizEvents.Update)
                    }
                    accountViewModel.closeActivity()
                }
                .build()
                .showDialog()
        }
    }

    fun navigateToOpenSuccess() {
        // This changes the shared model as well as the extra. For example, openType 0 is sent as
        // "type" 3, while any other value is passed on unchanged.
        if (accountViewModel.openType == 0) {
            accountViewModel.openType = 3
        }
        val bundle = Bundle().apply {
            putInt("type", accountViewModel.openType)
            putBoolean("isAppraisal", accountViewModel.isAppraisal)
        }
        navigateTo(
            OpenAccountSuccessAsicActivity::class.java,
            bundle
        )
        // Emitted after the success screen is started and before this activity closes.
        FlowCache.emit(OpenAccountEvents.OpenSuccess)
        accountViewModel.closeActivity()
    }
}
