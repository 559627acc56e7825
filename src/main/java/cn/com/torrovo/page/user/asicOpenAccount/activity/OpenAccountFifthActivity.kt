/*
 * Shows the ASIC account-opening step where the user picks a document type to prove their
 * identity, and reacts to events from AsicOpenViewModel. initData either hides the content at once
 * or asks the view model for step 5 data; the view model then reports back through eventFlow. An
 * error event hides the content, and a "to h5" event opens a web page built from the current host
 * and token, then closes this screen. Each document button opens OpenFifthIdentifyActivity with
 * its own pageType and the skipType this screen received.
 */
package cn.com.torrovo.page.user.asicOpenAccount.activity

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.databinding.ActivityOpenAccountFifthBinding
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.asicOpenAccount.viewmodel.AsicOpenViewModel
import cn.com.torrovo.page.user.openAccountFifth.OpenFifthIdentifyActivity

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AccountSwitcher
import unnamed.AnalyticsTracker2
import unnamed.UserManager

class OpenAccountFifthActivity : BaseMvvmActivity<ActivityOpenAccountFifthBinding, AsicOpenViewModel>(){

    /**
     * The fallback 1 applies only when the intent or its extras are null; if extras exist but have
     * no "skipType", getInt returns 0.
     */
    private val skipType by lazy { intent?.extras?.getInt("skipType") ?: 1 }
    /**
     * Same pattern: a missing intent or extras gives 0, and so does missing extras key, since
     * getInt defaults to 0.
     */
    private val fromType by lazy { intent?.extras?.getInt("fromType") ?: 0 }

    override fun initFinished() {
        super.initFinished()
        binding.tvBankStatement.setOnClickListener(this)
        binding.tvUtilityBills.setOnClickListener(this)
        binding.tvLetterIssued.setOnClickListener(this)
        binding.titleBar.setBackClickListener {
            finish()
        }
        binding.titleBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }
    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // Events are collected only while the screen is RESUMED, and collection stops when it
            // drops below that state.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    when (event) {
                        is DataEvent<*> -> {
                            when (event.tag) {
                                "event_tag_asic_fifth_error" -> {
                                    binding.contentLayout.isVisible=false
                                }
                                "event_tag_asic_fifth_to_h5" -> {
                                    val bundle = Bundle()
                                    bundle.putString("url",AccountSwitcher.getCurHostUrl()+"h5/feature/noTitle/greenId?token="+UserManager.getToken())
                                    bundle.putInt("tradeType",3)
                                    navigateWithBundle(HtmlActivity::class.java,bundle)
                                    // Finishing here means going back from the web page skips this
                                    // screen.
                                    finish()
                                }
                            }
                        }
                    }
                }
        }

    }

    override fun initData() {
        // When fromType is 1, no step 5 request is made and the content stays hidden, so no view
        // model event for this step follows.
        if (fromType == 1){
            binding.contentLayout.isVisible=false
        }else{
            viewModel.getStep5Data()
        }
        // The page-view event is sent on both branches, whether or not data is fetched.
        trackOpenIdentityPage()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        // The three buttons differ only in pageType, 1 for bank statement, 2 for utility bills, 3
        // for issued letter; all forward the same skipType.
        if (v?.id == R.id.tvBankStatement){
            val bundle = Bundle()
            bundle.putInt("skipType", skipType)
            bundle.putInt("pageType", 1)
            navigateWithBundle(OpenFifthIdentifyActivity::class.java,bundle)
        }else if (v?.id == R.id.tvUtilityBills){
            val bundle = Bundle()
            bundle.putInt("skipType", skipType)
            bundle.putInt("pageType", 2)
            navigateWithBundle(OpenFifthIdentifyActivity::class.java,bundle)
        }else if (v?.id == R.id.tvLetterIssued) {
            val bundle = Bundle()
            bundle.putInt("skipType", skipType)
            bundle.putInt("pageType", 3)
            navigateWithBundle(OpenFifthIdentifyActivity::class.java, bundle)
        }
        // Runs for every click, including views that match none of the branches above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun trackOpenIdentityPage(){
        val obj = JSONObject()
        obj.put("openidentity_level","ASIC")
        AnalyticsTracker2.trackEvent("OpenIdentityPage_View", obj)
    }
}
