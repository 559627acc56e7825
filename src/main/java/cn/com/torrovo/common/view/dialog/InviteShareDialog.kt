/*
 * Shows a full-width share sheet anchored to the bottom of the screen. The dialog registers itself
 * as the click handler for the cancel text and the four share icons, and a single onClick sorts
 * taps by view id. The facebook, more and save taps are passed to the listener as numeric types.
 * Copy is handled here by putting shareUrl on the clipboard.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ToastUtils

/**
 * The listener is required. It receives onSelect for the share choices and onCancel after every
 * tap.
 */
class InviteShareDialog(val mContext: Context,val shareUrl:String,val listener:OnSelectListener) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_share)
        initView()
    }

    private fun initView() {
        val dialogWindow = getWindow()
        val lp = dialogWindow!!.getAttributes()
        // Full width, content height and bottom gravity together make the dialog appear as a
        // bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.setAttributes(lp)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        this.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)//取消
        this.findViewById<ImageView>(R.id.ivShareFacebook).setOnClickListener(this)//facebook
        this.findViewById<ImageView>(R.id.ivCopyUrl).setOnClickListener(this)//copy
        this.findViewById<ImageView>(R.id.ivSaveLocal).setOnClickListener(this)//save
        this.findViewById<ImageView>(R.id.ivShareMore).setOnClickListener(this)//more
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The select types are 0 for facebook, 1 for more and 2 for save. The copy tap and the
            // cancel tap send no onSelect.
            R.id.ivShareFacebook -> {
                //facebook
                listener.onSelect(0)

            }
            R.id.ivShareMore -> {
                //更多
                listener.onSelect(1)
            }
            R.id.ivSaveLocal -> {
                //保存图片
                listener.onSelect(2)

            }
            R.id.ivCopyUrl -> {
                //复制到粘贴板
                var clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                var clip = ClipData.newPlainText("Label", shareUrl)
                // The clipboard is written only when the service lookup returns a
                // ClipboardManager. The success toast is shown either way.
                clipboard?.setPrimaryClip(clip)
                ToastUtils.showToast(mContext.resources.getString(R.string.success))

            }
        }

        // Every handled tap, including cancel and copy, ends here. So onCancel follows onSelect
        // too, and callers cannot use it alone to detect a real cancellation.
        dismiss()
        listener.onCancel()
    }

    interface OnSelectListener{
        fun onSelect(selectType:Int)
        fun onCancel()
    }
}
