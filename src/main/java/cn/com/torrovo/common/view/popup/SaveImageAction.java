/*
 * Click action for the save target: passes the popup's current bitmap to ShareUtil.saveImage,
 * records Save_image as the media source and logs the share event.
 */
package cn.com.torrovo.common.view.popup;

import unnamed.InitializerFunction;
import unnamed.LambdaBase;
import unnamed.ShareUtil;
import unnamed.TradeConstants;

public final class SaveImageAction extends LambdaBase implements InitializerFunction {
    public final SharePopup popup;

    public SaveImageAction(SharePopup popup) {
        super(0);
        this.popup = popup;
    }

    @Override
    public Object invoke() {
        ShareUtil.INSTANCE.saveImage(popup.getAc(), SharePopup.getBitmap(popup));
        SharePopup.setMediaSource(popup, "Save_image");
        SharePopup.reportShare(popup);
        return TradeConstants.INSTANCE;
    }
}
