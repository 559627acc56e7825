/*
 * Holds one PendingIntent in a final public field, with no null check.
 */
package unnamed;

import android.app.PendingIntent;

public final class PendingIntentHolder {
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
