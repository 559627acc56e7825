/*
 * Offers a debug screen with two text fields. One opens the entered URL in NewHtmlActivity. The
 * other saves a lane string with SpManager.setDebugBrandVersion and closes the screen. initData
 * fills the lane field with the stored value.
 */
package cn.com.torrovo.signals.activity

import android.text.TextUtils
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.html.NewHtmlActivity
import unnamed.ActivityH5DebugBinding
import unnamed.ToastUtil
import unnamed.clickDebounce

class H5DebugActivity : BaseMvvmBindingActivity<ActivityH5DebugBinding>() {

    companion object

    override fun initFinished() {
        binding.tvOpenH5.clickDebounce {
            // The input is trimmed, so whitespace-only input counts as empty and only shows the
            // toast.
            val h5Url = binding.etH5Url.text.toString().trim()
            if (TextUtils.isEmpty(h5Url)) {
                ToastUtil.show("请输入h5链接")
                return@clickDebounce
            }
            NewHtmlActivity.openActivity(this@H5DebugActivity,  h5Url)
        }

        binding.tvSetLane.clickDebounce {
            val channel = binding.etLane.text.toString().trim()
            if (TextUtils.isEmpty(channel)) {
                ToastUtil.show("请输入泳道")
                return@clickDebounce
            }

            // The saved string is what initData shows the next time the screen opens.
            SpManager.setDebugBrandVersion(channel)
            ToastUtil.show("泳道设置成功")
            finish()
        }
    }

    override fun initData() {
        binding.etLane.setText(SpManager.getDebugBrandVersion())
    }
}
