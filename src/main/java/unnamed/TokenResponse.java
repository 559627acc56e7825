/*
 * ResponseParser that reads a JSON token response into mutable fields. idToken and refreshToken
 * pass through StringNormalizer.normalize, and expiresIn defaults to 0 when absent. parse fills
 * this instance and returns it, so a reused instance holds the latest response.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse implements ResponseParser
{
    public String idToken;
    public String refreshToken;
    public long expiresIn;
    public static final String TAG = "g3p";

    public TokenResponse() {}

    public final long getExpiresIn()
    {
        return expiresIn;
    }

    public final String getIdToken()
    {
        return idToken;
    }

    public final TokenResponse parse(String s) throws ParseException2
    {
        try
        {
            JSONObject jobject = new JSONObject(s);
            // optString with a null fallback yields null for a missing key, which is then passed
            // on to normalize.
            String s1 = jobject.optString("idToken", null);
            idToken = StringNormalizer.normalize(s1);
            String s2 = jobject.optString("displayName", null);
            StringNormalizer.normalize(s2);
            String s3 = jobject.optString("email", null);
            StringNormalizer.normalize(s3);
            String s4 = jobject.optString("refreshToken", null);
            refreshToken = StringNormalizer.normalize(s4);
            expiresIn = jobject.optLong("expiresIn", 0L);
            return this;
        }
        catch(JSONException | NullPointerException e1)
        {
            // JSON errors and NullPointerExceptions, including a null input, are rethrown as the
            // exception built by createParseException with TAG and the raw string.
            throw RecaptchaJsonUtils.createParseException(e1, TAG, s);
        }
    }

    public final String getRefreshToken()
    {
        return refreshToken;
    }

    @Override
    public final ResponseParser parseResponse(String s) throws ParseException2
    {
        return parse(s);
    }
}
