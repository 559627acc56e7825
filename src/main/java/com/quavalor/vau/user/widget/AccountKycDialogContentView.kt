/*
 * Shows a list of verification steps, each row holding a title and a status badge, using the
 * binding's root view as the list. Callers pass (step type, status code) pairs to setData. The
 * inner adapter turns the first value into a localized title and the second into the badge text
 * and style. The init block installs the adapter and the spacing decoration, and that first access
 * is what inflates the layout.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.databinding.AccountLayoutKycDialogContentViewBinding
import com.torrovo.ui.component.AuBadge
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DensityUtils2
import unnamed.Dimens
import unnamed.SpacingItemDecoration

class AccountKycDialogContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent = true adds the layout as a child of this view. NONE skips
     * lazy locking, so the binding is only meant to be touched from one thread.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountLayoutKycDialogContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { StatusAdapter() }

    init {
        mBinding.root.adapter = mAdapter
        mBinding.root.addItemDecoration(SpacingItemDecoration(Dimens.ContainerSpacing.toPx(), DensityUtils2.dp2px(0)))
    }

    /**
     * @param dataList first：1-个人信息认证  2-身份验证  3-居住地址验证 11-银行转账验证  12-人脸验证
     * second：0-已完成   1-审核中   2-已拒绝    4-待定    其他-未提交
     */
    fun setData(dataList: List<Pair<Int, Int?>>?) {
        // Replaces the adapter's whole list, so every row is rebound from the new pairs.
        mAdapter.setList(dataList)
    }

    inner class StatusAdapter : BaseQuickAdapter<Pair<Int, Int?>, BaseViewHolder>(UserR.layout.account_item_recycler_kyc_dialog_content) {
        /**
         * Types outside 1, 2, 3, 11 and 12 produce an empty title, but the row still shows its
         * badge.
         */
        private fun getTitle(type: Int): String = when (type) {
            1 -> context.getString(R.string.personal_details_verification)
            2 -> context.getString(R.string.identity_verification)
            3 -> context.getString(R.string.residency_address_verification)
            11 -> context.getString(R.string.bank_transfer_verification)
            12 -> context.getString(R.string.face_verification)
            else -> ""
        }

        /**
         * The badge comes from getViewOrNull, so a row layout without tvStatus binds nothing. Only
         * status 0 leaves the icon alone; every other branch hides it. A null status and any
         * unlisted code, such as 3, fall through to "not submitted".
         */
        private fun bindStatus(tvStatus: AuBadge?, status: Int?) {
            tvStatus?.run {
                when (status) {
                    0 -> {
                        setText(context.getString(R.string.old_verified))
                        setStyle(AuBadge.BadgeStyle.SUCCESS)
                    }

                    1 -> {
                        setText(context.getString(R.string.under_review))

                        setStyle(AuBadge.BadgeStyle.INFO_BLUE)
                        hideIcon()
                    }

                    4 -> {
                        setText(context.getString(R.string.pending))
                        setStyle(AuBadge.BadgeStyle.INFO)
                        hideIcon()
                    }

                    2 -> {
                        setText(context.getString(R.string.old_rejected))
                        setStyle(AuBadge.BadgeStyle.ERROR)
                        hideIcon()
                    }

                    else -> {
                        setText(context.getString(R.string.not_submitted))
                        setStyle(AuBadge.BadgeStyle.INFO)
                        hideIcon()
                    }
                }
            }
        }

        /**
         * For example, Pair(12, 1) gives the face verification title and a blue "under review"
         * badge with its icon hidden.
         */
        override fun convert(holder: BaseViewHolder, item: Pair<Int, Int?>) {
            holder.setText(UserR.id.tvTitle, getTitle(item.first))
            bindStatus(holder.getViewOrNull(UserR.id.tvStatus), item.second)
        }
    }
}
