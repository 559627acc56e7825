/*
 * Plays a raw-resource animation clip on top of BaseVideoView, with a cover image shown until the
 * video reports its size. Construction reads the looping attribute, builds a PlayerConfig around a
 * CustomMediaPlayer and binds the cover and surface container from the layout. setupAndPlay loads
 * a clip once; onStateChange retries after errors and sets the speed again once prepared.
 * pausePlay and resumePlay share the configurePlayer flag, so resume restarts only playback that
 * pause stopped, and cleanup calls release and then destroy.
 */
package com.quavalor.vau.wallet.card.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.quavalor.vau.live.player.PlayerConfig
import com.quavalor.vau.live.widget.BaseVideoView
import com.quavalor.vau.wallet.R
import kotlin.jvm.JvmOverloads
import unnamed.CustomMediaPlayer
import unnamed.Logger4

class AnimationVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseVideoView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.view_animation_video
    }

    override fun getSurfaceContainer(): ViewGroup {
        return surfaceContainerView
    }

    private val coverView: ImageView

    private val surfaceContainerView: ViewGroup

    val rawResId: Int
        get() = rawId

    override fun setTitle(titleText: String?) {}

    override fun onBackKeyPressed(): Boolean {
        return false
    }

    private var looping: Boolean = true
    private var retryCount = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.AnimationVideoView,
            0,
            0
        )
        // Looping defaults to true when the attribute is absent; the TypedArray is recycled right
        // after, so it must not be read later.
        looping = typedArray.getBoolean(R.styleable.AnimationVideoView_looping, true)
        typedArray.recycle()
        val config = PlayerConfig.Builder()
            .autoRotate(0)
            .setLooping(looping)
            .setCustomMediaPlayer(CustomMediaPlayer(context).apply {
                this.setClipVisualEnable(true)
                this.setEnableMediaCodec(false)
                // The speed of 0f set here is set again on the player in onStateChange when state
                // 2 (prepared) arrives.
                this.setSpeed(0f)

            })
            .build()
        setPlayerConfig(config)
        coverView = findViewById(R.id.ivVideoCover)
        surfaceContainerView = findViewById(R.id.surface_container)
    }

    override fun onStateChange(playState: Int) {
        Logger4.logDebugWithTag(TAG, "onStateChange: $playState->${stateName(playState)}")
        when (playState) {
            // 播放出错时延迟重试，最多 MAX_RETRY_COUNT 次
            -1 -> {
                // Error state (-1): each error schedules startVideo one second later until
                // retryCount reaches 3; retryCount is only increased here, so a fourth error is
                // just logged.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++
                    Logger4.logInfoWithTagAndFlag(
                        TAG,
                        "Player error, retrying... count: $retryCount"
                    )
                    postDelayed({
                        startVideo()
                    }, RETRY_DELAY_MS)
                }
            }

            // Prepared state (2): the safe cast sets the speed only when the player is a
            // CustomMediaPlayer and skips any other player type.
            2 -> {
                (player as? CustomMediaPlayer)?.setSpeed(0f)
            }
        }
    }

    /**
     * Maps a play-state code to a name used only in log lines; any code outside -1..7 gives
     * "unknown".
     */
    fun stateName(i: Int): String {
        return when (i) {
            0 -> "state_idle"
            1 -> "state_preparing"
            2 -> "state_prepared"
            3 -> "state_buffering_start"
            4 -> "state_buffering_end"
            5 -> "state_playing"
            6 -> "state_paused"
            7 -> "state_completed"
            -1 -> "state_error"
            else -> "unknown"
        }
    }

    fun setupAndPlay(rawResId: Int, coverResId: Int = 0) {
        Logger4.logDebugWithTag(TAG, "setupAndPlay: rawResId=$rawResId, coverResId=$coverResId, rawId=$rawId")
        // A non-zero rawId makes the call return before touching the cover or the player; a
        // coverResId of 0, the default, keeps whatever cover is already showing.
        if (rawId != 0) {
            return
        }
        if (coverResId != 0) {
            coverView.setImageResource(coverResId)
        }
        setVideoRawPath(rawResId)
        prepareToPlay()
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        Logger4.logDebugWithTag(TAG, "onVideoSizeChanged width:$width, height:$height")
        super.onVideoSizeChanged(width, height)
        // Hiding the cover here means it covers the surface only until the video reports its size.
        coverView.visibility = GONE
    }

    override fun resizeTextureView(width: Int, height: Int) {
        Logger4.logDebugWithTag(TAG, "resizeTextureView width:$width, height:$height")
        // The requested width and height are ignored: the render view is always set to
        // MATCH_PARENT in both directions, so it fills its container.
        this.renderView?.asView()?.let {
            val lp = it.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = lp
        }
    }

    fun cleanup() {
        Logger4.logDebugWithTag(TAG, "cleanup")
        release()
        destroy()
    }

    /**
     * 是否已由 pausePlay 暂停
     */
    var configurePlayer = false
    /**
     * Pauses only when playing and only then sets configurePlayer; if nothing was playing, the
     * flag keeps its value and a later resumePlay does nothing.
     */
    fun pausePlay() {
        val playing = isPlaying()
        Logger4.logDebugWithTag(TAG, "pausePlay: playing=$playing, paused=$configurePlayer")
        if (playing) {
            player?.pause()
            configurePlayer = true
        }
    }
 
    /**
     * 恢复由 pausePlay 暂停的播放
     */
    fun resumePlay() {
        Logger4.logDebugWithTag(TAG, "resumePlay: playing=${isPlaying()}, paused=$configurePlayer")
        // Plays only after a pausePlay that actually paused, and clears the flag so a second
        // resumePlay does nothing.
        if (configurePlayer) {
            player?.play()
            configurePlayer = false
        }
    }

    companion object {
        private const val TAG = "AnimationVideoView"

        private const val MAX_RETRY_COUNT = 3
        private const val RETRY_DELAY_MS = 1000L
    }
}
