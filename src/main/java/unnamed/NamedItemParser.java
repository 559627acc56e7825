package unnamed;

import java.io.IOException;
import androidx.compose.runtime.Composition;
import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Reads one JSON object with Lottie's JsonReader and turns its name, float value and hidden flag
 * into a NamedItem.
 */
public abstract class NamedItemParser {

    public static final JsonReader.JsonReaderOptions NAMES;

    static {
        // Selection indexes follow this order: 0 is "nm", 1 is "r", 2 is "hd".
        NAMES = JsonReader.JsonReaderOptions.of("nm", "r", "hd");
    }

    public static NamedItem parse(JsonReader cursor, Composition composition) throws IOException {
        AnimatedFloatValue shapeRenderer = null;
        String name = null;
        boolean hidden = false;

        while (cursor.hasNext()) {
            int id = cursor.selectName(NAMES);
            if (id == 0) {
                name = cursor.nextString();
            } else if (id == 1) {
                shapeRenderer = ShapeParser2.parseFloat(cursor, composition, true);
            } else if (id != 2) {
                cursor.skipValue();
            } else {
                hidden = cursor.nextBoolean();
            }
        }

        // Checked only after the whole object is consumed; hidden items yield null, and name or
        // value may also be null when their keys are absent.
        if (hidden) {
            return null;
        }

        return new NamedItem(name, shapeRenderer);
    }
}
