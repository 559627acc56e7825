/*
 * Shows customer-service contact details: CSContactusData events from the view model are collected
 * in initListener while the lifecycle allows and handed to showContactInfo, which fills the area,
 * phone and email views. Pull-to-refresh only closes itself, and the date line shows the "ext"
 * intent extra.
 */
package com.quavalor.vau.user.customerservice.support

import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.bean.CSContactusData
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityContactUsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactUsActivity : BaseMvvmActivity<ActivityContactUsBinding, ContactUsViewModel>(),
    View.OnClickListener {

    /**
     * Empty when the intent has no extras or no "ext" key.
     */
    private val extraLazy = lazy { intent.extras?.getString("ext", "") ?: "" }
    private val extra: String by extraLazy


    override fun initView() {}

    override fun initListener() {
        super.initListener()

        mBinding.mSmartRefreshLayout.run {
            setEnableLoadMore(false)
            setOnRefreshListener {
                // Ends the refresh animation after 100 ms; no new request is made.
                mBinding.mSmartRefreshLayout.finishRefresh(100)
            }
        }

        lifecycleScope.launch {
            mViewModel.eventFlow.flowWithLifecycle(lifecycle).collectLatest {
                when (it) {

                    is CSContactusData -> showContactInfo(it)

                    else -> {}

                }

            }
        }

    }

    /**
     * 显示客服信息 各种客服联络方式
     */
    fun showContactInfo(data: CSContactusData?) {
        mBinding.mSkeletonView.hideSkeleton()
        // Only the first obj entry is used; if data, obj or that entry is missing, the skeleton is
        // still hidden and the fields keep their layout text.
        data?.obj?.getOrNull(0)?.run {

            mBinding.tvArea.text = area

            mBinding.tvArea.visibility = if (area.isNullOrEmpty()) View.GONE else View.VISIBLE

            mBinding.tvTel.text = "${getString(R.string.tel)}: ${phonelist?.getOrNull(0) ?: ""}"

            mBinding.tvTel.visibility = if (phonelist?.getOrNull(0).isNullOrEmpty()) View.GONE else View.VISIBLE

            mBinding.tvEmail.text = "${getString(R.string.email)}: ${email ?: ""}"

        }

        mBinding.tvDate.text = extra
    }

}
