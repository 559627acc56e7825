/*
 * Click action for the more target: builds the text for the system share sheet and sends it with
 * the popup's bitmap, then records More as the media source and logs the share event.
 */
package cn.com.torrovo.common.view.popup;

import unnamed.InitializerFunction;
import unnamed.LambdaBase;
import unnamed.ShareUtil;
import unnamed.TradeConstants;

public final class MoreShareAction extends LambdaBase implements InitializerFunction {
    public final SharePopup popup;

    public MoreShareAction(SharePopup sharePopup) {
        super(0);
        this.popup = sharePopup;
    }

    @Override
    public Object invoke() {
        // Type 4101 wraps the share URL in a fixed promotional message, 4102 sends the bare URL,
        // and every other type sends an empty string.
        String linkText = switch (SharePopup.getShareType(popup)) {
            case 4101 -> "GET USD 50 NOW when you download and trade on Example App, an award-winning, multi-asset broker with over 13 years of experience! " + SharePopup.getShareUrl(popup) + " T&Cs apply";
            case 4102 -> SharePopup.getShareUrl(popup);
            default -> "";
        };
        ShareUtil.INSTANCE.shareToSystem(popup.getAc(), linkText, SharePopup.getBitmap(popup));
        SharePopup.setMediaSource(popup, "More");
        SharePopup.reportShare(popup);
        return TradeConstants.INSTANCE;
    }
}
