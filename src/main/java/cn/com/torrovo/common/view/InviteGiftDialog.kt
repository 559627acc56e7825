/*
 * Shows an invite-friends dialog 90% of the screen width, with its image container sized to a 3:4
 * width-to-height ratio. Neither back nor outside taps close it. The close icon only dismisses it.
 * The obtain button opens the target described by pushBean through VAUStartUtils, dismisses, and
 * then notifies the optional OnCloseListener.
 */
package cn.com.torrovo.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.home.bean.push.PushBean

import com.luck.picture.lib.tools.ScreenUtils

/**
 * 邀请好友 弹窗
 */
class InviteGiftDialog(val mContext: Context,val pushBean: PushBean?, var listener: OnCloseListener? = null) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_gift_activity)
        val lParams = window?.attributes
        lParams?.width = (ScreenUtils.getScreenWidth(mContext) * 0.9).toInt()
        window?.attributes = lParams
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        //设置图片的比例为 3：4
        val lp = findViewById<ConstraintLayout>(R.id.clCloseDialog).layoutParams
        // Height is width × 4/3. For example, a 1080 px screen gives a width of 972 and a height
        // of 1296.
        lp.height = (ScreenUtils.getScreenWidth(mContext) * 0.9 * 4/3).toInt()
        findViewById<ConstraintLayout>(R.id.clCloseDialog).layoutParams = lp
    }

    private fun initView(){
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvObtain).setOnClickListener {
            VAUStartUtils.openActivity(mContext,pushBean)
            dismiss()
            // The listener fires only on this path, not when the close icon is used.
            listener?.onClose()
        }
    }

    interface OnCloseListener{
        fun onClose()
    }
}
