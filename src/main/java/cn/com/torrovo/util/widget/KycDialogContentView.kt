/*
 * Lists verification steps, each row pairing a step title with a colored status badge. Callers
 * pass pairs of step code and status code to setData. The adapter maps the first number to a title
 * string and the second to the badge's text, color, background and optional leading icon.
 */
package cn.com.torrovo.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.KycDialogContentBinding
import unnamed.SpaceItemDecoration
import unnamed.ThemeUtil
import cn.com.torrovo.util.dp2px

class KycDialogContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding's root is itself the list: the init block assigns the adapter and item spacing
     * directly to it.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        KycDialogContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // ---------- 面板适配器 ----------
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VerificationAdapter()
    }

    init {
        mBinding.root.adapter = mAdapter
        mBinding.root.addItemDecoration(
            SpaceItemDecoration(
                12.dp2px(),
                0.dp2px().toInt()
            )
        )
    }

    /**
     * Declared inner so it can reach the outer view, but context calls inside it resolve first to
     * the adapter's own context property.
     */
    inner class VerificationAdapter :
        BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder>(R.layout.item_recycler_kyc_dialog_content) {
        override fun convert(holder: BaseViewHolder, item: Pair<Int, Int>) {
            holder.run {
                // item.first picks the title and item.second the badge style; the pair (2, 0)
                // shows identity verification with the verified badge.
                setText(R.id.tvTitle, getTitleText(item.first))
                // getViewOrNull yields null when the row layout lacks tvStatus, and
                // applyStatusStyle then returns without styling.
                applyStatusStyle(
                    getViewOrNull<AppCompatTextView>(R.id.tvStatus),
                    item.second
                )
            }
        }

        /**
         * 文本映射
         */
        fun getTitleText(data: Int): String {
            // Only codes 1 to 3, 11 and 12 are known; any other code, such as 4 or 10, gives an
            // empty title.
            return when (data) {
                1 -> context.getString(R.string.personal_details_verification)

                2 -> context.getString(R.string.identity_verification)
                3 -> context.getString(R.string.residency_address_verification)

                11 -> context.getString(R.string.bank_transfer_verification)
                12 -> context.getString(R.string.face_verification)

                else -> ""
            }
        }

        /**
         * 依据状态统一设置文本、颜色、背景
         */
        fun applyStatusStyle(textView: AppCompatTextView?, status: Int?) {
            if (textView == null) return
            // Status 0 is verified, 1 under review, 4 pending and 2 rejected; null and every other
            // value, such as 3, fall to not submitted.
            when (status) {
                0 -> {
                    textView.text = context.getString(R.string.verified)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                    textView.background =
                        ContextCompat.getDrawable(context, R.drawable.draw_shape_ce5f7f3_c283b3d_r100)
                    val drawableLeft =
                        ContextCompat.getDrawable(context, R.drawable.bitmap_img_source_tick11x8_c00c79c)
                    // Bounds come from the icon's intrinsic size; a null drawable leaves the start
                    // slot empty.
                    drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableLeft,
                        null,
                        null,
                        null
                    )
                }

                1 -> {
                    textView.text = context.getString(R.string.under_review)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.ce35728))
                    textView.background =
                        ContextCompat.getDrawable(context, R.drawable.draw_shape_cf9ebe6_c3b2f2f_r100)
                    // Every non-verified branch clears compound drawables because rows are
                    // recycled: a holder that last showed verified would otherwise keep the tick
                    // icon.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                4 -> {
                    textView.text = context.getString(R.string.pending)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.c007fff))
                    // Pending takes its background from a theme attribute, resolved to a resource
                    // id, so the drawable follows the current theme.
                    textView.background = ContextCompat.getDrawable(
                        context,
                        ThemeUtil.resolveResourceId(
                            context,
                            R.attr.color_ce0f0ff_c0c2c4d
                        )
                    )
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                2 -> {
                    textView.text = context.getString(R.string.rejected)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                    textView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.draw_shape_cfae9e8_c3c2d32_r100
                    )
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                else -> { // 未提交（默认）
                    textView.text = context.getString(R.string.not_submitted)
                    // Not submitted also reads its text color from a theme attribute instead of a
                    // fixed color resource.
                    textView.setTextColor(ThemeUtil.resolveColor(context, R.attr.color_ca61e1e1e_c99ffffff))
                    textView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.draw_shape_ce8e8e8_c414348_r100
                    )
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    fun setData(dataList: List<Pair<Int, Int>>) {
        // Passes the pairs straight to the adapter, and rows appear in list order.
        mAdapter.setItems(dataList)
    }
}
