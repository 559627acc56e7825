/*
 * Reads the remaining license and playback durations from a DRM session's key status map, parsing
 * each entry as a long.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;

public abstract class DrmSessionDurations {
    /**
     * A null map, a missing key and text that Long.parseLong rejects all yield the same marker,
     * one above Long.MIN_VALUE.
     */
    public static long parseLongOrUnset(Map map, String key) {
        if (map != null) {
            try {
                String value = (String) map.get(key);
                if (value != null) {
                    return Long.parseLong(value);
                }
                return -9223372036854775807L;
            } catch (NumberFormatException ignored) {
                return -9223372036854775807L;
            }
        }
        return -9223372036854775807L;
    }

    public static Pair<Long, Long> getRemainingDurations(DrmSession drmSession) {
        Map<String, String> keyStatus = drmSession.queryKeyStatus();
        // With no key status at all the whole pair is null, not a pair of markers.
        if (keyStatus == null) {
            return null;
        }
        return new Pair<>(Long.valueOf(parseLongOrUnset(keyStatus, "LicenseDurationRemaining")), Long.valueOf(parseLongOrUnset(keyStatus, "PlaybackDurationRemaining")));
    }
}
