/*
 * Immutable pair of chart beans, obj and data, carried as a BaseData; both are set once in the
 * constructor and exposed through plain getters.
 */
package cn.com.torrovo.trade.bean.kchart;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;
import com.quavalor.vau.business.trade.KChartBean;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SymbolsChartData extends BaseData {
    private final KChartBean data;
    private final KChartBean obj;

    /**
     * Both arguments are checked first, so a null in either one throws before any field is
     * assigned.
     */
    public SymbolsChartData(KChartBean obj, KChartBean data) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(data, "data");
        this.obj = obj;
        this.data = data;
    }

    public final KChartBean getData() {
        return this.data;
    }

    public final KChartBean getObj() {
        return this.obj;
    }
}
