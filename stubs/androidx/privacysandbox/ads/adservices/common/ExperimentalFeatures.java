// Stand-in for androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures, which the
// served ads-adservices 1.0.0-beta05 does not hold: the marker annotations of experimental ad
// services APIs.
package androidx.privacysandbox.ads.adservices.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ExperimentalFeatures {

    private ExperimentalFeatures() {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface RegisterSourceOptIn {
    }
}
