/*
 * Shows a dialog after registration that takes 70% of the screen width and can only be closed
 * through its two controls. Confirming starts OpenAccountFirstActivity with an int of 3 under the
 * key souce_open_acount, then dismisses the dialog and finishes the host. The close icon only
 * dismisses and finishes. Both handlers cast the context to Activity, so the dialog must be built
 * with an Activity.
 */
package cn.com.torrovo.page.user.register

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountFirstActivity

import com.luck.picture.lib.tools.ScreenUtils

class RegistSuccessManager constructor(mContext: Context)
    : Dialog(mContext, R.style.commonDialog) {

    val mContext: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_register_success)
        window?.attributes?.apply {
            var width = ScreenUtils.getScreenWidth(mContext)
            // On a 1080-pixel-wide screen this gives (1080 * 0.7).toInt() = 756 pixels.
            this.width = (width * 0.7).toInt()
        }
        // Assigns the attributes back to the window so the changed width takes effect.
        window?.attributes = window?.attributes
        setCanceledOnTouchOutside(false)
        // With both flags off, neither the back key nor an outside touch closes the dialog.
        setCancelable(false)
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("souce_open_acount", 3)
            var intentOpenAcount = Intent(mContext, OpenAccountFirstActivity::class.java)
            intentOpenAcount.putExtras(bundle)
            // The new activity starts before dismiss and finish run, so the user lands on it and
            // not on the screen behind the host.
            mContext.startActivity(intentOpenAcount)
            dismiss()
            (mContext as Activity).finish()
        }
        findViewById<ImageView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            (mContext as Activity).finish()
        }
    }
}
