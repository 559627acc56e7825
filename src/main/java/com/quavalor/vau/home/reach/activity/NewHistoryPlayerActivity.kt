/*
 * Plays a recorded stream from an intent-supplied URL alongside a chat list, like button, share
 * action and chat input, all backed by LiveViewModel. initParam copies the intent extras into the
 * view model and starts two collectors: one for view-model events, one for the window's folding
 * state. initView relies on the width and height set there to decide whether to show the
 * fullscreen guide, then builds the chat list and player; initListener wires the player callbacks
 * and starts playback, and createObserver binds LiveData results to views. playerState and
 * hasLiveState, written only by the folding collector, feed shouldRestrictFullscreen, which hides
 * the fullscreen controls on newer Android versions.
 */
package com.quavalor.vau.home.reach.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import com.torbedex.config.R
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.live.MessageAttributes
import com.quavalor.vau.business.live.MessageData
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.R.drawable
import com.quavalor.vau.home.databinding.ReachActivityNormalVideoBinding
import com.quavalor.vau.home.reach.dialog.InputTextMsgDialog
import com.quavalor.vau.home.reach.util.NormalVideoView
import com.quavalor.vau.home.reach.viewmodel.LiveViewModel
import com.quavalor.vau.language.R.string
import com.quavalor.vau.live.player.PlayerConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ChatMessageAdapter
import unnamed.FlowCache
import unnamed.LiveFlowKey
import unnamed.RouterLauncher
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.WindowColorHelper
import unnamed.intOrDefault
import unnamed.stringOrDefault
import unnamed.toIntOrDefault

class NewHistoryPlayerActivity : BaseMvvmActivity<ReachActivityNormalVideoBinding, LiveViewModel>() {

    /**
     * The threshold is compared with the shorter window side in dp, so a 1280x720 px window at
     * density 2.0 gives 360 dp and does not count as large.
     */
    companion object {
        /**
         * 大屏判断阈值：600dp
         */
        private const val LARGE_SCREEN_MIN_WIDTH_DP = 600
    }

    /**
     * 聊天列表适配器
     */
    private var mChatAdapter: ChatMessageAdapter? = null

    /**
     * 聊天输入弹窗
     */
    private val chatInputDialog by lazy {
        // Built once and reused, so the isShowDialog check in onMessageClick can stop a second
        // show while the first is still open.
        InputTextMsgDialog.Builder(this@NewHistoryPlayerActivity).build()
    }

    private fun setupMessageList() {
        // The adapter is handed mViewModel.messageData itself, and the observers below only call
        // notify methods after the view model changes that list.
        mChatAdapter = ChatMessageAdapter(this, mViewModel.messageData)
        mBinding.rvMessage.apply {
            val manager = WrapContentLinearLayoutManager(this@NewHistoryPlayerActivity)
            // Stacking from the end keeps a short chat list aligned to the bottom, next to the
            // newest message.
            manager.stackFromEnd = true
            layoutManager = manager
            adapter = mChatAdapter
            setHasFixedSize(true)
            // With no item animator, the frequent notifyItemChanged calls on the last row rebind
            // it without a change animation.
            itemAnimator = null
        }
    }

    private fun setupPlayer() {
        mBinding.videoView.setVideoPath(mViewModel.playbackUrl)
        // Every option comes from the view model's default player config; the cache directory is
        // resolved with this activity as context.
        val playerConfig = PlayerConfig.Builder()
            .setAutoPlay(mViewModel.defaultPlayerConfig.autoPlay())
            .setMute(mViewModel.defaultPlayerConfig.mute())
            .setLooping(mViewModel.defaultPlayerConfig.looping())
            .setCacheDir(mViewModel.defaultPlayerConfig.cacheDir(this))
            .build()
        mBinding.videoView.setPlayerConfig(playerConfig)
    }

    /**
     * 是否为大屏设备（平板或折叠屏）
     */
    private fun isLargeScreen(): Boolean {
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        // Taking the smaller side makes the result the same in portrait and landscape, and
        // dividing pixels by density converts to dp.
        val widthDp = minOf(bounds.width(), bounds.height()) / resources.displayMetrics.density
        return widthDp >= LARGE_SCREEN_MIN_WIDTH_DP
    }

    /**
     * 当前折叠屏状态（null 表示没有折叠特性或尚未收到）
     */
    private var playerState: FoldingFeature.State? = null

    /**
     * 是否收到过非空的折叠屏状态
     */
    private var hasLiveState = false

    /**
     * Each window layout update is reduced to the state of the first FoldingFeature, or null if
     * there is none. Repeats are dropped, and the flow is collected only while the activity is at
     * least STARTED.
     */
    private fun observeChatState() {
        lifecycleScope.launch {
            WindowInfoTracker.getOrCreate(this@NewHistoryPlayerActivity)
                .windowLayoutInfo(this@NewHistoryPlayerActivity)
                .map { layoutInfo -> layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()?.state }
                .distinctUntilChanged()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    if (state != null) hasLiveState = true
                    // hasLiveState is set before this assignment and never cleared, so a later
                    // null means the fold feature went away rather than never arrived.
                    playerState = state
                    // Reruns the restriction check at once, so the icons follow posture changes
                    // while the activity is in use.
                    updateFullscreenVisibility()
                }
        }
    }

    /**
     * Events are collected only while RESUMED; anything that is not a DataEvent is ignored, and
     * unknown tags do nothing.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event !is DataEvent<*>) return@collectLatest
                    when (event.tag) {
                        "EVENT_REFRESH_WATCH_COUNT" -> {
                            mViewModel.getWatchCountApi()
                        }

                        "EVENT_REFRESH_CHAT_LIST" -> {
                            // Only the row at the last index is rebound. The scroll is posted so
                            // it runs after the RecyclerView has handled the change.
                            mChatAdapter?.notifyItemChanged(mChatAdapter?.itemCount.intOrDefault(1) - 1)
                            mBinding.rvMessage.post {
                                mBinding.rvMessage.scrollToPosition(mChatAdapter?.itemCount.intOrDefault(1) - 1)
                            }
                        }
                    }
                }
        }
    }

    /**
     * The layout extends under a transparent status bar, and the screen stays on for the whole
     * time this window is shown.
     */
    private fun setupWindowFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 是否限制全屏，仅在 android 16+ 生效。
     * 存在折叠屏状态时限制；收到过状态但当前没有折叠特性时不限制；
     * 尚未收到过状态时根据屏幕尺寸预判。
     */
    private fun shouldRestrictFullscreen(): Boolean {
        // android 16 以下不限制
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.BAKLAVA) return false

        // 当前存在折叠屏状态，限制
        if (playerState != null) return true

        // 收到过折叠屏状态且当前为 null，不限制
        if (hasLiveState) return false

        // 尚未收到折叠屏状态 → 用屏幕尺寸预判
        return isLargeScreen()
    }

    /**
     * 根据全屏限制和当前是否全屏更新全屏图标可见性。
     *
     */
    private fun updateFullscreenVisibility() {
        // Example: on API BAKLAVA with a fold reported as HALF_OPENED this is true; after a fold
        // state was seen and then became null it is false; below BAKLAVA it is always false.
        val restrict = shouldRestrictFullscreen()
        mBinding.videoView.setFullscreenRestricted(restrict)
        // When restricted, both fullscreen icons and the guide are hidden, whatever the current
        // fullscreen state.
        if (restrict) {
            // 限制全屏时隐藏引导和全屏图标
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
            mBinding.videoView.setFullscreenVisible(View.GONE)
            mBinding.videoView.setFullscreen2Visible(View.GONE)
            return
        }

        // 不限制时，根据是否全屏切换显示的全屏图标
        if (mBinding.videoView.isFullScreen) {
            mBinding.videoView.setFullscreenVisible(View.GONE)
            mBinding.videoView.setFullscreen2Visible(View.VISIBLE)
        } else {
            mBinding.videoView.setFullscreenVisible(View.VISIBLE)
            mBinding.videoView.setFullscreen2Visible(View.GONE)
        }
    }

    override fun createObserver() {
        // A like result switches to the clicked heart image and shows the returned value as the
        // like count.
        mViewModel.giveLikeLiveData.observe(this) {
            mBinding.videoView.ivLike.setImageResource(drawable.reach_img_live_like_click)
            mBinding.videoView.tvLike.text = it.toString()
        }

        mViewModel.filterChatContentLiveData.observe(this) {
            // A chatCode of "0" sends the returned chatContent over the socket as a SEND_MESSAGE
            // JSON message. Any other code shows chatContent as a toast. With no socket, nothing
            // is sent.
            val obj = it?.obj ?: return@observe
            if (obj.chatCode == "0") {
                val messageData = MessageData(
                    "",
                    obj.chatId,
                    "SEND_MESSAGE",
                    obj.chatContent,
                    MessageAttributes("", "")
                )
                mViewModel.socket?.send(GsonUtil.gson.toJson(messageData))
            } else {
                ToastHelper.show(obj.chatContent)
            }
        }

        mViewModel.refreshChatListLiveData.observe(this) {
            // An empty message list hides the chat view; a non-empty one is fully rebound and
            // scrolled to its last row after layout.
            if (mViewModel.messageData.isNotEmpty()) {
                mBinding.rvMessage.visibility = View.VISIBLE
                mChatAdapter?.notifyDataSetChanged()
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(mChatAdapter?.itemCount.intOrDefault(1) - 1)
                }
            } else {
                mBinding.rvMessage.visibility = View.GONE
            }
        }

        mViewModel.liveInfoLiveData.observe(this) {
            if (it == null) return@observe
            // The live info counts replace both the watch text and any like count set earlier by a
            // like result.
            val watchCount: Int = it.virtualCount.toIntOrDefault()
            val likeCount: Int = it.virtualLikeCount.toIntOrDefault()

            val likeStr = likeCount.toString()
            // For example, a virtualCount of 12 shows "12 " followed by the localized views string
            // in both the portrait and landscape headers.
            val watchCountStr = "$watchCount ${getString(string.views)}"
            mBinding.tvWatchCount.text = watchCountStr
            mBinding.livingTopHorizontal.tvWatchCount2.text = watchCountStr
            mBinding.videoView.tvLike.text = likeStr.stringOrDefault()
        }

        // Chat history is requested only after the observers above are registered.
        mViewModel.getChatRecordApi()
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        mBinding.videoView.handleBack()
    }

    override fun initListener() {
        // Both orientations hide the guide, swap the portrait top bar for the horizontal one, and
        // post a scroll back to the last message after the new layout.
        mBinding.videoView.setOnFullScreenChangeListener { isLandscape ->
            mBinding.fullTips.visibility = View.GONE
            if (!isLandscape) {
                mBinding.clTop.visibility = View.VISIBLE
                mBinding.livingTopHorizontal.root.visibility = View.GONE
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(mChatAdapter?.itemCount.intOrDefault(1) - 1)
                }
            } else {
                mBinding.clTop.visibility = View.GONE
                mBinding.livingTopHorizontal.root.visibility = View.VISIBLE
                // 横屏时隐藏全屏提示
                mBinding.tvGetIt.visibility = View.GONE
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(mChatAdapter?.itemCount.intOrDefault(1) - 1)
                }
            }
        }

        mBinding.videoView.setOnShareListener(object : NormalVideoView.OnShareListener {
            override fun onShare() {
                ViewUtils.runDelayed {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    // An empty share text is replaced by the default string and stored back, so
                    // later shares reuse it.
                    if (TextUtils.isEmpty(mViewModel.shareContent)) {
                        mViewModel.shareContent = getString(R.string.living_share_content)
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, mViewModel.shareContent)
                    // Request code 1000 is not checked on return; onActivityResult handles any
                    // result the same way.
                    startActivityForResult(intent, 1000)

                    AnalyticsTracker.logEvent("livestream_share_button_click")
                }
            }
        })

        mBinding.videoView.setOnMessageVisibleListener(object : NormalVideoView.OnMessageVisibleListener {
            override fun onMessageVisibleChanged(isShow: Boolean) {
                ViewUtils.runDelayed {
                    if (isShow) {
                        mBinding.rvMessage.visibility = View.VISIBLE
                    } else {
                        mBinding.rvMessage.visibility = View.GONE
                    }
                }
            }
        })

        mBinding.videoView.setMessageListener(object : NormalVideoView.MessageListener {
            override fun onMessageClick() {
                ViewUtils.runDelayed {
                    if (!UserSession.isLogin()) {
                        RouterLauncher.postOpen("/account/login_pwd")
                    }
                    if (chatInputDialog.isShowDialog) return@runDelayed
                    // The send listener is replaced on each click. Blank text is dropped, and the
                    // filter result comes back through filterChatContentLiveData, which does the
                    // actual send.
                    chatInputDialog.setOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                        override fun onTextSend(chatContent: String?) {
                            if (chatContent.isNullOrBlank()) return
                            mViewModel.filterChatContentApi(chatContent)
                        }
                    })
                    chatInputDialog.show()
                }
            }
        })

        mBinding.videoView.setOnLikeListener(object : NormalVideoView.OnLikeListener {
            override fun onLike() {
                val bundle = Bundle().apply { putString("like_button", "like button") }
                AnalyticsTracker.logEventWithParams("livestream_like_button_click", bundle)

                // The heart animation plays locally before the like request; the count updates
                // only when giveLikeLiveData delivers a result.
                mBinding.mHeartLayout.addHeart(ContextCompat.getColor(this@NewHistoryPlayerActivity, color.ce35728))
                mViewModel.giveLikesApi(0x1)
            }
        })

        mBinding.ivFinish.setOnClickListener {
            // Both close buttons go through the video view's back handling instead of finishing
            // directly.
            mBinding.videoView.handleBack()
        }

        mBinding.livingTopHorizontal.ivFinish2.setOnClickListener {
            mBinding.videoView.handleBack()

        }

        mBinding.tvGetIt.setOnClickListener {
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
        }

        // Tapping the guide dismisses it and enters fullscreen in one step, while tvGetIt only
        // dismisses it.
        mBinding.fullTips.setOnClickListener {
            //点击关闭引导层，并直接全屏播放
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
            mBinding.videoView.startFullScreen(true)
        }

        // start relies on setupPlayer having already applied the path and config.
        mBinding.videoView.start()
    }

    override fun initParam(bundle: Bundle?) {
        super.initParam(bundle)
        mViewModel.pageType = LiveViewModel.PageType.NewHistoryPlayer

        // Together with FLAG_KEEP_SCREEN_ON from setupWindowFlags, this clears the permission to
        // lock while the screen is kept on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)

        val intent = intent
        // Without extras this returns early: the view model keeps its defaults, and neither
        // collector nor the periodic watch-count event is started.
        if (intent.extras == null) return
        // A missing numeric extra reads as 0 and a missing string as "", so an absent playbackUrl
        // gives the player an empty path.
        mViewModel.channelId = intent.extras!!.getLong("channelId")
        mViewModel.roomId = intent.extras!!.getLong("roomId")
        mViewModel.roomArn = intent.extras!!.getString("roomArn", "")
        mViewModel.messageNode = intent.extras!!.getString("messageNode", "")
        mViewModel.playbackUrl = intent.extras!!.getString("playbackUrl", "")
        mViewModel.virtualCount = intent.extras!!.getLong("virtualCount")
        mViewModel.virtualLikeCount = intent.extras!!.getLong("virtualLikeCount")
        mViewModel.liveStatus = intent.extras!!.getInt("liveStatus")
        mViewModel.channel = intent.extras!!.getString("channel", "")
        mViewModel.originWidth = intent.extras!!.getDouble("width")
        mViewModel.originHeight = intent.extras!!.getDouble("height")
        mViewModel.shareContent = intent.extras!!.getString("shareContent", "")

        val bundle1 = Bundle()
        bundle1.putString("page_name", mViewModel.channel)
        AnalyticsTracker.logEventWithParams("livestream_page_view", bundle1)

        observeEvents()
        observeChatState()
        mViewModel.sendPeriodicWatchCountEvent()
    }


    override fun initTheme() {
        super.initTheme()
        setupWindowFlags()
    }

    override fun initView() {
        mBinding.livingTopHorizontal.clAccountTop.visibility = View.GONE

        // 16:9 比例的视频才显示全屏引导
        val is9To16 = mViewModel.originHeight == 9.0 && mViewModel.originWidth == 16.0

        // Before any folding state arrives, the restriction falls back to the isLargeScreen
        // estimate.
        val restrict = shouldRestrictFullscreen()
        mBinding.videoView.setFullscreenRestricted(restrict)
        if (restrict) {
            mBinding.fullTips.visibility = View.GONE
            mBinding.tvGetIt.visibility = View.GONE
        } else {
            mBinding.fullTips.visibility = if (is9To16) View.VISIBLE else View.GONE
            mBinding.tvGetIt.visibility = if (is9To16) View.VISIBLE else View.GONE
        }
        // This icon follows the aspect check alone; updateFullscreenVisibility overrides it on the
        // next folding state or configuration change.
        mBinding.videoView.setFullscreenVisible(if (is9To16) View.VISIBLE else View.GONE)

        setupMessageList()
        setupPlayer()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理转发后回调方法
        if (mBinding.videoView.isFullScreen) {
            // After any returned result, including from the share sheet, fullscreen mode calls
            // startFullScreen with false.
            mBinding.videoView.startFullScreen(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WindowColorHelper.applyTo(window)
        // Posted so the check measures the window after the new configuration has been laid out.
        mBinding.root.post { updateFullscreenVisibility() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowColorHelper.applyTo(window)
    }

    override fun onDestroy() {
        // The player, the cached live flow and the socket are released before super, while the
        // binding is still usable; 1000 is the WebSocket normal-closure code.
        mBinding.videoView.destroy()
        FlowCache.closeFlow(LiveFlowKey)
        mViewModel.socket?.close(1000, "123")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Each pause reports leaving through exitLiveApi, paired with addAwsWatcherUserApi on
        // every resume.
        mViewModel.exitLiveApi()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.addAwsWatcherUserApi()
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

}
