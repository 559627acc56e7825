/*
 * RecyclerView adapter that renders one KYC verification row per KycVerifyStatusItem. bindKycItem
 * sets the title, then bindButtonState picks, from the item's business status, which of the action
 * button, the status badge and the reason box are shown and how they are styled. Rejected items
 * show their non-blank reasons in the reason box, and when that text is cut off a "view all" label
 * opens a bottom dialog listing every reason. Button clicks are handed to the onItemAction
 * callback given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.accountApi.dto.KycVerifyStatusItem;
import com.quavalor.vau.common.widget.dialog.BottomTipListDialog;
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class KycVerifyStatusAdapter extends BaseItemAdapter {

    /**
     * Receives the item whose button was clicked; may be null, in which case clicks do nothing.
     */
    public final Function1<? super KycVerifyStatusItem, Unit> onItemAction;

    public KycVerifyStatusAdapter(Function1<? super KycVerifyStatusItem, Unit> function1) {
        // Every row inflates the KYC status item layout.
        super(R.layout.item_recyclerview_kyc_status_list, null, 2, null);
        this.onItemAction = function1;
    }

    /**
     * Click handler for the verify button; the two below do the same for the resubmit buttons of
     * rejected and timed-out items.
     */
    public static final Unit bindButtonState$lambda$6(KycVerifyStatusAdapter adapter, KycVerifyStatusItem kycVerifyStatusItem, View it) {
        Function1<? super KycVerifyStatusItem, Unit> function1 = adapter.onItemAction;
        if (function1 != null) {
            function1.invoke(kycVerifyStatusItem);
        }
        return Unit.INSTANCE;
    }

    public static final Unit bindButtonState$lambda$8(KycVerifyStatusAdapter adapter, KycVerifyStatusItem kycVerifyStatusItem, View it) {
        Function1<? super KycVerifyStatusItem, Unit> function1 = adapter.onItemAction;
        if (function1 != null) {
            function1.invoke(kycVerifyStatusItem);
        }
        return Unit.INSTANCE;
    }

    public static final Unit bindButtonState$lambda$9(KycVerifyStatusAdapter adapter, KycVerifyStatusItem kycVerifyStatusItem, View it) {
        Function1<? super KycVerifyStatusItem, Unit> function1 = adapter.onItemAction;
        if (function1 != null) {
            function1.invoke(kycVerifyStatusItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * Drops blank entries and joins the rest with single spaces; a null list is treated as empty
     * and yields "".
     */
    private final String joinNonBlankReasons(List<String> list) {
        Iterable<String> listOrEmpty = list;
        if (list == null) {
            listOrEmpty = CollectionsKt.emptyList();
        }
        Collection<String> nonBlank = new ArrayList<>();
        for (String element : listOrEmpty) {
            if (!StringsKt.isBlank(element)) {
                nonBlank.add(element);
            }
        }
        // No limit is set, so nothing is cut: ["Blurry photo", "  ", "Expired ID"] becomes "Blurry
        // photo Expired ID".
        return CollectionsKt.joinToString(nonBlank, " ", "", "", -1, "...", null);
    }

    /**
     * Runs when the reason text is cut off: makes "view all" visible and opens the full list on
     * click.
     */
    public static final Unit showRejectionReasons$lambda$12$lambda$11(AppCompatTextView appCompatTextView, KycVerifyStatusAdapter adapter, List list) {
        appCompatTextView.setVisibility(0);
        appCompatTextView.setOnClickListener(view -> showRejectionReasons$lambda$12$lambda$11$lambda$10(adapter, list, view));
        return Unit.INSTANCE;
    }

    /**
     * Shows every reason in a BottomTipListDialog titled with the rejection label; nothing opens
     * if the adapter's context is not an Activity.
     */
    public static final void showRejectionReasons$lambda$12$lambda$11$lambda$10(KycVerifyStatusAdapter adapter, List list, View view) {
        Context context = adapter.getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            List hintList = null;
            if (list != null) {
                // Sized to the reason count so each reason maps to one HintLocalData row.
                ArrayList<HintLocalData> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (String reason : (List<String>) list) {
                    String safeText = ValueUtilsKt.ifNull(reason, null, 1, null);
                    mapped.add(new HintLocalData(safeText));
                }
                hintList = mapped;
            }
            // A null reason list opens the dialog with no rows.
            List dataList = hintList == null ? CollectionsKt.emptyList() : hintList;
            String string = activity.getString(com.quavalor.vau.language.R.string.reason_for_rejection);
            new BottomTipListDialog.Builder(activity).setTitle(string).setDataList(dataList).build().showDialog();
        }
    }

    /**
     * Each data object is cast to KycVerifyStatusItem; any other type fails with
     * ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindKycItem(baseViewHolder, (KycVerifyStatusItem) obj);
    }

    /**
     * Each branch sets the visibility of the button, badge and reason box, because holders are
     * reused and a view left alone would keep the previous item's state.
     */
    public final void bindButtonState(BaseViewHolder baseViewHolder, final KycVerifyStatusItem kycVerifyStatusItem) {
        AuButton auButton = (AuButton) baseViewHolder.getView(R.id.tvButton);
        AuBadge tvBadge = (AuBadge) baseViewHolder.getView(R.id.tvBadge);
        ConstraintLayout llReason = (ConstraintLayout) baseViewHolder.getView(R.id.llReason);
        KycBusinessStatus businessStatus = kycVerifyStatusItem.getBusinessStatus();
        // A null status throws NullPointerException here, before any branch runs.
        switch (businessStatus) {
            // Not yet verified: only the verify button, enabled as the item says.
            case UNVERIFIED: {
                tvBadge.setVisibility(8);
                auButton.setVisibility(0);
                llReason.setVisibility(8);
                String string = getContext().getString(com.quavalor.vau.language.R.string.verify);
                auButton.setButtonText(string);
                setButtonState(auButton, kycVerifyStatusItem.isButtonEnabled());
                ViewUtils.setOnSingleClick(auButton, 0L, (Function1<View, Unit>) view -> bindButtonState$lambda$6(this, kycVerifyStatusItem, view), 1, null);
                return;
            }
            // Under review: blue info badge without icon, no button and no reasons.
            case UNDER_REVIEW: {
                auButton.setVisibility(8);
                llReason.setVisibility(8);
                tvBadge.setVisibility(0);
                String string2 = getContext().getString(com.quavalor.vau.language.R.string.under_review);
                tvBadge.setText(string2);
                tvBadge.setStyle(AuBadge.BadgeStyle.INFO_BLUE);
                tvBadge.hideIcon();
                return;
            }
            // Rejected but retryable: resubmit button, plus the reason box only when reasons
            // exist.
            case REJECTED: {
                tvBadge.setVisibility(8);
                auButton.setVisibility(0);
                String string3 = getContext().getString(com.quavalor.vau.language.R.string.old_resubmit);
                auButton.setButtonText(string3);
                setButtonState(auButton, kycVerifyStatusItem.isButtonEnabled());
                ViewUtils.setOnSingleClick(auButton, 0L, (Function1<View, Unit>) view -> bindButtonState$lambda$8(this, kycVerifyStatusItem, view), 1, null);
                Collection reason = kycVerifyStatusItem.getReason();
                // Even with reasons present, showRejectionReasons hides the box again if all of
                // them are blank.
                if (reason != null && !reason.isEmpty()) {
                    llReason.setVisibility(0);
                    showRejectionReasons(baseViewHolder, kycVerifyStatusItem.getReason());
                    return;
                }
                llReason.setVisibility(8);
                return;
            }
            // Finally rejected: error badge and reasons, but no button, so the user cannot
            // resubmit.
            case REJECTED_FINAL: {
                tvBadge.setVisibility(0);
                String string4 = getContext().getString(com.quavalor.vau.language.R.string.rejected);
                tvBadge.setText(string4);
                tvBadge.setStyle(AuBadge.BadgeStyle.ERROR);
                tvBadge.hideIcon();
                auButton.setVisibility(8);
                Collection reason = kycVerifyStatusItem.getReason();
                if (reason != null && !reason.isEmpty()) {
                    llReason.setVisibility(0);
                    showRejectionReasons(baseViewHolder, kycVerifyStatusItem.getReason());
                    return;
                }
                llReason.setVisibility(8);
                return;
            }
            // Verified: green success badge, the only case that shows the badge icon.
            case VERIFIED: {
                auButton.setVisibility(8);
                llReason.setVisibility(8);
                tvBadge.setVisibility(0);
                String string5 = getContext().getString(com.quavalor.vau.language.R.string.old_verified);
                tvBadge.setText(string5);
                tvBadge.setStyle(AuBadge.BadgeStyle.SUCCESS);
                tvBadge.showIcon();
                return;
            }
            // Timed out: resubmit button with the reason box always shown, holding a fixed timeout
            // message rather than server reasons.
            case NETWORK_TIMEOUT: {
                tvBadge.setVisibility(8);
                auButton.setVisibility(0);
                llReason.setVisibility(0);
                String string6 = getContext().getString(com.quavalor.vau.language.R.string.old_resubmit);
                auButton.setButtonText(string6);
                setButtonState(auButton, kycVerifyStatusItem.isButtonEnabled());
                String string7 = getContext().getString(com.quavalor.vau.language.R.string.network_timeout_please_resubmit);
                showNetworkTimeoutReason(baseViewHolder, string7);
                ViewUtils.setOnSingleClick(auButton, 0L, (Function1<View, Unit>) view -> bindButtonState$lambda$9(this, kycVerifyStatusItem, view), 1, null);
                return;
            }
            // Reached only by a status value none of the cases above handle.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Title goes through ValueUtilsKt.ifNull before display, then the status views are bound.
     */
    public void bindKycItem(BaseViewHolder holder, KycVerifyStatusItem item) {
        holder.setText(R.id.tvTitle, ValueUtilsKt.ifNull(item.getBusinessTitle(), null, 1, null));
        bindButtonState(holder, item);
    }

    /**
     * Enabled state comes straight from the item; only the disabled case sets the fill color,
     * taken from ThemeColors3.
     */
    public final void setButtonState(AuButton auButton, boolean isEnabled) {
        auButton.setEnabled(isEnabled);
        if (!isEnabled) {
            auButton.setDisableFillColor(ThemeColors3.INSTANCE.getDisableFillColor());
        }
    }

    /**
     * Styles the reason box with the neutral secondary background and info icon, and shows the
     * given text.
     */
    public final void showNetworkTimeoutReason(BaseViewHolder baseViewHolder, String str) {
        ConstraintLayout llReason = (ConstraintLayout) baseViewHolder.getView(R.id.llReason);
        AppCompatTextView tvReason = (AppCompatTextView) baseViewHolder.getView(R.id.tvReason);
        AppCompatImageView ivReason = (AppCompatImageView) baseViewHolder.getView(R.id.ivReason);
        llReason.setBackground(getContext().getDrawable(com.quavalor.vau.resources.R.drawable.shape_bg_secondary_r8));
        ivReason.setImageResource(com.quavalor.vau.resources.R.drawable.ic_info_white_line_16x16);
        tvReason.setText(str);
    }

    /**
     * Styles the reason box in the error look with a warning icon, then shows the label and joined
     * reasons.
     */
    public final void showRejectionReasons(BaseViewHolder baseViewHolder, final List<String> list) {
        ConstraintLayout llReason = (ConstraintLayout) baseViewHolder.getView(R.id.llReason);
        AppCompatTextView tvReason = (AppCompatTextView) baseViewHolder.getView(R.id.tvReason);
        AppCompatImageView ivReason = (AppCompatImageView) baseViewHolder.getView(R.id.ivReason);
        final AppCompatTextView tvViewAll = (AppCompatTextView) baseViewHolder.getView(R.id.tvViewAll);
        llReason.setBackground(getContext().getDrawable(com.quavalor.vau.resources.R.drawable.shape_function_error_fill_secondary_r8));
        ivReason.setImageResource(com.quavalor.vau.resources.R.drawable.ic_red_warning_16x16);
        String joinedReasons = joinNonBlankReasons(list);
        // Reasons that are all blank leave nothing to show, so the box is hidden and no "view all"
        // is wired.
        if (StringsKt.isBlank(joinedReasons)) {
            llReason.setVisibility(8);
            return;
        }
        // No space follows the colon: with label "Reason for rejection" and reasons "A" and "B"
        // the text is "Reason for rejection:A B".
        String fullText = getContext().getString(com.quavalor.vau.language.R.string.reason_for_rejection) + ":" + joinedReasons;
        llReason.setVisibility(0);
        tvReason.setText(fullText);
        // Passes 2 to EllipsisHelper together with the callback that reveals tvViewAll; the full
        // list, not the joined text, goes to the dialog.
        EllipsisHelper.invokeIfEllipsized(tvReason, 2, () -> showRejectionReasons$lambda$12$lambda$11(tvViewAll, this, list));
    }
}
