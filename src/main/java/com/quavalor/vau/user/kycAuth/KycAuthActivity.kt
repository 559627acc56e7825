/*
 * Shows the verification center: the user's avatar, the current level and a Standard tab, with a
 * Plus tab added when the view model reports Plus data. Level and verification data are fetched
 * again on every resume, on a "socket_kyc_level_changed" message and, when a feature flag is on,
 * on each AppEvent. Level events from the view model's event flow replace the starting status
 * text, which comes from intent extras.
 */
package com.quavalor.vau.user.kycAuth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.accountApi.dto.PrimaryDependOnLevel
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityKycAuthenticationBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AppEvent
import unnamed.EventCenter
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.LogUtils
import unnamed.StringUtils
import unnamed.TabStyle
import unnamed.UserInfoHolder
import unnamed.addFragment
import unnamed.bindViewPager
import unnamed.collectWithLifecycle
import unnamed.setupFragments

class KycAuthActivity : BaseMvvmActivity<ActivityKycAuthenticationBinding, KycAuthViewModel>(),
    View.OnClickListener {

    /**
     * The intent extras are read on first use and then cached.
     */
    private val iconUrlLazy =
        lazy { readIconExtra() }

    private val tabIndexLazy =
        lazy { readIndexExtra() }
 
    private fun getIconUrl(): String? = iconUrlLazy.value

    private fun getInitialIndex(): Int = tabIndexLazy.value

    /**
     * Level 0 maps to unverified and 3 to verified. Every other value, including null, maps to
     * partially verified; for example, 2 shows partially verified.
     */
    fun levelToText(level: Int?): String =
        when (level) {
            0 -> getString(R.string.unverified)
            3 -> getString(R.string.verified)
            else -> getString(R.string.partially_verified)
        }

    private fun readIconExtra(): String? =
        intent.getStringExtra("icon") ?: UserInfoHolder.avatarUrl()

    private fun readIndexExtra(): Int =
        intent.getIntExtra("index", 0)

    @Suppress("unused")
    companion object {
        // If icon is null, the "icon" extra reads back as null, so the avatar fallback applies.
        fun start(context: Context, icon : String? = null, verificationStatus : String? = null, index: Int = 0) {
            context.startActivity(Intent(
                context,
                KycAuthActivity::class.java
            ).apply {
                putExtra("icon", icon)
                putExtra("VerifiedState", verificationStatus)
                putExtra("index", index)
            })
        }
    }

    /**
     * An empty or null list adds no Plus tab.
     */
    private fun onStatusPlusChanged(list: List<PrimaryDependOnLevel>?) {
        if (!list.isNullOrEmpty()) {
            mBinding.mViewPager.addFragment(
                KycAuthFragment.newInstance("plus"),
                getString(R.string.plus)
            )
            // The starting index is applied only after the Plus tab exists. For example, index 1
            // selects Plus, and index 0 leaves Standard selected.
            val index = getInitialIndex()
            if (index != 0) {
                mBinding.mViewPager.setCurrentItem(index, false)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.statusPlus.observe(this, ::onStatusPlusChanged)

        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest {
                    // Only events tagged "level" are handled. If the data is not an Int, it is
                    // shown as partially verified.
                    if (it is DataEvent<*> && it.tag == "level") {
                        mBinding.tvVerifiedState.text = levelToText(it.data as? Int)
                        mBinding.tvState.text =
                            getString(
                                R.string.x_3_standard_verification_completed,
                                StringUtils.toStringOrDefault(it.data, "0")
                            )
                    }
                }
        }

        // When the flag is off, refreshes come only from resume and the string message.
        if (FeatureFlags.isEnabled("account_eventbus_migration")) {
            EventCenter.observe(AppEvent::class).collectWithLifecycle(this, Lifecycle.State.CREATED, null) {
                LogUtils.d("dev", "${this@KycAuthActivity::class.java.simpleName} AppEventBus: 接收到 KycLevelChanged")
                refreshVerificationStatus()
            }
        }
    }

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMsgEvent(msg: String) {
        // Other string messages are ignored.
        if (msg == "socket_kyc_level_changed") {
            refreshVerificationStatus()
        }
    }

    /**
     * Data is fetched again each time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        refreshVerificationStatus()
    }

    fun refreshVerificationStatus() {
        mViewModel.userQueryUserLevelApi()
        mViewModel.userMyVerificationCenterApi()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The starting state comes from the "VerifiedState" extra. The count below is "3" only
        // when that text equals the verified string; otherwise it is "0".
        mBinding.tvVerifiedState.text = intent.getStringExtra("VerifiedState") ?: getString(R.string.unverified)
        mBinding.tvState.text =
            getString(
                R.string.x_3_standard_verification_completed,
                if (mBinding.tvVerifiedState.text == getString(R.string.verified)) "3" else "0"
            )
        // A null URL is passed as an empty string.
        ImageLoader.load(this, getIconUrl() ?: "", mBinding.ivIcon)

        val list = mutableListOf(getString(R.string.standard))

        val fragments = mutableListOf<Fragment>(
            KycAuthFragment.newInstance("standard")
        )

        mBinding.mViewPager.setupFragments(
            fragments,
            list,
            supportFragmentManager,
            this
        )

        mBinding.mTabLayout.bindViewPager(
            mBinding.mViewPager,
            list, TabStyle.SECONDARY
        ) { position ->
            trackTabClick(position)
        }

        // The fragment list holds one item at setup, so the limit here is 1.
        mBinding.mViewPager.offscreenPageLimit = fragments.size
        mBinding.mViewPager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    private fun trackTabClick(index: Int) {
        Analytics.track(
            "AuthenticationCenter_Tab_Click",
            JSONObject().apply {
                // Position 0 is tracked as Standard, and any other position as Plus.
                put("tab_name", if (index == 0) "Standard" else "Plus")
            })
    }
}
