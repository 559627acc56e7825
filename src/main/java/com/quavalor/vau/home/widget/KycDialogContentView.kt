/*
 * Lists verification steps as rows, each with a localized title and a colored status badge.
 * Callers pass pairs of level code and status code to setData, which hands them to an inner
 * adapter attached to the layout root. The adapter turns the level into a title and the status
 * into badge text and style, using the companion constants. The adapter and the spacing decoration
 * are attached once in init, which also makes the lazy binding inflate during construction.
 */
package com.quavalor.vau.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.LayoutKycDialogContentViewBinding
import com.quavalor.vau.language.R.string
import com.torrovo.ui.component.AuBadge
import unnamed.BaseItemAdapter
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.SpacingItemDecoration

class KycDialogContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutKycDialogContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) { ContentAdapter() }

    init {
        binding.root.setAdapter(adapter)

        // Puts the container spacing between rows and no extra spacing at the list's outer edges.
        binding.root.addItemDecoration(
            SpacingItemDecoration(
                spacing = Dimens.containerSpacing.spacing(),
                outerSpacing = DensityUtils.dpToPx(0)
            )
        )

    }

    /**
     * Level codes go in the first half of each pair and status codes in the second. Both sets
     * contain 1 and 2, so a swapped pair still binds without error but shows the wrong labels.
     */
    companion object {

        const val STATUS_AUTHENTICATED = 0

        const val STATUS_AUDITING = 1

        const val STATUS_REJECTED = 2

        const val STATUS_UNSUBMITTED = 3

        const val STATUS_PENDING = 4

        // 认证等级
        const val LEVEL_1 = 1

        const val LEVEL_2 = 2

        const val LEVEL_3 = 3

        const val LEVEL_BANK = 11

        const val LEVEL_FACE = 12
    }

    fun setData(dataList: List<Pair<Int, Int>>?) {
        adapter.setItems(dataList)
    }

    inner class ContentAdapter: BaseItemAdapter<Pair<Int, Int>>(R.layout.item_recycler_kyc_dialog_content) {

        override fun convert(holder: BaseViewHolder, item: Pair<Int, Int>) {
            val (levelId, levelStatus) = item

            // ── 级别名称 ────────────────────────────────────────────
            holder.setText(R.id.tvTitle, titleFor(levelId))

            // ── 状态 Badge ──────────────────────────────────────────
            bindStatus(holder.getViewOrNull<AuBadge>(R.id.tvStatus), levelStatus)
        }

        /**
         * An unrecognized level code gives an empty title rather than failing: level 4 shows a
         * blank title, while 11 shows the bank transfer text.
         */
        fun titleFor(levelId: Int): String = when (levelId) {
            LEVEL_1    -> context.getString(string.personal_details_verification)
            LEVEL_2    -> context.getString(string.identity_verification)
            LEVEL_3    -> context.getString(string.residency_address_verification)
            LEVEL_BANK -> context.getString(string.bank_transfer_verification)
            LEVEL_FACE -> context.getString(string.face_verification)
            else       -> ""
        }
        /**
         * 状态显示管理：
         *   STATUS_AUTHENTICATED -> old_verified      AuBadge.BadgeStyle.SUCCESS
         *   STATUS_AUDITING      -> under_review      AuBadge.BadgeStyle.WARNING
         *   STATUS_PENDING       -> pending           AuBadge.BadgeStyle.INFO
         *   STATUS_REJECTED      -> old_rejected      AuBadge.BadgeStyle.ERROR
         *   其他                 -> not_submitted     AuBadge.BadgeStyle.INFO
         */
        fun bindStatus(badge: AuBadge?, levelStatus: Int?) {
            // If the row layout has no badge view, no status is shown for that row.
            if (badge == null) return
            when (levelStatus) {
                // Of the five branches, only this one does not call hideIcon, so the badge keeps
                // whatever icon it already has.
                STATUS_AUTHENTICATED -> {
                    badge.text = badge.context.getString(string.old_verified)
                    badge.setStyle(AuBadge.BadgeStyle.SUCCESS)
                }
                STATUS_AUDITING -> {
                    badge.text = badge.context.getString(string.under_review)
                    badge.setStyle(AuBadge.BadgeStyle.WARNING)
                    badge.hideIcon()
                }
                STATUS_PENDING-> {
                    badge.text = badge.context.getString(string.pending)
                    badge.setStyle(AuBadge.BadgeStyle.INFO)
                    badge.hideIcon()
                }
                STATUS_REJECTED -> {
                    badge.text = badge.context.getString(string.old_rejected)
                    badge.setStyle(AuBadge.BadgeStyle.ERROR)
                    badge.hideIcon()
                }
                else -> {
                    // Reached for STATUS_UNSUBMITTED, null and any code other than 0, 1, 2 and 4,
                    // so status 3 and status 9 look the same.
                    badge.text = badge.context.getString(string.not_submitted)
                    badge.setStyle(AuBadge.BadgeStyle.INFO)
                    badge.hideIcon()
                }
            }
        }
    }
}
