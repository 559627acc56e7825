/*
 * Opens router paths through RouterEntry.a. It builds a request from the path, or from an activity
 * and path, adds bundle extras, flags or a result launcher, calls open(), and prints the message
 * when the response code is 400. Most public methods pass a lambda to CoroutineLauncher.v instead
 * of opening on the spot; openSync and openSyncWithBundle open on the calling thread. Each lambda
 * body lives in a static $lambda$0 method, and some of these take their arguments in a different
 * order from the public method that calls them.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.quavalor.hrouter.interceptor.RouterRequest;
import com.quavalor.hrouter.interceptor.RouterResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouterLauncher {
    public static final RouterLauncher INSTANCE = new RouterLauncher();

    public static final Unit postOpen$lambda$0(final String path) {
        final RouterResponse open = RouterEntry.a.b(path).open();
        INSTANCE.logOpenError(open);
        return Unit.INSTANCE;
    }

    public static final Unit postOpenWithParam$lambda$0(final String path, final String value, final String key) {
        final RouterRequest request = RouterEntry.a.b(path);
        // A null value adds no extra at all, so the key is absent from the bundle and not present
        // with a null value.
        if (value != null) {
            request.addBundleExtra(key, value);
        }
        INSTANCE.logOpenError(request.open());
        return Unit.INSTANCE;
    }

    public static final Unit postOpenWithBundle$lambda$0(final String path, final Bundle bundle) {
        INSTANCE.logOpenError(RouterEntry.a.b(path).addBundleExtra(bundle).open());
        return Unit.INSTANCE;
    }

    public static final Unit postOpenWithBundleFlags$lambda$0(final String path, final Bundle bundle, final int flags) {
        INSTANCE.logOpenError(RouterEntry.a.b(path).addBundleExtra(bundle).setFlags(flags).open());
        return Unit.INSTANCE;
    }

    public static final Unit postOpenForResult$lambda$0(final Activity activity, final String path, final re resultLauncher, final Bundle bundle) {
        // Result launches need the activity, so they build the request through a(activity, path)
        // instead of b(path).
        INSTANCE.logOpenError(RouterEntry.a.a(activity, path).setResultLauncher(resultLauncher).addBundleExtra(bundle).open());
        return Unit.INSTANCE;
    }

    public static final Unit postOpenForResultWithCallback$lambda$0(final Activity activity, final String path, final re resultLauncher, final Bundle bundle, final Function0 onOpened) {
        final RouterResponse open = RouterEntry.a.a(activity, path).setResultLauncher(resultLauncher).addBundleExtra(bundle).open();
        INSTANCE.logOpenError(open);
        // onOpened runs only when it was supplied and the response code is anything other than
        // 400.
        if (400 != open.getCode() && onOpened != null) {
            onOpened.invoke();
        }
        return Unit.INSTANCE;
    }

    public static final Unit postOpenWithFlags$lambda$0(final String path, final int flags) {
        INSTANCE.logOpenError(RouterEntry.a.b(path).setFlags(flags).open());
        return Unit.INSTANCE;
    }

    public final void logOpenError(final RouterResponse routerResponse) {
        // Only code 400 is reported, on standard output; every other code passes silently.
        if (400 == routerResponse.getCode()) {
            System.out.println((Object)("open error: " + routerResponse.getMessage()));
        }
    }

    public final void postOpenForResult(final Activity activity, final String path, final re resultLauncher, final Bundle bundle) {
        CoroutineLauncher.v(0L, () -> postOpenForResult$lambda$0(activity, path, resultLauncher, bundle), 1, null);
    }

    public final void postOpenForResultWithCallback(final Activity activity, final String path, final re resultLauncher, final Bundle bundle, final Function0 onOpened) {
        CoroutineLauncher.v(0L, () -> postOpenForResultWithCallback$lambda$0(activity, path, resultLauncher, bundle, onOpened), 1, null);
    }

    public final void postOpen(final String path) {
        CoroutineLauncher.v(0L, () -> postOpen$lambda$0(path), 1, null);
    }

    public final void postOpenWithBundleFlags(final String path, final int flags, final Bundle bundle) {
        // The public order is path, flags, bundle, but the lambda passes path, bundle, flags to
        // match its target.
        CoroutineLauncher.v(0L, () -> postOpenWithBundleFlags$lambda$0(path, bundle, flags), 1, null);
    }

    public final void postOpenWithBundle(final String path, final Bundle bundle) {
        CoroutineLauncher.v(0L, () -> postOpenWithBundle$lambda$0(path, bundle), 1, null);
    }

    public final void postOpenWithParam(final String path, final String key, final String value) {
        // The public order is path, key, value, while the target takes path, value, key; swapping
        // these would put the key in as the value.
        CoroutineLauncher.v(0L, () -> postOpenWithParam$lambda$0(path, value, key), 1, null);
    }

    public final void openSync(final String path) {
        // Runs on the caller's thread, so the response is logged before this method returns.
        this.logOpenError(RouterEntry.a.b(path).open());
    }

    public final void openSyncWithBundle(final String path, final Bundle bundle) {
        this.logOpenError(RouterEntry.a.b(path).addBundleExtra(bundle).open());
    }

    public final void postOpenWithFlags(final String path, final int flags) {
        CoroutineLauncher.v(0L, () -> postOpenWithFlags$lambda$0(path, flags), 1, null);
    }
}
