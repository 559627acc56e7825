/*
 * Shows the agreement screen a user must accept before applying either to become a star signal
 * provider or to upgrade to a higher level. The launching intent's "nextApplyType" extra picks the
 * title and which request runs. Submitting proceeds only when the agreement checkbox is ticked. A
 * success code of "200" returns RESULT_OK to the caller and closes the screen. Both requests read
 * the account from DbManager's stAccountInfo and register their subscription with rxManager.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.app.Activity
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
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.ToastUtils
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ApplyRankAgreementActivity: BaseActivity() {

    /**
     * 0 selects the star-signal application and any other value selects the level upgrade; the
     * same value controls both the title in initView and the request in onClick.
     */
    private var nextApplyType : Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_rank)
    }

    override fun initParam() {
        super.initParam()
        val bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so an intent with extras but no
            // "nextApplyType" still takes the star-signal path.
            nextApplyType = bundle.getInt("nextApplyType")
        }
    }

    override fun initView() {
        super.initView()
        // Example: nextApplyType 0 gives the apply_star_social_trader title, while 1 or 2 gives
        // apply_higher_level.
        if (nextApplyType == 0) {
            findViewById<TextView>(R.id.tvLeft).text = getString(R.string.apply_star_social_trader)
        } else {
            findViewById<TextView>(R.id.tvLeft).text = getString(R.string.apply_higher_level)
        }
        val textString = getString(R.string.st_agreements_text)
        val linkString = getString(R.string.copy_trading_terms_and_conditions)
        findViewById<TextView>(R.id.tvAgreementTitle).movementMethod = LinkMovementMethod.getInstance()//注意设置可点击，否则点击事件不生效
        findViewById<TextView>(R.id.tvAgreementTitle).setLinkTextColor(ContextCompat.getColor(this, R.color.ce35728))
        findViewById<TextView>(R.id.tvAgreementTitle).text = setHyperLinkString( textString,  linkString)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener (this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvSubmit -> {
                // Submission continues only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is ignored without a message.
                if (!ClickUtil.isFastClick()) return

                if (!findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
                    ToastUtils.showToast(getString(R.string.please_read_and_registration_agreement))
                    return
                }

                // The same type check as in initView, so the request sent always matches the title
                // shown.
                if (nextApplyType == 0) {
                    becomeStarSignal()
                } else {
                    upgradeLevel()
                }
            }
        }
    }

    private fun becomeStarSignal() {
        showNetDialog()
        val jsonObject = JsonObject()
        // The star-signal request sends a JSON body containing only accountId, whereas
        // upgradeLevel passes accountId and stToken as separate arguments.
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
        val body =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        HttpUtils.loadData(RetrofitHelper.getStHttpService().becomeStarSignal(body), object :
            BaseObserver<BaseStBean>(){
            override fun onHandleSubscribe(d: Disposable) {
                // Adding the subscription to rxManager lets the activity's base class manage it
                // together with the screen's other requests.
                rxManager.add(d)
            }

            override fun onNext(dataBean: BaseStBean?) {
                hideNetDialog()
                ToastUtils.showToast(dataBean?.msg)
                // The server message is toasted for every response, but only the exact string code
                // "200" sets RESULT_OK and finishes; any other code leaves the user on this screen
                // to retry.
                if (dataBean?.code == "200") {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // The dialog is hidden after the base handler runs, so a failed request never leaves
            // the progress dialog showing.
            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

    private fun upgradeLevel() {
        showNetDialog()
        // The account id and token are read from DbManager at the moment of submission, not cached
        // when the screen opens.
        HttpUtils.loadData(RetrofitHelper.getStHttpService().upgradeLevel(
            DbManager.getInstance().stAccountInfo.accountId,DbManager.getInstance().stAccountInfo.stToken), object :
            BaseObserver<BaseStBean>(){
            override fun onHandleSubscribe(d: Disposable) {
                rxManager.add(d)
            }

            override fun onNext(dataBean: BaseStBean?) {
                hideNetDialog()
                ToastUtils.showToast(dataBean?.msg)
                if (dataBean?.code == "200") {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

    /**
     * Wraps the whole agreement text and marks the first occurrence of linkString as a clickable
     * span, which is why tvAgreementTitle needs LinkMovementMethod. linkString must occur inside
     * textString for the span range to be valid.
     */
    private fun setHyperLinkString(textString: String, linkString: String) : SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(textString)
        val clickType: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        // Example: textString "Agree to Terms" with linkString "Terms" gives a start of 9 and an
        // end of 14, covering exactly "Terms".
        val indexString0 = textString.indexOf(linkString)
        val indexString1 = indexString0 + linkString.length
        spannableStringBuilder.setSpan(clickType, indexString0, indexString1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }
}
