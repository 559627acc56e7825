/*
 * Immutable option set for saving credentials, copied from a SaveCredentialsOptionsBuilder and
 * exported as a Bundle under fixed keys. consumerPackage is always null in this class, so only
 * forceSaveDialog and logSessionId vary between instances. DEFAULT is built from a fresh builder,
 * so it carries whatever initial values that builder has.
 */
package unnamed;

import android.os.Bundle;

public final class SaveCredentialsOptions implements ClientConnection.Options {

    /**
     * 默认选项。
     */
    public static final SaveCredentialsOptions DEFAULT;

    public final String consumerPackage = null;

    public final boolean forceSaveDialog;
    public final String logSessionId;

    public SaveCredentialsOptions(SaveCredentialsOptionsBuilder builder) {
        // Only these two values are copied; consumerPackage keeps its null initializer.
        forceSaveDialog = builder.forceSaveDialog;
        logSessionId = builder.logSessionId;
    }

    public final boolean equals(Object it) {
        if (it == this) {
            return true;
        } else if (!(it instanceof SaveCredentialsOptions)) {
            return false;
        } else {
            SaveCredentialsOptions options = (SaveCredentialsOptions) it;
            return EqualityHelper.equal(consumerPackage, consumerPackage)
                    && forceSaveDialog == options.forceSaveDialog
                    && EqualityHelper.equal(logSessionId, options.logSessionId);
        }
    }

    public final int hashCode() {
        // Hashes the same three fields that toBundle writes, in the same order.
        return EqualityHelper.hash(consumerPackage, forceSaveDialog, logSessionId);
    }

    /**
     * 返回映射选项设置的 Bundle 对象。
     */
    public final Bundle toBundle() {
        // Writes under the keys consumer_package, force_save_dialog and log_session_id. A null
        // string is still stored under its key as a null value.
        Bundle bundle = new Bundle();
        bundle.putString("consumer_package", consumerPackage);
        bundle.putBoolean("force_save_dialog", forceSaveDialog);
        bundle.putString("log_session_id", logSessionId);
        return bundle;
    }

    static {
        SaveCredentialsOptionsBuilder builder = new SaveCredentialsOptionsBuilder();
        DEFAULT = new SaveCredentialsOptions(builder);
    }
    
    /**
     * Each static accessor reads a field of the passed instance, so a null argument throws
     * NullPointerException.
     */
    public static String getConsumerPackage(SaveCredentialsOptions arg) {
        return arg.consumerPackage;
    }

    public static boolean isForceSaveDialog(SaveCredentialsOptions arg) {
        return arg.forceSaveDialog;
    }
    
    public static String getLogSessionId(SaveCredentialsOptions arg) {
        return arg.logSessionId;
    }
}
