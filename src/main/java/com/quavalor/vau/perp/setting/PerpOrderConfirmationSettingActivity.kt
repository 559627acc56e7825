/*
 * Shows the perp order-confirmation preferences as a list and saves each toggle through the view
 * model. initData asks the view model to fetch the stored preferences. When prefLoadedLiveData
 * fires, the adapter redraws every row and the content container is shown. Each checkbox change
 * goes to saveOrderConfirm, and any value from prefRevertLiveData is passed to refreshItem to
 * redraw that row.
 */
package com.quavalor.vau.perp.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.perp.setting.viewmodel.PerpOrderConfirmSettingViewModel
import com.quavalor.vau.trade.databinding.TradeActivityPerpOrderConfirmationSettingBinding
import unnamed.PerpOrderConfirmAdapter

class PerpOrderConfirmationSettingActivity : BaseMvvmActivity<TradeActivityPerpOrderConfirmationSettingBinding, PerpOrderConfirmSettingViewModel>() {

    /**
     * One adapter instance, created with the activity, is used by the list, the check listener and
     * both observers.
     */
    private val adapter = PerpOrderConfirmAdapter()

    override fun initData() {
        mViewModel.fetchUserPref()
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        
        mBinding.rvOrderConfirm.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@PerpOrderConfirmationSettingActivity.adapter
            // 禁用RecyclerView的默认动画
            itemAnimator = null
        }
        
        adapter.setOnCheckedChange { item, isChecked ->
            mViewModel.saveOrderConfirm(item, isChecked)
        }
        
        mViewModel.prefLoadedLiveData.observe(this) {
            adapter.refreshAll()
            // The content container is made visible only here, after the adapter has redrawn with
            // the loaded preferences.
            mBinding.llContent.visibility = View.VISIBLE
        }

        mViewModel.prefRevertLiveData.observe(this) {
            adapter.refreshItem(it)
        }
    }

}
