/*
 * Converts an object to a JSONObject for a given JsonSource and needEnc flag.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonConvertible {

    JSONObject toJson(JsonSource jsonType, boolean needEnc);
}
