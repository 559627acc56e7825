/*
 * Singleton factory whose invoke builds a new ShareItemAdapter; SharePopup wraps it in a Lazy that
 * backs the horizontal row of share targets.
 */
package cn.com.torrovo.common.view.popup;

import unnamed.InitializerFunction;
import unnamed.LambdaBase;
import unnamed.ShareItemAdapter;

public final class AdapterFactory extends LambdaBase implements InitializerFunction {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final ShareItemAdapter invoke() {
        return new ShareItemAdapter(null, 1, null);
    }
}
