/*
 * Central access to eleven MMKV-backed key-value stores. Each one is opened through its own string
 * ID the first time its getter is called, then reused. Every Lazy wraps a creator that calls
 * MMKV.mmkvWithID with mode 2 and wraps the result in a KeyValueStore. The clear methods empty
 * selected stores; calling one opens that store first if it is not open yet. SpValues and
 * SharedStore are handed out as their own singleton instances.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MmkvCaches {
    public static final MmkvCaches INSTANCE = new MmkvCaches();
    /**
     * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still open
     * each store only once.
     */
    public static final Lazy vauUserData = LazyKt.lazy(() -> createVauUserData());
    public static final Lazy vauUserStData = LazyKt.lazy(() -> createVauUserStData());
    public static final Lazy vauUserPerpData = LazyKt.lazy(() -> createVauUserPerpData());
    public static final Lazy localData = LazyKt.lazy(() -> createLocalData());
    public static final Lazy bizCacheData = LazyKt.lazy(() -> createBizCacheData());
    public static final Lazy logoutClearData = LazyKt.lazy(() -> createLogoutClearData());
    public static final Lazy switchAccountClearData = LazyKt.lazy(() -> createSwitchAccountClearData());
    public static final Lazy productLotsData = LazyKt.lazy(() -> createProductLotsData());
    public static final Lazy drawLineData = LazyKt.lazy(() -> createDrawLineData());
    public static final Lazy dealLogData = LazyKt.lazy(() -> createDealLogData());
    public static final Lazy userContactHistoryData = LazyKt.lazy(() -> createUserContactHistoryData());

    public final SpValues getSpValues() {
        return SpValues.INSTANCE;
    }

    /**
     * getValue runs the creator on the first call and returns the same KeyValueStore afterwards;
     * the cast matches what every creator returns.
     */
    public final KeyValueStore getVauUserStData() {
        return (KeyValueStore) vauUserStData.getValue();
    }

    public final KeyValueStore getSwitchAccountClearData() {
        return (KeyValueStore) switchAccountClearData.getValue();
    }

    public final KeyValueStore getUserContactHistoryData() {
        return (KeyValueStore) userContactHistoryData.getValue();
    }

    public final KeyValueStore getVauUserData() {
        return (KeyValueStore) vauUserData.getValue();
    }

    public final KeyValueStore getLogoutClearData() {
        return (KeyValueStore) logoutClearData.getValue();
    }

    public final KeyValueStore getLocalData() {
        return (KeyValueStore) localData.getValue();
    }

    public final KeyValueStore getVauUserPerpData() {
        return (KeyValueStore) vauUserPerpData.getValue();
    }

    public final KeyValueStore getProductLotsData() {
        return (KeyValueStore) productLotsData.getValue();
    }

    public final KeyValueStore getDrawLineData() {
        return (KeyValueStore) drawLineData.getValue();
    }

    public final KeyValueStore getDealLogData() {
        return (KeyValueStore) dealLogData.getValue();
    }

    public final KeyValueStore getBizCacheData() {
        return (KeyValueStore) bizCacheData.getValue();
    }

    public final SharedStore getSharedStore() {
        return SharedStore.INSTANCE;
    }

    /**
     * Empties only the vau_user_data store; the st and perp stores have their own clear methods.
     */
    public final void clearVauUserData() {
        getVauUserData().clear();
    }

    public final void clearLogoutClearData() {
        getLogoutClearData().clear();
    }

    public final void clearVauUserPerpData() {
        getVauUserPerpData().clear();
    }

    /**
     * A store that was never used is opened through its Lazy before being cleared.
     */
    public final void clearSwitchAccountClearData() {
        getSwitchAccountClearData().clear();
    }

    public final void clearVauUserStData() {
        getVauUserStData().clear();
    }

    /**
     * The ID selects the MMKV storage, and mode 2 is MMKV's multi-process mode. Changing an ID
     * makes the getter read a different, possibly empty store, while data under the old ID stays
     * untouched.
     */
    public static final KeyValueStore createVauUserData() {
        return new KeyValueStore(MMKV.mmkvWithID("vau_user_data", 2));
    }

    public static final KeyValueStore createVauUserStData() {
        return new KeyValueStore(MMKV.mmkvWithID("vau_user_st_data", 2));
    }

    public static final KeyValueStore createVauUserPerpData() {
        return new KeyValueStore(MMKV.mmkvWithID("vau_user_perp_data", 2));
    }

    public static final KeyValueStore createLocalData() {
        return new KeyValueStore(MMKV.mmkvWithID("local_data", 2));
    }

    public static final KeyValueStore createBizCacheData() {
        return new KeyValueStore(MMKV.mmkvWithID("biz_cache_data", 2));
    }

    public static final KeyValueStore createLogoutClearData() {
        return new KeyValueStore(MMKV.mmkvWithID("logout_clear_data", 2));
    }

    public static final KeyValueStore createSwitchAccountClearData() {
        return new KeyValueStore(MMKV.mmkvWithID("switch_account_clear_data", 2));
    }

    public static final KeyValueStore createProductLotsData() {
        return new KeyValueStore(MMKV.mmkvWithID("product_lots_data", 2));
    }

    public static final KeyValueStore createDrawLineData() {
        return new KeyValueStore(MMKV.mmkvWithID("draw_line_data", 2));
    }

    public static final KeyValueStore createDealLogData() {
        return new KeyValueStore(MMKV.mmkvWithID("deal_log_data", 2));
    }

    public static final KeyValueStore createUserContactHistoryData() {
        return new KeyValueStore(MMKV.mmkvWithID("user_contact_history_data", 2));
    }
}
