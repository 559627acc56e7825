/*
 * A vertical header that inflates its layout and hands refresh, video lifecycle, equity, currency,
 * fold, eye-toggle and scroll-progress work to one HomeHeadManager built from the binding and this
 * view. setData first has the manager derive a head state from the incoming data. Only when
 * applying that state reports a change does it notify the injected page and switch the fake
 * toolbar's visibility. It then always passes the raw data on to the manager. Until inject is
 * called, iHomePage and getDelegate return null and the change notification is skipped.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import com.quavalor.vau.trade.databinding.LayoutHomeHeadBinding
import kotlin.jvm.JvmOverloads
import unnamed.BannerGroupContract
import unnamed.DelegateHolder
import unnamed.HomeHeadManager
import unnamed.HomeHeadRenderer
import unnamed.HomeHeadState
import unnamed.HomepageController
import unnamed.ResourceState
import unnamed.UserAsset
import unnamed.setVisibilityIfChanged

class HomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HomeHeadRenderer, BannerGroupContract {

    private val binding = LayoutHomeHeadBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built on first use rather than in the constructor; binding is declared above, so it is
     * already inflated when the manager receives it.
     */
    private val manager by lazy { HomeHeadManager(binding, this) }

    init {
        orientation = VERTICAL
    }

    fun doRefresh() {
        manager.doRefresh()
    }

    override fun setData(data: HomeHeadState) {
        val newState = manager.stateFor(data)
        val stateChanged = manager.applyState(newState)
        // The page callback and the toolbar visibility are touched only on a real state change, so
        // repeated data with the same head state causes neither.
        if (stateChanged) {
            iHomePage()?.onHeadStateChanged(newState)
            binding.fakeToolBarView.setVisibilityIfChanged(
                if (newState is HomeHeadManager.HeadState.NotLoginState) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
        }
        // Runs whether or not the state changed, so the manager sees every data update.
        manager.setData(data)
    }

    fun pauseVideo() {
        manager.pauseVideo()
    }

    fun resumeVideo() {
        manager.resumeVideo()
    }

    fun destroyVideo() {
        manager.destroyVideo()
    }

    override fun onVisibleChanged(isHidden: Boolean) {
        manager.onVisibleChanged(isHidden)
    }

    fun onHeaderMoving(progress: Float) = manager.onHeaderMoving(progress)

    override fun updateEysUi(isShow: Boolean) = manager.updateEysUi(isShow)

    fun getCurrentHeadType(): HomeHeadManager.HeadState? = manager.getCurrentState()

    fun getKycGuideViewStub(): ViewStub = binding.viewStubKycGuide

    fun getQuestionnaireGuideViewStub(): ViewStub = binding.viewStubQuestionnaireGuide

    override fun getDelegate(): HomepageController? = iHomePage()?.getDelegate()

    override fun onFoldChanged(isShow: Boolean) {
        manager.onFoldChanged(isShow)
    }

    override fun iHomePage(): DelegateHolder? {
        return homePage
    }

    override fun refreshUserAsset(userAsset: UserAsset) {
        manager.refreshUserAsset(userAsset)
    }

    override fun handelAccountEquityHistory(state: ResourceState) {
        manager.handleEquityHistory(state)
    }

    override fun setEquityAnimate(isAnimate: Boolean) {
        manager.setEquityAnimate(isAnimate)
    }

    override fun setFiatCurrency(fiatCurrency: String) {
        manager.setFiatCurrency(fiatCurrency)
    }

    /**
     * Stays null until inject runs, and iHomePage returns it as is.
     */
    private var homePage: DelegateHolder? = null

    override fun inject(homePage: DelegateHolder) {
        this.homePage = homePage
    }

    /**
     * Moves the fake toolbar below the status bar by setting its top margin. Heights of zero or
     * less and layout params that are not MarginLayoutParams are ignored. An unchanged margin is
     * not reassigned. For example, height 72 with topMargin 0 sets margins to (0, 72, 0, 0), which
     * also zeroes the left, right and bottom margins.
     */
    fun setStatusBarHeight(height: Int) {
        val params = binding.fakeToolBarView.layoutParams
        if (height > 0 && params is ViewGroup.MarginLayoutParams) {
            if (params.topMargin != height) {
                params.setMargins(0, height, 0, 0)
                binding.fakeToolBarView.layoutParams = params
            }
        }
    }
}
