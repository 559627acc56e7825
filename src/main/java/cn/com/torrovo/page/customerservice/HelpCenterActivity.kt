/*
 * Shows a help-center screen whose FAQ, customer-service chat and contact-us rows are made visible
 * from items the view model loads. Startup calls in initListeners ask the view model for
 * departments and a channel key, and results come back as tagged DataEvents on eventFlow. The
 * department event binds the rows, and the channel-key event opens Zendesk with that key. Tapping
 * the chat row reuses a cached key or requests one with the flag true, so chat starts once Zendesk
 * opens. A supervision value of "CIMA" keeps the chat row hidden.
 */
package cn.com.torrovo.page.customerservice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.user.customerservice.help.FAQsActivity
import cn.com.torrovo.page.customerservice.support.ContactUsActivity
import cn.com.torrovo.page.customerservice.viewmodel.HelpCenterViewModel
import kotlinx.coroutines.launch
import com.quavalor.vau.user.databinding.ActivityHelpCenterBinding
import unnamed.ClickDebouncer
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.ZendeskHelper

class HelpCenterActivity : BaseMvvmActivity<ActivityHelpCenterBinding, HelpCenterViewModel>() {

    /**
     * 初始化刷新成功与而是否开启下拉加载更多的操作
     */
    override fun initFinished() {
        super.initFinished()

        // Pull-to-refresh reloads nothing; it only ends the refresh animation after 100 ms.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener{
            binding.refreshLayout.finishRefresh(100)
        }

        // All three rows route to this activity's onClick, which dispatches by view id.
        binding.ctlFaqs.setOnClickListener(this)
        binding.ctlCs.setOnClickListener(this)
        binding.ctlContactUs.setOnClickListener(this)
    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection whenever the screen drops below RESUMED and
            // restarts it on resume.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    if (event is DataEvent<*>) {
                        when(event.tag){
                            "event_tag_channelkey"->{
                                // The payload is cast straight to Boolean, so a payload of any
                                // other type throws ClassCastException here.
                                val autoIntoCS = event.data as Boolean
                                showServiceButton(autoIntoCS)
                            }

                            "event_tag_department"->{
                                bindConsultItems()
                            }
                        }
                    }
                }
        }
    }

    override fun initData() {
        binding.welcome.text = getString(R.string.hello_welcome_to_x, getString(R.string.app_name))
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ctlFaqs -> {
                navigateTo(FAQsActivity::class.java)
            }
            R.id.ctlCs -> {
                ClickDebouncer.debounce {
                    requestChannelKey()
                }
            }
            R.id.ctlContactUs -> {
                val bundle = Bundle().apply {
                    // ContactUsActivity receives the row title shown on screen, which
                    // bindConsultItems sets from the cs03 item, and the contact hours from
                    // extInfo, which may be null.
                    putString("name", binding.contactUsName.text.toString())
                    putString("ext", viewModel.data?.extInfo?.contactUsTime)
                }
                navigateWithBundle(ContactUsActivity::class.java, bundle)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.initDepartment()
        // The false flag means the answering event opens Zendesk and may show the chat row, but
        // does not start a chat.
        viewModel.getChannelKey(false)
    }

    /**
     * Zendesk请求Key处理
     */
    private fun requestChannelKey() {
        // A cached key skips the request and goes straight to showServiceButton with autoIntoCS
        // true.
        if (viewModel.channelKey.isNullOrEmpty()) {
            viewModel.getChannelKey(true)
        } else {
            showServiceButton(true)
        }
    }

    /**
     * 进入ZendeskChat
     */
    private fun startZendeskChat() {
        lifecycleScope.launch {
            ZendeskHelper.launchZendesk(this@HelpCenterActivity, viewModel.data?.zendeskInfo?.userJWT, viewModel.data?.zendeskInfo?.countryName, viewModel.data?.zendeskInfo?.langCode)
        }
    }


    /**
     * 初始化Zendesk并显示客服入口
     */

    private fun showServiceButton(autoIntoCS: Boolean) {
        if (!viewModel.channelKey.isNullOrEmpty()) {
            if (viewModel.channelKey!!.isNotEmpty()) {
                // The callback runs after Zendesk opens, and only a true autoIntoCS goes on to
                // start the chat.
                ZendeskHelper.open(StringUtils2.orEmpty(viewModel.channelKey)){
                    if (autoIntoCS){
                        startZendeskChat()
                    }
                }

                // The chat row appears only if the items include code "cs04" and supervision is
                // not "CIMA", the same rule bindConsultItems applies.
                val item = viewModel.data?.items?.firstOrNull { it?.code == "cs04" }
                if (item != null) {
                    if(viewModel.data?.supervision!="CIMA"){
                        binding.ctlCs.visibility= View.VISIBLE
                    }
                }
            }
        }
    }


    private fun bindConsultItems() {
        // Without loaded data nothing is bound, and every row keeps its layout visibility.
        val data = viewModel.data ?: return
        val supervision =StringUtils2.orEmpty(data.supervision)

        data.items?.forEach { item ->
            when (item?.code) {

                "cs01" -> {
                    binding.faqsTitle.text = item.name
                    binding.ctlFaqs.visibility = View.VISIBLE
                }

                "cs04" -> {
                    // Under "CIMA" the chat row stays hidden, and a coming-soon toast appears each
                    // time the department event is handled.
                    if (supervision == "CIMA") {
                        ToastUtil.show(this@HelpCenterActivity.getString(R.string.coming_soon))
                    } else {
                        binding.csName.text = item.name
                        binding.csTime.text = data.extInfo?.customerTime

                        // The row is shown here only if the key has already arrived; otherwise
                        // showServiceButton shows it later, so the row becomes visible whichever
                        // of the two events comes first.
                        if (!viewModel.channelKey.isNullOrEmpty()) {
                            if (viewModel.channelKey!!.isNotEmpty()) {
                                binding.ctlCs.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                "cs03" -> {
                    binding.contactUsName.text = item.name
                    binding.ctlContactUs.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }

}
