/*
 * Path owner that also exposes an Android Path through getPath.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider extends PathOwner {
    public abstract Path getPath();
}
