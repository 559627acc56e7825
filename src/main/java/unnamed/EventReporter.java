/*
 * Reports a page event to four analytics channels through Analytics.instance. Each channel gets an
 * event made from the same string by a different ChannelSubscription.factory method. logAll sends
 * all four, then stores the string as the last screen name.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class EventReporter {
    public static final EventReporter instance = new EventReporter();

    public static void logAll$default(
            EventReporter eventReporter,
            LifecycleOwner lifecycleOwner,
            PageType pageType,
            String str,
            boolean z,
            int mask,
            Object obj
    ) {
        // Default-argument bridge: bit 8 of mask means the caller left z out, so z becomes true.
        // For example, mask 8 with z false still logs with true.
        if ((mask & 8) != 0) {
            z = true;
        }
        eventReporter.logAll(lifecycleOwner, pageType, str, z);
    }

    public final void logFirst(LifecycleOwner lifecycleOwner, PageType pageType, String str, boolean z) {
        Analytics.instance.track(lifecycleOwner, pageType, ChannelSubscription.factory.primaryEvent(str), z);
    }

    public final void logSecond(LifecycleOwner lifecycleOwner, PageType pageType, String str, boolean z) {
        Analytics.instance.track(lifecycleOwner, pageType, ChannelSubscription.factory.secondaryEvent(str), z);
    }

    public final void logThird(LifecycleOwner lifecycleOwner, PageType pageType, String str, boolean z) {
        Analytics.instance.track(lifecycleOwner, pageType, ChannelSubscription.factory.tertiaryEvent(str), z);
    }

    public final void logFourth(LifecycleOwner lifecycleOwner, PageType pageType, String str, boolean z) {
        Analytics.instance.track(lifecycleOwner, pageType, ChannelSubscription.factory.quaternaryEvent(str), z);
    }

    /**
     * The order is fourth, third, first, second, then the preference write, so the screen name is
     * saved only after every track call has returned.
     */
    public final void logAll(LifecycleOwner lifecycleOwner, PageType pageType, String str, boolean z) {
        logFourth(lifecycleOwner, pageType, str, z);
        logThird(lifecycleOwner, pageType, str, z);
        logFirst(lifecycleOwner, pageType, str, z);
        logSecond(lifecycleOwner, pageType, str, z);
        saveScreenName(str);
    }

    public final void saveScreenName(String str) {
        AppContainer.Companion.getInstance().getPreferences().setLastScreenName(str);
    }
}
