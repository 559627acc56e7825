/*
 * Shows two two-column grids of feature labels, one for live trading and one for a crypto wallet.
 * Each grid has its own title, and both are hidden together when that grid's list is null or
 * empty. Both grids use the FeatureTextAdapter type to map integer codes to labels. Each setter
 * re-evaluates visibility, hiding the binding's root once both grids are gone.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.databinding.LayoutKycAuthFeaturesViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DensityUtils2
import unnamed.SpacingItemDecoration

class KycAuthFeaturesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

        private val mBinding by lazy(LazyThreadSafetyMode.NONE) {  LayoutKycAuthFeaturesViewBinding.inflate(LayoutInflater.from(context),this,true)  }

        /**
         * Separate adapter instances let each grid hold its own list.
         */
        private val liveTradingAdapter by lazy(LazyThreadSafetyMode.NONE) { FeatureTextAdapter() }
        private val cryptoWalletAdapter by lazy(LazyThreadSafetyMode.NONE) { FeatureTextAdapter() }

        init {
            // A span count of 2 lays each grid out in two columns.
            mBinding.rvLiveTrading.layoutManager = GridLayoutManager(context, 2)
            mBinding.rvCryptoWallet.layoutManager = GridLayoutManager(context, 2)
            mBinding.rvLiveTrading.adapter = liveTradingAdapter
            mBinding.rvLiveTrading.addItemDecoration(SpacingItemDecoration(DensityUtils2.dp2px(12)))
            mBinding.rvCryptoWallet.adapter = cryptoWalletAdapter
            mBinding.rvCryptoWallet.addItemDecoration(SpacingItemDecoration(DensityUtils2.dp2px(12)))

        }

        private fun updateVisibility(){
            // This sets the visibility of the binding's root, not of this ConstraintLayout itself.
            // It stays VISIBLE while either grid is not GONE.
            mBinding.root.visibility = if (mBinding.rvLiveTrading.visibility != GONE || mBinding.rvCryptoWallet.visibility != GONE) VISIBLE else GONE
        }

        /**
         * For example, an empty list hides the crypto wallet title and grid. If the live trading
         * grid is also GONE, updateVisibility then hides the root.
         */
        fun setCryptoWalletAccountState (data : List<Int>? = null){
            mBinding.tvCryptoWalletAccountTitle.visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
            mBinding.rvCryptoWallet.visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
            // The adapter still receives the list, null or empty, so rows from an earlier call are
            // replaced.
            cryptoWalletAdapter.setList(data)
            updateVisibility()
        }

        /**
         * Mirrors the crypto wallet setter for the live trading title and grid.
         */
        fun setLiveTradingAccountState (data : List<Int>? = null){
            mBinding.tvLiveTradingAccountTitle.visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
            mBinding.rvLiveTrading.visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
            liveTradingAdapter.setList(data)
            updateVisibility()
        }

        class FeatureTextAdapter : BaseQuickAdapter<Int, BaseViewHolder>(UserR.layout.item_kyc_feature_textview){

            override fun convert(holder: BaseViewHolder, item: Int) {
                holder.setText(UserR.id.tv,getLabel(item.toString()))
            }
            /**
             * Matches the codes as strings. Codes 1 to 8 have their own labels, with every string
             * taken from the language module. Any other code falls back to wallet_withdrawal, the
             * same label as code 8.
             */
            private fun getLabel(it: String) = when(it){
                "1"->context.getString(R.string.deposit)                //入金
                "2"->context.getString(R.string.withdrawal)             //出金
                "3"->context.getString(R.string.live_trading)                             //实盘交易
                "4"->context.getString(R.string.open_live_trading_account)                //开设实盘账户
                "5"->context.getString(R.string.open_additional_account)                  //开设更多账户
                "6"->context.getString(R.string.wallet_convert)                       //兑换
                "7"->context.getString(R.string.wallet_deposit)                       //V钱包入金
                "8"->context.getString(R.string.wallet_withdrawal)                    //V钱包出金
                else->context.getString(R.string.wallet_withdrawal)
            }
        }
    }
