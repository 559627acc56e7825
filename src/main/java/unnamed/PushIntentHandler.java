/*
 * Dispatches an incoming launch intent. A push payload under "fcm_data_p" is first reported to the
 * main view model. The intent then goes to one of three paths, chosen by which extras are present:
 * a push dialog, a marketing click-count update, or a deep-link handler. The view model and host
 * activity are fetched from the injected holders at each use. Every path that needs an activity
 * returns quietly when none is available.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.quavalor.vau.common.model.msg.PushParam;
import com.quavalor.vau.home.home.viewmodel.MainFragmentViewModel;

public final class PushIntentHandler {
    public final FragmentHost viewModelHolder;
    public final HostActivityProvider host;
    public final AppConfig config;

    public PushIntentHandler(HostActivityProvider host, FragmentHost viewModelHolder, AppConfig config) {
        this.viewModelHolder = viewModelHolder;
        this.host = host;
        this.config = config;
    }

    public final void handleIntent(Intent intent) {
        // containsKey decides the analytics report below and, together with "fcm_type", which
        // branch handles the intent.
        boolean containsKey = intent != null && intent.getExtras() != null && intent.getExtras().containsKey("fcm_data_p");
        PushParam pushParam = null;
        if (containsKey) {
            Bundle extras = intent != null ? intent.getExtras() : null;
            if (extras != null) {
                pushParam = (PushParam) extras.getParcelable("fcm_data_p");
            }

            MainFragmentViewModel viewModel = this.viewModelHolder.getMainViewModel();
            if (viewModel != null) {
                viewModel.sensorsPushClick(pushParam);
            }

        }

        // Control skips to the push-dialog path at the end only when both "fcm_type" and
        // "fcm_data_p" are present.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("fcm_type") || !containsKey) {
            // Within this block, a payload without "fcm_type" goes to the marketing update below.
            // Every other intent, including one with "fcm_type" but no payload, is tried as a deep
            // link.
            if (intent == null || intent.getExtras() == null || intent.getExtras().containsKey("fcm_type") || !containsKey) {
                String link = null;
                // Deep links are tried in this order: a "braze_deep_link_value" extra, then a data
                // URI that the router recognises as a Braze link, then any other data URI through
                // AppsFlyer.
                if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("braze_deep_link_value")) {
                    Bundle extras = intent != null ? intent.getExtras() : null;
                    if (extras != null) {
                        link = extras.getString("braze_deep_link_value");
                    }

                    // A missing value becomes an empty string, so handleDeepLinkValue is still
                    // called with a non-null link.
                    if (link == null) {
                        link = "";
                    }

                    Bundle extras2 = intent.getExtras();
                    if (extras2 != null) {
                        extras2.remove("braze_deep_link_value");
                    }

                    FragmentActivity brazeActivity = this.host.getHostActivity();
                    if (brazeActivity == null) {
                        return;
                    }

                    DeepLinkRouter.instance.handleDeepLinkValue(brazeActivity, link);
                    return;
                }

                if (intent == null || intent.getData() == null || !DeepLinkRouter.instance.isBrazeLink(intent.getData())) {
                    // An intent with no data URI is left unhandled.
                    if ((intent != null ? intent.getData() : null) != null) {
                        FragmentActivity appsFlyerActivity = this.host.getHostActivity();
                        if (appsFlyerActivity == null) {
                            return;
                        }

                        AppsFlyerLib.getInstance().performOnDeepLinking(intent, appsFlyerActivity);
                    }

                    return;
                }

                FragmentActivity routerActivity = this.host.getHostActivity();
                if (routerActivity == null) {
                    return;
                }

                DeepLinkRouter.instance.handle(routerActivity, intent.getData(), intent.getExtras());
                return;
            }

            MainFragmentViewModel marketingViewModel = this.viewModelHolder.getMainViewModel();
            if (marketingViewModel != null) {
                marketingViewModel.notificationMarketingClickCntUpdate(pushParam);
            }

            return;
        }

        // openType and fcm_type both default to empty strings when they are absent or null.
        String metaType = null;
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            metaType = extras.getString("openType", "");
        }

        if (metaType == null) {
            metaType = "";
        }


        extras = intent != null ? intent.getExtras() : null;
        String type = "";
        if (extras != null) {
            String fcmType = extras.getString("fcm_type", "");
            if (fcmType != null) {
                type = fcmType;
            }

        }

        FragmentActivity activity = this.host.getHostActivity();
        if (activity == null) {
            return;
        }

        // If no AccountLinkDialogs is registered, the dialog is skipped, but the click count below
        // is still updated.
        AccountLinkDialogs dialogs = (AccountLinkDialogs) ServiceLocator.INSTANCE.get(AccountLinkDialogs.class);
        if (dialogs != null) {
            dialogs.openPush(activity, metaType, type, pushParam);
        }

        MainFragmentViewModel viewModel = this.viewModelHolder.getMainViewModel();
        if (viewModel != null) {
            viewModel.notificationMarketingClickCntUpdate(pushParam);
        }

    }
}
