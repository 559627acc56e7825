/*
 * Shows a bottom dialog for editing a nickname. It prefills a single input with the current
 * nickname, cut to 20 characters. On submit it clears focus, passes the input text to the
 * listener, hides the keyboard and dismisses. The nested builder gathers the title, nickname and
 * listener through chainable setters, and createDialog forwards them to the constructor.
 */
package com.quavalor.vau.user.accountManager.dialog

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.databinding.DialogBottomModifyNicknameBinding
import unnamed.BaseDialogBuilder
import unnamed.stringOrDefault

/**
* 修改昵称 dialog
* */
class BottomAccountModifyNicknameDialog(
    context: Context,
    title: CharSequence?,
    private val nickName: String?,
    private val submitListener: ((nickName: String) -> Unit)?
) : BottomDialog<DialogBottomModifyNicknameBinding>(
    context,
    DialogBottomModifyNicknameBinding::inflate,
    title
) {
    private fun initListener() {
        mContentBinding.tvSubmit.setOnClickListener {
            mContentBinding.auSingleInput.clearFocus()
            // The listener gets the input's current text, not the prefill, and this code does not
            // cut that text to 20 characters. A null listener is skipped, but the keyboard is
            // still hidden and the dialog still dismissed.
            submitListener?.invoke(mContentBinding.auSingleInput.text)
            KeyboardUtil.hideSoftInput(this)
            dismissDialog()
        }
    }
    override fun setContentView() {
        super.setContentView()
        initListener()
        // 昵称最多显示 20 个字符
        val nickname = nickName.stringOrDefault().take(20)
        mContentBinding.auSingleInput.setText(nickname)
    }

    /**
     * 使用建造者模式创建 BottomAccountModifyNicknameDialog
     * */
    class ModifyNicknameBuilder(act: Activity) : BaseDialogBuilder(act) {
        var title: CharSequence? = null
        var nickName: String? = null
        var submitListener: ((nickName: String) -> Unit)? = null
        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomAccountModifyNicknameDialog(
                context,
                title,
                nickName,
                submitListener
            )
        }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setNickName(nickName: String?) = apply { this.nickName = nickName }

        fun setSubmitListener(
            listener: ((nickName: String) -> Unit)?
        ) = apply { this.submitListener = listener }

        /**
         * The cast holds because createDialog always returns this dialog type. Changing that
         * return type would make build throw a ClassCastException.
         */
        fun build(): BottomAccountModifyNicknameDialog = create() as BottomAccountModifyNicknameDialog
    }
}
