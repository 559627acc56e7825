/*
 * Handles the result of the storage permission request made by
 * SharePopup.runWithStoragePermission. A grant runs the pending share action. A denial shows a
 * save-failed dialog whose confirm button opens app settings.
 */
package cn.com.torrovo.common.view.popup;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.dialog.GenericDialog;

import com.blankj.utilcode.util.PermissionUtils;

import unnamed.InitializerFunction;

public final class SavePermissionCallback implements PermissionUtils.SimpleCallback {
    public final InitializerFunction callback;
    public final SharePopup popup;

    public SavePermissionCallback(InitializerFunction callback, SharePopup popup) {
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onGranted() {
        callback.invoke();
    }

    @Override
    public void onDenied() {
        // All strings come from the popup's context, and the held share action is not run on this
        // path.
        new GenericDialog.Builder().setTitle(popup.getContext().getString(R.string.save_failed)).setDetail(popup.getContext().getString(R.string.to_save_images)).setConfirmText(popup.getContext().getString(R.string.go_settings)).setOnConfirmListener(OpenSettingsAction.INSTANCE).show(popup.getContext());
    }
}
