/*
 * Removes a RenderNode's render effect by setting it to null, an API 31 call.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderEffectHelper {
    public static final RenderEffectHelper INSTANCE = new RenderEffectHelper();

    public final void clearRenderEffect(RenderNode renderNode, lbh renderEffect) {
        renderNode.setRenderEffect(null);
    }
}
