/*
 * A bottom sheet that steps through new-version guide pages in a ViewPager2. A Next button
 * advances one page, or on the last page runs onFinish and dismisses the sheet. currentPage is
 * shared state: the page-change callback writes it, whether the user swipes or taps, and the click
 * listener reads it. The guide list's size sets the indicator count, hides the indicator for a
 * single page and picks the button text on the last page.
 */
package com.quavalor.vau.home.common.view.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.init.bean.NewVersionGuideBean
import com.quavalor.vau.home.databinding.DialogBottomNewVersionGuideBinding
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.DialogParams
import unnamed.NewVersionGuideAdapter

@SuppressLint("ViewConstructor")
class BottomNewVersionGuideDialog private constructor(
    activity: Activity,
    private val guides: List<NewVersionGuideBean>?,
    params: DialogParams,
    private var onFinish: (() -> Unit)? = null
) : BottomDialog<DialogBottomNewVersionGuideBinding>(
    activity,
    DialogBottomNewVersionGuideBinding::inflate,
    headerTitle = params.title,
    headerSubtitle = params.subtitle
) {

    private val adapter by lazy { createAdapter() }
    private fun createAdapter() = NewVersionGuideAdapter()

    // 当前页码
    private var currentPage = 0

    override fun setContentView() {
        super.setContentView()
        val binding = mContentBinding
        binding.mViewPager.adapter = adapter
        // When guides is null the adapter stays attached but empty, and neither the button nor the
        // page listener is registered.
        guides?.let {
            adapter.setData(it)
            binding.indicator.initIndicatorCount(it.size)
            // 仅多页时显示指示器
            binding.indicator.visibility = if (it.size <= 1) View.GONE else View.VISIBLE

            // With 3 guides, taps on pages 0 and 1 go to the next page and a tap on page 2
            // finishes. The click is reported to analytics after either branch.
            binding.tvNext.setOnClickListener { view ->
                if (currentPage == it.size - 1) {
                    onFinish?.invoke()
                    dismiss()
                } else {
                    binding.mViewPager.currentItem = currentPage + 1
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            binding.mViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Keeps currentPage, the indicator and the button text in step with the shown
                // page. The last index shows the explore text and every other page shows the next
                // text.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    binding.indicator.changeIndicator(position)
                    binding.tvNext.text = when (position) {
                        it.size - 1 -> context.getString(R.string.explore_now)
                        else -> context.getString(R.string.old_next)
                    }
                }
            })
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var guides: List<NewVersionGuideBean>? = null
        private var onFinish: (() -> Unit)? = null

        fun setGuides(list: List<NewVersionGuideBean>?): Builder {
            guides = list
            return this
        }

        fun setOnFinish(listener: (() -> Unit)?): Builder {
            onFinish = listener
            return this
        }

        fun build(): BottomNewVersionGuideDialog {
            return create() as BottomNewVersionGuideDialog
        }

        /**
         * The title and subtitle come from the builder's shared params; the sheet is built on the
         * builder's activity.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomNewVersionGuideDialog(
                activity = activity,
                guides = guides,
                params = params,
                onFinish = onFinish
            )
        }
    }
}
