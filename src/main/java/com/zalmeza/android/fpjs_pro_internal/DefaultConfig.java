/*
 * Supplies a fixed endpoint configuration: the constructor stores the URL built from a
 * UrlTemplate, the shared Success settings instance and an empty header map. getTokenString and
 * getSettingsObject wrap this in a one-element array and route through dispatch, which hands it to
 * getToken or getSettings. All methods step the static counters flag and rand.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultConfig implements EndpointConfig {
    /**
     * flag is written only by getSettings; rand is overwritten by each accessor, always with a
     * value reduced mod 128.
     */
    public static int flag;
    public static int rand = 1;

    public final String token;
    public final OutcomeBase.Success settings;
    public final Map headers;

    /**
     * buildUrl runs once here, so later changes to the template do not affect token.
     */
    public DefaultConfig(@NotNull UrlTemplate region) {
        token = region.buildUrl();
        settings = OutcomeBase.Success.INSTANCE;
        headers = MapsKt.emptyMap();
    }

    private static Object getSettings(Object[] objArr) {
        // objArr[0] must be a DefaultConfig; any other element type fails the cast with
        // ClassCastException.
        DefaultConfig config = (DefaultConfig) objArr[0];
        int result = flag + 71;
        int nextRand = result % 128;
        rand = nextRand;
        int parity = result % 2;
        OutcomeBase.Success settings = config.settings;
        if (parity == 0) {
            throw null;
        }
        int nextFlag = (nextRand & 33) + (nextRand | 33);
        flag = nextFlag % 128;
        if (nextFlag % 2 != 0) {
            int zero = 72 / 0;
        }
        return settings;
    }

    public static Object dispatch(int selector, int b2, int b3, int arg4, int arg5, int arg6, Object[] objArr) {
        int comp1 = ~b2;
        int comp2 = ~arg4;
        int comp3 = ~(~selector | comp2);
        int comp4 = selector | comp2;
        // result, computed and secondary are int polynomials of all six int arguments, evaluated
        // with wrapping overflow.
        int result = arg4 + b2 + arg5 + (arg6 * -189913888) + (b3 * -1809372279);
        int square = result * result;

        int computed = (arg4 * 986545540) + 223666697 + (b2 * 986543778)
                + (comp1 * -881) + (comp3 * -881) + (comp4 * 881)
                + (arg5 * 986544659) + (arg6 * 1843362976) + (b3 * -1872984789)
                + (square * -2050686976);

        int secondary = (arg4 * -554582804) + -1671495680 + (b2 * 10634006)
                + (comp1 * 282608405) + (comp3 * 282608405) + (comp4 * -282608405)
                + (arg5 * -271974400) + (arg6 * 952107008) + (b3 * 1092222976)
                + (square * -70844416) + (computed * computed) * 1179713536;

        // Only an exact value of 1 selects getSettings; every other value, including overflowed
        // ones, goes to getToken.
        if (secondary == 1) {
            return getSettings(objArr);
        }
        return getToken(objArr);
    }

    private static Object getToken(Object[] objArr) {
        DefaultConfig config = (DefaultConfig) objArr[0];
        int tempFlag = flag;
        // This first rand value is replaced two lines later by flag + 73 mod 128.
        rand = ((tempFlag ^ 47) + ((tempFlag & 47) << 1)) % 128;
        String url = config.token;
        int nextFlag = tempFlag + 73;
        rand = nextFlag % 128;
        if (nextFlag % 2 == 0) {
            throw null;
        }
        return url;
    }

    @Override
    public final Map getHeaders() {
        int origFlag = flag + 99;
        rand = origFlag % 128;
        if (origFlag % 2 == 0) {
            throw null;
        }
        return headers;
    }

    @Override
    public final Map headersFor(RequestContext context) {
        // The context argument is not consulted; the result is an empty map on both branches.
        int origFlag = flag + 67;
        rand = origFlag % 128;
        Map res;
        if (origFlag % 2 == 0) {
            res = MapsKt.emptyMap();
            int zero = 39 / 0;
        } else {
            res = MapsKt.emptyMap();
        }
        int nextA = flag;
        rand = ((nextA & 89) + (nextA | 89)) % 128;
        return res;
    }

    @Override
    public final String getTokenString() {
        // The selected branch casts res[0] back to DefaultConfig; the four DispatchSeed values and
        // the two fixed constants, which sum to 0, feed dispatch's selector, and the result is
        // cast to String, the type getToken returns.
        Object[] res = new Object[1];
        res[0] = this;
        int num1 = DispatchSeed.next();
        int num2 = -858905425;
        int num3 = DispatchSeed.next();
        int num4 = 858905425;
        int num5 = DispatchSeed.next();
        int num6 = DispatchSeed.next();
        return (String) dispatch(num1, num2, num6, num4, num3, num5, res);
    }

    @Override
    public final OutcomeBase getSettingsObject() {
        int temp = flag + 23;
        rand = temp % 128;
        int parity = temp % 2;
        Object[] res = new Object[1];
        res[0] = this;
        // The fixed pair 24265793 and -24265792 sums to 1, unlike getTokenString's pair, and the
        // result is cast to OutcomeBase.Success, the type getSettings returns.
        int mod1 = DispatchSeed.next();
        int data1 = 24265793;
        int num1 = DispatchSeed.next();
        int num2 = -24265792;
        int num3 = DispatchSeed.next();
        int num4 = DispatchSeed.next();
        if (parity == 0) {
            OutcomeBase.Success ignored = (OutcomeBase.Success) dispatch(mod1, data1, num4, num2, num1, num3, res);
            throw null;
        }
        return (OutcomeBase.Success) dispatch(mod1, data1, num4, num2, num1, num3, res);
    }
}
