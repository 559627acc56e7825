/*
 * Drives biometric signing. It reports whether the device can authenticate, builds an ECDSA
 * Signature from a private key, and shows a BiometricPrompt carrying that Signature in a
 * CryptoObject; the results go to BiometricAuthCallback or BiometricSignatureCallback.
 * showBiometricPrompt gets its own key under KEY_ALIAS and reports setup failures through onError.
 * authenticateWithSignature takes the caller's key and challenge and shows the unavailable dialog
 * when setup fails. The WithDefaults methods null out callbacks chosen by a bit mask before
 * delegating.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog;
import com.quavalor.vau.language.R;
import com.torrovo.ui.component.AuButton;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 生物识别工具类，封装签名创建、认证流程、弹窗展示
 */
public final class BiometricUtil {

    /**
     * Shared instance that the static helpers take as an argument and that
     * BiometricSignatureCallback uses to reach showUnavailableDialog.
     */
    public static final BiometricUtil INSTANCE = new BiometricUtil();

    // KeyStore 密钥别名，作为密钥的唯一标识
    public static final String KEY_ALIAS = "biometric_signature_key_alias";

    /**
     * 获取设备的生物识别可用性状态
     * @return 生物识别状态：HAS_FINGER（已录入生物信息）、NONE_FINGER（未录入）、NO_FINGER_HARDWARE（无生物设备）
     */
    public final BiometricStatus getBiometricAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        Logger4.d("BiometricUtil", "getBiometricAvailable authenticateCode=" + biometricStatus, false, 4, null);

        // Every other status, such as BIOMETRIC_ERROR_HW_UNAVAILABLE or BIOMETRIC_STATUS_UNKNOWN,
        // falls to the default and is reported as NO_FINGER_HARDWARE, the same as having no
        // hardware.
        return switch (biometricStatus) {
            case BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.HAS_FINGER;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NONE_FINGER;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricStatus.NO_FINGER_HARDWARE;
            default -> BiometricStatus.NO_FINGER_HARDWARE;

        };
    }

    /**
     * 显示生物识别提示框并处理认证结果
     * @param onSuccess 认证成功回调
     * @param onError 认证错误回调，参数为错误信息
     * @param onFailed 认证失败回调
     */
    public static void showBiometricPromptWithDefaults(BiometricUtil instance,
                                                       FragmentActivity activity,
                                                       Function1<? super String, Unit> onSuccess,
                                                       Function1<? super String, Unit> onError,
                                                       Function0<Unit> onFailed, int i, Object o) {
        // Each set bit replaces one callback with null: 2 for onSuccess, 4 for onError, 8 for
        // onFailed. Example: i = 6 forwards only onFailed, and i = 0 forwards all three unchanged.
        if ((i & 2) != 0) {
            onSuccess = (Function1) null;
        }

        if ((i & 4) != 0) {
            onError = (Function1) null;
        }

        if ((i & 8) != 0) {
            onFailed = (Function0) null;
        }

        instance.showBiometricPrompt(activity, onSuccess, onError, onFailed);
    }

    public final void showBiometricPrompt(FragmentActivity activity,
                                          Function1<? super String, Unit> onSuccess,
                                          Function1<? super String, Unit> onError,
                                          Function0<Unit> onFailed) {
        KeyStoreUtil keyStoreUtil = KeyStoreUtil.INSTANCE;
        // Both key calls use KEY_ALIAS, so each call of this method signs with the key stored
        // under that single alias, and createKey always runs before the key is fetched.
        keyStoreUtil.createKey(KEY_ALIAS);
        PrivateKey privateKey = keyStoreUtil.getOrCreatePrivateKey(KEY_ALIAS);
        // Setup failures stop here before any prompt is shown and are reported only through
        // onError with a fixed message; with a null onError they are just logged.
        if (privateKey == null) {
            Logger4.d("BiometricUtil", "showBiometricPrompt error:privateKey null", false, 4, null);
            if (onError != null) {
                onError.invoke("生物识别获取签名Key失败");
            }
            return;
        }

        Signature signature = createSignature(privateKey);
        if (signature == null) {
            Logger4.d("BiometricUtil", "showBiometricPrompt error:signature null", false, 4, null);
            if (onError != null) {
                onError.invoke("生物识别获取签名失败");
            }
            return;
        }

        // The main-thread executor makes the callback methods, which show toasts and invoke the
        // caller's functions, run on the main thread.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .e(activity.getString(R.string.biometric_verification))
                .d(activity.getString(R.string.please_finish_biometric_current_payment))
                .c(activity.getString(R.string.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();

        // The callbacks are passed as error, success, failed to match BiometricAuthCallback's
        // constructor, and the Signature goes in the CryptoObject so the callback gets it back in
        // the AuthenticationResult.
        new BiometricPrompt(activity, executor, new BiometricAuthCallback(
                onError, onSuccess, onFailed))
                .authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
    }

    /**
     * 显示生物识别提示框并处理认证结果
     * @param privateKey 生物识别 Key
     * @param challenge 签名的数据
     * @param onSuccess 认证成功回调
     * @param onError 认证错误回调
     * @param onFailed 认证失败回调
     */
    public static void authenticateWithSignatureWithDefaults(BiometricUtil instance,
                                                             FragmentActivity activity,
                                                             PrivateKey privateKey,
                                                             String challenge,
                                                             Function1<? super String, Unit> onSuccess,
                                                             Function2<? super Integer, ? super String, Unit> onError,
                                                             Function1<? super String, Unit> onFailed, int i, Object o) {
        // Mask bits 8, 16 and 32 clear onSuccess, onError and onFailed, and lower bits change
        // nothing. Example: i = 40 (8 + 32) keeps only onError.
        if ((i & 8) != 0) {
            onSuccess = (Function1) null;
        }

        if ((i & 16) != 0) {
            onError = (Function2) null;
        }

        if ((i & 32) != 0) {
            onFailed = (Function1) null;
        }

        instance.authenticateWithSignature(activity, privateKey, challenge, onSuccess, onError, onFailed);
    }

    public final void authenticateWithSignature(FragmentActivity activity,
                                                PrivateKey privateKey,
                                                String challenge,
                                                Function1<? super String, Unit> onSuccess,
                                                Function2<? super Integer, ? super String, Unit> onError,
                                                Function1<? super String, Unit> onFailed) {
        // Unlike showBiometricPrompt, this path creates no key and reports a failed setup with the
        // unavailable dialog rather than onError.
        Signature signature = createSignature(privateKey);
        if (signature == null) {
            showUnavailableDialog(activity);
            return;
        }
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .e(activity.getString(R.string.biometric_verification))
                .d( activity.getString(R.string.please_finish_biometric_current_payment))
                .c(activity.getString(R.string.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();

        // Argument order is success, failed, error, which matches BiometricSignatureCallback's
        // constructor.
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricSignatureCallback(activity,
                challenge, onSuccess, onFailed, onError));

        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
    }

    /**
     * Returns a SHA256withECDSA Signature already in sign mode, or null when the algorithm is
     * unavailable or initSign rejects the key, for example one that is not an EC key; the
     * exception is logged, not rethrown.
     */
    public final Signature createSignature(PrivateKey privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(privateKey);
            return signature;
        } catch (Exception e) {
            Logger4.logThrowable(e);
            return null;
        }
    }

    /**
     * Warning-status bottom dialog with a single button that posts the card payment settings
     * route, plus a link labelled with the old_maybe_later string.
     */
    public final void showUnavailableDialog(Activity activity) {
        new BottomActionWithIconDialog.Builder(activity)
                .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                .setTitle2(activity.getString(R.string.unable_to_process_touch_id))
                .setContent4(activity
                        .getString(com.torbedex.config.R.string.your_biometric_information_for_please_id_recognition))
                .setSingleButton3(true).setSingleButtonText2(activity.getString(R.string.reset_touch_id))
                .setLinkText3(activity.getString(R.string.old_maybe_later))
                .setSingleButtonListener2((Function1<AuButton, Unit>) button -> openCardPaymentSettings(button))
                .build().showDialog();
    }

    /**
     * Returns Unit.INSTANCE because the button listener is a Kotlin Function1 whose result type is
     * Unit.
     */
    private static Unit openCardPaymentSettings(final AuButton auButton) {
        RouterLauncher.INSTANCE.postOpen("/flutter/wallet/cardPaymentSettings");
        return Unit.INSTANCE;
    }
}
