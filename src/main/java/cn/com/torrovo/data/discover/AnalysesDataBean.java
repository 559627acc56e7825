/*
 * Immutable holder for a list of AnalysesObjData entries, exposed through a single getter and kept
 * by @Keep.
 */
package cn.com.torrovo.data.discover;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class AnalysesDataBean {

    private final List<AnalysesObjData> obj;

    public AnalysesDataBean(List<AnalysesObjData> obj) {
        this.obj = obj;
    }

    public final List<AnalysesObjData> getObj() {
        return this.obj;
    }
}
