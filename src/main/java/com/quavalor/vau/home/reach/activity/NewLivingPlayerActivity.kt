/*
 * Plays a live stream from a playback URL passed in the launch extras onto a SurfaceView through
 * an IVS MediaPlayer, and overlays a chat list, likes, a promotion sheet and an account banner.
 * initParam copies the extras into LiveViewModel and starts the event and account-state flows.
 * initView later reads those same view-model fields (playbackUrl, origin width and height, counts)
 * to set up the screen and start playback. Portrait and landscape fullscreen share
 * mViewModel.isFullScreen with the hideFullscreenButtons flag, which refreshFullscreenState
 * recomputes from the fq7 state and the screen size. View-model LiveData and the socket feed chat,
 * likes, promotions and the account-type dialog back into the views.
 */
package com.quavalor.vau.home.reach.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.live.MessageAttributes
import com.quavalor.vau.business.live.MessageData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ReachActivityLivingPlayerBinding
import com.quavalor.vau.home.reach.dialog.InputTextMsgDialog
import com.quavalor.vau.home.reach.viewmodel.LiveViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AccountAction2
import unnamed.AccountLinkDialogs
import unnamed.AnalyticsTracker
import unnamed.DefaultAction
import unnamed.DensityUtils2
import unnamed.FlowCache
import unnamed.HtmlUrlHelper
import unnamed.LivePlayerExitEvent
import unnamed.PromoListAdapter
import unnamed.ReachMessageAdapter
import unnamed.RouterLauncher
import unnamed.ScreenModeHelper
import unnamed.ServiceLocator
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.WindowColorHelper
import unnamed.bindLifecycle
import unnamed.doOnSurfaceAvailable
import unnamed.fq7
import unnamed.intOrDefault
import unnamed.longOrDefault
import unnamed.ncn
import unnamed.orDefault
import unnamed.pbn
import unnamed.runThrottled
import unnamed.stringOrDefault

class NewLivingPlayerActivity : BaseMvvmActivity<ReachActivityLivingPlayerBinding, LiveViewModel>() {
    /**
     * Created in initMessageList over mViewModel.messageList; the event flow only notifies it, so
     * it must exist before chat events arrive or the refresh is skipped.
     */
    private var messageAdapter: ReachMessageAdapter? = null

    companion object {
        /**
         * Smallest-width threshold in dp; at or above it isLargeScreen reports true and, on API
         * 36+, the fullscreen controls are hidden.
         */
        private const val LARGE_SCREEN_MIN_WIDTH_DP = 600
    }

    /**
     * Latest state of the first fq7 item in the observed layout info, or null when none is
     * present; written only by observeAccountState.
     */
    private var accountState: fq7.c? = null
    /**
     * Latched to true the first time a non-null state arrives and never reset, so a later null
     * state shows the controls instead of falling back to the screen-size check.
     */
    private var hasAccountState = false
    /**
     * When true, every visibility update routed through the update helpers, startFullScreen and
     * exitFullScreen forces both fullscreen buttons to GONE.
     */
    private var hideFullscreenButtons = false

    val portraitOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    private val landscapeOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    /**
     * Lazy so mViewModel exists when it is first touched; it wraps mViewModel.activeData, the list
     * the promo observer checks for emptiness.
     */
    val promoAdapter: PromoListAdapter by lazy {
        PromoListAdapter(this, mViewModel.activeData)
    }
    val promoDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle3(getString(com.quavalor.vau.language.R.string.old_promotion))
            .setAdapter2(promoAdapter)
            .create()
    }
    private val inputDialog: InputTextMsgDialog by lazy {
        InputTextMsgDialog.Builder(this).create()
    }

    /**
     * Created on first access, which can be onStart or initView, and released in onDestroy.
     */
    val player: MediaPlayer by lazy {
        MediaPlayer.Builder(this).build()
    }

    override fun fitsSystemWindows(): Boolean = false

    /**
     * Lets content draw under a transparent status bar and keeps the screen on while this window
     * is visible; it runs from initTheme.
     */
    private fun setupImmersiveWindow() {
        window.run {
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // On API 36+ the fullscreen controls are hidden while a fold state is known or on large screens
    private fun shouldHideControls(): Boolean {
        if (Build.VERSION.SDK_INT < 36) return false
        // Order matters: a known fq7 state hides the controls, a state that has appeared before
        // but is now null shows them, and only a never-seen state falls back to screen size.
        return when {
            accountState != null -> true
            hasAccountState -> false
            else -> isLargeScreen()
        }
    }

    /**
     * Compares the shorter side of the bounds in dp, so the result is the same in either
     * orientation; for example, 1600x2560 px at density 2.0 gives 800 dp, which is at least 600,
     * so it returns true.
     */
    private fun isLargeScreen(): Boolean {
        val bounds = ncn.a.c().c(this).a()
        val smallestWidthPx = min(bounds.width(), bounds.height())
        val density = resources.displayMetrics.density
        val smallestWidthDp = smallestWidthPx / density
        return smallestWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP
    }

    private fun observeAccountState() {
        lifecycleScope.launch {
            // Emissions are mapped to the first fq7 state and deduplicated, then collected only
            // while the activity is at least STARTED, so one change triggers a single refresh.
            val request = pbn.a.d(this@NewLivingPlayerActivity)
            request.b(this@NewLivingPlayerActivity)
                .map { layoutInfo ->
                    layoutInfo.a().filterIsInstance<fq7>().firstOrNull()?.state
                }
                .distinctUntilChanged()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    if (state != null) {
                        // Sets the latch that shouldHideControls consults once accountState drops
                        // back to null.
                        hasAccountState = true
                    }
                    accountState = state
                    refreshFullscreenState()
                }
        }
    }

    /**
     * Handles view-model events only while RESUMED; collectLatest cancels an unfinished handler
     * when a newer event arrives, and events that are not DataEvent are ignored.
     */
    private fun observeEventFlow() {
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { data ->
                    if (data !is DataEvent) return@collectLatest
                    when(data.tag) {
                        "EVENT_REFRESH_WATCH_COUNT" -> {
                            // Re-fetches the viewer count; the result reaches the screen through
                            // liveInfoLiveData in createObserver.
                            mViewModel.getWatchCountApi()
                        }

                        "EVENT_REFRESH_CHAT_LIST" -> {
                            messageAdapter?.notifyDataSetChanged()
                            // Posted so the scroll runs after the notify has been laid out; with 5
                            // messages it scrolls to index 4, the newest entry.
                            mBinding.rvMessage.post {
                                mBinding.rvMessage.scrollToPosition(messageAdapter?.itemCount.orDefault(1) - 1)
                            }
                        }
                    }
                }
        }
    }
    /**
     * Allows only the first onVideoSizeChanged to size the surface; after that, resizing comes
     * from postSurfaceResize on fullscreen and configuration changes.
     */
    private var needsSurfaceSize = true
    /**
     * Attaches the playback listener that drives the buffering spinner and the end-of-stream
     * screen; it is called from initView.
     */
    private fun MediaPlayer.initMediaPlayer() {
        addListener(object: Player.Listener(){
            override fun onDurationChanged(p0: Long) {
            }

            override fun onRebuffering() {
            }

            // A completed seek clears both the spinner and the ended overlay.
            override fun onSeekCompleted(p0: Long) {
                mBinding.streamBuffering.visibility = View.GONE
                mBinding.clLiveCancel.visibility = View.GONE
            }

            override fun onVideoSizeChanged(p0: Int, p1: Int) {
                if (needsSurfaceSize){
                    // Fits the surface to the stream's own aspect ratio before the first resize
                    // request arrives.
                    fitSurfaceToAspect(p0, p1)
                }
                needsSurfaceSize = false
            }

            override fun onStateChanged(state: Player.State) {
                when(state){
                    Player.State.IDLE -> {
                        mBinding.streamBuffering.visibility = View.INVISIBLE
                    }
                    Player.State.PLAYING -> {
                        mBinding.streamBuffering.visibility = View.INVISIBLE
                    }
                    Player.State.BUFFERING -> {
                        mBinding.streamBuffering.visibility = View.VISIBLE
                    }
                    Player.State.READY -> {
                        // Starts playback as soon as the stream is ready, in addition to the play
                        // call made when the surface becomes available.
                        play()
                        mBinding.streamBuffering.visibility = View.INVISIBLE
                    }
                    Player.State.ENDED -> {
                        // A liveStatus of 1 (from the launch extras) turns the end of the stream
                        // into a final screen that hides the video, chat, counts and top bars; any
                        // other status just clears the overlays.
                        if(mViewModel.liveStatus == 1){
                            ToastHelper.show(getString(com.quavalor.vau.language.R.string.streaming_has_ended))
                            mBinding.clLiveCancel.visibility = View.VISIBLE
                            mBinding.streamBuffering.visibility = View.GONE
                            mBinding.clAccountTop.visibility = View.GONE
                            mBinding.tvWatchCount.visibility = View.GONE
                            mBinding.livingTopHorizontal.tvWatchCount2.visibility = View.GONE
                            mBinding.clBottom.visibility = View.GONE
                            mBinding.clTexture.visibility = View.GONE
                            mBinding.rvMessage.visibility = View.GONE
                            mBinding.livingTopHorizontal.root.visibility = View.GONE
                        }else{
                            mBinding.streamBuffering.visibility = View.GONE
                            mBinding.clLiveCancel.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onCue(p0: Cue) {
            }

            override fun onError(p0: PlayerException) {
            }

            override fun onQualityChanged(p0: Quality) {
            }

            override fun onMetadata(p0: String, p1: ByteBuffer) {
            }


        })
    }

    /**
     * Posted so clTexture has its new measured size, for example after an orientation change,
     * before the surface is refit.
     */
    private fun NewLivingPlayerActivity.postSurfaceResize() {
        mBinding.clTexture.post {
            resizeSurfaceView()
        }
    }

    private fun NewLivingPlayerActivity.resizeSurfaceView() {
        // Uses the surface's current size as the aspect ratio and refits it into the new container
        // dimensions.
        fitSurfaceToAspect(mBinding.surfaceView.width, mBinding.surfaceView.height)
    }

    /**
     * Fits the surface inside clTexture while keeping the aspect ratio. Wide video fills the
     * width: 1920x1080 gives a ratio of 1.778, so a 1080-wide container gets height 607. Tall
     * video fills the height: 720x1280 gives 0.5625, so a 1920-high container gets width 1080. A
     * zero size returns before the division.
     */
    private fun fitSurfaceToAspect(videoWidth: Int, videoHeight: Int) {
        if(videoWidth == 0 || videoHeight == 0) return
        val videoWHRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val containerWidth = mBinding.clTexture.width
        val containerHeight = mBinding.clTexture.height
        var finalW: Int
        var finalH: Int
        if(videoWHRatio >= 1) {
            finalW = containerWidth
            finalH = (finalW / videoWHRatio).toInt()
        }else{
            finalH = containerHeight
            finalW = (finalH * videoWHRatio).toInt()
        }
        val layoutParams = mBinding.surfaceView.layoutParams
        layoutParams.width = finalW
        layoutParams.height = finalH
        mBinding.surfaceView.layoutParams = layoutParams
    }

    private fun updateFullscreen2Visibility(visibility: Int) {
        // The hide flag overrides any requested visibility; the same rule applies in
        // updateFullscreenVisibility.
        mBinding.fullscreen2.visibility = if (hideFullscreenButtons) View.GONE else visibility
    }

    /**
     * Hiding forces both buttons to GONE at once. Clearing the flag restores nothing, so callers
     * such as refreshFullscreenState must set the visibilities afterwards.
     */
    private fun setHideFullscreenButtons(hide: Boolean) {
        hideFullscreenButtons = hide
        if (hide) {
            mBinding.fullscreen.visibility = View.GONE
            mBinding.fullscreen2.visibility = View.GONE
        }
    }

    private fun updateFullscreenVisibility(visibility: Int) {
        mBinding.fullscreen.visibility = if (hideFullscreenButtons) View.GONE else visibility
    }

    /**
     * Does nothing unless fullscreen is active, so the many handlers that call it before
     * navigating or closing are harmless in portrait.
     */
    fun exitFullScreen() {
        if(mViewModel.isFullScreen){
            //退出全屏
            mViewModel.isFullScreen = false
            requestedOrientation = portraitOrientation
            ScreenModeHelper.showStatusBar(this, true)
            ScreenModeHelper.showNavigationBar(this)
            // Restores the flags saved by startFullScreen(true); if they were never saved, this
            // writes whatever value the view model holds.
            window.decorView.systemUiVisibility = mViewModel.mSystemUiVisibility
            postSurfaceResize()
            mBinding.clTop.visibility = View.VISIBLE
            mBinding.livingTopHorizontal.root.visibility = View.GONE
            mBinding.viewLeft.visibility = View.GONE

            // The portrait fullscreen button respects the hide flag, and the landscape one is
            // always hidden.
            mBinding.fullscreen.visibility = if (hideFullscreenButtons) View.GONE else View.VISIBLE
            mBinding.fullscreen2.visibility = View.GONE
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
            if(mViewModel.isHavePromo){
                mBinding.ivMessageLeft.visibility = View.VISIBLE
            }else{
                mBinding.ivMessageLeft.visibility = View.GONE
            }
            mBinding.ivLeft.visibility = View.GONE
            // 右多左少
            animateHeartLayout(DensityUtils2.dp2pxF(0F))
            setMessageBottomMargin(DensityUtils2.dp2px(86))
        }
    }

    /**
     * Passing true saves the current system UI flags so exitFullScreen can restore them; every
     * call shown passes true.
     */
    private fun startFullScreen(isStoreSystemUiVis: Boolean) {
        mViewModel.isFullScreen = true
        if(isStoreSystemUiVis) {
            mViewModel.mSystemUiVisibility = window.decorView.systemUiVisibility
        }
        // Requesting landscape can cause a configuration change, which onConfigurationChanged
        // answers by refreshing the buttons and refitting the surface again.
        requestedOrientation = landscapeOrientation
        ScreenModeHelper.hideStatusBar(this, true)

        ScreenModeHelper.hideNavigationBar(this)
        ScreenModeHelper.setImmersive(this)

        postSurfaceResize()
        mBinding.clTop.visibility = View.GONE
        mBinding.livingTopHorizontal.root.visibility = View.VISIBLE
        mBinding.viewLeft.visibility = View.VISIBLE
        mBinding.fullscreen.visibility = View.GONE
        mBinding.fullscreen2.visibility = if (hideFullscreenButtons) View.GONE else View.VISIBLE
        mBinding.ivMessageLeft.visibility = View.GONE
        mBinding.fullTips.visibility = View.GONE
        mBinding.tvGetIt.visibility = View.GONE
        if(mViewModel.isHavePromo){
            mBinding.ivLeft.visibility = View.VISIBLE
        }else{
            mBinding.ivLeft.visibility = View.GONE
        }

        //左多右少
        animateHeartLayout(DensityUtils2.dp2pxF(36f))

        setMessageBottomMargin(DensityUtils2.dp2px(20))
    }

    /**
     * Recomputes the hide flag and then shows exactly one of the two buttons to match the current
     * mode. It runs after each account-state change and after each configuration change.
     */
    private fun refreshFullscreenState() {
        val shouldHideButtons = shouldHideControls()
        setHideFullscreenButtons(shouldHideButtons)
        if (shouldHideButtons) {
            // While hidden, the tips and "got it" prompt are dismissed as well, so no prompt
            // points at a button that is gone.
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
            updateFullscreenVisibility(View.GONE)
            updateFullscreen2Visibility(View.GONE)
            return
        }
        if (mViewModel.isFullScreen) {
            updateFullscreenVisibility(View.GONE)
            updateFullscreen2Visibility(View.VISIBLE)
        } else {
            updateFullscreenVisibility(View.VISIBLE)
            updateFullscreen2Visibility(View.GONE)
        }
    }

    /**
     * 设置消息列表距底部的距离
     */
    fun setMessageBottomMargin(marginBottom: Int) {
        // Works on a copy of the root constraints and applies it back, which changes only the chat
        // list's bottom link and its margin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.clRoot) // constraintLayout为当前布局的根ConstraintLayout布局
        constraintSet.connect(
            R.id.rvMessage,
            ConstraintSet.BOTTOM,
            R.id.clRoot,
            ConstraintSet.BOTTOM,
            marginBottom
        )
        constraintSet.applyTo(mBinding.clRoot) // constraintLayout为当前布局的根ConstraintLayout布局
    }

    fun animateHeartLayout(marginRight: Float) {
        // Moves the layout left by marginRight pixels over 100 ms; the value is absolute, so
        // repeated calls with the same argument do not add up.
        ObjectAnimator.ofFloat(mBinding.mHeartLayout, "translationX", -marginRight)
            .setDuration(100)
            .start()
    }

    override fun createObserver() {
        super.createObserver()
        // Chat text comes back here after server filtering. Code "0" means the text is allowed and
        // is sent over the socket as a SEND_MESSAGE payload; any other code means chatContent is a
        // notice to show instead. When the socket is null, nothing is sent.
        mViewModel.filterChatContentLiveData.observe(this){
            val chartData = it?.obj
            if(chartData != null){
                if(chartData.chatCode == "0"){
                    //SEND_MESSAGE 正常文本消息
                    val messageData = MessageData("",chartData.chatId, "SEND_MESSAGE", chartData.chatContent, MessageAttributes("",""))
                    val json = GsonUtil.getGson().toJson(messageData)
                    mViewModel.socket?.send(json)
                }else { // 提示词
                    ToastHelper.show(chartData.chatContent)
                }
            }
        }
        mViewModel.liveInfoLiveData.observe(this) {
            it?.let {
                // Both the portrait and landscape viewer counters show the same value.
                mBinding.tvWatchCount.text = it.virtualCount.intOrDefault().toString()
                mBinding.livingTopHorizontal.tvWatchCount2.text = it.virtualCount.intOrDefault().toString()
                mBinding.tvLike.text = it.virtualLikeCount.intOrDefault().toString()
            }
        }
        mViewModel.giveLikeLiveData.observe(this) {
            // Switches to the liked icon and shows the new like count.
            mBinding.ivLike.setImageResource(R.drawable.reach_img_live_like_click)
            mBinding.tvLike.text = it.longOrDefault().toString()
        }
        mViewModel.refreshLivePromoListLiveData.observe(this) {
            // An empty promotion list hides both promo entry points; otherwise the one matching
            // the current mode (ivLeft in landscape, ivMessageLeft in portrait) is shown.
            if (mViewModel.activeData.isEmpty()){
                mViewModel.isHavePromo = false
                mBinding.ivLeft.visibility = View.GONE
                mBinding.ivMessageLeft.visibility = View.GONE
            }else{
                mViewModel.isHavePromo = true
                if (mViewModel.isFullScreen){
                    mBinding.ivLeft.visibility = View.VISIBLE
                    mBinding.ivMessageLeft.visibility = View.GONE
                }else{
                    mBinding.ivLeft.visibility = View.GONE
                    mBinding.ivMessageLeft.visibility = View.VISIBLE
                }
            }
            mBinding.ivMessageLeft.visibility = View.VISIBLE
        }
        // Receives the result of queryStAccountTypeApi, which onGoLiveClick starts, and shows the
        // account-type dialog if AccountLinkDialogs is registered.
        mViewModel.mT4AccountTypeObjLiveData.observe(this) {
            val accountService = ServiceLocator.getOrNull(AccountLinkDialogs::class.java)
            accountService?.showAccountTypeDialog(this@NewLivingPlayerActivity, it)
        }
        // While the activity is at least CREATED, each DefaultAction posted to FlowCache opens the
        // home screen.
        FlowCache.observe(DefaultAction::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            RouterLauncher.postOpen("/home/main")
        }
    }

    /**
     * Picks one of three states, checking the login before the live account. Each state sets the
     * text, background and click handler on both the portrait and landscape banner copies, so the
     * two always match.
     */
    fun updateAccountBanner() {
        when {
            !UserSession.isLoggedIn() -> {
                mBinding.tvLeftTip.text = getString(com.quavalor.vau.language.R.string.start_your_investing_journey)
                mBinding.livingTopHorizontal.tvLeftTip2.text = getString(com.quavalor.vau.language.R.string.start_your_investing_journey)
                mBinding.tvAccountRight.text = getString(com.quavalor.vau.language.R.string.start)
                mBinding.livingTopHorizontal.tvAccountRight2.text = getString(com.quavalor.vau.language.R.string.start)
                mBinding.tvAccountRight.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.tvAccountRight.setOnClickListener { view -> onStartLiveLoginClick(view) }
                mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener { view -> onAccountRightLoginClick(view) }
            }

            !UserSession.isLiveAccount() -> {
                mBinding.tvLeftTip.text = getString(com.quavalor.vau.language.R.string.open_live_account_in_5_minutes)
                mBinding.livingTopHorizontal.tvLeftTip2.text = getString(com.quavalor.vau.language.R.string.open_live_account_in_5_minutes)
                mBinding.tvAccountRight.text = getString(com.quavalor.vau.language.R.string.go_live)
                mBinding.livingTopHorizontal.tvAccountRight2.text = getString(com.quavalor.vau.language.R.string.go_live)
                mBinding.tvAccountRight.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.tvAccountRight.setOnClickListener { view -> onGoLiveClick(view) }
                mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener { view -> onGoLiveSideClick(view) }
            }

            else -> {
                mBinding.tvLeftTip.text = getString(com.quavalor.vau.language.R.string.enjoy_your_investing_journey)
                mBinding.livingTopHorizontal.tvLeftTip2.text = getString(com.quavalor.vau.language.R.string.enjoy_your_investing_journey)
                mBinding.tvAccountRight.text = getString(com.quavalor.vau.language.R.string.deposit)
                mBinding.livingTopHorizontal.tvAccountRight2.text = getString(com.quavalor.vau.language.R.string.deposit)
                mBinding.tvAccountRight.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(this, com.quavalor.vau.common.R.drawable.shape_ce35728_r4)
                mBinding.tvAccountRight.setOnClickListener { view -> onDepositClick(view) }
                mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener { view -> onDepositSideClick(view) }
            }
        }
    }

    /**
     * Leaves fullscreen before opening the login screen so the next page opens in portrait.
     */
    private fun onStartLiveLoginClick(view: View) {
        exitFullScreen()
        RouterLauncher.postOpen("/account/login_pwd")
        AnalyticsTracker.trackEvent("livestream_start_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAccountRightLoginClick(view: View) {
        exitFullScreen()
        RouterLauncher.postOpen("/account/login_pwd")
        AnalyticsTracker.trackEvent("livestream_start_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * On the supervised tier it shows the open-account dialog directly. Otherwise it queries the
     * account type, and the answer arrives through mT4AccountTypeObjLiveData.
     */
    private fun onGoLiveClick(view: View) {
        if (SpManager.isSupervisedTier()) {
            val accountService = ServiceLocator.getOrNull(AccountLinkDialogs::class.java)
            accountService?.showOpenLiveAccountDialog(this@NewLivingPlayerActivity)
        } else {
            mViewModel.queryStAccountTypeApi()
        }
        exitFullScreen()
        AnalyticsTracker.trackEvent("livestream_go_live_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onGoLiveSideClick(view: View) {
        if (SpManager.isSupervisedTier()) {
            val accountService = ServiceLocator.getOrNull(AccountLinkDialogs::class.java)
            accountService?.showOpenLiveAccountDialog(this@NewLivingPlayerActivity)
        } else {
            mViewModel.queryStAccountTypeApi()
        }
        exitFullScreen()
        AnalyticsTracker.trackEvent("livestream_go_live_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Leaves fullscreen, then opens the deposit page through HtmlUrlHelper and logs the tap.
     */
    private fun onDepositClick(view: View) {
        exitFullScreen()
        HtmlUrlHelper.openPage(this@NewLivingPlayerActivity, AccountAction2.DEPOSIT)
        AnalyticsTracker.trackEvent("livestream_deposit_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDepositSideClick(view: View) {
        exitFullScreen()
        HtmlUrlHelper.openPage(this@NewLivingPlayerActivity, AccountAction2.DEPOSIT)
        AnalyticsTracker.trackEvent("livestream_deposit_button")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Most controls route to the activity's own onClick, which dispatches on the view id.
     */
    override fun initListener() {
        super.initListener()
        mBinding.fullTips.setOnClickListener(this)
        mBinding.tvGetIt.setOnClickListener(this)
        mBinding.ivShare.setOnClickListener(this)
        mBinding.ivLeft.setOnClickListener(this)
        mBinding.ivMessageLeft.setOnClickListener(this)
        mBinding.ivMessage.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.ivFinish.setOnClickListener(this)
        mBinding.livingTopHorizontal.ivFinish2.setOnClickListener(this)
        mBinding.ivLike.setOnClickListener(this)
        mBinding.fullscreen.setOnClickListener(this)
        mBinding.fullscreen2.setOnClickListener(this)
        mBinding.tvMessage.setOnClickListener(this)
        promoAdapter.setOnItemClickListener(object : PromoListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull keeps a stale position from throwing; in that case the empty-string
                // defaults are sent as the promo name and event id.
                val promoData = promoAdapter.dataList.getOrNull(position)
                val bundle = Bundle()
                bundle.putString("promo_name", promoData?.eventsName.stringOrDefault())
                AnalyticsTracker.trackEventWithParams("livestream_promo_button_click_2", bundle)
                val accountService = ServiceLocator.getOrNull(AccountLinkDialogs::class.java)
                accountService?.handleJump(this@NewLivingPlayerActivity, promoData?.appJumpDefModel)
                mViewModel.eventsAddClicksCountApi(promoData?.eventId.stringOrDefault())
                promoDialog.dismiss()
                // Dismisses the sheet and leaves fullscreen after the jump and click counting have
                // started.
                exitFullScreen()
            }
        })
    }

    /**
     * Every click, whatever its id, reaches trackViewOnClick at the end, after the dispatch below.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.fullTips -> { //点击进入全屏
                mBinding.fullTips.visibility = View.GONE
                mBinding.tvGetIt.visibility = View.GONE
                startFullScreen(true)
            }
            R.id.tvGetIt -> {
                mBinding.fullTips.visibility = View.GONE
                mBinding.tvGetIt.visibility = View.GONE
            }
            R.id.ivShare -> { //分享
                // Throttled so rapid taps do not open several share sheets; an empty share text
                // falls back to the configured default, which is also stored back into the view
                // model.
                runThrottled {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    if (TextUtils.isEmpty(mViewModel.shareContent)) {
                        mViewModel.shareContent = getString(com.torbedex.config.R.string.living_share_content)
                    }
                    shareIntent.putExtra(Intent.EXTRA_TEXT, mViewModel.shareContent)
                    startActivityForResult(shareIntent, 1000)
                    AnalyticsTracker.trackEvent("livestream_share_button_click")
                }
            }
            R.id.iv_left -> {
                promoDialog.show()
                AnalyticsTracker.trackEvent("livestream_promo_button_click_1")
            }
            R.id.ivMessageLeft -> {
                promoDialog.show()
                AnalyticsTracker.trackEvent("livestream_promo_button_click_1")
            }
            R.id.ivMessage -> {
                // Toggles the chat list and swaps its icon; the state lives in the view model, not
                // in the view.
                mViewModel.isShowMessage = !mViewModel.isShowMessage //切换消息列表展示
                if (mViewModel.isShowMessage) {
                    mBinding.rvMessage.visibility = View.VISIBLE
                    mBinding.ivMessage.setImageResource(R.drawable.reach_img_live_open_chat)
                } else {
                    mBinding.rvMessage.visibility = View.GONE
                    mBinding.ivMessage.setImageResource(R.drawable.reach_img_live_close_chat)
                }
            }
            // Resets the orientation and system bars before closing the page.
            R.id.ivFinish, R.id.ivFinish2, R.id.ivClose -> { //点击关闭当前页面
                AnalyticsTracker.trackEvent("livestream_page_view_close")
                exitFullScreen()
                finish()
            }
            R.id.ivLike -> { //点赞
                mBinding.mHeartLayout.addHeart(ContextCompat.getColor(this, com.quavalor.vau.common.R.color.ce35728))
                // The heart animation plays at once, and the request asks for one like; the
                // returned count arrives through giveLikeLiveData.
                mViewModel.giveLikesApi(1)
                val bundle = Bundle()
                bundle.putString("like_button", "like button")
                AnalyticsTracker.trackEventWithParams("livestream_like_button_click", bundle)
            }
            R.id.fullscreen, R.id.fullscreen2 -> { //切换全屏
                mBinding.fullTips.visibility = View.GONE
                mBinding.tvGetIt.visibility = View.GONE
                // Uses the same toggle for both buttons, so whichever one is visible flips the
                // mode.
                if(!mViewModel.isFullScreen) {
                    startFullScreen(true)
                } else {
                    exitFullScreen()
                }
            }
            R.id.tvMessage -> {
                if (!UserSession.isLoggedIn()) {
                    RouterLauncher.postOpen("/account/login_pwd")
                }
                if (!inputDialog.isShowDialog()) {
                    // Replaces the send listener before each show. Blank input is ignored, and
                    // other text goes through filterChatContentApi, whose result arrives in
                    // filterChatContentLiveData.
                    inputDialog.setOnTextSendListener(object:
                        InputTextMsgDialog.OnTextSendListener {
                        override fun onTextSend(content: String?) {
                            if (!content.isNullOrBlank()) {
                                mViewModel.filterChatContentApi(content)
                            }
                        }
                    })
                    inputDialog.show()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun initView() {
        mBinding.tvWatchCount.text = mViewModel.virtualCount.toString()
        mBinding.livingTopHorizontal.tvWatchCount2.text = mViewModel.virtualCount.toString()
        mBinding.tvLike.text = mViewModel.virtualLikeCount.toString()
        // Exact match on the origin size from the extras: only width 16.0 with height 9.0 counts,
        // so the fullscreen button and tips appear only for such streams.
        val isNine2Sixteen = mViewModel.originHeight == 9.0 && mViewModel.originWidth == 16.0
        val shouldHideButtons = shouldHideControls()
        setHideFullscreenButtons(shouldHideButtons)
        if (shouldHideButtons) {
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
        } else {
            mBinding.fullTips.visibility = if(isNine2Sixteen) View.VISIBLE else View.GONE
            mBinding.tvGetIt.visibility = if(isNine2Sixteen) View.VISIBLE else View.GONE
        }
        // Even on a 16:9 stream, the hide flag set just above keeps this button GONE.
        updateFullscreenVisibility(if(isNine2Sixteen) View.VISIBLE else View.GONE)
        //消息相关
        initMessageList()
        //视频播放
        mBinding.surfaceView.doOnSurfaceAvailable { surface ->
            player.setSurface(surface)
            // Loads and plays once the surface exists, because the player needs a surface to
            // render to.
            player.load(Uri.parse(mViewModel.playbackUrl))
            player.play()
        }
        // Registered in the same call that requested the surface callback, before the surface is
        // reported available.
        player.initMediaPlayer()
        updateAccountBanner()
    }

    fun initMessageList() {
        messageAdapter = ReachMessageAdapter(
            this,
            mViewModel.messageList)
        mBinding.rvMessage.apply {
            layoutManager = WrapContentLinearLayoutManager(this@NewLivingPlayerActivity).apply {
                // Stacking from the end keeps the newest messages at the bottom, next to the
                // input.
                stackFromEnd = true
            }
            adapter = messageAdapter
            setHasFixedSize(true)
            // With no item animator, the frequent full refreshes from the chat event do not
            // animate.
            itemAnimator = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowColorHelper.update(window)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WindowColorHelper.update(window)
        // Posted so both steps see the layout measured for the new configuration.
        mBinding.root.post {
            refreshFullscreenState()
            postSurfaceResize()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        //页面数据指定
        mViewModel.pageType = LiveViewModel.PageType.NewLivingPlayer
        // Together with the FLAG_KEEP_SCREEN_ON from setupImmersiveWindow, this keeps the screen
        // on while the page is visible.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        // Everything here, including both flows and the periodic watch-count event, runs only when
        // the launch intent has extras. Missing number keys read as 0, and missing strings read as
        // empty.
        intent.extras?.let {
            mViewModel.channelId = it.getLong("channelId")
            mViewModel.roomId = it.getLong("roomId")
            mViewModel.roomArn = it.getString("roomArn", "")
            mViewModel.messageNode = it.getString("messageNode", "")
            mViewModel.playbackUrl = it.getString("playbackUrl", "")
            mViewModel.virtualCount = it.getLong("virtualCount")
            mViewModel.virtualLikeCount = it.getLong("virtualLikeCount")
            mViewModel.liveStatus = it.getInt("liveStatus")
            mViewModel.channel = it.getString("channel", "")
            mViewModel.originWidth = it.getDouble("width")
            mViewModel.originHeight = it.getDouble("height")
            mViewModel.shareContent = it.getString("shareContent", "")
            val bundle = Bundle()
            bundle.putString("page_name", mViewModel.channel)
            AnalyticsTracker.trackEventWithParams("livestream_page_view", bundle)
            //事件订阅
            observeEventFlow()
            observeAccountState()
            //观看人数累积
            mViewModel.sendPeriodicWatchCountEvent()
        }
    }

    override fun initTheme() {
        super.initTheme()
        setupImmersiveWindow()
    }

    override fun onResume() {
        super.onResume()
        // Registers this viewer on every resume, and onPause reports the exit, so the server only
        // counts viewers while the page is in the foreground.
        mViewModel.addAwsWatcherUserApi()
        mViewModel.getListByListStreamApi()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.exitLiveApi()
    }

    override fun onStart() {
        super.onStart()
        // Playback follows visibility: it resumes on start and pauses on stop.
        player.play()
    }
    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onDestroy() {
        // Posts the exit event before releasing the player and calling super.
        FlowCache.post(LivePlayerExitEvent)
        player.release()
        super.onDestroy()
    }
}
