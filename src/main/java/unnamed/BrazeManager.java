/*
 * Configures the Braze SDK for the app and switches the Braze user. initialize picks the API key
 * and the FCM sender id by ServerUrlConfig.isTestEnv, builds the config, applies it and registers
 * the SDK's activity lifecycle listener. identifyUser later sets the current user on the
 * configured instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;

public final class BrazeManager {
    public static final BrazeManager INSTANCE = new BrazeManager();

    public final void initialize(Application application) {
        try {
            ServerUrlConfig serverUrlConfig = ServerUrlConfig.INSTANCE;
            // Each value follows isTestEnv and takes the test variant when it is true.
            String apiKey = !serverUrlConfig.isTestEnv() ? "YOUR_BRAZE_API_KEY" : "YOUR_TEST_BRAZE_API_KEY";
            String senderId = !serverUrlConfig.isTestEnv() ? "YOUR_FCM_SENDER_ID" : "YOUR_TEST_FCM_SENDER_ID";
            BrazeConfig config = new BrazeConfig.Builder()
                    .setApiKey(apiKey)
                    .setCustomEndpoint("sdk.iad-07.braze.com")
                    .setSessionTimeout(60)
                    .setHandlePushDeepLinksAutomatically(true)
                    .setGreatNetworkDataFlushInterval(10)
                    .setFirebaseCloudMessagingSenderIdKey(senderId)
                    .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                    .setIsFirebaseMessagingServiceOnNewTokenRegistrationEnabled(true)
                    .build();
            Braze.Companion.configure(application, config);
            // This line is skipped if configure throws, so no listener is registered in that case.
            application.registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
        } catch (Exception e) {
            // Exceptions are only printed and never passed on to the caller.
            e.printStackTrace();
        }
    }

    public final void identifyUser(Context context, String str) {
        // A null id is ignored, and the current Braze user stays unchanged.
        if (str != null) {
            Braze.Companion.getInstance(context.getApplicationContext()).changeUser(str);
        }
    }
}
