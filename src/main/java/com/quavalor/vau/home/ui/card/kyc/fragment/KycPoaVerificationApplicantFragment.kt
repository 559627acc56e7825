/*
 * Collects the applicant's details for a proof-of-address step and stores them in the poaParamsMap
 * of a view model shared with the host activity. Nationality and country of residence are chosen
 * in separate picker activities, which both return through one result launcher. When
 * poaDataLiveData emits, every field and its map entries are prefilled. On submit, city and
 * address are copied from the inputs and 1 is posted to nextLiveData.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.district.selectNation.NewSelectNationalityActivity
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationApplicantBinding
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.user.register.page.NewSelectCountryResidenceActivity
import unnamed.ThemeAttrUtil
import unnamed.VerifyHandler
import unnamed.orDefault

@StabilityInferred(parameters = 0)
class KycPoaVerificationApplicantFragment : BaseMvvmBindingFragment<FragmentKycPoaVerificationApplicantBinding>() {

    companion object {
        /**
         * The launcher callback reads these codes back from the "requestCode" extra, so the two
         * values must stay distinct.
         */
        private const val REQUEST_CODE_RESIDENCE = 0xaa
        private const val REQUEST_CODE_NATIONALITY = 0xab
        fun newInstance(): KycPoaVerificationApplicantFragment {
            return KycPoaVerificationApplicantFragment()
        }
    }

    /**
     * Scoped to the activity, so the same poaParamsMap instance is visible to any other fragment
     * in the host that uses this view model.
     */
    private val viewModel: KycPoaVerificationViewModel by activityViewModels()
    private var verifyHandler: VerifyHandler = VerifyHandler()

    // Shared launcher for the residence and nationality pickers, told apart by the returned request code
    private val lanucher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A result with no "requestCode" extra reads as -1, which matches neither code, so
            // that result changes nothing.
            if (it.data?.getIntExtra("requestCode", -1) == REQUEST_CODE_RESIDENCE) {
                val name = it.data?.getStringExtra("name")
                val id = it.data?.getStringExtra("id")
                mBinding.viewEtCountryResidence.setText(name.orDefault())
                // The id and the display name are stored as a pair, so both come from the same
                // picker result.
                viewModel.poaParamsMap["country_id"] = id.orDefault()
                viewModel.poaParamsMap["country"] = name.orDefault()
            } else if (it.data?.getIntExtra("requestCode", -1) == REQUEST_CODE_NATIONALITY) {
                val data = it.data?.getSerializableExtra("select_nationality_data")
                // Only a SelectNationalityObjDetail is applied; a missing extra or an extra of any
                // other type leaves the field and the map unchanged.
                if(data !=null && data is SelectNationalityObjDetail){
                    val obj = data as SelectNationalityObjDetail
                    mBinding.viewEtNationality.setText(obj.nationality.orDefault())
                    viewModel.poaParamsMap["nationality_id"]=obj.id.orDefault()
                    viewModel.poaParamsMap["nationality"]=obj.nationality.orDefault()
                }
            }
        }
    }

    override fun initView() {
        mBinding.viewEtNationality.setTarget(lanucher) {
            Intent(context, NewSelectNationalityActivity::class.java).also {
                it.putExtras(bundleOf("requestCode" to REQUEST_CODE_NATIONALITY))
            }
        }
        // The request code given to createIntent here is the value the launcher callback compares
        // against REQUEST_CODE_RESIDENCE.
        mBinding.viewEtCountryResidence.setTarget(lanucher){
            NewSelectCountryResidenceActivity.createIntent(this.requireContext(),"from_not_asic_lv1",REQUEST_CODE_RESIDENCE)
        }
        mBinding.viewEtCityResidence.setEtMaxLength(255)
        mBinding.viewEtAddress.setEtMaxLength(500)
        // The onSubmit block is given to VerifyHandler together with tvNext as the submit view;
        // the country of residence view is not among the views added here.
        verifyHandler.addViews(mBinding.viewEtNationality,mBinding.viewEtCityResidence,mBinding.viewEtAddress)
            .setSubmitView(mBinding.tvNext).setOnSubmit {
                viewModel.poaParamsMap["city"] = mBinding.viewEtCityResidence.text()
                viewModel.poaParamsMap["address"] = mBinding.viewEtAddress.text()
                KeyboardUtil.hideKeyboard(activity)
                // Posting 1 on the activity-scoped nextLiveData reaches every observer of this
                // view model, not only this fragment.
                viewModel.nextLiveData.postValue(1)
            }
    }

    override fun createObserver() {
        // Each null field becomes an empty string in both the view and the map, so the map never
        // keeps an older value for these keys after a prefill.
        viewModel.poaDataLiveData.observe(viewLifecycleOwner){
            if(it!=null){
                val obj = it.obj
                if(obj!=null){
                    mBinding.viewEtNationality.setText(obj.nationalityName?:"")
                    viewModel.poaParamsMap["nationality"] = obj.nationalityName?:""
                    viewModel.poaParamsMap["nationality_id"] = obj.nationalityId?:""
                    mBinding.viewEtCountryResidence.setText(obj.countryName?:"")
                    viewModel.poaParamsMap["country"] = obj.countryName?:""
                    viewModel.poaParamsMap["country_id"] = obj.countryId?:""
                    // A prefilled country of residence is locked against editing
                    if(mBinding.viewEtCountryResidence.text().isNotEmpty()){
                        mBinding.viewEtCountryResidence.setEnabled(false)
                        mBinding.viewEtCountryResidence.setEnableEdit(false)
                        mBinding.viewEtCountryResidence.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
                        mBinding.viewEtCountryResidence.setEditTextColor(
                            ThemeAttrUtil.getColor(
                                context as Activity, R.attr.color_c731e1e1e_c61ffffff)
                        )
                    }
                    mBinding.viewEtCityResidence.setText(obj.suburb?:"")
                    mBinding.viewEtAddress.setText(obj.address?:"")
                }
            }
        }
        viewModel.poaProofResult2LiveData.observe(this){
            // If the result is null or its custom_pending_reason is null or empty, the rejection
            // box is hidden.
            if(it?.custom_pending_reason.isNullOrEmpty()){
                mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
            }else{
                mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                mBinding.inRejectReason.tvReason.setText(it?.custom_pending_reason)
            }
        }
    }

    override fun initListener() {

    }
}
