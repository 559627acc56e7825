/*
 * Wraps a single DemoAccountData payload in a BaseData subclass. The constructor sets it, and the
 * getter and setter read or replace it; nothing rejects null.
 */
package cn.com.torrovo.page.user.demoAccountSyn.data;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class DemoAccountBean extends BaseData {

    private DemoAccountData data;

    public DemoAccountBean(DemoAccountData data) {
        this.data = data;
    }

    public final DemoAccountData getData() {
        return this.data;
    }

    public final void setData(DemoAccountData demoAccountData) {
        this.data = demoAccountData;
    }
}
