/*
 * Shows a full-screen fingerprint prompt that displays the stored user's email and, once initFm
 * starts a scan, passes the outcome to an OnPopClickListener. Building the popup inflates the
 * layout, applies the window settings and fills in the email. Callers then chain setType,
 * setOnPopClickListener and initFm, and the listener must be set before a result arrives, or that
 * result is dropped. Success and most errors close the popup, while a single non-matching touch
 * leaves it open for another try.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ToastUtils

class FingerprintUnlockPopupWindow(val context: Context) : PopupWindow() {

    /**
     * Built on first use, so the manager is only obtained when initFm runs.
     */
    private val fingerprintManager: FingerprintManagerCompat by lazy {
        FingerprintManagerCompat.from(context)
    }

    private var popView: View? = null
    private var mOnPopClickListener: OnPopClickListener? = null

    /**
     * Picks how error 7 is handled in onAuthenticationError: 2 shows a toast and closes the popup,
     * while any other value calls onPwdError and keeps it open.
     */
    private var type = 1

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_fingerprint_unlock, null)
        initParam()
        initView()
    }

    private fun initParam() {
        contentView = popView
        //设置弹出窗体的宽
        width = FrameLayout.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = FrameLayout.LayoutParams.MATCH_PARENT
        // Without focus, the popup does not take key events such as Back; they go to the window
        // behind it.
        isFocusable = false
        isClippingEnabled = false;
        //设置弹出窗体动画效果
        animationStyle = R.style.popupAnimStyleRight
    }

    private fun initView() {
        popView?.findViewById<TextView>(R.id.tvEmail)?.apply {
            // A null email is shown as empty text.
            text = DbManager.getInstance().userInfo.email ?: ""
        }
    }

    fun initFm() = apply {
        fingerprintManager.authenticate(
            null, 0, null,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    super.onAuthenticationHelp(helpMsgId, helpString)
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    super.onAuthenticationSucceeded(result)
                    mOnPopClickListener?.onSucceeded()
                    dismiss()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence?,
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Error 7 takes the repeated-failure path; every other error reports onFailed
                    // and then closes the popup.
                    if (errorCode == 7) {
                        //处理多次输入错误的事件
                        if (type == 2) {
                            ToastUtils.showToast(context.getString(R.string.too_many_failed_please_later))
                            dismiss()
                        }
                        // For any type other than 2 the popup stays on screen, so the listener
                        // decides what happens next.
                        if (type != 2) mOnPopClickListener?.onPwdError()
                    } else {
                        mOnPopClickListener?.onFailed()
                        dismiss()
                    }
                }
            }, null
        )
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) = apply {
        this.mOnPopClickListener = mOnPopClickListener
    }

    fun setType(fingerprintType: Int) = apply {
        this.type = fingerprintType
        // Reads the email again so the text matches the current stored user; type itself is only
        // read later, by the error callback.
        initView()
    }

    interface OnPopClickListener {
        fun onSucceeded()

        fun onFailed()

        fun onPwdError()
    }
}
