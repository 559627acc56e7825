/*
 * A fixed header block with two primary buttons, one for demo trading and one for opening an
 * account. All text, colors and click handlers are set once at construction. setData ignores the
 * incoming state. Each click first tracks the button through the page's delegate and then
 * navigates. If no page is available, tracking is skipped; the demo route is still posted, but the
 * open-account click does nothing.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutHomeHeadVirtualUserAssetBinding
import com.torrovo.ui.component.AuButton
import kotlin.jvm.JvmOverloads
import unnamed.HomeHeadState
import unnamed.RouterLauncher
import unnamed.ThemeColors3
import unnamed.setDebouncedClickListener

class HomeMt5AssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderBlockView(context, attrs, defStyleAttr) {

    private val binding = LayoutHomeHeadVirtualUserAssetBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both buttons start as primary. The left one then has its normal, fill and press colors
        // and its text colors replaced below, so it looks different from the right one.
        binding.leftButton.setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        binding.rightButton.setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        binding.titleTop.text = context.getString(R.string.open_account_in_2mins)
        binding.subTitle.text = context.getString(R.string.open_to_start_smart_trading)
        binding.leftButton.setButtonText(context.getString(R.string.demo_trading))
        binding.rightButton.setButtonText(context.getString(R.string.open_account))
        binding.leftButton.setNormalFillColor(ThemeColors3.businessFunctionalGridColor())
        binding.leftButton.setButtonFillColor(ThemeColors3.businessFunctionalGridColor())
        binding.leftButton.setPressFillColor(ThemeColors3.primaryPressFillColor())
        binding.leftButton.setButtonTextColor(ThemeColors3.contentPrimaryColor())
        binding.leftButton.setPressTextColor(ThemeColors3.contentPrimaryHoverColor())

        binding.leftButton.setDebouncedClickListener {
            iHomePage()?.getDelegate()?.trackAccountClick("Demo Trading")
            // Opens the account manager route and passes a source path, so the target screen can
            // tell the visit came from this demo button.
            RouterLauncher.postOpenWithParam("/account/account_manager", "param_source_path", "home_demo_trading_success")
        }

        binding.rightButton.setDebouncedClickListener {
            iHomePage()?.getDelegate()?.trackAccountClick("Open Account")
            // Account opening is delegated to the page's onSetupNowClick instead of a route here.
            iHomePage()?.onSetupNowClick()
        }
    }

    /**
     * Left empty because nothing in this block depends on the head state.
     */
    override fun setData(data: HomeHeadState) {
    }
}
