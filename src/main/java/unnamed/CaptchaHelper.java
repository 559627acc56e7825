/*
 * Builds captcha SDK configurations and initializes the shared Captcha instance with them. Both
 * builders apply the same settings: the key from ServerUrlConfig, the language from DeviceInfo, a
 * hidden close button, a theme chosen by ThemeUtils.isLightTheme(), and a 0.3 background dim. They
 * differ only in the listener, which is either a caller-supplied CaptchaListener or a
 * CaptchaListenerAdapter wrapping two Kotlin callbacks. Each init method passes its built
 * configuration to Captcha.getInstance().init.
 */
package unnamed;

import android.content.Context;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import kotlin.jvm.functions.Function1;

/**
 * 网易易盾验证码工具类
 */
public final class CaptchaHelper {

    /**
     * 创建验证码配置
     */
    public final CaptchaConfiguration buildConfig(Context context, CaptchaListener captchaListener) {
        // Key, language and theme are read on every call, so a theme or language change is picked
        // up by the next configuration built.
        return new CaptchaConfiguration.Builder()
                .captchaId(ServerUrlConfig.INSTANCE.getApiKey())
                .languageType(DeviceInfo.INSTANCE.getLanguageType())
                .hideCloseButton(true)
                .theme(ThemeUtils.isLightTheme() ? CaptchaConfiguration.Theme.LIGHT : CaptchaConfiguration.Theme.DARK)
                .backgroundDimAmount(0.3f)
                .listener(captchaListener)
                .build(context);
    }

    /**
     * Only bit 4 of i is checked: when it is set, onClose is replaced with null before delegating.
     * For example, i = 4 always gives a configuration whose adapter ignores close events.
     */
    public static CaptchaConfiguration buildConfigDefaults(CaptchaHelper captchaHelper, Context context,
                                                    Function1 function1, Function1 onClose,
                                                    int i, Object object) {
        if ((i & 4) != 0) {
            onClose = null;
        }

        return captchaHelper.buildConfigWithCallbacks(context, function1, onClose);
    }

    /**
     * 创建验证码配置（使用回调函数）
     */
    public final CaptchaConfiguration buildConfigWithCallbacks(Context context,
                                               Function1 onValidate,
                                               Function1 onClose) {
        // Same settings chain as buildConfig; the two must be kept in step or the two init styles
        // will show different captcha setups.
        return new CaptchaConfiguration.Builder()
                .captchaId(ServerUrlConfig.INSTANCE.getApiKey())
                .languageType(DeviceInfo.INSTANCE.getLanguageType())
                .hideCloseButton(true)
                .theme(ThemeUtils.isLightTheme() ? CaptchaConfiguration.Theme.LIGHT : CaptchaConfiguration.Theme.DARK)
                .backgroundDimAmount(0.3f)
                .listener(new CaptchaListenerAdapter(onValidate, onClose))
                .build(context);
    }

    /**
     * 初始化验证码（使用监听器）
     */

    public final Captcha initWithListener(Context context,
                                           CaptchaListener captchaListener) {
        return Captcha.getInstance().init(buildConfig(context, captchaListener));
    }

    /**
     * 使用回调函数验证码
     */
    public final Captcha initWithCallback(Context context,
                                           Function1 onValidate) {
        // The mask 4 forces onClose to null, so only onValidate receives results.
        return Captcha.getInstance().init(buildConfigDefaults(this, context, onValidate, null, 4, null));
    }

    /**
     * 使用拆分回调函数验证码
     */

    public final Captcha initWithCallbacks(Context context,
                                            Function1 onValidate,
                                            Function1 onClose) {
        return Captcha.getInstance().init(buildConfigWithCallbacks(context, onValidate, onClose));
    }

    /**
     * 工具类单例实例
     */
    public static final CaptchaHelper instance = new CaptchaHelper();
}
