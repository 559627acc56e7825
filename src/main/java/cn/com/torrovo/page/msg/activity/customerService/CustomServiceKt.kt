/*
 * Shows the help center screen, filling rows from the server's consult items, and sends each
 * tapped row to the FAQ list, a contact page, a Telegram link or an in-app chat. initData hands
 * control to the presenter. renderView receives the loaded bean, keeps its payload in data and
 * fills and shows rows by item code. onClick later reads data for the contact page's extra text,
 * so that text is only present once renderView has run. The chat row builds visitor details from
 * the locally stored user record and opens the Zendesk messaging screen.
 */
package cn.com.torrovo.page.msg.activity.customerService

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.page.msg.activity.customerService.help.CustomServiceHelp
import cn.com.torrovo.page.msg.activity.customerService.support.CustomContactUs
import cn.com.torrovo.page.msg.bean.customerService.CSConsultBean
import cn.com.torrovo.page.msg.bean.customerService.CSConsultObj
import zendesk.chat.Chat
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

/**
 * Customer Service
 */
class CustomServiceKt : BaseFrameActivity<CSPresenter, CSModel>(), CSContract.View {

    /**
     * This bundle is shared across contact-us taps, so each tap overwrites the same name and ext
     * keys before the bundle is passed on.
     */
    val bundle: Bundle = Bundle()
    /**
     * Stays null until renderView runs; a contact-us tap before then passes a null ext.
     */
    var data: CSConsultObj? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cs)
    }

    /**
     * Every listed view sends its taps to onClick in this activity.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_faqs).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_cs).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_contactUs).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_telegram).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tvLeft).text = resources.getString(R.string.help_center)
        // Hands off to the presenter to start loading.
        mPresenter.init()
    }

    override fun renderView(bean: CSConsultBean) {
        data = bean.data.obj
        // Each item's code picks the row it fills. For example, an item with code cs03 sets the
        // contact-us label and shows that row, and unknown codes are ignored.
        data?.items?.forEach { bean ->
            when (bean.code) {
                "cs01" -> {
                    findViewById<TextView>(R.id.faqs).text = bean.name
                    findViewById<RelativeLayout>(R.id.rl_faqs).visibility = View.VISIBLE
                }

                "cs03" -> {
                    findViewById<TextView>(R.id.contactUs).text = bean.name
                    findViewById<RelativeLayout>(R.id.rl_contactUs).visibility = View.VISIBLE
                }

                "cs04" -> {
                    // The return exits renderView itself, not just this item. With supervision
                    // CIMA, any items after cs04 are left unrendered and the chat row stays as the
                    // layout set it.
                    if (mPresenter.getSupervision() == "CIMA") {
                        ToastUtils.showToast(getString(R.string.coming_soon))
                        return
                    }
                    findViewById<TextView>(R.id.cs).text = bean.name
                    // The hint comes from extInfo, not from the item, and is null when extInfo or
                    // customerTime is missing.
                    findViewById<TextView>(R.id.cs_hint).text = data?.extInfo?.customerTime
                    findViewById<RelativeLayout>(R.id.rl_cs).visibility = View.VISIBLE
                }

                "cs06" -> {
                    findViewById<TextView>(R.id.telegram).text = bean.name
                    findViewById<RelativeLayout>(R.id.rl_telegram).visibility = View.VISIBLE
                }

                else -> {

                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.rl_faqs -> {
                openActivity(CustomServiceHelp::class.java)
            }

            R.id.rl_cs -> {
                // A fresh bundle keeps the analytics event separate from the shared field used for
                // contact-us.
                val bundle = Bundle()
                bundle.putString("process_name", "Registered")
                LogEventUtil.getInstance().setLogEvent("cs_button",bundle)
                initChatting(this)
            }
            R.id.rl_contactUs -> {
                // Reuses the label that renderView wrote for the contact-us row.
                bundle.putString("name", findViewById<TextView>(R.id.contactUs).text.toString())
                bundle.putString("ext", data?.extInfo?.contactUsTime)
                openActivity(CustomContactUs::class.java, bundle)
            }

            R.id.rl_telegram -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(HttpUrl.telegramUrl)))
            }

        }
    }

    private fun initChatting(ctx: Context) {
        // Visitor phone, email and name come from the locally stored user record.
        val userInfoDetail = DbManager.getInstance().userInfo
        val visitorInfo = VisitorInfo.builder()
            .withPhoneNumber(userInfoDetail.userTel)
            .withEmail(userInfoDetail.email)
            .withName(userInfoDetail.trueName)
            .build()
        val loginToken = DbManager.getInstance().userInfo.loginToken
        val chatProvidersConfiguration = ChatProvidersConfiguration.builder()
            .withVisitorInfo(visitorInfo)
            .withDepartment(mPresenter.getDepartmentName())
            .build()

        // The configuration must be set before the messaging screen opens so the chat starts with
        // this visitor and department.
        Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration)
        MessagingActivity.builder().withEngines(ChatEngine.engine()).show(ctx)
    }
}
