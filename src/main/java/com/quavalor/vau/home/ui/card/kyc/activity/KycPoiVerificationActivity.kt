/*
 * Runs a three-step proof-of-identity flow as pages in a ViewPager2, with swiping turned off and
 * the first page taken from the launching intent. Intent extras are copied into the view model in
 * initParam, and initView reads jumpIndex from there, so initParam must run first. The view model
 * drives the flow: nextLiveData moves one page forward, and back presses move one page back or, on
 * the first page, open the exit dialog. When submitStateResultLiveData fires, the activity posts a
 * Sumsub event, opens the result screen and finishes. The progress bar is updated on every page
 * change.
 */
package com.quavalor.vau.home.ui.card.kyc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.home.databinding.ActivityKycPoiVerificationBinding
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoiVerificationApplicantFragment
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoiVerificationDocumentFragment
import com.quavalor.vau.home.ui.card.kyc.fragment.KycPoiVerificationUploadFragment
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.home.ui.card.utils.CardKycExitDialogHelper
import com.quavalor.vau.language.R
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import unnamed.ColorHelper
import unnamed.EventDispatcher
import unnamed.Logger
import unnamed.SumsubTargetEvent
import unnamed.init

/**
 * PoI 验证页
 */
class KycPoiVerificationActivity :
    BaseMvvmActivity<ActivityKycPoiVerificationBinding, KycPoiVerificationViewModel>() {

    companion object {
        // 传参
        private const val KEY_JUMP_INDEX = "key_jump_index"
        /**
         * createIntent and openActivity write these keys and initParam reads them back, so a
         * changed value must still match on both sides.
         */
        private const val KEY_CARD_LEVEL = "key_card_info"
        private const val KEY_CARD_DATA = "key_card_data"
        private const val KEY_SUMSUB_TARGET_TAG = "key_sumsub_target_tag"

        private const val TAG = "KycPoiVerificationActivity"

        /**
         * 获取跳转到PoI验证页的 Intent
         *
         * @param context 上下文
         * @param jumpIndex 跳转到的页面索引
         * 0 - 申请人信息页面
         * 1 - 证明文件页面
         * 2 - 上传文件页面
         * @param cardLevel 卡等级
         * @param cardBean 开卡数据Bean
         * @param sumsubTargetTag sumsub 目标标识
         */
        fun createIntent(
            context: Context,
            jumpIndex: Int = 0,
            cardLevel: String,
            cardBean: OpenCardBean?,
            sumsubTargetTag: String? = null,
        ): Intent {
            // Builds the same extras as openActivity but returns the Intent, so the caller decides
            // how to launch it.
            val intent = Intent(context, KycPoiVerificationActivity::class.java)
            intent.putExtra(KEY_JUMP_INDEX, jumpIndex)
            intent.putExtra(KEY_CARD_LEVEL, cardLevel)
            intent.putExtra(KEY_CARD_DATA, cardBean)
            intent.putExtra(KEY_SUMSUB_TARGET_TAG, sumsubTargetTag)
            return intent
        }

        /**
         * 启动PoI验证页
         *
         * @param context 上下文
         * @param jumpIndex 跳转到的页面索引
         * 0 - 申请人信息页面
         * 1 - 证明文件页面
         * 2 - 上传文件页面
         * @param cardLevel 卡等级
         * @param cardBean 开卡数据Bean
         * @param sumsubTargetTag sumsub 目标标识
         */
        fun openActivity(
            context: Context?,
            jumpIndex: Int = 0,
            cardLevel: String,
            cardBean: OpenCardBean?,
            sumsubTargetTag: String? = null,
        ) {
            // A null context makes this call do nothing, with no error.
            context ?: return
            val intent = Intent(context, KycPoiVerificationActivity::class.java)
            intent.putExtra(KEY_JUMP_INDEX, jumpIndex)
            intent.putExtra(KEY_CARD_LEVEL, cardLevel)
            // The bean goes in as a Parcelable, and null is accepted. initParam reads it back with
            // getParcelableExtra.
            intent.putExtra(KEY_CARD_DATA, cardBean)
            intent.putExtra(KEY_SUMSUB_TARGET_TAG, sumsubTargetTag)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved from a theme attribute the first time it is used. buildSpannable and the exit
     * dialog content both use it.
     */
    private val colorC1e1e1eCffffff by lazy {
        ColorHelper.getColor(
            this@KycPoiVerificationActivity,
            CommonR.attr.color_c1e1e1e_cffffff
        )
    }

    /**
     * The list order sets the page indices: 0 applicant, 1 document, 2 upload. jumpIndex and the
     * progress math rely on this order.
     */
    private val poiFragmentList: List<Fragment> by lazy {
        listOf(
            KycPoiVerificationApplicantFragment.newInstance(),
            KycPoiVerificationDocumentFragment.newInstance(),
            KycPoiVerificationUploadFragment.newInstance()
        )
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    /**
     * A system back press follows the same path as the header back icon.
     */
    override fun handleBackPressEvent() {
        callBack()
    }

    override fun initView() {
        mBinding.apply {
            vpContent.init(
                poiFragmentList,
                ArrayList(),
                supportFragmentManager,
                this@KycPoiVerificationActivity,
            )

            // With the limit equal to the page count (3), every page fragment stays created, so
            // moving back does not rebuild a page.
            vpContent.offscreenPageLimit = poiFragmentList.size
            // The user cannot swipe. Pages change only through nextLiveData and callBack.
            vpContent.isUserInputEnabled = false
            vpContent.currentItem = mViewModel.jumpIndex
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // If the extra is missing, the flow starts on the first page.
        mViewModel.jumpIndex = intent?.getIntExtra(KEY_JUMP_INDEX, 0) ?: 0
        mViewModel.cardLevel = intent?.getStringExtra(KEY_CARD_LEVEL)
        mViewModel.cardBean = intent?.getParcelableExtra<OpenCardBean>(KEY_CARD_DATA)
        mViewModel.sumsubTargetTag = intent?.getStringExtra(KEY_SUMSUB_TARGET_TAG)
    }

    override fun initListener() {
        mBinding.apply {
            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // For 3 pages, position 0 gives 100 / 3 * 1 = 33 and position 1 gives 66. The
                    // last page is set to 100 directly, because the integer division would leave
                    // it at 99.
                    val size = mBinding.vpContent.adapter?.itemCount ?: return
                    mBinding.progressBar.progress = if (position != size - 1) {
                        100 / size * (position + 1)
                    } else {
                        100
                    }
                }
            })

            headerBar.setStartBackIconClickListener {
                callBack()
            }

            headerBar.setEndIcon1ClickListener {
                openActivity(HelpCenterActivity::class.java)
            }

            headerBar.setEndIconClickListener {
                showExitDialog()
            }
        }
    }

    override fun initData() {
        mViewModel.requestGetAllLastProof(false)
        mViewModel.requestGetDataApi()
    }

    /**
     * On the first page, back asks whether to leave the flow. On any later page, it steps back one
     * page.
     */
    private fun callBack() {
        val currentItem = mBinding.vpContent.currentItem
        if (currentItem == 0) {
            showExitDialog()
        } else {
            mBinding.vpContent.currentItem = currentItem - 1
        }
    }

    override fun createObserver() {
        // 申请人信息/证明文件/上传文件 跳转下一页
        mViewModel.nextLiveData.observe(this) { pageIndex ->
            val adapter = mBinding.vpContent.adapter
            // No adapter means the pager is not set up yet, so the event is ignored.
            adapter ?: return@observe

            val size = adapter.itemCount
            val currentItem = mBinding.vpContent.currentItem
            Logger.log(TAG, "size:$size, currentItem:$currentItem")
            // The keyboard is hidden first so it does not stay open over the next page.
            KeyboardUtil.hideKeyboard(this.window)
            // The index is clamped to the last page. With size 3 and currentItem 2, nextItem
            // becomes 3 and is cut back to 2, so a repeated event on the upload page keeps it
            // there.
            var nextItem = currentItem + 1
            if (nextItem >= size) {
                nextItem = size - 1
            }
            mBinding.vpContent.currentItem = nextItem
        }

        // 提交结果返回后进入结果页
        mViewModel.submitStateResultLiveData.observe(this) { poiProofResultBean: KycPoiProofResultBean? ->
            Logger.log(TAG, "进入poi 进结果页")
            // The event carries the tag from the intent, which may be null, and is posted before
            // the result screen opens.
            val openSumsub = SumsubTargetEvent(mViewModel.sumsubTargetTag)
            EventDispatcher.instance.post(openSumsub)
            // If the result bean or its walletPoi is null, both status and notes are passed on as
            // null.
            val state = poiProofResultBean?.walletPoi?.status
            val processedNotes = poiProofResultBean?.walletPoi?.processedNotes
            val kycResultBean = KycResultBean(
                "kyc_type_poi",
                state,
                mViewModel.cardBean,
                processedNotes
            )
            KycResultActivity.openActivity(this, kycResultBean)
            // Finishing removes this flow from the back stack, so back from the result screen does
            // not return here.
            finish()
        }
    }

    /**
     * Appends content as plain text and then subStr in the themed color. The span covers only
     * subStr: with "abc" and "de", it spans 3 to 5. INCLUSIVE_EXCLUSIVE means text inserted at the
     * span start also takes the color.
     */
    private fun buildSpannable(content: String, subStr: String): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(content)
        val span = ForegroundColorSpan(colorC1e1e1eCffffff)
        val start = builder.length
        builder.append(subStr)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    private fun showExitDialog() {
        // 构造带颜色的退出弹窗内容
        val contentPair = CardKycExitDialogHelper.buildContentPair(
            this,
            mViewModel.cardBean,
            colorC1e1e1eCffffff
        )
        // The dialog gets the card level, two fixed flags, the title string and the two parts of
        // contentPair. On confirm, the lambda sets RESULT_OK and finishes, so a caller that
        // launched this activity for a result sees the exit.
        CardKycExitDialogHelper.showExitDialog(
            KycExitDataBean(
                mViewModel.cardLevel,
                true,
                false,
                getString(R.string.applying_for_new_card),
                contentPair.first,
                contentPair.second
            ),
            this,
            {
                setResult(RESULT_OK)
                finish()
            }
        )
    }

}
