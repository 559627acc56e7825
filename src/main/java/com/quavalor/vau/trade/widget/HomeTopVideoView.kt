/*
 * Plays a looping top banner video on the home screen, built on BaseVideoView and muted by
 * default. The player is set up only when none exists and the view is shown: initPlayer picks a
 * raw video by theme and a looping ExoVideoPlayer, then setUpVideo starts playback and mutes.
 * Start requests reach the base class only while the view is attached, and detaching pauses
 * playback. The muted field drives both the volume and the sound icon. Taps on the icon switch
 * between mute and half volume, but only after the first state-2 callback. destroyPlayer clears
 * the initialized flag so setup can run again.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.torbedex.config.R.raw
import com.quavalor.vau.live.player.PlayerConfig
import com.quavalor.vau.live.widget.BaseVideoView
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R
import unnamed.BannerGroupContract
import unnamed.DelegateHolder
import unnamed.ExoVideoPlayer
import unnamed.HomepageController
import unnamed.ThemeUtils
import unnamed.ViewUtils

class HomeTopVideoView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView(mContext, attrs, defStyleAttr), BannerGroupContract {

    private var delegateHolder: DelegateHolder? = null

    /**
     * Looked up by id, so it needs the layout from getLayoutId to be inflated first.
     */
    private val surfaceView: FrameLayout by lazy { findViewById<FrameLayout>(R.id.surface_container) }

    private val soundSwitchView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.ivSoundSwitch) }

    /**
     * Holds the last value passed to setMute. onSoundSwitchClick flips it.
     */
    private var muted = true

    // Sound toggling stays disabled until the first state-2 callback re-applies mute.
    private var autoMutePending = true
    /**
     * Makes initPlayer run once per player lifetime. destroyPlayer resets it.
     */
    private var initialized = false

    val delegate: HomepageController?
        get() = delegateHolder?.delegate

    /**
     * This is null when there is no player or the player is not an ExoVideoPlayer. The volume and
     * isPlaying calls are then skipped.
     */
    private val exoPlayer: ExoVideoPlayer?
        get() = player as? ExoVideoPlayer

    override fun getLayoutId(): Int {
        return R.layout.layout_home_top_video_view
    }

    override fun getSurfaceContainer(): ViewGroup = surfaceView

    override fun hiddenGroupView() {
        super.hiddenGroupView()
    }

    override fun hideSkeleton() {
        super.hideSkeleton()
    }

    /**
     * The sound icon's tap goes through the companion handler, which ignores it while
     * autoMutePending is true.
     */
    override fun init(context: Context?) {
        super.init(context)
        ViewUtils.setDebouncedClickListener(findViewById<View>(R.id.ivSoundSwitch)) { view ->
            onSoundSwitchClick(this, view)
        }
    }

    fun inject(delegateHolder: DelegateHolder) {
        this.delegateHolder = delegateHolder
    }

    /**
     * Both conditions are needed. On resumeVideo with a player that already exists, this is
     * skipped and only startVideo runs.
     */
    fun playWhenShown() {
        if (player == null && isShown()) {
            initPlayer()
            setUpVideo()
        }
    }

    fun initPlayer() {
        if (initialized) return
        initialized = true
        // The theme is read only here, so because of the initialized guard, a later theme change
        // does not swap the video until destroyPlayer runs.
        val rawPath = if (ThemeUtils.isLightTheme()) raw.video_homepage_not_login_light else raw.video_homepage_not_login_dark
        setVideoRawPath(rawPath)
        setPlayerConfig(
            PlayerConfig.Builder()
                .setScaleType(1)
                .setRenderType(0)
                .setLooping(true)
                .setPlayer(
                    ExoVideoPlayer(getContext()).apply {
                        // Turns off caching and logging on the player.
                        setCacheEnabled(false)
                        setLogEnabled(false)
                    }
                )
                .build()
        )
        setMute(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShown()) {
            playWhenShown()
        }
    }

    public override fun onBackKeyPressed(): Boolean {
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // pauseVideo only pauses if the player is currently playing.
        pauseVideo()
    }

    override fun onStateChange(state: Int) {
        // Only the first state-2 callback is handled. Other states are ignored, and the base
        // onStateChange is not called.
        if (state == 2 && autoMutePending) {
            setMute(true)
            autoMutePending = false
        }
    }

    fun pauseVideo() {
        if (exoPlayer?.isPlaying() == true) {
            pause()
        }
    }

    fun performSoundSwitchClick() {
        soundSwitchView.performClick()
    }

    public override fun prepareToPlay() {
        super.prepareToPlay()
        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and 49 is Gravity.TOP |
        // Gravity.CENTER_HORIZONTAL (48 + 1). The render view is pinned to the top center at full
        // width.
        getRenderView()?.getView()?.setLayoutParams(FrameLayout.LayoutParams(-1, -2, 49))
    }

    public override fun resizeTextureView(width: Int, height: Int) {
        super.resizeTextureView(width, height)
        getRenderView()?.getView()?.let { textureView ->
            textureView.getLayoutParams().width = -1
            textureView.setLayoutParams(textureView.getLayoutParams())
        }
    }

    /**
     * Sets up the player if it is missing, then starts the video unless it is already playing.
     */
    fun resumeVideo() {
        playWhenShown()
        if (exoPlayer?.isPlaying() == true) {
            return
        }
        startVideo()
    }

    fun scaleVideo(finalScale: Float) {
        // The container and the render view, if there is one, get the same factor on both axes.
        surfaceView.setScaleX(finalScale)
        surfaceView.setScaleY(finalScale)
        getRenderView()?.getView()?.let { view ->
            view.setScaleX(finalScale)
        }
        getRenderView()?.getView()?.let { view ->
            view.setScaleY(finalScale)
        }
    }

    override fun setLoading() {
        super.setLoading()
    }

    /**
     * The volume is clamped to the 0 to 1 range, so setMute(false, 1.7f) plays at 1.0. When muted,
     * the volume is always 0.
     */
    fun setMute(mute: Boolean, volume: Float = 0f) {
        muted = mute
        if (mute) {
            exoPlayer?.setVolume(0f)
        } else {
            exoPlayer?.setVolume(volume.coerceIn(0f, 1f))
        }
        // The icon is updated even when there is no ExoVideoPlayer yet.
        setMuteState(mute)
    }

    private fun setMuteState(mute: Boolean) {
        soundSwitchView.setImageResource(
            if (mute) drawable.ic_sound_close_state_fill else drawable.ic_sound_open_state_fill
        )
    }

    /**
     * Left empty on purpose, so no title is shown.
     */
    override fun setTitle(titleText: String?) {
    }

    fun setUpVideo() {
        // Mute is applied after the start request.
        startVideo()
        setMute(true)
    }

    override fun showGroupView() {
        super.showGroupView()
    }

    override fun showSkeleton() {
        super.showSkeleton()
    }

    override fun startVideo() {
        // Start requests made while detached are dropped, not queued.
        if (isAttachedToWindow()) {
            super.startVideo()
        }
    }

    fun changeHeight(height: Int) {
        // Sets the surface height, then resizes the render view, if one exists, to that height.
        // The resizeTextureView override then forces full width.
        ViewUtils.setLayoutHeight(surfaceView, height)
        getRenderView()?.let { baseRenderView ->
            baseRenderView.getView()?.let { textureView ->
                resizeTextureView(-1, height)
            }
        }
    }

    /**
     * Resetting initialized lets initPlayer apply the config again on the next setup.
     */
    fun destroyPlayer() {
        release()
        destroy()
        initialized = false
    }

    companion object {

        /**
         * While autoMutePending is true, taps do nothing. Otherwise a tap flips the mute state,
         * and unmuting uses volume 0.5. For example, muted = true leads to setMute(false, 0.5f),
         * which gives volume 0.5 and the open-sound icon.
         */
        private fun onSoundSwitchClick(homeTopVideoView: HomeTopVideoView, view: View?) {
            if (!homeTopVideoView.autoMutePending) {
                homeTopVideoView.setMute(!homeTopVideoView.muted, 0.5f)
            }
        }
    }
}
