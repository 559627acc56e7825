/*
 * Singleton factory whose invoke builds a SharePreviewAdapter with every listed argument null;
 * SharePopup wraps it in a Lazy that backs the preview carousel.
 */
package cn.com.torrovo.common.view.popup;

import unnamed.InitializerFunction;
import unnamed.LambdaBase;
import unnamed.SharePreviewAdapter;

public final class ShareAdapterFactory extends LambdaBase implements InitializerFunction {

    public static final ShareAdapterFactory INSTANCE = new ShareAdapterFactory();

    public ShareAdapterFactory() {
        super(0);
    }

    @Override
    public final SharePreviewAdapter invoke() {
        return new SharePreviewAdapter(null, null, null, null, null, null, null, null, null, 511, null);
    }
}
