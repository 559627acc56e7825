/*
 * Shows the outcome of a POI or POA check described by a KycResultBean passed in the intent.
 * Status "2" means success, "3" rejected, and any other value, null included, means under review.
 * initView picks the icon, title, description, reason block and button text from the type and
 * status. The next button and the header end icon both go through handleBackAction, which uses the
 * same status split. Rejected results restart the matching verification at step 1. POI results
 * otherwise just close. POA results go on either to the card-upgrade query, whose LiveData answer
 * opens UpgradeCardResultActivity, or straight to OpenCardResultActivity.
 */
package com.quavalor.vau.wallet.card.kyc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.card.kyc.vm.KycResultViewModel
import com.quavalor.vau.wallet.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.wallet.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.wallet.databinding.ActivityKycResultBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.RouterLauncher

/**
 * KYC结果页
 *     2：认证成功
 *     3：认证失败
 *     其他：审核中
 */
class KycResultActivity : BaseMvvmActivity<ActivityKycResultBinding, KycResultViewModel>() {

    /**
     * Compared against KycResultBean.kycType; any value other than KYC_TYPE_POI is treated as POA.
     */
    companion object {
        /** KYC 类型 */
        const val KYC_TYPE_POI = "kyc_type_poi"
        const val KYC_TYPE_POA = "kyc_type_poa"

        /**
         * cardLevel, cardId and fromPage default to empty strings. KycPoiVerificationActivity
         * passes only the bean, so fromPage is "" in that case.
         */
        fun start(
            context: Context?,
            kycResultBean: KycResultBean?,
            cardLevel: String = "",
            cardId: String = "",
            fromPage: String = ""
        ) {
            if (context == null) return
            val intent = Intent(context, KycResultActivity::class.java).apply {
                putExtra("key_kyc_result_data", kycResultBean)
                putExtra("key_card_level", cardLevel)
                putExtra("key_card_id", cardId)
                putExtra("key_from_page", fromPage)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Reached only after proceedToNext asked for the upgrade result. This screen finishes only
     * once that answer arrives.
     */
    private fun onUpgradeResult(cardData: UpgradeCardBean?) {
        UpgradeCardResultActivity.start(this, cardData)
        finish()
    }

    /**
     * 初始化传参
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // Values missing from the intent leave these fields null, which the later "?: \"\"" and
        // orEmpty calls absorb.
        mViewModel.apply {
            kycResultBean = intent.getParcelableExtra("key_kyc_result_data")
            fromPage = intent.getStringExtra("key_from_page")
            cardId = intent.getStringExtra("key_card_id")
            cardLevel = intent.getStringExtra("key_card_level")
        }
    }

    /**
     * 注册LiveData的观察者的方法。重写后，需要实现观察者。
     */
    override fun createObserver() {
        mViewModel.queryCardUpgradeResultLiveData.observe(this, ::onUpgradeResult)
    }

    /**
     * 初始化布局
     */
    override fun initView() {

        // With a null bean both kycType and status are null. That gives isPoi false and the else
        // branch, so the screen shows the under-review address state.
        val kycType = mViewModel.kycResultBean?.kycType
        val isPoi = kycType == KYC_TYPE_POI
        val status = mViewModel.kycResultBean?.status
        // Strings are compared, not numbers, so a value such as "02" falls into the under-review
        // branch.
        when (status) {
            "2" -> showSuccessState(isPoi = isPoi)
            "3" -> showRejectedState(
                isPoi = isPoi,
                reason = mViewModel.kycResultBean?.processedNotes.orEmpty()
            )

            else -> showProcessingState(isPoi = isPoi)
        }

        // 隐藏默认返回按钮
        mBinding.headerBar.setStartBackIconVisible(false)
    }

    /**
     * 监听器注册
     */
    override fun initListener() {
        mBinding.headerBar.setEndIcon1ClickListener {
            openHelpCenter()
        }
        mBinding.headerBar.setEndIconClickListener {
            onHeaderEndIconClick()
        }
        mBinding.tvNext.setOnClickListener {
            onNextClick(it)
        }
    }

    /**
     * 是否注册处理页面的返回事件
     */
    override fun registerBackPressEvent(): Boolean {
        return true
    }

    /**
     * Only the POA variant shows a description; the POI variant hides it.
     */
    private fun showProcessingState(isPoi: Boolean) {
        mBinding.apply {
            ivHeaderIcon.setImageResource(drawable.img_open_card_circle_progress)
            tvNext.text = getString(string.confirm)
            llReasonContainer.visibility = View.GONE
            if (isPoi) {
                tvResultTitle.text =
                    getString(string.your_identity_verification_is_under_review)
                tvResultDesc.visibility = View.GONE
            } else {
                tvResultTitle.text =
                    getString(string.your_address_verification_is_under_review)
                tvResultDesc.visibility = View.VISIBLE
                tvResultDesc.text =
                    getString(string.your_level_2_once_you_3_verification)
            }
        }
    }

    private fun showSuccessState(isPoi: Boolean) {
        val textRes = if (isPoi) {
            string.your_identity_verification_is_successful
        } else {
            string.your_address_verification_is_successful
        }
        mBinding.apply {
            ivHeaderIcon.setImageResource(drawable.img_open_card_result_header_icon)
            tvResultTitle.text = getString(textRes)
            tvNext.text = getString(string.confirm)
            tvResultDesc.visibility = View.GONE
            llReasonContainer.visibility = View.GONE
        }
    }

    /**
     * The reason block is shown for POI only. A POA rejection shows a generic resubmit text and no
     * processedNotes.
     */
    private fun showRejectedState(isPoi: Boolean, reason: String) {
        mBinding.apply {
            ivHeaderIcon.setImageResource(drawable.img_open_card_circle_reject)
            tvNext.text = getString(string.old_resubmit)
            tvResultDesc.visibility = View.VISIBLE
            if (isPoi) {
                llReasonContainer.visibility = View.VISIBLE
                tvReason.text = reason
                tvResultTitle.text =
                    getString(string.your_identity_verification_is_rejected)
                tvResultDesc.text = getString(string.your_application_could_not_be_processed)
            } else {
                llReasonContainer.visibility = View.GONE
                tvResultTitle.text =
                    getString(string.your_address_verification_is_rejected)
                tvResultDesc.text =
                    getString(string.please_resubmit_your_ensuring_specified_requirements)
            }
        }
    }

    fun openHelpCenter() {
        RouterLauncher.navigate("/account/help_center")
    }

    fun onHeaderEndIconClick() {
        handleBackAction()
    }

    /**
     * The click is tracked after handleBackAction, which may already have called finish.
     */
    fun onNextClick(view: View?) {
        handleBackAction()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * This mirrors initView's split, and success and under-review lead to the same route. For
     * example, POA with status "1" calls proceedToNext, while POI with status "2" just closes.
     */
    fun handleBackAction() {
        val isPoi = mViewModel.kycResultBean?.kycType == KYC_TYPE_POI
        val status = mViewModel.kycResultBean?.status
        when (status) {
            "2" -> {
                if (isPoi) {
                    closePage()
                } else {
                    proceedToNext()
                }
            }

            "3" -> {
                if (isPoi) {
                    navigateToPoiVerification()
                } else {
                    navigateToPoaVerification()
                }
            }

            else -> {
                if (isPoi) {
                    closePage()
                } else {
                    proceedToNext()
                }
            }
        }
    }

    /**
     * Step 1 is passed as the starting position, and a null cardLevel or fromPage is sent on as
     * "". cardId is passed as read, possibly null.
     */
    fun navigateToPoaVerification() {
        KycPoaVerificationActivity.startKycPoa(
            this,
            1,
            mViewModel.cardLevel ?: "",
            mViewModel.fromPage ?: "",
            mViewModel.cardId,
            mViewModel.kycResultBean?.cardBean
        )
        finish()
    }

    fun proceedToNext() {
        // Only this exact fromPage value takes the upgrade path. Any other value, including "",
        // opens the open-card result instead.
        if (mViewModel.fromPage == "from_page_upgrade_card") {
            mViewModel.requestQueryCardUpgradeResult()
        } else {
            OpenCardResultActivity.start(
                this,
                mViewModel.cardLevel.orEmpty(),
                ""
            )
            finish()
        }
    }

    /**
     * Opens the POI flow on its document page, skipping the applicant page. sumsubTargetTag is
     * left at its null default, so that flow's submit later emits a null tag.
     */
    fun navigateToPoiVerification() {
        KycPoiVerificationActivity.start(
            this,
            jumpIndex = 1,
            cardLevel = mViewModel.cardLevel ?: "",
            cardBean = mViewModel.kycResultBean?.cardBean
        )
        finish()
    }

    /**
     * Ends this screen with no result set.
     */
    fun closePage() {
        finish()
    }
}
