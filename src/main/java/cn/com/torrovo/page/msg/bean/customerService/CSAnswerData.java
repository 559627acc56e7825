/*
 * Holds one CSAnswerObj under obj; the getter returns exactly what the setter last stored, or null
 * before any set.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;
import com.quavalor.vau.business.bean.CSAnswerObj;

@Keep
public final class CSAnswerData {
    private CSAnswerObj obj;

    public final CSAnswerObj getObj() {
        return obj;
    }

    public final void setObj(CSAnswerObj cSAnswerObj) {
        this.obj = cSAnswerObj;
    }
}
