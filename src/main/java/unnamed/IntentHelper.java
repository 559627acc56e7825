/*
 * Builds Android intents for opening this app's system details screen and for sharing text or
 * images, and starts them without letting a launch failure escape. The builders pass through
 * withNewTaskFlag so the intents can be started from the application context held by AppHolder.
 * openAppSettings first checks canResolve and then hands the intent to startActivitySafely, which
 * reports any launch exception to CrashReporter instead of throwing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

import kotlin.Unit;

public final class IntentHelper {
    public static final IntentHelper INSTANCE = new IntentHelper();

    /**
     * Returns Unit in every case, so callers cannot tell whether the screen opened; when no
     * activity matches it does nothing.
     */
    public static final Unit openAppSettings() {
        IntentHelper helper = IntentHelper.INSTANCE;
        Intent intent = helper.appDetailsIntent(AppHolder.getAppContext().getPackageName(), true);
        if (!helper.canResolve(intent)) {
            return Unit.INSTANCE;
        }
        helper.startActivitySafely(intent, null);
        return Unit.INSTANCE;
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
     * context such as the application context.
     */
    public final Intent withNewTaskFlag(Intent intent, boolean flag) {
        return flag ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    public final Intent appDetailsIntent(String packageName, boolean flag) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI takes the form package:<name>, which tells the details screen which app to
        // show.
        intent.setData(Uri.parse("package:" + packageName));
        return withNewTaskFlag(intent, flag);
    }

    public final Intent shareImageIntent(String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // The chooser, not the inner send intent, gets the new-task flag because the chooser is
        // what gets started; its title is empty.
        return withNewTaskFlag(Intent.createChooser(intent, ""), true);
    }

    public final Intent shareFileIntent(String text, File file) {
        return shareImageIntent(text, FileUriUtil.INSTANCE.getFileUri(file));
    }

    public final Intent shareTextIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return withNewTaskFlag(Intent.createChooser(intent, ""), true);
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category, the same set a
     * plain startActivity call can reach.
     */
    public final boolean canResolve(Intent intent) {
        return !AppHolder.getAppContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public final void openAppSettingsAsync() {
        ViewUtils.runDelayed(0L, () -> openAppSettings(), 1, null);
    }

    public final void startActivitySafely(Intent intent, Context context) {
        // A null context falls back to the application context, which is why callers pass intents
        // that carry the new-task flag.
        Context context1 = context == null ? AppHolder.getAppContext() : context;
        try {
            context1.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            CrashReporter.INSTANCE.report(new Exception("start activity not found=" + e.getMessage()));
        } catch (Exception e) {
            CrashReporter.INSTANCE.report(new Exception("start activity not found=" + e.getMessage()));
        }
    }
}
