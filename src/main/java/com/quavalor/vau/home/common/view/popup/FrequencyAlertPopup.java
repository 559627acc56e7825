/*
 * Opens the bottom frequency-alert dialog for a list of alerts. show simply forwards to
 * showOnActivity, which needs a FragmentActivity context.
 */
package com.quavalor.vau.home.common.view.popup;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * <p>desc   : 频繁提醒弹窗
 */
public abstract class FrequencyAlertPopup {

    public static final void show(Context context, List frequencyAlertsBeanList) {
        showOnActivity(context, frequencyAlertsBeanList);
    }

    // 仅在 FragmentActivity 上且列表非空时弹出
    public static final void showOnActivity(Context context, List frequencyAlertsBeanList) {
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity == null) {
            return;
        }
        if (frequencyAlertsBeanList != null && !frequencyAlertsBeanList.isEmpty()) {
            // The list is passed on raw and unchecked, and the two other arguments are fixed as 0
            // and null.
            BottomAlertsTypeFrequencyDialog.Companion.show(activity, 0, frequencyAlertsBeanList, null);
        }
    }
}
