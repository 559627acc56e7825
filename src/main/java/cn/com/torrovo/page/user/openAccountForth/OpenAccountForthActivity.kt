/*
 * Shows the agreement step of the account-opening flow: it loads the saved real-name data and
 * sends it for saving once the reading checkbox is ticked. The presenter holds the flow state
 * (currency, account type, checked flag, skip type) that readIntentExtras and onClick fill in.
 * initData asks the presenter for the saved info, and the presenter's callbacks onRealInfoLoaded
 * and onOpenAccountSuccess drive the view. The loaded data sets the checkbox, the step counter,
 * the agreement links and whether the copy-trading line appears. Leaving the page either finishes
 * the earlier step activities held in the activity stack or returns to the third step.
 */
package cn.com.torrovo.page.user.openAccountForth

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.RealAccountCacheObj
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFirstActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFirstSecondActivity
import cn.com.torrovo.page.user.openAccount.OpenAccountSuccessAsicActivity
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheModel
import cn.com.torrovo.page.user.openAccountSecond.OpenAccountSecondActivity
import cn.com.torrovo.page.user.openAccountThird.OpenAccountThirdActivity

import org.json.JSONObject

import unnamed.ActivityStack
import unnamed.AnalyticsTracker2
import org.greenrobot.eventbus.EventBus
import unnamed.OpenAccountForthBinding
import unnamed.OpenAccountForthView
import unnamed.ThemeColorResolver

class OpenAccountForthActivity : BaseFrameActivity<OpenAccountForthPresenter, OpenAccountCacheModel>(), OpenAccountForthView {
    /**
     * Set from the loaded info, and decides whether the copy-trading agreement line is shown and
     * linked.
     */
    private var stAccountType: Boolean = false
    /**
     * Resolved in initData before getRealInfo is requested, so the spans built when the info
     * arrives already use the themed colour.
     */
    private var linkColor: Int = 0

    /**
     * Inflated on first access, which onCreate triggers through setContentView.
     */
    private val binding by lazy {
        OpenAccountForthBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.tvNext.setOnClickListener(this)
        // The top-bar back button only closes this page when the presenter marks the flow as
        // rejected, and otherwise returns to the third step.
        binding.topBar.setBackClickListener {
            if (mPresenter.rejectOpenAccount) {
                finish()
                return@setBackClickListener
            } else {
                backToThirdActivity()
            }
        }
        // Close ends the whole flow: it finishes each earlier step activity in the stack, then
        // this one, and opens no other page.
        binding.topBar.setCloseClickListener {
            ActivityStack.getInstance().finishActivity(OpenAccountFirstActivity::class.java)
            ActivityStack.getInstance().finishActivity(OpenAccountFirstSecondActivity::class.java)
            ActivityStack.getInstance().finishActivity(OpenAccountSecondActivity::class.java)
            ActivityStack.getInstance().finishActivity(OpenAccountThirdActivity::class.java)
            finish()
        }
        binding.topBar.setCustomerServiceClickListener {
            openActivity(HelpCenterActivity::class.java)
        }
        // Only the button background follows the checkbox here; whether a click does anything is
        // checked again in onClick.
        binding.readCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.tvNext.setBackgroundResource(
                if (isChecked) R.drawable.bitmap_icon2_next_active
                else R.drawable.bitmap_icon2_next_inactive
            )
        }
    }

    override fun initData() {
        super.initData()
        linkColor = ThemeColorResolver.getAttrColor(mContext, R.attr.color_c1e1e1e_cebffffff)
        mPresenter.getRealInfo()
        trackPageView()
    }

    /**
     * The hardware back key always goes to the third step and skips the rejectOpenAccount check
     * that the top-bar back button makes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            backToThirdActivity()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvNext -> {
                // A click while the box is unticked does nothing: no save request and no tracking
                // event.
                if (binding.readCheckBox.isChecked) {
                    mPresenter.checked = binding.readCheckBox.isChecked
                    //调用接口，保存实名认证信息。
                    mPresenter.saveRealInfo()
                    trackNextClick()
                }
            }
        }
    }

    /**
     * Finishes this page first, then looks at the current activity; if that is not the third step,
     * a new one is opened with an empty bundle.
     */
    private fun backToThirdActivity() {
        finish()
        if (ActivityStack.getInstance().currentActivity() !is OpenAccountThirdActivity) {
            // go to three page
            openActivityWithBundle(OpenAccountThirdActivity::class.java, Bundle())
        }
    }

    /**
     * An empty title falls back to the app-name string, so openHtmlPage(url, -3) shows the app
     * name while the privacy link passes its own title.
     */
    fun openHtmlPage(url: String, tradeType: Int, title: String = "") {
        val bundle = Bundle()
        bundle.putString("title", if (title.isEmpty()) getString(R.string.app_name_upper) else title)
        bundle.putString("url", url)
        bundle.putInt("tradeType", tradeType)
        openActivityWithBundle(HtmlActivity::class.java, bundle)
    }

    private fun trackPageView() {
        val properties = JSONObject()
        properties.put("openidentity_level", "ASIC")
        AnalyticsTracker2.track("OpenIdentityPage_View", properties)
    }

    private fun trackNextClick() {
        val properties = JSONObject()
        properties.put("openidentity_level", "ASIC")
        properties.put("openidentity_step", "")
        properties.put("button_name", "ASIC-Next")
        AnalyticsTracker2.track("OpenIdentityPage_Click", properties)
    }

    /**
     * Missing extras give an empty currency and account type 1; Bundle.getInt returns 0 for a
     * missing key, so 1 is used only when the intent has no extras at all.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        mPresenter.currency = intent?.extras?.getString("currency") ?: ""
        mPresenter.accountType = intent?.extras?.getInt("accountType") ?: 1
    }

    /**
     * The data may be null; null counts as a non-copy-trading account and leaves the checkbox
     * unticked, which also sets the inactive button background.
     */
    override fun onRealInfoLoaded(data: RealAccountCacheObj?) {
        stAccountType = data?.isStAccountType == true
        setupLinkSpansIfNeeded()
        // When the supervise number is not "1", the step indicator is set to 6 of 6 and no links
        // are built; when it is "1", the indicator keeps its layout value.
        if (SpManager.getSuperviseNum("") != "1") {
            binding.multiSteModel.setStepNum(6)
            binding.multiSteModel.setStepNumTotal(6)
        }
        binding.readCheckBox.isChecked = data?.readingProtocol == 1
    }

    private fun setupLinkSpansIfNeeded() {
        if (SpManager.getSuperviseNum("") == "1") {
            // Posting puts the link setup on the layout's message queue instead of running it
            // inside the data callback.
            binding.agreementLayout.post { setupAgreementLinks() }
        }
    }

    /**
     * Each chained setLinkSpan makes one phrase of the agreement text clickable, and each opens
     * its document through openHtmlPage with the shared link colour.
     */
    private fun setupAgreementLinks() {
        binding.asicAgreementTv
            .setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_financial_services_guide), linkColor) {
                openHtmlPage("https://www.brokerage.example/au-resources/pdf/Financial_Services_Guide.pdf?v=20220104", -3)
            }
            .setLinkSpan("Product Disclosure Statement", linkColor) {
                openHtmlPage("https://www.brokerage.example/au-resources/pdf/Product_Disclosure_Statement_Retail_Client.pdf", -3)
            }
            .setLinkSpan("Terms and Conditions", linkColor) {
                openHtmlPage("https://www.brokerage.example/au-resources/pdf/Retail_Client_Terms_and_Conditions.pdf", -3)
            }
            .setLinkSpan("Privacy Policy", linkColor) {
                openHtmlPage("", 15, "Privacy Policy")
            }
            .setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_privacy_policy), linkColor) {
                openHtmlPage("https://www.brokerage.example/en-au/company-profile/legal-documentation/PrivacyPolicy", -3)
            }
        // The deposit and withdrawal text is a separate view and gets a single link with its own
        // type value.
        binding.depositAndWithDrawTv.setLinkSpan(getString(com.torbedex.config.R.string.open_account_brand_deposits_and_withdrawals_policy), linkColor) {
            openHtmlPage("https://www.brokerage.example/en-au/deposit-withdrawals-policy/", -2)
        }
        // Visibility is set on every call, so the line is hidden for a non-copy-trading account
        // even if an earlier call showed it.
        binding.stAgreementTv.setVisibility(if (stAccountType) View.VISIBLE else View.GONE)
        if (stAccountType) {
            // Puts the number 8 in front of the agreement text, then links the terms phrase to the
            // web page, opened with only a type and no URL or title.
            binding.stAgreementTv.setText("8." + getString(R.string.st_agreements_text))
            binding.stAgreementTv.setLinkSpan(getString(R.string.copy_trading_terms_and_conditions), linkColor) {
                val bundle = Bundle()
                bundle.putInt("tradeType", 16)
                openActivityWithBundle(HtmlActivity::class.java, bundle)
            }
        }
    }

    override fun refreshOpenAccountGuide() {
        super.refreshOpenAccountGuide()
        // Posts a plain string event so that screens subscribed to it can refresh the open-account
        // guide.
        EventBus.getDefault().post("refresh_open_account_guide")
    }

    override fun onOpenAccountSuccess(msgInfo: String?) {
        // A skip type still at 0 becomes 3 before it goes to the success page; a null appraisal
        // flag is sent as true.
        if (mPresenter.skipType == 0) {
            mPresenter.skipType = 3
        }
        val bundle = Bundle()
        bundle.putInt("type", mPresenter.skipType)
        bundle.putBoolean("isAppraisal", mPresenter.isAppraisal ?: true)
        openActivityWithBundle(OpenAccountSuccessAsicActivity::class.java, bundle)
        // Tells subscribers to refresh the account list after the success page is opened and
        // before this step closes.
        EventBus.getDefault().post("refresh_account_manager")
        finish()
    }

    override fun onOpenAccountFailed(resultCode: String?, msgInfo: String?, url: String?, isFrom: Int, cacheData: RealAccountCacheObj?) {
    }

    override fun onLoadingDismissed() {
        super.onLoadingDismissed()
    }
}
