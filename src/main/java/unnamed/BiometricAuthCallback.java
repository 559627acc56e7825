/*
 * Handles BiometricPrompt results for showBiometricPrompt. Errors are logged, passed to the
 * optional error callback and shown as a toast unless the code is the negative button, and a
 * rejected attempt only calls onFailed. Success signs a timestamped text with the Signature
 * carried in the CryptoObject, then reports a fixed message. Each callback may be null and is
 * checked before use.
 */
package unnamed;

import androidx.biometric.BiometricPrompt;

import java.security.Signature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    private final Function1<String, Unit> onSuccess;
    private final Function1<String, Unit> onError;
    private final Function0<Unit> onFailed;

    /**
     * Parameter order is error, success, failed, which differs from showBiometricPrompt, and its
     * call site passes them in this order; the unchecked casts narrow the wildcard types so invoke
     * takes a String.
     */
    public BiometricAuthCallback(Function1<? super String, Unit> onError,
                                 Function1<? super String, Unit> onSuccess,
                                 Function0<Unit> onFailed) {
        this.onError = (Function1<String, Unit>) onError;
        this.onSuccess = (Function1<String, Unit>) onSuccess;
        this.onFailed = (Function0<Unit>) onFailed;
    }

    @Override
    public void onAuthenticationError(int codes, CharSequence desc) {
        Logger4.d("BiometricUtil", "showBiometricPrompt onAuthenticationError:" + desc + ", " + codes, false, 4, null);
        if (onError != null) {
            onError.invoke(desc.toString());
        }
        // The error callback runs before this switch, so it also fires for the negative button,
        // the one code that shows no toast.
        switch (codes) {
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON://取消
                break;
            default:
                ToastHelper.show(desc.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Logger4.d("BiometricUtil", "showBiometricPrompt onAuthenticationFailed", false, 4, null);
        if (onFailed != null) {
            onFailed.invoke();
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult biometricPrompt) {
        // 认证成功 获取签名
        BiometricPrompt.CryptoObject cryptoObject = biometricPrompt.getCryptoObject();
        // The CryptoObject in the result is the one given to authenticate; if it or its Signature
        // is missing, the success is reported through onError and nothing is signed.
        Signature validSignature = (cryptoObject != null) ? cryptoObject.getSignature() : null;
        if (validSignature == null) {
            Logger4.d("BiometricUtil", "showBiometricPrompt error:validSignature null", false, 4, null);
            if (onError != null) {
                onError.invoke("生物识别验证失败：签名为空");
            }
            return;
        }

        // Any Throwable from update or sign is held and turned into an error callback after the
        // block, and an exception thrown by onSuccess itself lands here too, so onError can follow
        // onSuccess.
        Throwable failure = null;
        try {
            byte[] challengeBytes = ("AuthenticationChallenge" + System.currentTimeMillis()).getBytes(Charsets.UTF_8);

            validSignature.update(challengeBytes);
            byte[] signatureBytes = validSignature.sign();
            Logger4.d("BiometricUtil", "Signature --- 生成签名: " + signatureBytes, false, 4, null);
            if (onSuccess != null) {
                onSuccess.invoke("生物识别验证成功");
            }
        } catch (Throwable e) {
            failure = e;
        }

        if (failure != null) {
            Logger4.d("BiometricUtil", "showBiometricPrompt error:签名失败", false, 4, null);
            if (onError != null) {
                onError.invoke("生物识别验证失败: 签名失败");
            }
        }
    }
}
