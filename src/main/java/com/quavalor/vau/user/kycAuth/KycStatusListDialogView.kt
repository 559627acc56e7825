/*
 * Shows KYC verification status items in a list and controls which item buttons are enabled.
 * setData runs the items through updateButtonEnabled. The adjusted list then goes to an adapter
 * that forwards button clicks to the callback passed to the constructor.
 */
package com.quavalor.vau.user.kycAuth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.accountApi.dto.KycVerifyStatusItem
import com.quavalor.vau.user.databinding.LayoutKycStatusListDialogViewBinding
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.KycBusinessStatus
import unnamed.KycVerifyStatusAdapter
import unnamed.SpacingItemDecoration
import unnamed.VerificationLevel

class KycStatusListDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val onItemButtonClick: ((KycVerifyStatusItem) -> Unit)? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view on first access, which the init block triggers. The binding's root
     * serves as the list that receives the adapter.
     */
    private val mBinding: LayoutKycStatusListDialogViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutKycStatusListDialogViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val mAdapter: KycVerifyStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        KycVerifyStatusAdapter(onItemButtonClick)
    }

    init {
        mBinding.root.setAdapter(mAdapter)
        mBinding.root.addItemDecoration(
            SpacingItemDecoration(Dimens.ContainerSpacing.spacing(), DensityUtils.dpToPx(0))
        )
    }

    /**
     * While an unverified LV1 item exists, every non-LV1 button is disabled. While an unverified
     * POI item exists, POF buttons are disabled. Other buttons keep their state, and a null state
     * is treated as false.
     */
    private fun updateButtonEnabled(list: List<KycVerifyStatusItem>): List<KycVerifyStatusItem> {
        val hasLv1 = list.any {
            it.getItemTypeValue(it.businessType) == VerificationLevel.LV1.value && it.businessStatus != KycBusinessStatus.VERIFIED
        }//是否存在未通过的lv1
        val hasFre = list.any {
            it.getItemTypeValue(it.businessType) == VerificationLevel.POI.value && it.businessStatus != KycBusinessStatus.VERIFIED
        }//是否存在未通过的POI
        if (!hasLv1 && !hasFre) return list//都不存在时按钮状态不变
        return list.map {
            // && binds tighter than ||. Example: with LV1 verified, POI pending and POF enabled,
            // hasLv1 is false and hasFre is true, so only the POF button becomes false.
            val isCanPrivateLevel1: Boolean =
                if (hasLv1 && it.getItemTypeValue(it.businessType) != VerificationLevel.LV1.value
                    || hasFre && it.getItemTypeValue(it.businessType) == VerificationLevel.POF.value
                ) {
                    false
                } else {
                    it.isButtonEnabled == true
                }
            // Only changed items are copied, so unchanged items keep their original instances.
            if (isCanPrivateLevel1 != it.isButtonEnabled) {
                it.copy(isButtonEnabled = isCanPrivateLevel1)
            } else {
                it
            }
        }
    }

    fun setData(items: List<KycVerifyStatusItem>) {
        mAdapter.setItems(updateButtonEnabled(items))
    }
}
