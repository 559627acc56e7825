// Stand-in for EngageLab push (com.engagelab.privates), which no registry serves: the service the push service
// runs in the app's process. It offers no binding.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MTCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
