/*
 * Receives the intent from a tapped push notification, sends it to the right screen, then closes
 * itself. routeFcmIntent reads the openType, fcm_type and fcm_data_p extras, clears PerfTraceUtil
 * traces, and then branches twice: on whether ActivityTracker reports MainActivity as running, and
 * on whether openType is "url". URL pushes open a NewHtmlActivity built from the title, url and
 * ruleId extras. Other pushes pass their extras on to SplashActivity or MainActivity. Both
 * onCreate and onNewIntent call routeFcmIntent, so a new push that reaches an existing instance is
 * routed too.
 */
package com.quavalor.vau.home.home.activity

import android.content.Intent
import android.os.Bundle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.R
import com.quavalor.vau.home.page.start.SplashActivity
import unnamed.ActivityTracker

class FcmTransitActivity : BaseActivity() {
    /**
     * 路由到正确的页面
     */
    fun routeFcmIntent(intent: Intent?) {
        val runningActivity =
            ActivityTracker.instance.isActivityRunning(
                MainActivity::class.java,
            )

        val openType =
            intent
                ?.extras
                ?.getString("openType") ?: ""
        val fcmType =
            intent
                ?.extras
                ?.getString("fcm_type") ?: ""
        val fcmDataP: PushParam? =
            intent
                ?.extras
                ?.getParcelable("fcm_data_p")
        PerfTraceUtil.instance.clearTraces()

        // MainActivity is not running, so the app is starting fresh, and each branch adds the
        // start_up_from_fcm marker for the launched screen to read.
        if (!runningActivity) {
            if (openType == "url") {
                val title = intent?.extras?.getString("title") ?: ""
                val url = intent?.extras?.getString("url") ?: ""
                val ruleId = intent?.extras?.getString("ruleId") ?: ""
                val mainIntent =
                    Intent(
                        this@FcmTransitActivity,
                        MainActivity::class.java,
                    )
                val htmlIntent =
                    NewHtmlActivity.buildIntent(
                        this@FcmTransitActivity,
                        url,
                        title,
                        ruleId = ruleId,
                    )
                mainIntent.putExtra("start_up_from_fcm", "start_up_from_fcm")
                // startActivities puts the web page on top of a new MainActivity, so backing out
                // of the page lands on the main screen instead of leaving the app.
                startActivities(arrayOf(mainIntent, htmlIntent))
            } else {
                val splashIntent = Intent(this@FcmTransitActivity, SplashActivity::class.java)
                val bundle = Bundle()
                bundle.putString("fcm_type", fcmType)
                bundle.putString("openType", openType)
                // A missing push payload is replaced by a new PushParam, so fcm_data_p is always
                // present in this bundle.
                bundle.putParcelable("fcm_data_p", fcmDataP ?: PushParam())
                bundle.putString("start_up_from_fcm", "start_up_from_fcm")
                splashIntent.putExtras(bundle)
                startActivity(splashIntent)
            }
        } else {
            // MainActivity is already running, so a URL push opens only the web page over it.
            if (openType == "url") {
                val title = intent?.extras?.getString("title") ?: ""
                val url = intent?.extras?.getString("url") ?: ""
                val ruleId = intent?.extras?.getString("ruleId") ?: ""
                startActivity(
                    NewHtmlActivity.buildIntent(
                        this@FcmTransitActivity,
                        url,
                        title,
                        ruleId = ruleId,
                    ),
                )
            } else {
                val mainIntent =
                    Intent(
                        this@FcmTransitActivity,
                        MainActivity::class.java,
                    )
                val bundle = Bundle()
                bundle.putString("fcm_type", fcmType)
                bundle.putString("openType", openType)
                bundle.putParcelable("fcm_data_p", fcmDataP ?: PushParam())
                bundle.putString("start_up_from_fcm", "start_up_from_fcm")
                mainIntent.putExtras(bundle)
                startActivity(mainIntent)
            }
        }
        // This is reached on every branch, so this activity is always finished once it has
        // launched its target screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fcm_transit)
        routeFcmIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routeFcmIntent(intent)
    }
}
