/*
 * Bottom-anchored dialog with sharing options for shareUrl. Three options are reported to
 * OnSelectListener as numeric codes. The copy option handles itself by placing shareUrl on the
 * clipboard and showing a success toast. Every registered click, including cancel, then dismisses
 * and calls onCancel. Closing by back press or an outside tap bypasses onClick, so it calls
 * neither callback.
 */
package cn.com.torrovo.common.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ToastUtils

/**
 * 分享邀请好友
 */
class InviteShareDialog(val mContext: Context, val shareUrl: String, val listener: OnSelectListener) :
    Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_share)
        initView()
    }

    private fun initView() {
        // Full width, content height, pinned to the bottom edge.
        val lParams = window!!.attributes
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lParams.gravity = Gravity.BOTTOM
        window!!.attributes = lParams
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivShareFacebook).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCopyUrl).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSaveLocal).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivShareMore).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            //脸书
            R.id.ivShareFacebook -> {
                listener.onSelect(0)
            }
            //复制链接
            R.id.ivCopyUrl -> {
                val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label only describes the clip; pasting yields shareUrl.
                val clip: ClipData = ClipData.newPlainText("Label", shareUrl)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(mContext.resources.getString(R.string.success))
            }
            //保存本地
            R.id.ivSaveLocal -> {
                listener.onSelect(1)
            }
            //分享更多
            R.id.ivShareMore -> {
                listener.onSelect(2)
            }
        }
        // Runs after every branch, so onCancel follows onSelect too.
        dismiss()
        listener.onCancel()
    }


    /**
     * selectType is 0 for Facebook, 1 for save locally and 2 for share more.
     */
    interface OnSelectListener{
        fun onSelect(selectType: Int)
        fun onCancel()
    }


}
