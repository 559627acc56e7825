/*
 * Wraps the close of one capture session with extra notices to other sessions when the device has
 * the CaptureSessionOnClosedNotCalledQuirk. handleSessionClose first calls onReopen on sessions
 * from the first list, then runs the given callback for the closing session, then calls onRelease
 * on sessions from the second list. Without the quirk only the callback runs.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.core.impl.Quirks;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SessionCloseWorkaround
{
    public final CaptureSessionOnClosedNotCalledQuirk quirk;
    
    public SessionCloseWorkaround(final Quirks quirks) {
        // Null when the quirk is absent; hasQuirk tests exactly this.
        this.quirk = quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }
    
    public final void releaseSessions(final Set<CaptureSessionHandle> set) {
        final Iterator<CaptureSessionHandle> iterator = set.iterator();
        while (iterator.hasNext()) {
            final CaptureSessionHandle session = iterator.next();
            session.getCallbacks().onRelease(session);
        }
    }
    
    public final void reopenSessions(final Set<CaptureSessionHandle> set) {
        final Iterator<CaptureSessionHandle> iterator = set.iterator();
        while (iterator.hasNext()) {
            final CaptureSessionHandle session = iterator.next();
            session.getCallbacks().onReopen(session);
        }
    }
    
    // Only the sessions that come before the given one in each list are notified.
    public void handleSessionClose(final CaptureSessionHandle captureSessionHandle, final List<CaptureSessionHandle> list, final List<CaptureSessionHandle> list2, final SessionCallback sessionCallback) {
        Object o;
        if (this.hasQuirk()) {
            // A LinkedHashSet keeps list order and drops repeated entries, so each session is
            // notified once.
            o = new LinkedHashSet();
            for (final CaptureSessionHandle next : list) {
                // Matching is by reference; if the session is not in the list, every entry is
                // collected.
                if (next == captureSessionHandle) {
                    break;
                }
                ((Set)o).add(next);
            }
        }
        else {
            o = null;
        }
        if (o != null && !((Set)o).isEmpty()) {
            this.reopenSessions((Set<CaptureSessionHandle>)o);
        }
        // Runs between the two passes whether or not the quirk is present.
        sessionCallback.onSession(captureSessionHandle);
        if (this.hasQuirk()) {
            final LinkedHashSet<CaptureSessionHandle> set = new LinkedHashSet<CaptureSessionHandle>();
            final Iterator<CaptureSessionHandle> iterator2 = list2.iterator();
            while (true) {
                o = set;
                if (!iterator2.hasNext()) {
                    break;
                }
                final CaptureSessionHandle captureSessionHandle2 = iterator2.next();
                if (captureSessionHandle2 == captureSessionHandle) {
                    break;
                }
                set.add(captureSessionHandle2);
            }
        }
        else {
            o = null;
        }
        // Null only without the quirk; an empty set means the session was first in the second list
        // or that list was empty.
        if (o == null) {
            return;
        }
        if (!((Set)o).isEmpty()) {
            this.releaseSessions((Set<CaptureSessionHandle>)o);
        }
    }
    
    public boolean hasQuirk() {
        return this.quirk != null;
    }
    
    public interface SessionCallback
    {
        void onSession(final CaptureSessionHandle p0);
    }
}
