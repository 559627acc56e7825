/*
 * Shows one brand-style badge on whichever tab's title exactly matches a chosen target title.
 * bindBadgeLabel and clearBadgeLabel store the title and text, then post a refresh. The refresh
 * walks every tab item, reuses or inflates a badge inside it, shows it only on the matching tab,
 * then positions it. onLayout re-runs positioning after each layout pass, and updateTabLayout
 * posts a fresh refresh so rebuilt tabs get badges again. Clipping is turned off on the layout and
 * each tab item so a badge can stick out past the tab's bounds.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrovo.ui.R
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.tablayout.AuTabLayout
import unnamed.DensityUtils2

internal class StrategyDetailBadgeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AuTabLayout(context, attrs) {

    /**
     * Compared by exact string equality with each tab's tvTab text.
     */
    private var targetTitle: String? = null
    private var badgeText: String? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun bindBadgeLabel(targetTitle: String, text: String?) {
        this.targetTitle = targetTitle
        // Blank text is stored as null, so shouldShowBadge returns false and every badge is
        // hidden.
        this.badgeText = text?.takeIf { it.isNotBlank() }
        scheduleBadgeRefresh()
    }

    fun clearBadgeLabel() {
        // The target title is kept, so a later bindBadgeLabel with new text can show the badge
        // again.
        badgeText = null
        scheduleBadgeRefresh()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Positioning reads title bounds, so it must run after super has laid out the tab items.
        positionBadges()
    }

    override fun updateTabLayout() {
        super.updateTabLayout()
        scheduleBadgeRefresh()
    }

    fun scheduleBadgeRefresh() {
        // Posting runs the refresh after the current layout or tab rebuild has finished.
        post {
            refreshBadges(this)
        }
    }

    private fun refreshBadges(tabLayout: StrategyDetailBadgeTabLayout) {
        repeat(tabLayout.childCount) { index ->
            val tabItem = tabLayout.getChildAt(index) as? ViewGroup ?: return@repeat
            // Without this, the offset badge would be cut off at the tab item's edges.
            tabItem.clipChildren = false
            tabItem.clipToPadding = false

            val titleView = tabItem.findViewById<TextView>(R.id.tvTab) ?: return@repeat
            val badge = tabLayout.findOrCreateBadge(tabItem)
            val needShowBadge = tabLayout.shouldShowBadge(titleView.text?.toString())

            // Tabs that don't match keep their badge view but set it to GONE rather than removing
            // it.
            badge.visibility = if (needShowBadge) View.VISIBLE else View.GONE
            if (needShowBadge) {
                badge.setText(tabLayout.badgeText.orEmpty())
                badge.setStyle(AuBadge.BadgeStyle.BRAND)
            }
        }
        tabLayout.positionBadges()
    }

    fun positionBadges() {
        repeat(childCount) { index ->
            val tabItem = getChildAt(index) as? ViewGroup ?: return@repeat
            val titleView = tabItem.findViewById<TextView>(R.id.tvTab) ?: return@repeat
            val badge = tabItem.findViewById<AuBadge>(com.quavalor.vau.copytrading.R.id.auBadgeTabLabel) ?: return@repeat
            if (badge.visibility != View.VISIBLE) return@repeat

            // A badge that has just become visible may not have been laid out yet, so it is
            // measured unconstrained to get its natural size.
            if (badge.width == 0 || badge.height == 0) {
                badge.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }

            val badgeWidth = if (badge.width > 0) badge.width else badge.measuredWidth
            val badgeHeight = if (badge.height > 0) badge.height else badge.measuredHeight

            // 角标落在文字右上角外侧，按 tvTab 的边界定位。
            val targetX = titleView.right.toFloat()
            val targetY = titleView.top.toFloat()
            // With titleView.right 200 and badge width 40, translationX is 186, so 35% of the
            // badge overlaps the text.
            badge.translationX = targetX - badgeWidth * 0.35f
            badge.translationY = targetY - badgeHeight * 0.55f - DensityUtils2.dp(1)
        }
    }

    fun findOrCreateBadge(tabItem: ViewGroup): AuBadge {
        // 优先复用已经挂进 tabItem 的角标，避免重复添加。
        tabItem.findViewById<AuBadge>(com.quavalor.vau.copytrading.R.id.auBadgeTabLabel)?.let { return it }

        // Not attached on inflate; it is added below with wrap-content params.
        val inflated = LayoutInflater.from(context).inflate(
            com.quavalor.vau.copytrading.R.layout.item_strategy_detail_tab_badge,
            tabItem,
            false
        ) as AuBadge
        tabItem.addView(
            inflated,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return inflated
    }

    fun shouldShowBadge(tabText: String?): Boolean {
        // All three must hold: the badge text and target title are non-blank, and the tab text
        // equals the target.
        return !badgeText.isNullOrBlank() &&
            !targetTitle.isNullOrBlank() &&
            tabText == targetTitle
    }
}
