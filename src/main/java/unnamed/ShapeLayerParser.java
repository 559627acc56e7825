/*
 * Reads one shape layer from a JSON object, filling name, match mode, shape content and hidden
 * flag from keys nm, ind, ks and hd. ShapeParser reads the ks value.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeLayerParser {

    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

    /**
     * Expects the reader to be inside the object already: it loops on hasNext without beginObject
     * or endObject, so the caller opens and closes it.
     */
    public static ShapeLayer parse(JsonReader reader, ParseContext parseContext) throws IOException {
        String name = null;
        int matchMode = 0;
        boolean hidden = false;
        ShapeContent shapes = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    matchMode = reader.nextInt();
                    break;
                case 2:
                    shapes = ShapeParser.parseContent(reader, parseContext);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeLayer(name, matchMode, shapes, hidden);
    }
}
