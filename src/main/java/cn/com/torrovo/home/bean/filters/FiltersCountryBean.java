/*
 * Carries a FiltersCountryData payload on top of BaseData in a mutable data field that stays null
 * until setData assigns it.
 */
package cn.com.torrovo.home.bean.filters;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public class FiltersCountryBean extends BaseData {

    private FiltersCountryData data;

    public FiltersCountryData getData() {
        return data;
    }

    public void setData(FiltersCountryData data) {
        this.data = data;
    }
}
