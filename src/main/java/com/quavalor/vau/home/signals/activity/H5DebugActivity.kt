/*
 * Debug screen that opens whatever address is typed into its single field in NewHtmlActivity.
 */
package com.quavalor.vau.home.signals.activity

import android.content.Context
import android.content.Intent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.home.databinding.ActivityDebugH5Binding
import unnamed.setDebouncedClickListener
import unnamed.showToast

class H5DebugActivity :  BaseMvvmBindingActivity<ActivityDebugH5Binding>() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, H5DebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
    }

    override fun initListener() {
        mBinding.tvH5Url.setDebouncedClickListener {
            val h5Url = mBinding.etH5Url.text?.trim()
            // The input is trimmed first, so whitespace-only text counts as blank and only shows a
            // toast instead of opening a page; the address format is not checked.
            if (!h5Url.isNullOrBlank()) {
                NewHtmlActivity.openPage(this, h5Url.toString())
            } else {
                showToast("请输入h5链接")
            }
        }
    }
}
