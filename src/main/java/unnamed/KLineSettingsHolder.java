/*
 * Process-wide holder for K-line settings and an item list, kept in static fields that every
 * caller shares. Settings stay null until setSettings runs.
 */
package unnamed;

import com.quavalor.vau.trade.bean.kchart.KLineSettingData;

import java.util.ArrayList;
import java.util.List;

public final class KLineSettingsHolder {
    public static final KLineSettingsHolder instance = new KLineSettingsHolder();

    public static KLineSettingData settings = null;
    public static List items = new ArrayList();

    public final List getItems() {
        return items;
    }

    public final KLineSettingData getSettings() {
        return settings;
    }

    public final void setSettings(KLineSettingData kLineSettingData) {
        settings = kLineSettingData;
    }
}
