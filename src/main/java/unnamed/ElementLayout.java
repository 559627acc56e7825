/*
 * Describes an element by its width, height and property map, with a refresh hook and a callback
 * that is null unless overridden.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface ElementLayout {
    int getHeight();

    default Function1 getCallback() {
        return null;
    }

    Map getProperties();

    int getWidth();

    void refresh();
}
