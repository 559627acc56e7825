/*
 * Shows the first-launch introduction that SplashActivity opens while the first-launch flag is
 * set. A three-page pager presents the fixed welcomeItems slides. The start button appears once
 * the last page is selected. Both the skip and start buttons call openMain, which opens
 * MainActivity, clears the first-launch flag and finishes. On Android 13 and above, it asks for
 * notification permission and logs a "first_open_app" event.
 */
package cn.com.torrovo.page.start

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.databinding.ActivityWelcomeBinding
import unnamed.AnalyticsTracker
import unnamed.PermissionHelper
import unnamed.StatusBarHelper
import unnamed.WelcomePagerAdapter
import com.quavalor.vau.business.init.bean.WelcomeBean

class WelcomeActivity : BaseMvvmBindingActivity<ActivityWelcomeBinding>() {

    private val welcomeItems by lazy {
        listOf(
            WelcomeBean("Trade faster", "Seamless execution &\nstable performance"),
            WelcomeBean("Trade better", "Lower trading costs &\npeace of mind"),
            WelcomeBean("Trade smarter", "Leading global multi-asset broker\nwith 12+ years’ experience")
        )
    }

    override fun initFinished() {
        super.initFinished()
        binding.skipView.setOnClickListener {
            openMain()
        }
        binding.startView.setOnClickListener {
            openMain()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33){
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
        AnalyticsTracker.trackEvent("first_open_app")
    }

    override fun applyTheme() {
        super.applyTheme()

        val window: Window? = getWindow()
        StatusBarHelper.prepare(window)
        StatusBarHelper.restore(window)
    }

    private fun openMain(){
        navigateTo(MainActivity::class.java)
        // Once this flag is cleared, SplashActivity.goToMain sends later launches straight to
        // MainActivity. If the user leaves without tapping either button, the welcome pages show
        // again.
        SpManager.setAppStartFirst(false)
        finish()
    }

    override fun initData() {
        binding.viewPager.adapter = WelcomePagerAdapter(welcomeItems)
        // With three pages, a limit of 2 keeps every page built on both sides of the current one.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For three items this fires at position 2. The button is never hidden again when
                // swiping back.
                if(position == welcomeItems.size - 1){
                    binding.startView.setVisibility(View.VISIBLE)
                }
            }
        })
    }
}
