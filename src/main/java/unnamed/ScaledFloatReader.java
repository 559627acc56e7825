package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * A specialized parser that reads a float value and scales it by a given factor.
 */
public class ScaledFloatReader implements LayerParser {

  public static final ScaledFloatReader INSTANCE = new ScaledFloatReader();

  @Override
  public Float read(JsonReader reader, float scale) throws IOException {
    return JsonUtils.valueFromObject(reader) * scale;
  }
}
