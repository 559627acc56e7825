/*
 * Plays a live stream through an IVS MediaPlayer on a SurfaceView and surrounds it with chat,
 * likes, a promo list, sharing and an account call-to-action. initParam copies the launch extras
 * into LiveViewModel, then starts chat event collection and the periodic watch-count refresh.
 * initView fills the counters, binds the chat list and loads the playback URL once the surface
 * exists. LiveData observers and the ViewModel event flow push chat results, counts, promos and
 * account type back into the views. Portrait and landscape fullscreen share one layout, switched
 * by enterFullScreen and exitFullScreen using mViewModel.isFullScreen and isHavePromo as shared
 * state.
 */
package com.quavalor.vau.live.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.torbedex.config.R
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.ActivityLivingPlayerBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R as LanguageR
import cn.com.torrovo.signals.bean.live.MessageAttributes
import cn.com.torrovo.signals.bean.live.MessageData
import com.quavalor.vau.live.dialog.InputTextMsgDialog
import com.quavalor.vau.live.viewmodel.LiveViewModel

import java.nio.ByteBuffer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import unnamed.AppRouter
import unnamed.DensityUtils
import unnamed.EventBusUtils
import unnamed.EventTags
import unnamed.Mt4Service
import unnamed.MessageAdapter
import unnamed.PromoAdapter
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.StringUtils
import unnamed.SurfaceHolderUtils
import unnamed.ToastUtil
import unnamed.TrackUtils
import unnamed.UrlConfig
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

/** 直播间播放页面 */
class NewLivingPlayerActivity :
    BaseMvvmActivity<ActivityLivingPlayerBinding, LiveViewModel>() {

    /**
     * Chat list adapter; stays null until setupMessageList runs from initView, so every use goes
     * through a safe call.
     */
    var mAdapter: MessageAdapter? = null
    /*** 直播流播放器（IVS MediaPlayer） */
    val mMediaPlayer: MediaPlayer by lazy { MediaPlayer.Builder(this).build() }
    /**
     * Built on first use and handed mViewModel.activeData, the same list the promo observer checks
     * for emptiness.
     */
    val mPromoAdapter by lazy {
        PromoAdapter(this, mViewModel.activeData)
    }
    /**
     * Built lazily, so the bottom sheet and its title string are only created the first time a
     * promo button or item needs the dialog.
     */
    val mPromoDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle(getString(LanguageR.string.promo))
            .setAdapter(mPromoAdapter)
            .build()
    }
    /*** 首次加载直播流时，需设置视频比例 */
    var mNewItem = true
    /*** 聊天弹窗 */
    private val mInputDialog by lazy { InputTextMsgDialog.Builder(this).build() }

    /**
     * Sets pageType before reading extras, so the ViewModel knows its page even when the intent
     * has no extras.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.pageType = LiveViewModel.PageType.NewLivingPlayer
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        // Without extras the method returns here, so page-view tracking, collectEvents and the
        // periodic watch-count event are all skipped and the ViewModel fields keep their defaults.
        val extras = intent.extras ?: return
        mViewModel.channelId = extras.getLong("channelId")
        mViewModel.roomId = extras.getLong("roomId")
        // Missing string keys fall back to an empty string and missing numeric keys read as 0
        // through Bundle's defaults.
        mViewModel.roomArn = extras.getString("roomArn", "")
        mViewModel.messageNode = extras.getString("messageNode", "")
        mViewModel.playbackUrl = extras.getString("playbackUrl", "")
        mViewModel.virtualCount = extras.getLong("virtualCount")
        mViewModel.virtualLikeCount = extras.getLong("virtualLikeCount")
        mViewModel.liveStatus = extras.getInt("liveStatus")
        mViewModel.channel = extras.getString("channel", "")
        // These two doubles are compared against 16 and 9 in initView to decide whether the
        // fullscreen toggle is offered.
        mViewModel.originWidth = extras.getDouble("width")
        mViewModel.originHeight = extras.getDouble("height")
        mViewModel.shareContent=extras.getString("shareContent","")
        //打点直播间浏览页面
        val bundle = Bundle()
        // The page name comes from the channel extra, which is an empty string when the launcher
        // did not send one.
        bundle.putString("page_name", mViewModel.channel)
        TrackUtils.logEventWithParams("livestream_page_view",bundle)
        //聊天区监听，每收到一条新聊天消息，更新列表并滚动到最新一条
        collectEvents()
        // 定时发送刷新观看人数的事件
        mViewModel.sendPeriodicWatchCountEvent()
    }

    /** 过滤是否需要系统状态栏实现的方法，true=需要 */
    override fun fitsSystemWindows(): Boolean = false

    /**
     * Window flags are applied here, during theme setup, so the layout extends under the status
     * bar before the content is shown.
     */
    override fun initTheme() {
        super.initTheme()
        setupWindowFlags()
    }

    /**
     * Seeds the counters from the launch extras; liveInfoLiveData later overwrites them with
     * values from the server.
     */
    override fun initView() {
        //刷新虚拟观看人数
        mBinding.tvWatchCount.text = "${mViewModel.virtualCount}"
        mBinding.livingTopHorizontal.tvWatchCount2.text = "${mViewModel.virtualCount}"
        //刷新虚拟点赞数
        mBinding.tvLike.text = "${mViewModel.virtualLikeCount}"
        // Exact equality, so only extras of exactly 16 by 9 qualify: width 1920 with height 1080
        // would hide the fullscreen controls even though it is the same ratio.
        val isHeightValid= mViewModel.originHeight==9.0
        val isWidthValid= mViewModel.originWidth==16.0
        val isDesignatedSize =isHeightValid&&isWidthValid//如果是16比9则展示横竖切换
        mBinding.fullTips.visibility=if(isDesignatedSize) View.VISIBLE else View.GONE
        mBinding.fullscreen.visibility=if(isDesignatedSize) View.VISIBLE else View.GONE
        mBinding.tvGetIt.visibility=if(isDesignatedSize) View.VISIBLE else View.GONE
        //列表加载数据
        setupMessageList()
        //SurfaceHolder监听，视频渲染、播放
        SurfaceHolderUtils.onSurfaceCreated(mBinding.surfaceView) { holder ->
            mMediaPlayer.setSurface(holder)
            // Loading waits for the surface callback because the player needs a valid
            // SurfaceHolder to render; the URL is an empty string when the extra was absent.
            mMediaPlayer.load(Uri.parse(mViewModel.playbackUrl))
            mMediaPlayer.play()
        }
        //设置播放器状态监听事件
        mMediaPlayer.addListener(object : Player.Listener() {
            override fun onStateChanged(state: Player.State) {
                when (state) {
                    Player.State.BUFFERING -> mBinding.streamBuffering.visibility = View.VISIBLE
                    // play is called again on READY so playback resumes after buffering without a
                    // separate trigger.
                    Player.State.READY -> {
                        mMediaPlayer.play()
                        mBinding.streamBuffering.visibility = View.INVISIBLE
                    }
                    Player.State.IDLE -> mBinding.streamBuffering.visibility = View.INVISIBLE
                    Player.State.PLAYING -> mBinding.streamBuffering.visibility = View.INVISIBLE
                    // liveStatus 1 is the only case that shows the ended overlay and hides the
                    // chat, counters, bottom bar and video container; any other status only clears
                    // the buffering and cancel views.
                    Player.State.ENDED -> {
                        if (mViewModel.liveStatus != 1) {
                            mBinding.streamBuffering.visibility = View.GONE
                            mBinding.clLiveCancel.visibility = View.GONE
                        } else {
                            ToastUtil.show(getString(LanguageR.string.streaming_has_ended))
                            mBinding.clLiveCancel.visibility = View.VISIBLE
                            mBinding.streamBuffering.visibility = View.GONE
                            mBinding.clAccountTop.visibility = View.GONE
                            mBinding.tvWatchCount.visibility = View.GONE
                            mBinding.livingTopHorizontal.tvWatchCount2.visibility = View.GONE
                            mBinding.clBottom.visibility = View.GONE
                            mBinding.clTexture.visibility = View.GONE
                            mBinding.rvMessage.visibility = View.GONE
                            mBinding.livingTopHorizontal.root.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onError(exception: PlayerException) {}
            override fun onRebuffering() {}

            //监听视频尺寸变化，调整播放容器布局
            override fun onVideoSizeChanged(width: Int, height: Int) {
                // mNewItem makes only the first reported size resize the surface; later size
                // changes from quality switches are ignored and fullscreen toggles resize via
                // scheduleVideoLayout instead.
                if (mNewItem) {
                    fitSurfaceToAspect(width, height)
                }
                mNewItem = false
            }

            override fun onSeekCompleted(position: Long) {
                mBinding.streamBuffering.visibility = View.GONE
                mBinding.clLiveCancel.visibility = View.GONE
            }

            override fun onDurationChanged(duration: Long) {}
            override fun onQualityChanged(quality: Quality) {}
            override fun onCue(cue: Cue) {}
            override fun onMetadata(mediaType: String?, data: ByteBuffer?) {}
        })
        //账户按钮
        updateAccountButtons()
    }

    /**
     * Every view registered here is routed to onClick by its id, while the account buttons get
     * their own lambdas in updateAccountButtons.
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
        mPromoAdapter.setOnItemClickListener(object : PromoAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull turns a stale or out-of-range position into a null item, so the
                // tracked name and event id become empty text instead of throwing.
                val item = mPromoAdapter.dataList.getOrNull(position)
                //打点参数集合，点击跳转活动事件
                val bundle = Bundle()
                bundle.putString("promo_name", StringUtils.orEmptyText(item?.eventsName))
                TrackUtils.logEventWithParams("livestream_promo_button_click_2",bundle)
                ServiceLocator.getService(Mt4Service::class.java)
                    ?.jumpTo(this@NewLivingPlayerActivity, item?.appJumpDefModel)
                mViewModel.eventsAddClicksCountApi(StringUtils.orEmptyText(item?.eventId))
                // The dialog is dismissed and fullscreen left after the jump so the activity
                // returns to portrait behind the target page.
                mPromoDialog.dismiss()
                exitFullScreen()
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Tapping the tip both dismisses the tip pair and enters landscape fullscreen, while
            // tvGetIt only dismisses.
            CommonR.id.fullTips -> {
                mBinding.fullTips.visibility=View.GONE
                mBinding.tvGetIt.visibility=View.GONE
                enterFullScreen(true)
            }
            CommonR.id.tvGetIt -> {
                mBinding.fullTips.visibility=View.GONE
                mBinding.tvGetIt.visibility=View.GONE
            }
            // noRepeatClick guards against a double tap opening two share choosers.
            CommonR.id.ivShare -> ViewClickUtils.noRepeatClick {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // An empty share text is replaced with the default string and stored back in the
                // ViewModel, so later shares reuse it without checking again.
                if (TextUtils.isEmpty(mViewModel.shareContent)){//分享内容为空就使用默认文案
                    mViewModel.shareContent=getString(R.string.living_share_content)
                }
                intent.putExtra(Intent.EXTRA_TEXT, mViewModel.shareContent)
                // The request code 1000 is not handled anywhere in this class.
                startActivityForResult(intent, 1000)
                TrackUtils.logEvent("livestream_share_button_click")
            }
            // Both promo buttons open the same dialog; only one of them is visible at a time,
            // depending on fullscreen.
            CommonR.id.iv_left, CommonR.id.ivMessageLeft -> {
                //显示活动弹窗
                mPromoDialog.show()
                TrackUtils.logEvent("livestream_promo_button_click_1")
            }
            CommonR.id.ivMessage -> {
                // The flag in the ViewModel holds the chat visibility, and the icon is swapped to
                // match each toggle.
                mViewModel.isShowMessage = !mViewModel.isShowMessage
                if (mViewModel.isShowMessage) {
                    mBinding.rvMessage.visibility = View.VISIBLE
                    mBinding.ivMessage.setImageResource(CommonR.drawable.img_live_open_chat)
                } else {
                    mBinding.rvMessage.visibility = View.GONE
                    mBinding.ivMessage.setImageResource(CommonR.drawable.img_live_close_chat)
                }
            }
            // All three close buttons leave fullscreen first so the orientation and system bars
            // are restored before finishing.
            CommonR.id.ivFinish, CommonR.id.ivFinish2, CommonR.id.ivClose -> {
                TrackUtils.logEvent("livestream_page_view_close")
                //退出全屏
                exitFullScreen()
                finish()
            }
            // The heart animation plays at once, before giveLikesApi answers; the server's like
            // count arrives later through giveLikeLiveData.
            CommonR.id.ivLike -> {
                mBinding.mHeartLayout.addHeart(ContextCompat.getColor(this, CommonR.color.ce35728))
                mViewModel.giveLikesApi(1)
                //点赞打点需要添加参数
                val bundle=Bundle()
                bundle.putString("like_button","like button")
                TrackUtils.logEventWithParams("livestream_like_button_click",bundle)
            }
            // fullscreen is the portrait toggle and fullscreen2 the landscape one; isFullScreen
            // decides the direction.
            CommonR.id.fullscreen,CommonR.id.fullscreen2 -> {
                mBinding.fullTips.visibility=View.GONE
                mBinding.tvGetIt.visibility=View.GONE
                if (!mViewModel.isFullScreen) {
                    enterFullScreen(true)
                } else {
                    exitFullScreen()
                }
            }
            CommonR.id.tvMessage -> {
                //未登录时跳转登录页；输入框未显示时弹出输入框
                if (!UserInfoHolder.isLogin())
                    AppRouter.navigate("/account/loginPwd")
                // The listener is set each time before showing, and the dialog is not reopened
                // while it is already displayed; blank text is dropped before the filter request.
                if (!mInputDialog.isShowDialog()) {
                    mInputDialog.setOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                        override fun onTextSend(info: String?) {
                            if (!info.isNullOrBlank()) {
                                mViewModel.filterChatContentApi(info)
                            }
                        }
                    })
                    mInputDialog.show()
                }
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle and turns one ViewModel result into view
     * updates.
     */
    override fun createObserver() {
        super.createObserver()
        //聊天组装数据
        mViewModel.filterChatContentLiveData.observe(this) { content ->
            val rspChatContent = content ?: return@observe
            val obj = rspChatContent.obj ?: return@observe
            // Only chatCode "0" sends the filtered text over the socket as a SEND_MESSAGE payload;
            // any other code shows obj.chatContent as a toast and nothing is sent.
            if (obj.chatCode == "0") {
                val dataJson = MessageData(
                    "", obj.chatId, "SEND_MESSAGE",
                    obj.chatContent, MessageAttributes("", "")
                )
                //发送消息
                mViewModel.socket?.send(GsonUtil.getGson().toJson(dataJson))
            } else {
                ToastUtil.show(obj.chatContent)
            }
        }
        //直播间详情：刷新虚拟观看人数
        mViewModel.liveInfoLiveData.observe(this) { liveData ->
            liveData ?: return@observe
            // orZero turns a null count into 0, so the portrait and landscape watch counters both
            // read "0" rather than "null".
            mBinding.tvWatchCount.text = StringUtils.orZero(liveData.virtualCount).toString()
            mBinding.livingTopHorizontal.tvWatchCount2.text = StringUtils.orZero(liveData.virtualCount).toString()
            //刷新点赞数
            mBinding.tvLike.text = StringUtils.orZero(liveData.virtualLikeCount).toString()
        }
        //点赞
        mViewModel.giveLikeLiveData.observe(this) {
            // The like icon switches to its clicked state once and is not switched back in this
            // class.
            mBinding.ivLike.setImageResource(CommonR.drawable.img_live_like_click)
            //更新虚拟点赞数
            mBinding.tvLike.text = StringUtils.orZeroLong(it).toString()
        }
        //活动列表
        mViewModel.refreshLivePromoListLiveData.observe(this) {
            // isHavePromo is recorded here so later enterFullScreen and exitFullScreen calls pick
            // the right promo button without reading the list again.
            if (mViewModel.activeData.isEmpty()) {
                mViewModel.isHavePromo = false
                mBinding.ivLeft.visibility = View.GONE
                mBinding.ivMessageLeft.visibility = View.GONE
            } else {
                mViewModel.isHavePromo = true
                if (mViewModel.isFullScreen) { //如果是全屏
                    mBinding.ivLeft.visibility = View.VISIBLE
                    mBinding.ivMessageLeft.visibility = View.GONE
                } else { //如果是非全屏
                    mBinding.ivLeft.visibility = View.GONE
                    mBinding.ivMessageLeft.visibility = View.VISIBLE

                }
            }
            mBinding.ivMessageLeft.visibility = View.VISIBLE
        }
        //获取MT4账户类型
        mViewModel.mT4AccountTypeObjLiveData.observe(this) {
            // The account type returned by queryStAccountTypeApi is passed straight on to the
            // account-opening service with a final argument of 0.
            ServiceLocator.getService(Mt4Service::class.java)
                ?.openAccountByType(this@NewLivingPlayerActivity, it, 0)
        }
    }

    override fun onMsgEvent(eventTag: String) {
        super.onMsgEvent(eventTag)
        // Only the "switch_account" tag is handled; every other tag goes only to the superclass.
        if (eventTag == "switch_account") {
            //切换账户后回到首页
            AppRouter.navigate("/home/main")
        }
    }

    /**
     * Returning true makes the base activity deliver event-bus messages to onMsgEvent.
     */
    override fun useEventBus(): Boolean = true
    /**
     * Paired with addAwsWatcherUserApi in onResume, so the viewer leaves the room each time the
     * page stops being in the foreground and rejoins on return.
     */
    override fun onPause() {
        super.onPause()
        //退出直播间
        mViewModel.exitLiveApi()
    }

    override fun onResume() {
        super.onResume()
        //人数计数
        mViewModel.addAwsWatcherUserApi()
        // The promo list is fetched again on every resume, which re-runs the
        // refreshLivePromoListLiveData observer.
        mViewModel.getListByListStreamApi()
    }

    override fun onStart() {
        super.onStart()
        // Resumes playback whenever the activity becomes visible; it pairs with pause in onStop.
        mMediaPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        mMediaPlayer.pause()
    }

    override fun onDestroy() {
        EventBusUtils.post(EventTags)
        // The player is released before super.onDestroy so its resources are freed while the
        // activity is still valid.
        mMediaPlayer.release()
        super.onDestroy()
    }

    /**
     * Rotations are applied to this running activity, and window setup is redone after each one so
     * the system-bar styling stays in effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        StatusBarUtils.setupWindow(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setupWindow(window)
    }

    /*** 聊天广播，用来刷新 [mAdapter] 的数据 */
    private fun collectEvents() {
        // flowWithLifecycle with RESUMED stops collecting while the page is paused, and
        // collectLatest cancels any handler still running when a newer event arrives.
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event !is DataEvent) return@collectLatest
                    when (event.tag) {
                        "EVENT_REFRESH_WATCH_COUNT" -> {
                            // Refresh-watch-count events come from sendPeriodicWatchCountEvent;
                            // each one starts a fresh count request.
                            mViewModel.getWatchCountApi()
                        }
                        "EVENT_REFRESH_CHAT_LIST" -> {
                            // The full data set is redrawn because the ViewModel mutates
                            // messageList directly, and the scroll is posted so it runs after the
                            // new layout pass.
                            mAdapter?.notifyDataSetChanged()
                            mBinding.rvMessage.post {
                                // The last index is itemCount minus 1, so with 5 messages the list
                                // scrolls to index 4; when mAdapter is null the fallback of 1
                                // gives index 0.
                                mBinding.rvMessage.scrollToPosition(StringUtils.orDefault(mAdapter?.itemCount, 1) - 1)
                            }
                        }
                    }
                }
        }
    }

    /*** 设置聊天列表 */
    fun setupMessageList() {
        // The adapter is given mViewModel.messageList itself, which the chat refresh event expects
        // to have changed before notifying.
        mAdapter = MessageAdapter(this, mViewModel.messageList)
        mBinding.rvMessage.layoutManager = WrapContentLinearLayoutManager(this).apply {
            // stackFromEnd keeps a short list anchored at the bottom, next to the input bar, like
            // a chat.
            stackFromEnd = true
        }
        mBinding.rvMessage.adapter = mAdapter
        mBinding.rvMessage.setHasFixedSize(true)
        // Turning off item animations stops notifyDataSetChanged from flashing every row on each
        // new message.
        mBinding.rvMessage.itemAnimator = null
    }

    /*****************************************************************************
     * 窗口样式与全屏配置
     *****************************************************************************/
    /*** 设置窗口标志：全屏、状态栏颜色、保持屏幕常亮 */
    private fun setupWindowFlags() {
        // Layout extends behind a transparent status bar and the screen stays on for the whole
        // time the player is open.
        window.apply {
            // 清除透明状态栏标志
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // 设置系统 UI 可见性：布局延伸到状态栏下方
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            // 允许窗口绘制系统背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 状态栏设为透明
            statusBarColor = Color.TRANSPARENT

            // 保持屏幕常亮
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /*** 进入全屏模式 */
    private fun enterFullScreen(isFullscreen: Boolean) {
        // isFullScreen is set before any view changes because exitFullScreen and the promo
        // observer read it to decide what to show.
        mViewModel.isFullScreen = true
        if (isFullscreen) {
            // Both callers pass true, so the current system UI flags are always saved here;
            // exitFullScreen restores them later.
            mViewModel.mSystemUiVisibility = window.decorView.systemUiVisibility
        }
        requestedOrientation = getLandscapeOrientation()
        ScreenUtils.hideStatusBar(this, true)
        ScreenUtils.hideNavigationBar(this)
        ScreenUtils.hideSystemUi(this)
        // The surface is resized in a post because the new landscape size of clTexture is not
        // known until after the next layout pass.
        scheduleVideoLayout()

        mBinding.clTop.visibility = View.GONE
        mBinding.livingTopHorizontal.root.visibility = View.VISIBLE
        mBinding.viewLeft.visibility = View.VISIBLE
        mBinding.fullscreen2.visibility = View.VISIBLE
        mBinding.fullscreen.visibility = View.GONE
        mBinding.ivMessageLeft.visibility = View.GONE
        mBinding.fullTips.visibility=View.GONE
        mBinding.tvGetIt.visibility=View.GONE
        // In fullscreen the promo entry is ivLeft, shown only when the last promo refresh found
        // items.
        if (mViewModel.isHavePromo) {
            mBinding.ivLeft.visibility = View.VISIBLE
        } else {
            mBinding.ivLeft.visibility = View.GONE
        }
        // The hearts shift 36dp left in landscape and the chat list sits 20dp from the bottom;
        // exitFullScreen restores 0 and 86.
        animateHeartLayout(DensityUtils.dp2pxFloat(36f))
        setMessageBottomMargin(DensityUtils.dp2px(20))
    }

    /*** 退出全屏模式 */
    fun exitFullScreen() {
        // Does nothing when not in fullscreen, which lets the close, promo and account handlers
        // call it whether or not fullscreen is on.
        if (mViewModel.isFullScreen) {
            mViewModel.isFullScreen = false
            requestedOrientation = getPortraitOrientation()
            ScreenUtils.showStatusBar(this, true)
            ScreenUtils.showNavigationBar(this)
            // Restores the flags saved in enterFullScreen; before any fullscreen entry this is
            // whatever default the ViewModel holds.
            window.decorView.systemUiVisibility = mViewModel.mSystemUiVisibility
            scheduleVideoLayout()

            mBinding.clTop.visibility = View.VISIBLE
            mBinding.livingTopHorizontal.root.visibility = View.GONE
            mBinding.viewLeft.visibility = View.GONE
            mBinding.fullscreen2.visibility = View.GONE
            mBinding.fullscreen.visibility = View.VISIBLE
            mBinding.fullTips.visibility=View.GONE
            mBinding.tvGetIt.visibility=View.GONE
            if (mViewModel.isHavePromo) {
                // In portrait the promo entry moves to ivMessageLeft, again gated on isHavePromo.
                mBinding.ivMessageLeft.visibility = View.VISIBLE
            } else {
                mBinding.ivMessageLeft.visibility = View.GONE
            }
            mBinding.ivLeft.visibility = View.GONE
            animateHeartLayout(DensityUtils.dp2pxFloat(0f))
            setMessageBottomMargin(DensityUtils.dp2px(86))
        }
    }

    /*****************************************************************************
     * 视频布局与比例适配
     *****************************************************************************/
    /*** 调整 SurfaceView 尺寸，使视频按比例填充显示区域 */
    private fun fitSurfaceToAspect(videoWidth: Int, videoHeight: Int) {
        // A zero side would give a zero or infinite ratio, so the surface keeps its current size.
        if (videoWidth == 0 || videoHeight == 0) return

        // A wide ratio fits the container width and a tall ratio its height: 1920x1080 gives 1.78,
        // so a 1080px wide parent gets a height of 607, while 720x1280 gives 0.5625 and a 2000px
        // tall parent gets a width of 1125.
        val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()

        val originParentWidth = mBinding.clTexture.width
        val originParentHeight = mBinding.clTexture.height

        val newWidth: Int
        val newHeight: Int

        if (videoAspect >= 1) {
            newWidth = originParentWidth
            newHeight = (newWidth / videoAspect).toInt()
        } else {
            newHeight = originParentHeight
            newWidth = (newHeight * videoAspect).toInt()
        }

        // Writing back the layout params makes the view request a new layout at the computed size.
        val lp = mBinding.surfaceView.layoutParams
        lp.width = newWidth
        lp.height = newHeight
        mBinding.surfaceView.layoutParams = lp
    }

    /*** 在 ConstraintLayout 布局完成后重新布局 */
    private fun scheduleVideoLayout() {
        // The ratio comes from the surface's own current width and height, applied against the
        // container size after the pending layout pass.
        mBinding.clTexture.post {
            fitSurfaceToAspect(mBinding.surfaceView.width, mBinding.surfaceView.height)
        }
    }

    /*** 调整消息列表底部边距 */
    fun setMessageBottomMargin(dp: Int) {
        // ConstraintSet copies the current constraints of clRoot, changes one connection and
        // applies the whole set back.
        val set = androidx.constraintlayout.widget.ConstraintSet()
        set.clone(mBinding.clRoot)
        // Side 4 is ConstraintSet.BOTTOM, linking the list bottom to the root bottom; the argument
        // is used as a margin in pixels, since callers pass dp2px results.
        set.connect(CommonR.id.rvMessage, 4, CommonR.id.clRoot, 4, dp)
        set.applyTo(mBinding.clRoot)
    }

    /*** 动画：飘心水平移动 */
    fun animateHeartLayout(dp: Float) {
        // translationX animates to the negative value over 100 ms, so 36dp moves the hearts left
        // and 0 returns them to their layout position.
        ObjectAnimator.ofFloat(mBinding.mHeartLayout, "translationX", -dp).apply {
            duration = 100
            start()
        }
    }

    /*** 竖屏方向 */
    fun getPortraitOrientation() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /*** 横屏方向 */
    private fun getLandscapeOrientation() = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    /*** 更新底部账户按钮（点击需要跳转界面） */
    fun updateAccountButtons() {
        // 未登录
        if (!UserInfoHolder.isLogin()) {
            // Logged-out state: both the portrait and landscape buttons lead to the login page
            // after leaving fullscreen.
            mBinding.tvLeftTip.text = getString(LanguageR.string.start_your_investing_journey)
            mBinding.livingTopHorizontal.tvLeftTip2.text = getString(LanguageR.string.start_your_investing_journey)
            mBinding.tvAccountRight.text = getString(LanguageR.string.start)
            mBinding.livingTopHorizontal.tvAccountRight2.text = getString(LanguageR.string.start)
            mBinding.tvAccountRight.background = ContextCompat.getDrawable(
                this,CommonR.drawable.shape_ce35728_r4)
            mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(
                this,CommonR.drawable.shape_ce35728_r4)
            mBinding.tvAccountRight.setOnClickListener {
                exitFullScreen()
                AppRouter.navigate("/account/loginPwd")
                TrackUtils.logEvent("livestream_start_button")
            }
            mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener {
                exitFullScreen()
                AppRouter.navigate("/account/loginPwd")
                TrackUtils.logEvent("livestream_start_button")
            }
            // Each state sets texts and listeners on both button sets and returns, so only one of
            // the three configurations is applied per call.
            return
        }

        // 已登录但未开通实盘
        if (!UserInfoHolder.hasLiveAccount()) {
            // Logged in but without a live account, the button opens an account, either directly
            // or after the account-type query, depending on SpManager's flow flag.
            mBinding.tvLeftTip.text = getString(LanguageR.string.open_live_account_in_minutes)
            mBinding.livingTopHorizontal.tvLeftTip2.text = getString(LanguageR.string.open_live_account_in_minutes)
            mBinding.tvAccountRight.text = getString(LanguageR.string.go_live)
            mBinding.livingTopHorizontal.tvAccountRight2.text = getString(LanguageR.string.go_live)
            mBinding.tvAccountRight.background = ContextCompat.getDrawable(
                this,CommonR.drawable.shape_ce35728_r4)
            mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(
                this,CommonR.drawable.shape_ce35728_r4)
            mBinding.tvAccountRight.setOnClickListener {
                if (SpManager.isNewOpenAccountFlow()){
                    ServiceLocator.getService(Mt4Service::class.java)
                        ?.openAccount(this@NewLivingPlayerActivity)
                }else{
                    //查询账户类型后开户
                    mViewModel.queryStAccountTypeApi()
                }
                exitFullScreen()
                TrackUtils.logEvent("livestream_go_live_button")
            }
            mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener {
                if (SpManager.isNewOpenAccountFlow()){
                    ServiceLocator.getService(Mt4Service::class.java)
                        ?.openAccount(this@NewLivingPlayerActivity)
                }else{
                    //查询账户类型后开户
                    mViewModel.queryStAccountTypeApi()
                }
                exitFullScreen()
                TrackUtils.logEvent("livestream_go_live_button")
            }
            return
        }

        // 已登录并开通实盘
        mBinding.tvLeftTip.text = getString(LanguageR.string.enjoy_your_investing_journey)
        mBinding.livingTopHorizontal.tvLeftTip2.text = getString(LanguageR.string.enjoy_your_investing_journey)
        mBinding.tvAccountRight.text = getString(LanguageR.string.deposit)
        mBinding.livingTopHorizontal.tvAccountRight2.text = getString(LanguageR.string.deposit)
        mBinding.tvAccountRight.background = ContextCompat.getDrawable(
            this,CommonR.drawable.shape_ce35728_r4)
        mBinding.livingTopHorizontal.tvAccountRight2.background = ContextCompat.getDrawable(
            this,CommonR.drawable.shape_ce35728_r4)
        mBinding.tvAccountRight.setOnClickListener {
            exitFullScreen()
            NewHtmlActivity.openUrl(this, UrlConfig.getDepositUrl())
            TrackUtils.logEvent("livestream_deposit_button")
        }
        mBinding.livingTopHorizontal.tvAccountRight2.setOnClickListener {
            exitFullScreen()
            NewHtmlActivity.openUrl(this, UrlConfig.getDepositUrl())
            TrackUtils.logEvent("livestream_deposit_button")
        }
    }
}
