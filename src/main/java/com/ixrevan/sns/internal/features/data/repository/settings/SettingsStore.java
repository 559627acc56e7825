/*
 * Exposes language, region, token and an enabled flag, with a token setter, synchronous clear, and
 * suspend-style load and save.
 */
package com.ixrevan.sns.internal.features.data.repository.settings;

import kotlin.coroutines.Continuation;

public interface SettingsStore {
    String getLanguage();

    String getRegion();

    String getToken();

    boolean isEnabled();

    void setToken(String token);

    Object loadSettings(Continuation continuation);

    void clear();

    Object saveSettings(Continuation continuation);
}
