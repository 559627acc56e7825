/*
 * Builds a display name for the device from Build.MANUFACTURER and Build.MODEL. The result is
 * either the model alone or the manufacturer followed by a space and the model. In each case a
 * lower-case first character is passed through kotlin.text.a_2.f.
 */
package com.ixrevan.fisherman.impl.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Locale;

public abstract class DeviceNameUtils {

    @NonNull
    public static final String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // Both strings are lowered with Locale.ROOT before being passed to kotlin.text.f.X, so the
        // check does not depend on the device's language setting.
        if (kotlin.text.f.X(model.toLowerCase(Locale.ROOT), manufacturer.toLowerCase(Locale.ROOT), false, 2, null)) {
            return model.length() > 0 ?
                    Character.isLowerCase(model.charAt(0)) ?
                            kotlin.text.a_2.f(model.charAt(0)) + model.substring(1) :
                            String.valueOf(model.charAt(0)) + model.substring(1) :
                    model;
        } else {
            // An empty manufacturer is kept as is, which gives a name with a leading space. A
            // first character that is not lower case is kept unchanged, so Acme and X1 give Acme
            // X1.
            final String capitalizedManufacturer = manufacturer.length() > 0 ?
                    Character.isLowerCase(manufacturer.charAt(0)) ?
                            kotlin.text.a_2.f(manufacturer.charAt(0)) + manufacturer.substring(1) :
                            String.valueOf(manufacturer.charAt(0)) + manufacturer.substring(1) :
                    manufacturer;
            return capitalizedManufacturer + " " + model;
        }
    }
}
