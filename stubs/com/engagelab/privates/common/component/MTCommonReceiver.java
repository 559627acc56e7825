// Stand-in for EngageLab push (com.engagelab.privates), which no registry serves: the receiver the push service
// reports connection changes and notification clicks to. No push service runs here, so nothing is
// reported unless a caller does it; the methods do nothing until overridden.
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.NotificationMessage;

public class MTCommonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onConnectStatus(Context context, boolean enable) {
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
    }
}
