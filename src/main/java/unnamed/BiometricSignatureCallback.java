/*
 * Handles BiometricPrompt results for authenticateWithSignature. On success it signs the caller's
 * challenge, UTF-8 encoded, with the authenticated Signature and passes the result as Base64 to
 * onSuccess. Errors go to onError with their code and text and are toasted, except for the
 * negative button and lockout, and a rejected attempt calls onFailed with a fixed message. A
 * missing Signature or a signing failure opens BiometricUtil's unavailable dialog instead of
 * calling any callback.
 */
package unnamed;

import android.util.Base64;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.security.Signature;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public final class BiometricSignatureCallback extends BiometricPrompt.AuthenticationCallback {

    private final FragmentActivity activity;
    private final String challenge;
    private final Function1<String, Unit> onSuccess;
    private final Function1<String, Unit> onFailed;
    private final Function2<Integer, String, Unit> onError;

    public BiometricSignatureCallback(FragmentActivity activity,
                                      String challenge,
                                      Function1<? super String, Unit> onSuccess,
                                      Function1<? super String, Unit> onFailed,
                                      Function2<? super Integer, ? super String, Unit> onError) {
        this.activity = activity;
        this.challenge = challenge;
        this.onSuccess = (Function1<String, Unit>) onSuccess;
        this.onFailed = (Function1<String, Unit>) onFailed;
        this.onError = (Function2<Integer, String, Unit>) onError;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Logger4.log("Signature --- 生物识别验证错误: " + errorCode + ", " + errString, false, 2, null);
        if (onError != null) {
            onError.invoke(errorCode, errString.toString());
        }
        // The negative button and lockout codes skip the toast only; onError has already received
        // every code, these two included.
        switch (errorCode) {
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON://取消
            case BiometricPrompt.ERROR_LOCKOUT://多次认证失败锁定
                break;
            default:
                ToastHelper.show(errString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Logger4.log("Signature --- 生物识别验证失败", false, 2, null);
        if (onFailed != null) {
            onFailed.invoke("生物识别验证失败");
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult biometricPrompt) {
        // 认证成功 获取签名
        BiometricPrompt.CryptoObject cryptoObject = biometricPrompt.getCryptoObject();
        Signature validSignature = (cryptoObject != null) ? cryptoObject.getSignature() : null;
        if (validSignature == null) {
            BiometricUtil.INSTANCE.showUnavailableDialog(activity);
            return;
        }

        // 使用签名对挑战进行签名
        Throwable failure = null;
        try {
            // Example: a challenge of "abc" is signed over its three UTF-8 bytes, while a null
            // challenge throws here and ends in the unavailable dialog.
            byte[] challengeBytes = challenge.getBytes(Charsets.UTF_8);
            validSignature.update(challengeBytes);
            byte[] signatureBytes = validSignature.sign();
            // NO_WRAP omits line terminators, so the string handed to onSuccess is a single line.
            String signatureBase64 = Base64.encodeToString(signatureBytes, Base64.NO_WRAP);
            Logger4.log("Signature --- 生成签名: " + signatureBase64, false, 2, null);
            if (onSuccess != null) {
                onSuccess.invoke(signatureBase64);
            }
        } catch (Throwable e) {
            failure = e;
        }

        // Exceptions thrown by onSuccess are also caught above and end in this dialog.
        if (failure != null) {
            BiometricUtil.INSTANCE.showUnavailableDialog(activity);
        }
    }
}
