/*
 * Holds event messages keyed by id for one-time retrieval within 600000 ms of insertion. putEntry
 * stamps each message with the time from the replaceable clock, which defaults to
 * SystemClock.elapsedRealtime. takeIfFresh removes the entry before checking its age, so each put
 * can be taken at most once.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ExpiringCache {

    public static final ExpiringCache INSTANCE = new ExpiringCache();

    public static Function0<Long> clock = () -> now();

    public static final HashMap entries = new HashMap();

    public static final long now() {
        return SystemClock.elapsedRealtime();
    }

    public final synchronized void putEntry(EventMessage msg) {
        // Blank ids are ignored; a repeated id replaces the earlier entry and its timestamp.
        if (StringsKt.isBlank(msg.getId())) {
            return;
        }
        entries.put(msg.getId(), new Entry(msg, ((Number) clock.invoke()).longValue()));
    }

    public final synchronized EventMessage takeIfFresh(String eventId) {
        // The entry is removed before the age check, so a stale entry is also dropped by this
        // lookup.
        Entry entry = (Entry) entries.remove(eventId);
        if (entry == null) {
            return null;
        }

        EventMessage value = entry.getValue();

        long now = ((Number) clock.invoke()).longValue();
        // Example: an entry stored at 1000 ms and taken at 601001 ms has age 600001, so null is
        // returned; an age of exactly 600000 still returns the message.
        long age = now - entry.getTimestamp();

        // Entries older than ten minutes are discarded
        if (age > 600000L) {
            return null;
        }

        return value;
    }

    public final synchronized void removeEntry(String eventId) {
        entries.remove(eventId);
    }

    public static final class Entry {
        public final long timestamp;
        public final EventMessage value;

        public Entry(EventMessage value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final EventMessage getValue() {
            return this.value;
        }
    }
}
