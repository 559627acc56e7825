/*
 * Centered popup showing a spinning loading image; the binding is created in D after the parent's
 * D, so it stays null until then.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.content.Context
import cn.com.torrovo.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupTradingViewLoadingBinding
import unnamed.ProgressDrawable
import unnamed.SpinnerDrawable

/**
 * 图表加载 Loading 小弹窗。
 */
class LoadingPopup(context: Context) : CenterPopupView(context) {
    var binding: PopupTradingViewLoadingBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_trading_view_loading

    override fun D() {
        super.D()
        binding = PopupTradingViewLoadingBinding.bind(popupImplView)

        // The spinner wraps a progress drawable built from the loading image resource.
        val loadingDrawable = SpinnerDrawable(ProgressDrawable(context, R.drawable.trading_view_loading))
        binding?.ivSpinner?.setImageDrawable(loadingDrawable)
    }
}
