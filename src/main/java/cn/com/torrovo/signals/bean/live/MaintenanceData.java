/*
 * Wraps a MaintenanceObj in a BaseData subclass; the payload is not null-checked and can be
 * replaced after construction.
 */
package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class MaintenanceData extends BaseData {
    private MaintenanceObj data;

    public MaintenanceData(MaintenanceObj maintenanceObj) {
        this.data = maintenanceObj;
    }

    public final MaintenanceObj getData() {
        return this.data;
    }

    /**
     * Accepts null as well, so callers of getData must handle a missing payload.
     */
    public final void setData(MaintenanceObj maintenanceObj) {
        this.data = maintenanceObj;
    }
}
