/*
 * Pairs an Integer sort value with a dataStartDate string, both final and set by the constructor.
 * sort may be null, so unboxing it to int needs a null check first.
 */
package cn.com.torrovo.profile.bean.main;

import androidx.annotation.Keep;

@Keep
public final class ProfileSortData {

    private final String dataStartDate;
    private final Integer sort;

    public ProfileSortData(Integer sort, String dataStartDate) {
        this.sort = sort;
        this.dataStartDate = dataStartDate;
    }

    public final String getDataStartDate() {
        return this.dataStartDate;
    }

    public final Integer getSort() {
        return this.sort;
    }

}
