/*
 * Intro screen shown before perpetual trading starts. When the view is set up, it picks light or
 * dark feature icons and the matching intro video from the current theme. The continue button
 * hands off to the login flow found through the service locator. The video follows the activity
 * lifecycle: it pauses on pause, resumes on resume and is cleaned up on destroy.
 */
package com.quavalor.vau.perp.activity

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeActivityPerpStartBinding
import unnamed.AccountLoginCallback
import unnamed.ServiceLocator
import unnamed.ThemeUtils

/**
 * 合约开始交易前的页面
 * */
class StartPerpetualActivity : BaseMvvmBindingActivity<TradeActivityPerpStartBinding>() {

    override fun initView() {
        // The title text is set empty, so the header shows no title.
        mBinding.mHeaderBar.setTitleText("")
        applyFeatureIcons()
        playIntroVideo()
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnContinue.setOnClickListener {
            // If no AccountLoginCallback is registered, the tap is ignored and the screen stays as
            // it is.
            val login = ServiceLocator.getService(AccountLoginCallback::class.java) ?: return@setOnClickListener
            login.startLogin(
                this@StartPerpetualActivity,
                true,
                false
            )
        }
    }

    private fun applyFeatureIcons() {
        // The theme is read once here, so the icons keep this choice until the view is set up
        // again.
        val isLight = ThemeUtils.isLightMode()
        mBinding.ivFeature24h.setImageResource(
            if (isLight) R.drawable.trade_icon_perp_24hau
            else R.drawable.trade_icon_perp_24hau_d
        )
        mBinding.ivFeatureLeverage.setImageResource(
            if (isLight) R.drawable.trade_icon_perp_100x
            else R.drawable.trade_icon_perp_100x_d
        )
        mBinding.ivFeatureEngine.setImageResource(
            if (isLight) R.drawable.trade_icon_perp_fast
            else R.drawable.trade_icon_perp_fast_d
        )
    }

    private fun playIntroVideo() {
        // The light video is used in light mode and the dark one otherwise.
        val videoRes = if (ThemeUtils.isLightMode()) {
            R.raw.trade_video_perp_info_light
        } else {
            R.raw.trade_video_perp_info_dark
        }
        mBinding.animationVideo.setupAndPlay(videoRes)
    }

    override fun onPause() {
        super.onPause()
        mBinding.animationVideo.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        mBinding.animationVideo.resumePlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player after the activity's own teardown.
        mBinding.animationVideo.cleanup()
    }

}
