/*
 * Fragment for the applicant step of a proof-of-address flow, which collects nationality, country
 * of residence, city and street address into the activity-scoped view model's poaParamsMap. Data
 * reaching it through the view model's LiveData prefills the fields and shows any pending reason.
 * Nationality and country are chosen in other activities whose results come back through one
 * launcher, told apart by a requestCode extra. When the validator allows it, tapping next saves
 * the typed city and address and posts 1 to nextLiveData.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.district.selectNation.NewSelectNationalityActivity
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.business.kyc.bean.LastIdentifiyProofResultObjBean
import com.quavalor.vau.business.kyc.bean.PoaDataResultBean
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.wallet.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationApplicantBinding
import unnamed.CheckGroupBinder
import unnamed.ColorResolver
import unnamed.IntentProvider
import unnamed.PassThroughResultContract
import unnamed.ServiceLocator
import unnamed.stringOrDefault

/**
 * Description: 住址中第一个填写申请人地址的页面
 */
class KycPoaVerificationApplicantFragment :
    BaseMvvmBindingFragment<FragmentKycPoaVerificationApplicantBinding>() {

    /**
     * Scoped to the activity, so poaParamsMap and the LiveData are shared with the other fragments
     * of the same activity.
     */
    private val viewModel: KycPoaVerificationViewModel by activityViewModels()
    private val formValidator = CheckGroupBinder()

    override fun onObserverData() {
        viewModel.poaDataLiveData.observe(viewLifecycleOwner) { result ->
            bindPoaData(result)
        }
        viewModel.poaProofResult2LiveData.observe(viewLifecycleOwner) {
            bindPendingReason(it)
        }
    }

    override fun initView() {
        // The picker intent carries requestCode 171, and the result handler reads requestCode back
        // from the returned data to choose the nationality branch.
        binding.viewEtNationality.setTarget(activityResultLauncher) {
            val intent = Intent(this.context, NewSelectNationalityActivity::class.java)
            intent.putExtras(bundleOf("requestCode" to 171))
            intent
        }

        // If no IntentProvider is found or it returns no intent, the country field gets no target.
        // The 170 passed here is the value the result handler matches for the country branch.
        ServiceLocator.get(IntentProvider::class.java)?.createIntent(requireContext(), "from_not_asic_lv1", 170)?.let { intent ->
            binding.viewEtCountryResidence.setTarget(activityResultLauncher) {
                intent
            }
        }

        binding.viewEtCityResidence.setEtMaxLength(255)
        binding.viewEtAddress.setEtMaxLength(500)

        // The validator tracks only nationality, city and address, so the country of residence
        // does not affect whether next can be used.
        formValidator.setItems(binding.viewEtNationality, binding.viewEtCityResidence, binding.viewEtAddress)
            .setView(binding.tvNext)
            .setAction {
                // Nationality and country are stored when bound or picked, so only the typed city
                // and address are read at tap time.
                viewModel.poaParamsMap["city"] = binding.viewEtCityResidence.text()
                viewModel.poaParamsMap["address"] = binding.viewEtAddress.text()
                KeyboardUtil.getInstance().hideKeyboardForActivity(activity)
                viewModel.nextLiveData.postValue(1)
            }
    }

    override fun onViewReady() {
    }

    private fun bindPoaData(poaDataResultBean: PoaDataResultBean?) {
        // A null result or a null obj leaves every field and map entry as it was.
        if (poaDataResultBean == null) return
        val poaObj = poaDataResultBean.obj ?: return

        binding.viewEtNationality.setText(poaObj.nationalityName.orEmpty())
        viewModel.poaParamsMap["nationality"] = poaObj.nationalityName.orEmpty()
        viewModel.poaParamsMap["nationality_id"] = poaObj.nationalityId.orEmpty()

        binding.viewEtCountryResidence.setText(poaObj.countryName.orEmpty())
        viewModel.poaParamsMap["country"] = poaObj.countryName.orEmpty()
        viewModel.poaParamsMap["country_id"] = poaObj.countryId.orEmpty()

        // A country is locked only when the server supplied one. For example, a null countryName
        // becomes an empty string, and the field stays editable.
        if (binding.viewEtCountryResidence.text().length > 0) {  // 灰色不能编辑
            binding.viewEtCountryResidence.setEnabled(false)
            binding.viewEtCountryResidence.setEnableEdit(false)
            binding.viewEtCountryResidence.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
            binding.viewEtCountryResidence.setEditTextColor(ColorResolver.resolve(context as Activity, R.attr.color_c731e1e1e_c61ffffff))
        }

        binding.viewEtCityResidence.setText(poaObj.suburb.orEmpty())
        binding.viewEtAddress.setText(poaObj.address.orEmpty())
    }

    private fun bindPendingReason(it: LastIdentifiyProofResultObjBean?) {
        // A null bean and a null or empty reason both hide the reason box.
        if (it?.custom_pending_reason.isNullOrEmpty()) {
            binding.inRejectReason.llReasonContainer.visibility = View.GONE
        } else {
            binding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
            binding.inRejectReason.tvReason.text = it?.custom_pending_reason
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires; initView only hands it to the pickers.
     */
    private val activityResultLauncher = registerForActivityResult(PassThroughResultContract()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Without data this is null, and a missing extra gives -1, so neither value
                // matches a branch and the result is ignored.
                val requestCode = result.data?.getIntExtra("requestCode", -1)
                if (requestCode == 170) {
                    val name = result.data?.getStringExtra("name")
                    val id = result.data?.getStringExtra("id")
                    binding.viewEtCountryResidence.setText(name.stringOrDefault())
                    viewModel.poaParamsMap["country_id"] = id.stringOrDefault()
                    viewModel.poaParamsMap["country"] = name.stringOrDefault()
                } else if (requestCode == 171) {
                    val selectNationalityObjDetail = result.data?.getSerializableExtra("select_nationality_data")
                    // Only a SelectNationalityObjDetail payload is applied; anything else leaves
                    // the nationality unchanged.
                    if (selectNationalityObjDetail != null && selectNationalityObjDetail is SelectNationalityObjDetail) {
                        binding.viewEtNationality.setText(selectNationalityObjDetail.nationality.stringOrDefault())
                        viewModel.poaParamsMap["nationality_id"] = selectNationalityObjDetail.id.stringOrDefault()
                        viewModel.poaParamsMap["nationality"] = selectNationalityObjDetail.nationality.stringOrDefault()
                    }

                }
            }
        }

    companion object {
        fun newInstance() = KycPoaVerificationApplicantFragment()
    }
}
