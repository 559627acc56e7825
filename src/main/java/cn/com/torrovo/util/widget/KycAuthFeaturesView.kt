/*
 * Shows two lists of feature names, one for live trading and one for crypto wallet, each in a
 * two-column grid fed with integer feature codes. Callers push codes through the two setters. Each
 * setter shows or hides its title and list by whether codes are present, then re-evaluates the
 * root visibility, so the whole panel collapses once both lists are hidden.
 */
package cn.com.torrovo.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.torrovo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.KycFeaturesBinding
import unnamed.SpaceItemDecoration
import cn.com.torrovo.util.dp2px

class KycAuthFeaturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view on first access; the init block touches it, so inflation
     * happens during construction.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        KycFeaturesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // ---------- 面板适配器 ----------
    private val liveTradingAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeatureTextAdapter()
    }

    private val cryptoWalletAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeatureTextAdapter()
    }

    /**
     * Both lists get the same setup: two columns and the same 12.dp2px() spacing through
     * SpaceItemDecoration.
     */
    init {
        mBinding.rvLiveTrading.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvCryptoWallet.layoutManager = GridLayoutManager(context, 2)

        mBinding.rvLiveTrading.adapter = liveTradingAdapter
        mBinding.rvLiveTrading.addItemDecoration(SpaceItemDecoration(12.dp2px()))

        mBinding.rvCryptoWallet.adapter = cryptoWalletAdapter
        mBinding.rvCryptoWallet.addItemDecoration(SpaceItemDecoration(12.dp2px()))
    }

    /**
     * Declared nested, not inner, so context inside it is the adapter's own property, not the
     * outer view's.
     */
    class FeatureTextAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_kyc_feature_textview) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.run {
                // Codes are matched as strings: item 3 becomes "3" and shows
                // R.string.live_trading, while any code outside 1 to 8, such as 0 or 9, gets the
                // same text as 8.
                setText(R.id.tv, getFeatureText(item.toString()))
            }
        }

        // ---------- 文本映射 ----------
        fun getFeatureText(type: String): String = context.getString(
            when (type) {
                "1" -> R.string.deposit
                "2" -> R.string.withdrawal
                "3" -> R.string.live_trading
                "4" -> R.string.open_live_trading_account
                "5" -> R.string.open_additional_account
                "6" -> R.string.wallet_convert
                "7" -> R.string.wallet_deposit
                "8" -> R.string.wallet_withdrawal
                else -> R.string.wallet_withdrawal
            }
        )
    }

    /** 根据两个子视图的可见性，决定根视图是否显示 */
    fun updateVisibility() {
        // The root is gone only when both lists are gone; one visible list keeps the panel
        // showing.
        mBinding.root.visibility =
            if (mBinding.rvLiveTrading.isGone && mBinding.rvCryptoWallet.isGone) GONE
            else VISIBLE
    }

    /* ---------------- 对外入口 ---------------- */

    /** 加密钱包账户功能权限 */
    fun setCryptoWalletAccountState(data: MutableList<Int>?) {
        // A null or empty list hides the title and list; visibility is set before updateVisibility
        // so that check sees the new state.
        val visible = data.isNullOrEmpty().not()
        mBinding.cryptoWalletTitle.isVisible = visible
        mBinding.rvCryptoWallet.isVisible = visible
        cryptoWalletAdapter.setItems(data)
        updateVisibility()
    }

    /** 交易账户功能权限 */
    fun setLiveTradingAccountState(data: MutableList<Int>?) {
        val visible = data.isNullOrEmpty().not()
        mBinding.liveTradingTitle.isVisible = visible
        mBinding.rvLiveTrading.isVisible = visible
        liveTradingAdapter.setItems(data)
        updateVisibility()
    }
}
