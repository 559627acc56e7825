/*
 * Acts as a pull-to-refresh header that swaps two Lottie animations as the refresh state changes.
 * The logo animation plays while the user pulls down; on release it is replaced by the loading
 * animation together with a short vibration, and returning to the idle state hides both. The theme
 * decides which animation files are loaded, once, at construction.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.torbedex.config.R.raw
import com.quavalor.vau.common.R
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import unnamed.RefreshEvent
import unnamed.RefreshHeader
import unnamed.RefreshState
import unnamed.ThemeUtils

class QuavalorClassicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {


    /**
     * Both animation views start hidden and are loaded here; the dark-theme check runs only at
     * construction, so a later theme change keeps the variant chosen here.
     */
    lateinit var ivLogo: LottieAnimationView

    lateinit var lavRefresh: LottieAnimationView
    init {
        View.inflate(context, R.layout.srl_classics_header_quavalor, this)

        ivLogo = findViewById(R.id.iv_logo)
        ivLogo.isVisible = false
        ivLogo.setAnimation( if (ThemeUtils.isDarkTheme()) {
            raw.lottie_preloading
        } else {
            raw.lottie_preloading_d
        })
        lavRefresh = findViewById(R.id.lav_refresh)
        lavRefresh.isVisible = false
        lavRefresh.setAnimation( if (ThemeUtils.isDarkTheme()) {
            raw.lottie_chart_line_loading
        } else {
            raw.lottie_chart_line_loading_d
        })
    }



    /**
     * Produces a 10 ms one-shot pulse. Any exception, such as a SecurityException when the vibrate
     * permission is missing, is swallowed so the refresh goes on without feedback.
     */
    fun vibrate() {
        try {
            val vibrator: Vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        10,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                // Devices older than API 26 lack VibrationEffect, so the plain duration overload
                // is used.
                vibrator.vibrate(10)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only the pull, release and idle states change the views; every other state leaves them as
     * they are.
     */
    override fun onStateChanged(refreshLayout: RefreshEvent, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                ivLogo.isVisible = true
                ivLogo.playAnimation()
            }
            RefreshState.RefreshReleased -> {
                ivLogo.isVisible = false
                ivLogo.cancelAnimation()
                lavRefresh.isVisible = true
                lavRefresh.playAnimation()
                vibrate()

            }
            // The logo is only hidden here; its animation is cancelled on release, not here.
            RefreshState.None -> {
                lavRefresh.cancelAnimation()
                ivLogo.isVisible = false
                lavRefresh.isVisible = false
            }

            else -> {}
        }
    }



}
