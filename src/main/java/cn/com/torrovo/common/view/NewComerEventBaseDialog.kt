/*
 * Newcomer-event prompt that callers configure with chained setters before showing it. onCreate
 * reads type and money once, on first show, to fill the title, message and button texts. Type 1
 * asks for an account setup with only a confirm button. Type 2 offers a deposit with a tappable
 * terms link routed to LinkListener. Type 3 asks a two-choice question about extra credits. Any
 * other type keeps the layout's own texts. The confirm button, the cancel button and the delete
 * icon all dismiss. Cancel callbacks reach only listeners that also implement
 * CancelButtonListener.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.LogEventUtil

import android.app.Dialog

class NewComerEventBaseDialog(context: Context) : Dialog(
    context, R.style.UpdateDialog
) {
    /**
     * Chooses the text variant in initView, and decides whether the delete icon logs a close
     * event; set it before the first show.
     */
    private var type = 0
    private var buttonListener: ConfirmButtonListener? = null
    private var linkListener: LinkListener? = null
    /**
     * Substituted into the type 1 and type 3 message formats; type 2 ignores it.
     */
    private var money: String = "30"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_base_event_newcomer)
        val d = window!!.windowManager.defaultDisplay
        val p = window!!.attributes
        // Three quarters of the display width, e.g. 1080 px gives 810.
        p.width = (d.width * 0.75).toInt()
        window!!.attributes = p
        // Back and outside taps are ignored, so only the views wired in initListener close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initListener()
    }

    private fun initView() {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.notice)
                findViewById<TextView>(R.id.tv_msg).text = String.format(context.getString(R.string.please_set_up_x_account_safe), money)
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                findViewById<TextView>(R.id.tv_confirm).text = context.getString(R.string.set_up_now)
            }

            2 -> {
                findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.deposit_now_and_credit_bonus)
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                findViewById<TextView>(R.id.tv_confirm).text = context.getString(R.string.proceed)

                val allTxt: String = context.getString(R.string.please_take_note_profits_tcs_apply)
                val linkTxt: String = context.getString(R.string.link_dialog_newcomer_tcs)
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                findViewById<TextView>(R.id.tv_msg).movementMethod = LinkMovementMethod.getInstance()
                findViewById<TextView>(R.id.tv_msg).setLinkTextColor(ContextCompat.getColor(context, R.color.c2c2c2c))
                findViewById<TextView>(R.id.tv_msg).text = setHyperLinkString(allTxt, linkTxt)
            }

            3 -> {
                findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.notice)
                findViewById<TextView>(R.id.tv_msg).text =
                    String.format(context.getString(R.string.opening_an_additional_x_credits), money) + " \n " + context.getString(
                        R.string.do_you_want_to_proceed
                    )
                // In type 3 the confirm button gets the "no" string and the cancel button gets
                // "yes", so choosing yes runs the cancel callback.
                findViewById<TextView>(R.id.tv_confirm).text = context.getString(R.string.no)
                findViewById<TextView>(R.id.tv_cancel).text = context.getString(R.string.yes)
            }
        }
    }

    private fun setHyperLinkString(allTxt: String, linkTxt: String): CharSequence {
        val string: SpannableStringBuilder = SpannableStringBuilder(allTxt)
        // linkTxt must occur in allTxt; the span covers its first occurrence, from start up to end
        // exclusive.
        val start: Int = allTxt.indexOf(linkTxt)
        val end: Int = start + linkTxt.length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                linkListener?.onClickListener()
            }
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        string.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * 设置弹框类型
     */
    fun setType(type: Int): NewComerEventBaseDialog {
        this.type = type
        return this
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // apply only scopes the block; the is check is false for null or plain listeners, so
            // nothing is called for them.
            buttonListener.apply {
                if (buttonListener is CancelButtonListener) {
                    (buttonListener as CancelButtonListener).onCancelButtonListener()
                }
            }
            if (type == 1) {
                LogEventUtil.getInstance().setLogEvent("live_facial_authentication_close")
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)?.also {
            it.setOnClickListener {
                // Any listener, plain or cancel-capable, receives confirm.
                buttonListener.apply {
                    buttonListener?.onConfirmButtonListener()
                }
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel)?.also {
            it.setOnClickListener {
                buttonListener.apply {
                    if (buttonListener is CancelButtonListener) {
                        (buttonListener as CancelButtonListener).onCancelButtonListener()
                    }
                }
                dismiss()
            }

        }
    }

    /**
     * Passing a CancelButtonListener also enables the cancel and delete-icon callbacks, because
     * the click handlers check its type at click time.
     */
    fun setButtonListener(buttonListener: ConfirmButtonListener?): NewComerEventBaseDialog {
        this.buttonListener = buttonListener
        return this
    }

    fun setLinkListener(linkListener: LinkListener?): NewComerEventBaseDialog {
        this.linkListener = linkListener
        return this
    }

    fun setAwardMoney(money: String): NewComerEventBaseDialog {
        this.money = money
        return this
    }

    open interface ConfirmButtonListener {
        fun onConfirmButtonListener()
    }

    /**
     * Extends ConfirmButtonListener so that one setter and one field can hold both kinds.
     */
    open interface CancelButtonListener : ConfirmButtonListener {
        fun onCancelButtonListener()
    }

    /**
     * Invoked when the type 2 terms link is tapped.
     */
    open interface LinkListener {
        fun onClickListener()
    }
}
