/*
 * Applies a proposed DMA consent when run. A proposal whose source cannot override the stored
 * consent's source is logged as a warning and dropped. Otherwise the serialized consent is stored
 * in shared preferences, then pushed to the service client if it is connected, or a reconnect is
 * started.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class ConsentSettingsApplier implements Runnable {
    public final DmaConsent consentSource;

    public final EventLogger service;

    public ConsentSettingsApplier(EventLogger eventLogger, DmaConsent consentSource) {
        this.consentSource = consentSource;
        Objects.requireNonNull(eventLogger);
        this.service = eventLogger;
    }

    @Override
    public final void run() {
        ServiceComponent logger = this.service;
        MeasurementService measurementService = logger.measurement;
        ConsentPreferences preferences = measurementService.getPreferences();
        MeasurementService preferencesOwner = preferences.measurement;
        // Preferences must be initialized before the stored consent is read for the precedence
        // check.
        preferences.checkInitialized();
        DmaConsent consentSettings = preferences.getDmaConsent();
        DmaConsent consentSource = this.consentSource;
        if (!ConsentRules.canOverride(consentSource.getSource(), consentSettings.getSource())) {
            measurementService.getLog().warn().log("Lower precedence consent source ignored, proposed source", consentSource.getSource());
            return;
        }
        SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
        editor.putString("dma_consent_settings", consentSource.toSerialized());
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the steps below do not wait for the disk.
        editor.apply();
        measurementService.getLog().info().log("Setting DMA consent(FE)", consentSource);
        // A connected client gets the consent now; otherwise reconnect(false) is called instead of
        // sending.
        if (logger.measurement.getServiceClient().isConnected()) {
            logger.measurement.getServiceClient().sendDmaConsent();
        } else {
            logger.measurement.getServiceClient().reconnect(false);
        }
    }
}
