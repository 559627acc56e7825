/*
 * Plays a muted raw-resource video inside a custom view, with an image cover shown until the video
 * reports its size. Construction reads the looping attribute, builds the player configuration,
 * then looks up the cover and the surface container. setupAndPlay loads a raw resource and starts
 * preparation. State callbacks mute the player again on state 2 and schedule a retry after state
 * -1. pausePlay and resumePlay share pausedByUser, so only a pause made through this view is
 * resumed.
 */
package com.quavalor.vau.perp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.quavalor.vau.live.player.PlayerConfig
import com.quavalor.vau.live.widget.BaseVideoView
import com.quavalor.vau.trade.R

import unnamed.DefaultVideoPlayer
import unnamed.Logger4

/**
 * 动画视频播放View
 */
class AnimationVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseVideoView(context, attrs, defStyleAttr) {

    val coverView: ImageView
    private val surfaceContainer: ViewGroup
    /**
     * Set only by pausePlay, so resumePlay does nothing for a video that was never paused through
     * this view.
     */
    private var pausedByUser = false
    /**
     * Counts retries after state -1 and only ever grows here, so once three retries have been
     * scheduled, later errors are not retried.
     */
    private var retryCount = 0 // 重试计数
    private var looping = true

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AnimationVideoView, 0, 0)
        // Read before configurePlayer runs, because the config builder takes this value; it
        // defaults to true when the attribute is absent.
        looping = a.getBoolean(R.styleable.AnimationVideoView_looping, true)
        a.recycle()
        configurePlayer()
        coverView = findViewById(R.id.ivVideoCover)
        surfaceContainer = findViewById(R.id.surface_container)
    }

    private fun configurePlayer() {
        val config = PlayerConfig.Builder()
            .setRenderMode(0)
            .setLoop(looping)
        val exoPlayer = DefaultVideoPlayer(context)
        with(exoPlayer) {
            setLooping(true)  // 确保循环播放
            setShowController(false)
            setVolume(0f)     // 静音
        }
        setPlayerConfig(config.setPlayer(exoPlayer).build())
    }

    fun cleanup() {
        release()  // 释放播放器
        destroy()
    }

    override fun getSurfaceContainer(): ViewGroup = surfaceContainer

    override fun onBackKeyPressed(): Boolean = false

    override fun getLayoutId(): Int = R.layout.trade_view_animation_video

    fun getRawResId(): Int = rawId

    override fun onStateChange(state: Int) {
        Logger4.logDebugWithTag("AnimationVideoView", "onStateChange: $state")
        when (state) {
            2 -> {
                // 播放时设置静音
                val exoPlayer = player as? DefaultVideoPlayer
                exoPlayer?.setVolume(0f)
            }

            -1 -> if (retryCount < 3) { // 最多重试3次
                retryCount++
                postDelayed({ startVideo() }, 1000) // 1秒后重试
            }
        }
    }

    override fun setTitle(titleText: String?) {
    }

    override fun resizeTextureView(width: Int, height: Int) {
        (renderView?.view())?.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
        }

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        // The cover is hidden as soon as the video reports a size.
        coverView.visibility = GONE
    }

    fun pausePlay() {
        if (isPlaying) {
            player?.pause()
            pausedByUser = true
        }
    }

    fun resumePlay() {
        if (pausedByUser) {
            player?.play()
            pausedByUser = false
        }
    }

    fun setupAndPlay(
        @RawRes rawResId: Int,
        @DrawableRes coverResId: Int = 0,
    ) {
        // A non-zero rawId means a video was already set, so later calls are ignored, even with a
        // different resource.
        if (rawId != 0) {
            return
        }
        // A coverResId of 0 keeps whatever image the cover already shows.
        if (coverResId != 0) {
            coverView.setImageResource(coverResId)
        }
        this.setVideoRawPath(rawResId)
        prepareToPlay()
    }
}
