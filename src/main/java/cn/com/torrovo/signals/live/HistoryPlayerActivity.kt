/*
 * Plays back a recorded live stream with a chat overlay. onCreate fills the room fields from
 * intent extras, then initPlayer wires up the video view, the chat list and its listeners and
 * starts playback. The chat adapter shows the list from mPresenter.getMessageData(). WebSocket
 * callbacks add or remove entries in that list, then post what=2 to the main-thread handler, which
 * refreshes the last row and scrolls to it. A chat connection opens each time the presenter
 * delivers a token, and socket failures ask for a new one. onResume starts a watch-count poll that
 * repeats every 5000 ms until onPause or onDestroy clears the handler.
 */
package cn.com.torrovo.signals.live

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.data.discover.ChartMessage
import cn.com.torrovo.data.discover.ChartTokenBean
import cn.com.torrovo.data.discover.LiveInfoBean
import cn.com.torrovo.data.enums.EnumLinkSkipState
import cn.com.torrovo.signals.bean.live.AWSMessageData
import cn.com.torrovo.signals.bean.live.MessageAttributes
import cn.com.torrovo.signals.bean.live.MessageData
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.live.history.base.PlayerConfig
import cn.com.torrovo.signals.live.history.view.NormalVideoView
import cn.com.torrovo.signals.model.LiveModel
import cn.com.torrovo.signals.presenter.LivePresenter
import com.quavalor.vau.common.util.GsonUtil
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import unnamed.ActivityHistoryPlayerBinding
import unnamed.AppConfig
import unnamed.Analytics
import unnamed.AccountNavigator
import unnamed.EventTracker
import unnamed.LiveView
import unnamed.MessageAdapter
import unnamed.NumberUtil
import unnamed.PlayerCallback
import unnamed.PlayerOptions
import unnamed.ThreadUtils
import unnamed.ToastUtil
import unnamed.UserManager

class HistoryPlayerActivity : BaseFrameActivity<LivePresenter, LiveModel>(), LiveView {
    
    /**
     * Inflated lazily; the first access is setContentView in onCreate.
     */
    private val binding by lazy { ActivityHistoryPlayerBinding.inflate(layoutInflater) }
    /**
     * Holds the activity only weakly, so a queued message that outlives it finds null and does
     * nothing.
     */
    private val handler = MessageHandler(WeakReference(this))
    /**
     * Current chat socket. connectChat closes it before opening a replacement. It stays null until
     * the first token arrives, or while no request can be built.
     */
    private var webSocket: RealWebSocket? = null
    /**
     * Built on the first message tap and reused for every later tap.
     */
    private val inputDialog by lazy { InputTextMsgDialog.Builder(this).build() }

    /**
     * These room fields come from intent extras in parseIntentExtras and fall back to 0 or "" when
     * a key is absent.
     */
    var channelId = 0L
    var roomId = 0L
    var virtualCount = 0L
    var virtualLikeCount = 0L
    var liveStatus = 0
    var roomArn = ""
    var messageNode = ""
    var playbackUrl = ""
    var channel = ""
    /**
     * Starts as UserManager's id, then onChatTokenLoaded overwrites it with the id from the chat
     * token.
     */
    var userId = ""
    /**
     * Sent as the Sec-WebSocket-Protocol header; while it is null, openWebSocket builds no
     * request.
     */
    var chatToken: String? = null
    /**
     * Flipped on each like tap; the tap sends a like count of 1 whatever this value is.
     */
    var liked: Boolean = false
    /**
     * Compared against exactly 16.0 and 9.0 in initPlayer to decide whether the fullscreen
     * controls appear.
     */
    var videoWidth = 0.0
    var videoHeight = 0.0
    var shareContent = ""

    var intentExtras: Bundle? = null
    var playerOptions: PlayerOptions? = null
    var messageAdapter: MessageAdapter? = null

    /**
     * Targets index itemCount - 1, so 12 messages scroll to position 11; when there is no adapter,
     * 1 is the default count passed to NumberUtil.orDefault.
     */
    private fun scrollToBottom() {
        binding.rvChat.scrollToPosition(NumberUtil.orDefault(messageAdapter?.itemCount, 1) - 1)
    }

    /**
     * Swaps the normal and fullscreen containers. The fullscreen button is hidden after every
     * change in either direction.
     */
    private fun onFullScreenChanged(isFullScreen: Boolean) {
        binding.ivFullScreen.visibility = View.GONE
        if (!isFullScreen) {
            binding.layoutNormal.visibility = View.VISIBLE
            binding.layoutFullScreen.root.visibility = View.GONE
            // Posting defers the scroll until after the newly shown container has been laid out.
            binding.rvChat.post { scrollToBottomDelayed() }
        } else {
            binding.layoutNormal.visibility = View.GONE
            binding.layoutFullScreen.root.visibility = View.VISIBLE
            binding.layoutFullScreenTip.visibility = View.GONE
            binding.rvChat.post { scrollToLastItem() }
        }
    }

    private fun scrollToBottomDelayed() {
        binding.rvChat.scrollToPosition(NumberUtil.orDefault(messageAdapter?.itemCount, 1) - 1)
    }

    private fun scrollToLastItem() {
        binding.rvChat.scrollToPosition(NumberUtil.orDefault(messageAdapter?.itemCount, 1) - 1)
    }

    /**
     * what=1 polls the watch count and reschedules itself, a loop broken only by
     * removeCallbacksAndMessages. what=2 refreshes the chat after socket threads change the
     * message list.
     */
    private class MessageHandler(private val activityRef: WeakReference<HistoryPlayerActivity>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the activity has been collected, get() returns null and the message is dropped.
            activityRef.get()?.let { activity ->
                when (msg.what) {
                    1 -> {
                        activity.mPresenter?.getHistoryWatchCount(activity.channelId)
                        // Re-arms the poll so it runs every 5000 ms while the activity is resumed.
                        activity.handler.sendEmptyMessageDelayed(1, 5000)
                    }
                    2 -> {
                        // Runs on the main looper, so socket-side list changes reach the adapter
                        // and RecyclerView only from the UI thread.
                        activity.messageAdapter?.notifyItemChanged(NumberUtil.orDefault(activity.messageAdapter?.itemCount, 1) - 1)
                        activity.binding.rvChat.post { scrollListToEnd(activity) }
                    }
                }
            }
        }

        private fun scrollListToEnd(activity: HistoryPlayerActivity) {
            activity.binding.rvChat.scrollToPosition(NumberUtil.orDefault(activity.messageAdapter?.itemCount, 1) - 1)
        }
    }

    /**
     * Shows the chat list only when the presenter holds at least one message. It rebinds every
     * row, then scrolls after layout so the newest message is visible.
     */
    override fun refreshMessages() {
        if (mPresenter.getMessageData().size > 0) {
            binding.rvChat.visibility = View.VISIBLE
            messageAdapter?.notifyDataSetChanged()
            binding.rvChat.post { scrollToBottom() }
        } else {
            binding.rvChat.visibility = View.GONE
        }
    }

    /**
     * Switches the like icon to its clicked image and shows the count, with 0 as the default
     * passed for the likes value.
     */
    override fun onLikesUpdated(likes: Long) {
        binding.videoView.ivLike.setImageResource(R.drawable.img_live_like_click)
        binding.videoView.tvLike.text = NumberUtil.orDefaultLong(likes, 0L).toString()
    }

    /**
     * Both the normal and fullscreen labels get "<count> <live_views text>", so 120 views become
     * "120 " followed by that string. Likes go through NumberUtil.formatCount.
     */
    override fun onLiveInfoLoaded(liveInfoBean: LiveInfoBean?) {
        val views = NumberUtil.orZero(liveInfoBean?.obj?.virtualCount)
        val likes = NumberUtil.orZero(liveInfoBean?.obj?.virtualLikeCount)
        val viewsText = views.toString() + " " + getString(R.string.live_views)
        binding.tvViewCount.text = viewsText
        binding.layoutFullScreen.tvViewCount.text = viewsText
        binding.videoView.tvLike.text = NumberUtil.formatCount(likes.toString())
    }

    /**
     * Adopts the chat service's user id and opens the first chat connection.
     */
    override fun onChatTokenLoaded(chartTokenBean: ChartTokenBean) {
        userId = chartTokenBean.userId
        connectChat(chartTokenBean.chatToken, false)
    }

    override fun onChatListLoaded(historyList: ArrayList<*>?) {
        // no-op
    }

    /**
     * Reconnects with a fresh token; this is reached after the socket's onFailure asks the
     * presenter for a new token.
     */
    override fun onChatTokenRefresh(token: String) {
        connectChat(token, true)
    }

    override fun showToast(msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * Wraps the text in a SEND_MESSAGE payload and sends it as Gson JSON. When no socket exists,
     * the safe call sends nothing.
     */
    override fun sendChatMessage(userId: String?, text: String?) {
        val msg = MessageData("", text, "SEND_MESSAGE", userId, MessageAttributes("", ""))
        webSocket?.send(GsonUtil.getGson().toJson(msg))
    }

    /**
     * After the base handling, requests this room's chat content from the presenter.
     */
    override fun loadChatContent() {
        super.loadChatContent()
        mPresenter.getChatContent(roomId)
    }

    /**
     * Stores the apply type first ("1" when applyTpe is 2, otherwise "0"), so it is set even on
     * branches that return early. A null accountTypeInfo is replaced by a default
     * MT4AccountTypeObj wherever an object is passed on.
     */
    override fun handleLinkSkip(skipState: EnumLinkSkipState?, accountTypeInfo: MT4AccountTypeObj?) {
        UserManager.setApplyType(if (accountTypeInfo?.applyTpe == 2) "1" else "0")
        when (skipState) {
            EnumLinkSkipState.NEWCOMER_EVENT_OPEN_ACCOUNT -> {
                // An application is already being processed
                if (accountTypeInfo?.status == 2) {
                    ToastUtil.show(mContext.getString(R.string.you_have_an_existing_processed))
                    return
                }
                // For example, applyTpe 2 with regulator "1" goes to the account manager screen;
                // any other combination starts the account flow.
                if (accountTypeInfo?.applyTpe == 2 && accountTypeInfo?.regulator == "1") {
                    openActivity(AccountManagerActivity::class.java)
                    return
                }
                AccountNavigator.openAccountFlow(this, accountTypeInfo ?: MT4AccountTypeObj())
            }
            EnumLinkSkipState.NEWCOMER_EVENT_DEPOSIT -> {
                AccountNavigator.openAccountFlow(this, accountTypeInfo ?: MT4AccountTypeObj())
            }
            EnumLinkSkipState.NEWCOMER_EVENT_REFER -> {
                // An application is already being processed
                if (accountTypeInfo?.status == 2) {
                    ToastUtil.show(mContext.getString(R.string.you_have_an_existing_processed))
                    return
                }
                // Status 5 opens the referral activity page
                if (accountTypeInfo?.status == 5) {
                    // Opens the referral page with the url and title from the presenter's refer
                    // data, using "" when either is missing, and tradeType 3.
                    val bundle = Bundle()
                    val url = mPresenter.getWbpDataBean()?.refer?.activityUrl ?: ""
                    bundle.putString("url", url)
                    val title = mPresenter.getWbpDataBean()?.refer?.activityName ?: ""
                    bundle.putString("title", title)
                    bundle.putInt("tradeType", 3)
                    openActivityWithExtras(HtmlActivity::class.java, bundle)
                    return
                }
                AccountNavigator.openAccountFlow(this, accountTypeInfo ?: MT4AccountTypeObj())
            }
            EnumLinkSkipState.DEFAULT -> {
                if (accountTypeInfo?.applyTpe == 2 && accountTypeInfo?.regulator == "1") {
                    openActivity(AccountManagerActivity::class.java)
                } else {
                    AccountNavigator.openAccountFlow(this, accountTypeInfo ?: MT4AccountTypeObj())
                }
            }
            else -> {
                // For the remaining states, status 5 acts only when skipState is GOLDEN and
                // otherwise does nothing. Status 3 opens the account status screen, status 2 shows
                // a toast, and any other status, including null, starts the account flow.
                when (accountTypeInfo?.status) {
                    5 -> {
                        if (skipState == EnumLinkSkipState.GOLDEN) NewHtmlActivity.openUrl(this, AppConfig.getGoldenUrl())
                    }
                    3 -> AccountNavigator.openAccountStatus(this)
                    2 -> ToastUtil.show(mContext.getString(R.string.you_have_an_existing_processed))
                    else -> AccountNavigator.openAccountFlow(this, accountTypeInfo ?: MT4AccountTypeObj())
                }
            }
        }
    }

    /**
     * A missing bundle or key leaves each field at its default. The page-view event reports the
     * channel as page_name.
     */
    private fun parseIntentExtras() {
        intentExtras = intent.extras
        channelId = intentExtras?.getLong("channelId", 0L) ?: 0L
        roomId = intentExtras?.getLong("roomId", 0L) ?: 0L
        roomArn = intentExtras?.getString("roomArn", "") ?: ""
        messageNode = intentExtras?.getString("messageNode", "") ?: ""
        playbackUrl = intentExtras?.getString("playbackUrl", "") ?: ""
        virtualCount = intentExtras?.getLong("virtualCount", 0L) ?: 0L
        virtualLikeCount = intentExtras?.getLong("virtualLikeCount", 0L) ?: 0L
        liveStatus = intentExtras?.getInt("liveStatus", 0) ?: 0
        channel = intentExtras?.getString("channel", "") ?: ""
        // The video size arrives under the keys "width" and "height".
        videoWidth = intentExtras?.getDouble("width", 0.0) ?: 0.0
        videoHeight = intentExtras?.getDouble("height", 0.0) ?: 0.0
        shareContent = intentExtras?.getString("shareContent", "") ?: ""
        val bundle = Bundle()
        bundle.putString("page_name", channel)
        Analytics.logEvent("livestream_page_view", bundle)
        userId = UserManager.getUserId()
    }

    private fun initPlayer() {
        // The adapter is built on the list returned by mPresenter.getMessageData(), which the
        // socket callbacks edit.
        messageAdapter = MessageAdapter(this, mPresenter.getMessageData())
        binding.rvChat.layoutManager = WrapContentLinearLayoutManager(this@HistoryPlayerActivity)
        (binding.rvChat.layoutManager as LinearLayoutManager).setStackFromEnd(true)
        binding.rvChat.adapter = messageAdapter
        binding.rvChat.setHasFixedSize(true)
        (binding.rvChat.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.layoutFullScreen.layoutExtra.visibility = View.GONE
        binding.rvChat.itemAnimator = null
        binding.videoView.setVideoPath(playbackUrl)

        val player = PlayerCallback(this)
        // Platform is 0 only when playerType is exactly 0; null options or any other value give 1.
        val platform = if (playerOptions?.playerType == 0) 0 else 1
        val config = PlayerConfig.Builder()
            .setScreenScaleType(playerOptions?.screenScaleType ?: 0)
            .setPlayerType(platform)
            .setLooping(playerOptions?.isLooping ?: false)
            .setPlayerCallback(player)
            .build()
        binding.videoView.setPlayerConfig(config)

        // Exact double comparison: only extras of width 16 and height 9 show the fullscreen
        // controls, so 9x16 or 1920x1080 keep them hidden.
        if (videoHeight == 9.0 && videoWidth == 16.0) {
            binding.ivFullScreen.visibility = View.VISIBLE
            binding.videoView.setFullscreenVisible(View.VISIBLE)
            binding.layoutFullScreenTip.visibility = View.VISIBLE
        } else {
            binding.ivFullScreen.visibility = View.GONE
            binding.videoView.setFullscreenVisible(View.GONE)
            binding.layoutFullScreenTip.visibility = View.GONE
        }

        binding.videoView.setOnFullScreenChangeListener { isFullScreen -> onFullScreenChanged(isFullScreen) }

        binding.videoView.setOnShareListener(object : NormalVideoView.ShareListener {
            override fun onShare() {
                ThreadUtils.runOnMain {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    
                    // An empty shareContent is replaced with default promotional text, which is
                    // written back to the field so later shares reuse it.
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = "Fire away!\n Join our live stream & ask us anything about the markets, Orbit Trade, promotions or even the weather! \n Download Orbit Trade: https://orbittrade.example/app"
                    }
                    
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                    // Request code 1000; onActivityResult leaves fullscreen on any returned
                    // result.
                    startActivityForResult(shareIntent, 1000)

                    Analytics.logEventWithoutParams("livestream_share_button_click")
                }
            }
        })

        binding.videoView.setOnMessageVisibleListener(object : NormalVideoView.MessageVisibleListener {
            override fun onMessageVisibleChanged(showMessage: Boolean) {
                ThreadUtils.runOnMain {
                    if (showMessage) {
                        binding.rvChat.visibility = View.VISIBLE
                    } else {
                        binding.rvChat.visibility = View.GONE
                    }
                }
            }
        })

        binding.videoView.setMessageListener(object : NormalVideoView.MessageListener {
            override fun onMessageClick() {
                ThreadUtils.runOnMain {
                    // Logged-out users go to login instead of the dialog.
                    if (!UserManager.isLogin()) {
                        openActivity(LoginActivity::class.java)
                    } else {
                        if (!inputDialog.isDialogShowing()) {
                            // The listener is set again on each opening, then the dialog is shown
                            // only if it is not already showing.
                            inputDialog.setOnTextSendListener(ChatInputListener(this@HistoryPlayerActivity))
                            inputDialog.showDialog()
                        }
                    }
                }
            }
        })

        binding.videoView.setOnLikeListener(object : NormalVideoView.LikeListener {
            override fun onLike() {
                val bundle = Bundle()
                bundle.putString("like_button", "like button")
                Analytics.logEvent("livestream_like_button_click", bundle)
                // The like animation runs and the request is sent on every tap; the displayed
                // count changes only when onLikesUpdated is called.
                liked = !liked
                binding.likeAnimView.addLike(ContextCompat.getColor(this@HistoryPlayerActivity, R.color.ce35728))
                mPresenter.giveLikes(1, channelId)
            }
        })

        // Both on-screen back buttons defer to the video view, the same as the system back
        // callback.
        binding.ivBack.setOnClickListener { view ->
            binding.videoView.handleBack()
        }

        binding.layoutFullScreen.ivBack.setOnClickListener { view ->
            binding.videoView.handleBack()
        }

        // Dismisses the tip and the fullscreen button without entering fullscreen.
        binding.layoutFullScreenTip.setOnClickListener { view ->
            binding.ivFullScreen.visibility = View.GONE
            binding.layoutFullScreenTip.visibility = View.GONE
        }

        binding.ivFullScreen.setOnClickListener { view ->
            binding.ivFullScreen.visibility = View.GONE
            binding.layoutFullScreenTip.visibility = View.GONE
            binding.videoView.startFullScreen(true)
        }
        binding.videoView.startPlay()
    }

    /**
     * Stores the token for openWebSocket, closes any existing socket with code 1000, and then
     * opens a new one.
     */
    private fun connectChat(token: String?, isRefresh: Boolean) {
        chatToken = token
        webSocket?.close(1000, "123")
        openWebSocket()
    }

    private fun openWebSocket() {
        try {
            // A new OkHttpClient is created on each connection attempt.
            val okHttpClient = OkHttpClient()
            val request = chatToken?.let {
                Request.Builder()
                    .url(messageNode)
                    .header("Sec-WebSocket-Protocol", it)
                    .header("Sec-WebSocket-Version", "13")
                    .build()
            }
            // With no token there is no request, and webSocket keeps its previous value.
            request?.let {
                webSocket = okHttpClient.newWebSocket(it, object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        super.onOpen(webSocket, response)
                    }

                    // Runs on OkHttp's thread. DELETE_MESSAGE, matched ignoring case, removes the
                    // first message whose id equals requestId; every other event is treated as a
                    // new chat line.
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        super.onMessage(webSocket, text)
                        val awsMesData = GsonUtil.getGson().fromJson(text, AWSMessageData::class.java)
                        if (awsMesData.eventName?.equals("DELETE_MESSAGE", true) == true) {
                            val iterator = mPresenter.getMessageData().iterator()
                            while (iterator.hasNext()) {
                                val messageData = iterator.next()
                                if (messageData.id == awsMesData.requestId) {
                                    // The loop breaks right after removal, so the iterator is not
                                    // advanced past the modified list.
                                    mPresenter.getMessageData().remove(messageData)
                                    handler.sendEmptyMessage(2)
                                    break
                                }
                            }
                        } else {
                            // Events are kept only with both a sender name and content, so an
                            // event with empty content is dropped.
                            val hasSender = awsMesData.sender.attributes.userName.isNotEmpty()
                            val hasContent = awsMesData.content.isNotEmpty()
                            if (hasSender && hasContent) {
                                mPresenter.getMessageData().add(
                                    ChartMessage(
                                        "vau",
                                        0,
                                        awsMesData.content,
                                        0,
                                        awsMesData.requestId,
                                        awsMesData.sender.attributes.userName,
                                        0,
                                        awsMesData.attributes?.replyUserName ?: ""
                                    )
                                )
                                // The 100 ms delay lets the new row be added before the handler
                                // refreshes and scrolls.
                                handler.sendEmptyMessageDelayed(2, 100)
                            }
                        }
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        super.onFailure(webSocket, t, response)
                        // Asks the presenter for a new token, which comes back through
                        // onChatTokenRefresh and reconnects; this repeats after each failure.
                        mPresenter?.getChatToken(userId, roomArn)
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosing(webSocket, code, reason)
                        // Answers the peer's close with the same code and reason.
                        webSocket.close(code, reason)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosed(webSocket, code, reason)
                        webSocket.close(code, reason)
                    }
                }) as RealWebSocket?
            }
        } catch (e: Exception) {
            // Any exception while building or opening the socket also triggers a token request, as
            // onFailure does.
            mPresenter.getChatToken(userId, roomArn)
        }
    }

    override fun registerBackHandler() {
        super.registerBackHandler()
        // System back goes to the video view's handleBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.videoView.handleBack()
            }
        })
    }

    override fun clearWindowFlags() {
        // Clears only FLAG_ALLOW_LOCK_WHILE_SCREEN_ON; the keep-screen-on flag added in onCreate
        // stays set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from any launched activity, including the share chooser, leaves fullscreen if
        // it was active.
        if (binding.videoView.isFullScreen()) {
            binding.videoView.startFullScreen(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar transparency setup
        val window = window
        // Lays content out behind a transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(binding.root)
        // Extras must be parsed before initPlayer reads playbackUrl and the video size.
        parseIntentExtras()
        // Created before initPlayer, which reads its player type, scale type and looping flag.
        playerOptions = PlayerOptions()
        initPlayer()
    }

    override fun onDestroy() {
        // Releases the player, drops pending handler messages so no poll runs afterward, posts the
        // exit event and closes the socket before the base teardown.
        binding.videoView.release()
        handler.removeCallbacksAndMessages(null)
        EventTracker.getDefault().post("live_room_exit")
        webSocket?.close(1000, "123")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the watch-count poll until onResume restarts it.
        handler.removeCallbacksAndMessages(null)
        mPresenter.exitLive(userId, channelId)
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Calls addAWSLive and queryLivePromo, then starts the poll: the first what=1 arrives
        // after 500 ms and later ones every 5000 ms.
        mPresenter.addAWSLive(userId, roomArn, channelId)
        mPresenter.queryLivePromo()
        handler.sendEmptyMessageDelayed(1, 500)
    }
}
