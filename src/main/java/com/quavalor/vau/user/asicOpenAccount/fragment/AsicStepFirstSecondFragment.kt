/*
 * Collects the residential-address step of the ASIC account-opening flow, sharing an
 * activity-scoped view model with the rest of that flow. When the delayed callback runs on step
 * STEP_1_2, the view model fetches data. Its loadDataNotifyFirstSecond signal then refills the
 * fields from cacheDataFirstSecond. Tapping the residence field opens a selector activity, whose
 * ResidenceEvent is copied into viewModel.selectResidence and rendered back. The next button
 * validates the inputs and sends them, with the selected residence, to viewModel.saveDataApi.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.district.selectResidence.activity.NewSelectResidenceActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepFirstSecondBinding
import unnamed.CheckGroupBinder
import unnamed.EmploymentStep
import unnamed.EventBus
import unnamed.Logger
import unnamed.ResidenceEvent
import unnamed.ToastHelper
import unnamed.bindLifecycle
import unnamed.stringOrDefault

/**
 * ASIC 开户流程中的身份验证第二步Fragment
 *
 * 负责处理居住地址相关信息的输入和验证：
 * - 居住地选择和管理
 * - 居住地址信息录入（街道地址、单元号、邮编）
 * - 地址数据缓存和反显
 * - 地址数据API保存
 * - 表单验证和提交
 */
class AsicStepFirstSecondFragment : BaseMvvmBindingFragment<FragmentAsicStepFirstSecondBinding>() {

    private val viewModel: OpenAccoAsicViewModel by activityViewModels()

    private var clickHelper = CheckGroupBinder()

    override fun getDelayMillis(): Long = 0L

    override fun initView() {
        // Groups the residence, address and postcode views with the next button and makes
        // saveDataApi the button's action; the unit/apt field is left out of the group.
        clickHelper.setItems(
            binding.viewEtResidence,
            binding.viewEtAddress,
            binding.viewEtPostcode
        ).setView(binding.tvNext).setAction {
            saveDataApi()
        }
        viewModel.sensorsOpenIdentityPageView()
    }

    /** 缓存数据加载完成回调，用于页面信息的回显 */
    private fun onCacheDataLoaded(unit: Unit?) {
        // The cached step data may be null, so each field goes through stringOrDefault. The
        // residence text is rebuilt from selectResidence rather than from this cache.
        val cacheDataFirstSecond = viewModel.cacheDataFirstSecond
        updateResidenceText()
        binding.viewEtAddress.setText(cacheDataFirstSecond?.address.stringOrDefault())
        binding.viewEtUnitApt.setText(cacheDataFirstSecond?.unitApt.stringOrDefault())
        binding.viewEtPostcode.setText(cacheDataFirstSecond?.postcode.stringOrDefault())
        Logger.logDebugWithTag("wj", "反显1-2: ")
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // 监听缓存数据加载完成
        viewModel.loadDataNotifyFirstSecond.observe(viewLifecycleOwner) {
            onCacheDataLoaded(it)
        }

        // 监听居住地变更事件
        bindLifecycle(
            EventBus.asReadOnlyFlow<ResidenceEvent>(),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // Writes into the shared selectResidence, which is where saveDataApi later reads
            // countryId, state and suburb. Updating only the text would leave the submitted values
            // stale.
            viewModel.selectResidence.apply {
                setCountryId(it.residence.countryId)
                setState(it.residence.state)
                setSuburb(it.residence.suburb)
                setStreetName(it.residence.streetName)
                setPostcode(it.residence.postcode)
                setUnitNumber(it.residence.unitNumber)
            }
            updateResidenceText()
        }
    }

    /** 更新居住地显示文本 */
    fun updateResidenceText() {
        // If suburb, state or countryId is missing, the selection is cleared and the field left
        // blank, so saveDataApi stops at the residence prompt.
        val text = viewModel.selectResidence.run {
            // 检查必要字段是否已填写
            if (suburb.isNullOrEmpty() || state.isNullOrEmpty() || countryId.isNullOrEmpty()) {
                viewModel.selectResidence.clear()
                ""
            } else {
                val streetName = this.streetName.stringOrDefault()
                val postcode = this.postcode.stringOrDefault()
                val unitNumber = this.unitNumber.stringOrDefault()

                // 根据街道名称和邮编的关系组装地址显示
                when {
                    // For example, street "A", postcode "A" and unit "A" give "A". Street "X",
                    // postcode "X" and unit "5" give "5 X". Unit "5", postcode "3000" and street
                    // "Main" give "5 3000 Main".
                    streetName == postcode && postcode == unitNumber -> postcode
                    streetName == postcode -> "$unitNumber $postcode"
                    else -> "$unitNumber $postcode $streetName"
                }
            }
        }
        binding.viewEtResidence.setText(text)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.viewEtResidence.setOnClickListener { openResidenceSelector() }
    }

    /** 当前步骤为STEP_1_2时拉取数据 */
    override fun onDelayedCallback() {
        super.onDelayedCallback()
        // Fetching is skipped unless the shared view model reports this fragment's step as
        // current.
        if (viewModel.currentStep == EmploymentStep.STEP_1_2) {
            viewModel.getDataApi()
        }
    }

    /** 打开居住地选择页面 */
    private fun openResidenceSelector() {
        val params = Bundle().apply {
            // Passes "ASIC" as the regulator argument to the selector activity.
            putString("regulator", "ASIC")  // 指定监管机构为ASIC
        }
        openActivity(NewSelectResidenceActivity::class.java, params)
    }

    /** 校验输入并提交步骤数据 */
    private fun saveDataApi() {
        val inputAddress = binding.viewEtAddress.text()
        val unitApt = binding.viewEtUnitApt.text()
        val postcode = binding.viewEtPostcode.text()
        // 验证居住地、地址和邮编是否已填写
        val residenceText = binding.viewEtResidence.text()
        // Checks run in display order, and only the first failing check shows a toast before
        // returning.
        if (residenceText.isEmpty()) {
            ToastHelper.show(getString(R.string.please_select_your_place_of_residence))
            return
        }
        if (inputAddress.isEmpty()) {
            ToastHelper.show(getString(R.string.please_enter_your_residential_address))
            return
        }
        if (postcode.isEmpty()) {
            ToastHelper.show(getString(R.string.please_enter_postcode))
            return
        }
        // A postcode such as " - " passes the empty check above but is empty once spaces and
        // hyphens are stripped, so it gets the correct-postcode message instead.
        if (postcode.replace(" ", "").replace("-", "").isEmpty()) {
            ToastHelper.show(getString(R.string.please_enter_the_correct_postcode))
            return
        }

        // 构建提交参数
        val params = viewModel.run {
            mapOf(
                "step" to "1-2",
                "apiVersion" to 1,
                "unitApt" to unitApt,
                "countryId" to selectResidence.countryId.stringOrDefault(),
                "postcode" to postcode,
                "state" to selectResidence.state.stringOrDefault(),
                "suburb" to selectResidence.suburb.stringOrDefault(),
                "address" to inputAddress
            )
        }
        viewModel.saveDataApi(params)
        // The click is tracked after the save request is issued, whatever the save's outcome.
        viewModel.sensorsTrackClick()
    }
}
