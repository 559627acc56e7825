/*
 * Collects the first step of an account-opening form: email, names, nationality and date of birth.
 * It fills the fields from the activity-scoped view model's cached data and submits them back
 * through that view model. Loading starts in onDelayedCallback, and the filled-in values arrive
 * through loadDataNotifyFirst. The next button either shows an email confirmation dialog or
 * submits straight away. A check for an existing email account runs when the email field loses
 * focus, and the confirm dialog can cancel that check and run a commit-time one instead.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.district.selectNation.NewSelectNationalityActivity
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepFirstBinding
import com.quavalor.vau.user.login.page.BindEmailActivity
import unnamed.AppInfo
import unnamed.AppNavigator
import unnamed.CheckGroupBinder
import unnamed.DateUtils
import unnamed.EmploymentStep
import unnamed.InputValidator
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.stringOrDefault

@SuppressLint("SetTextI18n")
class AsicStepFirstFragment : BaseMvvmBindingFragment<FragmentAsicStepFirstBinding>() {
    /**
     * Mirrors the email field's focus as reported by its listener, so the confirm dialog can tell
     * whether a blur-triggered check may still start.
     */
    private var emailFocused = false

    /**
     * The view model is scoped to the host activity, so the nationality selection and request
     * state outlive this fragment's view.
     */
    private val vm: OpenAccoAsicViewModel by activityViewModels()

    // 邮箱是否可编辑
    private var emailEditable = true
    /**
     * Enables the next button from the bound inputs.
     */
    private var formValidator = CheckGroupBinder()

    /**
     * Acts only on RESULT_OK results whose "requestCode" extra equals 171, the value passed in
     * createNationalityIntent; a missing result intent gives null and is ignored.
     */
    private val nationalityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val requestCode = result.data?.getIntExtra("requestCode", -1)
            when (requestCode) {
                171 -> {
                    val selectCodeObj = result.data?.getSerializableExtra("select_nationality_data") as? SelectNationalityObjDetail
                    // Writes the picker's choice into the view model's selection object, which
                    // submitStep1 and the next picker launch read; a missing or wrongly typed
                    // extra sets both id and nationality to null.
                    vm.getSelectNationData().id = selectCodeObj?.id
                    vm.getSelectNationData().nationality = selectCodeObj?.nationality
                    binding.viewEtNationality.setText(vm.getSelectNationData().nationality.stringOrDefault())
                }
            }
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        vm.loadDataNotifyFirst.observe(viewLifecycleOwner) {
            val content = getString(LanguageR.string.privacy_policy)
            binding.tvVantageLink.text = "Northwind Trading Co's $content"

            binding.tvVantageLink.set(
                content,
                ThemeColors.getColor(requireContext(), R.attr.color_c1e1e1e_cebffffff),
            ) {
                showPrivacyPolicy()
            }
            // 邮箱是否可编辑
            val cacheData = vm.getCacheDataFirst()
            // Email stays read-only unless updateEmail is exactly true, so a null cache or flag
            // also makes the next button skip the confirmation dialog.
            emailEditable = cacheData?.updateEmail == true
            binding.viewEtEmail.setEnableEdit(emailEditable)
            binding.viewEtEmail.setText(cacheData?.email.stringOrDefault())
            binding.viewEtFirstName.setText(cacheData?.firstName.stringOrDefault())
            binding.viewEtMiddleName.setText(cacheData?.middleName.stringOrDefault())
            binding.viewEtLastName.setText(cacheData?.lastName.stringOrDefault())
            binding.viewEtNationality.setText(cacheData?.nationalityName.stringOrDefault())
            // The cached dob is split on "-" and shown in reverse order, e.g. "1990-05-17" becomes
            // "17/05/1990"; with fewer than three parts the birth field is left as it was.
            val dob = cacheData?.dob?.split("-")
            if ((dob?.size ?: 0) >= 3) {
                binding.viewEtBirth.setText(
                    dob?.getOrNull(2).toString() + "/" +
                        dob?.getOrNull(1).toString() + "/" +
                        dob?.getOrNull(0).toString()
                )
            }
            Logger.logDebugWithTag("wj", "反显1-1: ")
        }

        // Each non-empty email emitted here opens a dialog, and both buttons reset the email field
        // through reenter before the link button opens BindEmailActivity with that address.
        vm.emailExistsLiveData.observe(viewLifecycleOwner) { email ->
            // 如果传入的字符串是空，直接返回，不执行任何操作
            if (email.isEmpty()) {
                return@observe
            }

            // 确保activity不为null时才显示dialog
            activity?.let {
                CenterActionDialog.Builder(requireActivity())
                    .setContent(getString(BrandR.string.this_email_has_would_trading_account))
                    .setStartText(getString(LanguageR.string.cancel))
                    .setEndText(getString(LanguageR.string.link))
                    .setOnStartListener {
                        binding.viewEtEmail.reenter()
                    }
                    .setOnEndListener {
                        binding.viewEtEmail.reenter()
                        BindEmailActivity.start(activity, inputMail = email)
                    }
                    .build().showDialog()
            }
        }

        // After the redirect to the login page, its callback resets the email field.
        vm.getGuideLoginNotify().observe(viewLifecycleOwner) {
            AppNavigator.redirectToLoginPage(activity) {
                binding.viewEtEmail.reenter()
            }
        }

        // Lets the view model trigger the same submission that the next button uses.
        vm.goNextNotify.observe(viewLifecycleOwner) {
            submitStep1()
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // 失焦才校验邮箱
        binding.viewEtEmail.setOnFocusChangeListener { hasFocus ->
            emailFocused = hasFocus
            val inputEmail = binding.viewEtEmail.text()
            // Runs the check only on blur, only for input that passes isEmail, and only while
            // breakOnBlurRequest is unset; the confirm dialog sets that flag before clearing
            // focus, so that blur does not start a second request alongside commitEmailIsExistApi.
            if (!hasFocus && InputValidator.isEmail(inputEmail) && !vm.breakOnBlurRequest) {
                vm.emailIsExistApi(inputEmail)
            }
        }
    }

    override fun getDelayMillis(): Long = 0L

    override fun onDelayedCallback() {
        super.onDelayedCallback()
        // Loads data only while the current step is STEP_1_1; the result comes back through
        // loadDataNotifyFirst.
        if (vm.currentStep == EmploymentStep.STEP_1_1) {
            vm.getDataApi()
        }
    }

    override fun initData() {
        super.initData()
        // 国籍点击
        binding.viewEtNationality.setTarget(nationalityLauncher) {
            createNationalityIntent()
        }
    }

    /**
     * The code 171 must match the one nationalityLauncher checks, or the picked nationality is
     * dropped.
     */
    private fun createNationalityIntent(): Intent {
        return NewSelectNationalityActivity.createIntent(
            requireContext(),
            171,
            vm.getSelectNationData().id.stringOrDefault(),
        )
    }

    override fun initView() {

        binding.viewEtBirth.setContentHint(getString(LanguageR.string.date_of_birth) + "* (DD/MM/YYYY)")
        // 最小年龄 (18岁)
        binding.viewEtBirth.setMaxDate(
            DateUtils.getMinDateForAge(
                18,
            ),
        )
        // 最大年龄 (80岁)
        binding.viewEtBirth.setMinDate(
            DateUtils.addDays(
                DateUtils.getMinDateForAge(
                    80,
                ),
                -1L,
            ),
        )

        // Middle name is not bound, so it can stay empty.
        formValidator.bindInputs(binding.viewEtEmail, binding.viewEtFirstName, binding.viewEtLastName, binding.viewEtNationality, binding.viewEtBirth).bindNextButton(
            binding.tvNext,
        ).setOnNextClick {
            // An editable email must be confirmed in a dialog first; a read-only email is
            // submitted directly.
            if (emailEditable) {
                showEmailConfirmDialog(binding.viewEtEmail.text())
            } else {
                submitStep1()
            }
        }
        vm.sensorsOpenIdentityPageView()
    }

    private fun showPrivacyPolicy() {
        AppInfo.openPrivacyPolicy(requireContext(), getString(LanguageR.string.privacy_policy))
    }

    private fun showEmailConfirmDialog(email: String) {
        activity?.let {
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.please_check_your_email))
                .setContent(email)
                .setStartText(getString(LanguageR.string.edit))
                .setEndText(getString(LanguageR.string.confirm))
                .setOnStartListener {
                    binding.viewEtEmail.focusAndEdit()
                }
                .setOnEndListener {
                    Logger.logDebugWithTag("wj", "是否获取焦点: $emailFocused ， 是否请求中: ${vm.emailExistsRequesting}")
                    // Submits at once only when the email field is unfocused and no existence
                    // request is in flight. Otherwise it cancels the pending blur job, blocks
                    // further blur checks, clears focus and runs the check tied to submission.
                    if (!emailFocused && !vm.emailExistsRequesting) {
                        submitStep1()
                    } else {
                        // 取消失焦触发的校验，改为提交时校验
                        vm.emailExistsJob?.cancel()
                        vm.breakOnBlurRequest = true
                        binding.viewEtEmail.clearFocus()
                        vm.commitEmailIsExistApi(binding.viewEtEmail.text())
                    }
                }
                .build()
                .showDialog()
        }
    }

    private fun submitStep1() {
        // Reorders the DD/MM/YYYY field into the dob value, e.g. "17/05/1990" is sent as
        // "1990-05-17".
        val birth = binding.viewEtBirth.text().split("/")

        vm.saveDataApi(
            mapOf<String, Any>(
                "step" to "1-1",
                "apiVersion" to 1,
                "email" to binding.viewEtEmail.text(),
                "firstName" to binding.viewEtFirstName.text(),
                "middleName" to binding.viewEtMiddleName.text(),
                "lastName" to binding.viewEtLastName.text(),
                "nationalityId" to (vm.getSelectNationData().id ?: -1).toString(),
                "dob" to "${birth.getOrNull(2)}-${birth.getOrNull(1)}-${birth.getOrNull(0)}",
                "supervisionType" to vm.getCacheDataFirst()?.supervisionType.stringOrDefault(),
            ),
        )
        vm.sensorsTrackClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the step-one email in the activity-scoped view model when this view goes away.
        vm.clearStep1Email()
    }
}
