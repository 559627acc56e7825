/*
 * Picks one of five header views for the home screen and forwards screen events to whichever one
 * is showing. stateFor maps the login status and asset flags to a HeadState. applyState hides
 * every view, then inflates and shows the one for that state. The forwarding methods reach that
 * view through currentRenderer, so they do nothing until applyState has run once. Views come from
 * ViewStubs on first use and are afterwards only hidden, so each keeps its own state across
 * switches.
 */
package unnamed

import android.view.View
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.trade.databinding.LayoutHomeHeadBinding
import com.quavalor.vau.trade.widget.HomeAccountGuideView
import com.quavalor.vau.trade.widget.HomeMt5AssetView
import com.quavalor.vau.trade.widget.HomeNotLoginHeadView
import com.quavalor.vau.trade.widget.HomeUserAssetView
import com.quavalor.vau.trade.widget.HomeUserSkeletonView

/**
 * Home Header 视图控制与分发
 * 负责各 Head View 的懒加载 (Inflate)、可见性控制以及数据下发
 */
class HomeHeadManager(
    val binding: LayoutHomeHeadBinding,
    val presenter: HomeHeadRenderer
) {

    /**
     * Each state is a singleton object, so applyState and the state gates compare them with plain
     * equality.
     */
    sealed class HeadState {
        object NotLoginState : HeadState()
        object SkeletonState : HeadState()
        object Mt5AssetState : HeadState()
        object AccountGuideState : HeadState()
        object UserAssetState : HeadState()
    }

    private var noLoginView: HomeNotLoginHeadView? = null
    private var mt5AssetView: HomeMt5AssetView? = null
    private var accountGuideView: HomeAccountGuideView? = null
    private var userAssetView: HomeUserAssetView? = null
    private var skeletonView: HomeUserSkeletonView? = null
    /**
     * Null until the first applyState; while it is null, every call routed through currentRenderer
     * is skipped.
     */
    var currentState: HeadState? = null
        private set

    //<editor-fold desc="视图分发与处理">
    /**
     * 下发 Home 头部状态数据
     */
    fun setData(headState: HomeHeadState) {
        currentRenderer()?.setData(headState)
    }

    /**
     * 刷新用户资产
     */
    fun refreshUserAsset(userAsset: UserAsset) {
        currentRenderer()?.refreshUserAsset(userAsset)
    }

    /**
     * 眼睛开关状态变化通知
     */
    fun updateEysUi(hidden: Boolean) {
        currentRenderer()?.updateEysUi(hidden)
    }

    /**
     * 开启权益动画并重新加载图表
     */
    fun refreshChart() {
        // The renderer first gets the animation flag, then the tracker fires, then the chart
        // reloads; none of this happens before a state is applied.
        currentRenderer()?.let {
            it.setEquityAnimate(true)
            ChartTracker.track()
            it.reloadChartView()
        }
    }

    /**
     * 处理账户权益历史结果
     */
    fun handleEquityHistory(resourceState: ResourceState) {
        currentRenderer()?.handelAccountEquityHistory(resourceState)
    }

    /**
     * 设置法币
     */
    fun setFiatCurrency(currency: String) {
        currentRenderer()?.setFiatCurrency(currency)
    }

    /**
     * 折叠状态变化，仅未登录状态下生效
     */
    fun onFoldChanged(fold: Boolean) {
        // The not-login view stays inflated after other states take over, so this check keeps fold
        // events from reaching it while it is hidden.
        if (currentState == HeadState.NotLoginState) {
            noLoginView?.onFoldChanged(fold)
        }
    }

    /**
     * 头部滚动偏移，仅未登录状态下生效
     */
    fun onHeaderMoving(distance: Float) {
        if (currentState == HeadState.NotLoginState) {
            noLoginView?.onHeaderMoving(distance)
        }
    }

    /**
     * 暂停未登录状态的 Video
     */
    fun pauseVideo() {
        // Not gated by state, unlike resumeVideo, so the video can still be paused or destroyed
        // after the header has left the not-login state.
        noLoginView?.pauseVideo()
    }

    /**
     * 恢复未登录状态的 Video
     */
    fun resumeVideo() {
        if (currentState == HeadState.NotLoginState) {
            noLoginView?.resumeVideo()
        }
    }

    /**
     * 销毁未登录状态的 Video
     */
    fun destroyVideo() {
        noLoginView?.destroyVideo()
    }

    /**
     * 设置权益动画开关
     */
    fun setEquityAnimate(show: Boolean) {
        currentRenderer()?.setEquityAnimate(show)
    }

    /**
     * 可见性变化通知
     */
    fun onVisibleChanged(isVisible: Boolean) {
        currentRenderer()?.onVisibleChanged(isVisible)
    }

    /**
     * 切换到指定状态并展示对应的 HeadView。
     * @return Boolean - 状态是否发生了实际切换（true 表示切换成功，false 表示状态未变）
     */
    fun applyState(newState: HeadState): Boolean {
        // 如果新状态与当前状态完全一致，直接返回，避免重复替换
        if (currentState == newState) return false
        // The state is stored before any view work, so currentRenderer already answers for the new
        // state.
        currentState = newState

        // 隐藏所有相关视图
        hideAllViews()

        // If a stub cannot be inflated, its field stays null and nothing is shown, while
        // currentState still holds the new state.
        when (newState) {
            HeadState.NotLoginState -> {
                inflateNotLoginView()
                this.noLoginView?.visibility = View.VISIBLE
            }

            HeadState.Mt5AssetState -> {
                inflateMt5AssetView()
                this.mt5AssetView?.visibility = View.VISIBLE
            }

            HeadState.SkeletonState -> {
                inflateSkeletonView()
                this.skeletonView?.visibility = View.VISIBLE
            }

            HeadState.AccountGuideState -> {
                inflateAccountGuideView()
                this.accountGuideView?.visibility = View.VISIBLE
            }

            HeadState.UserAssetState -> {
                inflateUserAssetView()
                this.userAssetView?.visibility = View.VISIBLE
            }
        }

        return true // 返回 true，表示状态成功切换
    }

    /**
     * 根据业务数据判定当前应该展示的状态
     */
    fun stateFor(headState: HomeHeadState): HeadState {
        // The login check comes before headState.state, so a logged-out user always gets the
        // not-login header.
        if (!UserSession.isLoggedIn()) {
            return HeadState.NotLoginState
        }
        // Loading is checked before the guide flag. For example, a live account with
        // isAssetLoading false and shouldShowAccountGuide true maps to AccountGuideState, while
        // the same flags on a virtual account map to Mt5AssetState. Any other status falls back to
        // NotLoginState.
        return when (headState.state) {
            EnumLoginStatus.LOGIN_VIRTUAL_ACCOUNT -> {
                if (headState.isAssetLoading) HeadState.SkeletonState
                else if (shouldShowGuide(headState)) HeadState.Mt5AssetState
                else HeadState.UserAssetState
            }

            EnumLoginStatus.LOGIN_DEMO,
            EnumLoginStatus.LOGIN_LIVE,
            EnumLoginStatus.LOGIN_COPY_TRADING_ACCOUNT -> {
                if (headState.isAssetLoading) HeadState.SkeletonState
                else if (shouldShowGuide(headState)) HeadState.AccountGuideState
                else HeadState.UserAssetState
            }

            else -> HeadState.NotLoginState
        }
    }

    fun shouldShowGuide(headState: HomeHeadState): Boolean {
        return headState.shouldShowAccountGuide
    }

    //</editor-fold>

    //<editor-fold desc="视图创建与管理">

    fun hideAllViews() {
        noLoginView?.visibility = View.GONE
        mt5AssetView?.visibility = View.GONE
        accountGuideView?.visibility = View.GONE
        userAssetView?.visibility = View.GONE
        skeletonView?.visibility = View.GONE
    }

    fun inflateNotLoginView(): HomeNotLoginHeadView? {
        if (noLoginView != null) return noLoginView
        // A stub with no parent has already been inflated or detached and cannot be inflated
        // again; the field is null at this point, so the call returns null.
        if (binding.noLoginViewStub.parent == null) return noLoginView
        // The inflated view is cached and given the presenter before it is returned, so later
        // calls return the same instance; the inflaters below follow this same pattern.
        return (binding.noLoginViewStub.inflate() as HomeNotLoginHeadView?).also {
            noLoginView = it
            it?.inject(presenter)
        }
    }

    fun inflateMt5AssetView(): HomeMt5AssetView? {
        if (mt5AssetView != null) return mt5AssetView
        if (binding.mt5AssetViewStub.parent == null) return mt5AssetView
        return (binding.mt5AssetViewStub.inflate() as HomeMt5AssetView?).also {
            mt5AssetView = it
            it?.inject(presenter)
        }
    }

    fun inflateAccountGuideView(): HomeAccountGuideView? {
        if (accountGuideView != null) return accountGuideView
        if (binding.guideViewStub.parent == null) return accountGuideView
        return (binding.guideViewStub.inflate() as HomeAccountGuideView?).also {
            accountGuideView = it
            it?.inject(presenter)
        }
    }

    fun inflateUserAssetView(): HomeUserAssetView? {
        if (userAssetView != null) return userAssetView
        if (binding.assetViewStub.parent == null) return userAssetView
        return (binding.assetViewStub.inflate() as HomeUserAssetView?).also {
            userAssetView = it
            it?.inject(presenter)
        }
    }

    fun inflateSkeletonView(): HomeUserSkeletonView? {
        if (skeletonView != null) return skeletonView
        if (binding.skeletonViewStub.parent == null) return skeletonView
        // Unlike the other inflaters, this one injects no presenter into the skeleton view.
        return (binding.skeletonViewStub.inflate() as HomeUserSkeletonView?).also {
            skeletonView = it
        }
    }

    fun currentRenderer(): HomeHeadRenderer? =
        when (currentState) {
            HeadState.NotLoginState -> noLoginView
            HeadState.Mt5AssetState -> mt5AssetView
            HeadState.SkeletonState -> skeletonView
            // In the guide state, the guide view is used only while it is visible; otherwise the
            // call falls through to the user-asset view, which may also be null.
            HeadState.AccountGuideState -> accountGuideView?.takeIf { it.visibility == View.VISIBLE }
                ?: userAssetView

            HeadState.UserAssetState -> userAssetView
            null -> null
        }

    //</editor-fold>
}
