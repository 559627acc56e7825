/*
 * Builds device signal objects from eight injected sources: each create method makes one getter
 * call on a source and wraps the result in a matching Signal type. The static dispatch method
 * chooses among five builders that take this instance as vars[0], with the cameras signal as its
 * default. Every builder also steps the static counters rng and pivot mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ResultFactory2 {
    /**
     * pivot starts at 0 and rng at 1; each builder reads one and overwrites the other.
     */
    public static int pivot;
    public static int rng;

    /**
     * config supplies three signals, CPU info, CPU details and CPU cores; clockSource supplies
     * both time and time zone; idSource supplies build info and build properties.
     */
    public final CpuInfoSource config;
    public final ActivityInfo settingsSource;
    public final ListSupplier sessionSource;
    public final ListSource networkSource;
    public final ClockSource clockSource;
    public final CameraSource storageSource;
    public final StringProvider deviceSource;
    public final BuildInfoSource idSource;

    static {
        rng = 1;
    }

    /**
     * Arguments are stored as given, with no null checks; a null source fails only when a builder
     * calls it.
     */
    public ResultFactory2(CpuInfoSource cpuInfoSource, ActivityInfo activityInfo, ListSupplier listSupplier, ListSource listSource, ClockSource clockSource, CameraSource cameraSource, StringProvider stringProvider, BuildInfoSource buildInfoSource) {
        this.config = cpuInfoSource;
        this.settingsSource = activityInfo;
        this.sessionSource = listSupplier;
        this.networkSource = listSource;
        this.clockSource = clockSource;
        this.storageSource = cameraSource;
        this.deviceSource = stringProvider;
        this.idSource = buildInfoSource;
    }

    /**
     * vars[0] must be a ResultFactory2; the camera lookup runs before the counter update, so a
     * throwing source leaves pivot unchanged.
     */
    public static Object createRequestInfo(Object[] vars) {
        ResultFactory2 factory = (ResultFactory2) vars[0];
        CamerasSignal query = new CamerasSignal(factory.storageSource.getCameras());
        int temp = rng;
        int next = (temp & 59) + (temp | 59);
        pivot = next % 128;
        if (next % 2 != 0) {
            int zero = 50 / 0;
        }
        return query;
    }

    /**
     * resFin and result are int polynomials of all seven int arguments and of the comp
     * bit-combinations, evaluated with wrapping overflow; values 1 to 5 pick a named builder and
     * any other value builds the cameras signal.
     */
    public static Object dispatch(int selector, int value1, int mod, Object[] vars, int chosen, int val, int data) {
        int comp1 = chosen | val;
        int comp2 = ~selector;
        int comp3 = ~chosen;
        int comp4 = ~(comp2 | chosen);
        int comp5 = ~(~val | comp2) | ~(comp3 | selector) | comp4;
        int comp6 = ~(selector | (comp3 | val)) | comp4;
        int res = chosen + val + data + (value1 * 1881146393) + (mod * -1035018111);
        int resSq = res * res;
        int resFin = (chosen * -928100048) + 945860906 + (val * -928100048) + (comp1 * -189)
                + (comp5 * -189) + (comp6 * 189) + (data * -928100237)
                + (value1 * -1331189957) + (mod * 1329932787) + (resSq * 1550319616);
        int result = (chosen * -1924067824) + -304087040 + (val * -1924067824) + (comp1 * -674303503)
                + (comp5 * -674303503) + (comp6 * 674303503) + (data * 1696595968)
                + (value1 * 1612709888) + (mod * -182452224) + (resSq * -1611137024)
                + (resFin * resFin) * 1690828800;

        switch (result) {
            case 1: {
                ResultFactory2 factory = (ResultFactory2) vars[0];
                // Sets rng to pivot + 119 mod 128 after reading the time.
                TimeSignal timeRes = new TimeSignal(factory.clockSource.getTime());
                rng = (pivot + 119) % 128;
                return timeRes;
            }
            case 2:
                return createDeviceInfo(vars);
            case 3: {
                ResultFactory2 factory = (ResultFactory2) vars[0];
                // Sets rng to pivot + 83 mod 128.
                ActivitiesSignal activitiesRes = new ActivitiesSignal(factory.settingsSource.getActivities());
                int pivotBase = pivot;
                rng = (((pivotBase | 83) << 1) - (pivotBase ^ 83)) % 128;
                return activitiesRes;
            }
            case 4:
                return createIdInfo(vars);
            case 5: {
                ResultFactory2 factory = (ResultFactory2) vars[0];
                // Unlike the other cases this one reads rng and writes pivot, as rng + 17 mod 128.
                ActivityCountSignal countRes = new ActivityCountSignal(factory.settingsSource.getActivityCount());
                int rngBase = rng;
                pivot = ((rngBase & 17) + (rngBase | 17)) % 128;
                return countRes;
            }
            default:
                return createRequestInfo(vars);
        }
    }

    public static Object createDeviceInfo(Object[] vars) {
        ResultFactory2 factory = (ResultFactory2) vars[0];
        StringValueSignal result = new StringValueSignal(factory.deviceSource.getStringValue());
        // With rng 1, nextTemp is 78, so pivot becomes 78 and the odd branch is skipped.
        int nextTemp = rng + 77;
        pivot = nextTemp % 128;
        if (nextTemp % 2 != 0) {
            int zero = 74 / 0;
        }
        return result;
    }

    public static Object createIdInfo(Object[] vars) {
        ResultFactory2 factory = (ResultFactory2) vars[0];
        BuildInfoSignal result = new BuildInfoSignal(factory.idSource.getBuildInfo());
        // With rng 1, nextTemp is 38 and pivot becomes 38.
        int nextTemp = rng + 37;
        pivot = nextTemp % 128;
        if (nextTemp % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final CpuInfoSignal createConfigInfo() {
        CpuInfoSignal result = new CpuInfoSignal(config.getCpuInfo());
        int navHandle = rng;
        // Equals rng + 115; with rng 1 pivot becomes 116.
        int temp = (navHandle ^ 115) + ((navHandle & 115) << 1);
        pivot = temp % 128;
        if (temp % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final ItemsSignal createNetworkInfo() {
        ItemsSignal result = new ItemsSignal(networkSource.getItems());
        int temp = pivot;
        // Sets rng to pivot + 83 mod 128; with pivot 0 that is 83.
        rng = (((temp | 83) << 1) - (temp ^ 83)) % 128;
        return result;
    }

    public final CpuDetailsSignal createSettingsInfo() {
        CpuDetailsSignal result = new CpuDetailsSignal(config.getCpuDetails());
        int temp = pivot;
        // Sets rng to pivot + 3 mod 128.
        rng = (((temp | 3) << 1) - (temp ^ 3)) % 128;
        return result;
    }

    public final BuildPropertiesSignal createSessionInfo() {
        BuildPropertiesSignal result = new BuildPropertiesSignal(idSource.getBuildProperties());
        // Sets rng to pivot + 81 mod 128.
        rng = (pivot + 81) % 128;
        return result;
    }

    public final TimeZoneSignal createStorageInfo() {
        TimeZoneSignal storage = new TimeZoneSignal(clockSource.getTimeZone());
        int temp = rng;
        // Equals rng + 79; with rng 1, pivot becomes 80.
        int nextTemp = (temp & 79) + (temp | 79);
        pivot = nextTemp % 128;
        if (nextTemp % 2 != 0) {
            throw null;
        }
        return storage;
    }

    public final CpuCoresSignal createClockInfo() {
        CpuCoresSignal result = new CpuCoresSignal(config.getCpuCores());
        int temp = rng;
        // Equals rng + 95; with rng 1, pivot becomes 96.
        int nextTemp = (temp & 95) + (temp | 95);
        pivot = nextTemp % 128;
        if (nextTemp % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final ListSignal createEventInfo() {
        ListSignal events = new ListSignal(sessionSource.getList());
        int temp = pivot;
        // Equals pivot + 69; with pivot 0, rng becomes 69.
        int encrypted = ((temp | 69) << 1) - (temp ^ 69);
        rng = encrypted % 128;
        if (encrypted % 2 == 0) {
            throw null;
        }
        return events;
    }
}
