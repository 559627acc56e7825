/*
 * Places a tooltip next to a highlighted view by setting the left margin and start gravity on a
 * Placement. The tooltip width is taken as a fixed 280dp, not measured. If the arrow sits at
 * TOP_CENTER, the tooltip is centered under the highlight's horizontal center and then clamped to
 * the screen. Otherwise it is pinned near the start edge by the guide padding, and after layout
 * the arrow offset is set to half the arrow width. Any exception thrown during placement is caught
 * and ignored.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuToolTip;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ArrowTooltipPlacer extends GuideComponent {
    /**
     * Holds the padding as a boxed Integer, read from Dimens only on the first getGuidePadding
     * call.
     */
    public final Lazy guidePadding;

    public ArrowTooltipPlacer(int targetViewId, int contentId) {
        super(targetViewId, 80, contentId);
        this.guidePadding = LazyKt.lazy(() -> ArrowTooltipPlacer.guidePadding_delegate$lambda$0());
    }

    public static final int guidePadding_delegate$lambda$0() {
        return Dimens.INSTANCE.getNewGuidePadding();
    }

    /**
     * Runs as a posted task, so the offset is applied after the tooltip has been laid out. With a
     * 48px arrow the offset becomes 24f.
     */
    public static final void placeTooltip$lambda$1(AuToolTip $auToolTips, int $arrowWidth) {
        $auToolTips.setArrowOffsetDistance(((float) $arrowWidth) / 2);
    }

    @Override
    public void placeTooltip(GuideComponent.Placement params, final ViewGroup highlightedView, View contentView) {
        try {
            final AuToolTip tip = contentView.findViewById(R.id.auToolTips);
            final RectF highLightRect = highlight.getBounds(highlightedView);
            int screenWidth = ScreenUtils2.getScreenWidth(highlightedView.getContext());
            int tooltipWidth = ResourceUtils.dp2px(280);
            boolean isRightToLeft = DeviceInfo.INSTANCE.isRtl();
            int arrowWidth = ResourceUtils.dp2px(16);
            // Only a TOP_CENTER arrow centers the tooltip on the highlight; every other arrow
            // position pins it near the start edge.
            if (tip.getArrowPosition() != AuToolTip.ArrowPosition.TOP_CENTER) {
                RectF rectF = highlight.getBounds(highlightedView);
                int screenWidth1 = ScreenUtils2.getScreenWidth(highlightedView.getContext());
                boolean isRightToLeft1 = DeviceInfo.INSTANCE.isRtl();
                // For example, with screen 1080, tooltip 840 and padding 48: RTL gives 1080 − 840
                // − 48 = 192, and LTR gives 48.
                int i = isRightToLeft1 ? (screenWidth1 - tooltipWidth) - getGuidePadding() : getGuidePadding();
                // The RTL value goes negative when the tooltip plus padding is wider than the
                // screen; the padding is then used instead.
                int centeredLeftMargin = i < 0 ? getGuidePadding() : i;
                // Keeps the right edge inside the screen by the padding. This can still be
                // negative if the tooltip is wider than the screen.
                if (centeredLeftMargin + tooltipWidth > screenWidth1) {
                    centeredLeftMargin = (screenWidth1 - tooltipWidth) - getGuidePadding();
                }
                StringBuilder $this$commonMsg$iv = new StringBuilder();
                $this$commonMsg$iv.append("centeredLeftMargin " + centeredLeftMargin);
                $this$commonMsg$iv.append(",newGuidePadding: " + getGuidePadding());
                $this$commonMsg$iv.append(",screenWidth: " + screenWidth1);
                $this$commonMsg$iv.append(",viewWidth: " + tooltipWidth);
                $this$commonMsg$iv.append(",highLightRect.centerX(): " + rectF.centerX());
                $this$commonMsg$iv.append(", auToolTips.left: " + tip.getLeft());
                $this$commonMsg$iv.append(", arrowWidth: " + arrowWidth);
                Logger4.log($this$commonMsg$iv.toString(), false, 2, null);
                if (params != null) {
                    // For RTL the margin is just the padding, so centeredLeftMargin only takes
                    // effect in the left-to-right case and in the log line above.
                    params.leftMargin = isRightToLeft1 ? getGuidePadding() : centeredLeftMargin;
                }
                if (params != null) {
                    // Gravity.START
                    params.gravity = 8388611;
                }
                tip.post(() -> ArrowTooltipPlacer.placeTooltip$lambda$1(tip, arrowWidth));
            } else {
                // In RTL the center is mirrored to its distance from the right edge: screen 1080
                // with center 300 gives baseLeft 780.
                float baseLeft = isRightToLeft ? screenWidth - highLightRect.centerX() : highLightRect.centerX();
                // Subtracting half the tooltip width centers it: 780 − 420 = 360.
                int centeredLeftMargin2 = (int) (baseLeft - (((float) tooltipWidth) / 2.0f));
                // A negative margin is replaced by the padding, and the tooltip is no longer
                // centered.
                if (centeredLeftMargin2 < 0) {
                    centeredLeftMargin2 = getGuidePadding();
                }
                // For example, with margin 300, tooltip 840 and screen 1080, the sum 1140 exceeds
                // the screen, so the margin becomes 1080 − 840 − padding.
                if (centeredLeftMargin2 + tooltipWidth > screenWidth) {
                    centeredLeftMargin2 = (screenWidth - tooltipWidth) - getGuidePadding();
                }
                if (params != null) {
                    params.leftMargin = centeredLeftMargin2;
                }
                if (params != null) {
                    // Gravity.START
                    params.gravity = 8388611;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reading the value the first time triggers the lazy Dimens lookup; later calls reuse the
     * cached value.
     */
    public final int getGuidePadding() {
        return ((Number) this.guidePadding.getValue()).intValue();
    }
}
