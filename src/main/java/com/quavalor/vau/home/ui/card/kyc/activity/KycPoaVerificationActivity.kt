/*
 * Runs a three-step proof-of-address flow as pages in a ViewPager2 that the user cannot swipe.
 * initParam copies the intent extras into the view model and starts its two requests. The
 * fragments then move the flow forward through nextLiveData, while back presses step backwards or
 * ask to exit. When the proof result arrives, the activity posts a sumsub event and routes to one
 * of three result screens according to status and fromPage.
 */
package com.quavalor.vau.home.ui.card.kyc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.text.toSpannedString
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.home.databinding.ActivityKycPoaVerificationBinding
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoaVerificationApplicantFragment
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoaVerificationDocumentFragment
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoaVerificationUploadFragment
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.home.ui.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.home.ui.card.utils.CardKycExitDialogHelper
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import unnamed.DialogStyle
import unnamed.EventCenter
import unnamed.LogUtils
import unnamed.SumsubTargetEvent
import unnamed.ViewPagerHelper

/**
 * Description: Kyc-POA审核
 */
class KycPoaVerificationActivity :
    BaseMvvmActivity<ActivityKycPoaVerificationBinding, KycPoaVerificationViewModel>() {

    /**
     * Extra keys shared by the entry points and initParam; a key that is renamed in one place but
     * not the others leaves that value null or default after launch.
     */
    companion object {
        private const val TAG = "KycPoaVerificationActivity"

        private const val KEY_FROM_PAGE = "key_from_page"
        private const val KEY_CARD_ID = "key_card_id"
        private const val KEY_CARD_LEVEL = "key_card_level"
        private const val KEY_CARD_DATA = "key_card_data"
        private const val KEY_JUMP_INDEX = "key_jump_index"
        private const val KEY_SUMSUB_TARGET_TAG = "key_sumsub_target_tag"

        /**
         * 入口
         *
         * @param jumpIndex        初始页下标
         * @param cardLevel 卡类型
         * @param cardId           卡id
         * @param cardBean         卡对象
         * @param sumsubTargetTag  sumsub回调目标标识
         */
        fun createIntent(
            context: Context?,
            jumpIndex: Int = 0,
            cardLevel: String,
            fromPage: String,
            cardId: String? = "",
            cardBean: OpenCardBean? = null,
            sumsubTargetTag: String? = null,
        ): Intent {
            // Builds the same extras as openActivity but returns the intent, so the caller decides
            // how to launch it, for example for a result.
            return Intent(context, KycPoaVerificationActivity::class.java).apply {
                putExtra(KEY_JUMP_INDEX, jumpIndex)
                putExtra(KEY_CARD_LEVEL, cardLevel)
                putExtra(KEY_FROM_PAGE, fromPage)
                putExtra(KEY_CARD_ID, cardId)
                putExtra(KEY_CARD_DATA, cardBean)
                putExtra(KEY_SUMSUB_TARGET_TAG, sumsubTargetTag)
            }
        }

        /**
         * 入口
         *
         * @param jumpIndex        初始页下标
         * @param cardLevel 卡类型
         * @param cardId           卡id
         * @param cardBean         卡对象
         * @param sumsubTargetTag  sumsub回调目标标识
         */
        fun openActivity(
            context: Context?,
            jumpIndex: Int = 0,
            cardLevel: String,
            fromPage: String,
            cardId: String? = "",
            cardBean: OpenCardBean? = null,
            sumsubTargetTag: String? = null,
        ) {
            // With a null context nothing is started and no error is raised.
            context?.let {
                val intent = Intent(context, KycPoaVerificationActivity::class.java).apply {
                    putExtra(KEY_JUMP_INDEX, jumpIndex)
                    putExtra(KEY_CARD_LEVEL, cardLevel)
                    putExtra(KEY_FROM_PAGE, fromPage)
                    putExtra(KEY_CARD_ID, cardId)
                    putExtra(KEY_CARD_DATA, cardBean)
                    putExtra(KEY_SUMSUB_TARGET_TAG, sumsubTargetTag)
                }
                it.startActivity(intent)
            }
        }

        /**
         * fromPage values: UPGRADE and LITE both switch the exit dialog to the upgrade texts, but
         * only UPGRADE sends the proof result through the upgrade-result query.
         */
        const val FROM_PAGE_OPEN_CARD = "from_page_open_card"
        const val FROM_PAGE_UPGRADE_CARD = "from_page_upgrade_card"
        const val FROM_PAGE_LITE_OPEN_CARD = "from_page_lite_open_card"
    }

    /**
     * Created once on first access; list order is the step order that jumpIndex, progress and back
     * navigation index into.
     */
    private val poaFragmentList by lazy {
        listOf(
            KycPoaVerificationApplicantFragment.newInstance(),
            KycPoaVerificationDocumentFragment.newInstance(),
            KycPoaVerificationUploadFragment.newInstance()
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing jump index falls back to 0; the string fields and cardBean stay null when
        // absent.
        mViewModel.jumpIndex = intent?.getIntExtra(KEY_JUMP_INDEX, 0) ?: 0
        mViewModel.cardLevel = intent?.getStringExtra(KEY_CARD_LEVEL)
        mViewModel.cardId = intent?.getStringExtra(KEY_CARD_ID)
        mViewModel.fromPage = intent?.getStringExtra(KEY_FROM_PAGE)
        mViewModel.cardBean = intent?.getParcelableExtra(KEY_CARD_DATA)
        mViewModel.sumsubTargetTag = intent?.getStringExtra(KEY_SUMSUB_TARGET_TAG)

        // Both requests are issued only after every view-model field above has been assigned.
        mViewModel.requestGetData()
        mViewModel.requestLastIdentifiyProof2Api()
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun initView() {
        mBinding.apply {
            ViewPagerHelper.setup(vpContent, poaFragmentList, arrayListOf(), supportFragmentManager, this@KycPoaVerificationActivity)
            // A limit equal to the page count keeps every step attached, so moving between steps
            // does not recreate a page.
            vpContent.offscreenPageLimit = poaFragmentList.size
            // Swiping is off; pages change only through nextLiveData and callBack.
            vpContent.isUserInputEnabled = false
            // ViewPager2 clamps an out-of-range index to the adapter bounds.
            vpContent.currentItem = mViewModel.jumpIndex
        }
    }

    override fun initListener() {
        mBinding.apply {
            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    vpContent.adapter?.let {
                        val count = it.itemCount
                        // Integer division: with 3 pages the rate is 33, giving 33 and 66 for
                        // positions 0 and 1; the last page is forced to 100 to absorb the
                        // truncated remainder.
                        val rate = count.let { 100 / it }
                        val progress = if (position == count - 1) {
                            100
                        } else {
                            rate * (position + 1)
                        }
                        progressBar.progress = progress
                    }
                }
            })

            // The header back icon behaves exactly like the system back press.
            headerBar.setStartBackIconClickListener {
                callBack()
            }

            headerBar.setEndIcon1ClickListener {
                openActivity(HelpCenterActivity::class.java)
            }

            // This icon skips page stepping and asks for exit confirmation directly.
            headerBar.setEndIconClickListener {
                showExitDialog()
            }
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            nextLiveData.observe(this@KycPoaVerificationActivity) {
                mBinding.apply {
                    vpContent.adapter?.let {
                        val size = it.itemCount
                        val currentItem = vpContent.currentItem
                        LogUtils.log(TAG, "size:${size}, currentItem:${currentItem}")
                        // The next index is capped at the last page: with size 3 and current 2,
                        // next becomes 3 and is reset to 2, so a repeated signal on the last page
                        // just reselects it.
                        var nextItem = currentItem + 1
                        if (nextItem >= size) {
                            nextItem = size - 1
                        }
                        vpContent.currentItem = nextItem
                    }
                }
            }

            poaProofResultLiveData.observe(this@KycPoaVerificationActivity) {
                LogUtils.log(TAG, "进入poa 认证结果页")
                // 通知 sumsub 回调目标
                EventCenter.post(SumsubTargetEvent(mViewModel.sumsubTargetTag))
                // Status "3" opens KycResultActivity with cardLevel, cardId and fromPage, using an
                // empty string for a null fromPage; any other status, including a null result,
                // falls through to the fromPage branches.
                if (it?.status == "3") {
                    val kycResultBean = KycResultBean("kyc_type_poa", it?.status ?: "4", mViewModel.cardBean)
                    KycResultActivity.openActivity(
                        this@KycPoaVerificationActivity,
                        kycResultBean,
                        mViewModel.cardLevel,
                        mViewModel.cardId,
                        mViewModel.fromPage ?: ""
                    )
                    finish()
                } else {
                    if (mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD) {
                        // The upgrade flow does not finish here; finishing waits for
                        // queryCardUpgradeResultLiveData.
                        mViewModel.requestQueryCardUpgradeResult()
                    } else {
                        // All other fromPage values, including null and LITE, open the open-card
                        // result with an empty card level when it is null.
                        OpenCardResultActivity.openActivity(this@KycPoaVerificationActivity, mViewModel.cardLevel ?: "", "")
                        finish()
                    }
                }
            }

            // The upgrade query result is passed unchanged to the upgrade result screen before
            // this activity closes.
            queryCardUpgradeResultLiveData.observe(this@KycPoaVerificationActivity) {
                UpgradeCardResultActivity.openActivity(this@KycPoaVerificationActivity, it)
                finish()
            }
        }
    }

    override fun handleBackPressEvent() {
        callBack()
    }

    /**
     * Paging is the only way back between steps, so on page 0 back means leaving and needs
     * confirmation; on a later page it moves one step back.
     */
    private fun callBack() {
        mBinding.apply {
            val currentItem = vpContent.currentItem
            if (currentItem == 0) {
                showExitDialog()
            } else {
                vpContent.currentItem = currentItem - 1
            }
        }
    }

    /**
     * Appends content and then subStr, and colours only the subStr range with the contentPrimary
     * attribute colour: for content "ab" and subStr "cd", the span covers 2 to 4.
     */
    private fun buildSpannable(content: String, subStr: String): SpannedString {
        val sb = SpannableStringBuilder()
        sb.append(content)
        val color = unnamed.ColorResUtils.resolveAttrColor(this, com.torrovo.ui.R.attr.contentPrimary)
        val spandTim = ForegroundColorSpan(color)
        var tipsStart = sb.length
        sb.append(subStr)
        var tipsEnd = sb.length
        // INCLUSIVE_EXCLUSIVE gives the colour to text inserted at the span start but not to text
        // inserted at its end.
        sb.setSpan(spandTim, tipsStart, tipsEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return sb.toSpannedString()
    }

    private fun showExitDialog() {
        // The result is destructured into title, desc and stay. The upgrade and lite flows use
        // fixed upgrade strings. Other flows let the helper build desc and stay from cardBean and
        // the primary colour, with a new-card title.
        val (title, desc, stay) = if (mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD || mViewModel.fromPage == FROM_PAGE_LITE_OPEN_CARD) {
            DialogStyle(
                getString(R.string.applying_for_upgrade_card),
                getString(R.string.please_by_submit_address_verification),
                getString(R.string.enjoy_higher_spending_security_guarantee)
            )
        } else {
            CardKycExitDialogHelper.buildContentPair(
                this, mViewModel.cardBean,
                unnamed.ColorResUtils.resolveAttrColor(this, com.torrovo.ui.R.attr.contentPrimary)
            ).let { (desc, stay) ->
                DialogStyle(getString(R.string.applying_for_new_card), desc, stay)
            }
        }
        // isAddressUpgrade uses the same condition as the text choice. Both exit callbacks set
        // RESULT_OK and finish, so the caller cannot tell them apart.
        CardKycExitDialogHelper.showExitDialog(
            data = KycExitDataBean(
                cardLevel = mViewModel.cardLevel,
                isShowSubTip = false,
                isAddressUpgrade = mViewModel.fromPage == FROM_PAGE_UPGRADE_CARD || mViewModel.fromPage == FROM_PAGE_LITE_OPEN_CARD,
                title = title, desc = desc, stay = stay
            ),
            context = this,
            onTempExit = {
                setResult(RESULT_OK)
                finish()
            },
            onRetryNoSumsub = {
                setResult(RESULT_OK)
                finish()
            }
        )
    }
}
