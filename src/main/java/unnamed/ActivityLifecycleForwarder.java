/*
 * Forwards each activity lifecycle callback to one dispatcher by wrapping the callback's
 * arguments, together with this forwarder, in an event object and passing it to the dispatcher's g
 * method. Each callback builds a new event, so no state is kept between callbacks. Only the
 * save-instance-state callback reads anything back. It gives its event a fresh zzcm, and after
 * dispatch it asks that object, through zze(50L), for a Bundle to merge into the outgoing state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcm;

import java.util.Objects;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final com.google.android.gms.internal.measurement.d dispatcher;

    public ActivityLifecycleForwarder(com.google.android.gms.internal.measurement.d dispatcher) {
        // A null dispatcher fails here, at construction, rather than at the first lifecycle
        // callback.
        Objects.requireNonNull(dispatcher);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        OnActivityCreatedEvent event = new OnActivityCreatedEvent(this, savedInstanceState, activity);
        this.dispatcher.g(event);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        OnActivityDestroyedEvent event = new OnActivityDestroyedEvent(this, activity);
        this.dispatcher.g(event);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        OnActivityPausedEvent event = new OnActivityPausedEvent(this, activity);
        this.dispatcher.g(event);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        OnActivityResumedEvent event = new OnActivityResumedEvent(this, activity);
        this.dispatcher.g(event);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // This object is shared with the event, so whatever the dispatch leaves in it can be read
        // once g returns.
        zzcm value = new zzcm();
        OnActivitySaveInstanceStateEvent event = new OnActivitySaveInstanceStateEvent(this, activity, value);
        this.dispatcher.g(event);

        // This read happens only after g has returned. A null result leaves outState untouched,
        // and a non-null one adds its keys, overwriting any equal keys already in outState.
        Bundle bundle = value.zze(50L);
        if (bundle != null) {
            outState.putAll(bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        OnActivityStartedEvent event = new OnActivityStartedEvent(this, activity);
        this.dispatcher.g(event);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        OnActivityStoppedEvent event = new OnActivityStoppedEvent(this, activity);
        this.dispatcher.g(event);
    }
}
