/*
 * Lets the signed-in user open a copy trading account. initView builds an agreement sentence whose
 * linked phrase opens HtmlActivity, and the submit button sends the request only when the
 * agreement box is checked. openStAccount reads the login token from DbManager and posts a fixed
 * parameter map through HttpUtils. On the success result code it posts an EventBus string and
 * shows a dialog whose confirm closes the screen.
 */
package cn.com.torrovo.page.user.openStAccount

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.dialog.TransferSuccessDialog
import cn.com.torrovo.page.html.HtmlActivity

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class OpenStAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_st_account)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.open_copy_trading_account)
        val llText = getString(R.string.st_agreements_text)
        val andText = getString(R.string.copy_trading_terms_and_conditions)
        // The ClickableSpan from setHyperLinkString only receives taps when the TextView uses
        // LinkMovementMethod; without it the phrase would show but do nothing.
        findViewById<TextView>(R.id.tvAgreementTitle).movementMethod = LinkMovementMethod.getInstance()
        // The link colour applies to the span range, so only the linked phrase takes this colour.
        findViewById<TextView>(R.id.tvAgreementTitle).setLinkTextColor(ContextCompat.getColor(this@OpenStAccountActivity, R.color.ce35728))
        findViewById<TextView>(R.id.tvAgreementTitle).text = setHyperLinkString(llText, andText)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(this)
    }
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvSubmit -> {
                // Submission goes ahead only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClick()) return
                // The checkbox is read at tap time, and openStAccount decides whether to stop.
                openStAccount(findViewById<CheckBox>(R.id.cbAgreement).isChecked)
            }
        }
    }

    private fun showOpenSuccessDialog(dataMsg: String){
        // The string is posted before the dialog appears, so subscribers to it can refresh while
        // the dialog is still open.
        EventBus.getDefault().post("refresh_acount_manager")
        TransferSuccessDialog(this,getString(R.string.open_copy_trading_account_successfully),dataMsg,object : TransferSuccessDialog.OnConfirmListener {
            override fun onConfirm() {
                finish()
            }
        }).show()
    }

    /***开通跟单交易账户   */
    private fun openStAccount(cbAgreement: Boolean) {
        // An unchecked agreement stops here with a toast, before any progress dialog or request.
        if (!cbAgreement) {
            ToastUtils.showToast(getString(R.string.please_read_and_registration_agreement))
            return
        }

        // This progress dialog is hidden in both onNext and onError, so every ending of the
        // request clears it.
        showNetDialog()
        val userInfo = DbManager.getInstance().userInfo
        val map: HashMap<String, String> = HashMap()
        // A missing login token is sent as an empty string instead of null.
        map["token"] = userInfo.loginToken ?:""
        map!!["agentMt4Account"] = ""
        map["mtAccountType"] = "999"
        map["currency"] = "USD"
        map["tradingPlatform"] = "mts"
        HttpUtils.loadData(RetrofitHelper.getHttpService().openStAccount(map),
            object : BaseObserver<BaseData>() {
                override fun onNext(dataBean: BaseData?) {
                    hideNetDialog()
                    // A null dataBean, or any result code other than "V00000", counts as failure
                    // and toasts msgInfo.
                    if (dataBean?.resultCode != "V00000") {
                        ToastUtils.showToast(dataBean?.msgInfo)
                        return
                    }
                    // Reaching here means the result code matched, so dataBean is non-null; a null
                    // msgInfo becomes an empty dialog body.
                    showOpenSuccessDialog(dataBean.msgInfo ?: "")
                }

                override fun onHandleSubscribe(d: Disposable) {
                    // The subscription is handed to rxManager so it is tracked with the activity's
                    // other requests.
                    rxManager.add(d)
                }

            override fun onError(e: Throwable) {
                // The dialog is hidden after the base handling, so a failed request does not leave
                // it on screen.
                super.onError(e)
                hideNetDialog()
            }
        }
        )
    }

    /**处理设置 用户协议 超链接   */
    private fun setHyperLinkString(textString: String, linkText: String): SpannableStringBuilder {
        val climate: SpannableStringBuilder = SpannableStringBuilder(textString)
        val dayIndex: Int = textString.indexOf(linkText)
        val endIndex = dayIndex + linkText.length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        climate.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                openActivity(HtmlActivity::class.java, Bundle().apply {
                    putInt("tradeType", 16)
                })
            }
        }, dayIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return climate
    }

}
