/*
 * Player factory that builds a new DefaultPlayer on every call, passing the context and source
 * through unchanged.
 */
package unnamed;

import android.content.Context;
import androidx.media3.common.Player;

public class ComponentFactory2  implements PlayerFactory {
    @Override
    public Player createPlayer(Context context, PlayerSource dataSource) {
        return new DefaultPlayer(context, dataSource);
    }
}
