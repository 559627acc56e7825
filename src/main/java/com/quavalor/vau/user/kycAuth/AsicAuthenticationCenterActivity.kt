/*
 * Shows one resolution-center page in a tab pager: initView builds matching one-element title and
 * fragment lists, hands them to the pager, binds the tab layout to that pager in secondary style,
 * and forwards the optional "sub_tab" intent extra to the fragment.
 */
package com.quavalor.vau.user.kycAuth

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.AccountActivityAsicAuthCenterBinding
import com.quavalor.vau.user.src.edd.resolution.EddResolutionCenterFragment
import unnamed.TabStyle
import unnamed.bind
import unnamed.setupPager

class AsicAuthenticationCenterActivity : BaseMvvmActivity<AccountActivityAsicAuthCenterBinding, BaseViewModel>() {
    /**
     * Read lazily on first use, after the intent is set; it is null when the extra is absent and
     * is passed on unchanged.
     */
    private val subTab: String? by lazy {
        intent.getStringExtra("sub_tab")
    }

    override fun initView() {
        val titles = listOf(
            getString(R.string.resolution_center_2)
        )

        val fragments = listOf<Fragment>(
            EddResolutionCenterFragment.newInstance(subTab)
        )

        mBinding.apply {
            mViewPager.setupPager(fragments, titles, supportFragmentManager, this@AsicAuthenticationCenterActivity)

            // 对于仅有二级Tab的页面，默认显示二级tab，即 TabStyle.SECONDARY
            mTabLayout.bind(mViewPager, titles, TabStyle.SECONDARY)
            mViewPager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    companion object
}
