/*
 * Drives the questionnaire screen. The adapter renders the presenter's shared dataList and records
 * the user's choices in selectMap. initView wires the listeners and asks the presenter to load the
 * questions, and tvNext hands selectMap to the presenter for submission. The presenter calls back
 * into refreshList, showIncorrectAnswer and onSubmitResult: V00000 finishes with result 101,
 * V10033 offers back or retry, V10034 shows a prompt with a link, and any other code clears the
 * answers. When the from extra is "235", each back action first opens AccountManagerActivity.
 */
package cn.com.torrovo.page.user.question

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.data.account.AuditQuestionData
import com.quavalor.vau.base.ui.dialog.CenterActionDialog

import com.quavalor.vau.user.databinding.ActivityAsicQuestionnaireBinding
import unnamed.AsicQuestionnaireAdapter
import unnamed.AsicQuestionnaireView
import unnamed.DialogCenterActionContentBinding
import unnamed.FeatureFlags

class AsicQuestionnaireActivity : BaseFrameActivity<AsicQuestionnairePresenter, AsicQuestionnaireModel>(), AsicQuestionnaireView {

    private val binding by lazy { ActivityAsicQuestionnaireBinding.inflate(layoutInflater) }
    private var adapter: AsicQuestionnaireAdapter? = null
    /**
     * Set from the launching intent in initData and only compared inside the back handlers, so its
     * value at the moment of the back action is what counts.
     */
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        // Title-bar back opens AccountManagerActivity before finishing when from is "235";
        // otherwise it just finishes.
        binding.titleBar.setBackClickListener {
            if (from == "235") {
                openActivity(
                    if (FeatureFlags.isNewAccountManager()) {
                        cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                    } else {
                        cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                    }
                )
            }
            finish()
        }
        // The adapter gets the presenter's dataList by reference, so the presenter must change
        // that list in place and then call refreshList; mPresenter has to exist by this point.
        adapter = AsicQuestionnaireAdapter(this, mPresenter!!.dataList)
        binding.recyclerView.adapter = adapter

        binding.tvNext.setOnClickListener(this)
        //获取数据
        mPresenter!!.getQustionList()

        // Registered with this activity as lifecycle owner, so the system back gesture runs the
        // same "235" check as the title bar.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (from == "235") {
                    openActivity(
                        if (FeatureFlags.isNewAccountManager()) {
                            cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                        } else {
                            cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                        }
                    )
                }
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        // Falls back to an empty string when there is no intent, no extras or no key, so the
        // comparisons with "235" simply fail.
        from = intent?.extras?.getString("from", "") ?: ""
    }

    override fun refreshList() {
        // Full rebind, because the presenter replaces the whole list contents rather than
        // reporting single changes.
        adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (from == "235") {
            openActivity(
                if (FeatureFlags.isNewAccountManager()) {
                    cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                } else {
                    cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                }
            )
        }
        finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tvNext) {
            // The presenter rejects fewer than ten selections before sending any request.
            mPresenter!!.submitAnswer(adapter?.selectMap)
        }
    }

    /**
     * 答错题时的弹窗提示
     * */
    override fun showIncorrectAnswer(incorrectAnswerPrompt: String?, jumpLink: String?) {
        // Both the single button and the link inside the prompt lead to navigateToAccountManager,
        // so either path leaves this screen.
        val incorrectAnswerDialog = CenterActionDialog.Builder(this@AsicQuestionnaireActivity)
            .setTitle(getString(R.string.you_have_not_passed_the_questionnaire))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.confirm))
            .setOnSingleButtonListener {
                navigateToAccountManager()
            }
            .build()
        
        // The cast assumes the dialog's content layout is DialogCenterActionContentBinding; it is
        // needed to reach tvContent for the link handling.
        val contentViewBinding = incorrectAnswerDialog.contentViewBinding as DialogCenterActionContentBinding
        val tvContent = contentViewBinding.tvContent

        // 处理后端返回的富文构本（包含跳转链接）
        val fullText = incorrectAnswerPrompt ?: ""
        val linkText = jumpLink ?: ""
        val spannableString = SpannableString(fullText)

        // 使用后端返回的jumpLink字段
        val linkStartIndex = fullText.indexOf(linkText)
        // If the link text is not found, the prompt is shown as plain text and tvContent keeps its
        // default movement method.
        if (linkStartIndex != -1 && linkStartIndex + linkText.length <= fullText.length) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navigateToAccountManager()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(this@AsicQuestionnaireActivity, R.color.ce35728)
                }
            }, linkStartIndex, linkStartIndex + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置TextView的movementMethod以确保ClickableSpan可以工作
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the TextView from painting a selection colour over the
            // link when it is tapped.
            tvContent.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        }

        (incorrectAnswerDialog as CenterActionDialog).setContentText(spannableString)
        incorrectAnswerDialog.showDialog()
    }

    /**
     * Shared by both incorrect-answer paths: the dialog button and the clickable link.
     */
    private fun navigateToAccountManager() {
        val intent = Intent(
            this,
            if (FeatureFlags.isNewAccountManager()) {
                cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
            } else {
                cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
            }
        )
        // CLEAR_TOP with SINGLE_TOP reuses an AccountManagerActivity already in the task, removes
        // the activities above it and delivers this intent through onNewIntent instead of creating
        // a second copy; this screen is then finished explicitly.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * 提交结果回调
     * */
    override fun onSubmitResult(result: AuditQuestionData?) {
        // The presenter routes V10033 and V10034 here directly; every other code arrives only
        // after its message dialog is confirmed.
        when (result!!.resultCode) {
            "V00000" -> {
                // Adds submitResult=true to the intent that launched this activity and returns it
                // to the caller with code 101.
                setResult(101, intent.putExtra("submitResult", true))
                finish()
            }
            "V10033" -> showFailedDialog()
            "V10034" -> showIncorrectAnswer(result.data.obj?.incorrectAnswerPrompt, result.data.obj?.jumpLink)
            else -> {
                // Any unlisted code wipes the chosen answers, so the user starts over on the same
                // list.
                adapter?.selectMap?.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 未通过问卷弹窗提示
     * */
    private fun showFailedDialog() {
        // Two-button failure dialog: start leaves the screen, while end resets the answers,
        // scrolls to the first question and reloads the list from the server.
        CenterActionDialog.Builder(this@AsicQuestionnaireActivity)
            .setTitle(mContext.getString(R.string.you_have_not_passed_the_questionnaire))
            .setContent(mContext.getString(R.string.failed_asic_questionnaire))
            .setStartText(mContext.getString(R.string.failed_asic_questionnaire_back))
            .setEndText(mContext.getString(R.string.failed_asic_questionnaire_try_again))
            .setOnStartListener {
                hideLoading()
                finish()
            }
            .setOnEndListener {
                adapter?.selectMap?.clear()
                adapter?.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(0)
                // The reload refills dataList only if the server returns a non-empty list;
                // otherwise the old questions stay.
                mPresenter!!.getQustionList()
            }
            .build().showDialog()
    }
}
