/*
 * Shows the outcome of a proof-of-identity (POI) or proof-of-address (POA) check and sends the
 * user to the next screen. The caller's `openActivity` puts the result bean, card level, card id
 * and source page into the intent. `initParam` copies these into the view model, and `initView`
 * picks the success, rejected or pending layout from the bean's status. The header end icon and
 * `tvNext` both call `goNext`, which runs the same status split to choose where to go next. For a
 * POA result reached from the card-upgrade page, navigation waits for the view model's
 * upgrade-result LiveData, and the observer then opens the upgrade result screen and finishes.
 */
package com.quavalor.vau.home.ui.card.kyc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.databinding.ActivityKycResultBinding
import com.quavalor.vau.home.ui.card.kyc.vm.KycResultViewModel
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.home.ui.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity

@StabilityInferred(parameters = 0)
class KycResultActivity : BaseMvvmActivity<ActivityKycResultBinding, KycResultViewModel>() {

    companion object {
        //key
        private const val KEY_KYC_RESULT_DATA = "key_kyc_result_data"

        private const val KEY_CARD_LEVEL = "key_card_level"

        private const val KEY_CARD_ID = "key_card_id"

        private const val KEY_FROM_PAGE = "key_from_page"

        const val KYC_TYPE_POI = "kyc_type_poi"

        const val KYC_TYPE_POA = "kyc_type_poa"

        /**
         * Does nothing when `context` is null. Card level and card id default to an empty string,
         * while `fromPage` is never null. The bean is stored as a Parcelable extra and read back
         * in `initParam`.
         */
        fun openActivity(
            context: Context?,
            kycResultBean: KycResultBean,
            cardLevel: String? = "",
            cardId: String? = "",
            fromPage: String = "",
        ) {
            context?.let {
                val intent = Intent(context, KycResultActivity::class.java)
                intent.putExtra(KEY_KYC_RESULT_DATA, kycResultBean)
                intent.putExtra(KEY_CARD_LEVEL, cardLevel)
                intent.putExtra(KEY_CARD_ID, cardId)
                intent.putExtra(KEY_FROM_PAGE, fromPage)
                context.startActivity(intent)
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra leaves the bean null. `initView` and `goNext` then match neither status,
        // so they fall to the pending branch with the address (non-POI) texts.
        mViewModel.kycResultBean = intent.getParcelableExtra(KEY_KYC_RESULT_DATA)
        mViewModel.fromPage = intent.getStringExtra(KEY_FROM_PAGE)
        mViewModel.cardId = intent.getStringExtra(KEY_CARD_ID)
        mViewModel.cardLevel = intent.getStringExtra(KEY_CARD_LEVEL)
    }

    override fun initView() {
        val kycResultBean = mViewModel.kycResultBean
        // Any `kycType` other than `KYC_TYPE_POI`, null included, is handled as an address check.
        val kycTypePoi = kycResultBean?.kycType == KYC_TYPE_POI
        if (kycResultBean?.status == "2") {
            //成功
            updateSuccessful(kycTypePoi)
        } else if (kycResultBean?.status == "3") {
            //失败
            updateReject(kycTypePoi, kycResultBean.processedNotes ?: "")
        } else {
            //审核中
            updatePending(kycTypePoi)
        }
        // The back icon is hidden, so the user leaves through the confirm or resubmit actions,
        // which run `goNext`.
        mBinding.headerBar.setStartBackIconVisible(false)
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    private fun updateSuccessful(kycTypePoi: Boolean) {
        //update header
        mBinding.ivHeaderIcon.setImageResource(drawable.img_open_card_result_header_icon)
        mBinding.tvResultTitle.text = getString(
            if (kycTypePoi) R.string.your_identity_verification_is_successful
            else R.string.your_address_verification_is_successful
        )
        mBinding.tvNext.text = getString(R.string.confirm)
        mBinding.tvResultDesc.visibility = View.GONE
        mBinding.llReasonContainer.visibility = View.GONE
    }

    /**
     * The pending layout differs only in the title and whether the description shows. Only the
     * address case adds the extra description line.
     */
    private fun updatePending(kycTypePoi: Boolean) {
        //update header
        mBinding.ivHeaderIcon.setImageResource(drawable.img_open_card_circle_progress)
        mBinding.tvNext.text = getString(R.string.confirm)
        mBinding.llReasonContainer.visibility = View.GONE
        if (kycTypePoi) {
            mBinding.tvResultTitle.text = getString(R.string.your_identity_verification_under_review)
            mBinding.tvResultDesc.visibility = View.GONE
        } else {
            mBinding.tvResultTitle.text = getString(R.string.your_address_verification_under_review)
            mBinding.tvResultDesc.visibility = View.VISIBLE
            mBinding.tvResultDesc.text = getString(R.string.your_level_2_3_verification)
        }
    }

    /**
     * Only an identity rejection shows the reason container, filled with the server's notes or an
     * empty string. An address rejection hides the container and shows generic resubmit text.
     */
    private fun updateReject(kycTypePoi: Boolean, processedNotes: String) {
        //update header
        mBinding.ivHeaderIcon.setImageResource(drawable.img_open_card_circle_reject)
        mBinding.tvNext.text = getString(R.string.resubmit)
        mBinding.tvResultDesc.visibility = View.VISIBLE
        if (kycTypePoi) {
            //failed
            mBinding.llReasonContainer.visibility = View.VISIBLE
            mBinding.tvReason.text = processedNotes
            mBinding.tvResultTitle.text = getString(R.string.your_identity_verification_is_rejected)
            mBinding.tvResultDesc.text = getString(R.string.your_application_could_be_processed)
        } else {
            //failed
            mBinding.llReasonContainer.visibility = View.GONE
            mBinding.tvResultTitle.text = getString(R.string.your_address_verification_is_rejected)
            mBinding.tvResultDesc.text = getString(R.string.please_resubmit_your_specified_requirements)
        }
    }

    override fun initListener() {
        //help click
        mBinding.headerBar.setEndIcon1ClickListener {
            openActivity(HelpCenterActivity::class.java)
        }
        //next click
        mBinding.headerBar.setEndIconClickListener {
            goNext()
        }
        //next click
        mBinding.tvNext.setOnClickListener {
            goNext()
        }
    }


    /**
     * This must use the same status values as `initView` so the action matches the shown button
     * text. A pending result reuses the success handlers: a pending POI just closes, and a pending
     * POA goes on like a successful one.
     */
    private fun goNext() {
        val kycResultBean = mViewModel.kycResultBean
        val isPoi = kycResultBean?.kycType == KYC_TYPE_POI
        if (kycResultBean?.status == "2") {
            //成功
            if (isPoi) {
                clickHandlePoiSuccessful()
            } else {
                clickHandlePoaSuccessful()
            }
        } else if (kycResultBean?.status == "3") {
            //失败
            if (isPoi) {
                clickHandlePoiReject()
            } else {
                clickHandlePoaReject()
            }
        } else {
            //审核中
            if (isPoi) {
                clickHandlePoiSuccessful()
            } else {
                clickHandlePoaSuccessful()
            }
        }
    }

    private fun clickHandlePoiSuccessful() {
        finish()
    }

    /**
     * Reopens identity verification with the stored card level (empty if null) and the bean's card
     * bean. It then finishes so this result page is not left on the back stack.
     */
    private fun clickHandlePoiReject() {
        //next
        KycPoiVerificationActivity.openActivity(this, 1, mViewModel.cardLevel ?: "", mViewModel.kycResultBean?.cardBean)
        finish()
    }

    private fun clickHandlePoaSuccessful() {
        // This check is an exact string match against the source page passed in `openActivity`.
        // Any other value, including null, takes the open-card route.
        if (mViewModel.fromPage == "from_page_upgrade_card") {
            // The screen does not finish here. It stays open until
            // `queryCardUpgradeResultLiveData` emits, and then the observer in `createObserver`
            // navigates and finishes.
            mViewModel.requestQueryCardUpgradeResult()
        } else {
            OpenCardResultActivity.openActivity(this, mViewModel.cardLevel ?: "", "")
            finish()
        }
    }

    private fun clickHandlePoaReject() {
        val cardLevel = mViewModel.cardLevel ?: ""
        val fromPage = mViewModel.fromPage ?: ""
        val cardId = mViewModel.cardId
        val kycResultBean = mViewModel.kycResultBean
        // The card id is passed as is, possibly null, while the card level and source page fall
        // back to an empty string.
        KycPoaVerificationActivity.openActivity(this, 1, cardLevel, fromPage, cardId, kycResultBean?.cardBean)
        finish()
    }

    override fun createObserver() {
        // Every emission opens the upgrade result screen with the emitted value and closes this
        // one. The only trigger shown is the upgrade branch of `clickHandlePoaSuccessful`.
        mViewModel.queryCardUpgradeResultLiveData.observe(this) {
            UpgradeCardResultActivity.openActivity(this, it)
            finish()
        }
    }
}
