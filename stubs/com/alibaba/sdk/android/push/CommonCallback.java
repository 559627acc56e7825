// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: how a push call reports its
// outcome.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
