/*
 * Decides device-specific biometric workarounds by matching the device model or vendor against
 * string-array resources. Three matchers load a resource array and compare by exact equality, by
 * prefix or by case-insensitive equality; each returns false for a null input or an empty array.
 * Each public check pairs an Android API level test (one level, or below 30) with one or two
 * matchers. The level test runs first, so on any other level no resources are read.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.biometric.R;

public abstract class BiometricModelUtils {
    /**
     * True only below API 30, and only when the model equals an entry exactly, case included.
     */
    public static boolean shouldAssumeStrongBiometrics(Context context, String model) {
        return Build.VERSION.SDK_INT < 30 && containsExactModel(context, model, R.array.assume_strong_biometrics_models);
    }

    public static boolean containsExactModel(Context context, String deviceModel, int arrayResId) {
        if (deviceModel == null) {
            return false;
        }

        String[] models = context.getResources().getStringArray(arrayResId);
        for (String model : models) {
            if (deviceModel.equals(model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithAnyPrefix(Context context, String value, int arrayResId) {
        if (value == null) {
            return false;
        }

        String[] prefixes = context.getResources().getStringArray(arrayResId);
        for (String prefix : prefixes) {
            // With an entry "AB-1", the value "AB-123" matches but "ab-123" does not.
            if (value.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    public static boolean equalsIgnoreCaseAny(Context context, String value, int arrayResId) {
        if (value == null) {
            return false;
        }

        String[] values = context.getResources().getStringArray(arrayResId);
        for (String candidate : values) {
            if (value.equalsIgnoreCase(candidate)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isDelayedShowingPromptModel(Context context, String model) {
        return Build.VERSION.SDK_INT == 29 && containsExactModel(context, model, R.array.delay_showing_prompt_models);
    }

    public static boolean isHideFingerprintInstantly(Context context, String model) {
        return Build.VERSION.SDK_INT == 28 && startsWithAnyPrefix(context, model, R.array.hide_fingerprint_instantly_prefixes);
    }

    public static boolean isCryptoFingerprintFallback(Context context, String manufacturer, String model) {
        // True on API 28 when either the manufacturer matches a vendor entry ignoring case or the
        // model starts with a listed prefix.
        return Build.VERSION.SDK_INT == 28 && (equalsIgnoreCaseAny(context, manufacturer, R.array.crypto_fingerprint_fallback_vendors) || startsWithAnyPrefix(context, model, R.array.crypto_fingerprint_fallback_prefixes));
    }

    public static boolean isNotKeyguardExcluded(Context context, String vendor) {
        // On API 29 a null vendor is never found in the list, so the result is true; on every
        // other level the result is false.
        return Build.VERSION.SDK_INT == 29 && !equalsIgnoreCaseAny(context, vendor, R.array.keyguard_biometric_and_credential_exclude_vendors);
    }
}
