/*
 * Wraps a list of FxStreetBaseData in a BaseData subclass. The list reference is fixed by the
 * constructor and is not null-checked. getData hands back that same reference.
 */
package cn.com.torrovo.signals.fxstreet;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.signals.bean.FxStreetBaseData;

import java.util.List;

@Keep
public final class FxStreetLestData extends BaseData {
    private final List<FxStreetBaseData> data;

    public FxStreetLestData(List<FxStreetBaseData> list) {
        this.data = list;
    }

    public final List<FxStreetBaseData> getData() {
        return this.data;
    }
}
