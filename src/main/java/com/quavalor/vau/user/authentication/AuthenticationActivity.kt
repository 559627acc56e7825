/*
 * Shows a verification screen: the user's avatar and name come from launch extras, and two tab
 * pages sit in a ViewPager2 that cannot be swiped. Each onResume asks AuthViewModel for audit
 * status. Results arrive through accountStatusLiveData and go to applyAuditStatus. That method
 * turns status codes into labels and uses setTitleState to show each permission title as normal or
 * greyed. initView greys the four main titles first, so they stay grey until the first status
 * arrives. launch writes the extras that the lazy properties later read.
 */
package com.quavalor.vau.user.authentication

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.ActivityAuthenticationBinding
import unnamed.ColorResUtils
import unnamed.ImageLoadHelper
import unnamed.TabIndicatorType
import unnamed.VerifyStatusHelper
import unnamed.bindViewPager
import unnamed.defaultIconUrl
import unnamed.defaultUserName
import unnamed.initFragments

class AuthenticationActivity :
    BaseMvvmActivity<ActivityAuthenticationBinding, AuthViewModel>(), View.OnClickListener {

    companion object {
        const val PASS_STATUS_GREEN: String = "green"
        const val PASS_STATUS_ORANGE: String = "orange"
        const val PASS_STATUS_GREY: String = "grey"
        const val PASS_STATUS_REJECTED: String = "Rejected"

        /**
         * Sets the start-side icon from a pass status, matched case-sensitively, so "rejected" in
         * lowercase does not match PASS_STATUS_REJECTED. Null or unknown states get the same grey
         * icon as PASS_STATUS_GREY.
         */
        fun setStatusIcon(tv: TextView, state: String?) {
            val icon: Drawable? = when (state) {
                PASS_STATUS_GREEN -> ContextCompat.getDrawable(tv.context, drawable.icon2_cb_tick_circle_c15b374)
                PASS_STATUS_ORANGE -> ContextCompat.getDrawable(tv.context, drawable.icon2_cb_tick_circle_ce35728)
                PASS_STATUS_GREY -> ContextCompat.getDrawable(tv.context, drawable.draw_bitmap_circle_right_c731e1e1e_c61ffffff)
                PASS_STATUS_REJECTED -> ContextCompat.getDrawable(tv.context, drawable.icon2_close_circle_cb)
                else -> ContextCompat.getDrawable(tv.context, drawable.draw_bitmap_circle_right_c731e1e1e_c61ffffff)
            }
            icon?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }

        /**
         * 跳转到认证页
         */
        fun launch(
            context: Context, name: String? = null,
            icon: String? = null, index: Int = 0
        ) {
            // The keys "name", "icon" and "index" must match the ones read by userName, icon and
            // index below, or the screen falls back to its defaults.
            val intent = Intent(context, AuthenticationActivity::class.java).apply {
                putExtra("name", name)
                putExtra("icon", icon)
                putExtra("index", index)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is only read on first use, after the activity has its intent. A missing
     * extra falls back to defaultUserName().
     */
    private val userName: String? by lazy {
        intent.getStringExtra("name") ?: defaultUserName()
    }

    val icon: String? by lazy {
        intent.getStringExtra("icon") ?: defaultIconUrl()
    }

    /**
     * Gives the tab to open, where 0, the default, is the first page (the standard fragment).
     */
    private val index: Int by lazy {
        intent.getIntExtra("index", 0)
    }

    override fun initListener() {
        super.initListener()
        // The observer is bound to this activity's lifecycle, so results from getAuditStatusApi
        // only reach applyAuditStatus while the screen is active.
        mViewModel.accountStatusLiveData.observe(this) {
            applyAuditStatus(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImageLoadHelper.loadImage(
            this,
            icon ?: "",
            mBinding.ivIcon
        )
        mBinding.tvUserName.text = userName ?: ""
        val titles = listOf(
            getString(string.standard),
            getString(string.plus)
        )
        val fragment = listOf<Fragment>(
            AuthStandardFragment.newInstance(), AuthPlusFragment.newInstance()
        )
        mBinding.apply {
            mViewPager.initFragments(fragment, titles, supportFragmentManager, this@AuthenticationActivity)
            mTabLayout.bindViewPager(mViewPager, titles, TabIndicatorType.LINE_INDICATOR)
            // The limit equals the page count (2), so both fragments are kept alive and are not
            // rebuilt when the tab changes.
            mViewPager.setOffscreenPageLimit(fragment.size)
            mViewPager.descendantFocusability = ViewPager2.FOCUS_BLOCK_DESCENDANTS
            // Swiping is turned off, so the page only changes through code such as setting
            // currentItem.
            mViewPager.setUserInputEnabled(false)
            mViewPager.currentItem = index
        }
        // Greys the titles so that no permission looks granted before the first audit status is
        // loaded.
        setTitleState(mBinding.tvTitleAcount, false)
        setTitleState(mBinding.tvTitleDeposit, false)
        setTitleState(mBinding.tvTitleTrade, false)
        setTitleState(mBinding.tvTitleWithdrawal, false)
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, not just once, so the labels update after the user comes back
        // from a verification step.
        mViewModel.getAuditStatusApi()
    }

    /**
     * switch =false 置灰，=true 正常显示；提现标题切换图标，其余标题切换图标着色
     */
    fun setTitleState(tv: TextView, switch: Boolean) {
        // Index 0 is the left drawable. If it is null, only the text colour changes below.
        val drawable = tv.compoundDrawables[0]
        if (switch) {
            if (drawable != null && drawable.mutate() != null) {
                // The withdrawal title swaps in a whole new image taken from a theme attribute.
                // The other titles keep their image and only change its tint.
                if (tv.id == R.id.tvTitleWithdrawal) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            ColorResUtils.getAttrResId(this, attr.imgPermissionWithdrawal)
                        ), null, null, null
                    )
                } else {
                    TextViewCompat.setCompoundDrawableTintList(
                        tv,
                        ColorStateList.valueOf(
                            ColorResUtils.getAttrColor(this, attr.color_c1e1e1e_cebffffff)
                        )
                    )
                }
            }
            tv.setTextColor(
                ColorResUtils.getAttrColor(
                    this, attr.color_c1e1e1e_cebffffff
                )
            )
        } else {
            if (drawable != null && drawable.mutate() != null) {
                if (tv.id == R.id.tvTitleWithdrawal) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            ColorResUtils.getAttrResId(this, attr.imgPermissionWithdrawalFailed)
                        ), null, null, null
                    )
                } else {
                    TextViewCompat.setCompoundDrawableTintList(
                        tv,
                        ColorStateList.valueOf(
                            ColorResUtils.getAttrColor(this, attr.color_c731e1e1e_c61ffffff)
                        )
                    )
                }
            }
            tv.setTextColor(
                ColorResUtils.getAttrColor(
                    this, attr.color_c731e1e1e_c61ffffff
                )
            )
        }
    }

    //认证状态
    fun updateAccountStatusLabel(data: AuditStatusData.Obj) {
        // Maps account codes to labels. For example, "3" gives Unverified, both "2" and "9" give
        // Rejected, and null or any unknown code gives Unverified.
        val label = when (data.accountAuditStatus) {
            "-1", "3" -> "Unverified"
            "0", "4" -> "Under Review"
            "1" -> "Verified"
            "2" -> "Rejected"
            "9" -> "Rejected"
            else -> "Unverified"
        }
        VerifyStatusHelper.setState(mBinding.tvVerifiedLv1State, label)
    }

    /**
     * POI 审核状态文案
     */
    fun updatePoiStatusLabel(data: AuditStatusData.Obj) {
        // POI codes mean something different from account codes: here "1" is Unverified and "2" is
        // Verified, while for the account "2" means Rejected.
        val label = when (data.poiAuditStatus) {
            "0","4" -> "Under Review"
            "1" -> "Unverified"
            "2" -> "Verified"
            "3" -> "Rejected"
            else -> "Unverified"
        }
        VerifyStatusHelper.setState(mBinding.tvVerifiedLv2State, label)
    }

    /**
     * 根据认证状态刷新状态文案和各权限标题
     */
    fun applyAuditStatus(data: AuditStatusData.Obj?) {
        // A null result leaves the current labels and title states as they are.
        if (data == null) return
        //1.updateAccountStatusLabel
        updateAccountStatusLabel(data)
        //2.updatePoiStatusLabel
        updatePoiStatusLabel(data)
        //3.账户状态
        if (data.accountAuditStatus == "1" && data.poiAuditStatus == "2") {
            // Verified needs account "1" and POI "2" together. If only one is met, for example
            // account "1" with POI "0", the result is Semi-Verified. If neither is met, it is Get
            // Verified.
            VerifyStatusHelper.setState(mBinding.tvVerifiedState, "Verified")
        } else if (data.accountAuditStatus == "1" || data.poiAuditStatus == "2") {
            VerifyStatusHelper.setState(mBinding.tvVerifiedState, "Semi-Verified")
        } else {
            VerifyStatusHelper.setState(mBinding.tvVerifiedState, "Get Verified")
        }
        // Account and deposit titles depend on account status "1", and trade depends on POI "2".
        // Withdrawal depends on poaAuditStatus "2", which has no label of its own here.
        setTitleState(mBinding.tvTitleAcount, data.accountAuditStatus == "1")
        setTitleState(mBinding.tvTitleDeposit, data.accountAuditStatus == "1")
        setTitleState(mBinding.tvTitleTrade, data.poiAuditStatus == "2")
        setTitleState(mBinding.tvTitleWithdrawal, data.poaAuditStatus == "2")
        // 账户ibtPoaAuditStatus、ibtPoiAuditStatus分别代表银行卡poa、poi状态
        if (data.ibtPoaAuditStatus.isNullOrBlank() && data.ibtPoiAuditStatus.isNullOrBlank()) {
            //没有审核状态时，应该不显示
            setTitleState(mBinding.tvTitleBank, false)
            // The bank title is hidden only when both bank statuses are null or blank.
            mBinding.tvTitleBank.setVisibility(View.GONE)
        } else if (data.ibtPoaAuditStatus == "2" &&
            data.ibtPoiAuditStatus == "2"
        ) {
            // The bank title shows normally only when both bank statuses are "2".
            setTitleState(mBinding.tvTitleBank, true)
            mBinding.tvTitleBank.setVisibility(View.VISIBLE)
        } else {
            // Any other mix, for example POA "2" with POI "0", keeps the bank title visible but
            // greyed.
            setTitleState(mBinding.tvTitleBank, false)
            mBinding.tvTitleBank.setVisibility(View.VISIBLE)
        }
    }

}
