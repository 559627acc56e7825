/*
 * Lets the user pick one of four proof-of-identity document types, then opens the upload screen
 * for that type. The selection flow matches a single-choice list: a nullable selectedType drives
 * both the highlighted item and whether next is enabled. An identity group's visibility comes
 * first from a fragment argument and is later forced visible whenever the activity-scoped view
 * model's showUINotify emits. A tip line contains a tappable phrase that opens an external
 * information page in a browser, and any failure to open it is only logged.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R
import com.quavalor.vau.user.asicOpenAccount.activity.AsicDocType
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicUploadActivity
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepFifthPoiBinding
import unnamed.AsicOption
import unnamed.AsicOptionAdapter
import unnamed.BundleUtils
import unnamed.Logger
import kotlin.Pair
import unnamed.ThemeColors
import unnamed.ViewUtils

/**
 * 身份证明（POI）文件类型选择
 */
class AsicStepFifthPoiFragment : BaseMvvmBindingFragment<FragmentAsicStepFifthPoiBinding>() {

    companion object {
        /**
         * There are four fixed templates; both certified entries share the twelve-month subtitle,
         * and the driver licence entry asks for front and back.
         */
        private val POI_OPTIONS = listOf(
            AsicOption(
                type = AsicDocType.DRIVERS_LICENSE,
                iconRes = R.drawable.ic_drive_fill,
                titleRes = LanguageR.string.australian_driver_licence,
                subTitleRes = LanguageR.string.front_and_back
            ),
            AsicOption(
                type = AsicDocType.PASSPORT,
                iconRes = R.drawable.ic_passport_fill,
                titleRes = LanguageR.string.australian_passport
            ),
            AsicOption(
                type = AsicDocType.CERTIFIED_OVERSEAS_PASSPORT,
                iconRes = R.drawable.ic_passport_fill,
                titleRes = LanguageR.string.certified_copy_of_your_overseas_passport,
                subTitleRes = LanguageR.string.certified_within_the_last_12_months
            ),
            AsicOption(
                type = AsicDocType.CERTIFIED_GOVERNMENT_PHOTO_ID,
                iconRes = R.drawable.ic_id_fill,
                titleRes = LanguageR.string.certified_copy_of_id_card,
                subTitleRes = LanguageR.string.certified_within_the_last_12_months
            )
        )

        fun newInstance(poiUIDisplay: Boolean): AsicStepFifthPoiFragment {
            return AsicStepFifthPoiFragment().apply {
                // This key must match the one read by poiUIDisplay.
                arguments = BundleUtils.bundleOf(Pair("poi_ui_display", poiUIDisplay))
            }
        }
    }

    private var selectedType: AsicDocType? = null

    /**
     * The view model is scoped to the host activity, so showUINotify is shared with anything else
     * in that activity that uses it.
     */
    val viewModel by activityViewModels<OpenAccoAsicViewModel>()

    private val adapter: AsicOptionAdapter by lazy { AsicOptionAdapter() }

    /**
     * The arguments are read once, and missing arguments give false, which leaves the identity
     * group hidden.
     */
    val poiUIDisplay: Boolean by lazy { arguments?.getBoolean("poi_ui_display") ?: false }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The emitted value is ignored, so any emission shows the group even when poiUIDisplay hid
        // it, and the fragment is the lifecycle owner.
        viewModel.showUINotify.observe(this) { mBinding.groupIdentity.visibility = View.VISIBLE }
    }

    override fun initView() {
        // The flag is logged on each initView to trace which mode the page opened in.
        Logger.logDebugWithTag("dev", "POI页面：initView() === poiUIDisplay: ${poiUIDisplay}")
        // poiUIDisplay 为 true 时显示身份识别选项，否则隐藏
        mBinding.groupIdentity.setVisibility(if (poiUIDisplay) View.VISIBLE else View.GONE)
        // 初始化 RecyclerView 与按钮态，并渲染 POI 选项列表。
        mBinding.mRecyclerView.adapter = adapter
        // The first render runs with no selection, so nothing is marked and next is disabled.
        refreshOptions()
        // Certified Tips
        setupCertifiedTip()
    }

    override fun onViewReady() {
        super.onViewReady()
        // 单选列表 + 下一步上传入口；点击下一步后进入统一上传页。
        adapter.setOnOptionSelectedListener { option ->
            selectedType = option.type
            refreshOptions()
        }

        ViewUtils.setDebouncedClickListener(mBinding.tvNext) {
            // Only the document type is passed here; unlike the address step, no withdraw flag
            // goes to the upload screen.
            selectedType?.let { type -> OpenAccoAsicUploadActivity.start(context, type) }
        }
    }

    /**
     * For example, picking PASSPORT marks only the second copy as selected and enables tvNext.
     */
    private fun refreshOptions() {
        // 根据当前选中的 docType 刷新列表高亮与下一步按钮可用状态。
        adapter.submitList(POI_OPTIONS.map { option ->
            option.copy(selected = option.type == selectedType)
        })
        mBinding.tvNext.isEnabled = selectedType != null
    }

    fun setupCertifiedTip() {
        val authorizedPerson = getString(LanguageR.string.authorized_person)
        mBinding.tvCertifiedTip.text = getString(LanguageR.string.certified_copies_are_lawyer_pharmacist_or_police_officer)
        // set() receives the authorized_person phrase to mark inside the text assigned above,
        // along with its color and click action, so the full text has to be in place first.
        mBinding.tvCertifiedTip.set(
            authorizedPerson,
            ThemeColors.contentPrimaryColor()
        ) { openWitnessInfo() }
    }

    private fun openWitnessInfo() {
        // The page opens with ACTION_VIEW, and any exception, such as having no app to handle the
        // intent, is logged and swallowed so the tap cannot crash the page.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.ag.gov.au/legal-system/statutory-declarations/about-commonwealth-statutory-declarations/who-can-witness-commonwealth-statutory-declaration")
            )
            startActivity(intent)
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }
}
