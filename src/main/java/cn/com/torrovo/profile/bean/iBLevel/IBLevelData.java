/*
 * Holds a list of IBLevelObj entries; the list is null until setObj is called.
 */
package cn.com.torrovo.profile.bean.iBLevel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class IBLevelData {

    private List<IBLevelObj> obj;

    /**
     * Returns the stored list itself, so edits made by a caller change this object's contents.
     */
    public final List<IBLevelObj> getObj() {
        return this.obj;
    }

    public final void setObj(List<IBLevelObj> obj) {
        this.obj = obj;
    }

}
