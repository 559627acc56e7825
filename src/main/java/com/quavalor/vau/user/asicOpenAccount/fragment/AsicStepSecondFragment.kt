/*
 * Runs the second step of an account-opening flow, where the user answers a list of employment and
 * finance questions, and keeps its state in a view model scoped to the host activity. When
 * loadDataNotifySecond fires, the question list is shown and the privacy-policy link and Next
 * button are refreshed. Tapping a question opens a bottom dialog of options. Picking one writes
 * its id into answerSelectedMap under the question id and redraws that row. Tapping Next turns
 * every answer into request parameters for saveDataApi.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.account.bean.EmploymentQuestionObj
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepSecondBinding
import unnamed.AnalyticsTracker
import unnamed.AnswerMapAdapter
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.EmploymentStep
import unnamed.Logger
import unnamed.OptionAdapter
import unnamed.ThemeUtils
import unnamed.intOrDefault
import unnamed.setOnItemThrottleClickListener
import unnamed.stringOrDefault

class AsicStepSecondFragment : BaseMvvmBindingFragment<FragmentAsicStepSecondBinding>(),
    View.OnClickListener {

    /**
     * Scoped to the activity, so questionsList and answerSelectedMap are the same objects that
     * other fragments using activityViewModels in this activity see.
     */
    private val viewModel: OpenAccoAsicViewModel by activityViewModels()

    override fun getDelayMillis(): Long = 0L

    /**
     * Built from viewModel.answerSelectedMap, the same map the option dialog writes into before it
     * calls notifyItemChanged.
     */
    val answerAdapter: AnswerMapAdapter by lazy { AnswerMapAdapter(viewModel.answerSelectedMap) }
    val optionAdapter: OptionAdapter by lazy { OptionAdapter() }
    /**
     * Built once and reused for every question, capped at 90% of the screen height; a 2000 px
     * screen gives 1800 px.
     */
    val optionDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(requireActivity())
            .setMaxHeight((DensityUtils.getScreenHeight() * 0.9f).toInt())
            .create()
    }

    override fun initView() {
        binding.mRecyclerView.adapter = answerAdapter

        viewModel.sensorsOpenIdentityPageView()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Tied to viewLifecycleOwner, so the observer stops with the view; each emission reloads
        // the list and the button state.
        viewModel.loadDataNotifySecond.observe(viewLifecycleOwner) {
            answerAdapter.setList(viewModel.questionsList)

            binding.tvVantageLink.apply {
                // The policy string appears both in the text and as the link argument, so set can
                // find that substring, colour it, and open it on click.
                val content = "Example Markets Limited's ${getString(LanguageR.string.privacy_policy)}."
                val link = getString(LanguageR.string.privacy_policy)
                text = content
                set(
                    link,
                    ColorResolver.getAttrColor(requireContext(), CommonR.attr.color_c1e1e1e_cebffffff)
                ) {
                    ThemeUtils.openLink(requireContext(), link)
                }
            }

            updateNextButton()
            Logger.print("wj", "反显2: 答案：${viewModel.answerSelectedMap}")
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Marks the tapped question as selected in the adapter before its dialog opens.
        answerAdapter.setOnItemThrottleClickListener { _, _, position ->
            answerAdapter.setSelectedQuestionId((answerAdapter.getItem(position) as EmploymentQuestionObj).questionId)
            showOptionDialog(position)
        }
    }

    override fun onDelayedCallback() {
        super.onDelayedCallback()
        // The finance data is fetched only while the view model reports STEP_2.
        if (viewModel.currentStep == EmploymentStep.STEP_2) {
            viewModel.employmentFinanceApi()
        }
    }

    fun showOptionDialog(position: Int) {
        val question = answerAdapter.getItem(position) as EmploymentQuestionObj
        // A question with null options opens a dialog with no rows.
        val options = question.questionOptions ?: arrayListOf()
        val questionId = question.questionId.intOrDefault()

        // 获取当前已选答案ID
        val currentAnswerId = viewModel.answerSelectedMap[questionId]

        // 初始化弹窗选项
        optionAdapter.setSelectedOptionId(currentAnswerId ?: -1)
        optionAdapter.setList(options)

        // 设置点击监听
        optionAdapter.setOnItemClickListener { _, _, optionIndex ->
            val selectedOption = options.getOrNull(optionIndex)
            // An index outside the list, or an option with a null id, stores -1.
            val selectedOptionId = selectedOption?.id ?: -1

            // 更新答案映射
            viewModel.answerSelectedMap[questionId] = selectedOptionId
            answerAdapter.notifyItemChanged(position)

            optionDialog.dismiss()

            updateNextButton()
        }

        // 显示弹窗
        optionDialog.setTitle(question.desc.stringOrDefault())
        optionDialog.setAdapter(optionAdapter)
        optionDialog.showDialog()
    }

    private fun updateNextButton() {
        val isEnable =
            viewModel.questionsList.isNotEmpty() && viewModel.answerSelectedMap.values.contains(-1)

        // The click listener and the styling below both follow the same flag; the listener is
        // either this fragment or removed.
        binding.tvNext.setOnClickListener(
            if (isEnable) null else this
        )
        binding.tvNext.setBackgroundResource(
            if (isEnable) CommonR.drawable.draw_shape_c0a1e1e1e_c0affffff_r100
            else CommonR.drawable.draw_shape_c1e1e1e_cebffffff_r100
        )
        binding.tvNext.setTextColor(
            if (isEnable) ColorResolver.getAttrColor(requireContext(), CommonR.attr.color_c731e1e1e_c61ffffff)
            else ColorResolver.getAttrColor(requireContext(), CommonR.attr.color_cebffffff_c1e1e1e)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            UserR.id.tvNext -> {
                val params = hashMapOf<String, Any>()

                params["apiVersion"] = 1
                params["step"] = "2"
                params["isGoToNextStep"] = 0

                // Builds one entry per question in list order. An unanswered question looks up -1,
                // matches no option, and is sent with answers [0].
                val employmentFinanceAnswers = viewModel.questionsList.map {
                    val questionId = it.questionId.intOrDefault()
                    val options = it.questionOptions
                    val answerId = viewModel.answerSelectedMap[questionId] ?: -1
                    val option = options?.firstOrNull { op -> op.id == answerId }

                    // The analytics property key is "ASIC_" plus the question text, and its value
                    // is the chosen option's text, or null when nothing matched.
                    AnalyticsTracker.getInstance().putProperty("ASIC_${it.desc}", option?.desc)

                    mapOf(
                        "questionId" to questionId,
                        "answers" to listOf(option?.id ?: 0)
                    )
                }
                params["employmentFinanceAnswers"] = employmentFinanceAnswers

                viewModel.saveDataApi(params)

                viewModel.sensorsTrackClick()
            }
        }
    }
}
