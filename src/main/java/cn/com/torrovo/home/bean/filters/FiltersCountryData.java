/*
 * Holds a list of FiltersCountryObj in obj, null until set; getObj returns the stored list itself.
 */
package cn.com.torrovo.home.bean.filters;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FiltersCountryData {
    private List<FiltersCountryObj> obj;

    public List<FiltersCountryObj> getObj() {
        return obj;
    }

    public void setObj(List<FiltersCountryObj> obj) {
        this.obj = obj;
    }
}
