/*
 * Shows a confirmation alert before leaving the MRTD scan and reports each interaction to
 * analytics. createDialog builds the alert from localized strings in the dynamic repository. Its
 * positive and negative buttons route to onConfirmClicked and onCancelClicked. Each of these logs
 * a control click and then runs the matching callback given at construction. onShow and onDismiss
 * log popup shown and dismissed events. Every event carries the current screen, the document set
 * type and a map naming that screen as fromScreen. All three are read from the base class's screen
 * info each time an event is sent.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.presentation.base.BaseScreen;
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialog;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import unnamed.MapFactory;
import kotlin.Pair;

public final class MrtdExitDialog extends BaseDialog {

    @NotNull
    public final Function0<Unit> onConfirm;

    @NotNull
    public final Function0<Unit> onCancel;
    public final String screenName;

    public MrtdExitDialog(@NotNull BaseScreen baseScreen, @NotNull Function0<Unit> function0, @NotNull Function0<Unit> function02) {
        super(baseScreen);
        this.onConfirm = function0;
        this.onCancel = function02;
        this.screenName = "MrtdExitConfirmation";
    }

    /**
     * Read on each call rather than cached, so events use the screen info current at that moment.
     */
    private final String docSetType() {
        return getScreenInfo().getIdDocSetType();
    }

    /**
     * Single-entry map, built fresh for each event, recording the current screen under the key
     * fromScreen.
     */
    private final Map analyticsParams() {
        return MapFactory.mapOf(new Pair<>("fromScreen", getScreenInfo().getScreen()));
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Static, with the dialog passed explicitly; the negative-button listener forwards here. The
     * click is logged before the caller's cancel callback runs.
     */
    public static final void onCancelClicked(MrtdExitDialog mrtdExitDialog, DialogInterface dialogInterface, int which) {
        mrtdExitDialog.getAnalytics().controlClicked(mrtdExitDialog.getScreenInfo().getScreen(), mrtdExitDialog.docSetType(), Control.CancelButton, mrtdExitDialog.analyticsParams(), Popup.MrtdExitPopup);
        mrtdExitDialog.onCancel.invoke();
    }

    /**
     * Reached from the positive-button listener; the click is logged before the confirm callback
     * runs.
     */
    public static final void onConfirmClicked(MrtdExitDialog mrtdExitDialog, DialogInterface dialogInterface, int which) {
        mrtdExitDialog.getAnalytics().controlClicked(mrtdExitDialog.getScreenInfo().getScreen(), mrtdExitDialog.docSetType(), Control.ConfirmButton, mrtdExitDialog.analyticsParams(), Popup.MrtdExitPopup);
        mrtdExitDialog.onConfirm.invoke();
    }

    @Override
    public AlertDialog createDialog(DynamicRepository.Strings strings) {
        // setCancelable(false) stops back presses and outside taps from closing the alert, leaving
        // the two buttons as the way out.
        return new SNSAlertDialogBuilder(getContext()).setMessage(strings.getString("sns_mrtdscan_alert_aboutToExit")).setPositiveButton(strings.getString("sns_alert_action_confirm"), (dialogInterface, which) -> {
            onConfirmClicked(this, dialogInterface, which);
        }).setNegativeButton(strings.getString("sns_alert_action_cancel"), (dialogInterface, which) -> {
            onCancelClicked(this, dialogInterface, which);
        }).setCancelable(false).create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Logs the dismissal with the same screen, document set type and parameters as the click
        // events.
        getAnalytics().popupDismissed(getScreenInfo().getScreen(), docSetType(), analyticsParams(), Popup.MrtdExitPopup);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        getAnalytics().popupShown(getScreenInfo().getScreen(), docSetType(), analyticsParams(), Popup.MrtdExitPopup);
    }
}
