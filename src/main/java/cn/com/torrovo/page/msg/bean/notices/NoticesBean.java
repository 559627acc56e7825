/*
 * Extends BaseData with one NoticesData payload; the NoticesObj list is reached through
 * getData().getObj(), and either call may return null.
 */
package cn.com.torrovo.page.msg.bean.notices;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class NoticesBean extends BaseData {
    private NoticesData data;

    public final NoticesData getData() {
        return this.data;
    }

    public final void setData(NoticesData noticesData) {
        this.data = noticesData;
    }
}
