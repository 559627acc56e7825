/*
 * Collects a verification code on the two-factor page and submits it to the activity-scoped
 * TwoFactorAuthViewModel, as a bind or an unbind depending on the view model's bindType. initData
 * subscribes to both result LiveData streams, and initListener submits the code once PasswordView
 * reports it is complete. A success code navigates to the matching result fragment. Any other code
 * shows the server's msgInfo as a toast.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.view.PasswordView
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.BaseFragment
import unnamed.FragmentTfaVerifyBinding
import unnamed.ToastUtils
import unnamed.TwoFactorAuthViewModel

class TFAVerifyFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so bindType, pageIndex and the results are shared with other
     * fragments of that activity.
     */
    private val viewModel: TwoFactorAuthViewModel by activityViewModels()

    /**
     * Inflated on first access, so onCreateView and initListener work on the same view tree.
     */
    private val binding by lazy { FragmentTfaVerifyBinding.inflate(layoutInflater) }

    override fun initData() {
        super.initData()
        viewModel.pageIndex.value = 4
        // The fragment is the lifecycle owner, and null emissions are ignored.
        viewModel.unbindResult.observe(this) { TFABean ->
            TFABean?.let {
                when (it.resultCode) {
                    // Both codes count as a successful unbind
                    "V00000", "V50004" -> {
                        findNavController().navigate(R.id.action_global_unbind_TFAResultFragment)
                        KeyboardUtils.e(requireActivity())
                    }

                    else -> {
                        it.msgInfo?.let { it1 -> ToastUtils.show(it1) }
                    }
                }
            }
        }
        viewModel.bindResult.observe(this) { bean ->
            bean?.let {
                // Bind accepts only "V00000", unlike unbind.
                if (it.resultCode == "V00000"){
                    findNavController().navigate(R.id.action_global_bind_TFAResultFragment)
                }else{
                    // If msgInfo is null, a failure shows nothing.
                    it.msgInfo?.let { it1 -> ToastUtils.show(it1) }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun onInput(psw: String?) {

            }

            override fun onComplete() {
                // Any bindType other than exactly "bind" submits an unbind.
                if (viewModel.bindType == "bind"){
                    viewModel.bind(binding.passwordView.password)
                }else{
                    viewModel.unbind(binding.passwordView.password)
                }
            }

            override fun onChanged(finalPsw: String?, isCom: Boolean) {

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of the lazy binding, creating it here if it was not yet accessed.
        return binding.root
    }
}
