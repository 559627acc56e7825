/*
 * Reports clicks on a funds overview screen as analytics events. Each method fills a JSONObject
 * with one to three named properties and passes it, with a fixed event name, to
 * SensorsTracker.INSTANCE.trackWithProperties. Calls are independent and share no state beyond the
 * singletons. A JSONException from building the properties is rethrown unchanged through
 * sneakyThrow, so none of the methods declares it.
 */
package unnamed;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FundsPageTracker {
    public static final FundsPageTracker INSTANCE = new FundsPageTracker();

    public final void trackOverviewClick(String btnName) {
        try {
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject properties = new JSONObject();
            properties.put("button_name", btnName);
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("FundsPage_Overview_Click", properties);
        } catch (JSONException e) {
            // Written as a throw so this branch plainly ends the method; sneakyThrow itself never
            // returns normally.
            throw sneakyThrow(e);
        }
    }

    public final void trackSubTabClick(String tabName) {
        try {
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject properties = new JSONObject();
            properties.put("tab_name", tabName);
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("FundsPage_Overview_SubTab_Click", properties);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps the trend range in days to the reported label: only 360, 180, 90 and 30 have their own
     * label, and every other value, e.g. 7 or 60, is reported as "7D".
     */
    public final void trackTrendButtonClick(int days) {
        String name;
        switch (days) {
            case 360: {
                name = "360D";
                break;
            }
            case 180: {
                name = "180D";
                break;
            }
            case 90: {
                name = "90D";
                break;
            }
            case 30: {
                name = "30D";
                break;
            }
            default: {
                name = "7D";
            }
        }
        try {
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject properties = new JSONObject();
            properties.put("button_name", name);
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("FundsPage_Overview_TrendBtn_Click", properties);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void trackAccountDistributionClick(String currencyCode) {
        try {
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject properties = new JSONObject();
            properties.put("button_name", currencyCode);
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("FundsPage_Overview_AccountDistribution_Click", properties);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends three properties: the module area, the symbol and the button name.
     */
    public final void trackSymbolClick(String area, String symbol, String btnName) {
        try {
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject properties = new JSONObject();
            properties.put("module_name", area);
            properties.put("symbol_name", symbol);
            properties.put("button_name", btnName);
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("FundsPage_Overview_Symbol_Click", properties);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常，原样抛出JSONObject.put的JSONException
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the original exception object
        // propagates as is.
        throw (T) thrown;
    }
}
