/*
 * Holds one UploadFileObj. The no-argument constructor routes through the masked constructor to
 * leave it null, and the one-argument constructor stores whatever it is given.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.page.user.openAccountForth.bean.UploadFileObj;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class UploadFileData {

    private UploadFileObj obj;

    public UploadFileData() {
        // Mask 1 marks the only argument as defaulted, so the masked constructor passes null and
        // obj starts empty.
        this(null, 1, null);
    }

    public final UploadFileObj getObj() {
        return this.obj;
    }

    public final void setObj(UploadFileObj uploadFileObj) {
        this.obj = uploadFileObj;
    }

    public UploadFileData(UploadFileObj uploadFileObj) {
        this.obj = uploadFileObj;
    }

    public UploadFileData(UploadFileObj uploadFileObj, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : uploadFileObj);
    }
}
