/*
 * Runs a three-step proof-of-identity flow in a pager, with the applicant, document and upload
 * fragments in that order. Callers launch it through start or createIntent; initParam copies the
 * extras into the view model before initView opens the pager at jumpIndex. Each nextLiveData
 * emission hides the keyboard and moves one page forward. A submitStateResultLiveData emission
 * emits the Sumsub tag event, opens KycResultActivity as a POI result and closes this screen. Back
 * presses and the header bar step back a page, or show the exit dialog on the first page;
 * confirming that dialog finishes with RESULT_OK.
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
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoiVerificationApplicantFragment
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoiVerificationDocumentFragment
import com.quavalor.vau.wallet.card.kyc.fragment.KycPoiVerificationUploadFragment
import com.quavalor.vau.wallet.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.wallet.databinding.ActivityKycPoiVerificationBinding
import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.KycPagerHelper
import unnamed.Logger4
import unnamed.OpenCardExitDialogs
import unnamed.SumsubTagEvent

class KycPoiVerificationActivity :
    BaseMvvmActivity<ActivityKycPoiVerificationBinding, KycPoiVerificationViewModel>() {

    companion object {
        /**
         * Does nothing when context is null, so callers holding a possibly detached context need
         * no check of their own.
         */
        fun start(
            context: Context?,
            jumpIndex: Int = 0,
            cardLevel: String?,
            cardBean: OpenCardBean?,
            sumsubTargetTag: String? = null
        ) {
            if (context == null) return
            context.startActivity(
                createIntent(
                    context,
                    jumpIndex,
                    cardLevel,
                    cardBean,
                    sumsubTargetTag
                )
            )
        }

        fun createIntent(
            context: Context,
            jumpIndex: Int = 0,
            cardLevel: String?,
            cardBean: OpenCardBean?,
            sumsubTargetTag: String? = null
        ): Intent {
            // These extra keys must match the ones initParam reads. Note that "key_card_info"
            // carries the card level, not the card bean.
            return Intent(context, KycPoiVerificationActivity::class.java).apply {
                putExtra("key_jump_index", jumpIndex)
                putExtra("key_card_info", cardLevel)
                putExtra("key_card_data", cardBean)
                putExtra("key_sumsub_target_tag", sumsubTargetTag)
            }
        }
    }

    /**
     * Resolved on first use only, which is when showExitDialog builds the dialog descriptions.
     */
    val themeColor: Int by lazy { ColorResolver.resolveAttrColor(this, attr.color_c1e1e1e_cffffff) }
    /**
     * List position is the page index that jumpIndex selects: 0 is the applicant page, 1 the
     * document page and 2 the upload page. KycResultActivity passes 1 on resubmit, so the flow
     * reopens on the document page.
     */
    val fragments by lazy {
        listOf<Fragment>(
            KycPoiVerificationApplicantFragment.newInstance(),
            KycPoiVerificationDocumentFragment.newInstance(),
            KycPoiVerificationUploadFragment.newInstance()
        )
    }

    /**
     * 初始化传参
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra falls back to 0, which opens the applicant page.
        mViewModel.jumpIndex = intent?.getIntExtra("key_jump_index", 0) ?: 0
        mViewModel.cardLevel = intent?.getStringExtra("key_card_info")
        mViewModel.cardBean = intent?.getParcelableExtra("key_card_data")
        mViewModel.sumsubTargetTag = intent?.getStringExtra("key_sumsub_target_tag")
    }

    /**
     * 注册LiveData的观察者的方法。重写后，需要实现观察者。
     */
    override fun createObserver() {
        mViewModel.nextLiveData.observe(this, ::onNextPageChanged)
        mViewModel.submitStateResultLiveData.observe(this, ::onSubmitResult)
    }

    /**
     * 初始化布局
     */
    override fun initView() {
        // Reads jumpIndex from the view model, so initParam must have run before this point.
        KycPagerHelper.setupPages(mBinding.vpContent, this, fragments, mViewModel.jumpIndex)
    }

    /**
     * 获取初始化数据的方法，在initView()之后调用。
     */
    override fun initData() {
        mViewModel.requestGetAllLastProof(needCallNext = false)
        mViewModel.requestGetDataApi()
    }

    /**
     * 监听器注册
     */
    override fun initListener() {
        // The progress bar follows the pager, and the header bar's two actions go to callBack and
        // showExitDialog.
        KycPagerHelper.bindProgress(mBinding.vpContent, mBinding.progressBar)
        KycPagerHelper.bindHeaderBar(
            mBinding.headerBar,
            ::callBack,
            ::showExitDialog
        )
    }

    /**
     * 是否注册处理页面的返回事件
     */
    override fun registerBackPressEvent(): Boolean {
        // Returning true makes back presses go through handleBackPressEvent instead of the default
        // behaviour.
        return true
    }

    /**
     * 处理页面的返回事件
     */
    override fun handleBackPressEvent() {
        callBack()
    }

    fun callBack() {
        // Steps one page back. When no earlier page exists, the exit dialog is shown instead of
        // the activity closing.
        KycPagerHelper.previousPageOrElse(mBinding.vpContent, { showExitDialog() })
    }

    private fun onNextPageChanged(it: Int?) {
        // Every emission advances exactly one page whatever its value, and the keyboard is hidden
        // first so it does not stay over the next page.
        KeyboardUtil.hideKeyboardInWindow(window)
        KycPagerHelper.nextPage(mBinding.vpContent, "KycPoiVerificationActivity")
    }

    /**
     * The tag event is emitted even when sumsubTargetTag is null. A null result or null walletPoi
     * leaves status null, which KycResultActivity shows as under review. For example, status "3"
     * with processedNotes set shows the rejection with those notes as the reason.
     */
    private fun onSubmitResult(it: KycPoiProofResultBean?) {
        Logger4.log("KycPoiVerificationActivity", "进入poi 进结果页")
        // 发送 Sumsub 目标标签事件
        FlowCache.instance.tryEmit(SumsubTagEvent(mViewModel.sumsubTargetTag))

        val kycResultBean = KycResultBean(
            kycType = KycResultActivity.KYC_TYPE_POI,
            status = it?.walletPoi?.status,
            cardBean = mViewModel.cardBean,
            processedNotes = it?.walletPoi?.processedNotes
        )
        KycResultActivity.start(this, kycResultBean)
        // Finishing here means back from the result page does not return to the filled-in form.
        finish()
    }

    fun showExitDialog() {
        // The pair's first text becomes the dialog description and the second its cancel text.
        val texts =
            OpenCardExitDialogs.buildDescriptions(this, mViewModel.cardBean, themeColor)
        val dialogBean = KycExitDataBean(
            cardLevel = mViewModel.cardLevel,
            isJumpSelect = true,
            isFromKyc = false,
            title = getString(string.applying_for_new_card),
            desc = texts.first,
            cancel = texts.second
        )
        // Only the confirming callback is passed; it leaves the flow with RESULT_OK.
        OpenCardExitDialogs.show(dialogBean, this, {
            finishWithResult()
        })
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
