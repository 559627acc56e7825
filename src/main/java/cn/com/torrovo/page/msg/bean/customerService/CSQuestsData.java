/*
 * Holds the CSQuestsObj list by reference, with no copy, null check or empty default, so callers
 * must handle a null obj.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import java.util.List;
import com.quavalor.vau.business.bean.CSQuestsObj;

@Keep
public final class CSQuestsData {
    private List<CSQuestsObj> obj;

    public final List<CSQuestsObj> getObj() {
        return obj;
    }

    public final void setObj(List<CSQuestsObj> list) {
        this.obj = list;
    }
}
