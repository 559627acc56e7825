/*
 * Parses one JSON object from a Lottie reader into a ShapeSegment. Start, end and offset are read
 * as animatable values, along with a name, a type id and a hidden flag. Keys are matched by their
 * position in NAMES, and any other key's value is skipped.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public abstract class ShapeParser {
   /**
    * The order here fixes the case numbers in parse: s is 0, e 1, o 2, nm 3, m 4 and hd 5.
    * Reordering the names remaps the fields.
    */
   public static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

   public static ShapeSegment parse(JsonReader reader, ParseContext context) throws IOException {
      String name = null;
      ShapeSegment.Companion type = null;
      AnimatableValue start = null;
      AnimatableValue end = null;
      AnimatableValue offset = null;
      boolean hidden = false;

      // The reader must already be inside the object. Keys that never appear leave their values
      // null or false in the segment.
      while(reader.hasNext()) {
         switch(reader.selectName(NAMES)) {
         case 0:
            start = ShapeParser2.parseValue(reader, context, false);
            break;
         case 1:
            end = ShapeParser2.parseValue(reader, context, false);
            break;
         case 2:
            offset = ShapeParser2.parseValue(reader, context, false);
            break;
         case 3:
            name = reader.nextString();
            break;
         case 4:
            type = ShapeSegment.Companion.forId(reader.nextInt());
            break;
         case 5:
            hidden = reader.nextBoolean();
            break;
         default:
            reader.skipValue();
         }
      }

      return new ShapeSegment(name, type, start, end, offset, hidden);
   }
}
