/*
 * Shows the user's verification screen: avatar and name, two tab pages, and status labels and
 * title styles for each verification item. start launches it with an optional name, icon and
 * starting page; missing values fall back to UserManager or page 0. On every resume the view model
 * fetches audit status. The result comes back through the LiveData observer set in initFinished to
 * updateAuditStatuses, which turns raw status codes into label names for applyStatusLabel and pass
 * flags for applyStatusStyle. initData greys the titles, so they stay dimmed until a non-null
 * result arrives.
 */
package cn.com.torrovo.profile.activity.authentication

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.data.account.AuditStatusData

import com.quavalor.vau.user.databinding.ActivityAuthenticationBinding
import unnamed.CollectionUtils
import unnamed.ImageLoader
import unnamed.IndicatorType
import unnamed.TabLayoutUtil
import unnamed.ThemeColorResolver
import unnamed.UserManager
import com.quavalor.vau.user.authentication.AuthStandardFragment

class AuthenticationActivity : BaseMvvmActivity<ActivityAuthenticationBinding, AuthViewModel>(), View.OnClickListener {

    /**
     * These are read from the launching intent on first access, which is in initData. A missing
     * name or icon extra falls back to UserManager, and a missing index falls back to 0.
     */
    private val name: String by lazy { resolveName(this) }
    val icon: String by lazy { resolveIcon(this) }
    private val index: Int by lazy { resolveIndex(this) }

    companion object {
        /**
         * 固定入参，跳转
         */
        fun start(context: Context, name: String? = null, icon: String? = null, index: Int = 0) {
            // A null name or icon is still put as an extra. getStringExtra then returns null, so
            // resolveName and resolveIcon use the UserManager values. index picks the first page
            // shown: 0 is Standard and 1 is Plus.
            val intent = Intent(context, AuthenticationActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("icon", icon)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }

        /**
         * 设置状态view
         */
        fun setStatusIcon(tv: TextView, status: String?) {
            // status is a colour keyword or "Rejected". A null or unknown value gets the same
            // drawable as "grey".
            val drawable = when (status) {
                "green" -> ContextCompat.getDrawable(
                    tv.context,
                    R.drawable.icon2_cb_tick_circle_c15b374
                )
                "orange" -> ContextCompat.getDrawable(
                    tv.context,
                    R.drawable.icon2_cb_tick_circle_ce35728
                )
                "grey" -> ContextCompat.getDrawable(
                    tv.context,
                    R.drawable.draw_bitmap_circle_right_c731e1e1e_c61ffffff
                )
                "Rejected" -> ContextCompat.getDrawable(
                    tv.context,
                    R.drawable.icon2_close_circle_cb
                )

                else -> {
                    ContextCompat.getDrawable(
                        tv.context,
                        R.drawable.draw_bitmap_circle_right_c731e1e1e_c61ffffff
                    )
                }
            }
            // getDrawable is nullable; a null result just clears the start drawable in the next
            // call.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }

        /**
         * Any unlisted string, including "Unverified", falls through to the unverified text.
         */
        fun getStatusText(context: Context, status: String): String {
            return when (status) {
                "Verified" -> context.getString(R.string.verified)
                "Semi-Verified" -> context.getString(R.string.semi_verified)
                "Get Verified" -> context.getString(R.string.get_verified)
                "Under Review" -> context.getString(R.string.under_review)
                "Rejected" -> context.getString(R.string.rejected)
                else -> context.getString(R.string.unverified)
            }
        }

        /**
         * Sets the text, colour, pill background and start icon for five known status names, then
         * returns the view's text. Any other string leaves the view unchanged and returns the text
         * it already had.
         */
        fun applyStatusLabel(tv: TextView, status: String): CharSequence {
            when (status) {
                "Verified" -> {
                    tv.text = tv.context.getString(R.string.verified)
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.c00c79c))
                    tv.background = ContextCompat.getDrawable(
                        tv.context, R.drawable.draw_shape_ce5f7f3_c283b3d_r100
                    )
                    // Only the two verified states get a tick icon. The other branches clear
                    // compound drawables, so a view that is relabelled on a later status update
                    // does not keep an old icon.
                    val drawable = ContextCompat.getDrawable(
                        tv.context,
                        R.drawable.bitmap_img_source_tick11x8_c00c79c
                    )
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }

                "Semi-Verified" -> {
                    tv.text = tv.context.getString(R.string.semi_verified)
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.cff8e5c))
                    tv.background = ContextCompat.getDrawable(
                        tv.context, R.drawable.draw_shape_cfcebe5_c3e3535_r100
                    )
                    val drawable = ContextCompat.getDrawable(
                        tv.context,
                        R.drawable.bitmap_img_source_tick11x8_ce35728
                    )
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }

                "Get Verified" -> applyUnverifiedLabel(tv, status)
                "Unverified" -> applyUnverifiedLabel(tv, status)
                "Rejected" -> {
                    tv.text = tv.context.getString(R.string.rejected)
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.cf44040))
                    tv.background = ContextCompat.getDrawable(
                        tv.context, R.drawable.draw_shape_cfae9e8_c3c2d32_r100
                    )
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                "Under Review" -> {
                    tv.text = tv.context.getString(R.string.under_review)
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.ce35728))
                    tv.background = ContextCompat.getDrawable(
                        tv.context, R.drawable.draw_shape_cf9ebe6_c3b2f2f_r100
                    )
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
            return tv.text
        }

        /**
         * This is shared by "Get Verified" and "Unverified", which differ only in text. The text
         * colour comes from a theme attribute, not a fixed colour resource.
         */
        private fun applyUnverifiedLabel(tv: TextView, status: String) {
            tv.text = tv.context.getString(
                if (status == "Get Verified") R.string.get_verified else R.string.unverified
            )
            tv.setTextColor(
                ThemeColorResolver.getAttrColor(
                    tv.context,
                    R.attr.color_ca61e1e1e_c99ffffff
                )
            )
            tv.background = ContextCompat.getDrawable(
                tv.context, R.drawable.draw_shape_ce8e8e8_c414348_r100
            )
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        /**
         * These companion helpers take the activity explicitly because companion code has no
         * instance receiver.
         */
        private fun resolveName(activity: AuthenticationActivity): String {
            return activity.intent.getStringExtra("name") ?: UserManager.getUserName()
        }

        private fun resolveIcon(activity: AuthenticationActivity): String {
            return activity.intent.getStringExtra("icon") ?: UserManager.getUserIcon()
        }

        private fun resolveIndex(activity: AuthenticationActivity): Int {
            return activity.intent.getIntExtra("index", 0)
        }

        private fun forwardAuditStatus(activity: AuthenticationActivity, data: AuditStatusData.Obj?) {
            activity.updateAuditStatuses(data)
        }
    }

    override fun initFinished() {
        super.initFinished()
        // The activity is the lifecycle owner, so results that arrive while it is stopped are
        // delivered once it is started again. Each value is passed on to updateAuditStatuses.
        mViewModel.accountStatusLiveData.observe(
            this,
            FunctionObserver<AuditStatusData.Obj?> { forwardAuditStatus(this, it) }
        )
    }

    override fun initData() {
        ImageLoader.loadImage(this, icon ?: "", mBinding.ivAvatar)
        mBinding.tvName.text = name ?: ""
        // Titles and fragments are built in the same order, so tab i shows fragment i.
        val list = CollectionUtils.listOf(arrayOf(getString(R.string.standard), getString(R.string.plus)))
        val fragmentList =
            CollectionUtils.listOf(
                arrayOf(
                    AuthStandardFragment.newInstance(),
                    AuthPlusFragment.newInstance()
                )
            )
        TabLayoutUtil.setupViewPager(
            mBinding.viewPager,
            fragmentList,
            list,
            this.supportFragmentManager,
            this
        )
        TabLayoutUtil.bindIndicator(
            mBinding.tabIndicator,
            mBinding.viewPager,
            list,
            IndicatorType.LINE_INDICATOR
        )
        // A limit equal to the page count keeps both pages created. Swipe input is disabled, so
        // the page changes only through code or the tab indicator.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        mBinding.viewPager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.setCurrentItem(index)
        // Titles start dimmed and become active only when updateAuditStatuses reports that item as
        // passed.
        applyStatusStyle(mBinding.tvTitleAccountPrimary, false)
        applyStatusStyle(mBinding.tvTitleAccountSecondary, false)
        applyStatusStyle(mBinding.tvTitlePoi, false)
        applyStatusStyle(mBinding.tvTitlePoa, false)
    }

    override fun onResume() {
        super.onResume()
        // The status is fetched again on every resume, so the labels refresh whenever the screen
        // returns to the foreground; the result arrives through accountStatusLiveData.
        mViewModel.getAuditStatusApi()
    }

    /**
     * isPass chooses between the active and dimmed theme colours for the text and the left
     * compound drawable. A title with no left drawable only gets the text colour. The withdrawal
     * title gets a different themed image instead of a tint.
     */
    fun applyStatusStyle(tv: TextView, isPass: Boolean) {
        val drawable = tv.compoundDrawables[0]
        if (isPass) {
            if (drawable != null && drawable.mutate() != null) {
                if (tv.id != R.id.tvTitleWithdrawal) {
                    tv.compoundDrawableTintList = ColorStateList.valueOf(ThemeColorResolver.getAttrColor(this, R.attr.color_c1e1e1e_cebffffff))
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, ThemeColorResolver.getAttrResId(this, R.attr.imgPermissionWithdrawal)),
                        null, null, null
                    )
                }
            }
            tv.setTextColor(ThemeColorResolver.getAttrColor(this, R.attr.color_c1e1e1e_cebffffff))
        } else {
            if (drawable != null && drawable.mutate() != null) {
                if (tv.id != R.id.tvTitleWithdrawal) {
                    tv.compoundDrawableTintList = ColorStateList.valueOf(ThemeColorResolver.getAttrColor(this, R.attr.color_c731e1e1e_c61ffffff))
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, ThemeColorResolver.getAttrResId(this, R.attr.imgPermissionWithdrawalFailed)),
                        null, null, null
                    )
                }
            }
            tv.setTextColor(ThemeColorResolver.getAttrColor(this, R.attr.color_c731e1e1e_c61ffffff))
        }
    }

    fun updateAuditStatuses(data: AuditStatusData.Obj?) {
        // A null result leaves the previous labels and styles on screen.
        data ?: return
        updateAccountStatus(data)
        updatePoiStatus(data)
        // The account item passes at code "1" and POI at "2". For example, account "1" with POI
        // "0" gives Semi-Verified, and account "3" with POI "3" gives Get Verified.
        applyStatusLabel(
            mBinding.tvVerifyStatus,
            if (data.accountAuditStatus == "1" && data.poiAuditStatus == "2") "Verified"
            else if (data.accountAuditStatus == "1" || data.poiAuditStatus == "2") "Semi-Verified"
            else "Get Verified"
        )
        // Both account titles follow the same account status.
        applyStatusStyle(mBinding.tvTitleAccountPrimary, data.accountAuditStatus == "1")
        applyStatusStyle(mBinding.tvTitleAccountSecondary, data.accountAuditStatus == "1")
        applyStatusStyle(mBinding.tvTitlePoi, data.poiAuditStatus == "2")
        applyStatusStyle(mBinding.tvTitlePoa, data.poaAuditStatus == "2")
        // The IBT row is hidden only when both IBT statuses are null or blank. Otherwise it is
        // shown, and it is active only when both are "2"; POA "2" with POI "" shows a dimmed row.
        if (data.ibtPoaAuditStatus.isNullOrBlank() && data.ibtPoiAuditStatus.isNullOrBlank()) {
            applyStatusStyle(mBinding.tvTitleIbt, false)
            mBinding.tvTitleIbt.visibility = View.GONE
        } else {
            if (data.ibtPoaAuditStatus == "2" && data.ibtPoiAuditStatus == "2") {
                applyStatusStyle(mBinding.tvTitleIbt, true)
            } else {
                applyStatusStyle(mBinding.tvTitleIbt, false)
            }
            mBinding.tvTitleIbt.visibility = View.VISIBLE
        }
    }

    /**
     * Account codes differ from POI codes: here "1" is verified and "2" is rejected. Null and
     * unlisted codes show Unverified, the same as "-1" and "3".
     */
    fun updateAccountStatus(data: AuditStatusData.Obj) {
        when (data.accountAuditStatus) {
            "1" -> applyStatusLabel(mBinding.tvAccountStatus, "Verified")
            "0", "4" -> applyStatusLabel(mBinding.tvAccountStatus, "Under Review")
            "9", "2" -> applyStatusLabel(mBinding.tvAccountStatus, "Rejected")
            "-1", "3" -> applyStatusLabel(mBinding.tvAccountStatus, "Unverified")
            else -> applyStatusLabel(mBinding.tvAccountStatus, "Unverified")
        }
    }

    /**
     * For POI, "2" is verified, "3" is rejected, and "0" or "4" is under review. "1", null and any
     * other code show Unverified.
     */
    fun updatePoiStatus(data: AuditStatusData.Obj) {
        when (data.poiAuditStatus) {
            "2" -> applyStatusLabel(mBinding.tvPoiStatus, "Verified")
            "0", "4" -> applyStatusLabel(mBinding.tvPoiStatus, "Under Review")
            "3" -> applyStatusLabel(mBinding.tvPoiStatus, "Rejected")
            "1" -> applyStatusLabel(mBinding.tvPoiStatus, "Unverified")
            else -> applyStatusLabel(mBinding.tvPoiStatus, "Unverified")
        }
    }

}
