/*
 * Sends a Signal_Strategy_Button_Click event through SensorsTracker, with tab, page, button and
 * strategy properties collected into a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public final class SignalButtonTracker {
    public static final SignalButtonTracker instance = new SignalButtonTracker();

    public final void logStrategyButtonClick(String str, String str2, String str3, Boolean bool, Boolean bool2, String str4) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("entry_secondary_tab", str);
            jSONObject.put("page_name", str2);
            jSONObject.put("button_name", str3);
            String str5 = "1";
            // Nullable flags are left out of the JSON when null; otherwise they are written as "1"
            // for true or "0" for false.
            if (bool != null) {
                jSONObject.put("is_copier_review", bool.booleanValue() ? "1" : "0");
            }
            if (bool2 != null) {
                if (!bool2.booleanValue()) {
                    str5 = "0";
                }
                jSONObject.put("is_public_agent", str5);
            }
            // Mask 1 selects the empty-string default, so a null or empty id is sent as "".
            jSONObject.put("strategy_id", ValueUtilsKt.stringOrDefault$default(str4, null, 1, null));
            ValueUtilsKt.stringOrDefault$default(str4, null, 1, null);
            jSONObject.toString();
            SensorsTracker.INSTANCE.trackWithProperties("Signal_Strategy_Button_Click", jSONObject);
        } catch (Throwable th) {
            // JSONException from put is a checked exception, so it is rethrown unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
