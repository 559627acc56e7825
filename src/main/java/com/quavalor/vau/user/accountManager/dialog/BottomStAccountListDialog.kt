/*
 * Shows a bottom dialog that lists accounts in a RecyclerView. The caller supplies the adapter,
 * and index is passed to the base dialog as backgroundType. When the content view is set, the
 * adapter is attached and fully refreshed. Submit runs the callback, hides the keyboard and
 * dismisses. The nested builder holds these values, defaulting index to 0 and the adapter to null,
 * and createDialog passes them in constructor order.
 */
package com.quavalor.vau.user.accountManager.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.databinding.AccountDialogBottomStAccountListBinding
import unnamed.BaseDialogBuilder

/**
 * 账号列表
 * */
class BottomStAccountListDialog(
    context: Context,
    title: CharSequence?,
    private val index: Int = 0,
    private val adapter: RecyclerView.Adapter<*>? = null,
    private val submitCallback: (( () -> Unit)?)
) : BottomDialog<AccountDialogBottomStAccountListBinding>(
    context,
    AccountDialogBottomStAccountListBinding::inflate,
    title,
    backgroundType = index
) {
    private fun initListener() {
        mContentBinding.tvSubmit.setOnClickListener {
            submitCallback?.invoke()
            KeyboardUtil.hideSoftInput(this)
            dismissDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setContentView() {
       super.setContentView()
       initListener()
       // With a null adapter the RecyclerView is left without one and the list stays empty.
       // Otherwise the adapter is attached, and notifyDataSetChanged makes it rebind all rows from
       // its current data.
       adapter?.let {
           mContentBinding.recyclerView.adapter = it
           it.notifyDataSetChanged()
       }
    }

    /**
     * 使用建造者模式创建 BottomStAccountListDialog
     * */
    class AccountListBuilder(act: Activity) : BaseDialogBuilder(act) {
        var title: CharSequence? = null
        var index: Int = 0
        var adapter: RecyclerView.Adapter<*>? = null
        var submitCallback: (() -> Unit)? = null
        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomStAccountListDialog(context, title, index, adapter, submitCallback)
        }

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setIndex(index: Int) = apply { this.index = index }

        /**
         * A null argument is ignored rather than stored, so an adapter set earlier stays in place.
         * There is no way to clear it back to null once set.
         */
        fun setAdapter(adapter: RecyclerView.Adapter<*>?) = apply {
            adapter?.let { this.adapter = it }
        }
        fun setSubmitCallback(submitCallback: (() -> Unit)?) = apply { this.submitCallback = submitCallback }

        fun build(): BottomStAccountListDialog = create() as BottomStAccountListDialog
    }
}
