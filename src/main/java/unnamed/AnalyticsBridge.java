/*
 * Implements AnalyticsSink2 as a pass-through with no state of its own. logEvent, trackPage,
 * logTrace and isFeatureEnabled forward their arguments in the same order to
 * OtpVerifyController.INSTANCE, as showVerifyDialog, postSecurityVerify, showOtpDialog and
 * isFeatureEnabled. getConfigValue forwards to BusinessIdUtil.INSTANCE, and return values come
 * straight back from those singletons.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import com.quavalor.vau.home.ui.src.otp.OTPHelper;

public final class AnalyticsBridge implements AnalyticsSink2 {
    @Override
    public void logEvent(
            String eventName,
            List params,
            String title,
            String message,
            UnloginSrcIdentity unloginSrcIdentity,
            Bundle bundle
    ) {
        // No argument is checked or defaulted here, so null handling is whatever the controller
        // does.
        OtpVerifyController.INSTANCE.showVerifyDialog(eventName, params, title, message, unloginSrcIdentity, bundle);
    }

    @Override
    public void trackPage(OTPHelper.OTPBusinessCode cardApplyAction, String pageName, String source) {

        OtpVerifyController.INSTANCE.postSecurityVerify(cardApplyAction, pageName, source);
    }

    @Override
    public void logTrace(String traceId, String name, List params, String title, String message, String extra, UnloginSrcIdentity unloginSrcIdentity) {
        OtpVerifyController.INSTANCE.showOtpDialog(traceId, name, params, title, message, extra, unloginSrcIdentity);
    }

    @Override
    public boolean isFeatureEnabled(String feature, String scope) {
        return OtpVerifyController.INSTANCE.isFeatureEnabled(feature, scope);
    }

    @Override
    public String getConfigValue(String key) {
        return BusinessIdUtil.INSTANCE.getConfigValue(key);
    }
}
