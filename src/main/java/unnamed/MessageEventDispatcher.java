/*
 * Queues incoming intents in a process-wide singleton and starts the app's own messaging service
 * to process them. dispatch enqueues the intent, then sends a separate action intent limited to
 * this package. pollIntent takes the queued intents back out in arrival order. The target service
 * class and the WAKE_LOCK permission check are resolved once and cached, and the start outcome is
 * reported as an int code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayDeque;
import java.util.Queue;

public class MessageEventDispatcher {
    public static MessageEventDispatcher instance;
    /**
     * This field and wakeLockGranted are null until first checked; after that the cached result is
     * reused.
     */
    public Boolean networkStateGranted;
    public final Queue<Intent> pendingIntents;
    /**
     * Cached only after a successful resolution, so a failed lookup is retried on the next call.
     */
    public String serviceClassName = null;
    public Boolean wakeLockGranted = null;

    public MessageEventDispatcher() {
        this.networkStateGranted = null;
        this.pendingIntents = new ArrayDeque();
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static synchronized MessageEventDispatcher getInstance() {
        MessageEventDispatcher messageEventDispatcher;
        synchronized (MessageEventDispatcher.class) {
            if (instance == null) {
                instance = new MessageEventDispatcher();
            }
            messageEventDispatcher = instance;
        }
        return messageEventDispatcher;
    }

    /**
     * Returns null when the queue is empty.
     */
    public Intent pollIntent() {
        return this.pendingIntents.poll();
    }

    public boolean hasNetworkStatePermission(Context context) {
        if (this.networkStateGranted == null) {
            this.networkStateGranted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        this.wakeLockGranted.booleanValue();
        return this.networkStateGranted.booleanValue();
    }

    public boolean hasWakeLockPermission(Context context) {
        if (this.wakeLockGranted == null) {
            this.wakeLockGranted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        return this.wakeLockGranted.booleanValue();
    }

    public final synchronized String resolveServiceClassName(Context context, Intent intent) {
        ServiceInfo serviceInfo;
        if (this.serviceClassName != null) {
            return this.serviceClassName;
        }
        ResolveInfo resolveService = context.getPackageManager().resolveService(intent, 0);
        String resolvedName = null;
        if (resolveService != null && (serviceInfo = resolveService.serviceInfo) != null) {
            if (context.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                // A relative name is prefixed with the package name: package a.b with name .Svc
                // gives a.b.Svc.
                if (serviceInfo.name.startsWith(".")) {
                    this.serviceClassName = context.getPackageName() + serviceInfo.name;
                } else {
                    this.serviceClassName = serviceInfo.name;
                }
                resolvedName = this.serviceClassName;
            }
            // A service from another package yields null and is not cached.
            return resolvedName;
        }
        return null;
    }

    public int dispatch(Context context, Intent intent) {
        this.pendingIntents.offer(intent);
        // The original intent travels only through the queue, not in this intent.
        Intent intent2 = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent2.setPackage(context.getPackageName());
        return startMessagingService(context, intent2);
    }

    /**
     * Returns -1 when a service was started, 404 when none was found, 401 on SecurityException and
     * 402 on IllegalStateException.
     */
    public final int startMessagingService(Context context, Intent intent) {
        ComponentName startService;
        String serviceClassName = resolveServiceClassName(context, intent);
        // Without a resolved class the intent stays limited to the package and is matched by its
        // action.
        if (serviceClassName != null) {
            intent.setClassName(context.getPackageName(), serviceClassName);
        }
        try {
            // With WAKE_LOCK granted, the start goes through WakefulServiceStarter instead of a
            // plain startService.
            if (hasWakeLockPermission(context)) {
                startService = WakefulServiceStarter.start(context, intent);
            } else {
                startService = context.startService(intent);
            }
            if (startService == null) {
                return 404;
            }
            return -1;
        } catch (SecurityException e) {
            return 401;
        } catch (IllegalStateException e) {
            e.toString();
            return 402;
        }
    }
}
