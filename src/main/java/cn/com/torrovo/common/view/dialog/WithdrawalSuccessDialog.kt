/*
 * Shows a fixed-width dialog with a caller-supplied title and message, then closes itself after a
 * two-second countdown. When the countdown reaches zero it finishes the host activity, posts the
 * "refresh_withdrawal_finish" string on the default EventBus and dismisses the dialog.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.RxCountDown
import com.luck.picture.lib.tools.ScreenUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class WithdrawalSuccessDialog(
    val mContext: Context,
    val dialogTitle: String,
    val dialogContent: String
) : Dialog(mContext, R.style.UpdateDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawal_success)
        var attributes = window!!.attributes
        // The dialog takes 70% of the screen width, so a 1080 px wide screen gives a width of 756
        // px.
        attributes.width = (ScreenUtils.getScreenWidth(mContext) * 0.7).toInt()
        window!!.attributes = attributes
        // Neither an outside touch nor the back key closes the dialog, so the user cannot close it
        // before the countdown does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initView()
    }

    private fun initView() {
        // Close the page and the dialog once the 2-second countdown reaches zero
        RxCountDown.countdown(2).doOnSubscribe { }
            .subscribe(object : BaseObserver<Int>(){
                override fun onHandleSubscribe(d: Disposable) {
                }

                override fun onNext(t: Int) {
                    // The finishing steps run only on the tick equal to 0; mContext must be an
                    // Activity, or the cast below throws when that tick arrives.
                    if(t == 0){
                        getDisposable().dispose()
                        (mContext as Activity).finish()
                        EventBus.getDefault().post("refresh_withdrawal_finish")
                        dismiss()
                    }
                }

            })

        findViewById<TextView>(R.id.tvDialogTitle).text = dialogTitle
        findViewById<TextView>(R.id.tvDialogDesc).text = dialogContent
    }
}
