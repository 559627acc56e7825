/*
 * Help center screen that shows entry rows for FAQs, online support, WhatsApp and Contact Us based
 * on items the view model loads, and routes taps on them. initData calls initDepartment and
 * getChannelKey(false). createObserver reacts to two DataEvent tags from the view model's
 * eventFlow: the department tag binds the rows, and the channel-key tag reveals the online-support
 * row. A loading dialog is shown while the key is missing and hidden once that row becomes
 * visible. Online support opens either a Swarmica H5 page or a Zendesk page, depending on a
 * redirect flag.
 */
package com.quavalor.vau.user.customerservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R.id
import com.quavalor.vau.user.customerservice.help.FAQsActivity
import com.quavalor.vau.user.customerservice.support.ContactUsActivity
import com.quavalor.vau.user.customerservice.viewmodel.HelpCenterViewModel
import com.quavalor.vau.user.databinding.ActivityHelpCenterBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.DeviceInfo
import unnamed.HelpUrlProvider
import unnamed.LogUtil
import kotlin.Pair
import unnamed.ReviewUtil
import unnamed.SensorsTracker
import unnamed.ServerUrlConfig
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.WhatsAppUtil
import unnamed.stringOrDefault

@SuppressLint("SetTextI18n")
class HelpCenterActivity :
    BaseMvvmActivity<ActivityHelpCenterBinding, HelpCenterViewModel>() {

    companion object {
        /**
         * A null context makes this a no-op; the activity starts from an explicit Intent with no
         * extras.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // flowWithLifecycle stops collection when the lifecycle falls below RESUMED.
            // collectLatest cancels a handler that is still running when a newer event arrives.
            mViewModel.eventFlow
                .flowWithLifecycle(
                    lifecycle,
                    state = Lifecycle.State.RESUMED
                )
                .collectLatest {
                    // Events that are not DataEvent instances, and unknown tags, are ignored.
                    if (it is DataEvent) {
                        when (it.tag) {
                            "event_tag_channelkey" -> {
                                //显示在线客服
                                if (mViewModel.data?.items?.firstOrNull { item ->
                                        item.code == "cs04"
                                    } != null && mViewModel.data?.supervision != "CIMA"
                                ) {
                                    mBinding.ctlCs.visibility = View.VISIBLE
                                    hideLoadDialog()
                                }
                            }

                            "event_tag_department" -> {
                                bindConsultItems()
                            }
                        }
                    }
                }
        }
    }


    /**
     * With no channel key yet, the tap requests it again with true instead of opening a page.
     * Otherwise the Zendesk URL opens with the key and the zendeskInfo fields, each null replaced
     * by stringOrDefault.
     */
    fun openZendeskPage() {
        val propertiesCS = JSONObject()
        propertiesCS.put("button_name", "Customer Support")
        SensorsTracker.trackWithProperties("HelpCenterPage_Click", propertiesCS)
        if (mViewModel.channelKey.isNullOrEmpty()) {
            mViewModel.getChannelKey(true)
        } else {
            val zendeskInfo = mViewModel.data?.zendeskInfo
            NewHtmlActivity.openPage(
                this, HelpUrlProvider.getZendeskUrl(),
                map = mapOf(
                    Pair("customKey", mViewModel.channelKey.stringOrDefault()),
                    Pair("countryName", zendeskInfo?.countryName.stringOrDefault()),
                    Pair("langCode", zendeskInfo?.langCode.stringOrDefault()),
                    Pair("tierCode", zendeskInfo?.tierCode.stringOrDefault()),
                    Pair("vipBlackList", zendeskInfo?.vipBlackList.stringOrDefault()),
                    Pair("key_user_jwt", zendeskInfo?.userJWT.stringOrDefault()),
                )
            )
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.initDepartment()
        //加载在线客服channelKey
        mViewModel.getChannelKey(false)
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh reloads nothing. It only ends the refresh animation after 100 ms, and
        // load-more is disabled.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }
        // The four rows share this activity as their listener and are dispatched by view id in
        // onClick.
        mBinding.ctlFaqs.setOnClickListener(this)
        mBinding.ctlCs.setOnClickListener(this)
        mBinding.ctlWhatsApp.setOnClickListener(this)
        mBinding.ctlContactUs.setOnClickListener(this)
    }


    override fun initView() {
        mBinding.tv1.text =
            getString(R.string.hello_welcome_to_x, getString(com.torbedex.config.R.string.brand_app_name))
        // The skeleton stays until bindConsultItems runs with non-null data.
        mBinding.mSkeletonView.showSkeleton()
        ReviewUtil.recordCustomerServiceTime()
        
        // 添加埋点
        SensorsTracker.trackWithProperties("HelpCenterPage_View")
    }


    /**
     * Runs on the department event and does nothing while data is null. It hides the skeleton,
     * then shows a loading dialog if the channel key is still missing. The channel-key handler or
     * the cs04 branch hides that dialog once the support row can appear. Rows are only ever made
     * visible here, never hidden, and items with other codes are skipped.
     */
    fun bindConsultItems() {
        mViewModel.data?.let {
            mBinding.mSkeletonView.hideSkeleton()
            if (mViewModel.channelKey.isNullOrEmpty()) {
                showLoadDialog()
            }
            val supervision = it.supervision.stringOrDefault()
            it.items?.forEach { item ->
                when (item.code) {
                    //WhatsApp入口
                    "cs07" -> {
                        mBinding.tvWhatsApp.text = item.name
                        mBinding.whatsappHint.text = "${getString(R.string.available_low)} 24/7"
                        mBinding.ctlWhatsApp.visibility = View.VISIBLE
                        //VIP客户流程，显示VIP
                        if (it.hasVipCustomerService == true) {
                            mBinding.ivVip.visibility = View.VISIBLE
                        }
                    }
                    //在线客服入口
                    "cs04" -> {
                        // Under CIMA supervision the support row stays hidden, and a coming-soon
                        // toast is shown each time this binds a cs04 item.
                        if (supervision == "CIMA") {
                            ToastHelper.show(getString(R.string.coming_soon))
                        } else {
                            mBinding.cs.text = item.name
                            mBinding.csHint.text = it.extInfo?.customerTime
                            // The row shows here only if the key is already loaded; otherwise the
                            // channel-key event reveals it later.
                            if ((mViewModel.channelKey?.length ?: 0) > 0) {
                                mBinding.ctlCs.visibility = View.VISIBLE
                                hideLoadDialog()
                            }
                            //VIP客户流程，显示VIP
                            if (it.hasVipCustomerService == true) {
                                mBinding.imVip.visibility = View.VISIBLE
                            }
                        }
                    }
                    //打开常见问题
                    "cs01" -> {
                        mBinding.faqs.text = item.name
                        mBinding.ctlFaqs.visibility = View.VISIBLE
                    }
                    //跳转Contact us页面
                    "cs03" -> {
                        mBinding.contactUs.text = item.name
                        mBinding.ctlContactUs.visibility = View.VISIBLE
                    }
                    else -> {

                    }
                }
            }
        }

    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            //常用问题
            id.ctlFaqs -> {
                openActivity(FAQsActivity::class.java)
                val propertiesFAQs = JSONObject()
                propertiesFAQs.put("button_name", "FAQs")
                SensorsTracker.trackWithProperties("HelpCenterPage_Click", propertiesFAQs)
            }

            //在线客服
            id.ctlCs -> {
                ViewUtils.runThrottled {
                    // The redirect flag falls back to false when data or swarmicaInfo is null,
                    // which sends the tap to Zendesk.
                    val isSwarmica =
                        mViewModel.data?.swarmicaInfo?.redirectFlag ?: false
                    if (isSwarmica == true) {
                        //跳转Swarmica页面
                        val webUrl =
                            ServerUrlConfig.getH5Url() + "h5/feature/swarmica?" +
                                    "isLogin=" + UserSession.isLogin +
                                    "&token=" + UserSession.token +
                                    "&xtoken=" + UserSession.getXToken() +
                                    "&lang=" + DeviceInfo.getLanguage() +
                                    "&email=" + (mViewModel.data?.swarmicaInfo?.email)
                        // The query string is built by plain concatenation, so a null email is
                        // appended as the text null.
                        NewHtmlActivity.openPage(this, webUrl)
                    } else {
                        openZendeskPage()
                    }
                }
            }

            //跳转WhatsApp
            id.ctlWhatsApp -> {
                // When WhatsApp is installed, a chat opens with the configured number. The app
                // opens on its own instead if the number is null or empty, or if openChat throws.
                // When it is not installed, a dialog's end button opens the download page.
                if (WhatsAppUtil.isInstalled(this)) {
                    val whatsAppNum = mViewModel.data?.whatsAppInfo?.number
                    try {
                        if (whatsAppNum != null && whatsAppNum.isNotEmpty()) {
                            WhatsAppUtil.openChat(this, whatsAppNum, "")
                        } else {
                            WhatsAppUtil.openApp(this)
                        }
                    } catch (e: Exception) {
                        LogUtil.logThrowable(e)
                        WhatsAppUtil.openApp(this)
                    }
                } else {
                    CenterActionDialog.Builder(this)
                        .setTitle(getString(R.string.you_have_not_installed_whatsapp))
                        .setContent(
                            getString(
                                R.string.you_cannot_start_please_app_first
                            )
                        )
                        .setStartText(getString(R.string.cancel))
                        .setEndText(getString(R.string.download))
                        .setEndListener {
                            WhatsAppUtil.openDownloadPage(this)
                        }
                        .build().showDialog()
                }
            }

            id.ctlContactUs -> {
                val propertiesContactUs = JSONObject()
                propertiesContactUs.put("button_name", "Contact Us")
                SensorsTracker.trackWithProperties("HelpCenterPage_Click", propertiesContactUs)
                val bundle = Bundle()
                // ContactUsActivity receives the row title bound from the cs03 item and the
                // contactUsTime text, which may be null.
                bundle.putString("name", mBinding.contactUs.text.toString())
                bundle.putString("ext", mViewModel.data?.extInfo?.contactUsTime)
                openActivity(ContactUsActivity::class.java, bundle)
            }
        }
    }

    override fun traceLoadTime(): Boolean {
        return true
    }
}
