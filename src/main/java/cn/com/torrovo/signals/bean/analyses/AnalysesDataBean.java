/*
 * Holds a list of AnalysesObjData whose reference is fixed by the constructor and handed back
 * unchanged by getObj.
 */
package cn.com.torrovo.signals.bean.analyses;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class AnalysesDataBean {
    /**
     * Not checked for null, so getObj may return null if the constructor received null.
     */
    private final List<AnalysesObjData> obj;

    public AnalysesDataBean(List<AnalysesObjData> list) {
        this.obj = list;
    }

    public final List<AnalysesObjData> getObj() {
        return this.obj;
    }
}
