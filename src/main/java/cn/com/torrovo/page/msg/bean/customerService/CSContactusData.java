/*
 * Holds a list of CSContactusObj; the setter keeps the caller's list reference, so later changes
 * to that list show through getObj.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import java.util.List;
import com.quavalor.vau.business.bean.CSContactusObj;

@Keep
public final class CSContactusData {
    private List<CSContactusObj> obj;

    public final List<CSContactusObj> getObj() {
        return obj;
    }

    public final void setObj(List<CSContactusObj> list) {
        this.obj = list;
    }
}
