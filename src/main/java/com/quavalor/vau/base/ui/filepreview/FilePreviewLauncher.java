package com.quavalor.vau.base.ui.filepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.FilePreviewSourceFilter;
import unnamed.Logger4;

/**
 * Singleton that opens the file preview screen. It first narrows the request to supported sources.
 * If nothing usable remains it logs and stops; otherwise it starts the preview activity.
 */
public final class FilePreviewLauncher {
    public static final FilePreviewLauncher INSTANCE = new FilePreviewLauncher();

    public final void launch(Context context, FilePreviewRequest filePreviewRequest) {
        FilePreviewRequest iFilePreviewRequestWithSupportedSources = FilePreviewSourceFilter.INSTANCE.withSupportedSources(filePreviewRequest);
        // A null filter result means the request is rejected. The log reports the type of the
        // original, unfiltered request.
        if (iFilePreviewRequestWithSupportedSources == null) {
            Logger4.logInfoWithTagAndFlag("FilePreview", "invalid request, type=" + filePreviewRequest.getType().name(), false);
            return;
        }
        Intent createIntent = FilePreviewActivity.Companion.createIntent(context, iFilePreviewRequestWithSupportedSources);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, such as an application context.
        if (!(context instanceof Activity)) {
            createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(createIntent);
    }
}
