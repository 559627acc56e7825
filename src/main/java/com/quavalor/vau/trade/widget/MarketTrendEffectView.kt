/*
 * Flashes a red or green gradient overlay by animating its alpha from 0 up to 1 and back over 800
 * ms. Only one colour plays at a time. Each start method first calls stopAnimation, which cancels
 * and discards both animators and resets both alphas to 0. redRunning and greenRunning are set on
 * start and cleared by the animator listeners or the stop methods. isRunning reads these flags,
 * and detaching from the window stops both flashes.
 */
package com.quavalor.vau.trade.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.trade.databinding.ViewMarketTrendEffectBinding
import unnamed.DeviceInfo
import unnamed.ThemeConfig

class MarketTrendEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var redRunning = false
    private var greenRunning = false

    /**
     * The start methods build these animators and the stop methods null them. Because every start
     * calls stopAnimation first, each flash runs on a freshly built animator.
     */
    private var redAnimator: ValueAnimator? = null
    private var greenAnimator: ValueAnimator? = null

    /**
     * init reads this binding first, so the layout is inflated during construction.
     */
    private val mBinding: ViewMarketTrendEffectBinding by lazy {
        ViewMarketTrendEffectBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }


    init {
        mBinding.ivRedBg.alpha = ALPHA_MIN
        mBinding.ivGreenBg.alpha = ALPHA_MIN

        // The overlay drawables depend on the theme style and on whether the device is a tablet.
        // Each branch sets both overlays, so red and green always come from the same variant.
        if (ThemeConfig.isNewStyle()) {
            if (DeviceInfo.isTablet()) {
                mBinding.ivRedBg.setBackgroundResource(R.drawable.draw_gradient_shape_00e2003f_0fe2003f_angle180_rl)
                mBinding.ivGreenBg.setBackgroundResource(R.drawable.draw_gradient_shape_0000a108_1400a108_angle180_rl)
            } else {
                mBinding.ivRedBg.setBackgroundResource(R.drawable.draw_gradient_shape_00e2003f_1ee2003f_angle180_rl)
                mBinding.ivGreenBg.setBackgroundResource(R.drawable.draw_gradient_shape_0016cd01_1916cd01_angle180_rl)
            }
        } else {
            if (DeviceInfo.isTablet()) {
                mBinding.ivRedBg.setBackgroundResource(R.drawable.draw_gradient_shape_00e2003f_0fe2003f_angle180)
                mBinding.ivGreenBg.setBackgroundResource(R.drawable.draw_gradient_shape_0000a108_1400a108_angle180)
            } else {
                mBinding.ivRedBg.setBackgroundResource(R.drawable.draw_gradient_shape_00e2003f_1ee2003f_angle180)
                mBinding.ivGreenBg.setBackgroundResource(R.drawable.draw_gradient_shape_0016cd01_1916cd01_angle180)
            }
        }

    }

    fun createInterpolator(): BaseInterpolator {
        return LinearInterpolator()
    }

    /**
     * Reports true while either flash is active, based only on the two flags.
     */
    fun isRunning() = redRunning || greenRunning

    /**
     * 界面销毁
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun startGreenAnimation() {
        // 如果正在运行则直接退出
        if (greenRunning) return
        // A second green call during a green flash is ignored by the guard above. A green call
        // during a red flash cancels the red flash here.
        stopAnimation()
        greenRunning = true
        // Alpha jumps to full at once, but the animator begins at ALPHA_MIN and overwrites this on
        // its first frame.
        mBinding.ivGreenBg.alpha = ALPHA_MAX
        mBinding.ivRedBg.alpha = ALPHA_MIN
        if (greenAnimator == null) {
            // With keyframes 0, 1, 0 and a linear interpolator, alpha reaches 1 at 400 ms and
            // falls back to 0 at 800 ms.
            val animator = ValueAnimator.ofFloat(
                ALPHA_MIN,
                ALPHA_MAX,
                ALPHA_MIN
            )
            animator?.duration = ANIMATION_DURATION
            animator?.interpolator = createInterpolator()
            animator?.addUpdateListener {
                val value = it.animatedValue as Float
                mBinding.ivGreenBg.alpha = value
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.ivGreenBg.alpha = ALPHA_MIN
                    greenRunning = false
                }

                // On cancel, the Android animator also calls onAnimationEnd, which repeats the
                // same reset.
                override fun onAnimationCancel(animation: Animator) {
                    mBinding.ivGreenBg.alpha = ALPHA_MIN
                    greenRunning = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            greenAnimator = animator
        }
        greenAnimator?.start()
    }

    /**
     * Mirrors startGreenAnimation for the red overlay and forces the green overlay to 0.
     */
    fun startRedAnimation() {
        // 如果正在运行则直接退出
        if (redRunning) return
        stopAnimation()
        redRunning = true
        mBinding.ivRedBg.alpha = ALPHA_MAX
        mBinding.ivGreenBg.alpha = ALPHA_MIN
        if (redAnimator == null) {
            val animator = ValueAnimator.ofFloat(
                ALPHA_MIN,
                ALPHA_MAX,
                ALPHA_MIN
            )
            animator?.duration = ANIMATION_DURATION
            animator?.interpolator = createInterpolator()
            animator?.addUpdateListener {
                val value = it.animatedValue as Float
                mBinding.ivRedBg.alpha = value
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.ivRedBg.alpha = ALPHA_MIN
                    redRunning = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    mBinding.ivRedBg.alpha = ALPHA_MIN
                    redRunning = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            redAnimator = animator
        }
        redAnimator?.start()
    }

    fun stopAnimation() {
        stopRedAnimation()
        stopGreenAnimation()
    }

    /**
     * The listener also resets the overlay when the animator is cancelled. The explicit resets
     * below cover the case where no animator exists.
     */
    fun stopRedAnimation() {
        redAnimator?.cancel()
        redAnimator = null
        redRunning = false
        mBinding.ivRedBg.alpha = ALPHA_MIN
    }

    fun stopGreenAnimation() {
        greenAnimator?.cancel()
        greenAnimator = null
        greenRunning = false
        mBinding.ivGreenBg.alpha = ALPHA_MIN
    }

    /**
     * Clears only the two flags, leaving animators and alphas unchanged. A flash already playing
     * keeps running, and a start call made meanwhile is no longer blocked by its guard.
     */
    fun restFlag(){
        greenRunning=false
        redRunning=false
    }

    companion object {
        const val ANIMATION_DURATION = 800L
        const val ALPHA_MAX = 1.0f
        const val ALPHA_MIN = 0.0f
        const val TAG = "MarketTrendEffectView"
    }
}
