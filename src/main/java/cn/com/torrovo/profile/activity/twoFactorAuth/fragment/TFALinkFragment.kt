/*
 * Shows the secret key and QR code the user adds to an authenticator app, then routes to the next
 * two-factor step. The setting comes through the activity-scoped TFAViewModel: on each resume a
 * load starts when none is held, and the observer fills the key text and QR image. The next
 * button's target depends on pageType and a stored flag.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewBindingFragment
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.common.account.data.TFASettingData
import cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel.TFAViewModel
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.StringUtils
import unnamed.TfaLinkBinding

class TFALinkFragment : BaseViewBindingFragment<TfaLinkBinding>() {
    private val viewModel: TFAViewModel by activityViewModels()

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs on every resume, so coming back to the screen without a setting retries the
                // load.
                if(viewModel.tfaSettingLiveData.f()==null){
                    loadTfaSetting()
                }
            }
        }
        viewModel.tfaSettingLiveData.observe(this){
            onTfaSettingChanged(it)
        }
    }

    private fun onTfaSettingChanged(obj: TFASettingData.Obj?){
        // Loading is dismissed even for a null setting, which leaves the key and QR views
        // unchanged.
        hideLoading()
        obj?.let {
            binding.tvSecretKey.text=it.secretKey
            ImageLoader.loadImage(this,it.qrCode, binding.ivQrCode)
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.currentPageLiveData.p(1)
    }
    override fun initViews() {
        binding.nextView.setOnClickListener {
            // Binding moves to the password step; any other pageType stays here and starts a
            // view-model request instead.
            if (viewModel.pageType=="bind"){
                findNavController().navigate(R.id.action_global_bind_TFAPwdFragment)
            }else{
                if(SpManager.isSuperviseNumSpecial()){
                    viewModel.getAuthConfigApi("modify-auth-2fa")
                }else{
                    viewModel.twoFactorGetVerificationListApi()
                }
            }
        }

        binding.tvBackTip.text=getString(R.string.head_back_to_x_new_authenticator,getString(R.string.app_name))
        binding.tvSecretKey.setOnClickListener {
            // Copies whatever text the key view currently shows, passing the success string along
            // with it.
            StringUtils.copyToClipboard(binding.tvSecretKey.text,getString(R.string.success))
        }
    }
}
