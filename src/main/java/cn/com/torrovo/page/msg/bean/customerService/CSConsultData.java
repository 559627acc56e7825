/*
 * Holds one CSConsultObj from this same package, which stays null until setObj runs.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

@Keep
public class CSConsultData {

    private CSConsultObj obj;

    public CSConsultObj getObj() {
        return obj;
    }

    public void setObj(CSConsultObj obj) {
        this.obj = obj;
    }
}
