/*
 * Modal dialog reporting the result carried by a PushBean, sized to 75% of the screen width and
 * closable only through its own buttons. The bean's viewType, parsed to an int, chooses the
 * background image and three texts. Values 19 and 20 share one image, hint and button label but
 * get different main messages; every other value gets the other set. The confirm button hands the
 * same bean back to the listener. The back icon calls the cancel callback only when the listener
 * also implements CancelButtonListener.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.home.bean.push.PushBean

class NewAccountDialog(val mContext: Context, private val accountApplyPushBean: PushBean) :
    Dialog(mContext, R.style.commonDialog) {
    //确定按钮的监听
    private var positiveListener: ConfirmButtonListener? = null
    //确定按钮的监听
    interface ConfirmButtonListener {
        fun onConfirmButtonListener(applyPushBean: PushBean)
    }


    //取消按钮的监听
    interface CancelButtonListener : ConfirmButtonListener {
        fun onCancelButtonListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_new)
        initView()
        initListener();
    }


    private fun initView() {
        val params = window!!.attributes
        // On a screen 1080 pixels wide this gives 810; the height is not changed here.
        params.width = (ScreenUtil.getScreenWidth(mContext) * 0.75).toInt()
        window!!.attributes = params
        // Touching outside or pressing back does not close it, so one of the two buttons must be
        // tapped.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val viewType = StringToNumberUtil.StringToInt(accountApplyPushBean.viewType)
        //内容背景图片
        findViewById<ImageView>(R.id.topImageView).setImageResource(
            if (viewType == 19 || viewType == 20)
                R.mipmap.dialog_bg_new_account_error
            else
                R.mipmap.dialog_bg_new_account_succeed
        )
        //内容信息
        findViewById<TextView>(R.id.tvContent).setText(
            when (viewType) {
                19 -> {
                    getContext().getString(R.string.your_live_account_information_is_incorrect)
                }
                20 -> {
                    getContext().getString(R.string.your_id_address_incorrect)
                }
                else -> {
                    getContext().getString(R.string.you_have_successfully_live_account)
                }
            }
        )
        //提示信息
        findViewById<TextView>(R.id.tvInfo).setText(
            if (viewType == 19 || viewType == 20) {
                getContext().getString(R.string.please_try_again)
            } else {
                getContext().getString(R.string.click_switch_account_trading)
            }
        )
        // The confirm button's label follows the same 19/20 split as the background and the hint.
        findViewById<TextView>(R.id.tvSub).setText(
            if (viewType == 19 || viewType == 20) {
                getContext().getString(R.string.resubmit)
            } else {
                getContext().getString(R.string.switch_account)
            }
        )
    }

    private fun initListener() {
        //取消
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (positiveListener is CancelButtonListener) {
                (positiveListener as CancelButtonListener).onCancelButtonListener()
            }
            dismiss()
        }
        //确定
        findViewById<TextView>(R.id.tvSub).setOnClickListener {
            // Passes back the bean given to the constructor, so the listener acts on the same push
            // data the dialog displayed.
            positiveListener?.onConfirmButtonListener(accountApplyPushBean)
            dismiss()
        }
    }

    fun setButtonListener(listener: ConfirmButtonListener): NewAccountDialog {
        this.positiveListener = listener
        return this
    }
}
