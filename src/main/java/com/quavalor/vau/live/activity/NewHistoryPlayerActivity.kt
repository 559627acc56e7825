/*
 * Plays a recorded stream from a URL with a chat overlay, like button, share action and
 * full-screen toggle, all driven by LiveViewModel. The view model holds the shared state. Intent
 * extras are copied into it, its message list backs the chat adapter, and its LiveData and event
 * flow push results back to the views. Sending a chat line takes two steps: the dialog text goes
 * to a filter API first, and only an approved result is written to the socket. Each lifecycle
 * callback pairs view-model calls, so leaving and returning to the screen is reported, and
 * teardown frees the player, connection and socket.
 */
package com.quavalor.vau.live.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.discover.bean.LiveInfoDetailBean
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.common.databinding.ActivityNormalVideoBinding
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R.string
import cn.com.torrovo.signals.bean.live.MessageAttributes
import cn.com.torrovo.signals.bean.live.MessageData
import com.quavalor.vau.live.dialog.InputTextMsgDialog
import com.quavalor.vau.live.player.PlayerConfig
import com.quavalor.vau.live.viewmodel.LiveViewModel
import com.quavalor.vau.live.widget.NormalVideoView
import kotlinx.coroutines.launch
import unnamed.AppRouter
import unnamed.ChatMessageAdapter
import unnamed.ConnectionManager
import unnamed.ConnectionTag
import unnamed.StatusBarUtils
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.TrackerUtil
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

class NewHistoryPlayerActivity : BaseMvvmActivity<ActivityNormalVideoBinding, LiveViewModel>() {
    /**
     * Stays null until setupMessageList runs; every use goes through ?. so list updates before
     * setup are skipped.
     */
    var messageAdapter: ChatMessageAdapter? = null

    /**
     * One dialog is built on first use and reused for every message tap.
     */
    val inputDialog by lazy {
        InputTextMsgDialog.Builder(this).build()
    }

    override fun createObserver() {
        // Switches the heart icon to its clicked image and shows whatever count the view model
        // posts.
        mViewModel.giveLikeLiveData.observe(this) { r: Long? ->
            mBinding.videoView.ivLike.setImageResource(drawable.img_live_like_click)
            mBinding.videoView.tvLike.text = r.toString()
        }
        mViewModel.filterChatContentLiveData.observe(this) { r ->
            r?.obj?.run {
                // A chatCode of "0" means the text passed filtering and is wrapped as a
                // SEND_MESSAGE frame with blank attributes and sender. Any other code shows the
                // returned chatContent as a toast instead.
                if (this.chatCode == "0") {
                    val data = MessageData(
                        content = this.chatContent,
                        chatId = this.chatId,
                        type = "SEND_MESSAGE",
                        attributes = MessageAttributes("", ""),
                        sender = "",
                    )
                    // Serialised with the shared Gson; when no socket exists the message is not
                    // sent.
                    mViewModel.socket?.send(GsonUtil.getGson().toJson(data))

                } else {
                    ToastUtil.show(chatContent)
                }
            }
        }
        mViewModel.refreshChatListLiveData.observe(this) {
            // The list is hidden while there are no messages; otherwise it is fully redrawn and
            // scrolled to the newest entry.
            if (mViewModel.messageData.isNotEmpty()) {
                mBinding.rvMessage.isVisible = true
                messageAdapter?.notifyDataSetChanged()
                // Posting defers the scroll until after the redraw is laid out; the target is item
                // count minus one, so 5 messages scroll to position 4.
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(
                        StringUtils.orDefault(
                            messageAdapter?.itemCount,
                            1
                        ) - 1
                    )
                }
            } else {
                mBinding.rvMessage.isVisible = false
            }
        }
        mViewModel.liveInfoLiveData.observe(this) { r: LiveInfoDetailBean? ->
            if (r != null) {
                // Both virtual counts are parsed to Int. The same "<count> <views label>" text
                // goes to the portrait header and the landscape header so they stay in sync.
                val watchCount =
                    StringUtils.toIntOrDefault(r.virtualCount)
                val likeCount =
                    StringUtils.toIntOrDefault(r.virtualLikeCount)
                val countStr = "$watchCount ${getString(string.live_views)}"
                mBinding.tvWatchCount.text = countStr
                mBinding.livingTopHorizontal.tvWatchCount2.text = countStr
                mBinding.videoView.tvLike.text = StringUtils.orEmpty(likeCount.toString())
            }
        }

        mViewModel.getChatRecordApi()
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Runs after the base handling so the video view can leave full screen or close the page.
        mBinding.videoView.handleBack()
    }

    override fun initListener() {
        // The first-use tip is dismissed on any mode change. Full screen shows the landscape
        // header and hides the portrait top bar; leaving it swaps them back. Both branches
        // re-scroll chat because the list is resized.
        mBinding.videoView.setOnFullScreenChangeListener { isFull: Boolean ->
            mBinding.fullTips.isVisible = false
            if (isFull) {
                mBinding.clTop.isVisible = false
                mBinding.livingTopHorizontal.root.isVisible = true
                mBinding.tvGetIt.isVisible = false
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(
                        StringUtils.orDefault(
                            messageAdapter?.itemCount,
                            1
                        ) - 1
                    )
                }
            } else {
                mBinding.clTop.isVisible = true
                mBinding.livingTopHorizontal.root.isVisible = false
                mBinding.rvMessage.post {
                    mBinding.rvMessage.scrollToPosition(
                        StringUtils.orDefault(
                            messageAdapter?.itemCount,
                            1
                        ) - 1
                    )
                }
            }
        }


        mBinding.videoView.setOnShareListener(object :
            NormalVideoView.OnShareListener {
            override fun onShare() {
                ViewClickUtils.runDelayed {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    // Falls back to the configured share text when none came with the intent, and
                    // stores it so later shares reuse it.
                    if (TextUtils.isEmpty(mViewModel.shareContent)) {
                        mViewModel.shareContent = getString(com.torbedex.config.R.string.living_share_content)
                    }
                    shareIntent.putExtra(Intent.EXTRA_TEXT, mViewModel.shareContent)
                    // The result is handled in onActivityResult, which ignores the request code.
                    startActivityForResult(shareIntent, 1000)
                    TrackerUtil.trackEvent("livestream_share_button_click")
                }
            }
        })

        mBinding.videoView.setOnMessageVisibleListener(object :
            NormalVideoView.OnMessageVisibleListener {
            override fun onMessageVisible(isVisible: Boolean) {
                // Mirrors the video view's message toggle onto the chat list.
                ViewClickUtils.runDelayed {
                    if (isVisible) {
                        mBinding.rvMessage.isVisible = true
                    } else {
                        mBinding.rvMessage.isVisible = false
                    }
                }
            }
        })

        mBinding.videoView.setMessageListener(object : NormalVideoView.OnMessageListener {
            override fun onMessageClick() {
                ViewClickUtils.runDelayed {
                    // Guests are routed to the password login screen.
                    if (!UserInfoHolder.isLogin()) {
                        AppRouter.navigate("/account/loginPwd")
                    }
                    // Stops a second tap from showing the dialog again while it is already open.
                    if (inputDialog.isShowDialog()) {
                        return@runDelayed
                    }
                    // Replaces any earlier listener on each tap. Null or blank text is dropped,
                    // and other text goes to the filter API, whose result arrives in
                    // filterChatContentLiveData.
                    inputDialog.setOnTextSendListener(object :
                        InputTextMsgDialog.OnTextSendListener {
                        override fun onTextSent(msg: String?) {
                            msg?.apply {
                                if (msg.isNotBlank()) {
                                    mViewModel.filterChatContentApi(msg)
                                }
                            }
                        }
                    })
                    inputDialog.show()
                }
            }
        })

        mBinding.videoView.setOnLikeListener(object : NormalVideoView.OnLikeListener {
            override fun onLike() {
                // Each tap logs an analytics event, floats one heart animation and reports a
                // single like.
                val bundle = Bundle()
                bundle.putString("like_button", "like button")
                TrackerUtil.trackEvent("livestream_like_button_click", bundle)
                mBinding.mHeartLayout.addHeart(
                    ContextCompat.getColor(
                        this@NewHistoryPlayerActivity,
                        color.ce35728
                    )
                )
                mViewModel.giveLikesApi(1)

            }
        })


        mBinding.ivFinish.setOnClickListener {
            mBinding.videoView.handleBack()
        }

        mBinding.livingTopHorizontal.ivFinish2.setOnClickListener {
            mBinding.videoView.handleBack()
        }

        mBinding.tvGetIt.setOnClickListener {
            mBinding.fullTips.isVisible = false
            mBinding.tvGetIt.isVisible = false
        }
        // Tapping the tip dismisses it and its button, then enters full screen.
        mBinding.fullTips.setOnClickListener {
            mBinding.fullTips.isVisible = false
            mBinding.tvGetIt.isVisible = false
            mBinding.videoView.startFullScreen(true)
        }

        // Playback starts only after all callbacks above are attached.
        mBinding.videoView.start()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)

        mViewModel.pageType = LiveViewModel.PageType.NewHistoryPlayer

        // Keep-screen-on is added separately in applyImmersiveWindow.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        // Without extras the method returns here. The view model keeps its defaults, and neither
        // the event collector nor the periodic watch-count event is started.
        val bundle = intent.extras ?: return
        // Missing numeric keys read as 0 and missing strings as empty.
        mViewModel.channelId = bundle.getLong("channelId")
        mViewModel.roomId = bundle.getLong("roomId")
        mViewModel.roomArn = bundle.getString("roomArn", "")
        mViewModel.messageNode = bundle.getString("messageNode", "")
        mViewModel.playbackUrl = bundle.getString("playbackUrl", "")

        mViewModel.virtualCount = bundle.getLong("virtualCount")
        mViewModel.virtualLikeCount = bundle.getLong("virtualLikeCount")
        mViewModel.liveStatus = bundle.getInt("liveStatus")
        mViewModel.channel = bundle.getString("channel", "")
        // Compared against exactly 16 and 9 in initView.
        mViewModel.originWidth = bundle.getDouble("width")
        mViewModel.originHeight = bundle.getDouble("height")
        mViewModel.shareContent = bundle.getString("shareContent", "")

        val track = Bundle()
        track.putString("page_name", mViewModel.channel)
        TrackerUtil.trackEvent("livestream_page_view", track)

        // Uses the values just copied, so it must follow the extras.
        launchEventCollector()
        mViewModel.sendPeriodicWatchCountEvent()
    }

    override fun initTheme() {
        super.initTheme()
        applyImmersiveWindow()
    }

    /**
     * Lets content draw under a transparent status bar while keeping stable insets, and keeps the
     * screen awake during playback.
     */
    fun applyImmersiveWindow() {
        val window: Window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView() {
        mBinding.livingTopHorizontal.clAccountTop.isVisible = false

        // Only 16:9 videos offer the full-screen tip and button
        val isVideo = mViewModel.originHeight == 9.0 && mViewModel.originWidth == 16.0
        // Exact comparison: width 16.0 and height 9.0 show the tip, but 1920 by 1080 hides it.
        mBinding.fullTips.isVisible = isVideo
        mBinding.videoView.setFullscreenVisible(if (isVideo) View.VISIBLE else View.GONE)
        mBinding.tvGetIt.isVisible = isVideo

        setupMessageList()
        setupVideoPlayer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the share chooser drops full screen.
        if (mBinding.videoView.isFullScreen()) {
            mBinding.videoView.startFullScreen(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies status bar styling after rotation, since full-screen switches change
        // orientation.
        StatusBarUtils.setup(window)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setup(window)
    }

    override fun onDestroy() {
        // Order of teardown: the player is released first, then the default connection, then the
        // socket with status 1000, the WebSocket normal-closure code.
        mBinding.videoView.destroy()
        ConnectionManager.release(ConnectionTag.DEFAULT)
        mViewModel.socket?.close(1000, "123")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addAwsWatcherUserApi in onResume, so each visible period registers the
        // viewer and each pause reports the exit.
        mViewModel.exitLiveApi()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.addAwsWatcherUserApi()
    }

    /**
     * Opts in so handleBackPressEvent receives back presses.
     */
    override fun registerBackPressEvent(): Boolean = true

    fun setupMessageList() {
        // The adapter reads the view model's own list, so notify calls reflect changes made there.
        messageAdapter = ChatMessageAdapter(this, mViewModel.messageData)
        mBinding.rvMessage.apply {
            // Stacking from the end keeps a short chat anchored at the bottom like a live feed.
            layoutManager = WrapContentLinearLayoutManager(this@NewHistoryPlayerActivity).apply {
                stackFromEnd = true
            }
            adapter = messageAdapter
            setHasFixedSize(true)
            // No item animations, so frequent refreshes redraw instantly.
            itemAnimator = null
        }
    }

    fun setupVideoPlayer() {
        mBinding.videoView.setVideoPath(mViewModel.playbackUrl)
        // Every player option is copied from the view model's default config; the cache directory
        // is resolved against this activity.
        val defaultConfig = PlayerConfig.Builder()
            .setDecodeType(mViewModel.defaultPlayerConfig.decodeType())
            .setScaleType(mViewModel.defaultPlayerConfig.scaleType())
            .setBufferSize(mViewModel.defaultPlayerConfig.bufferSize())
            .setCacheDir(mViewModel.defaultPlayerConfig.cacheDir(this)).build()
        mBinding.videoView.setPlayerConfig(defaultConfig)
    }

    fun launchEventCollector() {
        // flowWithLifecycle collects only while the activity is resumed and restarts collection on
        // each resume. Events that are not DataEvent are ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    if (event !is DataEvent) {
                        return@collect
                    }
                    when (event.tag) {
                        "EVENT_REFRESH_WATCH_COUNT" -> {
                            mViewModel.getWatchCountApi()
                        }

                        "EVENT_REFRESH_CHAT_LIST" -> {
                            // Only the last row is redrawn before scrolling to it, which assumes
                            // the change is at the tail of the list.
                            messageAdapter?.notifyItemChanged(
                                StringUtils.orDefault(
                                    messageAdapter?.itemCount, 1
                                ) - 1
                            )
                            mBinding.rvMessage.post {
                                mBinding.rvMessage.scrollToPosition(
                                    StringUtils.orDefault(
                                        messageAdapter?.itemCount, 1
                                    ) - 1
                                )
                            }
                        }
                    }
                }
        }
    }
}
