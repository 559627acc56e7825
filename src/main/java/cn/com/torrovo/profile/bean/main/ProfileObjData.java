/*
 * Top-level profile payload combining one ProfileMyHomeData, a list of ProfileSortData, a
 * discountIcon string and a needUploadAddressProof string. All four are final, set once by the
 * constructor, and exposed only through getters.
 */
package cn.com.torrovo.profile.bean.main;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ProfileObjData {

    private final String discountIcon;
    private final ProfileMyHomeData myHome;
    /**
     * needUploadAddressProof is a String rather than a boolean, so callers must compare its text.
     */
    private final String needUploadAddressProof;
    /**
     * sort is held by reference, and getSort returns that same list, which may be null.
     */
    private final List<ProfileSortData> sort;

    public ProfileObjData(ProfileMyHomeData myHome, String needUploadAddressProof, List<ProfileSortData> sort, String discountIcon) {
        this.myHome = myHome;
        this.needUploadAddressProof = needUploadAddressProof;
        this.sort = sort;
        this.discountIcon = discountIcon;
    }

    public final String getDiscountIcon() {
        return this.discountIcon;
    }

    public final ProfileMyHomeData getMyHome() {
        return this.myHome;
    }

    public final String getNeedUploadAddressProof() {
        return this.needUploadAddressProof;
    }

    public final List<ProfileSortData> getSort() {
        return this.sort;
    }

}
