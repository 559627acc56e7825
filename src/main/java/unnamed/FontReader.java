/*
 * Parses one font JSON object into FontData, reading family, name, style and ascent by matching
 * field names against a prebuilt option set and skipping anything else.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class FontReader {
    public static final JsonReader.JsonReaderOptions FIELD_NAMES;

    static {
        // The array order fixes the indices that selectName returns and that the switch below
        // relies on: 0 family, 1 name, 2 style, 3 ascent.
        String[] names = {"fFamily", "fName", "fStyle", "ascent"};
        FIELD_NAMES = JsonReader.JsonReaderOptions.of(names);
    }

    public static FontData readFont(JsonReader reader) throws IOException {
        String  value1 = null;
        String  value2 = null;
        float  value3 = 0.0f;
        String  value4 = null;

        reader.beginObject();

        while (reader.hasNext()) {
            int index = reader.selectName(FIELD_NAMES);

            switch (index) {
                case 0:
                    value1 = reader.nextString();
                    break;

                case 1:
                    value2 = reader.nextString();
                    break;

                case 2:
                    value4 = reader.nextString();
                    break;

                case 3:
                    value3 = (float) reader.nextDouble();
                    break;

                // Unmatched names return -1, so both the name and its value are skipped to leave
                // the reader on the next field; absent fields stay null or 0.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return new FontData(value1, value2, value4, value3);
    }
}
