/*
 * Drives the Sensors analytics SDK: starts it with auto-tracking, registers static and dynamic
 * super properties, binds login identities and sends events. initSensors has to run first, because
 * every other call goes through SensorsDataAPI.sharedInstance(). Each login path ends by
 * re-registering the dynamic properties provider with the login flag set; logout re-registers it
 * with the flag cleared. Identity values are also saved through SpManager and UserSession, so
 * initSensors can bind them again on the next start.
 */
package unnamed;

import android.app.Application;
import android.widget.EditText;

import com.torbedex.config.R;
import com.quavalor.vau.common.storage.SpManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.thirdparty.SensorsThirdParty;
import com.sensorsdata.analytics.android.thirdparty.bean.SAThirdPartyName;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsTracker {
    public static final SensorsTracker INSTANCE = new SensorsTracker();

    /**
     * A non-blank email event id and a non-blank id are each stored, whichever branch runs. With
     * phone and email set, a non-blank email event id is bound and the SDK logs in with id. With
     * only email set, id and the email event id are both bound as email identities. With phone and
     * id but no email, id is bound as the phone identity.
     */
    public final void bindIdentity(String phone, String email, String emailEventId, String id) {
        if (!(emailEventId == null || StringsKt.isBlank(emailEventId))) {
            SpManager.INSTANCE.saveSensorsDataEmailEventId(emailEventId);
        }
        if (!(id == null || StringsKt.isBlank(id))) {
            UserSession.INSTANCE.saveIdentityId(id);
        }
        // The phone-and-email branch wins over the email-only one, so with both set the uid email
        // identity is not bound. The two email branches need a non-blank emailEventId, while the
        // phone-only branch needs a non-blank id.
        if (!(phone == null || StringsKt.isBlank(phone)) && !(email == null || StringsKt.isBlank(email))) {
            if (!(emailEventId == null || StringsKt.isBlank(emailEventId))) {
                SensorsDataAPI.sharedInstance().bind("$identity_email", emailEventId);
                SensorsDataAPI.sharedInstance().login(id);
                SensorsThirdParty.share(SAThirdPartyName.APPSFLYER);
            }
        } else if (!(email == null || StringsKt.isBlank(email))) {
            if (!(emailEventId == null || StringsKt.isBlank(emailEventId))) {
                SensorsDataAPI.sharedInstance().bind("identity_uid_email", id);
                SensorsDataAPI.sharedInstance().bind("$identity_email", emailEventId);
            }
        } else if (!(phone == null || StringsKt.isBlank(phone)) && !(id == null || StringsKt.isBlank(id))) {
            SensorsDataAPI.sharedInstance().bind("identity_uid_phone", id);
        }
        // Runs even when nothing was bound, so later events are marked as logged in.
        registerSuperProperties2(true);
    }

    /**
     * A null properties object sends the event with no custom properties. A thrown Exception is
     * logged rather than passed to the caller.
     */
    public static final void trackEvent(JSONObject properties, String event) {
        try {
            if (properties != null) {
                SensorsDataAPI.sharedInstance().track(event, properties);
            } else {
                SensorsDataAPI.sharedInstance().track(event);
            }
        } catch (Exception e) {
            Logger4.logThrowable(e);
        }
    }

    public final void trackWithProperties(String event, JSONObject properties) {
        // Runs on ThreadPoolUtil's IO pool, so the properties object is read later on another
        // thread.
        ThreadPoolUtil.INSTANCE.runOnIo(() -> trackEvent(properties, event));
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, properties becomes null. For example,
     * mask 2 tracks the event with no properties.
     */
    public static void trackDefault$default(SensorsTracker sensorsTracker, String event, JSONObject properties, int mask, Object obj) {
        if ((mask & 2) != 0) {
            properties = null;
        }
        sensorsTracker.trackWithProperties(event, properties);
    }

    public final void registerSuperProperties2(boolean loginType) {
        // The SDK calls this provider when it builds events, so the values reflect session state
        // at that moment. Only the login flag is fixed here.
        // The provider cannot throw a checked exception, so a JSONException reaches the SDK
        // unchecked.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(() -> {
            try {
                return buildUserProperties(loginType);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Example: a logged-in live account without unlimited leverage gets account_type CFD-Contract
     * and account_info from UserSession, while a logged-out call gets default for both.
     * account_platform is MT5 whenever UserSession.isMt5() is true, whatever the login flag, and
     * MT4 otherwise.
     */
    public static final JSONObject buildUserProperties(boolean loginType) throws JSONException {
        Object obj;
        JSONObject jSONObject = new JSONObject();
        String accountType = "default";
        if (loginType) {
            obj = UserSession.getAccountInfo();
        } else {
            obj = "default";
        }
        String str = "MT4";
        if (loginType) {
            if (UserSession.INSTANCE.isUnlimitedLeverage()) {
                accountType = "Unlimited Leverage";
            } else if (UserSession.INSTANCE.isLiveAccount() || UserSession.isCfdAccount()) {
                accountType = "CFD-Contract";
            } else {
                accountType = "Demo";
            }
        }
        if (UserSession.isMt5()) {
            str = "MT5";
        }
        jSONObject.put("is_login", loginType);
        jSONObject.put("account_info", obj);
        jSONObject.put("account_type", accountType);
        // Copy info and language are read on every call, logged in or not.
        jSONObject.put("account_copy_info", UserSession.getCopyAccount().getCopyInfo());
        jSONObject.put("current_lang", DeviceInfo.INSTANCE.getLanguage());
        jSONObject.put("account_platform", str);
        return jSONObject;
    }

    public final void initSensors(Application app, List ignoreActivitys) {
        try {
            // The SDK is started before any of the sharedInstance() configuration below. Any
            // exception skips the remaining steps and is only logged.
            SAConfigOptions sAConfigOptions = new SAConfigOptions(ServerUrlConfig.INSTANCE.getAnalyticsUrl());
            // SDK logging is on outside the test environment, and page-leave tracking ignores the
            // given activities.
            sAConfigOptions.enableLog(!ServerUrlConfig.INSTANCE.isTestEnv()).enableJavaScriptBridge(false).enableVisualizedProperties(true).enableVisualizedAutoTrack(true).enableTrackPageLeave(true, true).disableSDK(false).ignorePageLeave(ignoreActivitys).enableHeatMap(true);
            SensorsDataAPI.startWithConfigOptions(app, sAConfigOptions);
            ArrayList arrayList = new ArrayList();
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(arrayList);
            SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(ignoreActivitys);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            SensorsDataAPI.sharedInstance().ignoreViewType(EditText.class);
            SensorsDataAPI.sharedInstance().trackAppInstall();
            // These static super properties stay fixed, unlike the dynamic ones registered next.
            JSONObject jSONObject = new JSONObject();
            String string = app.getString(R.string.brand_app_name);
            jSONObject.put("brand_name", string);
            jSONObject.put("platform_type", "Android");
            SensorsDataAPI.sharedInstance().registerSuperProperties(jSONObject);
            boolean isLogin = UserSession.isLogin();
            registerSuperProperties2(isLogin);
            // On a restored login, identities are rebound from stored values, using the saved
            // email event id rather than the current email.
            if (isLogin) {
                String sensorsDataEmailEventId = SpManager.INSTANCE.getSensorsDataEmailEventId();
                String userId = UserSession.INSTANCE.getUserId();
                bindIdentity(UserSession.getPhone(), UserSession.getEmail(), sensorsDataEmailEventId, userId);
            }
        } catch (Exception e) {
            Logger4.logThrowable(e);
        }
    }

    public final void loginWithPhone(String phone) {
        // phone is stored as the identity id and bound as the phone identity. A blank phone binds
        // nothing but still sets the login flag.
        if (!(phone == null || StringsKt.isBlank(phone))) {
            UserSession.INSTANCE.saveIdentityId(phone);
            SensorsDataAPI.sharedInstance().bind("identity_uid_phone", phone);
        }
        registerSuperProperties2(true);
    }

    public final void loginWithEmail(String email) {
        // userId is read up front and used as the login id. email is saved as the email event id,
        // the value initSensors reads back on the next start.
        String userId = UserSession.INSTANCE.getUserId();
        if (!(email == null || StringsKt.isBlank(email))) {
            SpManager.INSTANCE.saveSensorsDataEmailEventId(email);
            SensorsDataAPI.sharedInstance().bind("$identity_email", email);
            SensorsDataAPI.sharedInstance().login(userId);
            SensorsThirdParty.share(SAThirdPartyName.APPSFLYER);
        }
        registerSuperProperties2(true);
    }

    public final void logoutSensors() {
        // Logs out of the SDK, then re-registers the provider so later events report is_login
        // false with default account fields.
        SensorsDataAPI.sharedInstance().logout();
        registerSuperProperties2(false);
    }
}
