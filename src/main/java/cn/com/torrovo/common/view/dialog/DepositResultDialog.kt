/*
 * Shows the result of a deposit as an icon and a message, then leaves the deposit flow. The dialog
 * cannot be cancelled, so it ends only through the retry button on failure or through a two-step
 * countdown on success. Both paths end in finishPage, which closes the deposit screens and posts a
 * refresh event.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.ActivityManagerUtil
import cn.com.torrovo.common.utils.RxCountDown
import cn.com.torrovo.page.deposit.addCredit.AddCreditActivity
import cn.com.torrovo.page.deposit.credictManager.CreditManagerActivity
import cn.com.torrovo.page.deposit.selectCredit.SelectCreditActivity

import com.luck.picture.lib.tools.ScreenUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class DepositResultDialog(
    val mContext: Context,
    val result: Boolean,
    val content: String
) : Dialog(mContext, R.style.UpdateDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_acount_success)
        val dialogWindow: Window? = window
        val lp = dialogWindow!!.attributes
        // Sets the window to 70% of the screen width, for example 756 px on a 1080 px wide screen.
        lp.width = (ScreenUtils.getScreenWidth(mContext) * 0.7).toInt()//宽度
        dialogWindow.attributes = lp
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {


        findViewById<ImageView>(R.id.ivDepositResult).setImageResource(if (result) R.mipmap.dialog_top_ok else R.mipmap.dialog_top_fail)
        findViewById<TextView>(R.id.tvDialogDesc).text = content
        // The retry button appears only on failure. Success closes itself through the countdown
        // below.
        findViewById<TextView>(R.id.tvTryAgain).visibility = if (result) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTryAgain).setOnClickListener {
            dismiss()
            finishPage()
        }
        if (result) {
            RxCountDown.countdown(2)
                .doOnSubscribe {
                }
                .subscribe(object : BaseObserver<Int>() {
                    override fun onHandleSubscribe(d: Disposable) {}
                    override fun onNext(t: Int) {


                        // Acts only on the emission equal to 0. It then disposes the subscription
                        // so no further ticks reach this dismissed dialog.
                        if (t == 0) {
                            dismiss()
                            disposable.dispose()

                            finishPage()


                        }
                    }
                })
        }


    }

    /**
     * Finishes the host activity and the credit manager, select credit and add credit screens by
     * class. It then posts the string "fresh_pay_result" on the default EventBus for its
     * subscribers.
     */
    private fun finishPage() {
        (mContext as Activity).finish()
        ActivityManagerUtil.getInstance().finishActivity(CreditManagerActivity::class.java)
        ActivityManagerUtil.getInstance().finishActivity(SelectCreditActivity::class.java)
        ActivityManagerUtil.getInstance().finishActivity(AddCreditActivity::class.java)
        EventBus.getDefault().post("fresh_pay_result")
    }
}
