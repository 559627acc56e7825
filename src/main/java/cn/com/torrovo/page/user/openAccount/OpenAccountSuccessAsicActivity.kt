/*
 * Shows the result screen after an account application, choosing its image, texts and buttons from
 * two intent extras: whether the user passed appraisal and a numeric page type. initData fills the
 * layout, and initFinished wires the two buttons. Every exit goes to AccountManagerActivity and
 * finishes this page: the secondary button, the primary button on an appraised page, a result code
 * of 101 and the back key. The one exception is an unappraised user, whose primary button starts
 * the questionnaire and keeps this page open until a 101 result.
 */
package cn.com.torrovo.page.user.openAccount

import android.content.Intent
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import cn.com.torrovo.databinding.ActivityOpenAccountSuccessAsicBinding
import unnamed.AnalyticsTracker2
import unnamed.AppSwitches
import unnamed.QuestionnaireLauncher
import unnamed.ThemeColorResolver
import unnamed.WebUrls

class OpenAccountSuccessAsicActivity :
    BaseMvvmBindingActivity<ActivityOpenAccountSuccessAsicBinding>() {
    /**
     * Each extra is read once, on first access, so a later change to the intent does not change
     * the page.
     */
    private val pageTypeLazy = lazy { readPageType() }
    private val isAppraisalLazy = lazy { readIsAppraisal() }

    override fun isBackPressedCallbackEnabled(): Boolean {
        return true
    }

    override fun initData() {
        // On an appraised page, type 1 swaps the image and texts, and types 3 and 4 relabel the
        // primary button. Any other type, such as 2, keeps the layout's own defaults.
        if (this.isAppraisal) {
            if (this.pageType == 1) {
                this.getBinding().statusImage.setImageResource(
                    ThemeColorResolver.getResourceId(
                        this,
                        R.attr.imgAlertOk
                    )
                )
                this.getBinding().titleText.text = this.getString(R.string.congratulations)
                this.getBinding().contentText.text = this.getString(com.torbedex.config.R.string.you_have_opened_brand_successfully)
            }

            if (this.pageType == 3) {
                this.getBinding().primaryButton.text = this.getString(R.string.get_started)
                // Type 3 leaves only the primary button, so the page has one way forward.
                this.getBinding().secondaryButton.visibility = View.GONE
            }

            if (this.pageType == 4) {
                this.getBinding().primaryButton.text = this.getString(R.string.get_started)
            }

        } else {
            // An unappraised user sees the fail image and a prompt for the suitability
            // questionnaire.
            this.getBinding().statusImage.setImageResource(
                ThemeColorResolver.getResourceId(
                    this,
                    R.attr.imgAlertFail
                )
            )
            this.getBinding().titleText.text = this.getString(R.string.successful_submission)
            this.getBinding().contentText.text =
                this.getString(R.string.your_trading_journey_is_about_to_begin) + " " + this.getString(R.string.to_comply_with_please_please_suitability_quiz)
            this.getBinding().primaryButton.text =
                this.getString(R.string.asic_questionnaire)
        }
    }

    private val isAppraisal: Boolean
        get() = this.isAppraisalLazy.value

    /**
     * A missing extra, or missing extras, counts as appraised.
     */
    private fun readIsAppraisal(): Boolean {
        return this.intent?.extras?.getBoolean(
            "isAppraisal",
            true
        ) ?: true
    }

    private fun trackQuestionnaireClick() {
        val data = JSONObject()
        data.put("openidentity_level", "ASIC")
        // The step is sent as an empty string in this event.
        data.put("openidentity_step", "")
        data.put("button_name", "Start Questionnaire")
        AnalyticsTracker2.instance.trackEvent(
            "OpenIdentityPage_Click",
            data
        )
    }

    private fun readPageType(): Int {
        // With no extras the type is 1. With extras that lack "type", getInt returns 0, which
        // matches no branch in initData.
        return this.intent?.extras?.getInt("type") ?: 1
    }

    private val pageType: Int
        get() = this.pageTypeLazy.value


    override fun initFinished() {
        super.initFinished()
        this.getBinding().secondaryButton.setOnClickListener { view ->
            this@OpenAccountSuccessAsicActivity.navigateTo(if (AppSwitches.instance.isNewAccountManagerEnabled()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
            this@OpenAccountSuccessAsicActivity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        this.getBinding().primaryButton.setOnClickListener { view ->
            if (this@OpenAccountSuccessAsicActivity.isAppraisal) {
                // Types 3 and 4 go to account management. Every other appraised type opens the
                // open-account web page instead.
                if (this@OpenAccountSuccessAsicActivity.pageType == 3 || this@OpenAccountSuccessAsicActivity.pageType == 4) {
                    this@OpenAccountSuccessAsicActivity.navigateTo(if (AppSwitches.instance.isNewAccountManagerEnabled()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
                } else {
                    NewHtmlActivity.openActivity(
                        this@OpenAccountSuccessAsicActivity,
                        WebUrls.instance.getOpenAccountUrl()
                    )
                }
                // Both appraised routes close this page. The questionnaire route below does not
                // close it, so onActivityResult can react when it returns.
                this@OpenAccountSuccessAsicActivity.finish()
            } else {
                QuestionnaireLauncher(this@OpenAccountSuccessAsicActivity).launch()
                this@OpenAccountSuccessAsicActivity.trackQuestionnaireClick()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Only result code 101 leaves this page. Any other result keeps the user here to press the
        // button again.
        if (resultCode == 101) {
            this.navigateTo(if (AppSwitches.instance.isNewAccountManagerEnabled()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
            this.finish()
        }
    }

    // Leaving this page always returns to account management
    override fun handleBackPressed() {
        // The base handling runs first, then navigation and finish run as well.
        super.handleBackPressed()
        this.navigateTo(if (AppSwitches.instance.isNewAccountManagerEnabled()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
        this.finish()
    }
}
