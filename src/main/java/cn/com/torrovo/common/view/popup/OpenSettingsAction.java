/*
 * Stateless singleton action that opens this app's details page in system settings; it is the
 * confirm handler of the storage-denied dialog in SavePermissionCallback.
 */
package cn.com.torrovo.common.view.popup;

import com.blankj.utilcode.util.PermissionUtils;

import unnamed.InitializerFunction;
import unnamed.LambdaBase;
import unnamed.TradeConstants;

public final class OpenSettingsAction extends LambdaBase implements InitializerFunction {
    public static final OpenSettingsAction INSTANCE = new OpenSettingsAction();

    public OpenSettingsAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        PermissionUtils.launchAppDetailsSettings();
        return TradeConstants.INSTANCE;
    }
}
