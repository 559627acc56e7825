/*
 * Shows the contact details that ContactUsViewModel fetches when it is created. The screen
 * collects the view model's event flow while its lifecycle allows, then fills the area, phone and
 * email rows from the first contact entry. It also shows the text passed in the launch intent's
 * "ext" extra.
 */
package cn.com.torrovo.page.customerservice.support

import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.msg.bean.customerService.CSContactusData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.quavalor.vau.user.databinding.ActivityContactUsBinding

class ContactUsActivity : BaseMvvmActivity<ActivityContactUsBinding, ContactUsViewModel>(),
    View.OnClickListener {
    /**
     * Read once on first use; a missing bundle or a missing "ext" key both give an empty string.
     */
    private val extraText: String by lazy {
        this.intent.extras?.getString("ext", "") ?: ""
    }

    override fun initData() {}

    override fun initFinished() {
        super.initFinished()
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is disabled; only close the header if a refresh is triggered anyway
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh(100)
        }
        // flowWithLifecycle pauses collection below STARTED and resumes it afterwards, and
        // collectLatest cancels an unfinished handler when a newer event arrives; events other
        // than CSContactusData are ignored.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { event ->
                    when (event) {
                        is CSContactusData -> {
                            updateContactInfo(event)
                        }
                    }
                }

        }
    }


    private fun updateContactInfo(bean: CSContactusData?) {
        // Only the first entry of obj is used. With a null bean, a null obj or an empty list, the
        // contact rows keep their current text, but tvExtra is still set.
        val contactsObj = bean?.obj?.getOrNull(0)
        contactsObj?.let {
            binding.tvArea.text = it.area
            binding.tvArea.visibility =
                if (it.area.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvTel.text =
                getString(R.string.tel) + ": " + (it.phonelist?.getOrNull(0) ?: "")
            // The label prefix makes the built text never empty, so the raw first number is tested
            // instead; phonelist = [""] hides the row, and the email row is never hidden.
            binding.tvTel.visibility =
                if (it.phonelist?.getOrNull(0).isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvEmail.text = getString(R.string.email) + ": " + (it.email ?: "")
        }
        binding.tvExtra.text = extraText
    }
}
