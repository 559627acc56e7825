// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: registration of the device and
// binding of accounts and tags.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    String getDeviceId();

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);
}
