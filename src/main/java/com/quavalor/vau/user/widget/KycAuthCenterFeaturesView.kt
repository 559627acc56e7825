/*
 * A vertical list of feature labels that hides itself when it has nothing to show. setFeatures
 * passes integer codes to the adapter, and the adapter turns each code into a localized label. The
 * init block sets the orientation, a linear layout manager, the adapter and 8dp item spacing. The
 * first binding access in that block is what inflates the layout.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.databinding.AccountLayoutKycAuthCenterFeaturesViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DensityUtils2
import unnamed.SpacingItemDecoration

/**
 * 认证中心功能列表
 */
class KycAuthCenterFeaturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent = true makes the layout a child of this LinearLayout, so the
     * vertical orientation set in init applies to it.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountLayoutKycAuthCenterFeaturesViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val featureAdapter by lazy(LazyThreadSafetyMode.NONE) { FeatureAdapter() }

    init {
        orientation = VERTICAL
        mBinding.rvFeatures.layoutManager = LinearLayoutManager(context)
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.rvFeatures.addItemDecoration(SpacingItemDecoration(DensityUtils2.dp2px(8)))
    }

    /**
     * Null is treated as an empty list. Either way the view goes GONE; any non-empty list makes it
     * VISIBLE. For example, setFeatures(listOf(1, 7)) shows two rows with the
     * trading_account_deposit and v_wallet_deposit strings.
     */
    fun setFeatures(data: List<Int>? = null) {
        val features = data ?: emptyList()
        featureAdapter.setList(features)
        visibility = if (features.isEmpty()) GONE else VISIBLE
    }

    class FeatureAdapter : BaseQuickAdapter<Int, BaseViewHolder>(UserR.layout.account_item_kyc_auth_center_features) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            // The code is converted to a string before matching, so getLabel compares against "1"
            // to "8".
            holder.setText(UserR.id.tvFeature, getLabel(item.toString()))
        }

        /**
         * Codes 1, 2, 6, 7 and 8 take strings from com.torbedex.config.R, while 3, 4, 5 and the
         * fallback use the language module. Any other code, such as 0 or 9, is labelled
         * wallet_withdrawal instead of being left blank.
         */
        fun getLabel(it: String) = when(it){
            "1"->context.getString(com.torbedex.config.R.string.trading_account_deposit)                //入金
            "2"->context.getString(com.torbedex.config.R.string.trading_account_withdrawal)             //出金
            "3"->context.getString(R.string.live_trading)                             //实盘交易
            "4"->context.getString(R.string.open_live_trading_account)                //开设实盘账户
            "5"->context.getString(R.string.open_additional_account)                  //开设更多账户
            "6"->context.getString(com.torbedex.config.R.string.v_wallet_convert)                       //兑换
            "7"->context.getString(com.torbedex.config.R.string.v_wallet_deposit)                       //V钱包入金
            "8"->context.getString(com.torbedex.config.R.string.v_wallet_withdrawal)                    //V钱包出金
            else->context.getString(R.string.wallet_withdrawal)
        }
    }
}
