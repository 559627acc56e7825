package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup

/**
 * Tab Badge 配置。
 */
data class TabBadgeConfig(
    var badgeText: String? = null,
    var badgeGravity: Int = Gravity.CENTER,
    var badgeSolidColor: Int = Color.RED,
    var badgeStrokeColor: Int = Color.TRANSPARENT,
    var badgeStrokeWidth: Int = 0,
    var badgeTextColor: Int = Color.WHITE,
    var badgeTextSize: Float = 12 * DimensionUtil.spUnit(),
    var badgeCircleRadius: Int = 4 * DimensionUtil.dpUnit(),
    var badgeRadius: Int = 10 * DimensionUtil.dpUnit(),
    var badgeOffsetX: Int = 0,
    var badgeOffsetY: Int = 0,
    var badgeCircleOffsetX: Int = 0,
    var badgeCircleOffsetY: Int = 0,
    var badgePaddingLeft: Int = 4 * DimensionUtil.dpUnit(),
    var badgePaddingRight: Int = 4 * DimensionUtil.dpUnit(),
    var badgePaddingTop: Int = 0,
    var badgePaddingBottom: Int = 0,
    var badgeAnchorChildIndex: Int = -1,
    var badgeIgnoreChildPadding: Boolean = true,
    var badgeMinHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    var badgeMinWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
)
