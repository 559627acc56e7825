/*
 * Shows a bottom popup that guides the user through account opening, with its text chosen from the
 * push payload's status, accountStep and regulator fields. Construction inflates the layout, sets
 * the window options, fills the title, content, submit label and time estimate, and wires the
 * three buttons. Each button notifies the optional OnPopClickListener and then dismisses the
 * popup. The listener can be set after construction, because the click handlers read it only when
 * a click happens.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.home.bean.push.PushBean

class OpenAccountGuidePopupWindow(val mContext: Context, val dataBean: PushBean) :
    PopupWindow() {

    /**
     * Inflated on first access, which is initPram's assignment to contentView. Every later
     * findViewById call reuses the same view tree.
     */
    private val popView by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.popup_open_acount_guide, null)
    }

    /**
     * The order matters: the content view must be set and populated before the listeners are
     * attached to its children.
     */
    init {
        initPram()
        initView()
        initListener()
    }

    private fun initPram() {
        contentView = popView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup takes input focus away from the window beneath it.
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initView() {
        dataBean.let {
            // Status "4" is the only status that hides the customer service entry.
            popView.findViewById<TextView>(R.id.tvCustomerService).visibility =
                if (it.status == "4") View.GONE else View.VISIBLE
            // INVISIBLE rather than GONE, so the info line keeps its space in the layout even when
            // hidden.
            popView.findViewById<TextView>(R.id.tvInfo).visibility = when (it.status) {
                "2",
                "5",
                "6",
                "7",
                "8" -> View.VISIBLE
                else -> View.INVISIBLE
            }
            // These defaults stay in place for any status not matched below, for example "3", "4"
            // or "5".
            var title = mContext.getString(R.string.you_have_successfully_live_account)
            var content = mContext.getString(R.string.open_live_account_with_us)
            var submit = mContext.getString(R.string.switch_account)
            when (it.status) {
                "1" -> {
                    title = mContext.getString(R.string.your_account_opening_submitted_incorrectly)
                    content =
                        mContext.getString(R.string.your_account_opening_submitted_incorrectly) + "\n" + mContext.getString(
                            R.string.you_will_need_order_to_trade
                        )
                    submit = mContext.getString(R.string.resubmit)
                }
                "2",
                "6",
                "7",
                "8" -> {
                    title = mContext.getString(R.string.incomplete_live_account_information_now)
                    // accountStep is mapped to a completed-step number that fills the format
                    // string. For example, "4" gives 3. Both null and unlisted steps such as "1-2"
                    // give 1.
                    content = String.format(
                        mContext.getString(R.string.you_have_completed_opening),
                        when(it.accountStep){
                            null -> 1
                            "1-1" -> 1
                            "2-2" -> 2
                            "3" -> 2
                            "4" -> 3
                            "5" -> 4
                            "5-2" -> 4
                            "5-3" -> 4
                            "5-4" -> 4
                            else -> 1
                        }
                    )
                    submit = mContext.getString(R.string.filling_all_information)
                    // The time estimate uses its own step table, which differs from the one above.
                    // For example, step "4" yields "1 min & 30 secs", while the content reports 3
                    // completed steps.
                    popView.findViewById<TextView>(R.id.tvInfo).text = String.format(
                        mContext.getString(R.string.estimated_time_to_complete_x),
                        when(it.accountStep){
                            null -> "1 " + mContext.getString(R.string.min)
                            "1-2" -> {
                                // Regulator "1" gets a flat 3 minutes. Any other regulator value,
                                // including null, gets 3 minutes and 30 seconds.
                                if(it.regulator == "1") "3 " + mContext.getString(R.string.mins)
                                else "3 " + mContext.getString(R.string.mins) + " & 30 " + mContext.getString(R.string.secs)
                            }
                            "2-1" -> "3 " + mContext.getString(R.string.mins)
                            "2" -> "2 " + mContext.getString(R.string.mins) + " & 30 " + mContext.getString(R.string.secs)
                            "2-2" -> "2 " + mContext.getString(R.string.mins) + " & 30 " + mContext.getString(R.string.secs)
                            "3" -> "2 " + mContext.getString(R.string.mins)
                            "4" -> "1 " + mContext.getString(R.string.min) + " & 30 " + mContext.getString(R.string.secs)
                            else -> "1 " + mContext.getString(R.string.min)
                        }
                    )
                }
                "10" -> {
                    title = mContext.getString(R.string.you_id_was_try_again)
                    content = mContext.getString(R.string.your_id_was_submitted_incorrectly) + "\n" + mContext.getString(
                        R.string.you_will_need_order_to_trade
                    )
                    submit = mContext.getString(R.string.resubmit)
                }
            }
            popView.findViewById<TextView>(R.id.tvTitle).text = title
            popView.findViewById<TextView>(R.id.tvContent).text = content
            popView.findViewById<TextView>(R.id.tvSubmit).text = submit
        }
    }

    /**
     * Every button forwards its event to the listener, if one is set, and then closes the popup.
     * With no listener, a tap only dismisses.
     */
    private fun initListener() {
        popView.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            mOnPopClickListener?.onBack()
            dismiss()
        }
        popView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            mOnPopClickListener?.onSubmit()
            dismiss()
        }
        popView.findViewById<TextView>(R.id.tvCustomerService).setOnClickListener {
            mOnPopClickListener?.onCustomerService()
            dismiss()
        }
    }

    /**
     * This initializer runs after the init block, because Kotlin runs initializers in declaration
     * order. That does no harm, since the click lambdas only read this field when tapped.
     */
    private var mOnPopClickListener: OnPopClickListener? = null

    interface OnPopClickListener {
        fun onBack()
        fun onCustomerService()
        fun onSubmit()
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }
}
