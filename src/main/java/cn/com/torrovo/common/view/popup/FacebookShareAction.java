/*
 * Click action for the Facebook share target: passes the popup's share URL and bitmap to
 * ShareUtil, then records FB as the media source and logs the share event.
 */
package cn.com.torrovo.common.view.popup;

import unnamed.InitializerFunction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import unnamed.ShareUtil;
import unnamed.TradeConstants;

public final class FacebookShareAction extends LambdaBase implements InitializerFunction {
    public final SharePopup popup;

    public FacebookShareAction(SharePopup sharePopup) {
        super(0);
        this.popup = sharePopup;
    }

    @Override
    public Object invoke() {
        // The flag is true only when ibLink equals the string 1; areEqual accepts null, so an
        // unset link gives false.
        ShareUtil.INSTANCE.shareToFacebook(popup.getAc(), Intrinsics.areEqual(SharePopup.getIBLink(popup), "1"), SharePopup.getShareUrl(popup), SharePopup.getBitmap(popup));
        SharePopup.setMediaSource(popup, "FB");
        SharePopup.reportShare(popup);
        return TradeConstants.INSTANCE;
    }
}
