/*
 * Adapts the captcha listener interface to two Kotlin callbacks: a non-blank validate token goes
 * to validateCallback, and the close type goes to closeCallback when one was given. onReady and
 * onError do nothing.
 */
package unnamed;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * 验证码 Service 回调
 */
public final class CaptchaListenerAdapter implements CaptchaListener {
    /**
     * Invoked without a null check, so it must be non-null.
     */
    public final Function1 validateCallback;
    public final Function1 closeCallback;

    public CaptchaListenerAdapter(Function1 validateCallback, Function1 closeCallback) {
        this.validateCallback = validateCallback;
        this.closeCallback = closeCallback;
    }

    @Override public void onReady() {}

    @Override
    public void onValidate(String ret, String validate, String msg) {
        // A null or blank token is dropped, so validateCallback only ever receives a non-blank
        // string.
        if (validate != null && !StringsKt.isBlank(validate)) {
            validateCallback.invoke(validate); // 传递验证结果
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
        // closeCallback may be null, as initWithCallback passes.
        if (closeCallback != null) closeCallback.invoke(closeType);
    }

    @Override public void onError(int errCode, String msg) {}
}
