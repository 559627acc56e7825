/*
 * Contract for turning a JSONObject into a JsonParseResult with the help of a ParseContext. It may
 * throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser2 {
    JsonParseResult parse(ParseContext context, JSONObject json) throws JSONException;
}
