/*
 * Turns verification status strings into badge text, style and icon visibility, and into plain
 * labels. Both methods match the exact, case-sensitive status text. An unknown status leaves the
 * badge untouched, but getVerificationLabel returns the unverified label for it. A null status
 * throws NullPointerException in either switch.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.torrovo.ui.component.AuBadge;

/**
 * 验证徽章显示工具类
 * 根据验证状态应用相应的样式和文本
 */
public final class VerificationBadgeHelper {

    /**
     * Shared instance; neither method reads or writes any fields.
     */
    public static final VerificationBadgeHelper INSTANCE = new VerificationBadgeHelper();

    /**
     * 应用验证徽章样式
     * 根据 atQueryStatus 设置徽章的文本、样式和图标显示
     *
     * @param badge         AuBadge 组件实例
     * @param atQueryStatus 验证状态 (Verified, Get Verified, Under Review, etc.)
     * @return 传入的验证状态
     */
    public CharSequence applyVerificationBadge(AuBadge badge, String atQueryStatus) {
        // For example, "verified" in lower case matches no case and changes nothing. Verified and
        // Semi-Verified show the icon, and every other matched status hides it.
        switch (atQueryStatus) {
            case "Verified":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.old_verified));
                badge.setStyle(AuBadge.BadgeStyle.SUCCESS);
                badge.showIcon();
                break;
            case "Get Verified":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.get_verified));
                badge.setStyle(AuBadge.BadgeStyle.BRAND);
                badge.hideIcon();
                break;
            case "Under Review":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.under_review));
                badge.setStyle(AuBadge.BadgeStyle.INFO_BLUE);
                badge.hideIcon();
                break;
            case "Semi-Verified":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.partially_verified));
                badge.setStyle(AuBadge.BadgeStyle.WARNING);
                // 使用主题的 warningFillColor
                badge.setBadgeBackgroundColor(ThemeColors.INSTANCE.warningFillColor());
                badge.showIcon();
                break;
            case "Rejected":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.old_rejected));
                badge.setStyle(AuBadge.BadgeStyle.ERROR);
                badge.hideIcon();
                break;
            case "Unverified":
                // 使用国际化字符串
                badge.setText(badge.getContext().getString(R.string.unverified));
                badge.setStyle(AuBadge.BadgeStyle.BRAND);
                badge.hideIcon();
                break;
            default:
                break;
        }
        // Returns the input unchanged whether or not it matched a case.
        return atQueryStatus;
    }

    /**
     * 获取验证状态的显示文本
     *
     * @param context       上下文，用于获取国际化字符串
     * @param atQueryStatus 验证状态
     * @return 显示文本
     */
    public String getVerificationLabel(android.content.Context context, String atQueryStatus) {
        // There is no Unverified case because that status, like any unknown one, falls through to
        // the default label.
        switch (atQueryStatus) {
            case "Verified":
                return context.getString(R.string.old_verified);
            case "Get Verified":
                return context.getString(R.string.get_verified);
            case "Under Review":
                return context.getString(R.string.under_review);
            case "Semi-Verified":
                return context.getString(R.string.partially_verified);
            case "Rejected":
                return context.getString(R.string.old_rejected);
            default:
                return context.getString(R.string.unverified);
        }
    }
}
