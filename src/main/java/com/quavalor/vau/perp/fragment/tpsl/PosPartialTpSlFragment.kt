/*
 * Partial TP/SL form that initializes once from the host's first combined position, product and
 * drafts emission, then forwards live product updates, and on submit either dismisses the host
 * dialog or hands it the edit result. The initialized flag orders the two observers, so product
 * updates are ignored until setup has run.
 */
package com.quavalor.vau.perp.fragment.tpsl

import androidx.fragment.app.Fragment
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import unnamed.TpSlBizType

class PosPartialTpSlFragment : BaseTpSlFragment() {

    companion object {
        fun newInstance(): Fragment = PosPartialTpSlFragment()
    }

    override fun onInitDataFinished() {
        observeCombinedData()
        observeWsProduct()
    }

    private var initialized = false

    override fun onValidateAndSubmit() {
        val result = validationViewModel.validate()
        // Only a failure with this exact code closes the dialog; other failures fall through and
        // nothing is submitted.
        if (result is ValidateResult.Failure && result.code == 1073741824) {
            hostViewModel.dismissDialog()
            return
        }
        if (result is ValidateResult.Success) {
            hostViewModel.submitResult(result.data as TpSlEditResult)
        }
    }

    private fun observeWsProduct() {
        hostViewModel.wsProductLiveData.observe(viewLifecycleOwner) { newData ->
            if (!initialized) return@observe
            onProductUpdated(newData)
        }
    }

    private fun observeCombinedData() {
        hostViewModel.partialCombinedData.observe(viewLifecycleOwner) { triple ->
            val (position, product, drafts) = triple
            if (initialized) return@observe
            val bizType =
                if (drafts.isEmpty())
                    TpSlBizType.CREATE_PARTIAL
                else
                    TpSlBizType.EDIT_POSITION_PARTIAL

            val context = TpSlInitContext.createFromPosition(
                bizType,
                position,
                product,
                PerpTpSlVolumeType.BATCH.value
            )
            initTpSl(context, product)
            initialized = true
        }
    }
}
