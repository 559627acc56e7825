/*
 * Reads one JSON object of text-document settings into a DocumentData. Keys are matched through
 * FIELD_NAMES, where each key's position in the list is its case number in the switch, and unknown
 * keys are skipped along with their values. Absent fields keep their defaults: null text, font and
 * box values, zero sizes and colors, CENTER justification and strokeOverFill true.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class TextLayerParser implements ValueParser {
   public static final TextLayerParser instance = new TextLayerParser();
   /**
    * Order matters: adding or reordering a key here shifts the case numbers that parse relies on.
    */
   public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

   @Override
   public DocumentData parse(JsonReader reader, float scale) throws IOException {
      DocumentData.Justification justification = DocumentData.Justification.CENTER;
      reader.beginObject();
      String text = null;
      String fontName = null;
      PointF boxPosition = null;
      PointF boxSize = null;
      float size = 0.0F;
      float lineHeight = 0.0F;
      float baselineShift = 0.0F;
      float strokeWidth = 0.0F;
      int tracking = 0;
      int fillColor = 0;
      int strokeColor = 0;
      boolean strokeOverFill = true;

      while(reader.hasNext()) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            text = reader.nextString();
            break;
         case 1:
            fontName = reader.nextString();
            break;
         case 2:
            size = (float)reader.nextDouble();
            break;
         case 3:
            // Only indexes from 0 through CENTER's ordinal select an enum value; a negative index
            // or one above that ordinal falls back to CENTER. E.g. -1 gives CENTER.
            int justificationIndex = reader.nextInt();
            DocumentData.Justification center = DocumentData.Justification.CENTER;
            justification = center;
            if (justificationIndex <= center.ordinal()) {
               justification = center;
               if (justificationIndex >= 0) {
                  justification = DocumentData.Justification.values()[justificationIndex];
               }
            }
            break;
         case 4:
            tracking = reader.nextInt();
            break;
         case 5:
            lineHeight = (float)reader.nextDouble();
            break;
         case 6:
            baselineShift = (float)reader.nextDouble();
            break;
         case 7:
            fillColor = JsonReadUtils.parseColor(reader);
            break;
         case 8:
            strokeColor = JsonReadUtils.parseColor(reader);
            break;
         case 9:
            strokeWidth = (float)reader.nextDouble();
            break;
         case 10:
            strokeOverFill = reader.nextBoolean();
            break;
         case 11:
            // Reads an array of two numbers, x then y, scales each one, then closes the array.
            reader.beginArray();
            boxPosition = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);
            reader.endArray();
            break;
         case 12:
            reader.beginArray();
            boxSize = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);
            reader.endArray();
            break;
         default:
            // skipName and skipValue together consume an unknown key and its whole value, so the
            // loop stays aligned on the next name.
            reader.skipName();
            reader.skipValue();
         }
      }

      // Closing the object before building leaves the reader just past this value for the caller.
      reader.endObject();
      return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill, boxPosition, boxSize);
   }
}
