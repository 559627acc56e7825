/*
 * Debug screen that loads the stored offline-package, lane and BFF site values from SpManager into
 * edit fields, and saves each back with its own button. Offline data must parse as a JSON list of
 * OfflineConfigData before it is saved, while the other fields are stored as trimmed text without
 * checks. Every successful save shows a toast and closes the screen.
 */
package com.quavalor.vau.home.signals.activity

import android.content.Context
import android.content.Intent
import cn.com.torrovo.offline.webview.info.OfflineConfigData
import com.google.gson.reflect.TypeToken
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.databinding.ActivityDebugEditBinding
import java.util.regex.Pattern
import unnamed.Logger4
import unnamed.showToast

class DebugEditActivity :  BaseMvvmBindingActivity<ActivityDebugEditBinding>() {

    private val ipPattern: Pattern = Pattern.compile("^\\d+.\\d+.\\d+.\\d+$")

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, DebugEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        mBinding.etOffline.setText(SpManager.getDebugOfflineData())
        mBinding.etBranchVersion.setText(SpManager.getDebugBrandVersion())
        mBinding.etBffSite.setText(SpManager.getDebugBffSite())
    }

    override fun initListener() {
        mBinding.tvOffline.setOnClickListener {
            val offline = mBinding.etOffline.text?.trim()
            try {
                // Blank input skips parsing and goes straight to saving.
                if (!offline.isNullOrBlank()) {
                    val type = object : TypeToken<List<OfflineConfigData>>() {}.type
                    val offlineList: List<OfflineConfigData?>? = GsonUtil.parseStringOfType(offline.toString(), type)
                    // Both a null result and an empty list are rejected by throwing, which lands
                    // in the catch below, so nothing is saved and the screen stays open.
                    if (offlineList.isNullOrEmpty()) {
                        throw Exception("离线包数据格式错误")
                    }
                }
                SpManager.saveDebugOfflineData(offline.toString().trim())
                showToast("离线包数据设置成功")
                finish()
            } catch (e: Exception) {
                // Exceptions thrown while parsing end here too and show the same toast as an empty
                // result.
                Logger4.logThrowable(e)
                showToast("离线包数据格式错误")
            }
        }
        mBinding.tvBranchVersion.setOnClickListener {
            // The text is trimmed on the Editable and again as a string, and it is stored even
            // when empty.
            SpManager.saveDebugBrandVersion(mBinding.etBranchVersion.text?.trim().toString().trim())
            showToast("泳道设置成功")
            finish()
        }
        mBinding.tvXUserTag.setOnClickListener {
            SpManager.saveDebugXUserTag(mBinding.etXUserTag.text?.trim().toString().trim())
            showToast("x-user-tag设置成功")
            finish()
        }
        mBinding.tvBffSite.setOnClickListener {
            SpManager.saveDebugBffSite(mBinding.etBffSite.text?.trim().toString().trim())
            showToast("bffSite设置成功")
            finish()
        }
    }
}
