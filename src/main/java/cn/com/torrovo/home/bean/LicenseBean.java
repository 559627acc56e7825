/*
 * Carries a LicenseStringBean payload on top of BaseData; the data field stays null until setData
 * assigns it, and getData returns it as stored.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class LicenseBean extends BaseData {
    private LicenseStringBean data;

    public final LicenseStringBean getData() {
        return this.data;
    }

    public final void setData(LicenseStringBean licenseStringBean) {
        this.data = licenseStringBean;
    }
}
