/*
 * Measures page load times for activities and fragments and reports them as analytics events.
 * Create and resume times are stored in two static maps under a per-instance key;
 * trackActivityFirstDraw or trackFragmentFirstDraw then attaches a one-shot draw listener when a
 * create time exists. On the first draw, if a resume time is present, report computes the
 * create-to-resume and resume-to-draw durations, removes both entries, logs them and sends them to
 * SensorsTracker as a Page_Load_Event. Create and resume must be recorded before tracking starts,
 * and resume before the first draw, or nothing is reported.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class PagePerfTracker {
    public static final PagePerfTracker INSTANCE = new PagePerfTracker();
    /**
     * Elapsed-realtime stamps keyed by keyOf; an entry stays until report runs for that key.
     */
    public static final HashMap<String, Long> createTimes = new HashMap<>();
    public static final HashMap<String, Long> resumeTimes = new HashMap<>();

    public final void recordActivityCreate(Activity activity) {
        createTimes.put(keyOf(activity), Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public final void recordFragmentCreate(Fragment fragment) {
        createTimes.put(keyOf(fragment), Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public final String keyOf(Object obj) {
        // Class simple name plus the identity hash in decimal, so two live instances of one class,
        // or a recreated activity, get separate entries.
        return obj.getClass().getSimpleName() + '@' + System.identityHashCode(obj);
    }

    public final void recordActivityResume(Activity activity) {
        resumeTimes.put(keyOf(activity), Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public final void recordFragmentResume(Fragment fragment) {
        resumeTimes.put(keyOf(fragment), Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public final void trackActivityFirstDraw(Activity activity, View view) {
        final String keyOf = keyOf(activity);
        // With no recorded create time no listener is added and this page is never reported.
        Long l = createTimes.get(keyOf);
        if (l != null) {
            // The create time is captured now; the resume time is looked up only when the first
            // draw happens.
            final long longValue = l.longValue();
            addDrawListener(view, new Function0() {
                @Override
                public final Object invoke() {
                    Unit trackActivityFirstDraw$lambda$0;
                    trackActivityFirstDraw$lambda$0 = PagePerfTracker.trackActivityFirstDraw$lambda$0(keyOf, activity, longValue);
                    return trackActivityFirstDraw$lambda$0;
                }
            });
        }
    }

    public static final Unit trackActivityFirstDraw$lambda$0(String key, Activity activity, long j) {
        // If resume has not been recorded by the first draw, nothing is reported and both entries
        // remain.
        Long l = resumeTimes.get(key);
        if (l != null) {
            INSTANCE.report(key, activity.getClass().getSimpleName(), j, l.longValue());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void trackFragmentFirstDraw(Fragment fragment, View view) {
        final String keyOf = keyOf(fragment);
        Long l = createTimes.get(keyOf);
        if (l != null) {
            final long longValue = l.longValue();
            addDrawListener(view, new Function0() {
                @Override
                public final Object invoke() {
                    Unit trackFragmentFirstDraw$lambda$0;
                    trackFragmentFirstDraw$lambda$0 = PagePerfTracker.trackFragmentFirstDraw$lambda$0(keyOf, fragment, longValue);
                    return trackFragmentFirstDraw$lambda$0;
                }
            });
        }
    }

    public static final Unit trackFragmentFirstDraw$lambda$0(String key, Fragment fragment, long j) {
        Long l = resumeTimes.get(key);
        if (l != null) {
            INSTANCE.report(key, fragment.getClass().getSimpleName(), j, l.longValue());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void addDrawListener(View view, Function0 function0) {
        // Adds a new listener per call, so tracking one view twice fires two callbacks; the second
        // finds the entries already removed by the first report and does nothing.
        view.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(function0, view));
    }

    public final void report(String str, String str2, long j, long j2) {
        // The catch rethrows unchanged, letting the checked JSONException from put escape without
        // a throws clause.
        try {
            // Example: create at 1000, resume at 1300 and draw at 1750 give a create load of 300
            // ms and a first render load of 450 ms.
            long j3 = j2 - j;
            long elapsedRealtime = SystemClock.elapsedRealtime() - j2;
            // Both entries are dropped before the event is built, so each key is reported at most
            // once.
            createTimes.remove(str);
            resumeTimes.remove(str);
            JSONObject jSONObject = new JSONObject();
            // The page source is the simple class name with Activity replaced by Page and then
            // Fragment by Tab.
            String pageSource = StringsKt.replace(str2, "Activity", "Page", false);
            jSONObject.put("AUBizPerf_Page_Source", StringsKt.replace(pageSource, "Fragment", "Tab", false));
            jSONObject.put("AUBizPerf_Page_Create_Load", j3);
            jSONObject.put("AUBizPerf_Page_FirstRender_Load", elapsedRealtime);
            Logger4.logVerbose("Log", "SensorsPerfUtil: " + str2 + ", " + j3 + ", " + elapsedRealtime, false);
            SensorsTracker.INSTANCE.trackWithProperties("Page_Load_Event", jSONObject);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows the original throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown with no
        // wrapping and no ClassCastException.
        throw (T) thrown;
    }
}
