/*
 * Shows a full-screen pattern-lock popup that creates a new pattern, unlocks with the stored one,
 * or changes it, depending on the integer type field. Each drawing comes from the GestureLockView
 * callback into checkPwdCode, which branches on type. When setting, type moves from 0 to 2 for
 * confirmation, and a matching second drawing is saved to MMKV. Unlock checks against MMKV and
 * counts failures. Change verifies the old pattern, then restarts setup at type 0. initPatternView
 * relabels the layout for the current type, so every change of type is followed by a call to it.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.view.sudoku.Drawl
import com.quavalor.vau.home.common.view.sudoku.GestureLockView

import com.tencent.mmkv.MMKV

/**
 * 手势密码展示弹窗
 */
class PatternUnlockPopupWindow(val context: Context) : PopupWindow() {

    private var popView: View? = null
    /**
     * Drives both checkPwdCode's branch and initPatternView's labels; only 0 to 3 are handled, and
     * any other value makes checkPwdCode do nothing after hiding the hint.
     */
    private var type: Int = 0 //0 设置手势密码，1 手势密码登录，2 确认手势密码,3 修改手势密码
    private var mOnPopClickListener: OnPopClickListener? = null
    private var mOnPwdErrorListener: PwdErrorListener? = null

    /**
     * Holds the first drawing while type is 2 so the second drawing can be compared with it.
     */
    private var pwdSetStr = "" //设置密码临时保存
    /**
     * Counts down on each wrong unlock and is reset to 4 only by the back button and by a
     * confirmed new pattern. Trace: wrong draws show 4, 3, 2 and 1 remaining, then the fifth wrong
     * draw finds 0 and calls onPwdError(1) instead.
     */
    private var errorCount = 4 //剩余可错误次数

    //手势密码View
    private var gestureLockView: GestureLockView? = null

    init {
        // Inflated before initParam and initView run, because both read popView.
        popView = LayoutInflater.from(context).inflate(R.layout.popup_pattern_unlock, null)
        initParam()
        initView()
    }

    private fun initParam() {
        // Full width and height with clipping off let the window extend past the screen bounds; it
        // is also made non-focusable.
        contentView = this.popView
        // 设置宽度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置高度
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 允许超出屏幕范围
        isClippingEnabled = false
        //设置为不可聚焦
        isFocusable = false
        animationStyle = R.style.popupAnimStyleRight
    }

    /**
     * Sizes the top spacer to the status bar height, applies the labels for the current type, and
     * wires up the back button, the lock view and the forgot link.
     */
    private fun initView() {
        // 状态栏高度
        popView?.findViewById<View>(R.id.mStatusBarView)?.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.getStatusHeight(context)
        )

        //初始化
        initPatternView()

        popView?.findViewById<TextView>(R.id.tvLeft)?.text = context.resources.getString(R.string.security_code_settings)

        // Back resets the attempt count and the length hint, but type and pwdSetStr keep their
        // values.
        popView?.findViewById<ImageFilterView>(R.id.ivLeft)?.setOnClickListener {
            errorCount = 4
            popView?.findViewById<TextView>(R.id.tvErrorHint)?.visibility = View.INVISIBLE
            dismiss()
        }

        // Each completed drawing arrives here. A null password becomes an empty string, which
        // fails the length check in type 0.
        gestureLockView = GestureLockView(context, object : Drawl.GestureCallBack {
            override fun checkedSuccess(password: String?) {
                checkPwdCode(password ?: "")
            }

            override fun checkedFail() {
            }

        })
        // The lock view is handed the FrameLayout from the inflated layout as its parent.
        gestureLockView?.setParentView(popView?.findViewById<FrameLayout>(R.id.mFrameLayout))
        // Reports code 0; the link is visible only in types 1 and 3.
        popView?.findViewById<TextView>(R.id.tvForgotPwd)?.setOnClickListener {
            mOnPwdErrorListener?.onPwdError(0)
        }
    }

    /**
     * 检查手势密码状态
     */
    private fun checkPwdCode(password: String) {
        // Short patterns are rejected only on the first setup draw. For example, a three-point
        // drawing in type 0 shows tvErrorHint and leaves type unchanged.
        if (password.length < 4 && type == 0) {
            popView?.findViewById<TextView>(R.id.tvErrorHint)?.visibility = View.VISIBLE
            return
        }

        popView?.findViewById<TextView>(R.id.tvErrorHint)?.visibility = View.INVISIBLE
        when (type) {
            1, 3 -> {
                //解锁，修改密码判断密码
                checkPwdIsCorrect(password)
            }
            // The first drawing switches the popup into confirm mode and keeps the pattern for
            // comparison.
            0 -> {
                //确认密码
                type = 2
                initPatternView()
                pwdSetStr = password
            }
            // On a match, the listener fires, the pattern is written to MMKV under
            // Constants.PATTERN_UNLOCK, and the popup closes. On a mismatch, a toast asks again
            // and type stays 2 with the first drawing kept.
            2 -> {
                //前后两次密码是否一致
                if (password == pwdSetStr) {
                    errorCount = 4
                    mOnPopClickListener?.onSucceeded()
                    val userInfo = com.tencent.mmkv.MMKV.defaultMMKV()
                    userInfo?.encode(Constants.PATTERN_UNLOCK, password)
                    dismiss()
                } else {
                    Toast.makeText(context, context.getString(R.string.please_draw_the_previous_one), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * 判断手势密码是否正确
     */
    private fun checkPwdIsCorrect(password: String) {
        val userInfo = MMKV.defaultMMKV()
        // decodeString yields null when nothing is stored, and null never equals a drawn password,
        // so such a draw counts as wrong.
        if (password == userInfo?.decodeString(Constants.PATTERN_UNLOCK)) {
            //正确
            if (type == 1) {
                mOnPopClickListener?.onSucceeded()
                dismiss()
            }
            // The old pattern matched in change mode, so the flow restarts as a fresh setup at
            // type 0.
            if (type == 3) {
                type = 0
                initPatternView()
            }
        } else {
            if (errorCount > 0) {
                // The remaining count is shown before it is decremented.
                Toast.makeText(
                    context,
                    String.format(context.getString(R.string.wrong_password_attempts_remaining), errorCount),
                    Toast.LENGTH_SHORT
                ).show()
                errorCount--
            } else {
                //密码尝试达到５次
                mOnPwdErrorListener?.onPwdError(1)
            }
        }
    }

    /**
     * 初始化手势密码view
     */
    private fun initPatternView() {
        // tvConfirmPwd shows only in type 2. Types 1 and 3 show the forgot link and the user's
        // email, while types 0 and 2 show the setup title instead.
        popView?.findViewById<TextView>(R.id.tvConfirmPwd)?.visibility = if (type == 2) View.VISIBLE else View.INVISIBLE
        if (type == 1 || type == 3) {
            popView?.findViewById<TextView>(R.id.tvHint)?.text = context.resources.getString(R.string.draw_a_pattern_to_unlock)
            popView?.findViewById<View>(R.id.loginTitleView)?.visibility = View.INVISIBLE
            popView?.findViewById<TextView>(R.id.tvForgotPwd)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvEmail)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvEmail)?.let {
                // The email is read from DbManager's user record on every relabel; a missing user
                // or email shows an empty string.
                val userInfo = DbManager.getInstance().userInfo
                it.text = userInfo?.email ?: ""
            }
        } else {
            popView?.findViewById<TextView>(R.id.tvHint)?.text = context.resources.getString(R.string.create_an_unlock_pattern)
            popView?.findViewById<View>(R.id.loginTitleView)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvForgotPwd)?.visibility = View.INVISIBLE
            popView?.findViewById<TextView>(R.id.tvEmail)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns this for chaining. init has already laid out type 0, so this call relabels the view
     * for the new type.
     */
    fun setType(type: Int): PatternUnlockPopupWindow {
        this.type = type
        initPatternView()
        return this
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): PatternUnlockPopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    fun setOnPwdErrorListener(mOnPwdErrorListener: PwdErrorListener): PatternUnlockPopupWindow {
        this.mOnPwdErrorListener = mOnPwdErrorListener
        return this
    }

    //设置密码成功监听
    interface OnPopClickListener {
        /**
         * Fired after a successful unlock or after a new pattern is confirmed.
         */
        fun onSucceeded()
    }

    //密码错误处理监听  0-忘记密码 1-五次错误
    interface PwdErrorListener {
        /**
         * Receives 0 from the forgot link and 1 once the wrong attempts run out.
         */
        fun onPwdError(type: Int)
    }
}
