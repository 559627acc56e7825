/*
 * Runs a three-step proof-of-address flow in a pager, then routes the user onward once the view
 * model reports a proof result. The intent extras read in initParam seed the view model before its
 * two requests start, and initView then opens the pager at the requested step. System back and
 * header back both pass through callBack, which either steps the pager back or shows an exit
 * dialog whose text depends on the source page. Results arrive through LiveData observers that
 * start a result screen and finish this activity; the upgrade path takes a second request before
 * doing so.
 */
package com.quavalor.vau.wallet.card.kyc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoaVerificationApplicantFragment
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoaVerificationDocumentFragment
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoaVerificationUploadFragment
import com.quavalor.vau.wallet.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.wallet.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.wallet.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.wallet.databinding.ActivityKycPoaVerificationBinding
import com.torrovo.ui.R.attr

import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.OpenCardExitDialogs
import unnamed.PageHelper
import unnamed.SumsubTagEvent

class KycPoaVerificationActivity : BaseMvvmActivity<ActivityKycPoaVerificationBinding, KycPoaVerificationViewModel>() {

    /**
     * Built lazily on first use in initView, so the list is created once. Its order fixes the page
     * indices: 0 applicant, 1 document, 2 upload.
     */
    val fragments: List<Fragment> by lazy { createFragments() }

    override fun createObserver() {
        // The emitted value is ignored; each emission only hands the pager to PageHelper.trackPage
        // under this activity's name.
        mViewModel.nextLiveData.observe(this) {
            PageHelper.trackPage(mBinding.vpContent, "KycPoaVerificationActivity")
        }
        mViewModel.poaProofResultLiveData.observe(this) {
            Logger4.log("KycPoaVerificationActivity", "进入poa 认证结果页")
            // Posted for every result, before the branch below, carrying the tag taken from the
            // intent.
            FlowCache.post(SumsubTagEvent(mViewModel.sumsubTargetTag))
            // Only status "3" opens KycResultActivity. Any other status, or a null result, goes to
            // the card result route. For example, status "1" from the upgrade source starts the
            // upgrade query, and this activity stays open until queryCardUpgradeResultLiveData
            // emits.
            if (it?.status != "3") {
                if (mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD) {
                    // 跳转升级卡结果页
                    mViewModel.requestQueryCardUpgradeResult()
                } else {
                    // A null cardLevel is passed on as an empty string.
                    OpenCardResultActivity.start(this, mViewModel.cardLevel ?: "", "")
                    finish()
                }
            } else {
                KycResultActivity.start(
                    this,
                    KycResultBean("kyc_type_poa", it?.status ?: "4", mViewModel.cardBean),
                    mViewModel.cardLevel, mViewModel.cardId, mViewModel.fromPage ?: ""
                )
                finish()
            }
        }
        // Second step of the upgrade route: the queried result is forwarded to its result screen.
        mViewModel.queryCardUpgradeResultLiveData.observe(this) {
            UpgradeCardResultActivity.start(this, it)
            finish()
        }
    }

    override fun handleBackPressEvent() {
        // Routed like the header's back action, so system back also steps through pages before
        // offering to exit.
        callBack()
    }

    override fun initListener() {
        PageHelper.bindProgress(mBinding.vpContent, mBinding.progressBar)
        PageHelper.bindHeader(mBinding.headerBar, { callBack() }) { showExitDialog() }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Falls back to page 0 when the extra is missing or the intent is null.
        mViewModel.jumpIndex = intent?.getIntExtra(KEY_JUMP_INDEX, 0) ?: 0
        mViewModel.cardLevel = intent?.getStringExtra(KEY_CARD_LEVEL)
        mViewModel.cardId = intent?.getStringExtra(KEY_CARD_ID)
        mViewModel.fromPage = intent?.getStringExtra(KEY_FROM_PAGE)
        mViewModel.cardBean = intent?.getParcelableExtra(KEY_CARD_DATA)
        mViewModel.sumsubTargetTag = intent?.getStringExtra(KEY_SUMSUB_TARGET_TAG)
        // Both requests are issued only after every field above has been set.
        mViewModel.requestGetData()
        mViewModel.requestLastIdentifiyProof2Api()
    }

    override fun initView() {
        // Opens at the jumpIndex stored in initParam; an index outside 0 to 2 does not match any
        // of the three pages.
        PageHelper.setupPager(mBinding.vpContent, this, fragments, mViewModel.jumpIndex)
    }


    fun callBack() {
        // The lambda only runs when PageHelper does not handle the back press as a page step.
        PageHelper.handleBackPress(mBinding.vpContent) {
            showExitDialog()
        }
    }

    fun showExitDialog() {
        // 按来源页选择退出弹窗文案
        val (title, subtitle, footer) = when {
            // The upgrade and lite sources share the upgrade wording. FROM_PAGE_OPEN_CARD, a null
            // source and any other value fall through to the new-card wording.
            mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD || mViewModel.fromPage == FROM_PAGE_LITE_OPEN_CARD -> Triple(
                getString(R.string.applying_for_upgrade_card),
                getString(R.string.please_by_submit_address_verification),
                getString(R.string.enjoy_higher_spending_security_guarantee)
            )

            else -> {
                // Subtitle and footer come from the card bean, built with the theme's
                // contentPrimary color.
                val (s, e) = OpenCardExitDialogs.buildDescriptions(this, mViewModel.cardBean,
                    ColorResolver.resolveColor(this, attr.contentPrimary))
                Triple(getString(R.string.applying_for_new_card), s, e)
            }
        }

        // 组装数据
        val data = KycExitDataBean(
            cardLevel = mViewModel.cardLevel,
            isNoCard = false,
            isFromUpgrade = (mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD || mViewModel.fromPage == FROM_PAGE_LITE_OPEN_CARD),
            title = title,
            subtitle = subtitle,
            footer = footer
        )

        // Closing and continuing both end the same way: RESULT_OK is set and the activity
        // finishes.
        OpenCardExitDialogs.show(
            data = data,
            context = this,
            onClose = { finishWithSuccess() },
            onContinue = { finishWithSuccess() }
        )
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun registerBackPressEvent(): Boolean = true

    companion object {
        // 申请普拉斯卡
        const val FROM_PAGE_OPEN_CARD = "from_page_open_card"

        // 申请Lite卡
        const val FROM_PAGE_LITE_OPEN_CARD = "from_page_lite_open_card"

        // 升级卡
        const val FROM_PAGE_UPGRADE_CARD = "from_page_upgrade_card"

        private const val KEY_JUMP_INDEX = "key_jump_index"
        private const val KEY_CARD_ID = "key_card_id"
        private const val KEY_CARD_LEVEL = "key_card_level"
        private const val KEY_FROM_PAGE = "key_from_page"
        private const val KEY_CARD_DATA = "key_card_data"
        private const val KEY_SUMSUB_TARGET_TAG = "key_sumsub_target_tag"

        private fun createFragments(): List<Fragment> = listOf(
            KycPoaVerificationApplicantFragment.newInstance(),
            KycPoaVerificationDocumentFragment.newInstance(),
            KycPoaVerificationUploadFragment.newInstance(),
        )

        fun startKycPoa(
            context: Context?,
            jumpIndex: Int = 0,
            cardLevel: String?,
            fromPage: String?,
            cardId: String? = "",
            cardBean: OpenCardBean? = null,
            sumsubTargetTag: String? = null,
        ) {
            // A null context makes the call a silent no-op.
            context ?: return
            context.startActivity(createIntent(context, jumpIndex, cardLevel, fromPage, cardId, cardBean, sumsubTargetTag))
        }

        fun createIntent(
            context: Context,
            jumpIndex: Int = 0,
            cardLevel: String?,
            fromPage: String?,
            cardId: String? = "",
            cardBean: OpenCardBean? = null,
            sumsubTargetTag: String? = null,
        ): Intent {
            // Each extra key here matches a read in initParam, so renaming a key requires changing
            // both places.
            return Intent(context, KycPoaVerificationActivity::class.java).apply {
                putExtra(KEY_JUMP_INDEX, jumpIndex)
                putExtra(KEY_CARD_LEVEL, cardLevel)
                putExtra(KEY_FROM_PAGE, fromPage)
                putExtra(KEY_CARD_ID, cardId)
                putExtra(KEY_CARD_DATA, cardBean)
                putExtra(KEY_SUMSUB_TARGET_TAG, sumsubTargetTag)
            }
        }
    }


}
